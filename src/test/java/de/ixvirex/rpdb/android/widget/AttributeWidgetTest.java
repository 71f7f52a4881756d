/*
 * Exercises, under Robolectric, the home-screen widget from placement to entry creation against a
 * StubServer. logIn stores a login for the stub and makes sure WorkManager is running before each
 * test, and stop shuts the stub down afterwards. The first test binds widget 5, sets two items on
 * AttributeWidgetConfiguration, and reopens the screen to check the saved values. It then renders
 * GlanceContent and taps the CREATE item, which must post one entry to the stub. The other tests
 * open AttributeWidgetCreate directly: with a stored execution item it must show another client's
 * answer, and with an unknown id it must close. await and awaitValue poll while running the main
 * looper, and chooseColour and circle steer the Compose semantics tree.
 */
package de.ixvirex.rpdb.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.activities.ScreenTexts;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.models.WidgetAttributeConfiguration;
import de.ixvirex.rpdb.android.shared.models.WidgetType;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.AttributeParameter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;
import support.AttributeConfigItem;
import support.ColorFormat;
import support.ParameterConfigItem;

/**
 * The home-screen widget as the launcher uses it: placed, configured through its configuration
 * screen (saved, then loaded again), drawn by Glance, and a tap on its CREATE item creating the
 * entry on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributeWidgetTest {
    /**
     * The same id is bound in AppWidgetManager, passed to the configuration screen and stored in
     * the second test's row, so all three refer to one widget.
     */
    private static final int WIDGET_ID = 5;
    private StubServer stub;
    private Application app;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test gets a new stub, and stop() shuts it down.
        stub = StubServer.start("key");
        WearOsConfiguration stored = TestLogin.configFor(stub);
        stored.setSocketUrl(stub.socketUrl());
        TestLogin.store(stored);
        // Glance runs its widget sessions as WorkManager work.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        }
    }

    @After
    public void stop() throws Exception {
        // The stub is shut down before the controller is forgotten.
        stub.shutdown();
        TestLogin.forgetController();
    }

    @Test
    @Config(qualifiers = "w320dp-h320dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void placedWidgetIsConfiguredShowsItsItemsAndItsCreateItemCreatesTheEntry() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, AttributeWidgetReceiver.class);
        // Binds id 5 to AttributeWidgetReceiver, so the configuration screen and Glance find a
        // placed widget of this provider.
        shadowOf(widgets).addBoundWidget(WIDGET_ID, info);

        AttributeWidgetConfiguration screen = configure();
        // Nothing stored yet: one empty item is offered.
        await(() -> screen.uiState.configurations.size() == 1);
        // On a 320 dp screen each of the eight colours can be reached and chosen, for the icon and the text.
        AttributeConfigItem first = screen.uiState.configurations.get(0);
        // The colours the test expects in circle order. Each row has eight circles: the first
        // eight set the icon colour and the next eight set the text colour.
        List<String> palette = List.of("#FFFFFFFF", "#FF000000", "#FFF44336", "#FFFF9800", "#FFFFEB3B", "#FF4CAF50", "#FF2196F3", "#FF9C27B0");
        for (int i = 0; i < 16; i++) {
            chooseColour(screen, i);
            // For i = 10 the test taps circle 10 and expects palette entry 2 (10 % 8) as the text
            // colour, because i is at least 8.
            assertEquals(palette.get(i % 8), ColorFormat.toHex((Color) (i < 8 ? first.iconColor : first.textColor).getValue(), true));
        }
        Attribute light = attribute(screen, 2L);
        AttributeParameter room = light.getParameters().get(0);
        AttributeConfigItem create = screen.uiState.configurations.get(0);
        create.attribute.setValue(light);
        create.text.setValue("Kitchen light");
        // The later checks expect "Kitchen" as the preset name after reloading and "kitchen" in
        // the JSON of the created entry.
        create.parameters.add(new ParameterConfigItem(room.getId(), room.getName(), state("kitchen"), state("Kitchen"), room.getPresets(), true));
        // Adds a second, empty item, which becomes index 1 and is set up as an OPEN_UI item.
        screen.addEmptyAttribute();
        AttributeConfigItem open = screen.uiState.configurations.get(1);
        open.attribute.setValue(attribute(screen, 1L));
        open.type.setValue(WidgetType.OPEN_UI);
        open.text.setValue("Coffee");
        Thread save = new Thread(() -> AttributeWidgetConfiguration.configureWidget(screen));
        save.start();
        // The save runs on its own thread, and join() waits for it before the test waits for the
        // screen to finish.
        save.join();
        await(screen::isFinishing);
        // A finished save must return RESULT_OK to the launcher.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Opened again, the screen shows the stored items.
        AttributeWidgetConfiguration again = configure();
        // done signals that the stored items have been loaded into configurations.
        await(() -> again.uiState.done.getValue());
        List<AttributeConfigItem> loaded = again.uiState.configurations;
        assertEquals("Kitchen light", loaded.get(0).text.getValue());
        assertEquals("Kitchen", loaded.get(0).parameters.get(0).presetName.getValue());
        assertEquals(WidgetType.OPEN_UI, loaded.get(1).type.getValue());

        // Glance draws both items of the placed widget (composed off the main thread, shown on it).
        RemoteViews[] content = new RemoteViews[1];
        new Thread(() -> content[0] = GlanceContent.of(app, WIDGET_ID)).start();
        // awaitValue runs the main looper while it waits, so work that the composition posts there
        // can finish. apply then inflates the views inside a FrameLayout.
        View widget = awaitValue(() -> content[0]).apply(app, new FrameLayout(app));
        assertTrue(text(widget, "Coffee") != null);
        View item = text(widget, "Kitchen light");
        // The text view itself may carry no click handler, so the loop climbs to the nearest
        // ancestor that has one.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(AttributeWidgetCreate.class.getName(), tapped.getComponent().getClassName());
        // Counts the stub's entries before the tap, so exactly one new entry is expected.
        int before = stub.entries().size();
        // setup() runs the activity up to resumed, and that is when it sends the entry to the
        // stub.
        Robolectric.buildActivity(AttributeWidgetCreate.class, tapped).setup();
        await(() -> stub.entries().size() == before + 1);
        JsonObject entry = newest();
        assertEquals(2L, entry.getAsJsonObject("attribute").get("id").getAsLong());
        assertTrue(entry.toString(), entry.toString().contains("kitchen"));
    }

    @Test
    public void executionResponseItemWaitsForAndShowsTheResponse() throws Exception {
        AppController controller = AppInjectContext.Companion.getController();
        controller.refreshAll(false);
        // Stores a CREATE item with id "status" for widget 5 and attribute 3, using a separate
        // thread that is joined, so the row exists before the screen opens.
        Thread store = new Thread(() -> controller.database.widgetDao().insertConfiguration(
                new WidgetAttributeConfiguration("status", WIDGET_ID, 3L, "#FFFFFFFF", WidgetType.CREATE.getId(), 0, "Status", "#FFFFFFFF")));
        store.start();
        store.join();
        // The highest entry id before the screen opens. Only entries newer than this get an
        // answer.
        long last = newest().get("id").getAsLong();
        // Another client answers the execution while the server waits for an answer.
        Thread otherClient = new Thread(() -> {
            // Polls for up to 200 × 50 ms (about 10 s). On every pass it answers the newest entry
            // if that entry is newer, so the same entry can be answered more than once.
            for (int i = 0; i < 200; i++) {
                long id = newest().get("id").getAsLong();
                if (id > last) {
                    stub.respondToExecution(id, "all fine", 200);
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt during the sleep ends the other client's loop early.
                    return;
                }
            }
        });
        otherClient.start();

        AttributeWidgetCreate screen = Robolectric.buildActivity(AttributeWidgetCreate.class,
                new Intent(app, AttributeWidgetCreate.class).putExtra("widget_id", "status")).setup().get();
        await(() -> screen.submitState.response.getValue() != null);
        // Stops the other client once the answer has arrived.
        otherClient.interrupt();
        // The screen must still be in its waiting mode while it shows the answer.
        assertTrue(screen.submitState.waitingForResponse.getValue());
        assertEquals("all fine", screen.submitState.response.getValue().getResponse());
        await(() -> ScreenTexts.of(screen).contains("all fine"));
    }

    @Test
    public void anItemWhoseConfigurationIsGoneClosesItsScreen() throws Exception {
        // No configuration named "removed" is stored. Only create() runs, so the screen must
        // finish during its start-up.
        AttributeWidgetCreate screen = Robolectric.buildActivity(AttributeWidgetCreate.class,
                new Intent(app, AttributeWidgetCreate.class).putExtra("widget_id", "removed")).create().get();
        await(screen::isFinishing);
    }

    /** Scrolls the screen's index-th colour circle along its row until it shows whole, as a user would, and taps it. */
    private static void chooseColour(Activity screen, int index) {
        // The circle's full size, 24 dp converted to pixels. At density 2.0 that is 48 px, and a
        // circle counts as fully shown from 47.5 px up.
        float size = 24 * screen.getResources().getDisplayMetrics().density;
        SemanticsNode circle = circle(screen, index);
        // Makes up to 10 attempts while the circle is clipped. Each attempt scrolls every
        // scrollable ancestor 40 px to the right.
        for (int tries = 0; tries < 10 && circle.getBoundsInWindow().getWidth() < size - 0.5f; tries++) {
            for (SemanticsNode parent = circle.getParent(); parent != null; parent = parent.getParent()) {
                if (parent.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) {
                    parent.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(40f, 0f);
                }
            }
            // Fetches the node again because the scroll changes the layout and its bounds.
            circle = circle(screen, index);
        }
        // Fails if the circle is still clipped after ten scrolls, allowing half a pixel of
        // rounding.
        assertEquals("colour circle " + index, size, circle.getBoundsInWindow().getWidth(), 0.5f);
        circle.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // Runs the main looper so the click's state change is applied before the colour is read.
        ShadowLooper.idleMainLooper();
    }

    /** The index-th of the screen's 16 colour circles (clickable leaves without text or role), laid out anew. */
    private static SemanticsNode circle(Activity screen, int index) {
        ShadowLooper.idleMainLooper();
        RootForTest compose = ScreenTexts.root(screen.getWindow().getDecorView());
        // Idles and lays out again before reading the tree, so the bounds reflect the latest
        // scroll.
        compose.measureAndLayoutForTest();
        List<SemanticsNode> circles = new ArrayList<>();
        List<SemanticsNode> nodes = new ArrayList<>(List.of(compose.getSemanticsOwner().getUnmergedRootSemanticsNode()));
        // A breadth-first walk: children are appended to the list that the index loop is still
        // reading.
        for (int i = 0; i < nodes.size(); i++) {
            SemanticsNode node = nodes.get(i);
            SemanticsConfiguration config = node.getConfig();
            nodes.addAll(node.getChildren());
            // A circle is a clickable leaf with no role and no text. This leaves out buttons and
            // labelled items.
            if (node.getChildren().isEmpty() && config.contains(SemanticsActions.INSTANCE.getOnClick())
                    && !config.contains(SemanticsProperties.INSTANCE.getRole()) && !config.contains(SemanticsProperties.INSTANCE.getText())) {
                circles.add(node);
            }
        }
        // Exactly 16 circles are expected (two rows of eight), so a changed screen fails here
        // instead of returning a wrong circle.
        assertEquals(16, circles.size());
        return circles.get(index);
    }

    private JsonObject newest() {
        // The entry with the highest id counts as the newest. If the stub has no entries,
        // orElseThrow fails.
        return stub.entries().stream().max(Comparator.comparingLong(e -> e.get("id").getAsLong())).orElseThrow();
    }

    private AttributeWidgetConfiguration configure() {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET_ID);
        // setup() takes the screen to resumed. The stored items then load without further help,
        // and callers wait for them.
        return Robolectric.buildActivity(AttributeWidgetConfiguration.class, intent).setup().get();
    }

    private static Attribute attribute(AttributeWidgetConfiguration screen, long id) {
        // Throws if the screen's attribute list has no entry with this id.
        return screen.uiState.attributes.stream().filter(a -> a.getId() == id).findFirst().orElseThrow();
    }

    private static androidx.compose.runtime.MutableState<String> state(String value) {
        // Structural equality, so setting an equal string triggers no recomposition.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    private static View text(View view, String text) {
        // getText() returns a CharSequence, so contentEquals compares the characters. A
        // depth-first search returns the first match, or null if there is none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        awaitValue(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    private static <T> T awaitValue(Supplier<T> value) throws InterruptedException {
        // Makes 200 tries 50 ms apart, about 10 s. Before each check it runs the main looper so
        // queued UI work can change the value.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            T found = value.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
