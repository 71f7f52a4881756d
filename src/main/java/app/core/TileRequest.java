/*
 * Wraps a TileState and renders its device configuration, current state and tile id. Missing
 * messages are replaced by the protobuf-style default instances, so callers always get a holder
 * and never null. request must be set before either method is called, because both dereference it.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class TileRequest {
    public TileState request;
    public TileListener listener;

    /**
     * Each call allocates a new holder, wrapping the default DeviceConfig when the request has
     * none.
     */
    public final DeviceConfigHolder getDeviceConfiguration() {
        TileState request = this.request;
        if (request.hasDeviceConfiguration()) {
            DeviceConfig config = request.getDeviceConfig();
            DeviceConfigHolder holder = new DeviceConfigHolder();
            holder.config = config;
            VarHandle.storeStoreFence();
            return holder;
        }
        DeviceConfig config = DeviceConfig.getDefaultInstance();
        DeviceConfigHolder holder = new DeviceConfigHolder();
        holder.config = config;
        VarHandle.storeStoreFence();
        return holder;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TileRequest{deviceConfiguration=").append(getDeviceConfiguration())
                .append(", currentState=");
        TileState request = this.request;
        TaggedValueHolder currentState;
        // An absent current state is printed through the shared default message, in the same
        // wrapper as a present one.
        if (request.hasCurrentState()) {
            ClickableStateMessage state = request.getCurrentState();
            currentState = new TaggedValueHolder(16);
            currentState.value = state;
            VarHandle.storeStoreFence();
        } else {
            ClickableStateMessage state = ClickableStateMessage.getDefaultInstanceShared();
            currentState = new TaggedValueHolder(16);
            currentState.value = state;
            VarHandle.storeStoreFence();
        }
        return builder.append(currentState).append(", tileId=").append(request.getTileId()).append("}").toString();
    }
}
