// Stands for the unserved androidx.wear.tiles library: only the members the app's tile (and the
// tile host that the start plays) call, own code written from those callers.
package androidx.wear.tiles

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.wear.protolayout.ResourceBuilders
import com.google.common.util.concurrent.ListenableFuture

/**
 * A service that provides a tile to the tile host. The host binds with [ACTION_BIND_TILE_PROVIDER];
 * this stand-in has no binder protocol, so the host (here the start or a test) calls the request
 * methods on the service object directly, which is why they are public.
 */
abstract class TileService : Service() {

    abstract fun onTileRequest(requestParams: RequestBuilders.TileRequest): ListenableFuture<TileBuilders.Tile>

    abstract fun onTileResourcesRequest(requestParams: RequestBuilders.ResourcesRequest): ListenableFuture<ResourceBuilders.Resources>

    override fun onBind(intent: Intent): IBinder? = null

    /** Asks the tile host to request a fresh tile from a tile service. */
    fun interface TileUpdateRequester {
        fun requestUpdate(tileService: Class<out TileService>)
    }

    companion object {
        const val ACTION_BIND_TILE_PROVIDER = "androidx.wear.tiles.action.BIND_TILE_PROVIDER"

        /** Broadcast to the tile host by [TileUpdateRequester.requestUpdate]; the extra names the tile service. */
        const val ACTION_REQUEST_UPDATE = "androidx.wear.tiles.action.REQUEST_UPDATE"
        const val EXTRA_TILE_SERVICE = "androidx.wear.tiles.extra.TILE_SERVICE"

        @JvmStatic
        fun getUpdater(context: Context): TileUpdateRequester = TileUpdateRequester { tileService ->
            context.sendBroadcast(
                Intent(ACTION_REQUEST_UPDATE).putExtra(EXTRA_TILE_SERVICE, ComponentName(context, tileService))
            )
        }
    }
}
