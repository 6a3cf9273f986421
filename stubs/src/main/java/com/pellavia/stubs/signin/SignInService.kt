// Stand-in for the third-party sign-in SDK (social login): authorize answers on the main looper
// with the account it was set up with (keys such as uid, name, iconurl, gender, openid), or with
// the error it was given, or cancels when it has neither. Only a test sets these up.
package com.pellavia.stubs.signin

import android.app.Activity
import android.os.Handler

object SignInService {
    interface Listener {
        fun onStart(platform: String)
        fun onComplete(platform: String, data: Map<String, String>)
        fun onError(platform: String, t: Throwable)
        fun onCancel(platform: String)
    }

    @Volatile
    private var account: Map<String, String>? = null

    @Volatile
    private var error: Throwable? = null

    /** The account every later authorize signs in with; null for none. */
    @JvmStatic
    fun setAccount(account: Map<String, String>?) {
        this.account = account?.toMap()
    }

    /** The error every later authorize fails with (it wins over the account); null for none. */
    @JvmStatic
    fun setError(error: Throwable?) {
        this.error = error
    }

    /** Calls onStart now, then answers once on the main looper with what was set up at this call. */
    @JvmStatic
    fun authorize(activity: Activity, platform: String, listener: Listener) {
        val error = error
        val account = account
        listener.onStart(platform)
        Handler(activity.mainLooper).post {
            when {
                error != null -> listener.onError(platform, error)
                account != null -> listener.onComplete(platform, account)
                else -> listener.onCancel(platform)
            }
        }
    }
}
