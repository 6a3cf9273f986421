/*
 * Shows a list of NewsEntity rows, giving each row a provider according to its showType, and ties
 * video playback to a host Lifecycle. Construction registers the adapter as an observer of that
 * lifecycle. It then adds each provider through the overridden addItemProvider, which configures
 * BaseNewsItemProvider instances and records each provider's view type. getItemType uses that
 * record, or the fixed onlyShowType, to give each row a view type. The lifecycle's pause, resume
 * and destroy events reach the VideoLifecycleObserver defaults through the annotated handlers.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.utils.VideoLifecycleObserver
import unnamed.NewsAdItemProvider
import unnamed.NewsAudioItemProvider
import unnamed.NewsAudioListItemProvider
import unnamed.NewsCarouselItemProvider
import unnamed.NewsCardItemProvider
import unnamed.NewsDividerItemProvider
import unnamed.NewsEmptyItemProvider
import unnamed.NewsFooterItemProvider
import unnamed.NewsHeaderItemProvider
import unnamed.NewsHotItemProvider
import unnamed.NewsHotWordItemProvider
import unnamed.NewsLiveItemProvider
import unnamed.NewsLiveVideoItemProvider
import unnamed.NewsMediaItemProvider
import unnamed.NewsPhotoItemProvider
import unnamed.NewsPicItemProvider
import unnamed.NewsPlayerItemProvider
import unnamed.NewsSingleImageItemProvider
import unnamed.NewsSpecialItemProvider
import unnamed.NewsTagItemProvider
import unnamed.NewsTextItemProvider
import unnamed.NewsVideoItemProvider
import unnamed.NewsVoteItemProvider
import unnamed.SpecialNewsItemProvider

/**
 * columnId is not stored as a field; it reaches only the providers that take it in their
 * constructors.
 */
class NewsListAdapter(
        lifecycle: Lifecycle,
        private var onlyShowType: Int? = null,
        columnId: Int? = null,
        private val listType: ListType = ListType.NORMAL,
        private val isTransparentItem: Boolean = false,
        private val onCancelCollect: ((position: Int, item: NewsEntity) -> Unit)? = null
) : BaseProviderMultiAdapter<NewsEntity>(), LoadMoreModule, VideoLifecycleObserver {
	val subColumnLiveData = StateLiveData<Int>()
	var subTabIndex = -1
	// view types of the registered providers
	private val showTypes = arrayListOf<Int>().apply {
		clear()
	}

	init {
		// Lets the annotated handlers below receive this lifecycle's events. Providers built with
		// lifecycle get the same instance.
		lifecycle.addObserver(this)
		// Each call goes through the override below, so every provider added here is configured
		// and its view type is recorded in showTypes.
		addItemProvider(NewsHeaderItemProvider())
		addItemProvider(NewsVideoItemProvider(lifecycle))
		addItemProvider(NewsAudioItemProvider(lifecycle))
		addItemProvider(NewsPicItemProvider())
		addItemProvider(NewsTextItemProvider())
		addItemProvider(NewsSingleImageItemProvider())
		addItemProvider(NewsLiveItemProvider())
		addItemProvider(NewsCardItemProvider())
		addItemProvider(NewsBigVideo1ItemProvider())
		addItemProvider(NewsAdItemProvider())
		addItemProvider(NewsTagItemProvider())
		addItemProvider(NewsCarouselItemProvider(columnId))
		addItemProvider(NewsPlayerItemProvider(lifecycle, columnId))
		addItemProvider(NewsSubColumnItemProvider())
		addItemProvider(NewsFooterItemProvider())
		addItemProvider(SpecialNewsItemProvider())
		addItemProvider(NewsBigVideo2ItemProvider())
		addItemProvider(NewsEmptyItemProvider())
		addItemProvider(NewsTwoImageListItemProvider())
		addItemProvider(NewsClsItemProvider(columnId))
		addItemProvider(NewsCls6ItemProvider(columnId))
		addItemProvider(NewsLiveVideoItemProvider(lifecycle))
		addItemProvider(NewsTabMenusItemProvider())
		addItemProvider(NewsHotItemProvider())
		addItemProvider(NewsHotWordItemProvider())
		addItemProvider(NewsAudioListItemProvider(lifecycle))
		addItemProvider(NewsMediaTopItemProvider())
		addItemProvider(NewsVideoListItemProvider())
		addItemProvider(NewsVideoBannerItemProvider())
		addItemProvider(NewsThreeImageListItemProvider())
		addItemProvider(NewsPhotoItemProvider(columnId, lifecycle))
		addItemProvider(NewsVoteItemProvider(lifecycle))
		addItemProvider(NewsCls2ItemProvider(columnId))
		addItemProvider(NewsCls3ItemProvider(columnId))
		addItemProvider(NewsSpecialItemProvider(lifecycle, columnId))
		addItemProvider(NewsMediaItemProvider(columnId))
		addItemProvider(NewsDividerItemProvider())
		addItemProvider(MultilineNewsItemProvider())
		addItemProvider(NewsCls5ItemProvider(columnId))
		addItemProvider(NewsSubColumnClsItemProvider())
	}

	override fun addItemProvider(provider: BaseItemProvider<NewsEntity>) {
		// Only BaseNewsItemProvider instances receive the list type, the cancel-collect callback
		// and the transparency flag; any other provider is added as it is.
		if (provider is BaseNewsItemProvider) {
			provider.setListType(listType)
			provider.setOnCancelCollectListener(onCancelCollect)
			provider.setTransparentItem(isTransparentItem)
		}
		// Duplicate view types are added again; getItemType only checks whether a type is present.
		showTypes.add(provider.itemViewType)
		super.addItemProvider(provider)
	}

	override fun getItemType(data: List<NewsEntity>, position: Int): Int {
		// a fixed type wins; unregistered show types fall back to 0
		return if (null != onlyShowType)
			// Example: with onlyShowType = 5, every row gets type 5, even when 5 is not in
			// showTypes.
			onlyShowType!!
		else {
			// Example: a row whose showType is 42, with no provider declaring 42, maps to 0. A
			// null showType becomes 0 directly.
			val viewType = data[position].showType ?: 0
			if (showTypes.contains(viewType)) viewType else 0
		}
	}

	/**
	 * Returns the LoadMoreModule interface default unchanged.
	 */
	override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule = super.addLoadMoreModule(baseQuickAdapter)

	/**
	 * These handlers only carry the lifecycle annotations; the work is done by the
	 * VideoLifecycleObserver default for each event.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	override fun onVideoPause() {
		super.onVideoPause()
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	override fun onVideoResume() {
		super.onVideoResume()
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	override fun onVideoDestroy() {
		super.onVideoDestroy()
	}
}
