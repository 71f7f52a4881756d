/*
 * Checks that a data load started while there is no network waits on a connectivity callback and
 * runs once the network returns. The test logs in against a stub server, marks the default network
 * inactive, and starts MainActivity. It then finds the scheduler's NetworkCallbackAdapter (kind 0)
 * among the callbacks registered with the shadow ConnectivityManager. Planning the task again must
 * leave just one adapter. Calling onAvailable by hand must fill the main screen's list and
 * unregister the callback.
 */
package de.ixvirex.rpdb.android.shared.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.work.Configuration;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.core.NetworkCallbackAdapter;
import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import stubs.server.StubServer;

/** A task waiting for a network event (type 6) runs through the app's connectivity callback. */
@RunWith(RobolectricTestRunner.class)
public class NetworkEventTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer stub;

    @Before
    public void start() throws Exception {
        // The test WorkManager has to be in place before the app schedules anything.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().build());
        stub = StubServer.start("net-key");
    }

    @After
    public void stop() throws Exception {
        stub.shutdown();
        TestLogin.forgetController();
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // This polls up to 500 times at 20 ms, about 10 seconds, idling the main looper on each
        // round so that posted work runs. If the value is still null afterwards, assertNotNull
        // fails the test.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(value.get());
        return value.get();
    }

    /** The scheduler's own callback (kind 0) among the registered ones. */
    private NetworkCallbackAdapter schedulerCallback(ConnectivityManager cm) {
        // This returns the first adapter whose kind is 0, or null once none is registered; the
        // last assertion relies on that null.
        return (NetworkCallbackAdapter) shadowOf(cm).getNetworkCallbacks().stream()
                .filter(c -> c instanceof NetworkCallbackAdapter && ((NetworkCallbackAdapter) c).kind == 0)
                .findFirst().orElse(null);
    }

    @Test
    public void theDataLoadWaitingForTheNetworkRunsWhenItComesBack() throws Exception {
        WearOsConfiguration stored = TestLogin.configFor(stub);
        stored.setUseWebsocket(false);
        stored.setPullInterval(0);
        TestLogin.store(stored);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The network is saved while it is still active, so it can be handed to onAvailable later.
        Network network = cm.getActiveNetwork();
        shadowOf(cm).setDefaultNetworkActive(false);

        // Started without a network: the load waits for one, and the main screen stays empty.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NetworkCallbackAdapter callback = await(() -> schedulerCallback(cm));
        // The adapter's target is the scheduler that is waiting, and its type is 6.
        assertEquals(6, ((AndroidScheduler) callback.target).type);
        assertTrue(main.entryList.isEmpty());
        // Planned again while it waits: the earlier callback goes, so the load runs once.
        AndroidScheduler waiting = (AndroidScheduler) callback.target;
        // Planning type 6 again for the same task must unregister the earlier callback and
        // register a new one.
        waiting.schedule(6, waiting.task, 1000L, false);
        // Exactly one adapter is left; two would mean the load could run twice.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().stream().filter(c -> c instanceof NetworkCallbackAdapter).count());
        // The lookup is repeated because the callback found earlier has been unregistered.
        callback = schedulerCallback(cm);

        shadowOf(cm).setDefaultNetworkActive(true);
        // The callback is invoked directly, with the network saved before the outage.
        callback.onAvailable(network);
        // The wait ends once the main screen's list holds at least one entry.
        await(() -> main.entryList.isEmpty() ? null : main);
        // Loaded: the wait for the network ends.
        assertNull(schedulerCallback(cm));
    }
}
