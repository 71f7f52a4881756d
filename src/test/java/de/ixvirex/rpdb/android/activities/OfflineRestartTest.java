package de.ixvirex.rpdb.android.activities;

import static org.junit.Assert.assertTrue;

import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineRestartTest {
    @Before
    public void wakeCompose() throws Exception {
        ScreenTexts.wakeComposeDispatcher();
    }

    @After
    public void stop() {
        resetController();
    }

    private static void resetController() {
        TestLogin.forgetController();
    }

    private static List<String> awaitText(MainActivity main, String text) throws InterruptedException {
        List<String> texts = ScreenTexts.of(main);
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            texts = ScreenTexts.of(main);
        }
        return texts;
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
        List<String> texts = awaitText(main, "Status check");
        assertTrue(texts.toString(), texts.contains("Status check"));

        stub.shutdown();
        resetController();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        texts = awaitText(restarted, "Status check");
        assertTrue(texts.toString(), texts.containsAll(List.of("Status check", "1. K | 2. 60")));
    }
}
