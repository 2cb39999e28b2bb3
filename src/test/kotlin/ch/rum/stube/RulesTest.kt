/*
 * Plain JUnit tests with no Android runner, covering rules that would not show as a fault on
 * screen: StubTodoStore toggling and clearing, MealVoteViewModel rotation, the case rules of each
 * Kind's fromApi, and DTO decoding with defaults.
 */
package ch.rum.stube

import ch.rum.stube.data.api.dto.ChatMessageDto
import ch.rum.stube.data.api.dto.TodoListDto
import ch.rum.stube.data.model.ChannelKind
import ch.rum.stube.data.model.PlaceKind
import ch.rum.stube.data.model.TodoListKind
import ch.rum.stube.data.stub.StubTodoStore
import ch.rum.stube.feature.meal.MealVoteViewModel
import ch.rum.stube.feature.meal.Vote
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules under the screens, where a fault would not show on them. */
class RulesTest {
    /**
     * ignoreUnknownKeys lets the extra "x" key in the sparse message decode without an error.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test fun toggleStampsDoneAtAndKeepsOtherLists() {
        val store = StubTodoStore()
        store.toggleItem("list-2", "item-2-0")
        val list = store.lists.value.first { it.uuid == "list-2" }
        assertNotNull(list.items!!.first().doneAt)
        // After the first item of list-2 is marked done it stands at 2 open of 3 total, and the
        // second toggle clears doneAt again.
        assertEquals(2 to 3, list.openCount to list.totalCount)
        // Toggling in list-2 leaves list-1 at its 5 open.
        assertEquals(5, store.lists.value.first { it.uuid == "list-1" }.openCount)
        store.toggleItem("list-2", "item-2-0")
        assertNull(store.lists.value.first { it.uuid == "list-2" }.items!!.first().doneAt)
    }

    @Test fun clearingDoneItemsRecountsTotal() {
        val store = StubTodoStore()
        store.clearDoneItems("list-4")
        val list = store.lists.value.first { it.uuid == "list-4" }
        // After the clear, total equals open (8 and 8), so total is recounted from the remaining
        // items.
        assertEquals(8 to 8, list.openCount to list.totalCount)
        assertFalse(list.items!!.any { it.done })
    }

    @Test fun votingRotatesTheCandidatesRoundAndLeavesTheTally() {
        val vm = MealVoteViewModel()
        val tally = vm.state.value.tally
        repeat(4) { vm.onVote(Vote.YES) }
        // Four votes on four candidates bring the list back to its starting order.
        assertEquals(listOf("c-1", "c-2", "c-3", "c-4"), vm.state.value.candidates.map { it.uuid })
        // Voting leaves the tally untouched.
        assertEquals(tally, vm.state.value.tally)
    }

    @Test fun kindsParseWithTheirOwnCaseRules() {
        // ChannelKind matches "dm" in lower case; an unknown value and null both fall back to
        // TOPIC.
        assertEquals(ChannelKind.DM, ChannelKind.fromApi("dm"))
        assertEquals(ChannelKind.TOPIC, ChannelKind.fromApi("FAMILY"))
        assertEquals(ChannelKind.TOPIC, ChannelKind.fromApi(null))
        assertEquals(PlaceKind.PHARMACY, PlaceKind.fromApi("Pharmacy"))
        assertEquals(PlaceKind.OTHER, PlaceKind.fromApi("kiosk"))
        assertEquals(TodoListKind.PACKING, TodoListKind.fromApi("PACKING"))
        assertEquals(TodoListKind.GENERAL, TodoListKind.fromApi(null))
    }

    @Test fun sparseMessageDecodesWithDefaults() {
        val m = json.decodeFromString<ChatMessageDto>("""{"uuid":"m1","body":"Hoi","flagged":true,"x":1}""").toModel()
        assertEquals("m1" to "Hoi", m.uuid to m.body)
        // Fields missing from the JSON take defaults: isBookmarked false and attachmentKey null.
        assertEquals(true to false, m.flagged to m.isBookmarked)
        assertNull(m.attachmentKey)
    }

    @Test fun todoListMapsPlaceAndKeepsMissingItemsNull() {
        val list = json.decodeFromString<TodoListDto>(
            """{"uuid":"l1","name":"Coop","kind":"Shopping","openCount":2,"totalCount":3,
               "place":{"uuid":"p1","name":"Coop","kind":"STORE","lat":47.3,"lng":8.5}}""",
        ).toModel()
        assertEquals(TodoListKind.SHOPPING, list.kind)
        // The JSON has no radius, so the 80 comes from the mapping.
        assertEquals(PlaceKind.STORE to 80, list.place!!.kind to list.place!!.radiusMeters)
        assertEquals(2 to 3, list.openCount to list.totalCount)
        // With no items key, items stays null rather than an empty list.
        assertNull(list.items)
    }
}
