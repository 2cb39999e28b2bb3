package ch.rum.stube.data.api

import ch.rum.stube.data.api.dto.CreateTodoItemRequest
import ch.rum.stube.data.api.dto.CreateTodoListRequest
import ch.rum.stube.data.api.dto.TodoItemDto
import ch.rum.stube.data.api.dto.TodoListDto
import ch.rum.stube.data.api.dto.UpdateTodoItemRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit-Anbindung für Todo-Listen und -Einträge.
 */
interface TodoApi {
    /**
     * archived defaults to false, so a plain call sends archived=false; pass true to send
     * archived=true.
     */
    @GET("households/{hUuid}/todo-lists")
    suspend fun listLists(
        @Path("hUuid") householdUuid: String,
        @Query("archived") archived: Boolean = false,
    ): List<TodoListDto>

    @GET("todo-lists/{uuid}")
    suspend fun showList(@Path("uuid") uuid: String): TodoListDto

    @POST("households/{hUuid}/todo-lists")
    suspend fun createList(
        @Path("hUuid") householdUuid: String,
        @Body body: CreateTodoListRequest,
    ): TodoListDto

    /**
     * Updating a list reuses CreateTodoListRequest as the PATCH body, while items use a separate
     * UpdateTodoItemRequest.
     */
    @HTTP(method = "PATCH", path = "todo-lists/{uuid}", hasBody = true)
    suspend fun updateList(
        @Path("uuid") uuid: String,
        @Body body: CreateTodoListRequest,
    ): TodoListDto

    @DELETE("todo-lists/{uuid}")
    suspend fun deleteList(@Path("uuid") uuid: String)

    @POST("todo-lists/{uuid}/items")
    suspend fun createItem(
        @Path("uuid") listUuid: String,
        @Body body: CreateTodoItemRequest,
    ): TodoItemDto

    @HTTP(method = "PATCH", path = "todo-items/{uuid}", hasBody = true)
    suspend fun updateItem(
        @Path("uuid") uuid: String,
        @Body body: UpdateTodoItemRequest,
    ): TodoItemDto

    @DELETE("todo-items/{uuid}")
    suspend fun deleteItem(@Path("uuid") uuid: String)
}
