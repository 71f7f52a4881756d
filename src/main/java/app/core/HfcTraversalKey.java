/*
 * Keeps two flags and mirrors them into a ServiceOrException node typed "HFCTraversalKey".
 * createNode copies both flags into a new node. updateNode always copies isHfcRoot, but only when
 * isFlutterFocus differs from the node's value does it store it, add the node to the shared
 * pendingNodes collection and register a NodeCallback for it with the node's owner. equals and
 * hashCode both depend on exactly the two flags.
 */
package app.core;

final class HfcTraversalKey extends AbstractNodeHolder {
    public final boolean isFlutterFocus;
    public final boolean isHfcRoot;

    @Override
    public final NodeLink createNode() {
        ServiceOrException serviceOrException = new ServiceOrException();
        serviceOrException.type = "HFCTraversalKey";
        serviceOrException.value = this.isFlutterFocus;
        serviceOrException.isCancelled = this.isHfcRoot;
        return serviceOrException;
    }

    public HfcTraversalKey(boolean z, boolean z2) {
        this.isFlutterFocus = z;
        this.isHfcRoot = z2;
    }

    @Override
    public final void updateNode(NodeLink nodeLink) {
        ServiceOrException serviceOrException = (ServiceOrException) nodeLink;
        serviceOrException.isCancelled = this.isHfcRoot;
        boolean value = serviceOrException.value;
        boolean isFlutterFocus = this.isFlutterFocus;
        if (isFlutterFocus != value) {
            serviceOrException.value = isFlutterFocus;
            ServiceOrException.pendingNodes.add(serviceOrException);
            NodeCallback callback = new NodeCallback(13);
            callback.node = serviceOrException;
            // Registers the callback with the owner once.
            CallbackList callbacks = ((AndroidOwner) NodeUtils.requireOwner(serviceOrException)).callbacks;
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof HfcTraversalKey) && this.isFlutterFocus == ((HfcTraversalKey) obj).isFlutterFocus && this.isHfcRoot == ((HfcTraversalKey) obj).isHfcRoot;
    }

    @Override
    public final int hashCode() {
        // 961 is 31 squared. With both flags true, Boolean.hashCode gives 1231 each, so the result
        // is 1231 + 1231 * 961.
        return Boolean.hashCode(this.isHfcRoot) + (Boolean.hashCode(this.isFlutterFocus) * 961);
    }
}
