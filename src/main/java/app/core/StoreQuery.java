/*
 * Packs many small deferred actions into one Runnable. The integer kind is fixed at construction,
 * and the two untyped public slots, target and argument, must be filled before run is called. run
 * switches on kind, casts both slots to the types that branch expects and performs one action. The
 * actions include restoring view state, releasing guards after tasks, dispatching queued events,
 * notifying observers and listeners, resetting button layout, tagging views, building a wear
 * service's database and caching its newest configuration, and parsing tile add, enter, leave and
 * remove payloads before handing them to the tile service. Nothing is shared between branches
 * except the object's own two slots.
 */
package app.core;

import android.graphics.Typeface;
import android.os.RemoteException;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.ConfigDao;
import de.ixvirex.rpdb.android.shared.persistence.Database;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.SocketMessage;
import de.ixvirex.rpdb.shared.persistence.EntryStore;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Consumer;

public final class StoreQuery implements Runnable {
    /**
     * Selects the switch branch in run. Values 0 through 22 have their own branches, and any other
     * value falls to the default branch, which treats the slots as a composition and a listener.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch. Its required type depends on kind and it is cast without
     * checks, so a wrong type fails with ClassCastException only when run executes.
     */
    public Object target;
    /**
     * Second operand for the chosen branch, cast the same way as target. Most branches dereference
     * it without a null check.
     */
    public Object argument;

    public StoreQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 hands restoration entirely to StateRestorer with the view state and a
            // long-keyed sparse array.
            case 0: StateRestorer.restore((ViewState)this.target, (LongSparseArray)this.argument); return;
            case 1: {
                ExecutionGuard guard = (ExecutionGuard)this.target;
                Runnable task = (Runnable)this.argument;
                // getClass forces a NullPointerException here when guard is null, before the task
                // runs, so the finally block below never sees a null guard.
                guard.getClass();

                // The finally block releases the guard even if the task throws; the task's
                // exception still propagates to whoever runs this object.
                try {
                    task.run();
                } finally {
                    guard.release();
                }

                return;
            }
            case 2: {
                ServiceBinder binder = (ServiceBinder)this.target;
                // The UUID is turned into its canonical string form before ComposeUtils.handleId
                // receives it; a null argument throws NullPointerException here.
                String idString = ((UUID)this.argument).toString();
                idString.getClass();
                ComposeUtils.handleId(binder, idString);
                return;
            }
            case 3: {
                EventQueue queue = (EventQueue)this.target;
                EventPayload event = (EventPayload)this.argument;
                int deliveredEvents = EventQueue.deliveredEvents;

                EventDispatcher dispatcher = queue.dispatcher;
                // A fresh QueuedEvent pairs the payload with its queue, so the dispatcher gets
                // both in one object.
                QueuedEvent queuedEvent = new QueuedEvent();
                queuedEvent.payload = event;
                queuedEvent.queue = queue;
                // The store-store fence keeps the two field writes above ordered before the
                // dispatch call hands the object off, so it is not published with unset fields.
                VarHandle.storeStoreFence();

                dispatcher.dispatch(queuedEvent);
                return;
            }
            case 4: {
                List tokens = (List)this.target;
                ScopeContext scope = (ScopeContext)this.argument;

                // Every element is cast to Observer, so the list must hold only Observer instances
                // even though it is iterated as Subscriber.
                for (Subscriber token : (Iterable<Subscriber>) tokens) {
                    Observer triggerToken = (Observer)token;
                    // The scope value is read again for each token, so each observer is tested
                    // against whatever scope.value holds at its turn.
                    Object trigger = scope.value;
                    Filter2 stopCondition = triggerToken.condition;
                    Result triggerResult;
                    // A matching condition yields a stop result carrying the condition's reason;
                    // otherwise the shared EMPTY boundary is sent, so each observer's channel
                    // receives exactly one result per run.
                    if (stopCondition.matches(trigger)) {
                        triggerResult = new Result.ExecutionStopReason(stopCondition.reason());
                    } else {
                        triggerResult = EmptyBoundary.EMPTY;
                    }

                    DelegatingChannel channel = triggerToken.channel;
                    channel.offer(triggerResult);
                }

                return;
            }
            case 5: {
                EntryStore store = (EntryStore)this.target;
                boolean[] args = (boolean[])this.argument;
                int offlineMode = EntryStore.MODE_OFFLINE;

                // Only the first element of the boolean array is read; an empty array throws
                // ArrayIndexOutOfBoundsException.
                store.notifyChanged(args[0]);
                return;
            }
            case 6: {
                String fragmentName = (String)this.target;
                PolicyViolation policyVio = (PolicyViolation)this.argument;
                // The violation is logged under the fragment name and then rethrown, so this
                // branch never returns normally and the exception reaches whoever runs this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ".concat(fragmentName), policyVio);
                throw policyVio;
            }
            case 7: {
                MaterialButton button = (MaterialButton)this.target;
                Runnable updateMeasureCallback = (Runnable)this.argument;
                int[] buttonStates = MaterialButton.a0;
                // The callback runs first; any saved layout params are restored only after it
                // returns.
                updateMeasureCallback.run();
                LinearLayout.LayoutParams savedParams = button.M;
                // When params were saved, they are reapplied once, the saved slot is cleared and J
                // is reset to -2.1474836E9F; a second run finds M null and only requests layout.
                if (savedParams != null) {
                    button.setLayoutParams(savedParams);
                    button.M = null;
                    button.J = -2.1474836E9F;
                }

                // requestLayout is called on every run, whether or not params were restored.
                button.requestLayout();
                return;
            }
            case 8: {
                ListenerRegistry registry = (ListenerRegistry)this.target;
                Notification2 textName = (Notification2)this.argument;
                ArrayList snapshot;
                // The listener list is copied under the registry lock and the callbacks run
                // outside it, so a listener may add or remove listeners without disturbing this
                // loop and without the lock being held during callbacks.
                synchronized(registry.lock) {
                    snapshot = new ArrayList<>(registry.listeners);
                }

                int size = snapshot.size();

                for (int index = 0; index < size; index++) {
                    EventListener listener = (EventListener)snapshot.get(index);
                    // Every listener gets the same notification, with false as the second
                    // argument.
                    listener.onEvent(textName, false);
                }

                return;
            }
            case 9: {
                TypefaceHolder holder = (TypefaceHolder)this.target;
                Typeface typeface = (Typeface)this.argument;
                holder.applyTypeface(typeface);
                return;
            }
            case 10: {
                WearBaseService service = (WearBaseService)this.target;
                CountDownLatch countDown = (CountDownLatch)this.argument;
                Object locks = service.lock;
                locks.getClass();
                // Synchronizing on the service's lock makes database setup exclusive with other
                // code holding the same lock; getClass throws NullPointerException first if the
                // lock is null.
                synchronized (locks) {
                    // The latch is counted down as soon as the lock is held, before the database
                    // exists, so a thread woken by it must take the same lock to observe the
                    // finished setup.
                    countDown.countDown();

                    AppInjectContext.Companion.getClass();
                    String databaseName = "main-db";
                    // Builds the database named main-db from the injected application context,
                    // stores it on the service and registers it with the injector under the
                    // Database class.
                    Database builtDatabase = service.database = (Database) RoomBuilder.create(AppInjectContext.Companion.getContext(), Database.class, databaseName).build();
                    service.injector.register(Database.class, builtDatabase);
                    Database dbInst = service.database;
                    // If the builder produced null, throwUninitialized reports the database field,
                    // and the trailing throw ensures the branch stops even if that call returns.
                    if (dbInst == null) {
                        ComposeUtils.throwUninitialized("database");
                        throw null;
                    }

                    QueryExecutor executor = ((ConfigDao) dbInst.getConfigDao()).database;

                    SimpleQuery toDbQuery = new SimpleQuery(0);
                    // Selects at most one row: the wear configuration with the highest configId.
                    toDbQuery.sql = "SELECT * FROM configuration_wearos ORDER BY configId DESC LIMIT 1";
                    VarHandle.storeStoreFence();

                    // The query runs on the DAO's executor, and its result is cast and cached on
                    // the service while the lock is still held.
                    WearOsConfiguration config = (WearOsConfiguration)CoroutineLauncher.performQuery(executor, true, false, toDbQuery);
                    service.wearConfiguration = config;
                }
                return;
            }
            case 11: {
                TileServiceHost host = (TileServiceHostImpl)this.target;
                Future resultFuture = (PendingResult)this.argument;
                String bindAction = ActiveTileService.ACTION_BIND_TILE_PROVIDER;
                Exception failure;

                // every outcome of the future ends up reported to the host as an exception
                obtain: {
                    try {
                        try {
                            if (resultFuture.get() != null) {
                                throw new ClassCastException();
                            }
                        } catch (RuntimeException exception) {
                            failure = exception;
                            break obtain;
                        }
                    } catch (InterruptedException | ExecutionException exception) {
                        failure = exception;
                        break obtain;
                    }
                    try {
                        throw null;
                    } catch (RuntimeException exception) {
                        failure = exception;
                    }
                }
                host.setException(failure);
                return;
            }
            case 12: {
                PendingResult pendingResult = (PendingResult)this.target;
                Callback callback = (Callback)this.argument;

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Blocks until the pending result completes; its value is discarded, and the
                    // callback, when non-null, is invoked only on success.
                    pendingResult.get();
                    if (callback != null) {
                        callback.onComplete();
                    }
                } catch (ExecutionException | InterruptedException | CancellationException | RemoteException exception) {
                    // Any failure, including cancellation or interruption, is logged and
                    // swallowed, so the callback is skipped and run returns normally.
                    Log.e("TileService", "onRecentInteractionEventsAsync Future failed", exception);
                }
                return;
            }
            case 13: {
                Consumer remoteCallback = (Consumer)this.target;
                PendingResult resultsFuture = (PendingResult)this.argument;

                try {
                    // get blocks the running thread until the resources are ready; they reach the
                    // remote callback only on success, and failures are logged and dropped.
                    TileResources tileResources = (TileResources)resultsFuture.get();
                    remoteCallback.accept(tileResources);
                } catch (ExecutionException | InterruptedException | CancellationException exception) {
                    Log.e("TileService", "onTileResourcesRequest Future failed", exception);
                }
                return;
            }
            case 14: {
                TileServiceBridge bridge = (TileServiceBridge)this.target;
                TileAddEventPayload payload = (TileAddEventPayload)this.argument;
                ActiveTileService tileService = (ActiveTileService)bridge.service.get();
                // If the bridge's service reference yields null, the event is dropped without any
                // log entry.
                if (tileService != null) {
                    // Only payload version 1 is understood; any other version, for example 2, is
                    // logged and the data is never parsed.
                    if (payload.version != 1) {
                        Log.e("TileService", "TileAddEventData had unexpected version: " + payload.version);
                    } else {
                        try {
                            if (false) {
                                throw (ParseException) null;
                            }
                            // A malformed payload throws ParseException, which is logged below,
                            // and the service is not notified.
                            TileAddEventProto protoEvent = TileAddEventProto.parseFrom(payload.data);
                            TileAddEvent event = new TileAddEvent();
                            event.proto = protoEvent;
                            VarHandle.storeStoreFence();
                            String tileId = protoEvent.getTileId();
                            // The tile id goes to _access$100 before the service's onTileAddEvent
                            // hook runs.
                            ActiveTileService._access$100(tileService, tileId);
                            tileService.onTileAddEvent(event);
                        } catch (ParseException exception) {
                            Log.e("TileService", "Error deserializing TileAddEvent payload.", exception);
                        }
                    }
                }
                return;
            }
            case 15: {
                TileServiceBridge bridge = (TileServiceBridge)this.target;
                TileEnterEventPayload payload = (TileEnterEventPayload)this.argument;
                ActiveTileService tileService = (ActiveTileService)bridge.service.get();
                if (tileService != null) {
                    if (payload.version != 1) {
                        Log.e("TileService", "TileEnterEventData had unexpected version: " + payload.version);
                    } else {
                        try {
                            if (false) {
                                throw (ParseException) null;
                            }
                            TileEnterEventProto protoEvent = TileEnterEventProto.parseFrom(payload.data);
                            TileEnterEvent event = new TileEnterEvent();
                            event.proto = protoEvent;
                            VarHandle.storeStoreFence();
                            String tileId = protoEvent.getTileId();
                            ActiveTileService._access$100(tileService, tileId);
                            tileService.onTileEnterEvent(event);
                            String recordTileId = protoEvent.getTileId();
                            // After the service handles the enter event, a record with the tile id
                            // and code 1 is built, wrapped in a TileUpdate and passed to
                            // fetchRecentEvents with a null callback; the leave branch does the
                            // same with code 2.
                            EventRecordBuilder recordBuilder = new EventRecordBuilder(recordTileId, 1);
                            RecordedEvent recordedEvent = (RecordedEvent)recordBuilder.event.build();
                            TileUpdate update = new TileUpdate();
                            update.proto = recordedEvent;
                            VarHandle.storeStoreFence();
                            bridge.fetchRecentEvents(List.of(update), null);
                        } catch (ParseException exception) {
                            Log.e("TileService", "Error deserializing TileEnterEvent payload.", exception);
                        }
                    }
                }
                return;
            }
            case 16: {
                TileServiceBridge bridge = (TileServiceBridge)this.target;
                TileLeaveEventPayload payload = (TileLeaveEventPayload)this.argument;
                ActiveTileService tileService = (ActiveTileService)bridge.service.get();
                if (tileService != null) {
                    if (payload.version != 1) {
                        Log.e("TileService", "TileLeaveEventData had unexpected version: " + payload.version);
                    } else {
                        try {
                            if (false) {
                                throw (ParseException) null;
                            }
                            TileLeaveEventProto protoEvent = TileLeaveEventProto.parseFrom(payload.data);
                            TileLeaveEvent event = new TileLeaveEvent();
                            event.proto = protoEvent;
                            VarHandle.storeStoreFence();
                            String tileId = protoEvent.getTileId();
                            ActiveTileService._access$100(tileService, tileId);
                            tileService.onTileLeaveEvent(event);
                            String recordTileId = protoEvent.getTileId();
                            // Code 2 distinguishes this record from the enter branch, which uses
                            // code 1 for the same tile id.
                            EventRecordBuilder record = new EventRecordBuilder(recordTileId, 2);
                            RecordedEvent recordedEvent = (RecordedEvent)record.event.build();
                            TileUpdate update = new TileUpdate();
                            update.proto = recordedEvent;
                            VarHandle.storeStoreFence();
                            bridge.fetchRecentEvents(List.of(update), null);
                        } catch (ParseException exception) {
                            Log.e("TileService", "Error deserializing TileLeaveEvent payload.", exception);
                        }
                    }
                }
                return;
            }
            case 17: {
                TileServiceBridge bridge = (TileServiceBridge)this.target;
                TileRemoveEventPayload payload = (TileRemoveEventPayload)this.argument;
                ActiveTileService tileService = (ActiveTileService)bridge.service.get();
                if (tileService != null) {
                    if (payload.version != 1) {
                        Log.e("TileService", "TileRemoveEventData had unexpected version: " + payload.version);
                    } else {
                        try {
                            if (false) {
                                throw (ParseException) null;
                            }
                            // Unlike the other tile events, the remove payload is parsed directly
                            // as a TileMessage, and no recent-event record is sent afterwards.
                            TileMessage tileMessage = TileMessage.parseFrom(payload.data);
                            TileRemoveEvent event = new TileRemoveEvent();
                            event.tile = tileMessage;
                            VarHandle.storeStoreFence();
                            String tileId = tileMessage.getTileId();
                            // _access$200 runs before onTileRemoveEvent and _access$300 after it,
                            // so the service hook sits between the two calls for the same tile id.
                            ActiveTileService._access$200(tileService, tileId);
                            tileService.onTileRemoveEvent(event);
                            String removedTileId = tileMessage.getTileId();
                            ActiveTileService._access$300(tileService, removedTileId);
                        } catch (ParseException exception) {
                            Log.e("TileService", "Error deserializing TileRemoveEvent payload.", exception);
                        }
                    }
                }
                return;
            }
            case 18: {
                TileRequestHandler requestHandler = (TileRequestHandler)this.target;
                TileRequest2 tileRequest = (TileRequest2)this.argument;
                ((Transport)requestHandler.delegate).send(tileRequest, 3);
                return;
            }
            case 19: {
                Runnable task = (Runnable)this.target;
                Releasable releasable = (Releasable)this.argument;

                // Same release-in-finally shape as kind 1, but the roles swap: the task is in
                // target and the releasable in argument.
                try {
                    task.run();
                } finally {
                    releasable.release();
                }

                return;
            }
            // Kind 20 delegates to ApplicationUpdater.prepareEntry with the updater and the entry.
            case 20: ApplicationUpdater.prepareEntry((ApplicationUpdater)this.target, (Entry)this.argument); return;
            case 21: {
                TagHolder holder = (TagHolder)this.target;
                View[] views = (View[])this.argument;
                int exitTime;
                // A key of -1 disables that step; otherwise every view gets the current
                // System.nanoTime value, boxed as a Long, under the timestamp key, and exitTime
                // here is just the view count.
                if (holder.timestampTagKey != -1) {
                    exitTime = views.length;

                    for(int index = 0; index < exitTime; ++index) {
                        View view = views[index];
                        Object timestamp = System.nanoTime();
                        int tagKey = holder.timestampTagKey;
                        view.setTag(tagKey, timestamp);
                    }
                }

                // The cleared key is handled second, so if both keys are equal, the timestamp just
                // written is removed again and each view ends with a null tag.
                if (holder.clearedTagKey != -1) {
                    exitTime = views.length;

                    for(int i = 0; i < exitTime; ++i) {
                        View view = views[i];
                        int tagKey = holder.clearedTagKey;
                        view.setTag(tagKey, (Object)null);
                    }
                }

                return;
            }
            case 22: {
                SocketHandler handler = (SocketHandler)this.target;
                SocketMessage encoded = (SocketMessage)this.argument;
                // The exec-response entry is taken from the socket message and applied through the
                // client's update manager.
                WebSocketClient.getUpdateManager(handler.client).applyEntry(encoded.getExecResponseEntry());
                return;
            }
            default: {
                LifecycleComposition composition = (LifecycleComposition)this.target;
                StateListener2 stateListener = (StateListener2)this.argument;
                // A disposed composition ignores the listener; otherwise the field is set before
                // attach runs, so the composition already holds its listener during attach.
                if (!composition.disposed) {
                    composition.listener = stateListener;
                    stateListener.attach(composition);
                }

                return;
            }
        }
    }
}
