/*
 * Screen states for all to-do lists: loading, no lists, the loaded lists, or an error message.
 */
package ch.rum.stube.feature.todo

import ch.rum.stube.data.model.TodoList

sealed interface TodoListUiState {
    data object Loading : TodoListUiState
    data object Empty : TodoListUiState
    data class Lists(val items: List<TodoList>) : TodoListUiState
    data class Error(val message: String) : TodoListUiState
}
