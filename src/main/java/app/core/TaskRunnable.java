/*
 * Runs one of many small deferred tasks, picked by the tag fixed in the constructor, against the
 * object stored in target, which each case casts to the type it needs. Most cases forward to one
 * method. The larger ones advance spring animations by one frame, report content-capture nodes
 * that disappeared or appeared, and load emoji font metadata and hand it to a callback. Any tag
 * without a case sets an AtomicBoolean target to true.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.invoke.VarHandle;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import de.ixvirex.rpdb.android.shared.scheduler.AndroidScheduler;
import de.ixvirex.rpdb.android.shared.scheduler.ForegroundScheduler;
import de.ixvirex.rpdb.shared.persistence.BaseDataProvider;
import de.ixvirex.rpdb.shared.persistence.ProfileStore;

/**
 * Runnable whose tag selects which task is run on the target object.
 */
public final class TaskRunnable
	implements Runnable
{

	/**
	 * Assigned after construction and read at run time; its type must match the case for tag, or
	 * the cast throws ClassCastException.
	 */
	public Object target;
	public final int tag;

	@Override
	public final void run()
	{
		switch(tag)
		{
		case 0:
			{
				LayoutHost layoutHost = (LayoutHost) target;
				layoutHost.runUpdate();
			}
			break;
		case 1:
			{
				SeriesView sk = (SeriesView) target;
				Trace.beginSection("Compose:semantics:measureAndLayout");
				try
				{
					sk.measurer.measureAndLayout(true);
				}
				finally
				{
					Trace.endSection();
				}
				Trace.beginSection("Compose:semantics:checkForSemanticsChanges");
				try
				{
					sk.checkForSemanticsChanges();
				}
				finally
				{
					Trace.endSection();
				}
				// Reached only when both steps return normally, so a throw leaves semanticsDirty
				// set.
				sk.semanticsDirty = false;
			}
			break;
		case 2:
			{
				ViewState viewState = (ViewState) target;
				boolean flag = viewState.hasChanges();
				KeyRouter router = viewState.router;
				// With no changes the task ends without measuring or sending events.
				if(!flag)
					break;
				Trace.beginSection("ContentCapture:changeChecker");
				try
				{
					router.measureAndLayout(true);
					IntSlotTable knownIds = viewState.knownIds;
					int[] keys = knownIds.keys;
					long[] metadata = knownIds.metadata;
					int last = metadata.length - 2;
					// walk the table in groups of 8 slots and report ids that disappeared
					if(last >= 0)
					{
						int k = 0;
						while(true)
						{
							long group = metadata[k];
							// A group of eight metadata bytes is skipped only when every byte has
							// its high bit set and bit 0 clear; otherwise each byte below 128
							// marks a slot whose key is checked against the current nodes.
							if((~group << 7 & group & 0x8080808080808080L) != 0x8080808080808080L)
							{
								// Groups before the last give 8 slots; on the last group k equals
								// last, ~0 is -1, the shift yields 1 and only 7 slots are read,
								// after which the walk stops.
								int slotCount = 8 - (~(k - last) >>> 31);
								for(int slot = 0; slot < slotCount; slot++)
								{
									if((0xffL & group) < 128L)
									{
										int id = keys[(k << 3) + slot];
										if(!viewState.currentNodes().contains(id))
										{
											viewState.pendingChanges.add(new ContentChange(id, viewState.eventTime, ChangeType.VIEW_DISAPPEAR, null));
											viewState.changeSignal.offer(EmptyValue.INSTANCE);
										}
									}
									group >>= 8;
								}
								if(slotCount != 8)
									break;
							}
							if(k == last)
								break;
							k++;
						}
					}

					Trace.beginSection("ContentCapture:sendAppearEvents");
					try
					{
						// Disappear events are queued before appear events, and the current nodes
						// are stored only after both, so the next run compares against this pass.
						viewState.sendAppearEvents(router.getSemanticsOwner().rootNode(), viewState.previousRoot);
					}
					finally
					{
						Trace.endSection();
					}
					viewState.trackNodes(viewState.currentNodes());
					viewState.flushChanges();
					viewState.checkPending = false;
				}
				finally
				{
					Trace.endSection();
				}
			}
			break;
		case 3:
			{
				ActionHost actionHost = (ActionHost) target;
				actionHost.invoke();
			}
			break;
		case 4:
			{
				// The dispatcher is taken from the target's handler; frameTime is the one
				// timestamp shared by every action updated in this frame.
				FrameDispatcher dispatcher = (FrameDispatcher) ((FrameDispatcher) target).handler.target;
				long frameTime = SystemClock.uptimeMillis();
				ArrayList pending = dispatcher.pending;
				long now = SystemClock.uptimeMillis();
				for(int i3 = 0; i3 < pending.size(); i3++)
				{
					DispatchAction action = (DispatchAction) pending.get(i3);
					if(action == null)
						continue;
					MapBase queue = dispatcher.queue;
					Long delayedUntil = (Long) queue.get(action);
					// An action still in the delay queue is skipped until its time has passed,
					// then removed from the queue and animated.
					if(delayedUntil != null)
					{
						if(delayedUntil >= now)
							continue;
						queue.remove(action);
					}
					float max = action.maxValue;
					float min = action.minValue;
					long lastFrame = action.lastFrameTime;
					// On an action's first frame only the time is recorded and the current value
					// pushed, since there is no previous frame to measure from.
					if(lastFrame == 0L)
					{
						action.lastFrameTime = frameTime;
						action.setValue(action.value);
					} else
					{
						action.lastFrameTime = frameTime;
						float durationScale = DispatchAction.frameTiming().durationScale;
						// Elapsed time is divided by the animator duration scale, e.g. 16 ms at
						// scale 0.5 gives 32 ms; scale 0 gives Integer.MAX_VALUE, one very long
						// step.
						long delta = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrame) / durationScale);
						boolean endRequested = action.endRequested;
						float pendingPosition = action.pendingFinalPosition;
						boolean finished;
						if(endRequested)
						{
							if(pendingPosition != Float.MAX_VALUE)
							{
								action.spring.finalPosition = pendingPosition;
								action.pendingFinalPosition = Float.MAX_VALUE;
							}
							action.value = (float) action.spring.finalPosition;
							action.velocity = 0.0F;
							action.endRequested = false;
							finished = true;
						} else
						{
							SpringSimulation spring = action.spring;
							float value = action.value;
							float velocity = action.velocity;
							if(pendingPosition != Float.MAX_VALUE)
							{
								// A waiting final position splits the step: half toward the old
								// target, then half from that result toward the new one.
								long half = delta / 2L;
								SpringResult first = spring.step(value, velocity, half);
								SpringSimulation updated = action.spring;
								updated.finalPosition = action.pendingFinalPosition;
								action.pendingFinalPosition = Float.MAX_VALUE;
								SpringResult second = updated.step(first.value, first.velocity, half);
								action.value = second.value;
								action.velocity = second.velocity;
							} else
							{
								SpringResult result = spring.step(value, velocity, delta);
								action.value = result.value;
								action.velocity = result.velocity;
							}
							action.value = Math.max(action.value, min);
							action.value = Math.min(action.value, max);
							float clamped = action.value;
							float currentVelocity = action.velocity;
							SpringSimulation current = action.spring;
							// Settles to the final position once speed and distance both fall
							// below the spring's thresholds.
							if(Math.abs(currentVelocity) < current.velocityThreshold && Math.abs(clamped - (float) current.finalPosition) < current.valueThreshold)
							{
								action.value = (float) action.spring.finalPosition;
								action.velocity = 0.0F;
								finished = true;
							} else
							{
								finished = false;
							}
						}
						// Clamping again also covers the end-requested path, which jumps straight
						// to the final position.
						action.value = Math.min(action.value, max);
						action.value = Math.max(action.value, min);
						action.setValue(action.value);
						if(finished)
							action.finish(false);
					}
				}

				// Null entries stay in place during the loop so indexes remain valid; they are
				// removed, walking backwards, only when listDirty is set.
				if(dispatcher.listDirty)
				{
					for(int j3 = pending.size() - 1; j3 >= 0; j3--)
						if(pending.get(j3) == null)
							pending.remove(j3);

					// With no actions left the duration-scale listener is unregistered and
					// dropped.
					if(pending.size() == 0)
					{
						FrameDispatcher.ScaleListenerHolder holder = dispatcher.scaleListenerHolder;
						ValueAnimator.unregisterDurationScaleChangeListener(holder.listener);
						holder.listener = null;
					}
					dispatcher.listDirty = false;
				}
				// While actions remain, another frame callback wrapping frameTask is posted, so
				// this case runs again on the next frame.
				if(pending.size() > 0)
				{
					Host host = dispatcher.host;
					TaskRunnable frameTask = dispatcher.frameTask;
					Choreographer choreographer = (Choreographer) ((ChoreographerHost) host).target;
					FrameCallbackTask callback = new FrameCallbackTask(0);
					callback.target = frameTask;
					// The fence orders the write of callback.target before the callback is handed
					// to the Choreographer.
					VarHandle.storeStoreFence();
					choreographer.postFrameCallback(callback);
				}
			}
			break;
		case 5:
			{
				Listener2 listener2 = (Listener2) target;
				listener2.reload(true);
			}
			break;
		case 6:
			BaseDataProvider.flushOffline((BaseDataProvider) target);
			break;
		case 7:
			{
				Scheduler scheduler = (Scheduler) target;
				scheduler.execute();
			}
			break;
		case 8:
			((CarouselLayoutManager) target).m0();
			break;
		case 9:
			((ClearTextEndIconDelegate) target).animateIcon(true);
			break;
		case 10:
			{
				Holder10 holder10 = (Holder10) target;
				Runnable r = holder10.target;
				if(r != null)
				{
					r.run();
					// The held runnable runs at most once per assignment; clearing it afterwards
					// makes later runs do nothing, unless run throws.
					holder10.target = null;
				}
			}
			break;
		case 11:
			Holder11.runPosted((Holder11) target);
			break;
		case 12:
			{
				Holder12 holder12 = (Holder12) target;
				boolean popupShowing = holder12.autoCompleteView.isPopupShowing();
				// popupShowing still holds the previous state while onPopupStateChanged runs.
				holder12.onPopupStateChanged(popupShowing);
				holder12.popupShowing = popupShowing;
			}
			break;
		case 13:
			{
				FontLoader loader = (FontLoader) target;
				synchronized(loader.lock)
				{
					// With no callback waiting, the font is not fetched at all.
					if(loader.callback == null)
						return;
				}
				try
				{
					FontResult font = loader.fetchFont();
					int resultCode = font.resultCode;
					if(resultCode == 2)
					{
						synchronized(loader.lock)
						{
						}
					}
					// A nonzero result throws here and the catch below routes it to onFailed.
					if(resultCode != 0)
						throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
					EmojiMetadata metadata;
					try
					{
						Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
						Context context = loader.context;
						Typeface typeface = TypefaceFactory.create(context, new FontResult[]{font}, 0);
						MappedByteBuffer buffer = BufferUtils.mapFile(loader.context, font.uri);
						if(buffer == null || typeface == null)
							throw new RuntimeException("Unable to open file.");
						try
						{
							Trace.beginSection("EmojiCompat.MetadataRepo.create");
							metadata = new EmojiMetadata(typeface, BufferUtils.readMetadata(buffer));
						}
						finally
						{
							Trace.endSection();
						}
					}
					finally
					{
						Trace.endSection();
					}
					// The callback is read under the lock since it may have been cleared
					// meanwhile; cleanUp runs after both success and failure.
					synchronized(loader.lock)
					{
						LoadCallback callback = loader.callback;
						if(callback != null)
							callback.onLoaded(metadata);
					}
					loader.cleanUp();
				}
				catch(Throwable error)
				{
					synchronized(loader.lock)
					{
						LoadCallback callback = loader.callback;
						if(callback != null)
							callback.onFailed(error);
					}
					loader.cleanUp();
				}
			}
			break;
		case 14:
			{
				ForegroundScheduler foregroundScheduler = (ForegroundScheduler) target;
				AndroidScheduler currentTask = foregroundScheduler.currentTask;
				Boolean wasStarted = null;
				if(currentTask != null)
				{
					boolean started = false;
					// A repeating task in use runs with isRepeating cleared, then restored;
					// wasStarted is true only if it ended in STARTED state, false for other tasks,
					// and null when there is no current task.
					if(currentTask.repeatInterval >= 0L && currentTask.state != TaskState.NOT_USED)
					{
						currentTask.isRepeating = false;
						currentTask.execute();
						currentTask.isRepeating = true;
						if(currentTask.state == TaskState.STARTED)
							started = true;
					} else
					{
						currentTask.execute();
					}
					wasStarted = started;
				}
				// finishTask is called in every case, even with a null task.
				foregroundScheduler.finishTask(currentTask, wasStarted);
			}
			break;
		case 15:
			{
				PopupHost popupHost = (PopupHost) target;
				if(popupHost != null)
					popupHost.cancel(null);
			}
			break;
		case 16:
			MaterialButton.b((MaterialButton) target);
			break;
		case 17:
			{
				ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) target;
				EventDispatcher registry = tracker.registry;
				// ON_PAUSE fires when resumedCounter is zero and sets firstStart; ON_STOP then
				// needs startedCounter zero and firstStart set, in this pass or an earlier one.
				if(tracker.resumedCounter == 0)
				{
					tracker.firstStart = true;
					registry.dispatch(LifecycleEvent.ON_PAUSE);
				}
				if(tracker.startedCounter == 0 && tracker.firstStart)
				{
					registry.dispatch(LifecycleEvent.ON_STOP);
					tracker.firstResume = true;
				}
			}
			break;
		case 18:
			ProfileStore.saveProfilesOffline((ProfileStore) target);
			break;
		case 19:
			((RadialViewGroupBase) target).inflateChildren();
			break;
		case 20:
			RippleView.resetRipple((RippleView) target);
			break;
		case 21:
			((EditText) target).requestFocus();
			break;
		case 22:
			{
				WearBaseService service = (WearBaseService) target;
				service.connection.shutdown(true, null);
			}
			break;
		case 23:
			{
				SideSheetHost sideSheetHost = (SideSheetHost) target;
				// posted is cleared before settling may be scheduled again.
				sideSheetHost.posted = false;
				SideSheetBehavior behavior = (SideSheetBehavior) sideSheetHost.sideSheetBehavior;
				SheetCallback sheetCallback = behavior.r;
				if(sheetCallback != null && sheetCallback.continueSettling())
					sideSheetHost.scheduleSettle(sideSheetHost.targetState);
				else
				if(behavior.q == 2)
					behavior.x(sideSheetHost.targetState);
			}
			break;
		case 24:
			{
				ServiceConnectionHolder connectionHolder = (ServiceConnectionHolder) target;
				((ServiceBinder) connectionHolder.owner).context.unbindService(connectionHolder);
			}
			break;
		case 25:
			{
				View view = ((ViewHolder25) target).view;
				ViewParent viewparent = view.getParent();
				// A view with no parent, or whose parent is not a ViewGroup, is left where it is.
				if(viewparent instanceof ViewGroup)
				{
					ViewGroup viewgroup = (ViewGroup) viewparent;
					viewgroup.removeView(view);
				}
			}
			break;
		case 26:
			((TextInputLayout) target).n.requestLayout();
			break;
		case 27:
			SyncTimestamps.refresh((SyncTimestamps) target);
			break;
		case 28:
			WearOsSettingsProvider.syncSettings((WearOsSettingsProvider) target);
			break;
		default:
			((AtomicBoolean) target).set(true);
			break;
		}
	}

	/**
	 * The tag cannot change after construction, so one instance always runs the same case.
	 */
	public TaskRunnable(int i)
	{
		tag = i;
	}
}
