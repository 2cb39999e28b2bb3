package ch.rum.stube.feature.todo

import ch.rum.stube.data.model.TodoList

/**
 * Loading lasts until the first emission; NotFound means the store emitted null.
 */
sealed interface TodoListDetailUiState {
    data object Loading : TodoListDetailUiState
    data object NotFound : TodoListDetailUiState
    data class Loaded(val list: TodoList) : TodoListDetailUiState
}
