// Stand-in for EasyPhotos: a picked photo, one image of the device's MediaStore.
package com.huantansheng.easyphotos.models.album.entity

import android.net.Uri

data class Photo(
    val name: String,
    val uri: Uri,
    val path: String,
    /** MIME type, e.g. image/jpeg. */
    val type: String
)
