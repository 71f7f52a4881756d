package de.ixvirex.rpdb.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.gms.wearable.MessageEvent;

import app.core.MessageType;

import com.google.gson.JsonObject;

import de.ixvirex.rpdb.android.activitys.tasker.AddTaskerActivity;
import de.ixvirex.rpdb.android.activitys.tasker.TaskerHost;

import de.ixvirex.rpdb.android.activities.ScreenTexts;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.services.DataSyncListener;
import de.ixvirex.rpdb.android.tiles.AddTile1;

import androidx.wear.protolayout.DeviceParametersBuilders;
import androidx.wear.tiles.RequestBuilders;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The README's start command: plays the host. Starts the stand-in server, lets Android (Robolectric)
 * create RPdb and the launcher, follows the screens it opens, prints their texts and saves a PNG
 * of the last one to target/start.png. With -Dstart.login=true the phone then sends its SETTINGS
 * message (the stand-in server's urls and key) to the data layer listener, and the not-logged-in
 * screen goes on to the main screen (target/start-main.png). With -Dstart.tile=true as well, the
 * phone then chooses attributes 1, 2 and 3 for tile 1 and the start, as the tile host, asks AddTile1
 * for its tile and prints what its buttons open. With -Dstart.tasker=true (and start.login) the start
 * plays Tasker (see tasker()).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start("stub-api-key");
        System.out.println("Server: " + server.apiUrl() + " socket " + server.socketUrl() + " key stub-api-key");
        try {
            Activity screen = show(Robolectric.buildActivity(MainActivity.class).setup().get());
            save(screen, "target/start.png");
            if (Boolean.getBoolean("start.login")) {
                String settings = "{\"configId\":1,\"apiUrl\":\"" + server.apiUrl() + "\",\"socketUrl\":\""
                        + server.socketUrl() + "\",\"apiKey\":\"stub-api-key\",\"userName\":\"watch\",\"pullInterval\":300}";
                System.out.println("Phone sends SETTINGS: " + settings);
                phone(MessageType.SETTINGS, settings);
                Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup();
                Activity main = show(screen);
                for (int i = 0; i < 100 && ScreenTexts.of(main).size() < 5; i++) {
                    Thread.sleep(50);
                    ShadowLooper.idleMainLooper();
                }
                System.out.println("Screen " + main.getClass().getSimpleName() + ": " + ScreenTexts.of(main));
                save(main, "target/start-main.png");
                if (Boolean.getBoolean("start.tile")) {
                    String tile = "{\"tileId\":0,\"attributes\":[{\"tile\":0,\"attribute\":1},{\"tile\":0,\"attribute\":2},{\"tile\":0,\"attribute\":3}]}";
                    System.out.println("Phone sends TILE: " + tile);
                    phone(MessageType.TILE, tile);
                    AddTile1 service = Robolectric.buildService(AddTile1.class).create().get();
                    RequestBuilders.TileRequest request = new RequestBuilders.TileRequest.Builder().setDeviceConfiguration(
                            new DeviceParametersBuilders.DeviceParameters.Builder().setScreenWidthDp(192).setScreenHeightDp(192).build()).build();
                    String layout = service.onTileRequest(request).get().getTileTimeline().getProto().toString();
                    Matcher button = Pattern.compile("class_name: \"([^\"]+)\"[\\s\\S]*?long_val \\{\\s*value: (-?\\d+)").matcher(layout);
                    while (button.find()) {
                        System.out.println("Tile 1 button opens " + button.group(1) + " with CREATE_ATTRIBUTE_ID " + button.group(2));
                    }
                }
                if (Boolean.getBoolean("start.tasker")) {
                    tasker(server);
                }
            }
        } finally {
            server.shutdown();
        }
    }

    /** Follows the activities a screen starts and prints what the last one shows. */
    static Activity show(Activity screen) {
        ShadowLooper.idleMainLooper();
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println(screen.getClass().getSimpleName() + " opens " + next.getComponent().getShortClassName());
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Screen " + screen.getClass().getSimpleName() + ": " + ScreenTexts.of(screen));
        return screen;
    }

    /**
     * Plays Tasker: sets up each action on its configuration screen, fires it through the library's
     * receiver and prints what Tasker gets back; then the phone has an entry executed, and Tasker asks
     * the "entry executed" event set up for Coffee and for Light.
     */
    static void tasker(StubServer server) throws Exception {
        int before = server.entries().size();
        fired("add", TaskerHost.configureAdd());
        System.out.println("  server has entry " + server.entries().get(before));
        AddTaskerActivity noAttribute = TaskerHost.open(AddTaskerActivity.class);
        TaskerHost.waitFor(() -> noAttribute.attributes.size() > 1);
        fired("add, no attribute chosen", TaskerHost.back(noAttribute));
        Intent addResponse = TaskerHost.configureAddResponse();
        int waiting = server.entries().size();
        Thread otherClient = new Thread(() -> {
            try {
                while (server.entries().size() == waiting) Thread.sleep(50);
                long id = server.entries().get(waiting).get("id").getAsLong();
                System.out.println("  other client answers execution " + id + ": all fine, 200");
                // The answer counts only once the server waits for it.
                while (true) {
                    server.respondToExecution(id, "all fine", 200);
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                // the action has its answer
            }
        });
        otherClient.start();
        fired("add with response", addResponse);
        otherClient.interrupt();
        fired("delete ids 1,2", TaskerHost.configureDeleteIds("1,2"));
        fired("delete relative, Coffee in the next 7200", TaskerHost.configureDeleteRelative("Coffee", "7200"));

        JsonObject entry = server.createEntry(1, "2030-01-01T10:00:00");
        System.out.println("Phone sends ENTRY to execute: " + entry);
        phone(MessageType.ENTRY, entry.toString());
        Intent query = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.twofortyfouram.locale.intent.action.REQUEST_QUERY".equals(i.getAction())).reduce((a, b) -> b).get();
        System.out.println("App broadcasts REQUEST_QUERY for " + query.getStringExtra("com.twofortyfouram.locale.intent.extra.ACTIVITY")
                + ", passing through " + TaskerHost.values(query.getBundleExtra("net.dinglisch.android.tasker.extras.PASS_THROUGH_DATA")));
        for (String attribute : new String[] {"Coffee", "Light"}) {
            int code = TaskerHost.query(TaskerHost.configureEvent(attribute), query);
            System.out.println("Tasker QUERY_CONDITION, event set up for " + attribute + ": "
                    + (code == 16 ? "satisfied" : code == 17 ? "unsatisfied" : "code " + code));
        }
    }

    /** Fires a configured action as Tasker does and prints the answer Tasker receives. */
    private static void fired(String action, Intent configured) throws Exception {
        Map<String, Object> input = TaskerHost.values(configured.getBundleExtra(TaskerHost.BUNDLE));
        input.keySet().removeIf(key -> key.startsWith("net.dinglisch"));
        System.out.println("Tasker set up '" + action + "': " + input);
        Intent answer = TaskerHost.fire(configured);
        System.out.println("Tasker FIRE_SETTING '" + action + "' -> result code " + answer.getIntExtra(TaskerHost.RESULT_CODE, 0)
                + ", variables " + TaskerHost.values(answer.getBundleExtra(TaskerHost.VARIABLES)));
    }

    /** The phone's message, delivered on a thread of its own as the data layer does. */
    static void phone(MessageType type, String data) throws Exception {
        DataSyncListener listener = Robolectric.buildService(DataSyncListener.class).create().get();
        MessageEvent event = new MessageEvent() {
            public int getRequestId() { return 0; }
            public String getPath() { return type.path; }
            public String getSourceNodeId() { return "phone"; }
            public byte[] getData() { return data.getBytes(StandardCharsets.UTF_8); }
        };
        Executors.newSingleThreadExecutor().submit(() -> listener.onMessageReceived(event)).get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void save(Activity screen, String file) throws Exception {
        View view = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
