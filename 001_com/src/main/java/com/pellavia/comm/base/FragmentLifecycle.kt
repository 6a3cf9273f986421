package com.pellavia.comm.base

/** A page that its host can ask to reload. */
interface FragmentLifecycle {
    /**
     * The host calls this; each page decides how to reload.
     */
    fun onRefresh()
}
