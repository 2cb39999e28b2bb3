/*
 * Stand-in for the app's REST backend and for Giphy, used by tests and the start command.
 * One in-memory HTTP server on 127.0.0.1: the backend under /api/, Giphy under /v1/gifs/ and
 * generated placeholder images under /gifs/{id}.gif. State starts from stub-data.json.
 */
package ch.rum.stube.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** Stand-in server for the app's backend and Giphy; [port] 0 picks a free port. */
class StubServer(port: Int = 0) {
    private val requestedPort = port
    private val seed = Json.parseToJsonElement(
        StubServer::class.java.getResource("/stub-data.json")?.readText()
            ?: File("stubs/stub-data.json").readText(),
    ).jsonObject
    private val backend = StubBackend(seed)
    private val giphy = StubGiphy(seed)
    private lateinit var server: HttpServer

    /** The bound port; valid after [start]. */
    val port: Int get() = server.address.port
    val apiBaseUrl: String get() = "http://127.0.0.1:$port/api/"
    val giphyBaseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): StubServer = apply {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", requestedPort), 0)
        server.createContext("/") { handle(Call(it)) }
        server.start()
    }

    fun stop() = server.stop(0)

    /** The stored message (including `flagged`, `flaggedReason`, `flaggedAt`), or null if unknown. */
    fun message(uuid: String): JsonObject? = backend.message(uuid)

    /** The channel's stored messages, oldest first. */
    fun messagesIn(channelUuid: String): List<JsonObject> = backend.messagesIn(channelUuid)

    /** The uuids of the messages [userUuid] has bookmarked, oldest bookmark first. */
    fun bookmarkedBy(userUuid: String): List<String> = backend.bookmarkedBy(userUuid)

    /** Whether [token] is accepted; false once it was logged out. */
    fun isTokenValid(token: String): Boolean = backend.isTokenValid(token)

    private fun handle(c: Call) = try {
        when {
            c.path.startsWith("/api/") -> c.send(backend.handle(c))
            // Giphy serves its images from separate media hosts, but here this same server draws
            // them, so every image url in a Giphy answer points back at this stub.
            c.on("GET", "/gifs/*") -> c.send(200, "image/gif", giphy.image(c.args[0].removeSuffix(".gif")))
            else -> c.send(giphy.handle(c, giphyBaseUrl))
        }
    } catch (e: HttpError) {
        c.send(e.code, JSON, buildJsonObject { put("code", e.code); put("message", e.message) }.bytes())
    } finally {
        c.ex.close()
    }
}

/** Starts the stand-in on port `args[0]` (default 8000), prints both base URLs and blocks. */
fun main(args: Array<String>) {
    val s = StubServer(args.firstOrNull()?.toInt() ?: 8000).start()
    println("API:   ${s.apiBaseUrl}")
    println("Giphy: ${s.giphyBaseUrl}")
    Thread.currentThread().join()
}

private const val JSON = "application/json"

/** An HTTP error answer, thrown by the handlers. */
internal class HttpError(val code: Int, override val message: String) : RuntimeException(message)

internal fun fail(code: Int, message: String): Nothing = throw HttpError(code, message)

/** One request: route matching, query, JSON body, and the answer. */
internal class Call(val ex: HttpExchange) {
    val path: String = ex.requestURI.path
    val query: Map<String, String> = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { p ->
        p.split('=', limit = 2).map { URLDecoder.decode(it, Charsets.UTF_8) }.let { it[0] to it.getOrElse(1) { "" } }
    }
    val body: JsonObject by lazy {
        ex.requestBody.readBytes().decodeToString().ifBlank { "{}" }.let { Json.parseToJsonElement(it).jsonObject }
    }
    /** Path segments matched by `*` in the last successful [on]. */
    var args: List<String> = emptyList()

    /** True if the request has [method] and its path matches [pattern], where `*` matches one segment. */
    fun on(method: String, pattern: String): Boolean {
        val want = pattern.split('/')
        val have = path.split('/')
        if (ex.requestMethod != method || want.size != have.size) return false
        if (want.indices.any { want[it] != "*" && want[it] != have[it] }) return false
        args = want.indices.filter { want[it] == "*" }.map { have[it] }
        return true
    }

    /** Answers 200 with [json], or 204 without a body when it is null. */
    fun send(json: JsonElement?) = if (json == null) send(204, JSON, null) else send(200, JSON, json.bytes())

    fun send(status: Int, type: String, bytes: ByteArray?) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
    }
}

private fun JsonElement.bytes() = toString().toByteArray()

internal fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
internal fun JsonObject.bool(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull ?: false
internal fun JsonObject.objects(key: String) = (this[key] as? JsonArray)?.map { it.jsonObject }.orEmpty()
internal fun JsonObject.strings(key: String) = (this[key] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
internal fun List<String>.toJson() = JsonArray(map { JsonPrimitive(it) })
