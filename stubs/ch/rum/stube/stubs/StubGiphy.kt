/*
 * Stand-in for Giphy's GIF API (trending and search), used by tests and the start command through
 * StubServer. The catalogue comes from stub-data.json; images are drawn on the fly.
 */
package ch.rum.stube.stubs

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/** A small GIF catalogue: trending by rank, search by title and tags, one placeholder image each. */
internal class StubGiphy(seed: JsonObject) {
    private val gifs = seed.objects("gifs")

    /** Answers `/v1/gifs/trending` and `/v1/gifs/search`; image urls start with [base]. */
    fun handle(c: Call, base: String): JsonObject {
        val found = when {
            c.on("GET", "/v1/gifs/trending") -> gifs.sortedBy { it["rank"]!!.jsonPrimitive.int }
            c.on("GET", "/v1/gifs/search") -> c.query["q"].orEmpty().let { q ->
                gifs.filter { g -> (g.strings("tags") + g.str("title")!!).any { it.contains(q, ignoreCase = true) } }
            }
            else -> fail(404, "No such route")
        }
        if (c.query["api_key"].isNullOrEmpty()) fail(401, "No API key found in request")
        val page = found.take(c.query["limit"]?.toInt() ?: 25)
        // The answer holds only data and pagination, without the meta object with status and
        // message that Giphy adds to every response.
        return buildJsonObject {
            put("data", JsonArray(page.map { g ->
                val image = buildJsonObject {
                    put("url", "${base}gifs/${g.str("id")}.gif"); put("width", "$SIZE"); put("height", "$SIZE")
                }
                buildJsonObject {
                    put("id", g.str("id")); put("title", g.str("title"))
                    putJsonObject("images") { RENDITIONS.forEach { put(it, image) } }
                }
            }))
            // The offset here is always 0 and no offset query parameter is read, whereas Giphy's
            // trending and search skip that many results and report the offset back.
            putJsonObject("pagination") { put("total_count", found.size); put("count", page.size); put("offset", 0) }
        }
    }

    /** A [SIZE]-pixel GIF with one solid shape in the GIF's colour on a light background. */
    fun image(id: String): ByteArray {
        val g = gifs.find { it.str("id") == id } ?: fail(404, "Unknown GIF")
        val img = BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB)
        with(img.createGraphics()) {
            color = Color(0xF5F5F5)
            fillRect(0, 0, SIZE, SIZE)
            color = Color.decode(g.str("color"))
            when (g.str("shape")) {
                "circle" -> fillOval(20, 20, 60, 60)
                "triangle" -> fillPolygon(intArrayOf(50, 80, 20), intArrayOf(20, 80, 80), 3)
                else -> fillRect(20, 20, 60, 60)
            }
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(img, "gif", it) }.toByteArray()
    }

    private companion object {
        const val SIZE = 100
        /** All renditions the app reads share one url and size. */
        val RENDITIONS = listOf("fixed_width", "fixed_width_small", "preview_gif", "original")
    }
}
