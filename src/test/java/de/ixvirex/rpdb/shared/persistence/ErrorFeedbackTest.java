/*
 * Checks how failures surface when the app's controller talks to a StubServer under Robolectric: a
 * server error, an error body, a non-JSON 401, a lost network and a refused API key. Each test
 * builds its controller through start, which stores a configuration pointing at the stub, resets
 * BaseDataProvider's static authState and lastException, and gives the controller a started
 * activity. shown drains the main looper and reads the newest toast, and log reads the whole log
 * file. stop shuts the server down and drops the controller after each test.
 */
package de.ixvirex.rpdb.shared.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.Database;
import de.ixvirex.rpdb.shared.models.Entry;

import java.nio.file.Files;
import java.time.LocalDateTime;

import app.core.AppInjectContext;
import app.core.AuthType;
import app.core.DatabaseInfo;
import app.core.LocalizedStrings;
import app.core.Logger2;
import app.core.OfflineStore;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

import stubs.server.StubServer;

/** What went wrong reaches the message view of the current screen and the log file. */
@RunWith(RobolectricTestRunner.class)
public class ErrorFeedbackTest {
    /**
     * Created anew by start in each test, so stop shuts down the server of the test that just ran.
     */
    private StubServer stub;

    /**
     * The server accepts only "key", so any other apiKey makes it refuse the requests, while
     * offlineMode decides whether applied attributes are also written to the offline store.
     */
    private AppController start(String apiKey, boolean offlineMode) throws Exception {
        stub = StubServer.start("key");
        WearOsConfiguration stored = TestLogin.configFor(stub);
        stored.setApiKey(apiKey);
        stored.setOfflineMode(offlineMode);
        TestLogin.store(stored);
        // Both fields are static, so without this reset a lock or exception left by an earlier
        // test would carry over into this one.
        BaseDataProvider.authState = 99;
        BaseDataProvider.lastException = null;
        AppController controller = (AppController) AppInjectContext.Companion.getController();
        // The controller is told that a built and set-up activity has started, so the messages it
        // shows have a current screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        controller.onActivityStarted(screen, screen);
        return controller;
    }

    private static String shown() {
        // Toasts are posted to the main looper; idling it first runs that work, so the toast read
        // is the newest one.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String log() throws Exception {
        // The whole file is read each time, so a contains check also matches lines written earlier
        // in the same test.
        return new String(Files.readAllBytes(Logger2.instance().getLogFile().toPath()), "UTF-8");
    }

    @After
    public void stop() throws Exception {
        stub.shutdown();
        TestLogin.forgetController();
    }

    @Test
    public void serverErrorsAndErrorBodiesAreShown() throws Exception {
        AppController controller = start("key", false);
        // Fetching, setting the state as written and calling onDataLoaded prepare the controller
        // so attribute 1 can be found and set on the request.
        AttributeDataProvider attributes = controller.attributeController.getProvider();
        attributes.fetchAttributes(false);
        controller.attributeController.state = 4;
        controller.attributeController.onDataLoaded();
        Entry request = new Entry();
        request.setAttribute(attributes.findAttribute(1L));

        // An offset beyond a long makes the stand-in fail with 500: ServerErrorException.
        request.offset = "99999999999999999999";
        // A failed createEntry returns null instead of throwing; the error reaches the user only
        // as the toast and the log line checked next.
        assertNull(controller.container.createEntry(request));
        assertEquals(LocalizedStrings.get("unknown_serverError", false), shown());
        assertTrue(log().contains("An unknown error (500) occured"));

        // A 400 with an error body: ResponseException carries the server's message.
        request.offset = "soon";
        assertNull(controller.container.createEntry(request));
        // Unlike the 500 case, the toast here is the server's own message, not a localized string.
        assertEquals("Date not understood: soon", shown());

        // A 401 whose body is not an error response locks basic auth.
        try {
            // Called directly with an HTML body, it is expected to throw DatabaseInfo naming basic
            // auth, and fail() catches the case where nothing is thrown.
            attributes.handleErrorResponse(Response.error(401, ResponseBody.create("<html>", MediaType.get("text/html"))), "/attribute", null);
            fail();
        } catch (DatabaseInfo e) {
            assertEquals(AuthType.BASIC_AUTH, e.authType);
        }
        assertEquals(-1, BaseDataProvider.authState);
    }

    @Test
    public void withoutNetworkTheOfflineDataIsLoaded() throws Exception {
        // Offline mode is on, so applying the attributes also stores them, which gives syncNow
        // something to load once the network is gone.
        AppController controller = start("key", true);
        AttributeDataProvider attributes = controller.attributeController.getProvider();
        attributes.fetchAttributes(false);
        attributes.applyPendingAttributes();
        OfflineStore saved = new OfflineStore();
        // The store is written on another thread, so this polls up to 100 times at 20 ms, about
        // two seconds, reloading until attributesJson is set.
        for (int i = 0; i < 100 && saved.attributesJson == null; i++) {
            Thread.sleep(20);
            saved.load();
        }
        // With the in-memory list emptied, findAttribute below can succeed only from the offline
        // copy.
        attributes.attributes.clear();
        controller.attributeController.state = 1;

        // Both the server and Robolectric's default network go down, so syncNow sees no connection
        // and falls back to the offline data.
        stub.shutdown();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setDefaultNetworkActive(false);
        controller.syncNow(false);
        assertEquals(LocalizedStrings.get("noInternetConnectionLoadingOffline", false), shown());
        assertNotNull(attributes.findAttribute(1L));
        assertTrue(log().contains("Failed to load data because of no internet connection. Loading from offline"));

        try {
            // A direct fetch without network throws with the localized message and shows that same
            // text as a toast.
            attributes.fetchAttributes(false);
            fail();
        } catch (Exception e) {
            assertEquals(LocalizedStrings.get("noInternetConnection", false), e.getMessage());
        }
        assertEquals(LocalizedStrings.get("noInternetConnection", false), shown());
    }

    @Test
    public void theKeyLockEndsAfterSixMinutes() throws Exception {
        AppController controller = start("wrong", false);
        AttributeDataProvider attributes = controller.attributeController.getProvider();
        // lastAuthFailure is moved back 0, then 5, then 7 minutes: the first try fails at the
        // server, the second falls inside the six-minute lock and is refused without a request,
        // and the third is past it, so the lock is reset and the server is asked again.
        for (int minutes : new int[] {0, 5, 7}) {
            BaseDataProvider.lastAuthFailure = BaseDataProvider.lastAuthFailure.minusMinutes(minutes);
            int asked = stub.requests().size();
            try {
                attributes.fetchAttributes(false);
                fail();
            } catch (DatabaseInfo e) {
                assertEquals(AuthType.API_KEY, e.authType);
            }
            assertEquals("API key incorrect", shown());
            // The first try and the one after the lock ask the server; the one within it does not.
            assertEquals(minutes == 5 ? asked : asked + 1, stub.requests().size());
        }
        assertTrue(log().contains("Resetting lock for failed authentications"));
        // The third refusal records a fresh failure time, so lastAuthFailure lies within the last
        // minute.
        assertTrue(BaseDataProvider.lastAuthFailure.isAfter(LocalDateTime.now().minusMinutes(1)));
    }
}
