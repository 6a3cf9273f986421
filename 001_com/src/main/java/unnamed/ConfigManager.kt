package unnamed

import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.Gson
import com.pellavia.comm.entity.AppConfigEntity

/** The app's configuration, read once from the asset `config.json` (empty when it can't be read). */
object ConfigManager {

    private const val CONFIG_ASSET = "config.json"

    /**
     * Returns the object itself.
     */
    fun getInstance(): ConfigManager = this

    /**
     * Read once. A missing asset, bad JSON or empty text all fall back to a default
     * AppConfigEntity.
     */
    val config: AppConfigEntity by lazy {
        runCatching {
            Gson().fromJson(ResourceUtils.readAssets2String(CONFIG_ASSET), AppConfigEntity::class.java)
        }.getOrNull() ?: AppConfigEntity()
    }
}
