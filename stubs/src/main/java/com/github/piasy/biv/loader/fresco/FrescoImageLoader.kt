// Stand-in for BigImageViewer's Fresco loader: loads an image through Fresco's image pipeline into
// a cache file (cacheDir/biv) that BigImageView shows, and reports to ImageLoader.Callback.
package com.github.piasy.biv.loader.fresco

import android.content.Context
import android.net.Uri
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.memory.PooledByteBufferInputStream
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.request.ImageRequest
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.metadata.ImageInfoExtractor
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class FrescoImageLoader private constructor(context: Context) : ImageLoader {
    private val context = context.applicationContext ?: context
    private val requests = ConcurrentHashMap<Int, DataSource<*>>()

    /** Hit: onCacheHit, onSuccess. Miss: onStart, onProgress, onCacheMiss, onFinish, onSuccess. */
    override fun loadImage(requestId: Int, uri: Uri, callback: ImageLoader.Callback) {
        val file = cacheFile(uri)
        if (file.isFile && file.length() > 0) {
            callback.onCacheHit(ImageInfoExtractor.getImageType(file), file)
            callback.onSuccess(file)
            return
        }
        callback.onStart()
        val source = pipeline().fetchEncodedImage(ImageRequest.fromUri(uri), null)
        requests.put(requestId, source)?.close()
        source.subscribe(object : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                if (!dataSource.isFinished) return
                requests.remove(requestId, dataSource)
                val result = dataSource.result
                try {
                    if (result == null) throw IOException("No image at $uri")
                    write(result.get(), file)
                } catch (e: Exception) {
                    callback.onFinish()
                    callback.onFail(e)
                    return
                } finally {
                    CloseableReference.closeSafely(result)
                }
                callback.onCacheMiss(ImageInfoExtractor.getImageType(file), file)
                callback.onFinish()
                callback.onSuccess(file)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                requests.remove(requestId, dataSource)
                val cause = dataSource.failureCause
                callback.onFinish()
                callback.onFail(cause as? Exception ?: IOException("Failed to load $uri", cause))
            }

            override fun onProgressUpdate(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                callback.onProgress((dataSource.progress * 100).toInt())
            }
        }, CallerThreadExecutor.getInstance())
    }

    override fun prefetch(uri: Uri) {
        pipeline().prefetchToDiskCache(ImageRequest.fromUri(uri), null)
    }

    override fun cancel(requestId: Int) {
        requests.remove(requestId)?.close()
    }

    override fun cancelAll() {
        requests.keys.toList().forEach { cancel(it) }
    }

    private fun pipeline(): ImagePipeline {
        // Fresco is started here on first use. The library's with() starts Fresco itself when the
        // loader is made.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(context)
        return Fresco.getImagePipeline()
    }

    /**
     * Images are kept as separate copies in cacheDir/biv, named by the MD5 of the URI.
     * BigImageViewer's own Fresco loader instead hands BigImageView the file from Fresco's main
     * disk cache, so clearing Fresco's caches does not remove these copies.
     */
    private fun cacheFile(uri: Uri): File {
        val digest = MessageDigest.getInstance("MD5").digest(uri.toString().toByteArray())
        val name = digest.joinToString("") { "%02x".format(it) }
        return File(File(context.cacheDir, "biv"), name)
    }

    private fun write(buffer: PooledByteBuffer, file: File) {
        file.parentFile?.mkdirs()
        val temp = File(file.parentFile, file.name + ".tmp")
        PooledByteBufferInputStream(buffer).use { input ->
            temp.outputStream().use { input.copyTo(it) }
        }
        if (!temp.renameTo(file)) throw IOException("Cannot write $file")
    }

    companion object {
        @JvmStatic
        fun with(context: Context): FrescoImageLoader = FrescoImageLoader(context)
    }
}
