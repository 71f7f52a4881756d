/*
 * Bridge from tile service callbacks onto a Handler. Each dispatch method packs its arguments into
 * a runnable aimed at this bridge and posts it, so the work runs on the handler's thread rather
 * than the caller's. The two fetch methods reach the ActiveTileService through a weak reference
 * and deliver results to a callback. Delivery happens at once when a result is ready, or otherwise
 * through a listener run on the handler, so handler must be set first.
 */
package app.core;

import android.os.Handler;
import android.util.Log;

import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;
import java.util.regex.Matcher;

public final class TileServiceBridge extends TileServiceBase {
  /**
   * Thread on which all posted runnables and pending-result listeners run.
   */
  public Handler handler;
  /**
   * Held weakly, so this bridge doesn't keep the service alive, and get() may return null once the
   * service is gone.
   */
  public WeakReference service;

  @Override
  public final void dispatchRecentEvents(ArrayList events, Callback callback) {
    // Every dispatch method follows the same steps: build a runnable, fill its fields, fence, then
    // post.
    Handler handler = this.handler;
    RecentEventsRunnable runnable = new RecentEventsRunnable(3);
    runnable.target = this;
    runnable.events = events;
    runnable.callback = callback;
    // The fence orders the field writes before the runnable is handed over, so the handler thread
    // sees them set.
    VarHandle.storeStoreFence();
    handler.post(runnable);
  }

  @Override
  public final void dispatchTileEvent(int kind, TileEvent event, TileEventCallback callback) {
    Handler handler = this.handler;
    // TileEventRunnable also serves dispatchTileResult with a different constructor argument;
    // kind, event and callback are forwarded unchanged.
    TileEventRunnable runnable = new TileEventRunnable(1);
    runnable.target = this;
    runnable.event = event;
    runnable.kind = kind;
    runnable.callback = callback;
    VarHandle.storeStoreFence();
    handler.post(runnable);
  }

  @Override
  public final void dispatchTileUpdate(TileAddEventPayload payload) {
    Handler handler = this.handler;
    DispatchRunnable runnable = new DispatchRunnable(14);
    runnable.target = this;
    runnable.argument = payload;
    VarHandle.storeStoreFence();
    handler.post(runnable);
  }

  @Override
  public final void dispatchTileClick(TileEnterEventPayload payload) {
    Handler handler = this.handler;
    DispatchRunnable runnable = new DispatchRunnable(15);
    runnable.target = this;
    runnable.argument = payload;
    VarHandle.storeStoreFence();
    handler.post(runnable);
  }

  @Override
  public final void dispatchTileRemove(TileLeaveEventPayload payload) {
    Handler handler = this.handler;
    DispatchRunnable runnable = new DispatchRunnable(16);
    runnable.target = this;
    runnable.argument = payload;
    VarHandle.storeStoreFence();
    handler.post(runnable);
  }

  @Override
  public final void dispatchTileAdd(TileRemoveEventPayload payload) {
    Handler handler = this.handler;
    DispatchRunnable runnable = new DispatchRunnable(17);
    runnable.target = this;
    runnable.argument = payload;
    VarHandle.storeStoreFence();
    handler.post(runnable);
  }

  @Override
  public final void dispatchTileResult(int kind, TileResultEvent event, TileResultCallback callback) {
    Handler handler = this.handler;
    TileEventRunnable runnable = new TileEventRunnable(0);
    runnable.target = this;
    runnable.event = event;
    runnable.kind = kind;
    runnable.callback = callback;
    VarHandle.storeStoreFence();
    handler.post(runnable);
  }

  public final void fetchTileResources(TileResourceRequest request, Consumer callback) {
    // If the service has been collected, this returns without ever calling back.
    ActiveTileService active = (ActiveTileService) service.get();
    if (active == null) {
      return;
    }
    TileInfo info = request.tileInfo;
    String version = info.getVersion();
    // A version that matches RESOURCES_VERSION_PATTERN, with a first group equal to the tile id,
    // is answered from the service's saved resources instead of a new request.
    Matcher matcher = ActiveTileService.RESOURCES_VERSION_PATTERN.matcher(version);
    if (matcher.matches() &&
        Integer.parseInt(matcher.group(1)) == info.getTileId()) {
      TileResources savedResources = active.getSavedResources(version);
      // Missing saved resources are logged, and the callback is never invoked.
      if (savedResources == null) {
        Log.e("TileService", "Saved resources not found for version: " + info.getVersion());
        return;
      }
      callback.accept(savedResources);
      return;
    }
    PendingResult pending = active.onTileResourcesRequest(request);
    // When the result is already complete, get() doesn't block and the callback runs on the
    // calling thread. A failed, interrupted or cancelled result is logged, and the callback is
    // skipped.
    if (pending.isDone()) {
      try {
        callback.accept((TileResources) pending.get());
        return;
      } catch (ExecutionException | InterruptedException | CancellationException e) {
        Log.e("TileService", "onTileResourcesRequest Future failed", e);
        return;
      }
    }
    // Otherwise the callback waits on the pending result. The HandlerExecutor posts the runnable
    // to the handler once the result completes, with the callback in target and the pending result
    // in argument.
    DispatchRunnable runnable = new DispatchRunnable(13);
    runnable.target = callback;
    runnable.argument = pending;
    VarHandle.storeStoreFence();
    Handler handler = this.handler;
    // A null handler fails here, before any listener is added.
    Objects.requireNonNull(handler);
    HandlerExecutor executor = new HandlerExecutor(1);
    executor.handler = handler;
    VarHandle.storeStoreFence();
    pending.addListener(runnable, executor);
  }

  public final void fetchRecentEvents(List events, Callback callback) {
    // Delivery always goes through the listener on the handler, even when the pending result has
    // already completed.
    PendingResult pending = ((ActiveTileService) service.get()).onRecentInteractionEventsAsync(events);
    DispatchRunnable runnable = new DispatchRunnable(12);
    // Here target holds the pending result and argument holds the callback, the reverse of
    // fetchTileResources.
    runnable.target = pending;
    runnable.argument = callback;
    VarHandle.storeStoreFence();
    Handler handler = this.handler;
    Objects.requireNonNull(handler);
    HandlerExecutor executor = new HandlerExecutor(1);
    executor.handler = handler;
    VarHandle.storeStoreFence();
    pending.addListener(runnable, executor);
  }
}
