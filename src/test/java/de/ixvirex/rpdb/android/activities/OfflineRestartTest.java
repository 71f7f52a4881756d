/*
 * Checks that in offline mode the entries of a load survive a restart once the server is gone. The
 * first MainActivity loads from the StubServer; then the server is shut down and the static
 * controller cleared, so a second MainActivity starts without the first one's controller and must
 * still list the entries.
 */
package de.ixvirex.rpdb.android.activities;

import static org.junit.Assert.assertTrue;

import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineRestartTest {
    @Before
    public void wakeCompose() throws Exception {
        ScreenTexts.wakeComposeDispatcher();
    }

    @After
    public void stop() {
        // The server is a local variable that the test shuts down itself, so the After method only
        // clears the static controller.
        TestLogin.forgetController();
    }

    /** In offline mode, a restart without the server shows the entries of the last load. */
    @Test
    public void withoutTheServerARestartShowsTheOfflineEntries() throws Exception {
        StubServer stub = StubServer.start("offline-key");
        WearOsConfiguration stored = TestLogin.configFor(stub);
        stored.setUserName("watch user");
        stored.setOfflineMode(true);
        TestLogin.store(stored);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> texts = ScreenTexts.await(main, "Status check");
        assertTrue(texts.toString(), texts.contains("Status check"));

        stub.shutdown();
        // Clearing the static holder makes the second build start without the controller of the
        // first run.
        TestLogin.forgetController();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        texts = ScreenTexts.await(restarted, "Status check");
        assertTrue(texts.toString(), texts.containsAll(List.of("Status check", "1. K | 2. 60")));
    }
}
