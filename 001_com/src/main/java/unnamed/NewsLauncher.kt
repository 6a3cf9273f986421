package unnamed

import com.pellavia.comm.entity.MediaEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.entity.NewsMediaEntity
import com.therouter.TheRouter

/** Opens a news, a media entry or a media item on the route its type names. */
object NewsLauncher {
    // NewsEntity.type
    const val NEWS_ATLAS = 2
    const val NEWS_VIDEO = 3
    const val NEWS_LIVE = 4

    // MediaEntity.type
    const val MEDIA_TV = 1
    const val MEDIA_FM = 2
    const val MEDIA_WECHAT = 3
    const val MEDIA_WEIBO = 4
    const val MEDIA_PAPER = 5

    /** A vote news opens on its details page, whose content holds the vote. */
    fun start(news: NewsEntity, afterStart: (() -> Unit)? = null, isVoteNews: Boolean = false) {
        // A news without a content id opens with id 0.
        val id = news.contentid ?: 0
        // Types other than atlas and live open the details page. This includes video, unknown and
        // null types. BOOLEAN is true only for a video news that is not a vote news.
        when (news.type) {
            NEWS_ATLAS -> TheRouter.build("/news/atlas").withInt("ID", id)
            // A live news opens by its video URL, not by its id.
            NEWS_LIVE -> TheRouter.build("/news/live").withString("URL", news.videoUrl)
            else -> TheRouter.build("/news/newsDetails").withInt("ID", id)
                .withBoolean("BOOLEAN", news.type == NEWS_VIDEO && !isVoteNews)
        }.navigation()
        // Runs once navigation() has returned, whichever route was taken.
        afterStart?.invoke()
    }

    fun start(media: MediaEntity) {
        // WeChat, Weibo, unknown and null types all open the media list. TYPE carries the raw
        // type, or 0 when it is null.
        val path = when (media.type) {
            MEDIA_TV -> "/media/tv"
            MEDIA_FM -> "/media/fm"
            MEDIA_PAPER -> "/media/paperAct"
            else -> "/media/list"
        }
        TheRouter.build(path).withInt("ID", media.id ?: 0).withInt("TYPE", media.type ?: 0).navigation()
    }

    /** A media item of a news row opens its news list, in the column it was tapped in. */
    fun start(media: NewsMediaEntity, columnId: Int? = null) {
        // Here TYPE carries the column id, not a media type. It is 0 when no column is given.
        TheRouter.build("/news/listAct").withInt("ID", media.id ?: 0).withInt("TYPE", columnId ?: 0)
            .withString("TITLE", media.title).navigation()
    }
}

fun NewsEntity.start() = NewsLauncher.start(this)
