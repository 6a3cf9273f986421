/*
 * A no-argument callable that, when invoked, starts the interface's mLocationProxy.
 */
package com.pellavia.comm.utils

class LocationStartAction(private val androidInterface: AndroidInterface): () -> Unit {

    override fun invoke() {
        androidInterface.mLocationProxy.start()
    }
}
