package de.ixvirex.rpdb.shared.persistence;

import de.ixvirex.rpdb.shared.models.Attribute;

import java.util.function.Consumer;

import app.core.SyncState;

/**
 * Applies the user preferences from {@link SyncState} to an attribute and adds
 * it to the attributes of the data provider:
 * 
 * <ul>
 * <li>hidden</li>
 * <li>executable path</li>
 * <li>excluded from execution</li>
 * <li>response hidden</li>
 * </ul>
 */
public final class AttributeConfigurer implements Consumer<Attribute> {
	public AttributeDataProvider dataProvider;

	@Override
	public final void accept(Attribute a) {
		var target = dataProvider;
		SyncState c = target.userConfig;
		Long attrId = a.getId();
		a.setHidden(c.hiddenAttributes.contains(attrId));
		a.setExecutablePath(c.executablePaths.get(attrId));
		a.setExcludeToExecute(c.excludedFromExecution.contains(attrId));
		a.setResponseHidden(c.hiddenResponses.contains(attrId));
		target.attributes.add(a);
	}
}
