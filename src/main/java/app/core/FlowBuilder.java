/*
 * Turns an optional FlowSource into a NodeChain. A null source yields the shared empty flow, and a
 * ValueFlow is paired directly with the input in a DirectFlowNode. Any other source is wrapped in
 * a SourceWrapper held by a ScrollableNode that uses the default dispatch action.
 */
package app.core;

import java.lang.invoke.VarHandle;

public abstract class FlowBuilder {
  public static final CoroutineHolder defaultFlow;

  static {
    defaultFlow = ComposeUtils.createCoroutineHolder(new DefaultProvider(13));
  }

  public static final NodeChain toFlow(InputNode input, FlowSource source) {
    if (source == null) {
      return ComposeResources.emptyFlow;
    }
    // Only a ValueFlow takes this direct path; the input is kept on the node only here.
    if (source instanceof ValueFlow) {
      ValueFlow flow = (ValueFlow) source;
      DirectFlowNode node = new DirectFlowNode();
      node.input = input;
      node.flow = flow;
      VarHandle.storeStoreFence();
      return node;
    }
    DispatchAction action = DispatchDefaults.defaultAction;
    SourceWrapper wrapper = new SourceWrapper(6);
    wrapper.source = source;
    // Each fence keeps the preceding field writes ordered before the object is handed on.
    VarHandle.storeStoreFence();
    ScrollableNode node = new ScrollableNode(action);
    node.state = wrapper;
    VarHandle.storeStoreFence();
    return node;
  }
}
