/*
 * Tests, under Robolectric, the tile service AddTile1. sendTile builds the phone's TILE message
 * for tile ADD_TILE_1 and passes it to DataSyncListener. requestTile then asks AddTile1 for a 192
 * by 192 dp tile and returns the root of its first timeline entry. launches and texts walk that
 * layout tree, visiting each parent before its children. The first test checks that a message
 * bumps the shared version counter, broadcasts a tile update for AddTile1, and yields buttons in
 * the expected order. The second checks that an empty list yields no buttons and only the hint
 * text.
 */
package de.ixvirex.rpdb.android.tiles

import android.content.ComponentName
import androidx.wear.protolayout.DeviceParametersBuilders
import androidx.wear.protolayout.proto.ActionProto
import androidx.wear.protolayout.proto.LayoutElementProto
import androidx.wear.tiles.RequestBuilders
import androidx.wear.tiles.TileService
import app.core.AppInjectContext
import app.core.AttributeController
import app.core.MessageType
import com.google.android.gms.wearable.MessageEvent
import com.google.gson.Gson
import de.ixvirex.rpdb.android.TestLogin
import de.ixvirex.rpdb.android.activities.entry.DetailsActivity
import de.ixvirex.rpdb.android.activities.main.MainActivity
import de.ixvirex.rpdb.android.services.DataSyncListener
import de.ixvirex.rpdb.android.shared.models.TileAttribute
import de.ixvirex.rpdb.android.shared.models.TileAttributeWrapper
import de.ixvirex.rpdb.shared.models.Attribute
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The phone sets tile 1's attributes, then the tile host asks AddTile1 for its tile: one button per attribute, or the hint text. */
@RunWith(RobolectricTestRunner::class)
class AddTileTest {

    /** The phone's TILE message for tile 1, delivered on a thread of its own as the data layer does. */
    private fun sendTile(vararg ids: Long) {
        // Each id becomes one TileAttribute for ADD_TILE_1, and the wrapper is sent as Gson JSON.
        val json = Gson().toJson(TileAttributeWrapper(AddTile.ADD_TILE_1, ids.map { TileAttribute(AddTile.ADD_TILE_1, it) }))
        // A minimal MessageEvent from node "phone" on the TILE path, carrying the JSON as bytes in
        // the platform's default charset.
        val event = object : MessageEvent {
            override fun getRequestId() = 0
            override fun getPath() = MessageType.TILE.path
            override fun getSourceNodeId() = "phone"
            override fun getData() = json.toByteArray()
        }
        val listener = Robolectric.buildService(DataSyncListener::class.java).create().get()
        // join() makes the listener finish handling the message before the test reads the counter
        // or the broadcasts.
        thread { listener.onMessageReceived(event) }.join()
    }

    private fun requestTile(): LayoutElementProto.LayoutElement {
        val service = Robolectric.buildService(AddTile1::class.java).create().get()
        val device = DeviceParametersBuilders.DeviceParameters.Builder().setScreenWidthDp(192).setScreenHeightDp(192).build()
        val request = RequestBuilders.TileRequest.Builder().setDeviceConfiguration(device).build()
        // Waits up to 30 s for the tile future, and fails with a timeout after that.
        val tile = service.onTileRequest(request).get(30, TimeUnit.SECONDS)
        // Only the first timeline entry is read; its root is what the tile shows.
        return tile.tileTimeline!!.proto.getTimelineEntries(0).layout.root
    }

    /**
     * Only box, row and column contents are followed, so other element kinds count as leaves.
     */
    private fun children(e: LayoutElementProto.LayoutElement): List<LayoutElementProto.LayoutElement> = when {
        e.hasBox() -> e.box.contentsList
        e.hasRow() -> e.row.contentsList
        e.hasColumn() -> e.column.contentsList
        else -> emptyList()
    }

    /** The activities the layout's buttons launch, in layout order. */
    private fun launches(e: LayoutElementProto.LayoutElement): List<ActionProto.AndroidActivity> {
        // Only a clickable box adds its launch action, and it comes before its children's actions.
        // A click on any other element kind is ignored.
        val own = if (e.hasBox() && e.box.modifiers.hasClickable()) listOf(e.box.modifiers.clickable.onClick.launchAction.androidActivity) else emptyList()
        return own + children(e).flatMap { launches(it) }
    }

    private fun texts(e: LayoutElementProto.LayoutElement): List<String> =
        (if (e.hasText()) listOf(e.text.text.value) else emptyList()) + children(e).flatMap { texts(it) }

    @After
    fun stop() {
        TestLogin.forgetController()
    }

    @Test
    fun storedAttributesBecomeButtonsThatOpenTheirScreens() {
        val controller = AppInjectContext.Companion().getController()
        // Kotlin reads AddTile1.Companion as the nested class; any instance reads the same counter.
        val counter = AddTile1.Companion(null).version
        // The counter is read before the message is sent, so the check below sees exactly the
        // increment that the message causes.
        val version = counter.get()
        val provider = (controller.injector.resolve(AttributeController::class.java, null, false, null) as AttributeController).provider
        // Only 7 becomes a known attribute. The test expects -5 to open DetailsActivity and -6 to
        // open MainActivity, as the expected list below shows.
        provider.attributes.add(Attribute(7L, "Coffee"))
        sendTile(7L, -5L, -6L)
        // A single TILE message raises the version by exactly one.
        assertEquals(version + 1, counter.get())
        val update = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
        // The newest broadcast must name AddTile1 as its tile service, which asks the host to
        // request the tile again.
        assertEquals(AddTile1::class.java.name, update.getParcelableExtra<ComponentName>(TileService.EXTRA_TILE_SERVICE)!!.className)

        // The rows come back in key order (-6, -5, 7); the first is the edge button, drawn after
        // the row of the other two. -6 (overview) opens the main screen.
        val buttons = launches(requestTile()).map {
            // Pairs each launched class with its CREATE_ATTRIBUTE_ID extra read as a long. A
            // button without that extra makes the test throw.
            it.className to it.getKeyToExtraOrThrow("CREATE_ATTRIBUTE_ID").longVal.value
        }
        assertEquals(
            listOf(
                DetailsActivity::class.java.name to -5L,
                DetailsActivity::class.java.name to 7L,
                MainActivity::class.java.name to -6L
            ),
            buttons
        )
    }

    @Test
    fun emptyTileShowsTheHint() {
        // With no ids the message carries an empty list, which replaces whatever an earlier test
        // stored.
        sendTile()
        val root = requestTile()
        assertEquals(emptyList<ActionProto.AndroidActivity>(), launches(root))
        assertEquals(
            listOf("No attributes selected. Choose them for this tile in the phone app."),
            texts(root)
        )
    }
}
