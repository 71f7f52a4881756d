package support

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** The widget's colours as stored strings, in the form android.graphics.Color.parseColor reads. */
object ColorFormat {
    /** "#AARRGGBB" with [alpha], else "#RRGGBB". */
    @JvmStatic
    @JvmName("toHex")
    fun toHex(color: Color?, alpha: Boolean): String {
        val argb = color!!.toArgb()
        return if (alpha) String.format("#%08X", argb) else String.format("#%06X", argb and 0xFFFFFF)
    }

    /** The Compose colour of a packed ARGB int, boxed for Java callers. */
    @JvmStatic
    @JvmName("fromArgb")
    fun fromArgb(argb: Int): Color? = Color(argb)
}
