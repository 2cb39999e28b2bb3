package ch.rum.stube.data.repository

import ch.rum.stube.data.api.TodoApi
import ch.rum.stube.data.api.dto.CreateTodoItemRequest
import ch.rum.stube.data.api.dto.CreateTodoListRequest
import ch.rum.stube.data.api.dto.UpdateTodoItemRequest
import ch.rum.stube.data.model.TodoItem
import ch.rum.stube.data.model.TodoList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TodoRepository @Inject constructor(
    private val api: TodoApi,
) {
    /**
     * includeArchived defaults to false and is passed straight to the API.
     */
    suspend fun listLists(householdUuid: String, includeArchived: Boolean = false): List<TodoList> =
        api.listLists(householdUuid, includeArchived).map { it.toModel() }

    suspend fun showList(uuid: String): TodoList = api.showList(uuid).toModel()

    suspend fun createList(householdUuid: String, body: CreateTodoListRequest): TodoList =
        api.createList(householdUuid, body).toModel()

    /**
     * Any value the API returns is dropped, so callers get Unit.
     */
    suspend fun deleteList(uuid: String) {
        api.deleteList(uuid)
    }

    /**
     * Items are created through api.createItem under the owning list's uuid.
     */
    suspend fun addItem(listUuid: String, body: CreateTodoItemRequest): TodoItem =
        api.createItem(listUuid, body).toModel()

    suspend fun updateItem(uuid: String, body: UpdateTodoItemRequest): TodoItem =
        api.updateItem(uuid, body).toModel()

    suspend fun deleteItem(uuid: String) {
        api.deleteItem(uuid)
    }
}
