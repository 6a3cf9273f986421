package com.pellavia.comm.works

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import unnamed.UserHelper

/** Lets a screen follow the user session. */
object UserWorker {

    /**
     * Runs [block] on each later change of the session (login, logout, user info) while [owner]
     * is alive; a change made while the owner is stopped runs it once when it starts again.
     */
    fun liveData(owner: LifecycleOwner, context: Context, block: () -> Unit) {
        // Seeded with the current version, so LiveData's first delivery of a value it already
        // holds does not run block.
        var seen = UserHelper.changes.value ?: 0
        UserHelper.changes.observe(owner, Observer { version ->
            if (version != seen) {
                seen = version
                if ((context as? Activity)?.isFinishing != true) block()
            }
        })
    }
}
