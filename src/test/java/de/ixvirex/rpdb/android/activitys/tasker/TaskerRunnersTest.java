package de.ixvirex.rpdb.android.activitys.tasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import com.google.gson.JsonObject;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfo;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfos;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResult;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultSucess;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.Database;

import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The Tasker actions' runners, fed as Tasker's fire intent feeds them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TaskerRunnersTest {
    private StubServer server;
    private Context context;

    @Before
    public void logIn() throws Exception {
        server = StubServer.start("tasker-key");
        context = RuntimeEnvironment.getApplication();
        WearOsConfiguration stored = new WearOsConfiguration();
        stored.setApiUrl(server.apiUrl());
        stored.setApiKey(server.apiKey());
        Database db = Room.databaseBuilder(context, Database.class, "main-db").allowMainThreadQueries().build();
        db.getConfigDao().insert(stored);
        db.close();
        AppInjectContext.Companion.getController().syncNow(false);
    }

    @After
    public void forgetController() throws Exception {
        server.shutdown();
        AppInjectContext.currentController = null;
        AppInjectContext.instance = null;
        AppHolder.controller = null;
    }

    /** The dynamic values a configuration screen stores: key, value, key, value, ... */
    private static <T> TaskerInput<T> input(T regular, String... keyValues) {
        TaskerInputInfos infos = new TaskerInputInfos();
        for (int i = 0; i < keyValues.length; i += 2) {
            infos.add(new TaskerInputInfo(keyValues[i], keyValues[i], null, false, keyValues[i + 1], i));
        }
        return new TaskerInput<>(regular, infos);
    }

    @Test
    public void addCreatesTheEntryOnTheServer() {
        int before = server.entries().size();

        TaskerPluginResult result = new AddTaskerRunner().run(context,
                input(new GetAddInput(false, false), "attribute", "Coffee", "date", "2027-01-02T10:00:00", "parameter1", "strong"));

        assertTrue(result.getSuccess());
        assertEquals(before + 1, server.entries().size());
        JsonObject created = server.entries().get(before);
        assertEquals(1L, created.getAsJsonObject("attribute").get("id").getAsLong());
    }

    @Test
    public void addWithAnEmptyAttributeGivesTheErrorResult() {
        int before = server.entries().size();

        TaskerPluginResult result = new AddTaskerRunner().run(context,
                input(new GetAddInput(false, false), "attribute", "", "date", "2027-01-02T10:00:00"));

        assertFalse(result.getSuccess());
        assertEquals(before, server.entries().size());
    }

    @Test
    public void deleteByIdsCountsTheIds() {
        TaskerPluginResult result = new DeleteTaskerRunner().run(context,
                input(new GetDeleteInput("ids"), "attribute", "*", "ids", "1,2"));

        assertEquals("2", ((GetDeleteOutput) ((TaskerPluginResultSucess) result).getRegular()).getCount());
        assertTrue(server.entries().stream().noneMatch(e -> e.get("id").getAsLong() <= 2));
    }

    @Test
    public void deleteRelativeHasTheServerDeleteTheAttributesEntriesInTheSpan() {
        TaskerPluginResult result = new DeleteTaskerRunner().run(context,
                input(new GetDeleteInput("relative"), "attribute", "Coffee", "next", "2h", "offset", "0"));

        // Seeded Coffee entries: 1 two hours ago, 3 in an hour.
        assertEquals("1", ((GetDeleteOutput) ((TaskerPluginResultSucess) result).getRegular()).getCount());
        assertTrue(server.entries().stream().noneMatch(e -> e.get("id").getAsLong() == 3));
        assertTrue(server.entries().stream().anyMatch(e -> e.get("id").getAsLong() == 1));
    }

    @Test
    public void addWithResponseGivesTheOtherClientsAnswer() throws Exception {
        int before = server.entries().size();
        CompletableFuture<TaskerPluginResult> running = CompletableFuture.supplyAsync(() -> new AddResponseTaskerRunner().run(context,
                input(new GetAddResponseInput(), "attribute", "Status check", "timeout", "10")));
        for (int i = 0; i < 100 && server.entries().size() == before; i++) {
            Thread.sleep(50);
        }
        long id = server.entries().get(before).get("id").getAsLong();
        // The answer counts only once the server waits for it, which may come after the entry.
        for (int i = 0; i < 100 && !running.isDone(); i++) {
            server.respondToExecution(id, "all fine", 200);
            Thread.sleep(100);
        }

        GetAddResponseOutput output = (GetAddResponseOutput) ((TaskerPluginResultSucess) running.get()).getRegular();
        assertEquals("all fine", output.getResponse());
        assertEquals(Integer.valueOf(200), output.getResponseCode());
    }
}
