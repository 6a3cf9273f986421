package com.pellavia.www.company.sxjx.comm

import a.RouterMap__TheRouter__1189509502
import a.RouterMap__TheRouter__1206874517
import a.RouterMap__TheRouter__1219095317
import a.RouterMap__TheRouter__1873311744
import a.RouterMap__TheRouter__200383140
import a.RouterMap__TheRouter__2120581362
import android.app.Application
import com.blankj.utilcode.util.Utils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.soloader.SoLoader
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.fresco.FrescoImageLoader
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.skin.SkinHelper
import com.therouter.TheRouter
import com.therouter.router.RouteItem
import com.therouter.router.addRouterReplaceInterceptor
import com.therouter.router.interceptor.RouterReplaceInterceptor
import com.therouter.router.matchRouteMap
import unnamed.UserHelper

/** The app's start: utilities, router and its route tables, image pipeline, event bus and the saved skin. */
class NewsApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        // The router gets its context and init before the route tables are added. The interceptor
        // below looks routes up in those tables.
        com.therouter.setContext(this)
        TheRouter.init(this)
        RouterMap__TheRouter__1873311744.addRoute()
        RouterMap__TheRouter__2120581362.addRoute()
        RouterMap__TheRouter__1189509502.addRoute()
        RouterMap__TheRouter__1219095317.addRoute()
        RouterMap__TheRouter__200383140.addRoute()
        RouterMap__TheRouter__1206874517.addRoute()
        // The route tables key the login check on the path: one ending in /needLogin opens the
        // login screen instead while nobody is logged in.
        addRouterReplaceInterceptor(object : RouterReplaceInterceptor() {
            override fun replace(routeItem: RouteItem?): RouteItem? =
                if (routeItem?.path?.endsWith("/needLogin") == true && !UserHelper.isLogin()) {
                    // If no /mine/login route is registered, the original item is kept and the
                    // page opens without a login.
                    matchRouteMap("/mine/login") ?: routeItem
                } else routeItem
        })
        // Robolectric, the host here, has no native libraries: Java decoders and heap buffers only.
        SoLoader.setInTestMode()
        // Fresco is set up before BigImageViewer, whose loader is built on Fresco.
        Fresco.initialize(
            this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build()
        )
        BigImageViewer.initialize(FrescoImageLoader.with(this))
        // With false, observers get events only while their owner is started. A stopped screen
        // gets the latest event when it starts again.
        LiveEventBus.config().setContext(this).lifecycleObserverAlwaysActive(false)
        // The saved skin is applied during start, so the first screen already opens in it.
        SkinHelper.applyNightMode()
    }
}
