/*
 * Packs many small callbacks into one Function1: caseIndex, fixed at construction, picks the
 * branch, and arg1 to arg3, assigned afterwards, carry the values each branch captured. invoke
 * copies the three args into locals, casts them to the types its branch expects, and returns
 * either Unit or a branch-specific result such as a TraversalResult, Boolean or transformed range.
 * A mismatched caseIndex and argument set fails with ClassCastException at the first cast.
 */
package app.core;

import android.graphics.Canvas;
import android.view.View;

import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SwitchLambda2 implements Function1 {
	public final int caseIndex;
	/**
	 * Their types depend on caseIndex and must be set before invoke.
	 */
	public Object arg1;
	public Object arg2;
	public Object arg3;

	public SwitchLambda2(int caseIndex) {
		this.caseIndex = caseIndex;
	}

	@Override
	public final Object invoke(Object p1) {
		Object a = arg1, b = arg2, c = arg3;
		switch (caseIndex) {
			case 0: {
				final AndroidViewWrapper v = (AndroidViewWrapper) a;
				final LayoutNode n = (LayoutNode) c;
				final AndroidViewWrapper g = (AndroidViewWrapper) b;
				DrawOps d = (DrawOps) p1;
				DispatchAction ud = AndroidViewWrapper.DEFAULT_ACTION;

				RenderState queue = d.getDrawContext().getCanvas();

				// Views that are GONE are not drawn, and drawing is true only for the duration of
				// this block.
				if (v.view.getVisibility() != View.GONE) {
					v.drawing = true;

					UiOwner owner = n.owner;
					AndroidComposeView view = owner instanceof AndroidComposeView ? (AndroidComposeView) owner : null;

					// Drawing happens only when the layout node's owner is an AndroidComposeView.
					if (view != null) {
						Canvas canvas = CanvasHolder.toNativeCanvas(queue);
						view.getAndroidViewsHandler$ui();
						g.draw(canvas);
					}
					v.drawing = false;
				}

				return Unit.INSTANCE;
			}
			case 1: {
				ScrollState state = (ScrollState) a;
				CoroutineJob job = (CoroutineJob) b;
				ScrollAnimator animator = (ScrollAnimator) c;
				float delta = (Float) p1;

				float reverse = state.isReverse ? 1f : -1f;
				ScrollLogic logic = state.scrollingLogic;
				long offset = logic.reverseIfNeeded(logic.toOffset(reverse * delta));
				int source = ScrollSource.defaultSource;
				ScrollLogic animatorLogic = animator.logic;
				float result = logic.toFloat(logic.reverseIfNeeded(animatorLogic.performScroll(animatorLogic.scrollScope, offset, source))) * reverse;
				// Multiplying by reverse before and after the scroll keeps result in delta's sign,
				// so any shortfall cancels the job; e.g. delta 10.0 with 4.0 consumed cancels with
				// the message (4.0 < 10.0).
				if (Math.abs(result) < Math.abs(delta)) {
					JobCanceller.cancel("Scroll animation cancelled because scroll was not consumed (" + result + " < " + delta + ")", job);
				}

				return Unit.INSTANCE;
			}
			case 2: {
				CoroutineScopeRef scopeRef = (CoroutineScopeRef) a;
				MutableFlag2 day = (MutableFlag2) b;
				DateField field = (DateField) c;
				LocalDate date = (LocalDate) p1;
				// The new date is stored before the update coroutine is launched.
				day.setValue(date);
				CoroutineLauncher.launch(scopeRef, null, null, new DateUpdater(field, null, 1), 3);
				return Unit.INSTANCE;
			}
			case 3: {
				final MutableFlag2 job = (MutableFlag2) a;
				final MutableFlag2 date1 = (MutableFlag2) b;
				final CoroutineScopeRef viewModelScope = (CoroutineScopeRef) c;
				LocalDateTime datetime = (LocalDateTime) p1;
				CoroutineJob jobVal = (CoroutineJob) job.getValue();
				// The previous job is cancelled before a new one is launched, and the new job is
				// stored so the next call can cancel it.
				if (jobVal != null) {
					JobCanceller.cancel("Canceled it", jobVal);
				}
				date1.setValue(datetime);
				job.setValue(CoroutineLauncher.launch(viewModelScope, null, null, new TimeCollector(date1, null, 1), 3));
				return Unit.INSTANCE;
			}
			case 4: {
				final DrawScopeHolder startEvent = (DrawScopeHolder) a;
				final TreeNode rootNode = (TreeNode) b;
				final Filter dragAndDropEvent = (Filter) c;
				final TreeNode node = (TreeNode) p1;
				TraversalResult result;
				// Detached nodes skip their subtree; attached nodes must start with no current
				// target.
				if (!node.attached) {
					result = TraversalResult.SkipSubtreeAndContinueTraversal;
				} else {
					if (node.currentTarget != null) {
						Checks.fail("DragAndDropTarget self reference must be null at the start of a drag and drop session");
					}

					Function1 start = node.targetFactory;
					TreeNode dragAndDropEventLocal;
					// A node without targetFactory, or whose factory returns null, is not
					// interested in the session.
					if (start != null) {
						dragAndDropEventLocal = (TreeNode) start.invoke(startEvent);
					} else {
						dragAndDropEventLocal = null;
					}
					node.currentTarget = dragAndDropEventLocal;
					boolean isInterestedInSession = (dragAndDropEventLocal != null);
					if (isInterestedInSession) {
						((DragAndDropHost) StateRestorer.requireOwner(rootNode).getDragAndDropManager()).interestedTargets.add(node);
					}

					// ORs interest across the traversal, so the filter ends true if any node
					// accepted.
					dragAndDropEvent.value = dragAndDropEvent.value || isInterestedInSession;
					result = TraversalResult.ContinueTraversal;
				}

				return result;
			}
			case 5: {
				final ResolvedValue currentlyFocusedItem = (ResolvedValue) a;
				final FocusOwner focusOwner = (FocusOwner) b;
				final Function1 predicate = (Function1) c;
				ResolvedValue destination = (ResolvedValue) p1;
				// Three outcomes: false when the search stays on the current item, null when it
				// lands on the root, otherwise the predicate's answer.
				if (!ComposeUtils.areEqual(destination, currentlyFocusedItem)) {
					if (ComposeUtils.areEqual(destination, focusOwner.root)) {
						CoroutineErrors.log("Focus search landed at the root.");
						return null;
					}
					boolean accepted = (Boolean) predicate.invoke(destination);
					return accepted;
				}
				return false;
			}
			case 6: {
				final Set recompositionKeySet = (Set) a;
				final ActionBuffer keyLookup = (ActionBuffer) b;
				final NodeHolder dependencySet = (NodeHolder) c;
				Object key = p1;
				// Only keys in the recomposition set contribute; the recorded value is either one
				// StateRecord or an ObjectMap of them, and the output list is created on first
				// use.
				if (recompositionKeySet.contains(key)) {
					Object preRecordedDependencies = keyLookup.subscriptions.obtain(key);
					if (preRecordedDependencies != null) {
						if (preRecordedDependencies instanceof ObjectMap) {
							MapIterator collectObjectSet = (ObjectMap) preRecordedDependencies;
							Object[] values = collectObjectSet.values;
							long[] metadata = collectObjectSet.metadata;

							// Metadata is scanned in 8-slot groups; fewer than two words means
							// nothing is scanned.
							int last = metadata.length - 2;
							if (last >= 0) {
								int index = 0;
								while (true) {
									long v = metadata[index];
									// Each metadata byte below 0x80 marks an occupied slot of the group.
									if (((~v << 7) & v & (-9187201950435737472L)) != -9187201950435737472L) {
										// 8 slots for each group before last and 7 for the last
										// group; e.g. three metadata words give last 1, so group 0
										// reads values[0..7] and group 1 reads values[8..14].
										int bitCount = 8 - (~(index - last) >>> 31);
										for (int i = 0; i < bitCount; i++) {
											if ((v & 0xffL) < 128L) {
												// Slot i of group index maps to values[index*8 + i];
												// e.g. group 1 slot 2 is values[10].
												StateRecord it = (StateRecord) values[(index << 3) + i];
												if (dependencySet.value == null) {
													dependencySet.value = new ArrayList<>();
												}
												((List) dependencySet.value).add(it);
											}
											// Shifts the next slot's byte into the low 8 bits.
											v >>= 8;
										}
										// A group with fewer than 8 slots is the last one, so the
										// scan ends there.
										if (bitCount != 8) {
											return Unit.INSTANCE;
										}
									}
									if (index == last) {
										return Unit.INSTANCE;
									}
									index++;
								}
							}
						} else {
							StateRecord it = (StateRecord) preRecordedDependencies;
							if (dependencySet.value == null) {
								dependencySet.value = new ArrayList<>();
							}
							((List) dependencySet.value).add(it);
						}
					}
				}
				return Unit.INSTANCE;
			}
			case 7: {
				WristRotation wristRotation = (WristRotation) a;
				Function0Holder getterX = (Function0Holder) b;
				Function0Holder getterY = (Function0Holder) c;
				ParcelableMarker finalOffset = (ParcelableMarker) p1;
				LayerShape shape = LayerDefaults.shape;

				// x keeps its sign only for LEFT_WRIST_ROTATION_0 and LEFT_WRIST_ROTATION_180 and
				// is negated for every other rotation; y is applied as read.
				float x = wristRotation == WristRotation.LEFT_WRIST_ROTATION_0
						|| wristRotation == WristRotation.LEFT_WRIST_ROTATION_180
						? ((Number) getterX.invoke()).floatValue() : -((Number) getterX.invoke()).floatValue();
				OffsetLayer layer = (OffsetLayer) finalOffset;
				layer.setX(x);
				layer.setY(((Number) getterY.invoke()).floatValue());

				return Unit.INSTANCE;
			}
			case 8: {
				CoroutineScopeRef viewModelScope = (CoroutineScopeRef) a;
				TimeField field = (TimeField) b;
				Function0Holder value = (Function0Holder) c;
				int count = (Integer) p1;
				// Always returns true after launching the update.
				CoroutineLauncher.launch(viewModelScope, null, null, new TimeUpdater(field, count, value, null), 3);
				return Boolean.TRUE;
			}
			case 9: {
				TimeField field1 = (TimeField) a;
				TimeFieldHolder value1 = (TimeFieldHolder) b;
				ConfigSet composableLambda = (ConfigSet) c;
				LayoutHost measurable = (LayoutHost) p1;

				// When expanded the width cap is 100000000; otherwise it is the current width
				// state.
				int maxWidth = !field1.expanded ? field1.widthState.getIntValue() : 100000000;
				LayoutContentLambda content = new LayoutContentLambda(3);
				content.arg1 = value1;
				content.arg2 = composableLambda;
				content.arg3 = field1;
				// Orders the three arg writes before content is handed to the ConfigSet.
				VarHandle.storeStoreFence();
				LayoutHost.measure(measurable, maxWidth,
						new ConfigSet(-1316012319, true, content));
				return Unit.INSTANCE;
			}
			case 10: {
				ScrollStateHolder state1 = (ScrollStateHolder) a;
				ScrollAnimatorHolder animator1 = (ScrollAnimatorHolder) b;
				ScrollDelta delta1 = (ScrollDelta) c;
				AnimationState animation = (AnimationState) p1;

				// Scrolls by the change since the previous frame; e.g. previous 30 and current 50
				// scroll by 20, then previous becomes 50.
				animator1.scrollBy(
						delta1,
						((Number) animation.value.getValue()).floatValue() - state1.previous, state1.duration);
				MutableFlag flagValue = animation.value;
				state1.previous = ((Number) flagValue.getValue()).floatValue();
				// isChanged stays true while the animated value has not reached its target.
				state1.isChanged = ((Number) flagValue.getValue()).floatValue() != ((Number) animation.target).floatValue();
				return Unit.INSTANCE;
			}
			case 11: {
				TransitionScope scope2 = (TransitionScope) a;
				Object key2 = b;
				SlotContent content = (SlotContent) c;
				SlotRegistration registration = (SlotRegistration) p1;
				KeyedSlot slot = null;
				// Each key may be registered once; a repeated key goes to ExceptionThrower.fail
				// and no KeyedSlot is returned.
				if (!scope2.keyMap.containsKey(key2)) {
					// Any earlier entry for this key is dropped before the content is mapped.
					scope2.entries.remove(key2);
					scope2.keyMap.put(key2, content);
					slot = new KeyedSlot(scope2, key2, content);
				} else {
					ExceptionThrower.fail("Key ", key2, " was used multiple times ");
				}

				return slot;
			}
			case 12: {
				final Filter state4 = (Filter) a;
				final Listener.Change oldRange = (Listener.Change) b;
				final ParamsState state3 = (ParamsState) c;
				Listener.Change range = (Listener.Change) p1;
				Listener.Change transformedRange;
				// Substitution happens only when the previous call saw an unchanged range and this
				// range carries a ParamsState at oldRange's index and start; state3 is used, or a
				// default ParamsState when it is null.
				if (state4.value) {
					Object value3 = range.value;
					int r = range.start;
					int value2 = range.index;
					if (value3 instanceof ParamsState && value2 == oldRange.index
							&& r == oldRange.start) {
						transformedRange = new Listener.Change(state3 == null
								? new ParamsState(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65535, null)
								: state3, value2, r);
					} else {
						transformedRange = range;
					}
				} else {
					transformedRange = range;
				}

				// Records, for the next call, whether this range equals oldRange.
				state4.value = oldRange.equals(range);
				return transformedRange;
			}
			default: {
				Function1 next = (Function1) a;
				FocusRequester requester = (FocusRequester) b;
				MutableFlag2 focusStateImpl = (MutableFlag2) c;
				FocusState focusState = (FocusState) p1;
				// If the incoming state is null or differs from the stored one it is copied as-is;
				// only an unchanged state is passed through next.
				int current = FocusStateUtils.focusHashOf(focusStateImpl);
				if (focusState == null || current != focusState.state) {
					focusStateImpl.setValue(focusState == null ? null : FocusState.of(focusState.state));
				} else {
					focusStateImpl.setValue(FocusState.of(((FocusState) next.invoke(focusState)).state));
					// An ACTIVE result runs FocusRequester.visitChildren for the captured
					// requester.
					if (((FocusState) focusStateImpl.getValue()).state == FocusState.ACTIVE) {
						FocusRequester.visitChildren(requester);
					}
				}
				return Unit.INSTANCE;
			}
		}
	}
}
