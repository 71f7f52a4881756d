/*
 * Carries out many unrelated posted tasks in one Runnable type, picking the work by taskId and
 * treating target and payload as whatever objects that task expects. The two-argument constructor
 * fixes taskId 7, which drains a worker's queue. With the one-argument constructor, the caller
 * must assign target and payload before run. Several tasks go through private helpers that hold a
 * holder's lock while delivering a result, value or failure. The sign-in, error-resolution and
 * lifecycle tasks drive connection state on the objects they receive. A mismatch between taskId
 * and the stored objects surfaces as a ClassCastException in run.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run; ids 0 to 24 have their own case, and any other id falls to the
     * default branch, which dispatches a message event.
     */
    public final int taskId;
    public Object target;
    /**
     * Case 7 overwrites this with each task polled from the worker, so after a yield it holds the
     * next task still to run.
     */
    public Object payload;
    /**
     * Read only by task 12, where it decides whether the swipe listener hears of a dismissal once
     * swiping ends.
     */
    public boolean dismiss;

    public TaskRunnable2(final WorkerTask workerTask, final Runnable command) {
        this.taskId = 7;
        this.target = workerTask;
        this.payload = command;
    }

    public TaskRunnable2(final int taskId) {
        this.taskId = taskId;
    }
    
    /**
     * Does nothing unless the client is started. It tries resolutions in order: a pending intent
     * from the result launched through GoogleApiActivity, then a resolution intent offered by the
     * availability service, then an updating dialog for code 18. Any other error clears the
     * pending result and goes to the failure handler.
     */
    private final void resolveError() {
        if (((LifecycleClient) target).started) {
            final boolean b = true;
            final Notification3 result = ((ResolutionRecord) payload).result;
            boolean hasResolution;
            // A resolution exists only for a nonzero error code that also carries a pending
            // intent; a nonzero code without one moves on to the availability check.
            if (result.errorCode != 0 && result.pendingIntent != null) {
                hasResolution = b;
            }
            else {
                hasResolution = false;
            }
            if (hasResolution) {
                final ActivityHost activityHost = ((LifecycleClient) target).host;
                final Activity contextActivity = ((LifecycleClient) target).getContextActivity();
                final PendingIntent pendingIntent = result.pendingIntent;
                WorkResults.requireNonNull(pendingIntent);
                final int clientId = ((ResolutionRecord) payload).clientId;
                final int activityConstant = GoogleApiActivity.k;
                // The intent carries the pending intent, the failing client id and notify_manager
                // set to false, and is started for result with request code 1.
                final Intent intent = new Intent(contextActivity, GoogleApiActivity.class);
                intent.putExtra("pending_intent", pendingIntent);
                intent.putExtra("failing_client_id", clientId);
                intent.putExtra("notify_manager", false);
                activityHost.startActivityForResult(intent, 1);
            }
            else if (((LifecycleClient) target).availability.getErrorResolutionIntent(((LifecycleClient) target).getContextActivity(), result.errorCode, null) != null) {
                ((LifecycleClient) target).availability.startResolution(((LifecycleClient) target).getContextActivity(), ((LifecycleClient) target).host, result.errorCode, (LifecycleClient) target);
            }
            else if (result.errorCode == 18) {
                final ApiAvailability availability = ((LifecycleClient) target).availability;
                final Activity contextActivity2 = ((LifecycleClient) target).getContextActivity();
                availability.getClass();
                final ProgressBar progressBar = new ProgressBar(contextActivity2, null, 16842874);
                progressBar.setIndeterminate(true);
                progressBar.setVisibility(0);
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contextActivity2);
                alertDialogBuilder.setView(progressBar);
                alertDialogBuilder.setMessage(ErrorStrings.getErrorMessage(contextActivity2, 18));
                alertDialogBuilder.setPositiveButton("", null);
                final AlertDialog create = alertDialogBuilder.create();
                ApiAvailability.showDialog(contextActivity2, create, "GooglePlayServicesUpdatingDialog", (LifecycleClient) target);
                final Context applicationContext = ((LifecycleClient) target).getContextActivity().getApplicationContext();
                final UpdateCallback updateCallback = new UpdateCallback(this, create);
                ((LifecycleClient) target).availability.getClass();
                final IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                intentFilter.addDataScheme("package");
                final ReceiverHolder receiverHolder = new ReceiverHolder(updateCallback);
                applicationContext.registerReceiver(receiverHolder, intentFilter, 2);
                // The context is stored after registration so that unregistering can go through
                // the holder.
                receiverHolder.context = applicationContext;
                // If the package is not yet fully installed, the callback is dismissed and the
                // receiver unregistered at once under the holder's lock. Setting context to null
                // makes the null check skip a repeat unregister by this path.
                if (!PackageUtils.isPackageFullyInstalled(applicationContext)) {
                    updateCallback.dismiss();
                    synchronized (receiverHolder) {
                        final Context registeredContext = receiverHolder.context;
                        if (registeredContext != null) {
                            registeredContext.unregisterReceiver(receiverHolder);
                        }
                        receiverHolder.context = null;
                    }
                }
            }
            else {
                // The pending result is cleared before the error and the failing client id reach
                // the failure handler.
                final int clientId2 = ((ResolutionRecord) payload).clientId;
                ((LifecycleClient) target).pendingResult.set(null);
                ((LifecycleClient) target).failureHandler.handle(result, clientId2);
            }
        }
    }

    private final void deliverSuccess() {
        // Delivery runs under the holder's lock, so it is serialized with any other code that
        // locks the same object.
        synchronized (((LockedHolder) target).lock) {
            ((ResultSink) ((LockedHolder) target).owner).deliverResult((ResultWrapper) payload);
        }
    }

    private final void reportFailure() {
        // A null owner means the failure is dropped. Otherwise the error must be non-null, and a
        // missing logger goes to throwUninitialized instead of being skipped.
        synchronized (((LockedHolder) target).lock) {
            final TaggedDispatcher taggedDispatcher = (TaggedDispatcher) ((LockedHolder) target).owner;
            if (taggedDispatcher != null) {
                final Throwable error = ((ResultWrapper) payload).getError();
                WorkResults.requireNonNull(error);
                final Logger2 logger = ((ClientHolder) taggedDispatcher.target).logger;
                if (logger != null) {
                    logger.error("ee", "Failed to get nodes from capability client: " + error.getMessage());
                }
                else {
                    ComposeUtils.throwUninitialized("logger");
                    throw null;
                }
            }
        }
    }

    private final void deliverValue() {
        // Under the holder's lock, the wrapped value goes to the dispatcher's callback; nothing
        // happens once the owner is null.
        synchronized (((LockedHolder) target).lock) {
            final TaggedDispatcher taggedDispatcher = (TaggedDispatcher) ((LockedHolder) target).owner;
            if (taggedDispatcher != null) {
                ((SwitchCallback) taggedDispatcher.target).invoke(((ResultWrapper) payload).getValue());
            }
        }
    }

    @Override
    public final void run() {
        final int taskId = this.taskId;
        switch (taskId) {
            default: {
                // Ids without their own case look up the onMessageReceived listener and pass it
                // the message event; a missing listener is ignored.
                final EventTask listener = ((ChannelClient) target).findListener("onMessageReceived");
                if (listener != null) {
                    listener.dispatch((MessageEvent) payload);
                }
                return;
            }
            case 0: {
                // Any open menu is first closed through its presenter. The popup is shown at
                // offset 0,0 only when the host's view has a window token and the popup has an
                // anchor. A popup that is already showing is only recorded on the host.
                final AnchorTask popup = (AnchorTask) payload;
                final androidx.appcompat.widget.a menuHost = (androidx.appcompat.widget.a) target;
                final MenuBuilder menu = menuHost.l;
                if (menu != null) {
                    final MenuPresenter presenter = menu.presenter;
                    if (presenter != null) {
                        presenter.close(menu);
                    }
                }
                final View view = (View) menuHost.q;
                if (view != null && view.getWindowToken() != null) {
                    if (!popup.isShowing()) {
                        if (popup.anchor != null) {
                            popup.show(0, 0, false, false);
                            menuHost.B = popup;
                        }
                    }
                    else {
                        menuHost.B = popup;
                    }
                }
                menuHost.D = null;
                return;
            }
            case 1: {
                // Applies the loaded typeface only if the task still has a holder.
                final TypefaceTask typefaceTask = (TypefaceTask) payload;
                final Typeface typeface = (Typeface) target;
                final TypefaceHolder typefaceHolder = typefaceTask.holder;
                if (typefaceHolder != null) {
                    typefaceHolder.apply(typeface);
                }
                return;
            }
            case 2: {
                // Runs one batch of item animations with the animator's duration. For each entry,
                // an old view is translated by entry.e minus entry.c and entry.f minus entry.d
                // while fading to 0. A new view returns to zero translation while fading to 1.
                // Each holder is added to the animator's r list before its animation starts.
                final androidx.recyclerview.widget.l itemAnimator = (androidx.recyclerview.widget.l) target;
                final ArrayList list = (ArrayList) payload;
                final int size = list.size();
                int i = 0;
                while (i < size) {
                    final Object value = list.get(i);
                    ++i;
                    final androidx.recyclerview.widget.j entry = (androidx.recyclerview.widget.j) value;
                    final ArrayList running = itemAnimator.r;
                    final long duration = itemAnimator.f;
                    final RecyclerView.o_2 oldHolder = entry.a;
                    View oldView;
                    if (oldHolder == null) {
                        oldView = null;
                    }
                    else {
                        oldView = oldHolder.a;
                    }
                    final RecyclerView.o_2 newHolder = entry.b;
                    View newView;
                    if (newHolder == null) {
                        newView = null;
                    }
                    else {
                        newView = newHolder.a;
                    }
                    if (oldView != null) {
                        final ViewPropertyAnimator setDuration = oldView.animate().setDuration(duration);
                        running.add(entry.a);
                        setDuration.translationX(entry.e - entry.c);
                        setDuration.translationY(entry.f - entry.d);
                        setDuration.alpha(0.0f).setListener(new androidx.recyclerview.widget.h(itemAnimator, entry, setDuration, oldView)).start();
                    }
                    if (newView != null) {
                        final ViewPropertyAnimator animate2 = newView.animate();
                        running.add(entry.b);
                        animate2.translationX(0.0f).translationY(0.0f).setDuration(duration).alpha(1.0f).setListener(new androidx.recyclerview.widget.i(itemAnimator, entry, animate2, newView)).start();
                    }
                }
                // The batch list is emptied before it is removed from the animator's n list, so
                // anything else holding the same instance sees it empty.
                list.clear();
                itemAnimator.n.remove(list);
                return;
            }
            case 3: {
                // The transition ends only if the operation is still listed; removing it first
                // makes a second run of the same task do nothing.
                final ArrayList list2 = (ArrayList) payload;
                final TransitionOp transitionOp = (TransitionOp) target;
                if (list2.contains(transitionOp)) {
                    list2.remove(transitionOp);
                    TimeUnitNames.endTransition(transitionOp.fragment.container, transitionOp.state);
                }
                return;
            }
            case 4: {
                ViewUtils.setRect((Rect) target, (View) payload);
                return;
            }
            // Completes the transition runner first, and logs the completion only when fragment
            // logging at level 2 is enabled.
            case 5: {
                ((TransitionRunner) payload).complete();
                if (FragmentLog.isLoggingEnabled(2)) {
                    final StringBuilder append = new StringBuilder("Transition for operation ");
                    append.append((TransitionOp) target);
                    append.append("has completed");
                    Log.v("FragmentManager", append.toString());
                }
                return;
            }
            case 6: {
                // Logs the request id, then hands the work request to the scheduler's delegate.
                final LogHolder logHolder = LogHolder.get();
                final String tag = Scheduler.TAG;
                final WorkRequest workRequest = (WorkRequest) payload;
                logHolder.log(tag, "Scheduling work " + workRequest.id);
                ((Scheduler) target).delegate.schedule(workRequest);
                return;
            }
            case 7: {
                // Drains the worker in a loop. Each task runs with its throwable sent to
                // CoroutineLauncher instead of escaping, then the next task is polled. The task
                // returns as soon as the queue is empty. Example: with 20 queued tasks, after the
                // 16th runs, task 17 is already in payload and runCount reaches 16. From then on
                // shouldYield is asked after every task, and if it agrees this runnable is
                // re-enqueued so tasks 17 to 20 run later.
                final WorkerTask workerTask = (WorkerTask) target;
                final DispatchQueue queue = workerTask.queue;
                int runCount = 0;
                // After 16 tasks in a row, give the queue a chance to hand the worker off.
                do {
                    try {
                        ((Runnable) payload).run();
                    }
                    catch (Throwable t) {
                        CoroutineLauncher.reportError(t, EmptyContext2.INSTANCE);
                    }
                    final AtomicIntegerFieldUpdater updater = WorkerTask.UPDATER;
                    final Runnable pollTask = workerTask.pollTask();
                    if (pollTask == null) {
                        return;
                    }
                    payload = pollTask;
                } while (++runCount < 16 || !queue.shouldYield(workerTask));
                queue.enqueue(workerTask, this);
                return;
            }
            // Hands the target to the result consumer stored in payload.
            case 8: {
                ((ResultConsumer) payload).accept(target);
                return;
            }
            case 9: {
                ((CallbackSink) target).dispatch((SuccessState) payload);
                return;
            }
            case 10: {
                // Scrolls so the child is centered horizontally: its left edge minus half the
                // spare width, with integer division. Example: a child at left 300 and 100 wide in
                // a 500-wide scroller targets 300 - (500 - 100) / 2 = 100.
                final View view2 = (View) payload;
                final int left = view2.getLeft();
                final androidx.appcompat.widget.c scrollView = (androidx.appcompat.widget.c) target;
                scrollView.smoothScrollTo(left - (scrollView.getWidth() - view2.getWidth()) / 2, 0);
                scrollView.e = null;
                return;
            }
            case 11: {
                // The target runs first; the finally block releases the lock holder, under its own
                // lock, even when the target throws.
                try {
                    ((Runnable) target).run();
                }
                finally {
                    synchronized (((LockHolder) payload).lock) {
                        ((LockHolder) payload).release();
                    }
                }
                return;
            }
            case 12: {
                // While the state read from the behavior reports swiping, the task reposts itself
                // for the view's next animation frame. Afterward the listener hears of the
                // dismissal only if dismiss is set and a listener exists.
                final DismissState e = ((SwipeDismissBehavior) target).e;
                if (e != null && e.isSwiping()) {
                    ((View) payload).postOnAnimation(this);
                } else if (this.dismiss && ((SwipeDismissBehavior) target).listener != null) {
                    ((SwipeDismissBehavior) target).listener.onDismiss((View) payload);
                }
                return;
            }
            case 13: {
                // Looks up the request for the key under the registry lock. Only if one is found
                // and its type is not TypeFilters.ANY are the request and a new listener job
                // stored under the same key, under the owner's lock. The two locks are never held
                // together.
                final ListenerRegistry g = ((ListenerOwner) target).processor.registry;
                final String s = (String) payload;
                WorkRequest request = null;
                final Object lock = g.lock;
                synchronized (lock) {
                    final RegistryEntry entry = g.findEntry(s);
                    if (entry != null) {
                        request = entry.request;
                    }
                }
                if (request != null && !ComposeUtils.areEqual(TypeFilters.ANY, request.type)) {
                    final Object ownerLock = ((ListenerOwner) target).lock;
                    synchronized (ownerLock) {
                        ((ListenerOwner) target).requestMap.put(KeyFactory.keyOf(request), request);
                        final ListenerOwner listenerOwner = (ListenerOwner) target;
                        final ListenerJob job = LogTag.create(listenerOwner.launcher, request, ((ConfigHolder) listenerOwner.config).options, listenerOwner);
                        ((ListenerOwner) target).pending.put(KeyFactory.keyOf(request), job);
                    }
                }
                return;
            }
            case 14: {
                // A cancelled future completes the sink with null. Otherwise get blocks until a
                // value arrives, and the sink resumes with that value, or with a CompletionError
                // wrapping the cause when the future failed.
                final Future completionFuture = (CompletionFuture) payload;
                final boolean cancelled = completionFuture.isCancelled();
                final CallbackSink sink = (CallbackSink) target;
                if (cancelled) {
                    sink.complete(null);
                }
                else {
                    boolean interrupted = false;
                    try {
                        final int id = TaskConstants.ID;
                        while (true) {
                            Object value;
                            try {
                                value = completionFuture.get();
                            }
                            catch (InterruptedException ex) {
                                // An interrupt does not end the wait; it is remembered and get is
                                // retried, and the thread's interrupt flag is set again once get
                                // returns or throws.
                                interrupted = true;
                                continue;
                            }
                            catch (Throwable t2) {
                                // An ExecutionException also passes through here, so the interrupt
                                // flag is restored before the outer handler wraps its cause.
                                if (interrupted) {
                                    Thread.currentThread().interrupt();
                                }
                                throw t2;
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            sink.resumeWith(value);
                            return;
                        }
                    }
                    catch (ExecutionException ex3) {
                        final int id3 = TaskConstants.ID;
                        final Throwable cause = ex3.getCause();
                        cause.getClass();
                        sink.resumeWith(new CompletionError(cause));
                    }
                }
                return;
            }
            case 15: {
                // Handles a connection result for the listener registered under the dispatcher's
                // key, and ignores the result when no listener is registered. A failure goes
                // straight to the listener. On success the dispatcher is marked attached. A
                // connected presenter connects with the stored registry and subscribers, but only
                // once a registry exists. An unconnected presenter connects with null and the
                // empty set.
                final Notification3 notification3 = (Notification3) payload;
                final EventDispatcher2 eventDispatcher2 = (EventDispatcher2) target;
                final Presenter presenter = eventDispatcher2.presenter;
                final Listener listener = (Listener) eventDispatcher2.host.listeners.get(eventDispatcher2.key);
                if (listener != null) {
                    if (notification3.isSuccess()) {
                        eventDispatcher2.attached = true;
                        if (presenter.isConnected()) {
                            if (eventDispatcher2.attached) {
                                final Registry registry = eventDispatcher2.registry;
                                if (registry != null) {
                                    presenter.connect(registry, eventDispatcher2.subscribers);
                                }
                            }
                        }
                        else {
                            try {
                                Set set;
                                if (presenter.isConnected()) {
                                    set = presenter.pendingScopes;
                                }
                                else {
                                    set = Collections.EMPTY_SET;
                                }
                                presenter.connect(null, set);
                            }
                            catch (SecurityException ex4) {
                                // A SecurityException from connect aborts the presenter and
                                // reports failure code 10 to the listener instead of propagating.
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", ex4);
                                presenter.abort("Failed to get service from broker.");
                                listener.onFailure(new Notification3(10), null);
                            }
                        }
                    }
                    else {
                        listener.onFailure(notification3, null);
                    }
                }
                return;
            }
            case 16: {
                // Finishes sign-in. A failed result, or a failed account resolution, is delivered
                // to the dispatcher unchanged. The finisher is dismissed after every branch that
                // completes normally.
                final SignInCoordinator signInCoordinator = (SignInCoordinator) target;
                final SignInResponse signInResponse = (SignInResponse) payload;
                final SignInClientBuilder clientBuilder = SignInCoordinator.clientBuilder;
                final Notification3 result = signInResponse.result;
                if (result.isSuccess()) {
                    final AccountData accountData = signInResponse.accountData;
                    WorkResults.requireNonNull(accountData);
                    final Notification3 resolveResult = accountData.resolveResult;
                    if (resolveResult.isSuccess()) {
                        final EventDispatcher2 dispatcher = signInCoordinator.dispatcher;
                        final IBinder accountAccessorBinder = accountData.accountAccessorBinder;
                        Registry accountAccessor = null;
                        // The binder becomes a Registry: the local interface is used when
                        // queryLocalInterface returns one, otherwise the binder is wrapped in a
                        // stub.
                        if (accountAccessorBinder != null) {
                            final int stubId = AccountAccessors.stubId;
                            final IInterface queryLocalInterface = accountAccessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (queryLocalInterface instanceof Registry) {
                                accountAccessor = (Registry) queryLocalInterface;
                            }
                            else {
                                final AccountAccessorStub stub = new AccountAccessorStub();
                                accountAccessor = stub;
                                stub.binder = accountAccessorBinder;
                                // The fence orders the binder write before the stub is published
                                // as the accessor.
                                VarHandle.storeStoreFence();
                            }
                        }
                        final Set scopes = signInCoordinator.scopes;
                        dispatcher.getClass();
                        // The accessor and scopes are stored on the dispatcher even when it is not
                        // attached, and are used to connect only if it is. A missing accessor or
                        // scope set is logged and delivered as code 4.
                        if (accountAccessor != null && scopes != null) {
                            dispatcher.registry = accountAccessor;
                            dispatcher.subscribers = scopes;
                            if (dispatcher.attached) {
                                dispatcher.presenter.connect(accountAccessor, scopes);
                            }
                        }
                        else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            dispatcher.deliver(new Notification3(4));
                        }
                    }
                    else {
                        final String value = String.valueOf(resolveResult);
                        final StringBuilder sb = new StringBuilder("Sign-in succeeded with resolve account failure: ");
                        sb.append(value);
                        Log.wtf("SignInCoordinator", sb.toString(), new Exception());
                        signInCoordinator.dispatcher.deliver(resolveResult);
                    }
                }
                else {
                    signInCoordinator.dispatcher.deliver(result);
                }
                signInCoordinator.finisher.dismiss();
                return;
            }
            case 17: {
                this.resolveError();
                return;
            }
            case 18: {
                // Passes the onChannelEvent listener, then its details, to the channel sink;
                // nothing happens when no listener is found.
                final EventTask listener = ((ChannelClient) target).findListener("onChannelEvent");
                if (listener != null) {
                    final ChannelSink channelSink = (ChannelSink) payload;
                    channelSink.accept(listener);
                    channelSink.accept(listener.details);
                }
                return;
            }
            case 19: {
                // Wraps the migration data in a closer and looks up the onNodeMigrated listener;
                // the closer is closed on both paths.
                final ChannelClient channelClient = (ChannelClient) payload;
                final NodeMigration nodeMigration = (NodeMigration) target;
                channelClient.getClass();
                final Closer closer = new CloseableWrapper(nodeMigration.data);
                try {
                    channelClient.findListener("onNodeMigrated");
                }
                catch (Throwable exception) {
                    // If the lookup throws, a failure from close is attached as suppressed so the
                    // original exception is the one rethrown.
                    try {
                        closer.close();
                    }
                    catch (Throwable suppressed) {
                        exception.addSuppressed(suppressed);
                    }
                    throw exception;
                }
                closer.close();
                return;
            }
            case 20: {
                // Replays the stages a lifecycle state has already reached onto a client, in
                // order. Stage above 0 restores from the ConnectionlessLifecycleHelper bundle,
                // which is null without saved state. Stage 2 or more sets started and starts, 3 or
                // more resumes, and 4 or more stops. Example: stage 3 restores, starts and resumes
                // but does not stop.
                final LifecycleClient lifecycleClient = (LifecycleClient) payload;
                final LifecycleState lifecycleState = (LifecycleState) target;
                if (lifecycleState.stage > 0) {
                    final Bundle savedState = (Bundle) lifecycleState.savedState;
                    Bundle bundle;
                    if (savedState != null) {
                        bundle = savedState.getBundle("ConnectionlessLifecycleHelper");
                    }
                    else {
                        bundle = null;
                    }
                    lifecycleClient.restore(bundle);
                }
                if (lifecycleState.stage >= 2) {
                    lifecycleClient.started = true;
                    lifecycleClient.start();
                }
                if (lifecycleState.stage >= 3) {
                    lifecycleClient.resume();
                }
                if (lifecycleState.stage >= 4) {
                    lifecycleClient.stop();
                }
                return;
            }
            case 21: {
                this.deliverSuccess();
                return;
            }
            case 22: {
                this.reportFailure();
                return;
            }
            case 23: {
                this.deliverValue();
                return;
            }
            case 24: {
                // The DataHolder wrapper is closed in finally, even if looking up the
                // onDataChanged listener throws.
                final Closer dataHolderCloser = new DataHolderCloser((DataHolder) payload);
                try {
                    ((ChannelClient) target).findListener("onDataChanged");
                }
                finally {
                    dataHolderCloser.close();
                }
                return;
            }
        }
    }
}
