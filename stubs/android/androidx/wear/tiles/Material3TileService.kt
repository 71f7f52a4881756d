// Stands for the unserved androidx.wear.tiles library: only the members the app's tile (and the
// tile host that the start plays) call, own code written from those callers.
package androidx.wear.tiles

import androidx.concurrent.futures.ResolvableFuture
import androidx.wear.protolayout.ProtoLayoutScope
import androidx.wear.protolayout.ResourceBuilders
import androidx.wear.protolayout.material3.MaterialScope
import androidx.wear.protolayout.material3.createMaterialScope
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * A tile service whose tile is built in a material scope. The images the layout registers are kept
 * under the tile's resources version and served when the host asks for that version.
 */
abstract class Material3TileService(private val allowDynamicTheme: Boolean = true) : TileService() {

    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val scopesByVersion = ConcurrentHashMap<String, ProtoLayoutScope>()

    abstract suspend fun MaterialScope.tileResponse(requestParams: RequestBuilders.TileRequest): TileBuilders.Tile

    override fun onTileRequest(requestParams: RequestBuilders.TileRequest): ListenableFuture<TileBuilders.Tile> {
        val future = ResolvableFuture.create<TileBuilders.Tile>()
        serviceScope.launch {
            try {
                val scope = createMaterialScope(
                    this@Material3TileService, requestParams.deviceConfiguration, requestParams.scope, allowDynamicTheme
                )
                val tile = with(scope) { tileResponse(requestParams) }
                scopesByVersion[tile.resourcesVersion] = requestParams.scope
                future.set(tile)
            } catch (e: Throwable) {
                future.setException(e)
            }
        }
        return future
    }

    override fun onTileResourcesRequest(requestParams: RequestBuilders.ResourcesRequest): ListenableFuture<ResourceBuilders.Resources> {
        val future = ResolvableFuture.create<ResourceBuilders.Resources>()
        val scope = scopesByVersion[requestParams.version] ?: ProtoLayoutScope()
        future.set(scope.toResources(requestParams.version))
        return future
    }

    override fun onDestroy() {
        serviceScope.cancel()
        super.onDestroy()
    }
}
