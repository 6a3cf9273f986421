// The media endpoints of the stand-in server: the media menu, TV and radio channels, WeChat/Weibo
// accounts and the paper (its catalog by section, and each article), from media-data.json.
package com.pellavia.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun StubServer.mediaRoutes() {
    val media = json("media-data.json")
    fun rows(name: String) = media.getAsJsonArray(name).map { it.asJsonObject }
    fun JsonObject.int(name: String) = get(name)?.asInt

    route("v5/media/getMediaMenu") { media.getAsJsonArray("menu") }
    route("v5/media/getTvList") { call ->
        val channelId = call.param("channelId").toInt()
        rows("tv").filter { it.int("channelId") == channelId }
    }
    route("v5/media/getMediaList") { call ->
        val channelId = call.param("channelId").toInt()
        val type = call.param("type").toInt()
        rows("lists").filter { it.int("channelId") == channelId && it.int("type") == type }
    }
    route("v5/media/getPaperCatalog") { call ->
        // A news column shows the paper of its parent column.
        val channelId = call.param("channelId").toInt()
        val paper = rows("papers").firstOrNull {
            if (channelId == -1) it.int("columnId") == call.int("parentId", 0) else it.int("channelId") == channelId
        } ?: throw Reply(404, "没有这份报纸")
        val paperId = paper.int("paper_id")
        rows("articles").filter { it.int("paper_id") == paperId }.groupBy { it["section"].asString }.map { (section, articles) ->
            JsonObject().apply {
                addProperty("news_name", section)
                add("newstitle", JsonArray().apply {
                    articles.forEach { a -> add(a.deepCopy().apply { remove("content"); remove("section") }) }
                })
            }
        }
    }
    route("v5/media/getPaperDetails") { call ->
        val paperId = call.param("paperId").toInt()
        val contentId = call.param("contentId").toInt()
        rows("articles").firstOrNull { it.int("paper_id") == paperId && it.int("contentid") == contentId }
            ?.deepCopy()?.apply { remove("section") } ?: throw Reply(404, "文章不存在")
    }
}
