// Stand-in for Baidu location: the listener LocationClient delivers fixes to.
package com.baidu.location

abstract class BDAbstractLocationListener {
    abstract fun onReceiveLocation(location: BDLocation)
}
