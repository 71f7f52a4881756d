/*
 * Each test starts a StubServer that accepts the key "key", stores a configuration pointing at it,
 * and takes the AttributeDataProvider of the controller that AppInjectContext builds from it. The
 * tests then call the app's providers, stores and the Retrofit APIs from ApiClientFactory, and
 * compare the answers with what the server holds: its entries, attributes, executed ids and
 * recorded requests. start resets the static authState and lastException of BaseDataProvider, and
 * stop shuts the server down and drops the controller, so no test inherits an earlier login or
 * lock.
 */
package de.ixvirex.rpdb.shared.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;

import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.Database;
import de.ixvirex.rpdb.shared.api.response.BulkResponse;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.Update;

import java.util.List;
import java.util.Map;

import app.core.ApiClientFactory;
import app.core.AppInjectContext;
import app.core.AuthType;
import app.core.DatabaseInfo;
import app.core.EntryController;
import app.core.LocalizedStrings;
import app.core.OfflineStore;
import app.core.UpdateApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The server calls of the app, through the controller's providers and ApiClientFactory, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private StubServer stub;

    /** The controller as the app builds it from a stored configuration that points at the stub. */
    private AttributeDataProvider start(String apiKey) throws Exception {
        return start(apiKey, false);
    }

    /**
     * The server always expects "key"; passing another apiKey makes every request fail
     * authentication.
     */
    private AttributeDataProvider start(String apiKey, boolean offlineMode) throws Exception {
        stub = StubServer.start("key");
        WearOsConfiguration stored = TestLogin.configFor(stub);
        stored.setApiKey(apiKey);
        stored.setOfflineMode(offlineMode);
        TestLogin.store(stored);
        // Static fields shared by all providers; reset so a lock from an earlier test does not
        // block this one.
        BaseDataProvider.authState = 99;
        BaseDataProvider.lastException = null;
        AppController controller = AppInjectContext.Companion.getController();
        return controller.attributeController.getProvider();
    }

    @After
    public void stop() throws Exception {
        stub.shutdown();
        TestLogin.forgetController();
    }

    @Test
    public void attributesEntriesAndUpdatesComeFromTheServer() throws Exception {
        AttributeDataProvider attributes = start("key");
        attributes.fetchAttributes(false);
        // fetchAttributes fills pendingAttributes, not the applied list, so the check reads the
        // pending one.
        assertEquals("Coffee", attributes.pendingAttributes.get(0).getName());

        ApiClientFactory api = attributes.apiClient;
        // This call answers with a raw body, so the JSON is parsed with Gson to get the new
        // entry's id.
        String created = api.getTimedEntryApi(30).createEntry(1L, null, "now", null, null, null, Map.of(), null)
                .execute().body().string();
        Long id = new Gson().fromJson(created, Entry.class).getId();
        assertEquals("Entry deleted", api.getEntryApi().deleteEntry(id).execute().body().getMessage().getClient());

        UpdateApi updates = api.getUpdateApi();
        // The first update's version is passed back: with nothing new the server answers 204, and
        // after stub.createEntry the next update lists exactly one created entry.
        Update first = updates.getUpdate(-1L, null).execute().body();
        assertEquals(204, updates.getUpdate(first.getVersion(), null).execute().code());
        stub.createEntry(1, "2026-01-01T10:00:00");
        Update next = updates.getUpdate(first.getVersion(), null).execute().body();
        assertEquals(1, next.getEntries().getCreated().size());
    }

    @Test
    public void entriesAreLoadedCreatedAndBulkDeleted() throws Exception {
        AttributeDataProvider attributes = start("key");
        AppController controller = AppInjectContext.Companion.getController();
        attributes.fetchAttributes(false);
        controller.attributeController.state = 4;
        controller.attributeController.onDataLoaded();
        EntryController entries = controller.container;
        // Id 77 is put into the executed tracker before loading, and executedIds below shows that
        // loading and committing passed it on to the server.
        entries.getStore().executedTracker.entriesExecutedEA.add(77L);
        entries.loadEntries(true);
        entries.commitState();
        // The server lists all but the seed's Coffee of two hours ago, which is past.
        assertEquals(stub.entries().size() - 1, entries.getStore().entries.size());
        assertTrue(stub.executedIds().contains(77L));

        Entry request = new Entry();
        request.setAttribute(attributes.findAttribute(1L));
        request.offset = "now";
        // createEntry returns the entry as the server stored it, and its id must then be found in
        // the local store.
        Entry created = entries.createEntry(request);
        assertNotNull(entries.getStore().findEntry(created.getId()));
        // Sent again unchanged, the server answers 204.
        assertEquals(LocalizedStrings.get("entry_alreadyUpToDate", false),
                entries.getStore().editEntry(created).message.getClient());

        // Profiles come through the scheduler's provider; after syncing, the list holds at least
        // one profile from the server.
        ProfileStore profiles = controller.scheduler.getProvider();
        profiles.syncProfiles();
        assertFalse(profiles.getProfiles().isEmpty());

        // One unknown id: the server answers 400 with the single results.
        BulkResponse deleted = entries.getStore().bulkDelete(List.of(created.getId(), 999999L));
        // Of the two ids, the created entry is deleted and the unknown one counts as the single
        // error.
        assertEquals(1, deleted.getOverview().getSucessful());
        assertEquals(1, deleted.getOverview().getErrors());
    }

    @Test
    public void offlineModeKeepsTheAttributesForTheNextStart() throws Exception {
        // Offline mode is on, so applying the attributes also writes them to the offline store.
        AttributeDataProvider attributes = start("key", true);
        attributes.fetchAttributes(false);
        // In offline mode the applied attributes are stored on a background thread.
        attributes.applyPendingAttributes();
        OfflineStore saved = new OfflineStore();
        // Polls up to 100 times at 20 ms, about two seconds, reloading until the background write
        // has set attributesJson.
        for (int i = 0; i < 100 && saved.attributesJson == null; i++) {
            Thread.sleep(20);
            saved.load();
        }
        assertNotNull(saved.attributesJson);
        // loadOffline reads the stored JSON back into pendingAttributes, whose size must match all
        // attributes the stub holds.
        assertTrue(attributes.loadOffline());
        assertEquals(stub.attributes().size(), attributes.pendingAttributes.size());
    }

    @Test
    public void aRefusedApiKeyLocksFurtherRequests() throws Exception {
        AttributeDataProvider attributes = start("wrong");
        // asked is taken before each attempt, so after the loop it holds the count from before the
        // second try.
        int asked = 0;
        for (int i = 0; i < 2; i++) {
            asked = stub.requests().size();
            try {
                attributes.fetchAttributes(false);
                fail();
            } catch (DatabaseInfo e) {
                assertEquals(AuthType.API_KEY, e.authType);
            }
        }
        // A refused API key leaves authState at 0, while the basic-auth case in ErrorFeedbackTest
        // leaves it at -1.
        assertEquals(0, BaseDataProvider.authState);
        // Within the lock the second attempt does not ask the server.
        assertEquals(asked, stub.requests().size());
    }
}
