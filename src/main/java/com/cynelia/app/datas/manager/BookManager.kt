/*
 * Loads, stores and saves books by filling in the hooks of BaseManager. getBooks, getBookById and
 * addOrUpdateBook each build a RequestEntity with an endpoint, params and dtoType, then pass it to
 * the inherited execute or executeNoCache. executeRequest makes the HTTP call with the shared Ktor
 * client and wraps every outcome in an ApiResponse. remoteSuccess writes returned books to local
 * storage, getLocalEntities reads them back, remoteSuccessNoCache returns them without saving, and
 * remoteError turns a failure into text. In every hook, the request's dtoType or the reply's DTO
 * type picks the branch.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.book.DtoBook
import com.cynelia.app.datas.model.dto.book.DtoBooks
import com.cynelia.app.datas.model.dto.request.DtoRequestCount
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.books.GetBookNullableByIdUseCase
import com.cynelia.app.useCases.books.GetBooksListUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.home.GetHomeCountersByScopeUseCase
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.serialization.SerializationException

class BookManager : BaseManager() {

    companion object {
        const val END_POINT_POST = "/api/book"
        const val END_POINT = "/api/books"
    }

    /**
     * Every request sends with[]=all unless getBooks is given its own with[] pair.
     */
    private val defaultParams = listOf("with[]" to "all")

    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

    private val getHomeCountersByScopeUseCase = GetHomeCountersByScopeUseCase()
    private val getBookListUseCase = GetBooksListUseCase()
    private val getBookNullableByIdUseCase = GetBookNullableByIdUseCase()

    /**
     * Builds the answer from local data, chosen by dtoType. DTO_COUNT wraps the home counters for
     * the request scope. DTO_LIST wraps the stored list with the caller's totalItems and error.
     * DTO_ONE looks the book up by entityId.
     */
    override suspend fun getLocalEntities(entityRequest: RequestEntity, totalItems: Long, error: String?): DataEntity {
        return when (entityRequest.dtoType) {
            DtoType.DTO_COUNT -> {
                DataOneEntity(getHomeCountersByScopeUseCase.invoke(entityRequest.scope), error)
            }
            DtoType.DTO_LIST -> {
                DataListEntity(
                    list = getBookListUseCase.invoke(entityRequest),
                    totalItems = totalItems,
                    error = error
                )
            }
            DtoType.DTO_ONE -> {
                // A found book is returned with a null error, so any error passed in is dropped on
                // this branch. A missing book yields a DataListEntity with only a translated
                // not-found label, not a DataOneEntity, so callers must check which type came
                // back.
                getBookNullableByIdUseCase.invoke(entityRequest.entityId)?.let {
                    DataOneEntity(it, null)
                } ?: run {
                    DataListEntity(
                        error = getDictionaryLabelUseCase.invoke(Dictionary.Labels.we_couldnt_find_any_requests)
                    )
                }
            }
        }
    }

    /**
     * With no else branch, adding a new ApiResponse.Error subtype makes this when fail to compile
     * until it is handled here.
     */
    override suspend fun remoteError(entityRequest: RequestEntity, error: ApiResponse.Error): String? =
        when (error) {
            is ApiResponse.Error.HttpError -> error.errorMessage
            is ApiResponse.Error.GenericError -> error.errorMessage
            is ApiResponse.Error.SerializationError-> error.errorMessage
            is ApiResponse.Error.NoNetworkError -> error.errorMessage
        }

    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {
        // As a statement, this when ignores any other DtoApi type without raising an error.
        when (data) {
            is DtoRequestCount -> {
                //nothing
            }
            is DtoBooks -> {
                // Count responses are dropped; lists and single books are saved locally.
                Injector.Storage.userStorage
                    .provideBookLocalStorage()
                    .saveBooks(data.books)
            }
            is DtoBook -> Injector.Storage.userStorage.provideBookLocalStorage().saveBook(data.book)
        }
    }

    /**
     * Returns the reply as it is, with no write to local storage: a single book becomes
     * DataOneEntity, a page of books becomes DataListEntity with the server's totalItems.
     */
    override suspend fun remoteSuccessNoCache(entityRequest: RequestEntity, data: DtoApi): DataEntity =
        when (data) {
            is DtoBook -> {
                DataOneEntity(data.book, null)
            }
            is DtoBooks -> {
                DataListEntity(
                    list = data.books,
                    totalItems = data.totalItems,
                    error = null
                )
            }
            else -> {
                // Any other reply, such as DtoRequestCount, becomes a bare DataEntity that carries
                // this text.
                DataEntity("Format not supported")
            }
        }

    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<DtoApi> =
        when (entityRequest.dtoType) {
            // Counters are never fetched from the network: DTO_COUNT returns a GenericError at
            // once, with a translated label and no HTTP call.
            DtoType.DTO_COUNT -> {
                ApiResponse.Error.GenericError(
                    null,
                    errorMessage = getDictionaryLabelUseCase.invoke(Dictionary.Labels.an_error_occurred)
                )
            }
            DtoType.DTO_LIST -> {
                executeRequestList(entityRequest = entityRequest)
            }
            DtoType.DTO_ONE -> {
                executeRequestOne(entityRequest = entityRequest)
            }
        }

    /**
     * Builds the request with RemoteClientExecuteRequestClosure2x1 as the url block, runs it on
     * the shared Ktor client and decodes the body as DtoBooks. The catches run from most to least
     * specific. If the final Exception catch came first, none of the others would ever run.
     */
    private suspend fun executeRequestList(
        entityRequest: RequestEntity,
    ): ApiResponse<DtoBooks> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        return try {
            val builder = HttpRequestBuilder()
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))
            ApiResponse.Success(HttpStatement(builder, client).execute().body<DtoBooks>())
        } catch (e: ClientRequestException) {
            val code = e.response.status.value
            // Reads the raw response body as text and stores it as errorBody.
            val errorResponse = e.response.body<String?>()
            ApiResponse.Error.HttpError(
                code = code,
                errorBody = errorResponse,
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            // errorBody falls back to an empty string when the exception has no cause.
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = e.cause?.message ?: "",
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(
                null,
                errorMessage = e.message
            )
        } catch (e: Exception) {
            val errorMessage = e.message
            // Connection failures become NoNetworkError and everything else becomes GenericError,
            // so callers can tell being offline apart from other faults.
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(
                    null,
                    errorMessage = errorMessage
                )
            } else {
                ApiResponse.Error.GenericError(
                    null,
                    errorMessage = errorMessage
                )
            }
        }
    }

    /**
     * Same flow and error mapping as executeRequestList, except that the body is decoded as a
     * single DtoBook. Changes to one usually belong in both.
     */
    private suspend fun executeRequestOne(entityRequest: RequestEntity): ApiResponse<DtoBook> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        return try {
            val builder = HttpRequestBuilder()
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))
            ApiResponse.Success(HttpStatement(builder, client).execute().body<DtoBook>())
        } catch (e: ClientRequestException) {
            val code = e.response.status.value
            val errorResponse = e.response.body<String?>()
            ApiResponse.Error.HttpError(
                code = code,
                errorBody = errorResponse,
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = e.cause?.message ?: "",
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(
                null,
                errorMessage = e.message
            )
        } catch (e: Exception) {
            val errorMessage = e.message
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(
                    null,
                    errorMessage = errorMessage
                )
            } else {
                ApiResponse.Error.GenericError(
                    null,
                    errorMessage = errorMessage
                )
            }
        }
    }

    /**
     * Example: customParams [("page","2")] gives [("with[]","all"),("page","2")]. customParams
     * [("with[]","author")] is used as it is, and the default is dropped. Only the first pair's
     * key is compared, never its value.
     */
    suspend fun getBooks(customParams: List<Pair<String, String>>, expires: Long = 3600): DataEntity {
        // A custom "with[]" parameter replaces the default one
        val params = if (customParams.firstOrNull { it.first == "with[]" } != null) {
            customParams
        } else {
            defaultParams + customParams
        }

        val entityRequest = RequestEntity(
            expires = expires,
            method = HttpMethod.Get,
            endPoint = END_POINT,
            params = params,
            dtoType = DtoType.DTO_LIST,
            nameSpace = EntityNameSpace.BOOK
        )
        return execute(entityRequest = entityRequest)
    }

    suspend fun getBookById(bookId: Int, expires: Long? = null): DataEntity {
        val entityRequest = RequestEntity(
            expires = expires ?: 3600L,
            method = HttpMethod.Get,
            endPoint = "$END_POINT/$bookId",
            params = defaultParams,
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.BOOK
        )
        return execute(entityRequest = entityRequest)
    }

    suspend fun addOrUpdateBook(book: Book): DataEntity {
        val entityRequest = RequestEntity(
            method = HttpMethod.Post,
            endPoint = if (book.id == -1) END_POINT_POST else "$END_POINT_POST/${book.id}",
            params = defaultParams,
            body = book.buildJson(),
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.BOOK
        )
        // Writes use executeNoCache rather than execute, and unlike the two reads, they set no
        // expires.
        return executeNoCache(entityRequest = entityRequest)
    }

}
