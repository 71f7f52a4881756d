/*
 * Runs one of three UI actions, chosen by tag, reading its inputs from six untyped fields that the
 * creator fills before invoke is called. Tag 0 checks a date range form, then either passes the
 * start and end strings on or shows a short toast and signals the callback. Tag 1 copies new
 * inputs into a SelectionState and, when its key or message changed, cancels and refreshes pending
 * work. Any other tag builds a LocalTime from time fields and hands it on.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

import java.time.LocalTime;
import java.time.temporal.ChronoField;

public final class ActionFunction implements ActionType {
    public final int tag;
    /**
     * Each field's type and role depend on tag; invoke casts them, so a field of the wrong type
     * throws ClassCastException when that branch runs.
     */
    public Object target;
    public Object source;
    public Object key;
    public Object spec;
    public Object extra;
    public Object handler;

    public ActionFunction(int tag) {
        this.tag = tag;
    }

    // The tag given at construction selects which captured action runs.
    @Override
    public final Object invoke() {
        Object invoked = Unit.INSTANCE;
        int tag = this.tag;
        switch (tag) {

            case 0:{
                final var state = (DateInfo) this.target;
                final var context = (Context) this.source;
                final var errorConditional = (String) this.key;
                final var callback = (OperationState) this.extra;
                final var emptyError = (String) this.spec;
                final var onValid = (Function2) this.handler;
                // Submission goes ahead only with a date selected, not busy, and an offset of
                // exactly 0; any other state shows errorConditional instead.
                if (state.selectedDate.getValue() != null && !(Boolean) state.busyState.getValue() && state.offset.value() == 0.0F) {
                    if (!state.start.isEmpty() && !state.end.isEmpty()) {
                        onValid.invoke(state.start, state.end);
                    } else {
                        // Duration 0 is Toast.LENGTH_SHORT; both error paths then call
                        // beginOperation(true).
                        var toast = Toast.makeText(context, emptyError, 0);
                        toast.show();
                        callback.beginOperation(true);
                    }
                } else {
                    var toast = Toast.makeText(context, errorConditional, 0);
                    toast.show();
                    callback.beginOperation(true);
                }
            }
            break;
            case 1: {
                final SelectionState selectionState = (SelectionState) this.target;
                final ItemSource source = (ItemSource) this.source;
                final ItemKey key = (ItemKey) this.spec;
                final String message = (String) this.key;
                final var extra = this.extra;
                final var items =(Object[]) this.handler;

                boolean needsReset = false;

                // Key is compared by reference and message by value; either change marks the
                // pending work stale.
                if (selectionState.itemKey != key) {
                    selectionState.itemKey = key;
                    needsReset = true;
                }

                if (!ComposeUtils.areEqual(selectionState.lastValue, message)) {
                    selectionState.lastValue = message;
                    needsReset = true;
                }

                selectionState.itemSource = source;
                selectionState.extra = extra;
                selectionState.items = items;

                Disposable disposable = selectionState.pendingDisposable;
                // Source, extra and items are stored every time, but pending work is cancelled and
                // refreshed only when a reset is needed and work is pending.
                if (disposable != null && needsReset) {
                    disposable.cancel();
                    selectionState.pendingDisposable = null;
                    selectionState.refresh();
                }
            }
            break;
            default: {
                final var hourField = (TimeField) this.target;
                final var minuteField = (TimeField) this.source;
                final var secondField = (TimeField) this.key;
                final var timeSpec = (TimeSpec) this.spec;
                final var meridiemField = (TimeField) this.extra;
                final var onTime = (Function1) this.handler;
                // A missing hour or second field counts as 0, while minuteField must be non-null;
                // LocalTime.of throws DateTimeException for values out of range, e.g. hour 23 with
                // an hourOffset of 1.
                int hour = hourField != null ? hourField.value() + timeSpec.hourOffset : 0;
                int minute = minuteField.value();
                int second = secondField != null ? secondField.value() : 0;
                LocalTime chosenTime = LocalTime.of(hour, minute, second);
                if (timeSpec.twelveHour) {
                    int amPmValue = meridiemField != null ? meridiemField.value() : 0;
                    // Setting AMPM_OF_DAY to 1 moves a morning time to the afternoon, e.g.
                    // 03:15:00 becomes 15:15:00; 0 moves an afternoon time back to the morning.
                    chosenTime = chosenTime.with(ChronoField.AMPM_OF_DAY, amPmValue);
                }
                onTime.invoke(chosenTime);
            }
            break;


        }

        // invoked is never reassigned, so every tag returns Unit.INSTANCE.
        return invoked;
    }

}
