/*
 * Sets the activity's showSelects flag, then replaces its adapter list with the picked photos'
 * URIs.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.huantansheng.easyphotos.models.album.entity.Photo

class MultiPhotosSelected(
    private val activity: PublishNewsActivity
) : (ArrayList<Photo>) -> Unit {
    override fun invoke(photos: ArrayList<Photo>) {
        activity.showSelects = true
        activity.mAdapter.setList(photos.map { it.uri })
    }
}
