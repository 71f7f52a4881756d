package de.ixvirex.rpdb.android.services;

import android.util.Log;

import com.google.gson.reflect.TypeToken;

import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.android.shared.models.TileAttribute;
import de.ixvirex.rpdb.android.shared.models.TileAttributeWrapper;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.ConfigDao;
import de.ixvirex.rpdb.android.shared.persistence.Database;
import de.ixvirex.rpdb.android.shared.persistence.TileAttributeDao;
import de.ixvirex.rpdb.android.tiles.AddTile1;
import de.ixvirex.rpdb.android.tiles.AddTile2;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.persistence.BaseDataProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.invoke.VarHandle;
import java.util.List;

import app.core.JsonCodec;
import app.core.ComposeUtils;
import app.core.MessageSender;
import androidx.wear.tiles.TileService;
import app.core.TileAttributeRepository;
import app.core.EnumEntryList;
import app.core.AppInjectContext;
import app.core.DefaultProvider;
import app.core.IndexIterator;
import app.core.WearMessage;
import app.core.MessageType;
import app.core.WearListenerService;
import app.core.DefaultArgsMarker;
import app.core.WorkSpecDaoQuery;
import app.core.QueryExecutor;
import app.core.CoroutineLauncher;
import app.core.SettingsStore;
import app.core.TransactionBlock;
import app.core.DispatchingLambda;
import app.core.MessageTypeSwitch;
import app.core.MessageCallback;
import app.core.TextEncoding;
import app.core.ConfigRepository;
import app.core.ConfigStatement;
import app.core.WearOsSettingsProvider;
import app.core.WearBaseService;

/**
 * Handles messages from the phone. The message path selects a MessageType; unknown paths are
 * logged and dropped.
 */
public final class DataSyncListener extends WearListenerService {


    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("RPdb-Logger", "Destroyed data sync listener");
    }

    @Override
    public final void onMessage(WearMessage messageEvent) {
        // Linear search by path; the first matching type wins, and type stays null if none match.
        EnumEntryList entries = MessageType.ENTRIES;
        IndexIterator iterator = new IndexIterator(entries);
        MessageType type = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object element = iterator.next();
            if (((MessageType) element).path.equals(messageEvent.path)) {
                type = (MessageType) element;
                break;
            }
        }
        Log.i("RPdb-Logger", "Received message from android with path " + messageEvent.path + " and type " + (type != null ? type.name() : "Unknown"));
        String message =
                new String(messageEvent.data, TextEncoding.charset);
        if (type == null) {
            return;
        }
        // Ordinals are mapped through ORDINAL_MAP; any value without a case falls to default and
        // does nothing.
        switch (MessageTypeSwitch.ORDINAL_MAP[type.ordinal()]) {
            case 1 -> {
                WearBaseService controller = AppInjectContext.Companion.getController();
                controller.getLogger().log("i", "Received update for settings");
                controller.getLogger().log("d", message);
                // The delete removes rows whose configId differs from the incoming one, then the
                // insert writes the new configuration. If a later step throws, nothing here undoes
                // the earlier ones.
                try {
                    WearOsConfiguration wearOsConfiguration =
                            (WearOsConfiguration) new JsonCodec().fromJson(message, new TypeToken<>(WearOsConfiguration.class));
                    ConfigRepository d = ((Database) controller.injector.resolve(Database.class, null, false, null)).getConfigDao();
                    long configId = wearOsConfiguration.getConfigId();
                    ConfigDao d2 = (ConfigDao) d;
                    QueryExecutor db = d2.database;
                    ConfigStatement deleteStatement = new ConfigStatement(0);
                    deleteStatement.sql = "DELETE FROM configuration_wearos WHERE configId <> ?";
                    deleteStatement.arg = configId;
                    // The fence orders the sql and arg writes before the statement is handed to
                    // the executor.
                    VarHandle.storeStoreFence();
                    CoroutineLauncher.execute(db, false, true, deleteStatement);
                    QueryExecutor db1 = d2.database;
                    TransactionBlock insertBlock = new TransactionBlock(8);
                    insertBlock.dao = d2;
                    insertBlock.value = wearOsConfiguration;
                    VarHandle.storeStoreFence();
                    CoroutineLauncher.execute(db1, false, true, insertBlock);
                    ((SettingsStore) controller.injector.resolve(SettingsStore.class, null, false, null)).update(wearOsConfiguration);
                    WearOsSettingsProvider p = (WearOsSettingsProvider) controller.injector.resolve(WearOsSettingsProvider.class, null, false, null);
                    // The old API key must be read before the configuration is replaced. authState
                    // is set only when the key changed; an equal key leaves it untouched.
                    synchronized (p) {
                        boolean sameApiKey = ComposeUtils.areEqual(wearOsConfiguration.getApiKey(), p.configuration.getApiKey());
                        p.configuration = wearOsConfiguration;
                        if (!sameApiKey)
                            BaseDataProvider.authState = 99;
                    }
                } catch (Exception e) {
                    controller.getLogger().logError(e, "e", "Failed to convert message to user");
                    controller.getLogger().log("d", "Message: " + message);
                }
            }
            case 2 -> {
                try {
                    Entry entry =
                            (Entry) new JsonCodec().fromJson(message, new TypeToken<>(Entry.class));
                    AppController.module.taskerExecutor.getClass();
                } catch (Exception e2) {
                    // getControllerOrNull can return null here, and then the failure is not logged
                    // at all.
                    WearBaseService controller2 = AppHolder.Companion.getControllerOrNull();
                    if (controller2 != null) {
                        controller2.getLogger().logError(e2, "e", "Failed to convert message to entry (for tasker execution)");
                    }
                    WearBaseService controller3 = AppHolder.Companion.getControllerOrNull();
                    if (controller3 != null) {
                        controller3.getLogger().log("d", "Message: " + message);
                    }
                }
            }
            case 3 -> {
                WearBaseService controller4 = AppInjectContext.Companion.getController();
                MessageSender r = (MessageSender) controller4.injector.resolve(MessageSender.class, null, false, null);
                controller4.getLogger().log("i", "Received request to send log messages");
                File logFile = controller4.getLogger().getLogFile();
                try {
                    // Reads the whole log in 8192-character chunks. If reading fails, the reader
                    // is closed with the original error attached and that error is rethrown.
                    InputStreamReader reader =
                            new InputStreamReader(new FileInputStream(logFile), TextEncoding.charset);
                    String logContent;
                    try {
                        StringWriter writer = new StringWriter();
                        char[] buffer = new char[8192];
                        for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                            writer.write(buffer, 0, read);
                        }
                        logContent = writer.toString();
                    } catch (Throwable e) {
                        ComposeUtils.closeSuppressed(reader, e);
                        throw e;
                    }
                    reader.close();
                    // The file is deleted after a full read and close, but before send runs, so
                    // from then on the content lives only in logContent.
                    logFile.delete();
                    MessageType responseType = MessageType.LOG_RESPONSE;
                    r.send(responseType, logContent, new MessageCallback(14), new DefaultProvider(6));
                } catch (IOException e) {
                    // An IOException leaves onMessage unchecked instead of being logged like the
                    // other cases.
                    throw sneakyThrow(e);
                }
            }
            case 4 -> {
                WearBaseService controller5 = AppInjectContext.Companion.getController();
                controller5.getLogger().log("i", "Received update for tile");
                // Decoded again with the same charset, so the text equals message.
                String msgText =
                        new String(messageEvent.data, TextEncoding.charset);
                try {
                    TileAttributeWrapper tileAttributeWrapper =
                            (TileAttributeWrapper) new JsonCodec().fromJson(msgText, new TypeToken<>(TileAttributeWrapper.class));
                    TileAttributeRepository d3 = ((Database) controller5.injector.resolve(Database.class, null, false, null)).getTileAttributeDao();
                    int tileId = tileAttributeWrapper.getTileId();
                    TileAttributeDao tileAttributeDao1 = (TileAttributeDao) d3;
                    QueryExecutor db2 = tileAttributeDao1.database;
                    WorkSpecDaoQuery deleteQuery = new WorkSpecDaoQuery(1);
                    deleteQuery.sql = "DELETE FROM tile_attribute WHERE tile = ?";
                    deleteQuery.arg = tileId;
                    VarHandle.storeStoreFence();
                    // All attributes of this tile are deleted before the new list is inserted; an
                    // empty list leaves the tile with none.
                    CoroutineLauncher.execute(db2, false, true, deleteQuery);
                    List<TileAttribute> attributes = tileAttributeWrapper.getAttributes();

                    TileAttributeDao tileAttributeDao2 = (TileAttributeDao) d3;
                    QueryExecutor db3 = tileAttributeDao2.database;
                    DispatchingLambda insertBlock = new DispatchingLambda(19);
                    insertBlock.dao = tileAttributeDao2;
                    insertBlock.value = attributes;
                    VarHandle.storeStoreFence();
                    CoroutineLauncher.execute(db3, false, true, insertBlock);
                    // Tile id 0 refreshes AddTile1 and 1 refreshes AddTile2, each after its
                    // version is bumped. Other ids store attributes but trigger no refresh.
                    if (tileAttributeWrapper.getTileId() == 0) {
                        AddTile1.Companion.getVersion().incrementAndGet();
                        TileService.getUpdater(this).requestUpdate(AddTile1.class);
                    } else if (tileAttributeWrapper.getTileId() == 1) {
                        AddTile2.Companion.getVersion().incrementAndGet();
                        TileService.getUpdater(this).requestUpdate(AddTile2.class);
                    }
                } catch (Exception e3) {
                    controller5.getLogger().logError(e3, "e", "Failed to convert message to tile config");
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

    public static final class Companion {
        public Companion(DefaultArgsMarker marker) {}
    }
}
