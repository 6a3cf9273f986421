package com.pellavia.comm.livedata

import com.kunminx.architecture.ui.callback.UnPeekLiveDataV4

/** The app's name for UnPeek-LiveData: a LiveData that doesn't replay an old value to a new observer. */
open class UnPeekLiveData<T> : UnPeekLiveDataV4<T>()
