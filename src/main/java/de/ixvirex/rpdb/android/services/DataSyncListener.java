/*
 * Handles messages sent from the paired phone over the Wear OS data layer. Each message path is
 * matched to a MessageType, and the UTF-8 payload is handled by type. Settings JSON is stored and
 * applied to the config holders. Entry JSON is run through the entry executor. A log request reads
 * the log file and sends it back. A tile config replaces that tile's stored attributes and asks
 * the matching tile to refresh. Parse or storage failures in the settings, entry and tile branches
 * are logged and swallowed. An IOException while reading the log leaves the method unchecked.
 */
package de.ixvirex.rpdb.android.services;

import android.util.Log;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.gson.Gson;

import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.android.shared.models.TileAttribute;
import de.ixvirex.rpdb.android.shared.models.TileAttributeWrapper;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.Database;
import de.ixvirex.rpdb.android.tiles.AddTile1;
import de.ixvirex.rpdb.android.tiles.AddTile2;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.persistence.BaseDataProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

import app.core.MessageSender;
import androidx.wear.tiles.TileService;
import app.core.TileAttributeRepository;
import app.core.AppInjectContext;
import app.core.EntryExecutor;
import app.core.MessageType;
import app.core.ConfigRepository;
import app.core.RpdbConfigImpl;
import app.core.WearOsSettingsProvider;
import app.core.WearBaseService;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DataSyncListener extends WearableListenerService {


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only logs the shutdown; no other cleanup happens here.
        Log.d("RPdb-Logger", "Destroyed data sync listener");
    }

    @Override
    public final void onMessageReceived(MessageEvent messageEvent) {
        MessageType type = null;
        // Linear scan over all MessageType values; the first whose path equals the event path
        // wins, and no match leaves type null.
        for (MessageType element : MessageType.values()) {
            if (element.path.equals(messageEvent.getPath())) {
                type = element;
                break;
            }
        }
        Log.i("RPdb-Logger", "Received message from android with path " + messageEvent.getPath() + " and type " + (type != null ? type.name() : "Unknown"));
        String message =
                new String(messageEvent.getData(), StandardCharsets.UTF_8);
        // An unknown path is logged as Unknown above and then ignored.
        if (type == null) {
            return;
        }
        // A type without a case (the watch's own outgoing types) falls to default and does nothing.
        switch (type) {
            case SETTINGS -> {
                WearBaseService controller = AppInjectContext.Companion.getController();
                controller.getLogger().log("i", "Received update for settings");
                controller.getLogger().log("d", message);
                try {
                    WearOsConfiguration wearOsConfiguration =
                            new Gson().fromJson(message, WearOsConfiguration.class);
                    // The settings are stored first: configs with other ids are deleted by this
                    // config's id, then the new one is inserted.
                    ConfigRepository d = ((Database) controller.injector.resolve(Database.class, null, false, null)).getConfigDao();
                    long configId = wearOsConfiguration.getConfigId();
                    d.deleteOthers(configId);
                    d.insert(wearOsConfiguration);
                    ((RpdbConfigImpl) controller.injector.resolve(RpdbConfigImpl.class, null, false, null)).update(wearOsConfiguration);
                    WearOsSettingsProvider p = (WearOsSettingsProvider) controller.injector.resolve(WearOsSettingsProvider.class, null, false, null);
                    // The key comparison and the swap happen under the provider's lock, and the
                    // comparison runs before the assignment because the old key is lost
                    // afterwards; Objects.equals also treats two null keys as equal.
                    synchronized (p) {
                        boolean sameApiKey = Objects.equals(wearOsConfiguration.getApiKey(), p.configuration.getApiKey());
                        p.configuration = wearOsConfiguration;
                        if (!sameApiKey)
                            BaseDataProvider.authState = 99;
                    }
                } catch (Exception e) {
                    // Any failure, including malformed JSON or a null config field, is logged
                    // together with the raw payload, and the message is dropped.
                    controller.getLogger().log(e, "e", "Failed to convert message to user");
                    controller.getLogger().log("d", "Message: " + message);
                }
            }
            case ENTRY -> {
                try {
                    Entry entry =
                            new Gson().fromJson(message, Entry.class);
                    // applayDateTime is run on the parsed entry before it is handed to executeNow.
                    entry.applayDateTime();
                    ((EntryExecutor) AppController.module.taskerExecutor).executeNow(entry);
                } catch (Exception e2) {
                    // This branch fetches the controller with getControllerOrNull and checks it
                    // for null, so the failure goes unlogged when no controller exists.
                    WearBaseService controller2 = AppHolder.Companion.getControllerOrNull();
                    if (controller2 != null) {
                        controller2.getLogger().log(e2, "e", "Failed to convert message to entry (for tasker execution)");
                    }
                    WearBaseService controller3 = AppHolder.Companion.getControllerOrNull();
                    if (controller3 != null) {
                        controller3.getLogger().log("d", "Message: " + message);
                    }
                }
            }
            case LOG_REQUEST -> {
                WearBaseService controller4 = AppInjectContext.Companion.getController();
                MessageSender r = (MessageSender) controller4.injector.resolve(MessageSender.class, null, false, null);
                controller4.getLogger().log("i", "Received request to send log messages");
                // The whole log file is read into memory as UTF-8, 8192 chars at a time; read
                // returns -1 at end of file, which ends the loop.
                File logFile = controller4.getLogger().getLogFile();
                try {
                    InputStreamReader reader =
                            new InputStreamReader(new FileInputStream(logFile), StandardCharsets.UTF_8);
                    String logContent;
                    try {
                        StringWriter writer = new StringWriter();
                        char[] buffer = new char[8192];
                        for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                            writer.write(buffer, 0, read);
                        }
                        logContent = writer.toString();
                    } catch (Throwable e) {
                        try {
                            reader.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                    reader.close();
                    // The file is deleted only after send succeeds, so a failed send keeps the
                    // log on disk.
                    MessageType responseType = MessageType.LOG_RESPONSE;
                    // The second callback returns Unit and does nothing.
                    r.send(responseType, logContent, () -> {
                        logFile.delete();
                        return Unit.INSTANCE;
                    }, () -> Unit.INSTANCE);
                } catch (IOException e) {
                    // Read and open failures leave onMessageReceived unchecked instead of being
                    // logged like the other branches.
                    throw sneakyThrow(e);
                }
            }
            case TILE -> {
                WearBaseService controller5 = AppInjectContext.Companion.getController();
                controller5.getLogger().log("i", "Received update for tile");
                // Decodes the same payload bytes as message above.
                String msgText =
                        new String(messageEvent.getData(), StandardCharsets.UTF_8);
                try {
                    TileAttributeWrapper tileAttributeWrapper =
                            new Gson().fromJson(msgText, TileAttributeWrapper.class);
                    TileAttributeRepository d3 = ((Database) controller5.injector.resolve(Database.class, null, false, null)).getTileAttributeDao();
                    int tileId = tileAttributeWrapper.getTileId();
                    // Deleting by tile id before inserting replaces that tile's whole attribute
                    // set instead of merging into it.
                    d3.deleteByTile(tileId);
                    List<TileAttribute> attributes = tileAttributeWrapper.getAttributes();
                    d3.insertAll(attributes);
                    // Tile id 0 refreshes AddTile1 and id 1 refreshes AddTile2; for any other id
                    // the attributes are stored but no tile update is requested. The version
                    // counter is bumped before the update request.
                    if (tileAttributeWrapper.getTileId() == 0) {
                        AddTile1.Companion.getVersion().incrementAndGet();
                        TileService.getUpdater(this).requestUpdate(AddTile1.class);
                    } else if (tileAttributeWrapper.getTileId() == 1) {
                        AddTile2.Companion.getVersion().incrementAndGet();
                        TileService.getUpdater(this).requestUpdate(AddTile2.class);
                    }
                } catch (Exception e3) {
                    controller5.getLogger().log(e3, "e", "Failed to convert message to tile config");
                    controller5.getLogger().log("d", "Message: " + msgText);
                }
            }
            default -> {
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Empty holder with no members; its constructor only takes a DefaultConstructorMarker.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
