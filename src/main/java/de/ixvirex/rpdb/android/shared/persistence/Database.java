package de.ixvirex.rpdb.android.shared.persistence;

import androidx.room.RoomDatabase;

import app.core.ConfigRepository;
import app.core.TileAttributeRepository;
import app.core.WidgetParameterRepository;

/**
 * Exposes the three repositories that callers reach by getter. Database_Impl supplies them lazily.
 */
public abstract class Database extends RoomDatabase {
    public abstract ConfigRepository getConfigDao();

    public abstract TileAttributeRepository getTileAttributeDao();

    public abstract WidgetParameterRepository widgetDao();
}
