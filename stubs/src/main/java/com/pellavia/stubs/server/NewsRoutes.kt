// The news endpoints: a model's columns (group 2: its cities), a column's news and specials, the
// leaders and their news, the last 24 hours' news, from news-data.json; lists come in pages.
package com.pellavia.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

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

    route("v5/news/getColumnList") { call -> columns.where { it["modelid"].asString == call.param("modelid") } }
    route("v5/news/getNewsList") { call ->
        val id = column(call)
        page(call, news.where { it["channelid"].asInt == id && it["type"]?.asInt != 18 })
    }
    route("v5/news/getSpecialList") { call ->
        val id = column(call)
        page(call, news.where { it["channelid"].asInt == id && it["type"]?.asInt == 18 })
    }
    route("v5/news/getLeaderList") { call -> page(call, leaders) }
    route("v5/news/getLeaderInfo") { call ->
        leaders.where { it["id"].asInt == call.int("id", 0) }.firstOrNull() ?: throw Reply(404, "领导不存在")
    }
    // The news of the 24 hours up to the newest news' verifyTime ("yyyy-MM-dd HH:mm:ss"), newest first.
    route("v5/news/getHours24List") { call ->
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val dated = news.where { it.has("verifyTime") }.sortedByDescending { it.asJsonObject["verifyTime"].asString }
        val since = dated.firstOrNull()?.let { LocalDateTime.parse(it.asJsonObject["verifyTime"].asString, format).minusHours(24).format(format) }
        page(call, dated.filter { it.asJsonObject["verifyTime"].asString > since!! })
    }
    route("v5/news/getLeaderNewsList") { call -> page(call, news.where { it["leaderid"]?.asInt == call.int("id", 0) }) }
}
