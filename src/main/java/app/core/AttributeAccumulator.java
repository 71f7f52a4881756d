/*
 * Merges each incoming Attribute into the store by id. An attribute the store already holds
 * patches the existing entry in place. An unknown one is reported to the update sink with code 4,
 * queued in pendingAttributes, and sets the shared changed flag.
 */
package app.core;

import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.persistence.AttributeDataProvider;

import java.util.function.Consumer;

public final class AttributeAccumulator implements Consumer {

    public UpdateSink updateSink;
    public AttributeDataProvider store;
    /**
     * Only element 0 is written, so the array acts as a mutable cell shared with whoever supplied
     * it.
     */
    public boolean[] changedFlag;

    @Override
    public void accept(Object item) {
        var storeInstance = store;
        var updateSinkInstance = updateSink;
        boolean[] changedFlagInstance = changedFlag;
        Attribute attr = (Attribute) item;

        int defaultIndex = AttributeDataProvider.DEFAULT_ATTRIBUTE_INDEX;
        Attribute existing = storeInstance.findAttribute(attr.getId());
        if (existing != null) {
            existing.patch(attr);
        } else {
            updateSinkInstance.report(4);
            storeInstance.pendingAttributes.add(attr);
            changedFlagInstance[0] = true;
        }
    }
}
