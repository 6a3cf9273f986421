// The news details endpoints: a news with its text, atlas and share link (a signed-in reader's read
// history records it), its comments, the user's collections (news and posters) and read history,
// from news-details-data.json and the news of news-data.json.
package com.pellavia.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun StubServer.newsDetailsRoutes() {
    val details = json("news-details-data.json")
    val news = array("news")
    fun JsonArray.byId(key: String, id: Int) = map { it.asJsonObject }.firstOrNull { it[key].asInt == id }
    fun collected(user: JsonObject?, type: Int, id: Int) = user != null && user.arrayAt("collections").any {
        it.asJsonObject["type"].asInt == type && it.asJsonObject["id"].asInt == id
    }

    route("v5/news/getNewsDetails") { call ->
        val id = call.int("contentid", 0)
        val item = news.byId("contentid", id)?.deepCopy() ?: throw Reply(404, "新闻不存在")
        details.getAsJsonArray("details").byId("contentid", id)?.entrySet()?.forEach { (key, value) -> item.add(key, value) }
        item.addProperty("webLink", "${baseUrl}share/news?id=$id")
        val user = signedIn(call)
        item.addProperty("isCollect", if (collected(user, 1, id)) 1 else 0)
        user?.arrayAt("records")?.apply {
            removeAll { it.asJsonObject["contentid"].asInt == id }
            add(JsonObject().apply { addProperty("contentid", id); addProperty("type", if (item["type"]?.asInt == 18) 3 else 1) })
        }
        item
    }
    route("v5/news/getComment") { call ->
        val id = call.int("contentid", 0)
        JsonObject().apply { add("commentsList", page(call, details.getAsJsonArray("comments").map { it.asJsonObject }.filter { it["contentid"].asInt == id })) }
    }
    route("v5/user/collect") { call ->
        val user = user(call)
        val type = call.param("type").toInt()
        val id = call.param("id").toIntOrNull() ?: throw Reply(400, "参数错误")
        val list = user.arrayAt("collections")
        list.removeAll { it.asJsonObject["type"].asInt == type && it.asJsonObject["id"].asInt == id }
        if (call.param("flag") == "1") list.add(JsonObject().apply { addProperty("type", type); addProperty("id", id) })
        null
    }
    route("v5/news/getCollectionNews") { call ->
        val user = user(call)
        val type = call.param("type").toInt()
        val source = if (type == 4) details.getAsJsonArray("posters") else news
        val key = if (type == 4) "id" else "contentid"
        page(call, user.arrayAt("collections").reversed().map { it.asJsonObject }.filter { it["type"].asInt == type }
            .mapNotNull { source.byId(key, it["id"].asInt) })
    }
    route("v5/news/getRecordNews") { call ->
        val type = call.param("type").toInt()
        page(call, user(call).arrayAt("records").reversed().map { it.asJsonObject }.filter { it["type"].asInt == type }
            .mapNotNull { news.byId("contentid", it["contentid"].asInt) })
    }
    for ((path, type) in listOf("clearNewsRecord" to 1, "clearTopicRecord" to 3)) {
        route("v5/news/$path") { call ->
            user(call).arrayAt("records").removeAll { it.asJsonObject["type"].asInt == (call.params["type"]?.toIntOrNull() ?: type) }
            null
        }
    }
}
