/*
 * Event that names a removed tile. toString shows tile.x() and throws if tile is null.
 */
package app.core;

import app.core.l31;

public final class TileRemoveEvent
{
    public l31 tile;

    @Override
    public final String toString()
    {
        return "TileRemoveEvent{tileId=" + tile.x() + "}";
    }
}
