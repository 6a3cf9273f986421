// Stand-in for EasyPhotos: what the album picker answers with.
package com.huantansheng.easyphotos.callback

import com.huantansheng.easyphotos.models.album.entity.Photo

abstract class SelectCallback {
    /** The picked photos, newest first; isOriginal is always false here. */
    abstract fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean)

    /** Nothing was picked. */
    abstract fun onCancel()
}
