/*
 * Base class for the entry-screen tests. Before each test it starts a StubServer and stores a
 * login for it, including the socket URL. It also starts WorkManager if needed and requires
 * AppController.refreshAll to succeed. After each test the server is shut down and the controller
 * forgotten. Subclasses poll with await, which pumps the main looper, and play a launched child
 * screen with answer, which returns the child's result to the caller. serverEntry reads the newest
 * server entry of an attribute.
 */
package de.ixvirex.rpdb.android.activities.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;

import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.activities.ScreenTexts;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.shared.models.Entry;

import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.AppInjectContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Logs the app in against the stand-in server and drives the entry screens through their intents and results. */
public abstract class DetailsScreens {
    protected StubServer stub;
    protected AppController app;

    @Before
    public void logIn() throws Exception {
        stub = StubServer.start("key");
        WearOsConfiguration stored = TestLogin.configFor(stub);
        stored.setSocketUrl(stub.socketUrl());
        TestLogin.store(stored);
        // Android starts WorkManager at process start (Robolectric does not).
        if (!WorkManager.isInitialized()) {
            // The isInitialized check matters because WorkManager.initialize throws when called a
            // second time in one process.
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        app = AppInjectContext.Companion.getController();
        // Every test depends on this load; a failed refresh stops the test here.
        assertTrue(app.refreshAll(false));
    }

    @After
    public void stop() throws Exception {
        stub.shutdown();
        TestLogin.forgetController();
    }

    /** Runs what the main looper has due. */
    protected static void settle() {
        // idleMainLooper advances the looper clock by 50 ms and runs what falls due, so short
        // delayed posts also fire.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 600 rounds, each 50 ms of looper time plus 20 ms of real sleep, so the final
        // assert fails after roughly 12 s of wall time.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            settle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the screen the activity launched for a result, clicks through it and hands its result back. */
    protected static <T extends Activity> void answer(Activity caller, Class<T> screen, String... clicks) {
        // Takes the caller's next start for a result; if nothing was launched, launched is null
        // and the next line throws.
        ShadowActivity.IntentForResult launched = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), launched.intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, launched.intent).setup().get();
        for (String click : clicks) {
            // A step such as ">+1,OK,OK" is nested: the DateAbsoluteSelection this screen launched
            // is answered by clicking +1, OK and OK there, with this screen as the caller.
            if (click.startsWith(">")) {
                answer(opened, DateAbsoluteSelection.class, click.substring(1).split(","));
            } else {
                // The message lists the screen's texts, so a missing button shows what was on
                // screen instead.
                assertTrue(click + " on " + ScreenTexts.of(opened), ScreenTexts.of(opened).contains(click));
                ScreenTexts.click(opened, click);
            }
            settle();
        }
        // The child must have finished after the last click, or it has no result to hand back.
        assertTrue(opened.isFinishing());
        // The launching intent, the child's result code and its result intent go back to the
        // caller as onActivityResult would deliver them.
        shadowOf(caller).receiveResult(launched.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        settle();
    }

    protected JsonObject serverEntry(long attributeId) {
        // reduce keeps the last match, so this returns the latest entry in the server's list order
        // for the attribute, or null when there is none.
        return stub.entries().stream().filter(e -> e.getAsJsonObject("attribute").get("id").getAsLong() == attributeId)
                .reduce((first, second) -> second).orElse(null);
    }

}
