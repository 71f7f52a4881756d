/*
 * Renders one page of a date-and-time selection: the page index picks a date picker, a time picker
 * or an empty group. Both picker pages read the dateTime field, so it must be set before invoke
 * runs. Each picker page wraps the fields it needs in a change handler that is cached in the
 * composer. The handler is rebuilt only when a captured input changed or nothing is cached yet, so
 * recompositions reuse the same object.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

public final class DateRangeContent implements Function4Like {

    // Page 0 shows the date picker, page 1 the time picker
    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        var currentDateAndTime = dateTime;
        var state = flag;
        var ts = scope;
        var mapState = collector;
        var selectionSet = callback;

        // The second argument is the page index; any value other than 0 or 1 draws nothing.
        var isSelectTime = ((Integer) p1).intValue();
        ((Integer) p3).intValue();

        ContentScope ts_in;
        ts_in = ((ContentScope) p0);

        {
            // getClass() here serves only as a null check and throws NullPointerException if the
            // scope argument is null.
            ts_in.getClass();
            var key = ComposableCache.DEFAULT_KEY;
            EmptyValue empty;
            // EMPTY is compared against rememberedValue() to detect a slot that holds no cached
            // handler yet.
            empty = ComposeEmptyKeyHolder.EMPTY;
            if (isSelectTime != 0) {
                // Pages other than 0 and 1 open and immediately close a group without emitting a
                // picker.
                if (isSelectTime != 1) {
                    var composer = (Composer) p2;
                    composer.startGroup(641798430);
                    composer.endGroup(false);
                } else {
                    var composer = (Composer) p2;
                    composer.startGroup(990649229);
                    LocalTime t = currentDateAndTime.toLocalTime();
                    t.getClass();

                    // The time handler captures callback and flag, so a change in either forces a
                    // new IndexedLambda.
                    boolean p = composer.changed(selectionSet);
                    p |= composer.changed(state);
                    var newValue = composer.rememberedValue();
                    if (p || (newValue == empty)) {
                        newValue = new IndexedLambda(9);
                        IndexedLambda newFunc = (IndexedLambda) newValue;
                        newFunc.first = selectionSet;
                        newFunc.second = state;
                        // The fence keeps the writes of the captured fields ordered before the
                        // handler is stored in the composer, so the cached object is never
                        // published without its values.
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(newValue);
                    }

                    // The time page passes the time part of dateTime and the cached handler,
                    // leaving the other arguments at null or 0.
                    TimePickers.timePicker(t, (Function1) newValue, null, 0, null, 0, composer, 0);
                    composer.endGroup(false);
                }
            } else {
                var composer = (Composer) p2;
                composer.startGroup(990633843);
                LocalDate d = currentDateAndTime.toLocalDate();
                d.getClass();
                // The date handler captures scope, flag and collector; flag is checked with
                // changed, while scope and collector are checked with changedInstance.
                boolean u = composer.changed(state);
                u |= composer.changedInstance(ts);
                u |= composer.changedInstance(mapState);
                var newValue = composer.rememberedValue();
                if (u || (newValue == empty)) {
                    newValue = new SwitchLambda2(2);
                    SwitchLambda2 sl = (SwitchLambda2) newValue;
                    sl.first = ts;
                    sl.second = state;
                    sl.third = mapState;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(newValue);
                }

                LocalDate initialDate;
                // Today's date is passed together with dateTime's date plus ten years, so a
                // dateTime in year N yields year N+10 on the same month and day; plusYears moves
                // 29 February to 28 February when the target year is not a leap year.
                initialDate = LocalDate.now();

                LocalDate selectableDates;
                selectableDates = currentDateAndTime.toLocalDate().plusYears(10);

                ComposeUtils.datePicker(d, (Function1) newValue, null, initialDate, selectableDates, 0, null, composer, 0);
                composer.endGroup(false);

            }

        }
        // Every page returns Unit.INSTANCE, because the call's effect lies only in what it emits
        // through the composer.
        return Unit.INSTANCE;
    }

    public LocalDateTime dateTime;
    public MutableFlag2 flag;
    public CoroutineScopeRef scope;
    public AnimationCollector collector;
    public Function1 callback;
}
