package de.ixvirex.rpdb.android;

import androidx.room.Room;

import org.robolectric.RuntimeEnvironment;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.Database;
import stubs.server.StubServer;

/** The login the phone's SETTINGS message leaves behind, and the static holder's reset between tests. */
public final class TestLogin {
    private TestLogin() {
    }

    /** A configuration that points at the stand-in server with its key. */
    public static WearOsConfiguration configFor(StubServer stub) {
        WearOsConfiguration stored = new WearOsConfiguration();
        stored.setApiUrl(stub.apiUrl());
        stored.setApiKey(stub.apiKey());
        return stored;
    }

    /** Stores the configuration row as the app reads it at start. */
    public static void store(WearOsConfiguration stored) {
        Database db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), Database.class, "main-db").allowMainThreadQueries().build();
        db.getConfigDao().insert(stored);
        db.close();
    }

    /** The holder is static and outlives the test's application. */
    public static void forgetController() {
        AppInjectContext.currentController = null;
        AppInjectContext.instance = null;
        AppHolder.controller = null;
    }
}
