// Stand-in for Baidu location: the location client. start() answers each registered listener once,
// on the main looper, with Android's last known location (GPS, then network, then passive
// provider), or with a BDLocation of locType TypeCriteriaException when there is none.
package com.baidu.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

class LocationClient(context: Context) {
    private val context = context.applicationContext ?: context
    private val listeners = mutableListOf<BDAbstractLocationListener>()
    private val handler = Handler(Looper.getMainLooper())

    var isStarted: Boolean = false
        private set

    fun registerLocationListener(listener: BDAbstractLocationListener) {
        if (listener !in listeners) listeners += listener
    }

    fun start() {
        isStarted = true
        // The Baidu client keeps locating after start() and, when its options set a scan span,
        // calls back again each period; this stub takes no options and never asks for a fresh fix.
        handler.post {
            if (!isStarted) return@post
            val location = lastKnownLocation()
            listeners.toList().forEach { it.onReceiveLocation(location) }
        }
    }

    fun stop() {
        isStarted = false
    }

    private fun lastKnownLocation(): BDLocation {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        for ((provider, type) in PROVIDERS) {
            val fix = manager?.let { lastKnown(it, provider) } ?: continue
            return BDLocation().apply {
                latitude = fix.latitude
                longitude = fix.longitude
                radius = fix.accuracy
                locType = type
            }
        }
        return BDLocation().apply { locType = BDLocation.TypeCriteriaException }
    }

    private fun lastKnown(manager: LocationManager, provider: String): Location? =
        try {
            manager.getLastKnownLocation(provider)
        } catch (e: SecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }

    private companion object {
        val PROVIDERS = listOf(
            LocationManager.GPS_PROVIDER to BDLocation.TypeGpsLocation,
            LocationManager.NETWORK_PROVIDER to BDLocation.TypeNetWorkLocation,
            LocationManager.PASSIVE_PROVIDER to BDLocation.TypeCacheLocation
        )
    }
}
