/*
 * Collects a title, body text and optional album photos, and posts them as one multipart form
 * through PublishNewsViewModel. Picking opens EasyPhotos with a limit of nine photos, and the
 * result goes to a single-photo or a multi-photo handler. Both texts are required. A photo is
 * attached only while showSelects is true, and each photo is read whole from its URI into a
 * "files" part. On success the screen shows a toast and closes; the request's state drives the
 * loading and error actions.
 */
package com.pellavia.www.company.sxjx.mine.ui

import androidx.lifecycle.ViewModelProvider
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.isVisible
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.base.BaseMineViewModel
import com.pellavia.www.company.sxjx.mine.databinding.ActPublishNewsBinding
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import unnamed.apiState

class PublishNewsViewModel : BaseMineViewModel() {
    val publishLiveData = StateLiveData<BaseResponse<*>>()

    /**
     * Runs the upload through launchUI, and the response lands in publishLiveData, which initData
     * observes.
     */
    fun publishNews(body: MultipartBody) = launchUI(block = { mApi.publishNews(body) }, state = publishLiveData)
}

/** Sends a news tip: title, text and up to nine photos from the album. */
class PublishNewsActivity : BaseActivity<ActPublishNewsBinding>() {
    private val mModel by lazy { ViewModelProvider(this).get(PublishNewsViewModel::class.java) }
    val mAdapter by lazy(AdapterFactory)
    /**
     * The setter also shows or hides the image grid, so even assigning the same value refreshes
     * its visibility.
     */
    var showSelects: Boolean = false
        set(value) {
            field = value
            binding.imageRv.isVisible(value)
        }

    override fun initView() {
        setToolBartTitle(R.string.publish_news)
        // Four thumbnails per row.
        binding.imageRv.layoutManager = NonScrollableGridLayoutManager(this, 4)
        binding.imageRv.adapter = mAdapter
        showSelects = false
        binding.pickTv.onClick {
            EasyPhotos.createAlbum(this, false).setCount(9).start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    // Exactly one photo goes to the single-photo handler; any other count goes to
                    // the multi-photo handler.
                    if (photos.size == 1) SinglePhotoSelected(this@PublishNewsActivity)(photos[0])
                    else MultiPhotosSelected(this@PublishNewsActivity)(photos)
                }

                override fun onCancel() {}
            })
        }
        binding.publishTv.onClick { publish() }
    }

    override fun initData() {
        mModel.publishLiveData.observeInActivity(this) {
            ToastMessageAction(getString(R.string.publish_success), 0)
            finish()
        }
        mModel.publishLiveData.state.observeInActivity(this) {
            it.apiState(onLoading = ShowLoadingAction(this), onComplete = DismissLoadingAction(this), onError = ToastMessageAction)
        }
    }

    private fun publish() {
        val title = binding.titleEdt.text.toString().trim()
        val content = binding.contentEdt.text.toString().trim()
        // When both texts are empty, the title hint is shown first; the text hint shows only when
        // a title is present.
        if (title.isEmpty() || content.isEmpty()) {
            ToastMessageAction(getString(if (title.isEmpty()) R.string.publish_title_hint else R.string.publish_content_hint), 0)
            return
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("title", title)
            .addFormDataPart("content", content)
        // Parts are named by index, so the third photo becomes image2.jpg. A URI for which
        // openInputStream returns null is skipped, but its index is still used up, which can leave
        // gaps in the names.
        if (showSelects) mAdapter.data.forEachIndexed { i, uri ->
            val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return@forEachIndexed
            body.addFormDataPart("files", "image$i.jpg", RequestBody.create(MediaType.parse("image/*"), bytes))
        }
        mModel.publishNews(body.build())
    }
}
