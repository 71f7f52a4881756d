/*
 * Exercises the Room Database built under the file name "main-db", allowing queries on the test
 * thread. Tests cover the configuration DAO (insert, latest, deleteOthers, update), tile
 * attributes kept per tile, and widget configurations whose parameters go along when they are
 * replaced or deleted. One test swaps the file for a hand-written version 1 database and reopens
 * it through open(), checking that the migration keeps the old row and adds the new columns and
 * tables. close() shuts whichever instance open() last built.
 */
package de.ixvirex.rpdb.android.shared.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import de.ixvirex.rpdb.android.shared.models.TileAttribute;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.models.WidgetAttributeConfiguration;
import de.ixvirex.rpdb.android.shared.models.WidgetParameter;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ConfigRepository;
import app.core.TileAttributeRepository;
import app.core.WidgetParameterRepository;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private Database database;

    @Before
    public void open() {
        // Every test uses the same file name, so the migration test can put its own old file in
        // place and then open it.
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), Database.class, "main-db")
                .allowMainThreadQueries().build();
    }

    @Test
    public void aVersion1DatabaseIsMigratedAndKeepsItsConfiguration() {
        // The file is closed and deleted before a version 1 file is written in its place.
        database.close();
        Application context = RuntimeEnvironment.getApplication();
        context.deleteDatabase("main-db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("main-db"), null);
        // This is the version 1 table: it has no userName column.
        old.execSQL("CREATE TABLE `configuration_wearos` (`configId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiUrl` TEXT, `socketUrl` TEXT, `apiBasicAuthUser` TEXT, `apiBasicAuthPassword` TEXT, `debug` INTEGER NOT NULL, `showAttributeIcons` INTEGER NOT NULL, `searchForUpdates` INTEGER NOT NULL, `useWebsocket` INTEGER NOT NULL, `useWebsocketInApp` INTEGER NOT NULL, `pullInterval` INTEGER NOT NULL, `offlineMode` INTEGER NOT NULL, `apiKey` TEXT, `apiKeyId` INTEGER, `lastSelectedProfile` INTEGER NOT NULL)");
        old.execSQL("INSERT INTO configuration_wearos VALUES (4, 'http://h/', NULL, NULL, NULL, 1, 1, 1, 0, 0, 15, 0, 'k', 2, 9)");
        // Version 1 makes Room migrate this file when it is next opened.
        old.setVersion(1);
        old.close();

        // The reopen runs the migration. The instance it builds is the one the @After method
        // closes.
        open();
        WearOsConfiguration migrated = database.getConfigDao().latest();
        assertEquals("http://h/", migrated.getApiUrl());
        // After the migration the added userName column reads "" for the old row, not null.
        assertEquals("", migrated.getUserName());
        assertEquals(9, migrated.getLastSelectedProfile());
        // The tile attribute table exists after the migration; querying it succeeds and returns an
        // empty list.
        assertTrue(database.getTileAttributeDao().getByTile(0).isEmpty());
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void settingsFromThePhoneReplaceTheStoredConfiguration() {
        ConfigRepository dao = database.getConfigDao();
        assertNull(dao.latest());
        WearOsConfiguration first = new WearOsConfiguration();
        first.setApiUrl("http://old/");
        dao.insert(first);
        dao.insert(new WearOsConfiguration());
        // The two inserts get ids 1 and 2, and latest returns the second.
        assertEquals(2, dao.latest().getConfigId());

        // What a SETTINGS message does: keep only the incoming id, then write the configuration.
        WearOsConfiguration incoming = new WearOsConfiguration(1, "http://new/", null, null, null, false, true, true,
                false, false, 30, false, "anna", "key", 7L, -1L, true, false, true);
        dao.deleteOthers(incoming.getConfigId());
        dao.insert(incoming);
        assertEquals(incoming, dao.latest());

        incoming.setLastSelectedProfile(3);
        dao.update(incoming);
        WearOsConfiguration stored = dao.latest();
        assertEquals(3, stored.getLastSelectedProfile());
        // apiKeyId is a boxed Long, so a Long is compared rather than a long.
        assertEquals(Long.valueOf(7), stored.getApiKeyId());
    }

    @Test
    public void tileAttributesAreStoredPerTile() {
        TileAttributeRepository dao = database.getTileAttributeDao();
        // Tile 0 gets attributes 5 and -6, and tile 1 gets 5, so the same attribute can appear on
        // two tiles.
        dao.insertAll(Arrays.asList(new TileAttribute(0, 5), new TileAttribute(0, -6), new TileAttribute(1, 5)));
        // The DAO's order is not relied on; sorted puts -6 before 5.
        assertEquals(Arrays.asList(new TileAttribute(0, -6), new TileAttribute(0, 5)), sorted(dao.getByTile(0)));

        dao.deleteByTile(0);
        assertTrue(dao.getByTile(0).isEmpty());
        // Deleting tile 0 leaves tile 1's row in place.
        assertEquals(Arrays.asList(new TileAttribute(1, 5)), dao.getByTile(1));
    }

    @Test
    public void deletingAWidgetConfigurationDeletesItsParameters() {
        WidgetParameterRepository dao = database.widgetDao();
        WidgetAttributeConfiguration configuration =
                new WidgetAttributeConfiguration("w1", 42, 5, "#FF0000", 0, 0, null, "#000000");
        dao.insertConfiguration(configuration);
        dao.insertParameters(Arrays.asList(new WidgetParameter("w1", 1, "80", null), new WidgetParameter("w1", 2, null, "Web")));
        // Saving the same configuration again replaces it.
        dao.insertConfiguration(configuration);
        dao.insertParameters(Arrays.asList(new WidgetParameter("w1", 1, "443", null)));

        assertEquals(Arrays.asList(configuration), dao.getConfigurations(42));
        assertEquals(Arrays.asList(new WidgetParameter("w1", 1, "443", null)), dao.getParameters("w1"));

        dao.deleteConfiguration("w1");
        assertNull(dao.getConfiguration("w1"));
        // Deleting the configuration removes its parameters as well.
        assertTrue(dao.getParameters("w1").isEmpty());
    }

    private static List<TileAttribute> sorted(List<TileAttribute> attributes) {
        // The list is sorted in place and the same list is returned, so the caller's list changes
        // too.
        attributes.sort((a, b) -> Long.compare(a.getAttribute(), b.getAttribute()));
        return attributes;
    }
}
