/*
 * Keeps the attribute list and its listeners, filled through a staging list. fetchAttributes or
 * loadOffline fill pendingAttributes and clear attributes. applyPendingAttributes then moves each
 * staged item through AttributeConfigurer into attributes, sorts when needed and notifies
 * listeners. applyUpdate merges server change sets into the live list. Code locks on the
 * synchronized list itself around access, and in offline mode each apply writes the list to
 * offline storage on a background thread.
 */
package de.ixvirex.rpdb.shared.persistence;

import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.UpdateDetails;
import de.ixvirex.rpdb.shared.persistence.offline.AttributeOffline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.AttributeAccumulator;
import app.core.CreateConsumer;
import app.core.IdPredicate;
import app.core.Listener2;
import app.core.ListenerNotifier;
import app.core.Loadable2;
import app.core.Logger2;
import app.core.OfflineSupport;
import app.core.SortComparator;
import app.core.UpdateSink;

import retrofit2.Response;

public class AttributeDataProvider extends BaseDataProvider implements OfflineSupport, Loadable2 {
	public static final int DEFAULT_ATTRIBUTE_INDEX = 0;

	@Inject
	private AttributeOffline attributeOffline;
	@Inject(parameters = { "AttributeDataProvider" })
	private Logger2 logger;

	/**
	 * Items staged here are not visible to findAttribute until applyPendingAttributes runs.
	 */
	public final ArrayList<Attribute> pendingAttributes = new ArrayList<>();
	/**
	 * The reference is volatile and the list is synchronized, but iteration and multi-step changes
	 * still need a lock on the list itself, as the methods here take.
	 */
	public volatile List<Attribute> attributes = Collections.synchronizedList(new ArrayList<>());
	public volatile List<Listener2> listeners = Collections.synchronizedList(new ArrayList<>());

	public static void saveAttributesOffline(AttributeDataProvider provider) {
		provider.logger.log("d", "Setting attributes for offline");
		// Locking the list keeps writers from changing it while offline storage reads it.
		synchronized (provider.attributes) {
			provider.attributeOffline.setAttributes(provider.attributes);
		}
	}

	@Override
	public final void updateInBackground() {
		// Each call starts a new thread, so the caller does not wait for the storage write.
		new Thread(() -> saveAttributesOffline(this)).start();
	}

	@Override
	public final void initLogger() {
		// BaseDataProvider logs through activeLogger.
		activeLogger = logger;
	}

	public final void applyPendingAttributes() {
		if (pendingAttributes == null || pendingAttributes.isEmpty()) {
			return;
		}
		// Captured before merging, because AttributeConfigurer appends each item at the end. A
		// first fill keeps the incoming order, and later fills are re-sorted.
		boolean firstApply = attributes.isEmpty();
		synchronized (pendingAttributes) {
			AttributeConfigurer helper = new AttributeConfigurer();
			helper.dataProvider = this;
			pendingAttributes.forEach(helper);
			pendingAttributes.clear();
		}
		if (!firstApply) {
			sortAttributes();
		}
		notifyListeners();
		if (globalConfig.isOfflineMode()) {
			updateInBackground();
		}
	}

	public final boolean loadOffline() {
		if (!globalConfig.isOfflineMode()) {
			return false;
		}
		// The caller must still run applyPendingAttributes to make the stored list live. This
		// returns true in offline mode even when nothing was stored.
		attributes.clear();
		var attrs = attributeOffline.getAttributes();
		if (attrs != null) {
			pendingAttributes.addAll(attrs);
		}
		return true;
	}

	public final void fetchAttributes(boolean fetchHidden) throws Exception {
		authenticate();
		// execute throws on a failed call or a non-2xx code, so on failure both lists stay
		// unchanged.
		Response<List<Attribute>> response = execute(apiClient.createService().getAttributes(fetchHidden), null);
		pendingAttributes.clear();
		if (response.body() != null) {
			pendingAttributes.addAll(response.body());
		}
		// Emptying the live list makes the next applyPendingAttributes a first fill, which keeps
		// the server's order.
		attributes.clear();
	}

	public final Attribute findAttribute(Long id) {
		synchronized (attributes) {
			IdPredicate idFilter = new IdPredicate(0);
			idFilter.id = id;
			return attributes.stream().filter(idFilter).findFirst().orElse(null);
		}
	}

	// Tasker names an attribute by its name or by its id.
	public final Attribute findAttribute(String nameOrId) {
		synchronized (attributes) {
			for (Attribute attribute : attributes) {
				// Within each attribute the name is tested before the id text, and the first
				// attribute in list order that matches either is returned.
				if (nameOrId.equals(attribute.getName()) || nameOrId.equals(String.valueOf(attribute.getId()))) {
					return attribute;
				}
			}
			return null;
		}
	}

	public final void applyUpdate(UpdateDetails<Attribute> details, UpdateSink updateSink) {
		synchronized (attributes) {
			// A one-element array lets the update consumer report a change back to this method.
			boolean[] changed = { false };

			if (details.getDeleted() != null) {
				// Deletions run first under the list lock; findAttribute takes the same lock
				// again, which Java allows because the lock is reentrant.
				details.getDeleted().stream().forEach(id -> attributes.remove(findAttribute(id)));
			}

			AttributeAccumulator updateHandler = new AttributeAccumulator();
			updateHandler.store = this;
			updateHandler.updateSink = updateSink;
			updateHandler.changedFlag = changed;
			if (details.getUpdated() != null) {
				details.getUpdated().stream().forEach(updateHandler);
			}

			CreateConsumer createHandler = new CreateConsumer(0);
			createHandler.provider = this;
			createHandler.updateSink = updateSink;
			if (details.getCreated() != null) {
				details.getCreated().stream().forEach(createHandler);
			}

			// Only updates trigger a re-sort here.
			if (details.getUpdated() != null && !details.getUpdated().isEmpty()) {
				sortAttributes();
			}
			if ((details.getDeleted() != null && details.getDeleted().size() > 0)
					|| (details.getUpdated() != null && details.getUpdated().size() > 0)) {
				// Listeners are notified here only for deletions or updates when there are no
				// creations and the update consumer reported no change; in other cases this method
				// does not notify them itself.
				if ((details.getCreated() == null || details.getCreated().isEmpty()) && !changed[0]) {
					notifyListeners();
				}
			}
		}
	}

	public final void sortAttributes() {
		synchronized (attributes) {
			attributes.sort(new SortComparator(1));
		}
	}

	/**
	 * The provider's monitor and the list lock together let only one notification pass run at a
	 * time.
	 */
	public final synchronized void notifyListeners() {
		synchronized (listeners) {
			listeners.stream().forEach(new ListenerNotifier(0));
		}
	}
}
