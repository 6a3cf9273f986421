// The news endpoints: a model's columns, a column's news and specials, the leaders and their news,
// from news-data.json; lists come in pages.
package com.pellavia.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun StubServer.newsRoutes() {
    json("news-data.json").entrySet().forEach { (name, list) -> data.add(name, list) }
    val columns = array("columns")
    val news = array("news")
    val leaders = array("leaders")
    fun JsonArray.where(test: (JsonObject) -> Boolean) = JsonArray().also { out -> map { it.asJsonObject }.filter(test).forEach(out::add) }
    fun column(call: Call): Int {
        val id = call.param("channelid").toInt()
        if (columns.none { it.asJsonObject["channelId"].asInt == id }) throw Reply(404, "栏目不存在")
        return id
    }
    fun paged(call: Call, list: JsonArray) = page(list, call.int("page", 1), call.int("pageSize", 10))

    route("v5/news/getColumnList") { call -> columns.where { it["modelid"].asString == call.param("modelid") } }
    route("v5/news/getNewsList") { call ->
        val id = column(call)
        paged(call, news.where { it["channelid"].asInt == id && it["type"]?.asInt != 18 })
    }
    route("v5/news/getSpecialList") { call ->
        val id = column(call)
        paged(call, news.where { it["channelid"].asInt == id && it["type"]?.asInt == 18 })
    }
    route("v5/news/getLeaderList") { call -> paged(call, leaders) }
    route("v5/news/getLeaderInfo") { call ->
        leaders.where { it["id"].asInt == call.int("id", 0) }.firstOrNull() ?: throw Reply(404, "领导不存在")
    }
    route("v5/news/getLeaderNewsList") { call -> paged(call, news.where { it["leaderid"]?.asInt == call.int("id", 0) }) }
}
