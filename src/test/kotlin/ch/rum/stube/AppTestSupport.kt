package ch.rum.stube

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import ch.rum.stube.data.auth.AuthSession
import ch.rum.stube.data.auth.AuthTokenStore
import ch.rum.stube.data.repository.AuthRepository
import ch.rum.stube.feature.auth.LoginViewModel
import ch.rum.stube.stubs.StubServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** The app's own session store, as the Hilt graph builds it. */
fun tokenStore() = AuthTokenStore(ApplicationProvider.getApplicationContext())

/** Replaces whatever session an earlier test left with [session] (null: signed out). */
fun storeSession(session: AuthSession?) = runBlocking {
    tokenStore().clear()
    session?.let { tokenStore().save(it) }
}

/** Waits (up to 10 s of real time) until a node matching [matcher] is on screen. */
fun ComposeTestRule.await(matcher: SemanticsMatcher) =
    waitUntil(10_000) { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

/** Waits (up to 10 s of real time) until [text] is on screen. */
fun ComposeTestRule.awaitText(text: String, substring: Boolean = false) = await(hasText(text, substring))

/** Asserts that each of [texts] is shown below the one before it. */
fun ComposeTestRule.assertTopToBottom(vararg texts: String) {
    val tops = texts.map { onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
    assertEquals(texts.toList(), texts.zip(tops).sortedBy { it.second }.map { it.first })
}

/** The [action] button (content description) beside or under [text]: the first one reaching below its top. */
fun ComposeTestRule.action(action: String, text: String): SemanticsNodeInteraction {
    val top = onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
    val all = onAllNodesWithContentDescription(action)
    return all[all.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.bottom > top }
        .minBy { it.value.boundsInRoot.top }.index]
}

/** Idles the main looper until [done] holds (up to 10 s of real time), for work on other threads. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The graph's AuthRepository, read from the LoginViewModel Hilt builds (a test entry point cannot join the checked-in component). */
fun ActivityScenario<MainActivity>.authRepository(): AuthRepository {
    lateinit var repo: AuthRepository
    onActivity {
        val vm = ViewModelProvider(it)[LoginViewModel::class.java]
        repo = LoginViewModel::class.java.getDeclaredField("repo").apply { isAccessible = true }.get(vm) as AuthRepository
    }
    return repo
}

const val HOUSEHOLD = "20000000-0000-4000-8000-000000000001"

/**
 * The stand-in backend and Giphy on a free 127.0.0.1 port, with the app's base URLs pointed at it
 * before any Retrofit is built; after the test the activities from [launch] close and it stops.
 */
class StandIn : ExternalResource() {
    lateinit var server: StubServer
    private val props = listOf("stuba.api.baseUrl", "stuba.giphy.baseUrl").associateWith { System.getProperty(it) }
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    override fun before() {
        server = StubServer().start()
        System.setProperty("stuba.api.baseUrl", server.apiBaseUrl)
        System.setProperty("stuba.giphy.baseUrl", server.giphyBaseUrl)
    }

    override fun after() {
        scenarios.forEach { it.close() }
        server.stop()
        props.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }

    /** Calls the stand-in's API directly, as another client would; returns the answer's body. */
    fun call(method: String, path: String, token: String?, body: String? = null): String =
        (URL(server.apiBaseUrl + path).openConnection() as HttpURLConnection).run {
            requestMethod = method
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            body?.let { doOutput = true; setRequestProperty("Content-Type", "application/json"); outputStream.write(it.toByteArray()) }
            inputStream.readBytes().decodeToString()
        }

    /** A session from a real login_check of [email] (password stube123), as AuthRepository keeps it. */
    fun login(email: String): AuthSession {
        val r = Json.parseToJsonElement(call("POST", "login_check", null, """{"email":"$email","password":"stube123","deviceName":"test"}""")).jsonObject
        val user = r["user"]!!.jsonObject
        val household = r["households"]!!.jsonArray.firstOrNull()?.jsonObject?.get("uuid")?.jsonPrimitive?.content
        return AuthSession(r["token"]!!.jsonPrimitive.content, household, user["uuid"]!!.jsonPrimitive.content, user["displayName"]!!.jsonPrimitive.content)
    }
}

/** Scrolls the screen's lazy list until [text] is composed. */
fun ComposeTestRule.scrollTo(text: String) =
    onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text))
