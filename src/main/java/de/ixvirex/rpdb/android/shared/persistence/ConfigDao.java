package de.ixvirex.rpdb.android.shared.persistence;

import app.core.ConfigRepository;
import app.core.DaoQueries;
import app.core.DefaultArgsMarker;
import app.core.QueryExecutor;

/**
 * Repository over the shared QueryExecutor. Each instance builds its own DaoQueries with selector
 * 0, and that selector is what sets it apart from the other DAOs.
 */
public final class ConfigDao implements ConfigRepository {
    public static final Companion Companion = new Companion(null);
    public final QueryExecutor database;
    public final DaoQueries queries;

    public ConfigDao(QueryExecutor database) {
        this.database = database;
        queries = new DaoQueries(0);
    }

    public static final class Companion {
        public Companion(DefaultArgsMarker marker) {}
    }
}
