// Stand-in for EasyPhotos: the album picker. Without a UI, start() "picks" the newest images of
// the device's MediaStore, up to the count, and answers the callback on the main looper; with no
// images it cancels.
package com.huantansheng.easyphotos.builder

import android.app.Activity
import android.content.ContentUris
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo

class AlbumBuilder internal constructor(
    private val activity: Activity,
    val isShowCamera: Boolean
) {
    var count: Int = 1
        private set

    /** Most photos to pick (at least 1). */
    fun setCount(selectorMaxCount: Int): AlbumBuilder {
        count = selectorMaxCount.coerceAtLeast(1)
        return this
    }

    fun start(callback: SelectCallback) {
        val photos = newestPhotos()
        Handler(Looper.getMainLooper()).post {
            if (photos.isEmpty()) callback.onCancel() else callback.onResult(photos, false)
        }
    }

    private fun newestPhotos(): ArrayList<Photo> {
        val photos = ArrayList<Photo>()
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor = try {
            // The stub never asks for permission to read images. Without it, the query throws and
            // start() cancels. The EasyPhotos picker asks for that permission itself before it
            // lists the album.
            activity.contentResolver.query(
                images, null, null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC"
            )
        } catch (e: SecurityException) {
            null
        } ?: return photos
        cursor.use {
            val id = it.getColumnIndex(MediaStore.Images.Media._ID)
            val name = it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
            val path = it.getColumnIndex(MediaStore.Images.Media.DATA)
            val type = it.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
            if (id < 0) return photos
            while (photos.size < count && it.moveToNext()) {
                photos += Photo(
                    name = if (name < 0) "" else it.getString(name).orEmpty(),
                    uri = ContentUris.withAppendedId(images, it.getLong(id)),
                    path = if (path < 0) "" else it.getString(path).orEmpty(),
                    type = if (type < 0) "" else it.getString(type).orEmpty()
                )
            }
        }
        return photos
    }
}
