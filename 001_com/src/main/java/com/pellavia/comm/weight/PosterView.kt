/*
 * Renders a share poster for a ShareEntity: assigning share runs build(), which fills in the text
 * and logos and then starts two async parts. One part is a Fresco fetch of the share image; the
 * other is a background QR-code encode of the web link. The image subscriber sets the poster image
 * and a blurred background, then runs ColorExtractTask on its own copy to tint the top gradient
 * and the date text. Each part sets its own flag and calls onFinish, which invokes onBuildFinish
 * only once both flags are set.
 */
package com.pellavia.comm.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.image.CloseableAnimatedImage
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.pellavia.comm.R
import com.pellavia.comm.isVisible
import com.pellavia.comm.setImageName
import com.pellavia.comm.databinding.LayoutViewPosterBinding
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.utils.ShareEntity

import com.blankj.utilcode.util.ColorUtils
import unnamed.AppUtils
import unnamed.ConfigManager
import com.blankj.utilcode.util.TimeUtils
import unnamed.PosterColorStore

class PosterView :

    RelativeLayout {

    /**
     * Any assignment re-runs build(), even to the same value or null; a null share only clears
     * both flags, and no callback follows.
     */
    var share: ShareEntity? = null
        set(value) {
            field = value
            build()
        }

    /**
     * Invoked from onFinish, which is reached on the main thread in every path, so the listener
     * may touch views directly.
     */
    var onBuildFinish: (() -> Unit)? = null

    /** Reset by build(), so onBuildFinish fires once, after both parts of the current build. */
    private var isBuildQrCode = false

    /**
     * Set when the image part finishes, either after the dominant color has been applied or right
     * away on a failed load.
     */
    private var isBuild = false

    private lateinit var binding: LayoutViewPosterBinding

    /**
     * Only an attribute-taking constructor exists, so the view is created as when inflated from
     * layout XML; the inflated layout is attached to this view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutViewPosterBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 创建二维码
     */
    private fun qrCodeTask() = object : ThreadUtils.SimpleTask<Bitmap>() {
        // Encodes the web link, or an empty string when share is null, as a 70dp square with black
        // modules on white, with share_icon drawn in the center.
        override fun doInBackground(): Bitmap? {
            return QRCodeEncoder.syncEncodeQRCode(
                share?.webLink ?: "",
                AppUtils.dp2px(70f),
                Color.BLACK,
                Color.WHITE,
                ImageUtils.getBitmap(R.drawable.share_icon)
            )
        }

        override fun onSuccess(result: Bitmap?) {
            result?.let {
                binding.posterQrCodeIv.setImageBitmap(it)
            }
            // The flag is set even when encoding produced no bitmap, so a missing QR code does not
            // hold back onBuildFinish.
            isBuildQrCode = true
            onFinish()
        }
    }

    /**
     * 网络图片消息回调
     */
    private val subscriber = object : BaseDataSubscriber<CloseableReference<CloseableImage?>?>() {
        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage?>?>) {
            // Only the poster image gets a placeholder; the background and the top gradient keep
            // whatever they showed before.
            binding.posterIv.setImageResource(R.drawable.ic_news_banner_empty)
            isBuild = true
            onFinish()
        }

        override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage?>?>) {
            // No bitmap, or a recycled one, counts as a failed load.
            val source: Bitmap = getBitmap(dataSource) ?: return onFailureImpl(dataSource)
            if (source.isRecycled) {
                return onFailureImpl(dataSource)
            }
            // The pipeline's bitmap goes back to its pool once the data source closes (below), so
            // the poster and the color task keep a copy of their own.
            val bitmap = source.copy(Bitmap.Config.ARGB_8888, false)
            // The sharp copy becomes the poster image, and a blurred version (scale 0.2, radius
            // 25) becomes the background behind it.
            binding.posterIv.setImageDrawable(ImageUtils.bitmap2Drawable(bitmap))
            binding.posterBg.setBackgroundDrawable(
                ImageUtils.bitmap2Drawable(
                    ImageUtils.fastBlur(bitmap, 0.2f, 25f)
                )
            )
            ThreadUtils.executeByIo(
                //NOTE: 提取出出图片的主要颜色
                ColorExtractTask(
                    bitmap,
                    share?.shareImg ?: ""
                ) {
                    // With three evenly spaced stops, the color is solid down to the middle and
                    // fades to transparent at the bottom.
                    val colors = intArrayOf(it, it, Color.TRANSPARENT)
                    // Reuses an existing GradientDrawable background by swapping its colors; any
                    // other background is replaced by a new top-to-bottom gradient.
                    val drawable = binding.posterTopBg.background.let { current ->
                        if (current is GradientDrawable) {
                            current.colors = colors
                            current
                        } else {
                            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
                        }
                    }
                    binding.posterTopBg.setBackgroundDrawable(drawable)

                    // Dark text is used over a light color and light text over a dark one; both
                    // come from the skin so they follow the current theme.
                    val textColor = SkinHelper.getColor(
                        if (ColorUtils.isLightColor(it)) {
                            R.color.black_80
                        } else {
                            R.color.night_white
                        }
                    )
                    binding.posterYearTv.setTextColor(textColor)
                    binding.posterDateTv.setTextColor(textColor)

                    isBuild = true
                    onFinish()
                }
            )
            // Closed as soon as the blur and the color task are started; they hold the copy.
            dataSource.close()
        }
    }

    /**
     * Returns the bitmap of a still image, or the preview frame of an animated one (build()
     * requests preview-frame decoding), and null otherwise. The data source still owns the
     * returned bitmap, which is why onNewResultImpl copies it.
     */
    private fun getBitmap(dataSource: DataSource<CloseableReference<CloseableImage?>?>?): Bitmap? {
        if (dataSource == null) return null
        val closeableReference = dataSource.result
        if (closeableReference != null) {
            val image = closeableReference.get()
            // getResult hands out a clone for this call; the data source's own reference keeps the
            // image until the data source closes.
            closeableReference.close()
            var bm: Bitmap? = null
            if (image == null) {
                return bm
            }
            if (image is CloseableBitmap) {
                bm = image.underlyingBitmap
            } else if (image is CloseableAnimatedImage) {
                val animatedImageResult = image.imageResult ?: return bm
                bm = animatedImageResult.previewBitmap?.get()
            }
            return bm
        }
        return null
    }

    /**
     * 主色提取
     */
    class ColorExtractTask(
        val bitmap: Bitmap?,
        val url: String,
        val callback: ((Int) -> Unit)? = null
    ) : ThreadUtils.SimpleTask<Int>() {

        /**
         * A color already stored for this url skips extraction entirely; -1 means nothing is
         * stored.
         */
        override fun doInBackground(): Int? {
            val color = PosterColorStore.getPosterColor(url)
            if (color != -1) {
                return color
            }

            return bitmap?.let {
                if (it.isRecycled) {
                    return@let null
                }
                //NOTE:截取顶部的1/3作为提取范围
                val clipBp = Bitmap.createBitmap(it, 0, 0, it.width, it.height / 3)

                //NOTE:缩小图片
                val scaleBp = Bitmap.createScaledBitmap(
                    clipBp,
                    clipBp.width / 4,
                    clipBp.height / 4,
                    true
                ).also { scaleBp -> scaleBp.setHasAlpha(false) }

                //NOTE:统计颜色分布
                val pixels = IntArray(scaleBp.width * scaleBp.height)
                scaleBp.getPixels(pixels, 0, scaleBp.width, 0, 0, scaleBp.width, scaleBp.height)
                mutableMapOf<Int, Int>().run {
                    // The fold carries the leading count and its color, and a color takes the lead
                    // only with a strictly greater count, so ties go to the color that reached
                    // that count first: for pixels A, B, B, A the result is B.
                    pixels.fold(0 to 0) { (maxCount, mainColor), color ->
                        val count = getOrElse(color) { 0 } + 1
                        put(color, count)
                        if (count > maxCount) {
                            count to color
                        } else {
                            maxCount to mainColor
                        }
                    }.second
                }.also { _ ->
                    scaleBp.recycle()
                }
            }
        }

        /**
         * A null result (no bitmap, or a recycled one) skips both the store and the callback. A
         * non-null color is stored under the url, so later builds with the same image reuse it.
         */
        override fun onSuccess(result: Int?) {
            result?.let {
                PosterColorStore.setPosterColor(it,url)
                callback?.invoke(it)
            }
        }

    }

    /**
     * Both async parts end here on the main thread (the subscriber through the UI-thread executor,
     * the tasks through onSuccess), so the two flags are never written concurrently.
     */
    private fun onFinish() {
        if (isBuildQrCode && isBuild) {
            onBuildFinish?.invoke()
        }
    }

    fun build() {
        // Both flags are cleared before the null check, so results from an earlier build can't
        // combine with this one's.
        isBuild = false
        isBuildQrCode = false
        share ?: return

        //region 文字设置
        binding.posterTitleTv.typeface = Typeface.createFromAsset(context.assets, "fonts/FZZYSJW.TTF")
        binding.posterTitleTv.text = share?.title ?: ""

        // An empty publishTime falls back to the current date; otherwise the string is parsed with
        // the "yyyy-MM-dd HH:mm" pattern, and the year and the month/day are shown separately.
        val date = if (AppUtils.isNullorEmpty(share?.publishTime)) {
            TimeUtils.getNowDate()
        } else TimeUtils.string2Date(share?.publishTime!!, "yyyy-MM-dd HH:mm")
        binding.posterYearTv.text = TimeUtils.date2String(date, "yyyy")

        binding.posterDateTv.text = TimeUtils.date2String(date, "MM/dd")

        binding.posterClientTv.text = context.getString(R.string.share_client, context.getString(R.string.app_name))

        binding.posterClient2Tv.text = context.getString(R.string.share_client2, context.getString(R.string.app_name))
        //endregion

        //region 海报logo
        if (AppUtils.isNullorEmpty(ConfigManager.getInstance().config.poster_head_logo_name).not()) {
            binding.posterHeadIv.setImageName(ConfigManager.getInstance().config.poster_head_logo_name!!)
        }
        if (!AppUtils.isNullorEmpty(ConfigManager.getInstance().config.poster_bottom_logo_name)) {
            binding.posterBottomIv.setImageName(ConfigManager.getInstance().config.poster_bottom_logo_name!!)
            binding.posterBottomIv.isVisible(true)
            binding.posterBottomLl.isVisible(false)
        } else {
            binding.posterBottomLl.isVisible(true)
            binding.posterBottomIv.isVisible(false)
        }
        //endregion

        val options = ImageDecodeOptions.newBuilder()
            .setDecodeAllFrames(false)
            .setDecodePreviewFrame(true)
            .build()
        val request = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(share?.shareImg ?: ""))
            .setImageDecodeOptions(options)
            .build()
        // The same subscriber object serves every build, and its callbacks run immediately on the
        // UI thread, so it can set views without posting.
        Fresco.getImagePipeline()
            .fetchDecodedImage(request, null).subscribe(
                subscriber,
                UiThreadImmediateExecutorService.getInstance()
            )

        // 二维码
        ThreadUtils.executeByIo(qrCodeTask())
    }

}
