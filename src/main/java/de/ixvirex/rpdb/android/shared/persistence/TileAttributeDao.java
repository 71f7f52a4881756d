package de.ixvirex.rpdb.android.shared.persistence;

import app.core.DaoQueries;
import app.core.DefaultArgsMarker;
import app.core.QueryExecutor;
import app.core.TileAttributeRepository;

/**
 * Repository over the shared QueryExecutor. Each instance builds its own DaoQueries with selector
 * 4, and that selector is what sets it apart from the other DAOs.
 */
public final class TileAttributeDao implements TileAttributeRepository {
    public static final Companion Companion = new Companion(null);
    public final QueryExecutor database;
    public final DaoQueries queries;

    public TileAttributeDao(QueryExecutor database) {
        this.database = database;
        queries = new DaoQueries(4);
    }

    public static final class Companion {
        public Companion(DefaultArgsMarker marker) {}
    }
}
