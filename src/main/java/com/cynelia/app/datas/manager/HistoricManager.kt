/*
 * Reads, creates, updates and deletes history records over HTTP and answers reads from a local
 * store. Each public method builds a RequestEntity and hands it to the inherited execute or
 * executeNoCache. The override hooks supply the pieces: executeRequest performs the call, the
 * success hooks either store the DTOs or wrap them, remoteError turns failures into text, and
 * getLocalEntities rebuilds results from local data. The search keys are shared state between the
 * two sides, because they are written into request params and later read back from those same
 * params.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.db.historic.HistoricProduct
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.historic.DtoHistoric
import com.cynelia.app.datas.model.dto.historic.DtoHistoricDelete
import com.cynelia.app.datas.model.dto.historic.DtoHistorics
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoSubType
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.extensions.createCleanJson
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.historic.GetAllHistoricByContactIdUseCase
import com.cynelia.app.useCases.historic.GetAllHistoricByProductIdUseCase
import com.cynelia.app.useCases.historic.GetAllHistoricByResidenceIdUseCase
import com.cynelia.app.useCases.historic.GetHistoricByIdUseCase

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import kotlinx.serialization.SerializationException

/**
 * Manager for history records; it is stateless apart from the use-case instances it holds.
 */
class HistoricManager : BaseManager() {
    companion object {
        /**
         * The plural path serves reads, delete and the id search, while the singular
         * END_POINT_UPDATE is used only for create and update posts.
         */
        const val END_POINT = "/api/histories"
        const val END_POINT_UPDATE = "/api/history"

        /**
         * These keys are both query names sent to the server and lookup keys that getLocalEntities
         * reads back from the params, so a rename must keep both sides in step.
         */
        const val SEARCH_PRODUCT = "search[property]"
        const val SEARCH_RESIDENCE = "search[residence]"
        const val SEARCH_CONTACT = "search[contact]"
    }

    /**
     * Each use case is built once per manager and reused on every call.
     */
    private val getAllHistoricByProductIdUseCase = GetAllHistoricByProductIdUseCase()
    private val getAllHistoricByContactIdUseCase = GetAllHistoricByContactIdUseCase()
    private val getAllHistoricByResidenceIdUseCase = GetAllHistoricByResidenceIdUseCase()
    private val getHistoricByIdUseCase = GetHistoricByIdUseCase()
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

    /**
     * Builds the answer from local data, choosing the query by dtoType and then by dtoSubType; the
     * caller supplies totalItems and error, which are passed through unchanged into list results.
     */
    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?
    ): DataEntity {
        return when (entityRequest.dtoType) {
            DtoType.DTO_LIST -> {
                // An unknown subtype still yields a list entity, with an empty list plus the given
                // totalItems and error.
                val listEntity = when (entityRequest.dtoSubType) {
                    DtoSubType.DTO_HISTORIC_PRODUCT -> {
                        // The id is read back from the request's own params, e.g.
                        // search[property]=42 gives 42; an absent param gives null, which is
                        // passed straight to the use case.
                        val productId = entityRequest.getParamValue(SEARCH_PRODUCT)?.toInt()
                        getAllHistoricByProductIdUseCase.invoke(productId)
                    }
                    DtoSubType.DTO_HISTORIC_CONTACT -> {
                        val contactId = entityRequest.getParamValue(SEARCH_CONTACT)?.toInt()
                        getAllHistoricByContactIdUseCase.invoke(contactId)
                    }
                    DtoSubType.DTO_HISTORIC_RESIDENCE -> {
                        val residenceId = entityRequest.getParamValue(SEARCH_RESIDENCE)?.toInt()
                        getAllHistoricByResidenceIdUseCase.invoke(residenceId)
                    }
                    else -> emptyList()
                }

                DataListEntity(listEntity, totalItems, error)
            }

            // A missing record produces an error-only DataEntity that carries a localized
            // dictionary label instead of a raw string.
            DtoType.DTO_ONE -> {
                val entityId = entityRequest.entityId
                val entity = getHistoricByIdUseCase.invoke(entityId)
                if (entity == null) {
                    DataEntity(getDictionaryLabelUseCase.invoke(Dictionary.Labels.we_couldnt_find_any_agencies))
                } else {
                    DataOneEntity(entity as ApiEntity, null)
                }
            }

            else -> DataEntity("Format not supported")
        }
    }

    /**
     * A `when` used as an expression with no else must be exhaustive, so these four cases cover
     * every ApiResponse.Error. Only NoNetworkError maps to null, leaving no message text.
     */
    override suspend fun remoteError(
        entityRequest: RequestEntity,
        error: ApiResponse.Error,
    ): String? {
        return when (error) {
            is ApiResponse.Error.HttpError -> {
                error.errorMessage
            }

            is ApiResponse.Error.GenericError -> {
                error.errorMessage
            }

            is ApiResponse.Error.NoNetworkError -> {
                null
            }

            is ApiResponse.Error.SerializationError -> {
                error.errorMessage
            }
        }
    }

    /**
     * Persists list and single results to the user's history storage; any other DTO type, such as
     * a delete answer, is ignored here.
     */
    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {
        when (data) {
            is DtoHistorics -> Injector.Storage.userStorage.provideHistoricLocalStorage()
                .saveHistories(data.histories)

            is DtoHistoric -> Injector.Storage.userStorage.provideHistoricLocalStorage()
                .saveHistoric(data.history)
        }
    }

    /**
     * Wraps uncached answers without saving them directly, for create, update, delete and
     * id-search requests.
     */
    override suspend fun remoteSuccessNoCache(entityRequest: RequestEntity, data: DtoApi): DataEntity {
        return when (data) {
            is DtoHistoric -> {
                // The returned value is discarded; the call re-fetches this id through the cached
                // execute path, with "with[]=all".
                getHistoricById(data.history.id)
                DataOneEntity(data.history as ApiEntity, null)
            }

            is DtoHistorics -> {
                // The server's totalItems is passed through, so paging counts reflect the remote
                // total rather than the list size.
                DataListEntity(data.histories, data.totalItems, null)
            }

            // A delete answers with the id alone: no error text, so the caller removes it locally.
            is DtoHistoricDelete -> DataEntity(null)

            else -> DataEntity("Format not supported")
        }
    }

    /**
     * Chooses the decoder by request shape. Any DTO_ONE request other than delete falls to
     * executeRequestOne, including the create/update post, which sets no subtype.
     */
    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<out DtoApi> {
        return when (entityRequest.dtoType) {
            DtoType.DTO_LIST -> {
                return executeRequestList(entityRequest)
            }

            DtoType.DTO_ONE -> {
                when (entityRequest.dtoSubType) {
                    DtoSubType.DTO_HISTORIC_DELETE -> {
                        executeRequestDelete(entityRequest)
                    }

                    else -> {
                        executeRequestOne(entityRequest)
                    }
                }
            }

            else -> {
                return ApiResponse.Error.GenericError(
                    errorMessage = "Not available"
                )
            }
        }
    }

    /**
     * Decodes a paged list. The catch order matters: the specific exceptions must come before
     * Exception, which would otherwise absorb them. Any other failure is split by isNetworkError
     * into NoNetworkError or GenericError, and remoteError later reads these types.
     */
    private suspend fun executeRequestList(entityRequest: RequestEntity): ApiResponse<DtoHistorics> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        return try {
            val builder = HttpRequestBuilder()
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))
            // The body is decoded as DtoHistorics, so a mismatched payload surfaces as
            // SerializationException.
            val response = HttpStatement(builder, client).execute().body<DtoHistorics>()

            ApiResponse.Success(
                body = response
            )
        } catch (exception: ClientRequestException) {
            // Ktor's ClientRequestException carries the response, so its status code and raw body
            // text are kept in the error.
            ApiResponse.Error.HttpError(
                code = exception.response.status.value,
                errorBody = exception.response.body<String?>(),
                errorMessage = "Status Code: ${exception.response.status.value} - API Key Missing",
            )
        } catch (exception: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = exception.response.status.value,
                errorBody = exception.cause?.message ?: "",
                errorMessage = exception.message,
            )
        } catch (exception: SerializationException) {
            ApiResponse.Error.SerializationError(
                errorMessage = exception.message,
            )
        } catch (exception: Exception) {
            if (exception.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(
                    errorMessage = exception.message,
                )
            } else {
                ApiResponse.Error.GenericError(
                    errorMessage = exception.message,
                )
            }
        }
    }

    /**
     * Same flow and error mapping as executeRequestList, but the body decodes as one DtoHistoric.
     */
    private suspend fun executeRequestOne(entityRequest: RequestEntity): ApiResponse<DtoHistoric> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        return try {
            val builder = HttpRequestBuilder()
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))
            val response = HttpStatement(builder, client).execute().body<DtoHistoric>()

            ApiResponse.Success(
                body = response
            )

        } catch (exception: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = exception.response.status.value,
                errorBody = exception.response.body<String?>(),
                errorMessage = "Status Code: ${exception.response.status.value} - API Key Missing",
            )
        } catch (exception: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = exception.response.status.value,
                errorBody = exception.cause?.message ?: "",
                errorMessage = exception.message,
            )
        } catch (exception: SerializationException) {
            ApiResponse.Error.SerializationError(
                errorMessage = exception.message,
            )
        } catch (exception: Exception) {
            if (exception.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(
                    errorMessage = exception.message,
                )
            } else {
                ApiResponse.Error.GenericError(
                    errorMessage = exception.message,
                )
            }
        }
    }

    /**
     * Same flow again; the answer decodes as DtoHistoricDelete, which remoteSuccessNoCache turns
     * into an entity with no error text.
     */
    private suspend fun executeRequestDelete(entityRequest: RequestEntity): ApiResponse<DtoHistoricDelete> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        return try {
            val builder = HttpRequestBuilder()
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))
            val response = HttpStatement(builder, client).execute().body<DtoHistoricDelete>()

            ApiResponse.Success(
                body = response
            )

        } catch (exception: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = exception.response.status.value,
                errorBody = exception.response.body<String?>(),
                errorMessage = "Status Code: ${exception.response.status.value} - API Key Missing",
            )
        } catch (exception: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = exception.response.status.value,
                errorBody = exception.cause?.message ?: "",
                errorMessage = exception.message,
            )
        } catch (exception: SerializationException) {
            ApiResponse.Error.SerializationError(
                errorMessage = exception.message,
            )
        } catch (exception: Exception) {
            if (exception.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(
                    errorMessage = exception.message,
                )
            } else {
                ApiResponse.Error.GenericError(
                    errorMessage = exception.message,
                )
            }
        }
    }

    /**
     * For example, productId 42 sends GET /api/histories with search[property]=42,
     * with[]=properties and order[]=start_at_desc. Unlike the contact and residence queries, this
     * one asks only for properties, not all relations.
     */
    suspend fun getAllHistoricByProductId(productId: Int): DataEntity {
        val entityRequest = RequestEntity(
            method = HttpMethod.Get,
            endPoint = END_POINT,
            params = buildList {
                add(SEARCH_PRODUCT to productId.toString())
                add("with[]" to "properties")
                add("order[]" to "start_at_desc")
            },
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_HISTORIC_PRODUCT,
            nameSpace = EntityNameSpace.HISTORIC,
        )
        // It goes through the cached path, so remoteSuccess stores the list and getLocalEntities
        // can answer later by reading search[property] back.
        return execute(entityRequest)
    }

    /**
     * Fetches one record at /api/histories/{id} with all relations. The subtype NONE sends it to
     * executeRequestOne.
     */
    suspend fun getHistoricById(historicId: Int): DataEntity {
        val entityRequest = RequestEntity(
            method = HttpMethod.Get,
            endPoint = "$END_POINT/$historicId",
            params = buildList {
                add("with[]" to "all")
            },
            dtoType = DtoType.DTO_ONE,
            dtoSubType = DtoSubType.NONE,
            nameSpace = EntityNameSpace.HISTORIC,
        )
        return execute(entityRequest)
    }

    /**
     * Matches the product query but filters on search[contact] and requests all relations.
     */
    suspend fun getAllHistoricByContactId(contactId: Int): DataEntity {
        val entityRequest = RequestEntity(
            method = HttpMethod.Get,
            endPoint = END_POINT,
            params = buildList {
                add(SEARCH_CONTACT to contactId.toString())
                add("with[]" to "all")
                add("order[]" to "start_at_desc")
            },
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_HISTORIC_CONTACT,
            nameSpace = EntityNameSpace.HISTORIC,
        )
        return execute(entityRequest)
    }

    /**
     * Matches the product query but filters on search[residence]; the DTO_HISTORIC_RESIDENCE
     * subtype lets getLocalEntities pick the residence use case.
     */
    suspend fun getAllHistoricByResidenceId(residenceId: Int): DataEntity {
        val entityRequest = RequestEntity(
            method = HttpMethod.Get,
            endPoint = END_POINT,
            params = buildList {
                add(SEARCH_RESIDENCE to residenceId.toString())
                add("with[]" to "all")
                add("order[]" to "start_at_desc")
            },
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_HISTORIC_RESIDENCE,
            nameSpace = EntityNameSpace.HISTORIC,
        )
        return execute(entityRequest)
    }

    /**
     * An id of -1 marks a new record: it posts to /api/history, while id 7 posts to
     * /api/history/7. listProperties is passed only to createHistoricJson to build the body.
     */
    suspend fun addOrUpdateHistoric(historic: Historic, listProperties: List<HistoricProduct>): DataEntity {
        val entityRequest = RequestEntity(
            method = HttpMethod.Post,
            endPoint = if (historic.id != -1) "$END_POINT_UPDATE/${historic.id}" else END_POINT_UPDATE,
            body = historic.createHistoricJson(listProperties),
            params = emptyList(),
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.HISTORIC
        )
        // This write skips the cache; the DtoHistoric answer then triggers a cached re-fetch of
        // the same id in remoteSuccessNoCache.
        return executeNoCache(entityRequest)
    }

    /**
     * Sends DELETE /api/histories/{id}. The DTO_HISTORIC_DELETE subtype makes executeRequest
     * decode the answer as DtoHistoricDelete.
     */
    suspend fun deleteHistoric(historicId: Int): DataEntity {
        val entityRequest = RequestEntity(
            method = HttpMethod.Delete,
            endPoint = "$END_POINT/$historicId",
            params = emptyList(),
            dtoType = DtoType.DTO_ONE,
            dtoSubType = DtoSubType.DTO_HISTORIC_DELETE,
            nameSpace = EntityNameSpace.HISTORIC,
        )
        return executeNoCache(entityRequest)
    }

    /**
     * Posts the id list as a JSON body to /api/histories/search. DTO_LIST routes the request to
     * executeRequestList, and the answer comes back as an uncached DataListEntity.
     */
    suspend fun cleanHistoric(ids: List<Int>): DataEntity {
        val entityRequest = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "$END_POINT/search",
            body = ids.createCleanJson(),
            params = emptyList(),
            dtoType = DtoType.DTO_LIST,
            nameSpace = EntityNameSpace.HISTORIC
        )
        return executeNoCache(entityRequest)
    }

}
