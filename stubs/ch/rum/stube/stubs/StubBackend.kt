/*
 * Stand-in for the app's REST backend (the endpoints the Retrofit interfaces call), used by tests
 * and the start command through StubServer. In-memory state seeded from stub-data.json.
 */
package ch.rum.stube.stubs

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Users, one household, chat, bookmarks and places with their to-do lists; JSON in camelCase. */
internal class StubBackend(seed: JsonObject) {
    private val users = seed.objects("users")
    private val households = seed.objects("households")
    private val channels = seed.objects("channels").toMutableList()
    private val messages = seed.objects("messages").map { newMessage(it) }.toMutableList()
    private val places = seed.objects("places")
    private val lists = seed.objects("todoLists")
    /** Stored as {uuid, userUuid, messageUuid, note, createdAt}, oldest first. */
    private val bookmarks = mutableListOf<JsonObject>()
    /** Token to user uuid. */
    private val tokens = mutableMapOf<String, String>()

    @Synchronized fun message(uuid: String) = messages.find { it.str("uuid") == uuid }
    @Synchronized fun messagesIn(channel: String) = messages.filter { it.str("channelUuid") == channel }
    @Synchronized fun bookmarkedBy(user: String) = bookmarks.filter { it.str("userUuid") == user }.map { it.str("messageUuid")!! }
    @Synchronized fun isTokenValid(token: String) = token in tokens

    /** Answers one `/api/` request; null means 204. */
    @Synchronized fun handle(c: Call): JsonElement? {
        if (c.on("POST", "/api/login_check")) return login(c.body)
        val token = c.ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val me = tokens[token] ?: fail(401, "Missing or invalid token")
        val mine = { b: JsonObject -> b.str("userUuid") == me }
        return when {
            c.on("POST", "/api/logout") -> { tokens.remove(token); null }
            c.on("GET", "/api/me") -> session(me)
            c.on("GET", "/api/households/*/members") -> JsonArray(household(c.args[0], me).objects("members").map {
                JsonObject(it - "userUuid" + ("user" to userJson(user(it.str("userUuid")))))
            })
            c.on("GET", "/api/households/*/channels") -> household(c.args[0], me).let { h ->
                JsonArray(channels.filter { it.str("householdUuid") == h.str("uuid") }
                    .filter { !it.bool("isPrivate") || me in it.strings("memberUuids") }.map { channelJson(it) })
            }
            c.on("POST", "/api/households/*/channels") -> createChannel(household(c.args[0], me), c.body, me)
            c.on("GET", "/api/channels/*/messages") -> {
                val id = channel(c.args[0]).str("uuid")
                val newest = messages.filter { it.str("channelUuid") == id }.asReversed()
                val page = c.query["before"]?.let { b -> newest.dropWhile { it.str("uuid") != b }.drop(1) } ?: newest
                JsonArray(page.take(c.query["limit"]?.toInt() ?: 50).map { messageJson(it, me) })
            }
            c.on("POST", "/api/channels/*/messages") -> postMessage(channel(c.args[0]), c.body, me)
            c.on("GET", "/api/me/bookmarks") -> JsonArray(bookmarks.filter(mine).asReversed().map { bookmarkJson(it, me) })
            c.on("POST", "/api/messages/*/bookmark") -> {
                val id = messageOrFail(c.args[0]).str("uuid")
                val b = bookmarks.filter(mine).find { it.str("messageUuid") == id } ?: buildJsonObject {
                    put("uuid", UUID.randomUUID().toString()); put("userUuid", me); put("messageUuid", id)
                    put("note", c.body.str("note")); put("createdAt", now())
                }.also { bookmarks += it }
                bookmarkJson(b, me)
            }
            c.on("DELETE", "/api/messages/*/bookmark") -> bookmarks.removeIf { mine(it) && it.str("messageUuid") == c.args[0] }
                .let { if (it) null else fail(404, "Not bookmarked") }
            c.on("POST", "/api/messages/*/flag") -> flag(messageOrFail(c.args[0]), c.body, me)
            c.on("GET", "/api/places/*/lists") ->
                placeLists(places.find { it.str("uuid") == c.args[0] } ?: fail(404, "Unknown place"))
            else -> fail(404, "No such route")
        }
    }

    private fun login(body: JsonObject): JsonObject {
        val u = users.find { it.str("email") == body.str("email") && it.str("password") == body.str("password") }
            ?: fail(401, "Invalid credentials")
        val token = UUID.randomUUID().toString()
        tokens[token] = u.str("uuid")!!
        return JsonObject(mapOf("token" to JsonPrimitive(token)) + session(u.str("uuid")!!))
    }

    /** The user and the households they belong to, with their role there. */
    private fun session(me: String) = buildJsonObject {
        put("user", userJson(user(me)))
        put("households", JsonArray(households.mapNotNull { h ->
            memberOf(h, me)?.let { JsonObject(h - "members" + ("role" to it["role"]!!)) }
        }))
    }

    private fun createChannel(h: JsonObject, body: JsonObject, me: String): JsonObject {
        val name = body.str("name")?.trim().orEmpty()
        if (name.isEmpty()) fail(422, "Name must not be blank")
        val ch = buildJsonObject {
            put("uuid", UUID.randomUUID().toString()); put("householdUuid", h.str("uuid")); put("name", name)
            put("slug", name.lowercase().replace(Regex("[^\\p{L}\\p{N}]+"), "-").trim('-'))
            put("type", body.str("type") ?: "topic"); put("isPrivate", body.bool("isPrivate"))
            put("memberUuids", (listOf(me) + body.strings("members")).distinct().toJson())
        }
        channels += ch
        return channelJson(ch)
    }

    private fun postMessage(ch: JsonObject, body: JsonObject, me: String): JsonObject {
        val text = body.str("body").orEmpty()
        if (text.isBlank() && body.str("attachmentKey").isNullOrBlank()) fail(422, "Body must not be blank")
        val m = newMessage(buildJsonObject {
            put("uuid", UUID.randomUUID().toString()); put("channelUuid", ch.str("uuid")); put("authorUuid", me)
            put("body", text); put("replyToUuid", body.str("replyToUuid")); put("attachmentKey", body.str("attachmentKey"))
            put("createdAt", now())
        })
        messages += m
        return messageJson(m, me)
    }

    /** Flags the message for [body]'s `parentUuid`, who must be a parent in the channel's household. */
    private fun flag(m: JsonObject, body: JsonObject, me: String): JsonObject {
        val h = households.first { it.str("uuid") == channel(m.str("channelUuid")!!).str("householdUuid") }
        if (memberOf(h, body.str("parentUuid"))?.str("role") != "parent") fail(422, "parentUuid is not a parent here")
        val flagged = JsonObject(m + mapOf("flagged" to JsonPrimitive(true),
            "flaggedReason" to JsonPrimitive(body.str("reason")), "flaggedAt" to JsonPrimitive(now())))
        messages[messages.indexOf(m)] = flagged
        return messageJson(flagged, me)
    }

    /** The place, its lists, and the open items placed there that sit in lists elsewhere. */
    private fun placeLists(p: JsonObject) = buildJsonObject {
        val id = p.str("uuid")
        val (here, elsewhere) = lists.partition { it.str("placeUuid") == id }
        put("place", p)
        put("lists", JsonArray(here.map { l ->
            val items = l.objects("items")
            JsonObject(l - "items" - "placeUuid" + mapOf("totalCount" to JsonPrimitive(items.size),
                "openCount" to JsonPrimitive(items.count { !it.bool("done") })))
        }))
        put("orphanItems", JsonArray(elsewhere.flatMap { it.objects("items") }
            .filter { it.str("placeUuid") == id && !it.bool("done") }.map { JsonObject(it - "placeUuid") }))
    }

    private fun user(uuid: String?) = users.first { it.str("uuid") == uuid }
    private fun userJson(u: JsonObject) = JsonObject(u - "password")
    private fun memberOf(h: JsonObject, user: String?) = h.objects("members").find { it.str("userUuid") == user }
    private fun channel(uuid: String) = channels.find { it.str("uuid") == uuid } ?: fail(404, "Unknown channel")
    private fun messageOrFail(uuid: String) = message(uuid) ?: fail(404, "Unknown message")

    /** The household, if [me] is a member of it. */
    private fun household(uuid: String, me: String): JsonObject {
        val h = households.find { it.str("uuid") == uuid } ?: fail(404, "Unknown household")
        return if (memberOf(h, me) != null) h else fail(403, "Not a member of this household")
    }

    /** Public channels count the whole household as members. */
    private fun channelJson(ch: JsonObject): JsonObject {
        val ids = if (ch.bool("isPrivate")) ch.strings("memberUuids")
        else households.first { it.str("uuid") == ch.str("householdUuid") }.objects("members").map { it.str("userUuid")!! }
        return JsonObject(ch - "householdUuid" + mapOf("memberUuids" to ids.toJson(), "memberCount" to JsonPrimitive(ids.size)))
    }

    /** A stored message: [fields], the author's name, and defaults for the fields left out. */
    private fun newMessage(fields: JsonObject) = JsonObject(
        fields + ("authorName" to JsonPrimitive(user(fields.str("authorUuid")).str("displayName"))) +
            (listOf("isDeleted", "flagged").associateWith { JsonPrimitive(false) } +
                listOf("replyToUuid", "attachmentKey", "editedAt", "flaggedReason", "flaggedAt").associateWith { JsonNull } -
                fields.keys),
    )

    private fun messageJson(m: JsonObject, me: String) = JsonObject(m + ("isBookmarked" to
        JsonPrimitive(bookmarks.any { it.str("userUuid") == me && it.str("messageUuid") == m.str("uuid") })))

    private fun bookmarkJson(b: JsonObject, me: String) =
        JsonObject(b - "userUuid" - "messageUuid" + ("message" to messageJson(message(b.str("messageUuid")!!)!!, me)))

    private fun now() = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()
}
