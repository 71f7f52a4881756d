/*
 * Single-argument callback whose behaviour is picked by the id fixed at construction. Each case
 * casts the public $argument and $this_argCase fields and the invoke argument to the types it
 * expects, so those fields must hold matching objects before invoke runs. Ids 0, 1, 3 and 4 work
 * by side effect and return Unit. Id 2 returns a Boolean, id 5 returns the result of List.addAll,
 * and any other id returns a formatted String.
 */
package app.core;

import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class ArgCaseLambda implements Function1 {
    /**
     * Int input to each case: an index to match, an item position, or the number added before
     * formatting.
     */
    public int $argument;
    /**
     * Captured object whose type depends on $id, from an observable state to the Locale used for
     * formatting.
     */
    public Object $this_argCase;
    public final int $id;

    public ArgCaseLambda(final int id) {
        this.$id = id;
    }

    @Override
	public final Object invoke(final Object o) {
        final int $id = this.$id;
        final float zero = 0.0F;
        Function1 readObserver = null;
        Object match = null;
        int index = 0;
        final Unit instance = Unit.INSTANCE;
        // Each id selects the behaviour this instance was created for.
        switch ($id) {

            case 0: {
                final int selectedIndex = this.$argument;
                final ObservableValue state = (MutableObservableValue) this.$this_argCase;
                final PropertyReceiver receiver = (PropertyReceiver) o;
                final Integer value = (Integer) state.getValue();
                // The receiver is selected only when the state holds a non-null Integer equal to
                // $argument: a value of 2 with $argument 2 selects, while null or 3 deselects.
                PropertySetters.setSelected(receiver, value != null && value.intValue() == selectedIndex);
                break;
            }
            case 1: {
                final SelectionHost host = (SelectionHost) this.$this_argCase;
                final int itemIndex = this.$argument;
                final float floatValue = (Float) o;
                // Only a value strictly above zero passes true; 0.0, negatives and NaN all pass
                // false.
                host.selection.update(itemIndex, floatValue > 0.0f);
                break;
            }
            case 2: {
                final NodeHolder nodeHolder = (NodeHolder) this.$this_argCase;
                final int position = this.$argument;
                final boolean matched = ((ResolvedValue) o).contains(position);
                // The result is cached on the holder and also returned, unlike the cases that
                // return Unit.
                nodeHolder.matched = matched;
                return matched;
            }
            case 3: {
                final MeasurePolicyHelper measurePolicyHelper = (MeasurePolicyHelper) this.$this_argCase;
                final int position = this.$argument;
                final PlacementScope scope = (PlacementScope) o;
                final Placer placer = measurePolicyHelper.placer;
                StateSnapshot.Companion.getClass();
                final StateSnapshot snapshot = ((StateSnapshot.Companion) null).currentThreadSnapshot();
                if (snapshot != null) {
                    readObserver = snapshot.getReadObserver();
                    match = readObserver;
                }
                // Placement runs between makeCurrentNonObservable and restoreNonObservable. The
                // restore call needs the snapshot, the value returned here and the observer saved
                // above, so these three stay paired.
                final StateSnapshot previous = ((StateSnapshot.Companion) null).makeCurrentNonObservable(snapshot);
                placer.place(scope, position);
                ((StateSnapshot.Companion) null).restoreNonObservable(snapshot, previous, readObserver);
                break;
            }
            case 4: {
                final PanelState panelState = (PanelState) this.$this_argCase;
                final int targetIndex = this.$argument;
                final ParcelableMarker layerScope = (ParcelableMarker) o;
                final Object value = panelState.layoutState.getValue();
                final PanelState.Layout layout = (PanelState.Layout) value;
                final boolean reversed = layout.reversed;
                final int orientation = layout.orientation;
                final LayoutInfo layoutInfo = panelState.layoutInfo();
                ListLayoutInfo listLayoutInfo;
                if (layoutInfo instanceof ListLayoutInfo) {
                    listLayoutInfo = (ListLayoutInfo) layoutInfo;
                } else {
                    listLayoutInfo = null;
                }
                List items;
                // Layout info that is not a ListLayoutInfo, or that has no items, counts as empty,
                // so nothing matches and the layer is left unchanged.
                if (listLayoutInfo == null || (items = listLayoutInfo.items) == null) {
                    items = EmptyList.INSTANCE;
                }
                final int size = items.size();
                for (; index < size; index++) {
                    final Object element = items.get(index);
                    if (((ItemInfo) element).index == targetIndex) {
                        match = element;
                        break;
                    }
                }
                final ItemInfo itemInfo = (ItemInfo) match;
                if (itemInfo != null) {
                    final float scale = itemInfo.scale;
                    final float alpha = itemInfo.alpha;
                    final LayerProperties layer = (LayerProperties) layerScope;
                    layer.setAlpha(alpha);
                    layer.setScaleX(scale);
                    layer.setScaleY(scale);
                    // Alpha and scale are applied whenever an item matches, but translation and
                    // origin change only while the scale is positive.
                    if (scale > 0.0f) {
                        final float position = ComposeImageHelper.mainAxisPosition(itemInfo, orientation);
                        final float offset = itemInfo.offset;
                        EdgePosition.Companion.getClass();
                        // Orientation 0 first takes half the item size off the offset. Position
                        // 100, offset 40 and size 60 give 100 - (40 - 30) = 90, or -90 when
                        // reversed; any other orientation gives 100 - 40 = 60.
                        final float translation = position - (offset - (orientation == 0 ? itemInfo.size / 2.0f : 0.0f));
                        float signedTranslation;
                        if (reversed) {
                            signedTranslation = -translation;
                        }
                        else {
                            signedTranslation = translation;
                        }
                        layer.setTranslationX(signedTranslation);
                        layer.setTransformOrigin(JobCanceller.origin(0.5f, reversed ? 1.0f : zero));
                    }
                    break;
                }
                break;
            }
            case 5: {
                final int position = this.$argument;
                final Collection collection = (Collection) this.$this_argCase;
                final List list = (List) o;
                final Parcelable.Creator<ProfileList> creator = ProfileList.CREATOR;
                // Inserts the captured collection at $argument, so [a, b] with position 1 and [x]
                // becomes [a, x, b]. A position below zero or past the size throws
                // IndexOutOfBoundsException.
                return list.addAll(position, collection);
            }
            default: {
                // Adds $argument to the Integer argument and pads the sum to two digits in the
                // captured Locale: 7 plus 5 gives 12, 3 plus 0 gives 03, and 123 stays 123.
                final String format = String.format((Locale)this.$this_argCase, "%02d", Arrays.copyOf(new Object[] { ((Integer) o).intValue() + this.$argument }, 1));
                return format;
            }
        }
        return instance;
    }
}
