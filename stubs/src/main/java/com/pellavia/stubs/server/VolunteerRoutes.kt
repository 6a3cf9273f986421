// The volunteer endpoints of the stand-in server: projects (paged, or those a volunteer joined),
// project details, volunteer info and team list, and the signed punch in/out, which is recorded.
package com.pellavia.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun StubServer.volunteerRoutes() {
    // Kept in the server's data under "volunteer", so what is posted can be read back.
    data.add("volunteer", json("volunteer-data.json"))
    route("v5/volunteer/getProject") { call ->
        val uid = call.params["uid"]
        val projects = JsonArray().apply {
            volunteerData("projects").filter { uid == null || it.asJsonObject["uids"].asJsonArray.any { id -> id.asString == uid } }
                .forEach { add(it) }
        }
        page(projects, call.int("page", 1), call.int("pagesize", 10))
    }
    route("v5/volunteer/getProjectDetails") { call -> project(call.param("pid")) }
    route("v5/volunteer/getVolunteerInfo") { call ->
        val volunteer = volunteerOf(call.param("uid"))
        JsonObject().apply {
            listOf("name", "team", "hours").forEach { add(it, volunteer[it]) }
            addProperty("projectNum", volunteerData("projects").count { p ->
                p.asJsonObject["uids"].asJsonArray.any { it.asString == volunteer["uid"].asString }
            })
        }
    }
    route("v5/volunteer/getUserList") { call ->
        val team = volunteerOf(call.param("uid"))["team"]
        volunteerData("volunteers").map { it.asJsonObject }.filter { it["team"] == team }
            .sortedByDescending { it["hours"].asDouble }
    }
    route("v5/volunteer/punch") { call -> volunteerPunch(call) }
}

/** Records a punch whose `cm` is the double MD5 of "pid+uid+zid+bj"; a request signed otherwise is refused. */
fun StubServer.volunteerPunch(call: Call): JsonObject {
    val pid = call.param("pid")
    val bj = call.param("bj")
    if (call.param("cm") != md5(md5("$pid+${call.param("uid")}+${call.param("zid")}+$bj"))) throw Reply(403, "签名错误")
    project(pid)
    if (bj != "1" && bj != "2") throw Reply(400, "打卡类型错误")
    val punch = JsonObject().apply {
        listOf("pid", "uid", "bj", "lat", "lng").forEach { addProperty(it, call.param(it)) }
        addProperty("time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date()))
    }
    volunteerData("punches").add(punch)
    return punch
}

private fun StubServer.volunteerData(name: String): JsonArray = data.getAsJsonObject("volunteer").getAsJsonArray(name)

private fun StubServer.project(pid: String): JsonObject =
    volunteerData("projects").map { it.asJsonObject }.firstOrNull { it["id"].asString == pid } ?: throw Reply(404, "项目不存在")

private fun StubServer.volunteerOf(uid: String?): JsonObject =
    volunteerData("volunteers").map { it.asJsonObject }.firstOrNull { it["uid"].asString == uid } ?: throw Reply(404, "志愿者不存在")

private fun md5(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
