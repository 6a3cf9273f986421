// Stand-in for Baidu location: a location fix as LocationClient delivers it.
package com.baidu.location

class BDLocation {
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    /** Accuracy in metres. */
    var radius: Float = 0f

    /** Where the fix came from, or TypeCriteriaException when there is none. */
    var locType: Int = 0

    companion object {
        const val TypeGpsLocation = 61
        const val TypeCriteriaException = 62
        const val TypeCacheLocation = 65
        const val TypeNetWorkLocation = 161
    }
}
