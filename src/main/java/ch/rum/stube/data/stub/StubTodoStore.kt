package ch.rum.stube.data.stub

import ch.rum.stube.data.model.Place
import ch.rum.stube.data.model.PlaceKind
import ch.rum.stube.data.model.TodoItem
import ch.rum.stube.data.model.TodoList
import ch.rum.stube.data.model.TodoListKind
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * In-memory todo store seeded with sample lists. Mutations publish through
 * [StateFlow] so observers receive the updated lists.
 */
@Singleton
class StubTodoStore @Inject constructor() {

    /**
     * Seeded once when the instance is built. Every later state comes only from toggleItem and
     * clearDoneItems, since the mutable flow stays private.
     */
    private val _lists = MutableStateFlow(seed())
    /**
     * Read-only view. StateFlow skips a new value equal to the current one, so a mutation whose
     * listUuid matches no list publishes nothing.
     */
    val lists: StateFlow<List<TodoList>> = _lists.asStateFlow()

    /**
     * Emits null while no list has this uuid. It re-emits on every change to lists, even when only
     * another list changed, because map adds no duplicate filtering.
     */
    fun listFlow(uuid: String): Flow<TodoList?> = lists.map { all -> all.firstOrNull { it.uuid == uuid } }

    fun toggleItem(listUuid: String, itemUuid: String) {
        // Under concurrent writes, update may run this lambda more than once, each time on the
        // latest value. The whole new collection is swapped in only when no other writer got there
        // first.
        _lists.update { all ->
            all.map { list ->
                if (list.uuid != listUuid) return@map list
                val updatedItems = list.items?.map { item ->
                    if (item.uuid == itemUuid) {
                        // Marking done stamps doneAt with the current ISO-8601 instant.
                        // Unmarking clears it.
                        val nextDone = !item.done
                        // The timestamp is taken inside the update lambda, so a retried run stamps
                        // a fresh instant.
                        item.copy(
                            done = nextDone,
                            doneAt = if (nextDone) Instant.now().toString() else null,
                        )
                    } else item
                }
                // openCount is recounted from the items, but totalCount is kept because toggling
                // never adds or removes items. Example: toggling item-2-0 in list-2 turns
                // openCount 3 into 2 while totalCount stays 3, and toggling it again restores 3.
                list.copy(items = updatedItems, openCount = updatedItems?.count { !it.done } ?: list.openCount)
            }
        }
    }

    /**
     * Removes done items from one list and resets both counters from what remains.
     */
    fun clearDoneItems(listUuid: String) {
        _lists.update { all ->
            all.map { list ->
                if (list.uuid != listUuid) return@map list
                // filterNot keeps the remaining items in order but does not renumber position, so
                // gaps appear. Example: clearing list-3 leaves the items at positions 2 and 3.
                val pruned = list.items?.filterNot { it.done }
                // After pruning, no item is done, so openCount and totalCount both equal the
                // pruned size; for list-1 both become 5. When items are null, both counters keep
                // their stored values.
                list.copy(
                    items = pruned,
                    totalCount = pruned?.size ?: list.totalCount,
                    openCount = pruned?.count { !it.done } ?: list.openCount,
                )
            }
        }
    }

    /**
     * Seed data lives here so every instance starts from the same sample, and being private keeps
     * it out of reach of callers.
     */
    private companion object {
        /**
         * Both seeded places are stores and differ in position, radius in meters and color. list-1
         * uses this one and list-2 the next; the other lists have no place.
         */
        private val migrosWiedikon = Place(
            uuid = "00000000-0000-0000-0000-000000000001",
            name = "Migros Wiedikon",
            kind = PlaceKind.STORE,
            lat = 47.3686,
            lng = 8.5103,
            radiusMeters = 100,
            address = "Birmensdorferstrasse 192, 8055 Zürich",
            iconKey = "shopping-cart",
            color = "#FF6B58",
        )

        private val coopSchlieren = Place(
            uuid = "00000000-0000-0000-0000-000000000002",
            name = "Coop Schlieren",
            kind = PlaceKind.STORE,
            lat = 47.3964,
            lng = 8.4477,
            radiusMeters = 80,
            address = "Bahnhofstrasse 30, 8952 Schlieren",
            iconKey = "shopping-cart",
            color = "#FFC94C",
        )

        /**
         * Builds a new collection on each call. The seeded totalCount and openCount match the
         * items: list-4 has 12 items with 4 done, so openCount is 8. ownerUuid and color are null
         * on every seeded list.
         */
        private fun seed(): List<TodoList> = listOf(
            TodoList(
                uuid = "list-1",
                name = "Migros heute",
                kind = TodoListKind.SHOPPING,
                iconKey = "shopping-cart",
                color = null,
                isArchived = false,
                place = migrosWiedikon,
                ownerUuid = null,
                totalCount = 7,
                openCount = 5,
                items = listOf(
                    item("item-1-0", "Brot", "1 Pack", 0, done = false),
                    item("item-1-1", "Milch", "2 L", 1, done = false),
                    item("item-1-2", "Bananen", null, 2, done = true),
                    item("item-1-3", "Schoggi für Timo", null, 3, done = false),
                    item("item-1-4", "Olivenöl", "Bio, gross", 4, done = false),
                    item("item-1-5", "Zwieback", null, 5, done = true),
                    item("item-1-6", "Apfelmus", "ohne Zucker", 6, done = false),
                ),
            ),
            TodoList(
                uuid = "list-2",
                name = "Coop am Wochenende",
                kind = TodoListKind.SHOPPING,
                iconKey = "shopping-cart",
                color = null,
                isArchived = false,
                place = coopSchlieren,
                ownerUuid = null,
                totalCount = 3,
                openCount = 3,
                items = listOf(
                    item("item-2-0", "Pelati", "4 Dosen", 0, done = false),
                    item("item-2-1", "Mozzarella", "Büffel, 2 Stk", 1, done = false),
                    item("item-2-2", "Basilikum", null, 2, done = false),
                ),
            ),
            TodoList(
                uuid = "list-3",
                name = "Haushalt",
                kind = TodoListKind.CHORES,
                iconKey = "broom",
                color = null,
                isArchived = false,
                place = null,
                ownerUuid = null,
                totalCount = 4,
                openCount = 2,
                items = listOf(
                    item("item-3-0", "Spülmaschine ausräumen", null, 0, done = true),
                    item("item-3-1", "Wäsche aufhängen", null, 1, done = true),
                    item("item-3-2", "Müll runter", null, 2, done = false),
                    item("item-3-3", "Bad putzen", null, 3, done = false),
                ),
            ),
            TodoList(
                uuid = "list-4",
                name = "Ferien Zermatt",
                kind = TodoListKind.PACKING,
                iconKey = "luggage",
                color = null,
                isArchived = false,
                place = null,
                ownerUuid = null,
                totalCount = 12,
                openCount = 8,
                items = listOf(
                    item("item-4-0", "Pässe", null, 0, done = true),
                    item("item-4-1", "Kindersitz Auto", null, 1, done = true),
                    item("item-4-2", "Skikleider Timo", null, 2, done = true),
                    item("item-4-3", "Skikleider Noah", null, 3, done = true),
                    item("item-4-4", "Sonnencreme", null, 4, done = false),
                    item("item-4-5", "Schwimmsachen", null, 5, done = false),
                    item("item-4-6", "Bücher für Sabine", null, 6, done = false),
                    item("item-4-7", "Ladekabel", null, 7, done = false),
                    item("item-4-8", "Adapter EU", null, 8, done = false),
                    item("item-4-9", "Apotheke-Kit", null, 9, done = false),
                    item("item-4-10", "Snacks Auto", null, 10, done = false),
                    item("item-4-11", "Hörbücher Kinder", null, 11, done = false),
                ),
            ),
        )

        /**
         * Items seeded as done still have a null doneAt. Only toggling sets a timestamp. Each
         * position equals the item's index in its list.
         */
        private fun item(uuid: String, text: String, qty: String?, position: Int, done: Boolean) =
            TodoItem(
                uuid = uuid,
                text = text,
                quantity = qty,
                note = null,
                done = done,
                doneAt = null,
                place = null,
                assigneeUuid = null,
                position = position,
            )
    }
}
