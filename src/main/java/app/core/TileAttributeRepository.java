package app.core;

import de.ixvirex.rpdb.android.shared.models.TileAttribute;

import java.util.List;

/**
 * The attributes each tile shows, stored per tile id.
 */
public interface TileAttributeRepository {
    List<TileAttribute> getByTile(int tile);

    void deleteByTile(int tile);

    void insertAll(List<TileAttribute> attributes);
}
