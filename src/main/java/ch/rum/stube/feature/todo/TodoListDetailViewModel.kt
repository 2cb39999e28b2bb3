package ch.rum.stube.feature.todo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import ch.rum.stube.data.stub.StubTodoStore
import ch.rum.stube.navigation.StubaRoute

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Backs the detail screen of [StubaRoute.TodoList]. Reads `uuid` from the SavedStateHandle via
 * the type-safe route extractor and binds the screen to a single to-do list from
 * [StubTodoStore.listFlow]; a missing list becomes [TodoListDetailUiState.NotFound].
 */
@HiltViewModel
class TodoListDetailViewModel @Inject constructor(
    savedState: SavedStateHandle,
    private val store: StubTodoStore,
) : ViewModel() {

    /**
     * Fixed for this ViewModel's lifetime; every store call below is scoped to this list.
     */
    private val listUuid: String = savedState.toRoute<StubaRoute.TodoList>().uuid

    /**
     * WhileSubscribed(5_000) keeps the upstream running five seconds after the last collector
     * leaves, so a configuration change reuses it rather than restarting from Loading.
     */
    val state: StateFlow<TodoListDetailUiState> = store
        .listFlow(listUuid)
        .map { list ->
            if (list == null) TodoListDetailUiState.NotFound
            else TodoListDetailUiState.Loaded(list)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = TodoListDetailUiState.Loading,
        )

    /**
     * Only writes to the store; the screen updates when listFlow re-emits.
     */
    fun onToggleItem(itemUuid: String) {
        store.toggleItem(listUuid, itemUuid)
    }

    fun onClearDoneItems() {
        store.clearDoneItems(listUuid)
    }
}
