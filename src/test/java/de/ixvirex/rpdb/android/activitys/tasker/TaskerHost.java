package de.ixvirex.rpdb.android.activitys.tasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.gridlayout.widget.GridLayout;
import android.widget.Spinner;

import com.joaomgcd.taskerpluginlibrary.action.BroadcastReceiverAction;
import com.joaomgcd.taskerpluginlibrary.action.IntentServiceAction;
import com.joaomgcd.taskerpluginlibrary.condition.BroadcastReceiverCondition;

import de.ixvirex.rpdb.shared.models.Attribute;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays Tasker for the tests and the start: opens a configuration screen with EDIT_SETTING, fills
 * it, leaves it with back, and sends the plug-in intents (FIRE_SETTING, QUERY_CONDITION) with the
 * stored bundle to the library's receivers, as Tasker does.
 */
public final class TaskerHost {
    public static final String BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    public static final String VARIABLES = "net.dinglisch.android.tasker.extras.VARIABLES";
    public static final String RESULT_CODE = "net.dinglisch.android.tasker.extras.RESULT_CODE";
    private static final String COMPLETED = "stubs.tasker.ACTION_COMPLETED";
    private static final String PASS_THROUGH = "net.dinglisch.android.tasker.extras.PASS_THROUGH_DATA";

    private TaskerHost() {
    }

    public static <T extends Activity> T open(Class<T> screen) {
        Intent edit = new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING").setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, edit).setup().get();
    }

    /** Runs the main looper until the condition holds (the screens load on a timer thread). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(condition.getAsBoolean());
    }

    public static void select(Spinner spinner, List<Attribute> attributes, String name) {
        for (int i = 0; i < attributes.size(); i++) {
            if (name.equals(attributes.get(i).getName())) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The back key ends the screen; its result carries Tasker's bundle. */
    public static Intent back(Activity screen) {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    /** The add screen set to "Light" in the kitchen at 20, on 2027-01-02 10:00. */
    public static Intent configureAdd() throws InterruptedException {
        AddTaskerActivity screen = open(AddTaskerActivity.class);
        waitFor(() -> screen.attributes.size() > 1);
        select(screen.binding.attributeSpinner, screen.attributes, "Light");
        waitFor(() -> screen.parameterViews.size() == 2);
        // Room: forced presets, with the empty choice first.
        ((Spinner) screen.parameterViews.get(0).input).setSelection(1);
        ((EditText) screen.parameterViews.get(1).input).setText("20");
        screen.binding.dateInput.setText("2027-01-02T10:00:00");
        return back(screen);
    }

    /** The add-with-response screen set to "Status check", waiting 10 seconds. */
    public static Intent configureAddResponse() throws InterruptedException {
        AddResponseTaskerActivity screen = open(AddResponseTaskerActivity.class);
        waitFor(() -> screen.attributes.size() > 1);
        select(screen.binding.attributeSpinner, screen.attributes, "Status check");
        screen.binding.timeoutInput.setText("10");
        return back(screen);
    }

    /** The delete screen in ids mode for any attribute. */
    public static Intent configureDeleteIds(String ids) throws InterruptedException {
        DeleteTaskerActivity screen = openDelete("*");
        screen.binding.rdbTaskerDeleteIds.setChecked(true);
        screen.binding.txtTaskerDeleteIds.setText(ids);
        return back(screen);
    }

    /** The delete screen in relative mode: the attribute's entries from now for the next span (unit as preset). */
    public static Intent configureDeleteRelative(String attribute, String next) throws InterruptedException {
        DeleteTaskerActivity screen = openDelete(attribute);
        screen.binding.rdbTaskerDeleteRelativ.setChecked(true);
        screen.binding.txtTaskerDeleteNext.setText(next);
        screen.binding.txtTaskerDeleteOffset.setText("0");
        return back(screen);
    }

    private static DeleteTaskerActivity openDelete(String attribute) throws InterruptedException {
        DeleteTaskerActivity screen = open(DeleteTaskerActivity.class);
        waitFor(() -> screen.attributes.size() > 2);
        select(screen.binding.cmbTaskerDeleteAttribut, screen.attributes, attribute);
        return screen;
    }

    /** The "entry executed" event's screen, as Tasker opens it, with one attribute ticked. */
    public static Intent configureEvent(String name) throws InterruptedException {
        ExecutionTriggerConditionActivity screen = Robolectric.buildActivity(ExecutionTriggerConditionActivity.class,
                new Intent("net.dinglisch.android.tasker.ACTION_EDIT_EVENT")).setup().get();
        tick(screen.binding.attributeGrid, screen.attributes, name);
        return back(screen);
    }

    /** The same for the "entry deleted" event. */
    public static Intent configureDeleteEvent(String name) throws InterruptedException {
        ExecutionDeleteTriggerConditionActivity screen = Robolectric.buildActivity(ExecutionDeleteTriggerConditionActivity.class,
                new Intent("net.dinglisch.android.tasker.ACTION_EDIT_EVENT")).setup().get();
        tick(screen.binding.attributeGrid, screen.attributes, name);
        return back(screen);
    }

    private static void tick(GridLayout grid, List<Attribute> attributes, String name) throws InterruptedException {
        waitFor(() -> grid.getChildCount() > 0);
        for (int row = 0; row < attributes.size(); row++) {
            if (name.equals(attributes.get(row).getName())) {
                ((CheckBox) grid.getChildAt(grid.getColumnCount() * row)).setChecked(true);
            }
        }
    }

    /**
     * Tasker's FIRE_SETTING with the configured bundle, to the library's receiver; the receiver
     * starts the library's service, which runs the runner and answers on Tasker's completion intent.
     * Returns that answer (RESULT_CODE and VARIABLES).
     */
    public static Intent fire(Intent configured) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        int sent = shadowOf(app).getBroadcastIntents().size();
        app.sendBroadcast(new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING")
                .setComponent(new ComponentName(app, BroadcastReceiverAction.class))
                .putExtra(BUNDLE, configured.getBundleExtra(BUNDLE))
                .putExtra("net.dinglisch.android.tasker.extras.COMPLETION_INTENT", new Intent(COMPLETED).toUri(Intent.URI_INTENT_SCHEME)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(IntentServiceAction.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(IntentServiceAction.class, service).create().startCommand(0, 1);
        for (int i = 0; i < 300; i++) {
            List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
            for (Intent intent : broadcasts.subList(sent, broadcasts.size())) {
                if (COMPLETED.equals(intent.getAction())) {
                    return intent;
                }
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("The action did not finish");
    }

    /** The configured intent as Tasker fires it: its variables in the bundle's strings replaced by their values. */
    public static Intent withVariables(Intent configured, Map<String, String> values) {
        Bundle bundle = new Bundle(configured.getBundleExtra(BUNDLE));
        for (String key : bundle.keySet()) {
            if (values.containsKey(bundle.get(key))) {
                bundle.putString(key, values.get(bundle.get(key)));
            }
        }
        return new Intent(configured).putExtra(BUNDLE, bundle);
    }

    /**
     * Tasker's QUERY_CONDITION for a configured event, carrying the data the app's REQUEST_QUERY
     * passed through, as an ordered broadcast to the library's receiver. Returns its result code
     * (16 satisfied, 17 unsatisfied).
     */
    public static int query(Intent configured, Intent requestQuery) {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger code = new AtomicInteger(-1);
        app.sendOrderedBroadcast(new Intent("com.twofortyfouram.locale.intent.action.QUERY_CONDITION")
                .setComponent(new ComponentName(app, BroadcastReceiverCondition.class))
                .putExtra(BUNDLE, configured.getBundleExtra(BUNDLE))
                .putExtra(PASS_THROUGH, requestQuery.getBundleExtra(PASS_THROUGH)), null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        code.set(getResultCode());
                    }
                }, null, 0, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return code.get();
    }

    /** A bundle's values sorted by key, for printing. */
    public static TreeMap<String, Object> values(Bundle bundle) {
        TreeMap<String, Object> values = new TreeMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                values.put(key, bundle.get(key));
            }
        }
        return values;
    }
}
