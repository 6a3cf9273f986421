package com.pellavia.comm.utils

import android.content.Context
import android.webkit.JavascriptInterface
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.blankj.utilcode.util.ThreadUtils
import unnamed.LastLocation
import unnamed.UserHelper

/** Starts the location client and keeps each fix as the session's last location before handing it on. */
class LocationProxy(context: Context, private val onLocation: (BDLocation) -> Unit = {}) {
    // The application context keeps the client from holding a screen.
    private val client = LocationClient(context.applicationContext).apply {
        registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                // Each start gives one fix; call start again for another.
                stop()
                // A TypeCriteriaException fix is not kept as the last location, but it is still
                // handed on, so onLocation must check locType.
                if (location.locType != BDLocation.TypeCriteriaException) {
                    UserHelper.location = LastLocation(location.latitude, location.longitude)
                }
                onLocation(location)
            }
        })
    }

    fun start() = client.start()
}

/** The web column's JavaScript bridge (`android` in the page): the page can ask for the user's location. */
class AndroidInterface(context: Context, onLocation: (BDLocation) -> Unit) {
    @JvmField
    val mLocationProxy = LocationProxy(context, onLocation)

    /**
     * JavaScript interface calls arrive on a WebView thread, not the UI thread.
     */
    @JavascriptInterface
    fun startLocation() = ThreadUtils.runOnUiThread(LocationStartAction(this))
}
