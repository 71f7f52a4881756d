package support

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import de.ixvirex.rpdb.android.shared.models.WidgetType
import de.ixvirex.rpdb.shared.models.Attribute
import de.ixvirex.rpdb.shared.models.ParameterPreset
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse

/** What the widget configuration screen shows: the attributes to pick from and the widget's items. */
class WidgetConfigState(
    @JvmField val attributes: SnapshotStateList<Attribute> = mutableStateListOf(),
    @JvmField val configurations: SnapshotStateList<AttributeConfigItem> = mutableStateListOf(),
    /** Set once the stored items are loaded. */
    @JvmField val done: MutableState<Boolean> = mutableStateOf(false),
)

/** One widget item being edited; [id] becomes the stored configuration's id. */
class AttributeConfigItem @JvmOverloads constructor(
    @JvmField val id: String,
    @JvmField val attribute: MutableState<Attribute?> = mutableStateOf(null),
    @JvmField val type: MutableState<WidgetType> = mutableStateOf(WidgetType.CREATE),
    @JvmField val iconColor: MutableState<Color> = mutableStateOf(Color.White),
    @JvmField val text: MutableState<String> = mutableStateOf(""),
    @JvmField val textColor: MutableState<Color> = mutableStateOf(Color.White),
    @JvmField val parameters: SnapshotStateList<ParameterConfigItem> = mutableStateListOf(),
)

/** The value or preset a CREATE item gives one parameter of its attribute. */
class ParameterConfigItem(
    @JvmField val parameterId: Long,
    @JvmField val name: String,
    @JvmField val value: MutableState<String?>,
    @JvmField val presetName: MutableState<String?>,
    @JvmField val presets: List<ParameterPreset>,
    @JvmField val presetForced: Boolean,
)

/** Progress of the widget's entry creation. */
class SubmitState(
    @JvmField val waitingForResponse: MutableState<Boolean> = mutableStateOf(false),
    @JvmField val response: MutableState<SocketExecutionResponse?> = mutableStateOf(null),
    @JvmField val submitted: MutableState<Boolean> = mutableStateOf(false),
)
