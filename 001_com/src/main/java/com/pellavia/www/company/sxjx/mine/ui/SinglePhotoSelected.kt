/*
 * Sets the activity's showSelects flag and replaces its adapter list with only this photo's URI.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.huantansheng.easyphotos.models.album.entity.Photo

class SinglePhotoSelected(
    private val activity: PublishNewsActivity
) : (Photo) -> Unit {
    override fun invoke(photo: Photo) {
        activity.showSelects = true
        activity.mAdapter.setList(listOf(photo).map { it.uri })
    }
}
