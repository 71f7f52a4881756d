package de.ixvirex.rpdb.android.shared.persistence;

import app.core.ConfigRepository;
import app.core.QueryExecutor;
import app.core.TileAttributeRepository;

/**
 * Exposes the two repositories that callers reach by getter. Database_Impl supplies both lazily.
 */
public abstract class Database extends QueryExecutor {
    public abstract ConfigRepository getConfigDao();

    public abstract TileAttributeRepository getTileAttributeDao();
}
