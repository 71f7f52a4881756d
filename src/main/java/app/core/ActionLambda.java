/*
 * One Function1 whose behaviour is picked by kind, with the five untyped fields read as different
 * types in each branch. Kind 0 takes a set of devices and sends the payload string to each one
 * over the bridge's transport, or logs a warning and calls the empty-case action. Kind 1 fills a
 * list scope with a primary and a secondary section, each holding one content item. Any other kind
 * handles a drag step: it takes a pending scroll event, records it, folds it into an accumulated
 * delta and reports whether the adjusted offset moved away from the given value.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ActionLambda implements Function1 {
    /**
     * Fixed at construction; 0 and 1 pick their own branches and every other value falls through
     * to the drag branch.
     */
    public final int kind;

    /**
     * The same five fields carry different types per kind, so callers must fill them to match the
     * kind or the casts in invoke fail.
     */
    public Object host;
    public Object messageType;
    public Object callback;
    public Object listener;
    public Serializable payload;

    public ActionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object recvValue) {
        boolean changed;

        switch (this.kind) {
            case 0:
                Set devices = (Set) recvValue;
                Bridge bridge = (Bridge) this.host;
                MessageType type = (MessageType) this.messageType;
                ActionType onEmpty = (ActionType) this.callback;
                String item = (String) this.payload;
                ActionType onEach = (ActionType) this.listener;

                // With no devices nothing is sent; the warning names the message type and onEmpty
                // runs once.
                if (devices.isEmpty()) {
                    Logger2 logger = bridge.logger;
                    // A null logger ends the call with an exception, so onEmpty is not run in that
                    // case.
                    if (logger == null) {
                        ComposeUtils.throwUninitialized("logger");
                        throw null;
                    }
                    logger.log("w", "No connected devices available for sending message of type: " + type.name());
                    onEmpty.invoke();
                } else {
                    // Each device gets its own call, task and completion listener, all built from
                    // the same payload text and message type id.
                    Iterator entries = devices.iterator();
                    while (entries.hasNext()) {
                        DeviceInfo deviceInfo = (DeviceInfo) entries.next();
                        Transport transport = bridge.transport;
                        String deviceId = deviceInfo.id;
                        String typeId = type.id;
                        byte[] dataBytes = item.getBytes(TextEncoding.CHARSET);
                        dataBytes.getClass();
                        ApiCallBuilder callBuilder = new ApiCallBuilder();
                        callBuilder.autoResolveMissingFeatures = true;
                        SendPayload sendPayload = new SendPayload(0);
                        sendPayload.arg0 = transport;
                        sendPayload.arg1 = deviceId;
                        sendPayload.arg2 = typeId;
                        sendPayload.arg3 = dataBytes;
                        callBuilder.operation = sendPayload;
                        callBuilder.methodKey = 24020;
                        callBuilder.features = new ApiFeature[]{MessageApiFeatures.DEFAULT};
                        Task sendTask = transport.submit(0, callBuilder.build());
                        sendTask.getClass();
                        // The completion handler receives the bridge, the type and both actions,
                        // and is paired with the main callback executor in its TaskListener.
                        SendRequest checkedCallback = new SendRequest();
                        checkedCallback.arg0 = bridge;
                        checkedCallback.arg1 = type;
                        checkedCallback.arg2 = onEach;
                        checkedCallback.arg3 = onEmpty;
                        CallbackExecutor mainScheduler = CallbackExecutors.MAIN;
                        TaskListener listener = new TaskListener(mainScheduler, checkedCallback);
                        sendTask.listenerQueue.add(listener);
                        sendTask.notifyIfComplete();
                    }
                }

                return Unit.INSTANCE;
            case 1:
                ListScope listScope = (ListScope) recvValue;
                String[] currentLabels = (String[]) this.host;
                List currentValues = (List) this.messageType;
                ActionType currentAction = (ActionType) this.callback;
                List currentKeys = (List) this.listener;
                ArrayList currentOrdinals = (ArrayList) this.payload;

                SectionStyles.Companion.getClass();
                // Each addItem follows its own addSection, so the kind-1 content item goes with
                // the primary section and the kind-2 item with the secondary one.
                ListScope.addSection(listScope, SectionStyles.PRIMARY);
                ContentLambda dropdownLabel = new ContentLambda(1);
                dropdownLabel.arg1 = currentLabels;
                dropdownLabel.arg2 = currentValues;
                dropdownLabel.arg3 = currentAction;
                ListScope.addItem(listScope, 4, new ConfigSet(93030526, true, dropdownLabel));

                ListScope.addSection(listScope, SectionStyles.SECONDARY);
                ContentLambda segmentLabel = new ContentLambda(2);
                segmentLabel.arg1 = currentKeys;
                segmentLabel.arg2 = currentAction;
                segmentLabel.arg3 = currentOrdinals;
                ListScope.addItem(listScope, 4, new ConfigSet(1845920821, true, segmentLabel));

                return Unit.INSTANCE;
            default:
                // recvValue must be a non-null Float here, because unboxing a null would throw.
                float deltaX = (Float) recvValue;
                DragTracker dragTracker = (DragTracker) this.host;
                int flags = dragTracker.flags;
                ToggleHolder pendingChange = (ToggleHolder) this.payload;
                FloatHolder baseOffset = (FloatHolder) this.callback;
                TaskExecutor0 scrollExecutor = (TaskExecutor0) this.listener;
                NodeHolder targetNode = (NodeHolder) this.messageType;
                // When no event is pending, the listeners, accumulated delta, base offset and
                // pending flag stay untouched and the call returns false.
                MouseWheelScrollDelta dragEvent = DragTracker.takeEvent(flags);

                if (dragEvent != null) {
                    ListenerList scrollListeners = dragTracker.listeners;
                    // the offset packs the x component in the high and the y component in the low 32 bits
                    scrollListeners.x.add(dragEvent.uptime, Float.intBitsToFloat((int) (dragEvent.offset >> 32)));
                    // Example: offset 0x3F80000040000000L yields x 1.0f from the high word and y
                    // 2.0f from the low word.
                    scrollListeners.y.add(dragEvent.uptime, Float.intBitsToFloat((int) (dragEvent.offset & 0xFFFFFFFFL)));

                    changed = false;
                    // The new event is merged into the running total, which is then turned into a
                    // scalar and adjusted to give the new base offset.
                    MouseWheelScrollDelta mergedDelta = ((MouseWheelScrollDelta) targetNode.element).merge(dragEvent);
                    targetNode.element = mergedDelta;
                    float hitDistance = scrollExecutor.toScalar(mergedDelta.offset);
                    float hitRay = scrollExecutor.adjust(hitDistance);
                    baseOffset.element = hitRay;
                    // pendingChange becomes true only when the adjusted offset differs from deltaX
                    // by more than FloatMath treats as near zero; otherwise it is reset to false.
                    if (!FloatMath.isNearZero(hitRay - deltaX)) {
                        changed = true;
                    }
                    pendingChange.element = changed;
                }

                return Boolean.valueOf(dragEvent != null);
        }
    }
}
