package de.ixvirex.rpdb.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.gms.wearable.MessageEvent;

import app.core.MessageType;

import de.ixvirex.rpdb.android.activities.ScreenTexts;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.services.DataSyncListener;
import de.ixvirex.rpdb.android.tiles.AddTile1;

import androidx.wear.protolayout.DeviceParametersBuilders;
import androidx.wear.tiles.RequestBuilders;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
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
 * for its tile and prints what its buttons open.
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
