/*
 * Builds one of three DAOs over the database field, chosen by kind. database must be set before
 * invoke, and each call constructs a new DAO object.
 */
package app.core;

import de.ixvirex.rpdb.android.shared.persistence.ConfigDao;
import de.ixvirex.rpdb.android.shared.persistence.Database_Impl;
import de.ixvirex.rpdb.android.shared.persistence.TileAttributeDao;
import de.ixvirex.rpdb.android.shared.persistence.WidgetParameterDao;

import kotlin.jvm.functions.Function0;

/**
 * Creates one DAO of the database on first use: 0 configuration, 1 tile attributes, 2 widgets.
 */
public final class DaoProvider implements Function0 {
    public Database_Impl database;
    public final int kind;

    public DaoProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new ConfigDao(database);
            case 1:
                return new TileAttributeDao(database);
            // Any kind other than 0 or 1, negatives included, yields the widget DAO.
            default:
                return new WidgetParameterDao(database);
        }
    }
}
