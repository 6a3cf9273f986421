package unnamed

import com.blankj.utilcode.util.SPUtils
import com.pellavia.comm.FontSize

/** The user's settings, kept in SharedPreferences. */
object AppSettings {

    /**
     * Every setting shares this preferences file, so renaming it loses what users saved.
     */
    private const val SP_NAME = "app_settings"
    private const val KEY_FONT_SIZE = "font_size"

    /** The text scale chosen on the font-size screen (one of [FontSize.all]'s sizes). */
    var fontSize: Float
        get() = SPUtils.getInstance(SP_NAME).getFloat(KEY_FONT_SIZE, FontSize.STANDARD_SIZE)
        set(value) = SPUtils.getInstance(SP_NAME).put(KEY_FONT_SIZE, value)
}
