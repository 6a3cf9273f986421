package unnamed

import com.blankj.utilcode.util.SPUtils

/** The main colour found for each poster picture, by picture URL, kept in SharedPreferences. */
object PosterColorStore {

    /**
     * SPUtils keeps a separate file per name, so these URL keys never share a file with other
     * settings.
     */
    private const val SP_NAME = "poster_color"

    /** The stored colour of [url], or -1 when there is none. */
    fun getPosterColor(url: String): Int = SPUtils.getInstance(SP_NAME).getInt(url, -1)

    /**
     * Overwrites any colour already stored for the same URL.
     */
    fun setPosterColor(color: Int, url: String) {
        SPUtils.getInstance(SP_NAME).put(url, color)
    }
}
