// Stand-in for EasyPhotos: the entry to the album picker (no UI here, see AlbumBuilder).
package com.huantansheng.easyphotos

import android.app.Activity
import com.huantansheng.easyphotos.builder.AlbumBuilder

object EasyPhotos {
    /** An album picker for [activity]; the camera entry is kept but never shown. */
    @JvmStatic
    fun createAlbum(activity: Activity, isShowCamera: Boolean): AlbumBuilder =
        AlbumBuilder(activity, isShowCamera)
}
