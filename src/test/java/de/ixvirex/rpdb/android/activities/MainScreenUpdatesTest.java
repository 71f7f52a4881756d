/*
 * Checks that the main screen's entry list follows changes that reach the app: entries the app
 * creates, deletions pulled by checkForUpdates, and a time change pushed over the socket service.
 * start brings up the StubServer, stores the login (with a socket URL only when asked), launches
 * MainActivity, waits for the first load and runs one update check. The After method shuts the
 * server down and clears the static controller, so each test must call start first.
 */
package de.ixvirex.rpdb.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.services.WebSocketNotification;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.persistence.EntryStore;
import stubs.server.StubServer;

/** The main screen follows the app's own creates and the server's changes, each entry once. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenUpdatesTest {
    private StubServer stub;
    private AppController app;
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    @Before
    public void wakeCompose() throws Exception {
        ScreenTexts.wakeComposeDispatcher();
    }

    @After
    public void stop() throws Exception {
        stub.shutdown();
        TestLogin.forgetController();
    }

    private void start(boolean socket) throws Exception {
        stub = StubServer.start("list-key");
        WearOsConfiguration stored = TestLogin.configFor(stub);
        if (socket) {
            stored.setSocketUrl(stub.socketUrl());
        }
        TestLogin.store(stored);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // The controller is read from the static holder once the activity has been set up;
        // TestLogin.forgetController clears it after each test.
        app = AppInjectContext.Companion.getController();
        // The first load fills entryList off the main thread, so start polls until the list is
        // non-empty.
        await(() -> !main.entryList.isEmpty());
        // The first check only learns the server's version.
        app.syncTimes.checkForUpdates();
    }

    /**
     * Polls up to 500 times with 20 ms sleeps (about ten seconds), idling the main looper each
     * round so posted UI work runs; the final assert fails the test if the condition still does
     * not hold.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private List<Long> listed() {
        // Each list element is cast to Entry and its id collected, keeping the order of the list.
        return main.entryList.stream().map(e -> ((Entry) e).getId()).collect(Collectors.toList());
    }

    @Test
    public void aCreatedEntryIsListedOnceAfterTheUpdateThatBringsIt() throws Exception {
        start(false);
        Entry entry = new Entry();
        entry.setAttribute(app.attributeController.getProvider().findAttribute(1L));
        entry.setDateTime(LocalDateTime.now().plusHours(3).withNano(0));
        long id = app.container.createEntry(entry).getId();
        // The update brings the entry the app has already added.
        app.syncTimes.checkForUpdates();
        await(() -> listed().contains(id));
        // Counts how often the id occurs: the app has added the entry and the update brings it
        // again, and the list must hold it once.
        assertEquals(listed().toString(), 1, listed().stream().filter(i -> i == id).count());
    }

    @Test
    public void anUpdateThatDeletesEntriesFinishesWhileTheMainScreenListens() throws Exception {
        start(false);
        EntryStore store = app.container.getStore();
        stub.deleteEntry(3);
        // A change notification (as removeEntry's own thread sends it) holds the store while the
        // update takes the entry list and tells the listeners.
        Thread notification = new Thread(() -> {
            synchronized (store) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                store.runPendingActions();
            }
        });
        Thread update = new Thread(app.syncTimes::checkForUpdates);
        notification.start();
        // The 100 ms pause lets the notification thread take the store's lock before the update
        // thread starts, so the update meets a store that is held.
        Thread.sleep(100);
        update.start();
        // Each join waits at most ten seconds; a thread still alive afterwards means the two have
        // blocked each other, which the next assert reports.
        notification.join(10000);
        update.join(10000);
        assertFalse(notification.isAlive() || update.isAlive());
        assertFalse(listed().contains(3L));
    }

    @Test
    public void theListStillFollowsTheServerAfterAPauseWithoutStop() throws Exception {
        start(false);
        screen.pause().resume();
        stub.deleteEntry(3);
        app.syncTimes.checkForUpdates();
        await(() -> !listed().contains(3L));
    }

    @Test
    public void aPushedChangeOfAnEntrysTimeShowsAtOnce() throws Exception {
        start(true);
        // Starts the WebSocketNotification service with the START action; the server is then asked
        // to wait up to 5000 for one socket client to connect.
        Robolectric.buildService(WebSocketNotification.class, new Intent().setAction("START")).create().startCommand(0, 1);
        assertTrue(stub.awaitSocketClients(1, 5000));
        // Later, but still between its neighbours in the list.
        LocalDateTime later = app.container.getStore().findEntry(3L).getDateTime().plusMinutes(96);
        stub.updateEntry(3, later.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        // Waits until the pushed change has reached the store before the screen is read.
        await(() -> app.container.getStore().findEntry(3L).getDateTime().equals(later));
        Entry moved = app.container.getStore().findEntry(3L);
        // The row text is built as the list shows it: the entry's day of week, a space, then the
        // time as HH:mm.
        String row = moved.getDayOfWeek() + " " + DateTimeFormatter.ofPattern("HH:mm").format(moved.getDateTime());
        assertTrue(ScreenTexts.await(main, row).toString(), ScreenTexts.of(main).contains(row));
        // The pushed update's date is kept for the next pull.
        assertNotNull(app.syncTimes.versionDate);
    }
}
