package de.ixvirex.rpdb.android.shared.persistence;

import app.core.DaoQueries;
import app.core.DefaultArgsMarker;
import app.core.QueryExecutor;
import app.core.WidgetParameterRepository;

/**
 * Registered in Database_Impl's DAO map under WidgetParameterRepository, next to the config and
 * tile attribute repositories.
 */
public final class WidgetParameterDao implements WidgetParameterRepository {
    public static final Companion Companion = new Companion(null);

    public WidgetParameterDao(QueryExecutor database) {
        new DaoQueries(5);
        new DaoQueries(6);
    }

    public static final class Companion {
        public Companion(DefaultArgsMarker marker) {}
    }
}
