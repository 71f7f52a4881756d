/*
 * Implements a one-argument function whose behaviour is fixed by mode. Mode 0 turns a float scroll
 * amount into a scroll of the ViewHost held in animatable, and every other mode passes the host's
 * scope to a ValueReceiver. The scroll path carries sub-pixel remainders in scrollToBeConsumed and
 * clamps the new offset to the host's min and max scroll. It then either shifts the current layout
 * result in place or falls back to moving the scroll position and forcing a remeasure. The
 * animatable field must be assigned before invoke is called.
 */
package app.core;

public final class AnimatedValueFunction implements Function1 {
    /**
     * Host read on every call; it must be set before invoke runs.
     */
    public ViewHost animatable;
    public final int mode;

    public AnimatedValueFunction(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object objectUniqueKeyWrapper) {
        int i = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        Function1 onChanged = null;
        MeasureResultInfo result = null;
        ViewHost viewHost = this.animatable;
        switch (i) {
            case 0:
                Float f = (Float) objectUniqueKeyWrapper;
                Number number = (Number) f;
                float floatValue = number.floatValue();
                long offset = ParcelReader.scrollOffsetOf(viewHost);
                float total = viewHost.scrollToBeConsumed + floatValue;
                long rounded = StateRestorer.roundToLong(total);
                // Only the whole part is applied now and the remainder is kept for the next call;
                // e.g. a stored 0.3 plus input 1.4 gives 1.7, and if roundToLong gives 2 the host
                // keeps -0.3.
                viewHost.scrollToBeConsumed = total - rounded;
                // The remainder is stored before this check, so even a near-zero input updates it;
                // such inputs are returned unchanged and nothing scrolls.
                if (Math.abs(floatValue) < 1.0E-4f) {
                    return f;
                }
                long requested = offset + rounded;
                long coerced = Ranges.coerceIn(requested, viewHost.minScroll, viewHost.maxScroll);
                // z records that clamping changed the target; e.g. offset 100 plus 5 with
                // maxScroll 102 coerces to 102, giving a delta of 2.
                boolean z = requested != coerced;
                long delta = coerced - offset;
                viewHost.lastDelta = delta;
                // Direction flags are left as they were when nothing moved.
                if (Math.abs(delta) != 0) {
                    viewHost.canScrollForward.setValue(Boolean.valueOf(delta > 0));
                    viewHost.canScrollBackward.setValue(Boolean.valueOf(delta < 0));
                }
                MeasureResultInfo shifted =
                        ((MeasureResultInfo) viewHost.layoutInfoState.getValue()).shiftedBy((int) (-delta));
                // A shifted result is used only if the pending layout, when one exists, can be
                // shifted too; otherwise result stays null and the fallback below runs.
                if (shifted != null) {
                    MeasureResultInfo pending = viewHost.pendingLayoutInfo;
                    if (pending != null) {
                        MeasureResultInfo pendingShifted = pending.shiftedBy((int) (-delta));
                        if (pendingShifted != null) {
                            viewHost.pendingLayoutInfo = pendingShifted;
                            result = shifted;
                        }
                    } else {
                        result = shifted;
                    }
                }
                if (result != null) {
                    viewHost.applyLayoutResult(result, viewHost.lookahead, true);
                    viewHost.measurementTrigger.setValue(UnitValue.INSTANCE);
                } else {
                    ScrollPosition position = viewHost.scrollPosition;
                    ViewHost owner = position.owner;
                    FloatState offsetState = position.offsetState;
                    // A zero item size adds nothing instead of dividing by zero; e.g. delta 30
                    // with item size 120 adds 0.25 to the offset.
                    float fraction = owner.itemSize() != 0 ? (float) ((int) delta) / owner.itemSize() : 0.0f;
                    offsetState.setFloatValue(offsetState.getFloatValue() + fraction);
                    Remeasurement remeasurement = (Remeasurement) viewHost.remeasurementState.getValue();
                    if (remeasurement != null) {
                        ((RemeasurementNode) remeasurement).forceRemeasure();
                    }
                }
                // When clamping happened, the caller gets the delta actually applied instead of
                // the amount it asked for.
                if (z) {
                    number = Long.valueOf(delta);
                }
                return Float.valueOf(number.floatValue());
            default:
                // Any mode other than 0 hands viewHost.scope to the receiver and returns
                // UnitValue.INSTANCE.
                ValueReceiver receiver = (ValueReceiver) objectUniqueKeyWrapper;
                Snapshot.e.getClass();
                Snapshot previous = ((Snapshot.a) null).a();
                if (previous != null) {
                    onChanged = previous.e();
                }
                Snapshot current = ((Snapshot.a) null).b(previous);
                try {
                            receiver.accept(viewHost.scope);
                } finally {
                    ((Snapshot.a) null).e(previous, current, onChanged);
                }
                return unit;
        }
    }
}
