// The party accounts (their categories, accounts and news; subscriptions kept per signed-in user) and
// the news search, from news-account-data.json; lists come in pages.
package com.pellavia.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

fun StubServer.newsAccountRoutes() {
    val own = json("news-account-data.json")
    val cates = own.getAsJsonArray("headerCates")
    val headers = own.getAsJsonArray("headers").map { it.asJsonObject }
    // The accounts' news join the other news (newsRoutes loaded them before), so search finds them too.
    val news = array("news").also { all -> own.getAsJsonArray("news").forEach(all::add) }
    fun withState(header: JsonObject, user: JsonObject?) = header.deepCopy().apply {
        val subscribed = user != null && user.arrayAt("subscribedHeaders").contains(header["id"])
        addProperty("isding", if (subscribed) 1 else 0)
    }

    route("v5/news/getHeaderCateList") { cates }
    route("v5/news/getHeaderList") { call ->
        // Signed out, every account shows as not subscribed.
        val user = signedIn(call)
        val cate = call.int("cateid", 0)
        page(call, headers.filter { it["cateid"].asInt == cate }.map { withState(it, user) })
    }
    route("v5/news/subscribeHeader") { call ->
        val user = user(call)
        val id = call.param("id").toIntOrNull()
        val header = headers.firstOrNull { it["id"].asInt == id } ?: throw Reply(404, "党端号不存在")
        val mine = user.arrayAt("subscribedHeaders")
        mine.remove(JsonPrimitive(id))
        if (call.param("isding") == "1") mine.add(id)
        withState(header, user)
    }
    route("v5/news/getHeaderNewsList") { call ->
        page(call, news.map { it.asJsonObject }.filter { it["headerid"]?.asInt == call.int("id", 0) })
    }
    route("v5/news/searchNews") { call ->
        val keyword = call.param("keyword").trim()
        if (keyword.isEmpty()) throw Reply(400, "请输入搜索内容")
        page(call, news.map { it.asJsonObject }.filter { it["title"]?.asString?.contains(keyword, ignoreCase = true) == true })
    }
}
