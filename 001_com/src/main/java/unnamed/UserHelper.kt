/*
 * Caches the session in memory and writes each change straight back as JSON. The cache is filled
 * from SharedPreferences once, on the first access through load(). Login and logout replace the
 * login info and the user info together and advance the change counter. The location is saved on
 * its own and is not counted.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.entity.UserInfoEntity
import java.util.concurrent.atomic.AtomicInteger

/** The last known position of the device. */
data class LastLocation(val latitude: Double, val longitude: Double)

/**
 * The user session: login info, user info and last location, kept in SharedPreferences as JSON.
 * Reads never return null: without a session they give empty values. [changes] counts the
 * session's changes, for [com.pellavia.comm.works.UserWorker].
 */
object UserHelper {

    private const val SP_NAME = "user_session"
    private const val KEY_LOGIN = "login_info"
    private const val KEY_USER = "user_info"
    private const val KEY_LOCATION = "location"

    private val gson = Gson()
    /**
     * A getter, so each use asks SPUtils for the store again rather than holding one.
     */
    private val sp get() = SPUtils.getInstance(SP_NAME)

    /**
     * Counts every login, logout and user-info change. incrementAndGet gives each caller its own
     * next number, even off the main thread.
     */
    private val version = AtomicInteger()
    private val mChanges = MutableLiveData(0)
    val changes: LiveData<Int> get() = mChanges

    private var mLoginInfo: LoginEntity? = null
    private var mUserInfo: UserInfoEntity? = null
    private var mLocation: LastLocation? = null
    private var loaded = false

    /**
     * Without a login this is a fresh LoginEntity, never null, so use isLogin() to tell whether a
     * session exists.
     */
    val loginInfo: LoginEntity
        get() = load().mLoginInfo ?: LoginEntity()

    var userInfo: UserInfoEntity
        get() = load().mUserInfo ?: UserInfoEntity()
        set(value) {
            // The value is cached, then persisted, then announced, so an observer of changes
            // already reads the new user info.
            load().mUserInfo = value
            save(KEY_USER, value)
            changed()
        }

    /**
     * Saved like the rest but does not call changed(), so a new location does not notify observers
     * of changes.
     */
    var location: LastLocation
        get() = load().mLocation ?: LastLocation(0.0, 0.0)
        set(value) {
            load().mLocation = value
            save(KEY_LOCATION, value)
        }

    fun isLogin(): Boolean = load().mLoginInfo != null

    /** Starts the session; the user info begins with the login's phone and avatar. */
    fun login(entity: LoginEntity) {
        // load() runs before the fields are overwritten. Otherwise a later first load() would
        // replace them with the older stored values.
        load().mLoginInfo = entity
        // Set directly, because load() on the line above has already filled the cache.
        mUserInfo = UserInfoEntity(phone = entity.phone, img = entity.img)
        save(KEY_LOGIN, entity)
        save(KEY_USER, mUserInfo)
        changed()
    }

    fun logout() {
        // Goes through load() for the same reason as login: a later first load must not bring the
        // removed session back.
        load().mLoginInfo = null
        mUserInfo = null
        // Only the login info and the user info are removed; the stored location survives logout.
        sp.remove(KEY_LOGIN)
        sp.remove(KEY_USER)
        changed()
    }

    /**
     * Synchronized so that two threads reaching the first access don't both parse the stored JSON.
     * Once loaded is true, the stored JSON is not read again for the life of the object.
     */
    @Synchronized
    private fun load(): UserHelper {
        if (!loaded) {
            mLoginInfo = read(KEY_LOGIN, LoginEntity::class.java)
            mUserInfo = read(KEY_USER, UserInfoEntity::class.java)
            mLocation = read(KEY_LOCATION, LastLocation::class.java)
            loaded = true
        }
        return this
    }

    private fun <T> read(key: String, type: Class<T>): T? =
        sp.getString(key, "").takeIf { it.isNotEmpty() }?.let {
            // JSON that Gson can't turn into the type reads as null instead of throwing, so the
            // getters fall back to empty values.
            runCatching { gson.fromJson(it, type) }.getOrNull()
        }

    private fun save(key: String, value: Any?) {
        sp.put(key, gson.toJson(value))
    }

    private fun changed() {
        val next = version.incrementAndGet()
        // setValue is only allowed on the main thread; from other threads the value is posted.
        // Example: starting at 0, a login and then a logout publish 1 and then 2.
        if (ThreadUtils.isMainThread()) mChanges.value = next else mChanges.postValue(next)
    }
}
