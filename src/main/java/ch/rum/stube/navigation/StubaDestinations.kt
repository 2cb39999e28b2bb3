package ch.rum.stube.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import ch.rum.stube.feature.chat.BookmarksScreen
import ch.rum.stube.feature.chat.ChannelListScreen
import ch.rum.stube.feature.chat.ChannelScreen
import ch.rum.stube.feature.meal.MealVoteScreen
import ch.rum.stube.feature.today.TodayScreen
import ch.rum.stube.feature.todo.TodoListDetailScreen
import ch.rum.stube.feature.todo.TodoListScreen

/** The screen of each [StubaRoute] in StubaNavGraph, with its navigation wired in. */
@Composable
internal fun todayContent() = TodayScreen()

@Composable
internal fun todoListsContent(nav: NavController) =
    TodoListScreen(onOpenList = { nav.navigate(StubaRoute.TodoList(it)) })

@Composable
internal fun todoListContent(nav: NavController) =
    TodoListDetailScreen(onBack = { nav.popBackStack() })

@Composable
internal fun mealsContent() = MealVoteScreen()

@Composable
internal fun chatContent(nav: NavController) = ChannelListScreen(
    onOpenChannel = { nav.navigate(StubaRoute.Channel(it)) },
    onOpenBookmarks = { nav.navigate(StubaRoute.Bookmarks) },
)

@Composable
internal fun channelContent(nav: NavController) = ChannelScreen(onBack = { nav.popBackStack() })

@Composable
internal fun bookmarksContent(nav: NavController) = BookmarksScreen(onBack = { nav.popBackStack() })
