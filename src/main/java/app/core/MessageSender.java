package app.core;

import android.content.Context;

import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import de.ixvirex.rpdb.shared.inject.Inject;

import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sends messages to the phone over the Wear data layer: the message goes to every connected node
 * under the path of its MessageType. onSuccess runs for each node that took the message;
 * onFailure runs when no node is connected, when the nodes cannot be asked (no Play services) and
 * for each node that did not take the message. The callbacks run on the main thread.
 */
public class MessageSender {

    @Inject
    private Logger2 logger;

    public void send(MessageType type, String message, Function0<Unit> onSuccess) {
        send(type, message, onSuccess, () -> Unit.INSTANCE);
    }

    public void send(MessageType type, String message, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        Context context = AppInjectContext.Companion.getContext();
        Wearable.getNodeClient(context).getConnectedNodes()
                .addOnSuccessListener(nodes -> {
                    if (nodes.isEmpty()) {
                        logger.log("w", "No connected devices available for sending message of type: " + type.name());
                        onFailure.invoke();
                        return;
                    }
                    MessageClient client = Wearable.getMessageClient(context);
                    for (Node node : nodes) {
                        client.sendMessage(node.getId(), type.path, message.getBytes(StandardCharsets.UTF_8))
                                .addOnSuccessListener(requestId -> {
                                    logger.log("d", "Sent message of type " + type.name() + " to " + node.getDisplayName());
                                    onSuccess.invoke();
                                })
                                .addOnFailureListener(e -> {
                                    logger.log("e", e, "Failed to send message of type " + type.name() + " to " + node.getDisplayName());
                                    onFailure.invoke();
                                });
                    }
                })
                .addOnFailureListener(e -> {
                    logger.log("e", e, "Failed to get the connected devices for sending message of type: " + type.name());
                    onFailure.invoke();
                });
    }
}
