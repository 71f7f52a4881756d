/*
 * Provides a coroutine context that is built lazily, the first time it is asked for, from the
 * parent context. It adds a new JobWrapper around the parent's job, then the extra element, and
 * then either a ScopedContext or an empty context, depending on whether the parent carries a
 * CompositionErrorContext. onEnd and onCancel both cancel. If cancel comes before any context
 * exists, the UNINITIALIZED marker is stored instead, and the job created later starts out with a
 * cancel handler attached. Every read-modify-write of cachedContext happens under lock.
 */
package app.core;

public final class CoroutineScopeHolder implements CoroutineScopeRef, ActionCallbacks {

    /**
     * Sentinel stored in cachedContext when cancel is requested before any context exists.
     */
    public static final Marker UNINITIALIZED;

    /**
     * Volatile so the check in getCoroutineContext, done without the lock, sees a context
     * published under the lock.
     */
    public volatile CoroutineContextRef cachedContext;
    public final CoroutineContextRef parentContext;
    public final CoroutineContextRef contextElement;
    /**
     * Always this instance, so locking uses the holder's own monitor.
     */
    public final CoroutineScopeHolder lock;

    static {
        new Companion(null);
        UNINITIALIZED = new Marker();
    }

    public CoroutineScopeHolder(CoroutineContextRef parent, CoroutineContextRef element) {
        this.parentContext = parent;
        this.contextElement = element;
        this.lock = this;
    }

    @Override
    public final void onBegin() {
    }

    /**
     * With no context yet, this only records the request. Otherwise a cancel handler is attached
     * to the current context.
     */
    public final void cancelJob() {
        synchronized (this.lock) {
            final CoroutineContextRef currentContext = this.cachedContext;
            if (currentContext == null) {
                this.cachedContext = UNINITIALIZED;
            } else {
                JobCanceller.attachCancel(currentContext, new CancelHandler(0));
            }
        }
    }

    @Override
    public final void onEnd() {
        cancelJob();
    }

    @Override
    public final void onCancel() {
        cancelJob();
    }

    @Override
    public final CoroutineContextRef getCoroutineContext() {
        CoroutineContextRef context = this.cachedContext;
        // A context that is already built is returned without locking. Only the null and
        // UNINITIALIZED states go on to build one.
        if (context == null || context == UNINITIALIZED) {
            // Looked up outside the lock. With an error context, the default dispatcher, the error
            // context and this holder are combined.
            CompositionErrorContext errorContext = (CompositionErrorContext) this.parentContext.get(CompositionErrorContext.Key);
            CoroutineContextRef mainCoroutineContext;
            if (errorContext != null) {
                mainCoroutineContext = new ScopedContext(DispatcherHolder.Default, errorContext, this);
            } else {
                mainCoroutineContext = EmptyContext2.EMPTY;
            }

            // Bloqueia para criar ou recuperar contexto seguro
            synchronized (this.lock) {
                // Read again under the lock. If another thread has already stored a real context,
                // neither branch runs, and that context is kept and returned.
                CoroutineContextRef currentContext = this.cachedContext;

                if (currentContext == null) {
                    CoroutineContextRef parent = this.parentContext;
                    CoroutineJob job = (CoroutineJob) parent.get(CoroutineKeyHolder.Key);
                    CoroutineContextRef newContext = parent.plus(new JobWrapper(job));
                    newContext = newContext.plus(this.contextElement);
                    currentContext = newContext.plus(mainCoroutineContext);
                } else if (currentContext == UNINITIALIZED) {
                    // Já cancelado antes de existir contexto: cria o job cancelado
                    CoroutineContextRef parent = this.parentContext;
                    CoroutineJob job = (CoroutineJob) parent.get(CoroutineKeyHolder.Key);
                    JobController jobWrapper = new JobWrapper(job);
                    jobWrapper.setHandler(new CancelHandler(0));
                    // Combined in the same order as in the first branch. The only difference is
                    // the cancel handler set on the job first.
                    CoroutineContextRef newContext = parent.plus(jobWrapper);
                    newContext = newContext.plus(this.contextElement);
                    currentContext = newContext.plus(mainCoroutineContext);
                }

                this.cachedContext = currentContext;
            }

            context = currentContext;
        }

        context.getClass();
        return context;
    }

    public static final class Companion {
        public Companion(DefaultArgsMarker parent) {
        }
    }
}
