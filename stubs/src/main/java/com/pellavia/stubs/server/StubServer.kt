// Stand-in for the news backend: a small HTTP server on this machine that serves the app's API in its
// reply shape ({"code", "msg", "data"}) from its data files (server-data.json for the users, each
// area's <area>-data.json), doing the work for real (paging, login codes, the signed-in user). Start it
// with StubServer.start(); `main` runs it alone.
// The data names its pictures under the app's default base; replies name this server instead, and it
// answers each `uploads/…` picture with a PNG of one colour taken from the picture's name.
package com.pellavia.stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.imageio.ImageIO

/** A request as the handlers see it: its parameters (query and form) and headers. */
class Call(val path: String, val params: Map<String, String>, val headers: Map<String, String>, val body: ByteArray) {
    fun param(name: String): String = params[name] ?: throw Reply(400, "缺少参数 $name")
    fun int(name: String, default: Int): Int = params[name]?.toIntOrNull() ?: default
}

/** The array stored under [name] in this object, made empty on first use. */
fun JsonObject.arrayAt(name: String): JsonArray = getAsJsonArray(name) ?: JsonArray().also { add(name, it) }

/** A reply other than success: its code and message go back as the reply. */
class Reply(val code: Int, message: String) : RuntimeException(message)

/** A successful reply that goes back as it is (a picture, say), not in the API's reply shape. */
class Raw(val contentType: String, val bytes: ByteArray)

/** [image] as a PNG reply. */
fun png(image: BufferedImage) = Raw("image/png", ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())

class StubServer private constructor(private val http: HttpServer) {
    private val gson = Gson()
    private val routes = mutableMapOf<String, (Call) -> Any?>()
    private val privateKey = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(
        Base64.getMimeDecoder().decode(resource("rsa-private.pem").lines().filter { !it.startsWith("-----") }.joinToString(""))
    ))

    /**
     * The server's data (server-data.json, plus what the areas add to it); handlers change it as the
     * server would its database.
     */
    val data: JsonObject = JsonParser.parseString(resource("server-data.json")).asJsonObject
    /** The last code "sent" to each phone number. */
    val sentCodes = ConcurrentHashMap<String, String>()
    private val tokens = ConcurrentHashMap<String, JsonObject>()
    private val ids = AtomicInteger(1000)

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/smapp/"

    init {
        // Each area of the app registers its endpoints here (see the *Routes.kt files).
        userRoutes()
        mediaRoutes()
        mineRoutes()
        volunteerRoutes()
        newsRoutes()
        newsDetailsRoutes()
        newsAccountRoutes()
        route("uploads/") { call -> picture(call.path) }
        http.createContext("/smapp/") { exchange -> serve(exchange) }
    }

    /** Answers [path] with [handler]; a one-segment path ending in `/` ("uploads/") answers every path under it. */
    fun route(path: String, handler: (Call) -> Any?) {
        routes[path] = handler
    }

    fun stop() = http.stop(0)

    /** The user of a call, from its uid and token headers. */
    fun user(call: Call): JsonObject = tokens[call.headers["token"].orEmpty()]?.takeIf { it["uid"].asString == call.headers["uid"] }
        ?: throw Reply(401, "请先登录")

    /** The user of a call, or null when nobody is signed in. */
    fun signedIn(call: Call): JsonObject? = try { user(call) } catch (e: Reply) { null }

    /** Decrypts what the app encrypted with its public key. */
    fun decrypt(value: String): String = try {
        Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            init(Cipher.DECRYPT_MODE, privateKey)
            String(doFinal(Base64.getDecoder().decode(value)), Charsets.UTF_8)
        }
    } catch (e: Exception) {
        throw Reply(400, "参数解密失败")
    }

    fun nextId() = ids.incrementAndGet()

    /** Page [page] (from 1) of [list], [pageSize] items long; empty past the end. */
    fun page(list: Iterable<JsonElement>, page: Int, pageSize: Int): JsonArray = JsonArray().apply {
        list.drop((page - 1).coerceAtLeast(0) * pageSize).take(pageSize).forEach { add(it) }
    }

    /** The page of [list] a call asks for with its page and pageSize parameters. */
    fun page(call: Call, list: Iterable<JsonElement>): JsonArray = page(list, call.int("page", 1), call.int("pageSize", 10))

    /** An area's own data file from the resources, as the server's database for that area. */
    fun json(name: String): JsonObject = JsonParser.parseString(resource(name)).asJsonObject

    fun array(name: String): JsonArray = data.arrayAt(name)

    private fun userRoutes() {
        route("v5/user/login") { call ->
            val phone = decrypt(call.param("username"))
            if (sentCodes[phone] == null || sentCodes[phone] != decrypt(call.param("password"))) throw Reply(400, "验证码错误")
            sentCodes.remove(phone)
            signIn(array("users").map { it.asJsonObject }.firstOrNull { it["phone"]?.asString == phone }
                ?: newUser(JsonObject().apply { addProperty("phone", phone); addProperty("auth_flag", 0) }))
        }
        route("v5/user/otherPlateformLogin") { call ->
            val key = call.param("source") + ":" + call.param("uid")
            signIn(array("users").map { it.asJsonObject }.firstOrNull { it["platformUid"]?.asString == key }
                ?: newUser(JsonObject().apply {
                    addProperty("platformUid", key)
                    addProperty("name", call.param("name"))
                    addProperty("img", call.param("iconurl"))
                    // A new platform user still has to fill in their details.
                    addProperty("auth_flag", 1)
                }))
        }
    }

    private fun newUser(user: JsonObject): JsonObject = user.apply {
        val uid = nextId()
        addProperty("uid", uid.toString())
        addProperty("thirdUid", uid.toString())
        array("users").add(this)
    }

    private fun signIn(user: JsonObject): JsonObject {
        val token = java.util.UUID.randomUUID().toString()
        tokens[token] = user
        return user.deepCopy().apply { addProperty("token", token) }
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/smapp/")
        val body = exchange.requestBody.readBytes()
        val params = parse(exchange.requestURI.rawQuery).toMutableMap()
        if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) {
            params.putAll(parse(String(body, Charsets.UTF_8)))
        }
        val headers = exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }
        val reply = JsonObject()
        var raw: Raw? = null
        try {
            val handler = routes[path] ?: routes[path.substringBefore('/') + "/"] ?: throw Reply(404, "没有这个接口: $path")
            val value = handler(Call(path, params, headers, body))
            raw = value as? Raw
            reply.addProperty("code", 200)
            reply.addProperty("msg", "ok")
            if (raw == null) reply.add("data", gson.toJsonTree(value))
        } catch (e: Reply) {
            reply.addProperty("code", e.code)
            reply.addProperty("msg", e.message)
        }
        val bytes = raw?.bytes ?: gson.toJson(reply).replace(DATA_BASE_URL, baseUrl).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", raw?.contentType ?: "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** A 300×200 PNG of one colour, its hue picked from [name] (the hash spread by the golden ratio, so close names differ). */
    private fun picture(name: String): Raw {
        val image = BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run {
            color = Color.getHSBColor(name.hashCode() * 0x9E3779B9.toInt() / 4294967296f, 0.6f, 0.85f)
            fillRect(0, 0, image.width, image.height)
            dispose()
        }
        return png(image)
    }

    private fun parse(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (name, value) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    companion object {
        /** The app's default base (ApiClient.DEFAULT_BASE_URL), under which the data names its pictures. */
        private const val DATA_BASE_URL = "http://news.example/smapp/"

        /** Starts a server on [port] (0: any free port) of this machine. */
        fun start(port: Int = 0): StubServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            return StubServer(http).also { http.start() }
        }

        private fun resource(name: String): String =
            StubServer::class.java.classLoader.getResource(name)!!.readText(Charsets.UTF_8)

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 0)
            println("[stub server] serving ${server.baseUrl}")
        }
    }
}
