/*
 * Turns the store's to-do lists into a StateFlow scoped to the ViewModel, which the list screen
 * collects. The store is used only to build that flow, so this class has no other state.
 */
package ch.rum.stube.feature.todo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.rum.stube.data.stub.StubTodoStore

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Backs the To-do list screen. Subscribes to [StubTodoStore.lists] and projects it to a
 * Loading → Lists/Empty state machine.
 */
@HiltViewModel
class TodoListViewModel @Inject constructor(
    store: StubTodoStore,
) : ViewModel() {

    /**
     * Collection of the store stops 5 seconds after the last subscriber leaves. A short gap, such
     * as a configuration change, keeps the current value instead of going back to Loading.
     */
    val state: StateFlow<TodoListUiState> = store.lists
        .map { lists ->
            if (lists.isEmpty()) TodoListUiState.Empty
            else TodoListUiState.Lists(lists)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = TodoListUiState.Loading,
        )
}
