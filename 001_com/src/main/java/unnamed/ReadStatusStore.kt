package unnamed

import com.blankj.utilcode.util.SPUtils

/** The ids of the news the user has opened, kept in SharedPreferences. */
object ReadStatusStore {

    private const val SP_NAME = "read_news"
    private const val KEY_IDS = "ids"

    /**
     * Read from storage on first use only. After that this set is the source, and it is written
     * back whole.
     */
    private val ids: MutableSet<String> by lazy {
        SPUtils.getInstance(SP_NAME).getStringSet(KEY_IDS, emptySet()).toMutableSet()
    }

    @Synchronized
    fun isReadNews(id: Int): Boolean = ids.contains(id.toString())

    @Synchronized
    fun setReadNews(id: Int) {
        // Writes only when the id is new. What is stored is a copy, not the live set.
        if (ids.add(id.toString())) {
            SPUtils.getInstance(SP_NAME).put(KEY_IDS, ids.toSet())
        }
    }
}
