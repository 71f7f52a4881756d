/*
 * Node holder for a key and a value. getNode builds a fresh ResolverNode wired with a channel, an
 * adapter, a state and an observer binding. setNode copies the pair into an existing ResolverNode
 * and, when the key carries a holder, points that holder at the new value and the node's state.
 * equals and hashCode look only at the two fields.
 */
package app.core;

import java.lang.invoke.VarHandle;

final class ResolvedPair extends AbstractNodeHolder {
  public ResolverKey key;
  public ResolverValue value;

  public ResolvedPair() {
  }

  @Override
  public final NodeLink getNode() {
    ResolverKey key = this.key;
    ResolverValue value = this.value;
    ResolverNode node = new ResolverNode();
    node.key = key;
    node.value = value;
    // The same channel is stored as the node's tree and wrapped by its adapter.
    Channel channel = node.tree = ComposeUtils.createChannel(-1, 6, null);
    node.adapter = new ChannelAdapter(channel);
    ResolvedState state = new ResolvedState();
    node.state = state;
    ResolverObserver observer = new ResolverObserver(5);
    // The binding shares the ResolvedState instance stored on the node.
    node.attachBinding(new ResolverBinding(observer, state));
    VarHandle.storeStoreFence();
    return node;
  }

  @Override
  public final void setNode(NodeLink node) {
    // Only a ResolverNode is accepted; any other NodeLink throws ClassCastException.
    ResolverNode resolver = (ResolverNode) node;
    ResolverKey key = this.key;
    ResolverValue value = this.value;
    resolver.key = key;
    resolver.value = value;
    // key is declared as ResolverKey, so this test fails only for null.
    boolean isKey = key instanceof ResolverKey;
    ResolverHolder holder = null;
    if (!isKey) {
      key = null;
    }
    if (key != null) {
      holder = key.holder;
    }
    if (holder != null) {
      ResolvedState state = resolver.state;
      holder.value = value;
      holder.state = state;
      // The holder's resolved flag is cleared after it receives the new value and state.
      holder.resolved = false;
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    Class type = obj.getClass();
    if (ResolvedPair.class != type) {
      return false;
    }
    ResolvedPair other = (ResolvedPair) obj;
    return ComposeUtils.areEqual(key, other.key) &&
        ComposeUtils.areEqual(value, other.value);
  }

  @Override
  public final int hashCode() {
    // Example: a key hash of 1 and a value hash of 2 give (31 + 2) * 31 = 1023, plus 1237 for
    // Boolean.hashCode(false), for 2260. A null value counts as 0.
    int hash = key.hashCode() * 31;
    ResolverValue value = this.value;
    int hash1 = (hash + (value != null ? value.hashCode() : 0)) * 31;
    return Boolean.hashCode(false) + hash1;
  }
}
