package app.core;

import android.content.Intent;

import de.ixvirex.rpdb.android.activities.attribute.AttributePicker;
import de.ixvirex.rpdb.android.activities.entry.DateSelectionActivity;
import de.ixvirex.rpdb.android.activities.entry.DetailsActivity;
import de.ixvirex.rpdb.android.activities.view.ViewActivity;
import de.ixvirex.rpdb.shared.models.Entry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The actions of DetailsActivity's content, by kind: 0 dismisses the execution responses shown
 * (ready for another execution), 1 saves (in edit mode: deletes) the entry, 2 updates it, 3 opens
 * the attribute picker, 4 the date selection with the entry's time, 5 closes the screen. Kind 11
 * (ViewActivity's content) opens the tapped entry in DetailsActivity.
 */
public final class ActivityCallback implements Function0<Unit>, Function1<Object, Unit> {
    public DetailsActivity activity;
    public ViewActivity view;
    public final int kind;

    public ActivityCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                activity.responseState.busy.setValue(false);
                activity.responseState.error.setValue(false);
                activity.responseState.response.setValue(null);
                activity.responseState.received.clear();
                activity.responseState.pending.clear();
                break;
            case 1:
                new Thread(() -> DetailsActivity.saveEntry(activity)).start();
                break;
            case 2:
                new Thread(() -> DetailsActivity.updateEntryAndFinish(activity)).start();
                break;
            case 3:
                activity.attributePickerLauncher.launch(new Intent(activity, AttributePicker.class));
                break;
            case 4: {
                Intent intent = new Intent(activity, DateSelectionActivity.class);
                activity.entryData.putExtrasInto(intent);
                activity.dateSelectionLauncher.launch(intent);
                break;
            }
            default:
                activity.finish();
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Object entry) {
        view.startActivity(new Intent(view, DetailsActivity.class).putExtra("ENTRY_ID", ((Entry) entry).getId().longValue()));
        return Unit.INSTANCE;
    }
}
