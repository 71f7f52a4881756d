/*
 * Keeps the links between tiles and attributes in tile_attribute. getByTile maps every row for a
 * tile to a TileAttribute, and deleteByTile removes those rows. insertAll adds a batch through the
 * DaoQueries helper. Each call blocks in DBUtil.performBlocking: read-only for the query, and in a
 * write transaction for changes. Replacing a tile's attributes by calling deleteByTile and then
 * insertAll therefore takes two separate transactions.
 */
package de.ixvirex.rpdb.android.shared.persistence;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import de.ixvirex.rpdb.android.shared.models.TileAttribute;

import java.util.ArrayList;
import java.util.List;

import app.core.DaoQueries;
import app.core.TileAttributeRepository;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Repository over the shared RoomDatabase. Each instance builds its own DaoQueries with selector
 * 4, and that selector is what sets it apart from the other DAOs.
 */
public final class TileAttributeDao implements TileAttributeRepository {
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase database;
    public final DaoQueries queries;

    public TileAttributeDao(RoomDatabase database) {
        this.database = database;
        queries = new DaoQueries(4);
    }

    @Override
    public final List<TileAttribute> getByTile(int tile) {
        return DBUtil.performBlocking(database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM tile_attribute WHERE tile = ?");
            try {
                statement.bindLong(1, tile);
                // Column indexes are resolved once before stepping, because they are the same for
                // every row of the result.
                int tileColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tile");
                int attributeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attribute");
                List<TileAttribute> result = new ArrayList<>();
                // A tile with no rows gives an empty list, never null.
                while (statement.step()) {
                    // The tile is narrowed to int to match the parameter type, while the attribute
                    // stays a long.
                    result.add(new TileAttribute((int) statement.getLong(tileColumn), statement.getLong(attributeColumn)));
                }
                return result;
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public final void deleteByTile(int tile) {
        DBUtil.performBlocking(database, false, true, connection -> {
            SQLiteStatement statement = connection.prepare("DELETE FROM tile_attribute WHERE tile = ?");
            try {
                statement.bindLong(1, tile);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public final void insertAll(List<TileAttribute> attributes) {
        DBUtil.performBlocking(database, false, true, connection -> {
            // The whole list is written in one transaction, so an exception on any element rolls
            // back the batch.
            queries.insert(connection, attributes);
            return Unit.INSTANCE;
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
