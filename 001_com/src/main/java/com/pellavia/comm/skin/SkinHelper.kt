package com.pellavia.comm.skin

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils

/** Colours and drawables of the current skin: the day resources, or the `-night` ones in dark mode. */
object SkinHelper {
    private const val KEY_DARK_MODE = "dark_mode"
    private var skinContext: Context? = null

    /**
     * Day skin until the user has chosen dark.
     */
    fun isDarkMode(): Boolean = SPUtils.getInstance().getBoolean(KEY_DARK_MODE, false)

    /** Switches the skin; AppCompat recreates the open screens with it. */
    fun setDarkMode(dark: Boolean) {
        SPUtils.getInstance().put(KEY_DARK_MODE, dark)
        // The cached context holds the old mode, so it is dropped and built again on the next
        // colour read.
        skinContext = null
        applyNightMode()
    }

    fun applyNightMode() = AppCompatDelegate.setDefaultNightMode(
        if (isDarkMode()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    )

    /**
     * Colours follow the saved setting, not the system's dark mode.
     */
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context(), id)

    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context(), id)

    /**
     * The context is built once and reused until the mode changes.
     */
    private fun context(): Context = skinContext ?: Utils.getApp().let { app ->
        val config = Configuration(app.resources.configuration)
        val night = if (isDarkMode()) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        // The night bits are cleared before the chosen one is set, so the other uiMode bits stay
        // as the system has them.
        config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or night
        app.createConfigurationContext(config)
    }.also { skinContext = it }
}

/** A screen that repaints itself in the current skin. */
interface ThemeSkinSwitchable {
    fun onTheme()
}
