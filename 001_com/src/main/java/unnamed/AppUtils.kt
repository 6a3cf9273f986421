package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import androidx.annotation.StringRes
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils

/** Small helpers: empty checks, toasts, dp to px, video thumbnails. */
object AppUtils {

    fun isNullorEmpty(text: String?): Boolean = text.isNullOrEmpty()

    fun isNotNull(any: Any?): Boolean = any != null

    fun isNull(any: Any?): Boolean = any == null

    fun toast(@StringRes res: Int) {
        ToastUtils.showShort(res)
    }

    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)

    /** A frame of the video at [uri], scaled and cropped to [width] x [height]; null if none can be read. */
    fun getVideoThumbnailBitmap(uri: Uri, context: Context, width: Int, height: Int): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            // When no frame can be read, the result is null.
            retriever.frameAtTime?.let {
                // OPTIONS_RECYCLE_INPUT recycles the full frame once the thumbnail is cut from it.
                ThumbnailUtils.extractThumbnail(it, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
            }
        } catch (e: Exception) {
            // Any failure to open or read the source gives null.
            null
        } finally {
            // release can throw too. runCatching keeps that from replacing the result.
            runCatching { retriever.release() }
        }
    }
}
