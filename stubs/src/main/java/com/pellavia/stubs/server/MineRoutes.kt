// The mine area's endpoints: codes with the image code, binding a phone, feedback, the message
// lists, the user's points, the robot and the news tip (multipart), from mine-data.json. The image
// code goes back as a PNG of its digits.
package com.pellavia.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage

fun StubServer.mineRoutes() {
    val mine = json("mine-data.json").also { data.add("mine", it) }
    // A second code for a phone that has one unused needs the image code last shown.
    fun sendCode(phone: String, verCode: String?) {
        if (sentCodes[phone] != null && (verCode == null || verCode != mine["captcha"]?.asString)) throw Reply(202, "请输入图形验证码")
        if (!phone.matches(Regex("1\\d{10}"))) throw Reply(400, "手机号码格式不正确")
        sentCodes[phone] = (100000 + (Math.random() * 900000).toInt()).toString()
        println("[stub server] SMS to $phone: 验证码 ${sentCodes[phone]}")
    }
    route("v5/user/sendLoginCode") { call -> sendCode(decrypt(call.param("username")), call.params["verCode"]); null }
    route("v5/user/sendVerificationCode") { call -> user(call); sendCode(decrypt(call.param("phone")), call.params["verCode"]); null }
    route("captcha") { _ -> codeImage((1000 + (Math.random() * 9000).toInt()).toString().also { mine.addProperty("captcha", it) }) }
    route("v5/user/updateUserPhone") { call ->
        val user = user(call)
        val phone = decrypt(call.param("phone"))
        if (sentCodes[phone] == null || sentCodes[phone] != decrypt(call.param("code"))) throw Reply(400, "验证码错误")
        sentCodes.remove(phone)
        user.addProperty("phone", phone)
        null
    }
    route("v5/user/addUserFeedback") { call ->
        val uid = user(call)["uid"].asString
        mine.arrayAt("feedback").add(JsonObject().apply {
            addProperty("uid", uid)
            addProperty("phone", call.params["phone"].orEmpty())
            addProperty("content", call.param("content").ifBlank { throw Reply(400, "请输入反馈内容") })
        })
        null
    }
    for ((path, name) in listOf("getPushMessageList" to "push", "getMfCommentList" to "comment", "getReCommentList" to "reply", "getMfMessageList" to "system")) {
        route("v5/user/$path") { call -> user(call); page(call, mine.arrayAt(name)) }
    }
    route("v5/user/getIntegral") { call -> user(call)["integral"]?.asInt ?: 0 }
    route("robot/robotchat") { call ->
        val question = call.param("question")
        val answer = mine.arrayAt("robot").map { it.asJsonObject }.firstOrNull { question.contains(it["key"].asString) }
        JsonObject().apply { addProperty("answer", answer?.get("answer")?.asString ?: "抱歉，我还不知道“$question”的答案。") }
    }
    route("v5/user/newsBroke") { call ->
        val uid = user(call)["uid"].asString
        val parts = multipart(call)
        val title = parts.firstOrNull { it.first == "title" }?.let { String(it.third, Charsets.UTF_8) }.orEmpty()
        if (title.isBlank()) throw Reply(400, "请输入标题")
        mine.arrayAt("news").add(JsonObject().apply {
            addProperty("uid", uid)
            addProperty("title", title)
            addProperty("content", parts.firstOrNull { it.first == "content" }?.let { String(it.third, Charsets.UTF_8) }.orEmpty())
            add("files", JsonArray().apply { parts.filter { it.second != null }.forEach { add(it.third.size) } })
        })
        null
    }
}

/** The parts of a multipart body: name, file name (null for a field) and content. */
private fun multipart(call: Call): List<Triple<String, String?, ByteArray>> {
    val boundary = call.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')
    if (boundary.isNullOrEmpty()) throw Reply(400, "需要 multipart 请求")
    val text = String(call.body, Charsets.ISO_8859_1)
    return text.split("--$boundary").mapNotNull { part ->
        val split = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val head = part.substring(0, split)
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
        Triple(name, file, part.substring(split + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }
}

/** A PNG of [code]'s digits, each drawn as a seven-segment figure (segments a to g). */
private fun codeImage(code: String): Raw {
    val segments = listOf(intArrayOf(2, 0, 16, 4), intArrayOf(16, 2, 4, 16), intArrayOf(16, 18, 4, 16), intArrayOf(2, 32, 16, 4),
        intArrayOf(0, 18, 4, 16), intArrayOf(0, 2, 4, 16), intArrayOf(2, 16, 16, 4))
    val digits = intArrayOf(0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F)
    val image = BufferedImage(12 + code.length * 28, 48, BufferedImage.TYPE_INT_RGB)
    val canvas = image.createGraphics()
    canvas.color = Color.WHITE
    canvas.fillRect(0, 0, image.width, image.height)
    canvas.color = Color(0x1A3A8A)
    code.forEachIndexed { i, digit ->
        segments.forEachIndexed { s, (x, y, w, h) -> if (digits[digit - '0'] shr s and 1 == 1) canvas.fillRect(8 + i * 28 + x, 6 + y, w, h) }
    }
    canvas.dispose()
    return png(image)
}
