package ch.rum.stube.navigation

import kotlinx.serialization.Serializable

/** Type-safe destinations across the app. */
sealed interface StubaRoute {
    @Serializable data object Today : StubaRoute
    @Serializable data object TodoLists : StubaRoute
    /**
     * Fields become navigation arguments when serialized, so renaming uuid or channelUuid changes
     * the encoded route.
     */
    @Serializable data class TodoList(val uuid: String) : StubaRoute
    @Serializable data object Chat : StubaRoute
    @Serializable data object Bookmarks : StubaRoute
    @Serializable data object Meals : StubaRoute
    @Serializable data class Channel(val channelUuid: String) : StubaRoute
    @Serializable data object PlacePicker : StubaRoute
}
