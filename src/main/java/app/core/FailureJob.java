/*
 * Links a child job to its parent. A child failure is reported upward via childCancelled, whose
 * answer becomes isHandled, and an exception on this node cancels the child with the parent job.
 */
package app.core;

public final class FailureJob extends JobNodeBase implements ParentLink {

    public ChildJobHandle job;


    @Override
    public final boolean isHandled(Throwable th) {
        return getParentJob().childCancelled(th);
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }

    @Override
    public final void onException(Throwable th) {
        this.job.parentCancelled(getParentJob());
    }
}
