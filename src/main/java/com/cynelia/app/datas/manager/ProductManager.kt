/*
 * Builds product, picture, media and counter requests against the /api/properties endpoints and
 * turns their responses into DataEntity results. Each public method packs its call into a
 * RequestEntity and hands it to the inherited execute or executeNoCache. The overrides then handle
 * that entity: executeRequest picks one of six Ktor calls by dtoType and dtoSubType, remoteSuccess
 * writes decoded products and counters to local storage, remoteSuccessNoCache wraps the decoded
 * DTO directly, remoteError reduces failures to a message, and getLocalEntities reads stored data
 * back. The types chosen when a request is built decide which body type is decoded and which
 * branch handles it afterwards. The manager's own state is two fixed parameter lists and one
 * instance of each use case, reused across calls.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.local.HomeLocal
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.db.home.HomeCount
import com.cynelia.app.datas.model.db.product.CountMatches
import com.cynelia.app.datas.model.db.product.Media
import com.cynelia.app.datas.model.db.product.MediaEntity
import com.cynelia.app.datas.model.db.product.Picture
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.DtoEmpty
import com.cynelia.app.datas.model.dto.product.DtoMedia
import com.cynelia.app.datas.model.dto.product.DtoPicture
import com.cynelia.app.datas.model.dto.product.DtoProduct
import com.cynelia.app.datas.model.dto.product.DtoProductCount
import com.cynelia.app.datas.model.dto.product.DtoProducts
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoSubType
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.db.DbProduct
import com.cynelia.app.extensions.createCleanJson
import com.cynelia.app.extensions.createProductsByIdJson
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.home.GetHomeCountersByScopeUseCase
import com.cynelia.app.useCases.product.GetFlowProductByIdUseCase
import com.cynelia.app.useCases.product.GetProductListUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import com.cynelia.app.useCases.product.GetProductsByIdsUseCase

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SerializationException

/**
 * Extends BaseManager, from which execute and executeNoCache are inherited and whose hooks are
 * overridden below; counter requests use EntityNameSpace.HOME and every other request built here
 * uses PRODUCT.
 */
class ProductManager : BaseManager() {

    /**
     * Default expansion parameters for product reads and writes; both pairs share the key with[],
     * and as a list of pairs both are kept, which a map keyed by name could not hold.
     */
    private val listParams = listOf("with[]" to "all",
                                    "with[]" to "parent_pictures")

    /**
     * Put in front of count queries by getHomeCounterCascade unless its caller sets isPrefix.
     */
    private val defaultSearchListParams = listOf("search[group]" to "1", "search[step]" to "1")

    /**
     * Shared by the DTO_COUNT local read and saveCounters, so both see the counters stored under
     * the same scope string.
     */
    private val getHomeCountersByScopeUseCase= GetHomeCountersByScopeUseCase()
    /**
     * Each use case is created once with the manager and reused by every call; this one serves
     * list reads whose endpoint does not end in search.
     */
    private val getProductListUseCase= GetProductListUseCase()
    /**
     * Returns null when the product is missing, which getLocalEntities turns into a not-found
     * label.
     */
    private val getProductNullableByIdUseCase= GetProductNullableByIdUseCase()
    /**
     * Used for list reads from /api/properties/search, the endpoint of cleanProduct and
     * postFetchProductsByIds.
     */
    private val getProductsByIdsUseCase= GetProductsByIdsUseCase()
    /**
     * Resolves the dictionary label returned when a single product is not stored locally.
     */
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

    /**
     * Answers a request from local storage, passing the given totalItems and error through to list
     * and count results; the branch is chosen by dtoType alone.
     */
    override suspend fun getLocalEntities(
        entity: RequestEntity,
        totalItems: Long,
        error: String?
    ): DataEntity {
        when(entity.dtoType) {
            DtoType.DTO_COUNT -> {
                // Reads the counters saved by saveCounters for entity.scope; for getHomeCounter
                // that scope is the query label, for example search[network].
                return DataOneEntity(getHomeCountersByScopeUseCase(entity.scope), error)
            }
            DtoType.DTO_LIST -> {
                // The suffix test sends both POST /api/properties/search requests to the id-based
                // lookup; a GET to /api/properties falls to the general list query below.
                if (entity.endPoint.endsWith("search")) {
                    return DataListEntity(getProductsByIdsUseCase.invoke(entity), totalItems, error)
                }
                return DataListEntity(getProductListUseCase(entity), totalItems, error)
            }
            DtoType.DTO_ONE -> {
                // Looks up by entity.entityId whatever the dtoSubType, so picture, media and
                // delete requests also read a product here.
                val product = getProductNullableByIdUseCase(entity.entityId)
                // A missing product yields a bare DataEntity with the localized not-found label,
                // and a found one carries null as its error even when an error was passed in.
                return if (product == null) {
                    DataEntity(
                        getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_properties)
                    )
                } else {
                    DataOneEntity(product, null)
                }
            }
        }
    }

    /**
     * Reduces a failed response to message text: generic, HTTP and serialization errors pass their
     * errorMessage on, while a missing network gives null, so an offline failure carries no text.
     */
    override suspend fun remoteError(
        entity: RequestEntity,
        error: ApiResponse.Error
    ): String? {
        return when(error) {
            is ApiResponse.Error.GenericError -> error.errorMessage
            is ApiResponse.Error.HttpError -> error.errorMessage
            is ApiResponse.Error.NoNetworkError -> null
            is ApiResponse.Error.SerializationError -> error.errorMessage
        }
    }

    /**
     * Stores a decoded response locally; only counts, product lists and single products are
     * written, while picture, media and empty responses leave storage untouched.
     */
    override suspend fun remoteSuccess(entity: RequestEntity, data: DtoApi) {
        if(data is DtoProductCount) {
            // Counters are keyed by the request's scope; saveCounters skips an empty scope.
            saveCounters(entity.scope, data)
        } else if(data is DtoProducts) {
            // getProducts is the only builder in this class that sets saveOrIgnore, which selects
            // saveOrIgnoreProducts over saveProducts for the properties list.
            if(entity.saveOrIgnore) {
                Injector.Storage.userStorage.provideProductLocalStorage()
                    .saveOrIgnoreProducts(data.properties)
            } else {
                Injector.Storage.userStorage.provideProductLocalStorage()
                    .saveProducts(data.properties)
            }
        }
        else if(data is DtoProduct) {
            // Single product responses, from getProduct, addOrUpdateProduct or
            // updateProductTransfer, are saved through saveProduct.
            Injector.Storage.userStorage.provideProductLocalStorage()
                .saveProduct(data.property)
        }
    }

    /**
     * Builds the DataEntity straight from the decoded DTO without storing anything; the type
     * checks run in order and the first match wins.
     */
    override suspend fun remoteSuccessNoCache(
        entity: RequestEntity,
        data: DtoApi
    ): DataEntity {
        return if(data is DtoProductCount) {
            // A count with null matches becomes the text no_matches, the same value as NO_MATCHES;
            // otherwise nullable counters default to 0, so totalPending null and
            // totalAgreementExpired 3 give CountMatches with 0 and 3.
            data.matches?.let { matches ->
                DataOneEntity(
                        entity = CountMatches(
                            totalItems = data.totalItems,
                            totalPending = data.totalPending ?: 0,
                            totalPendingApproval = data.totalPendingApproval ?: 0,
                            totalGeneralInProgress = data.totalGeneralInProgress ?: 0,
                            totalAgreementExpired = data.totalAgreementExpired ?: 0,
                            totalAgreementExpiredSoon = data.totalAgreementExpiredSoon ?: 0,
                            matches = matches
                        )
                )
            } ?: DataEntity("no_matches")
        }
        else if(data is DtoProduct) {
            DataOneEntity(data.property, null)
        } else if(data is DtoProducts) {
            // The list result keeps data.totalItems from the response, not the size of properties.
            DataListEntity(data.properties, data.totalItems, null)
        } else if(data is DtoPicture) {
            DataOneEntity(data.picture, null)
        } else if(data is DtoMedia) {
            // Media replies from addOrUpdateMedia are wrapped in a MediaEntity together with a
            // fixed -1.
            DataOneEntity(MediaEntity(-1, data.media), null)
        }
        else if(data is DtoEmpty) {
            // Replies of deletePicture and deleteMedia decode to DtoEmpty and come back as a
            // DataEntity holding null.
            DataEntity(null)
        } else {
            // Any other DTO type yields the text Format not supported instead of an exception.
            DataEntity("Format not supported")
        }
    }

    /**
     * Chooses the HTTP call, and with it the decoded body type, from dtoType and, for single
     * results, dtoSubType; as a when expression without else it stops compiling if DtoType gains a
     * value.
     */
    override suspend fun executeRequest(entity: RequestEntity): ApiResponse<out DtoApi> {
        return when(entity.dtoType) {
            DtoType.DTO_COUNT -> executeRequestCount(entity)
            DtoType.DTO_LIST -> executeRequestList(entity)
            DtoType.DTO_ONE -> {
                // Requests that pass no dtoSubType, such as getProduct, addOrUpdateProduct and
                // updateProductTransfer, fall to executeRequestOne.
                when(entity.dtoSubType) {
                    // Set by uploadPicture and updatePictures.
                    DtoSubType.DTO_PRODUCT_PICTURE -> executeRequestPicture(entity)
                    // Set by addOrUpdateMedia.
                    DtoSubType.DTO_PRODUCT_MEDIA -> executeRequestMedia(entity)
                    // Set by deletePicture and deleteMedia, whose replies are decoded as DtoEmpty.
                    DtoSubType.DTO_PRODUCT_DELETE -> executeRequestEmpty(entity)
                    else -> executeRequestOne(entity)
                }
            }
        }
    }

    /**
     * Sends a count request and decodes DtoProductCount, returning failures as ApiResponse.Error
     * values rather than throwing them; the five methods below follow the same steps and differ
     * only in the decoded type.
     */
    private suspend fun executeRequestCount(entity: RequestEntity): ApiResponse<DtoProductCount> {
        // The client is fetched from DataInjector on each call instead of being held in a field.
        val remoteClient = DataInjector.Network.remoteClient
        // Prints the whole entity to standard output before each request.
        println("sync executeRequest: $entity")
        val ktorClient = remoteClient.ktorClient

        // ClientRequestException, Ktor's exception for 4xx responses, is caught first and reported
        // with its status code and its response body read as text.
        try {
            val httpResponse = ktorClient.request {
                // The builder and the entity are both passed to
                // RemoteClientExecuteRequestClosure2x1 and its result is given to url; nothing
                // else in this block sets the method, parameters or body.
                url(RemoteClientExecuteRequestClosure2x1(this, entity))
            }

            // Decoding happens inside the try, so a body that does not fit DtoProductCount is
            // handled by the catches below.
            val result = httpResponse.body<DtoProductCount>()
            return ApiResponse.Success(result)

        } catch (e: ClientRequestException) {
            // HTTP error
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            // For HttpExceptions the status comes from its response, the cause's message falls
            // back to an empty string, and the exception's own message goes last.
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.cause?.message ?: "",
                e.message
            )
        } catch (cause : SerializationException) {
            // SerializationException is itself an Exception, so it must be caught ahead of the
            // general clause to be reported as a SerializationError.
            return ApiResponse.Error.SerializationError(errorMessage = cause.message)
        }
        catch (cause : Exception) {
            // isNetworkError splits what is left: network failures become NoNetworkError, which
            // remoteError turns into a null message, and anything else becomes GenericError.
            return if (cause.isNetworkError()) ApiResponse.Error.NoNetworkError(errorMessage = cause.message)
            else ApiResponse.Error.GenericError(errorMessage = cause.message)
        }
    }

    /**
     * Same steps as executeRequestCount, decoding a single DtoProduct for product reads and
     * updates.
     */
    private suspend fun executeRequestOne(entity: RequestEntity): ApiResponse<DtoProduct> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entity")
        val ktorClient = remoteClient.ktorClient

        try {
            val httpResponse = ktorClient.request {
                url(RemoteClientExecuteRequestClosure2x1(this, entity))
            }

            val result = httpResponse.body<DtoProduct>()
            return ApiResponse.Success(result)

        } catch (e: ClientRequestException) {
            // HTTP error
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.cause?.message ?: "",
                e.message
            )
        } catch (cause : SerializationException) {
            return ApiResponse.Error.SerializationError(errorMessage = cause.message)
        }
        catch (cause : Exception) {
            return if (cause.isNetworkError()) ApiResponse.Error.NoNetworkError(errorMessage = cause.message)
            else ApiResponse.Error.GenericError(errorMessage = cause.message)
        }
    }

    /**
     * Same steps, decoding DtoProducts for both GET /api/properties and POST
     * /api/properties/search.
     */
    private suspend fun executeRequestList(entity: RequestEntity): ApiResponse<DtoProducts> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entity")
        val ktorClient = remoteClient.ktorClient

        try {
            val httpResponse = ktorClient.request {
                url(RemoteClientExecuteRequestClosure2x1(this, entity))
            }

            val result = httpResponse.body<DtoProducts>()
            return ApiResponse.Success(result)

        } catch (e: ClientRequestException) {
            // HTTP error
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.cause?.message ?: "",
                e.message
            )
        } catch (cause : SerializationException) {
            return ApiResponse.Error.SerializationError(errorMessage = cause.message)
        }
        catch (cause : Exception) {
            return if (cause.isNetworkError()) ApiResponse.Error.NoNetworkError(errorMessage = cause.message)
            else ApiResponse.Error.GenericError(errorMessage = cause.message)
        }
    }

    /**
     * Same steps, decoding DtoPicture for uploadPicture and updatePictures.
     */
    private suspend fun executeRequestPicture(entity: RequestEntity): ApiResponse<DtoPicture> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entity")
        val ktorClient = remoteClient.ktorClient

        try {
            val httpResponse = ktorClient.request {
                url(RemoteClientExecuteRequestClosure2x1(this, entity))
            }

            val result = httpResponse.body<DtoPicture>()
            return ApiResponse.Success(result)

        } catch (e: ClientRequestException) {
            // HTTP error
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.cause?.message ?: "",
                e.message
            )
        } catch (cause : SerializationException) {
            return ApiResponse.Error.SerializationError(errorMessage = cause.message)
        }
        catch (cause : Exception) {
            return if (cause.isNetworkError()) ApiResponse.Error.NoNetworkError(errorMessage = cause.message)
            else ApiResponse.Error.GenericError(errorMessage = cause.message)
        }
    }

    /**
     * Same steps, decoding DtoMedia for addOrUpdateMedia.
     */
    private suspend fun executeRequestMedia(entity: RequestEntity): ApiResponse<DtoMedia> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entity")
        val ktorClient = remoteClient.ktorClient

        try {
            val httpResponse = ktorClient.request {
                url(RemoteClientExecuteRequestClosure2x1(this, entity))
            }

            val result = httpResponse.body<DtoMedia>()
            return ApiResponse.Success(result)

        } catch (e: ClientRequestException) {
            // HTTP error
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.cause?.message ?: "",
                e.message
            )
        } catch (cause : SerializationException) {
            return ApiResponse.Error.SerializationError(errorMessage = cause.message)
        }
        catch (cause : Exception) {
            return if (cause.isNetworkError()) ApiResponse.Error.NoNetworkError(errorMessage = cause.message)
            else ApiResponse.Error.GenericError(errorMessage = cause.message)
        }
    }

    /**
     * Same steps, decoding DtoEmpty for the two delete requests.
     */
    private suspend fun executeRequestEmpty(entity: RequestEntity): ApiResponse<DtoEmpty> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entity")
        val ktorClient = remoteClient.ktorClient

        try {
            val httpResponse = ktorClient.request {
                url(RemoteClientExecuteRequestClosure2x1(this, entity))
            }

            val result = httpResponse.body<DtoEmpty>()
            return ApiResponse.Success(result)

        } catch (e: ClientRequestException) {
            // HTTP error
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.cause?.message ?: "",
                e.message
            )
        } catch (cause : SerializationException) {
            return ApiResponse.Error.SerializationError(errorMessage = cause.message)
        }
        catch (cause : Exception) {
            return if (cause.isNetworkError()) ApiResponse.Error.NoNetworkError(errorMessage = cause.message)
            else ApiResponse.Error.GenericError(errorMessage = cause.message)
        }
    }

    /**
     * Merges a count response into the stored home counters for scope, reading the current record
     * first so that fields not named in copy keep their stored values.
     */
    private fun saveCounters(
        scope: String,
        data: DtoProductCount
    ) {
        // An empty scope skips the update entirely and leaves the stored counters as they were.
        if(scope.isNotEmpty()) {
            // The declared type is the non-null HomeCount, so the use case must return a record
            // for any non-empty scope.
            val oldHomeCounter: HomeCount = getHomeCountersByScopeUseCase(scope)
            // The network scope only updates networkTotalItems, so the other counters stored for
            // it stay as they were. Every other scope overwrites the property counters and turns
            // missing values into 0.
            val newHomeCounter = if (scope == "search[network]") {
                // Example: totalItems 12 for scope search[network] sets networkTotalItems to 12
                // and leaves productTotalItems as stored.
                oldHomeCounter.copy(
                    networkTotalItems = data.totalItems.toInt()
                )
            } else {
                // totalAgreement is copied here although CountMatches in remoteSuccessNoCache does
                // not carry it; totalItems is narrowed with toInt.
                oldHomeCounter.copy(
                    productTotalItems = data.totalItems.toInt(),
                    generalInProgress = data.totalGeneralInProgress ?: 0,
                    productPending = data.totalPending ?: 0,
                    productPendingApproval = data.totalPendingApproval ?: 0,
                    totalAgreement = data.totalAgreement ?: 0,
                    agreementExpired = data.totalAgreementExpired ?: 0,
                    agreementExpiredSoon = data.totalAgreementExpiredSoon ?: 0
                )
            }
            // Writes the merged record through HomeLocal.toDbHomeCounters; the DTO_COUNT branch of
            // getLocalEntities reads it back by the same scope.
            Injector.Storage.userStorage.provideHomeCountersLocalStorage()
                .updateHomeCountersProduct(
                    HomeLocal.toDbHomeCounters(newHomeCounter)
                )
        }
    }

    /**
     * Requests the product count for one scope; scopeLabel is both the first query pair and the
     * scope under which saveCounters stores the result.
     */
    suspend fun getHomeCounter(
        scopeLabel: String,
        scopeValue : Int,
        params: List<Pair<String, String>>? = null
    ) : DataEntity {
        // Example: scopeLabel search[network], scopeValue 1 and params a=b give search[network]=1
        // then a=b, and that scope updates only networkTotalItems.
        val queries = mutableListOf<Pair<String, String>>(scopeLabel to scopeValue.toString())
        params?.let { queries.addAll(it) }
        val request = RequestEntity(
            method = HttpMethod.Get,
            endPoint = "/api/properties/count",
            dtoType = DtoType.DTO_COUNT,
            params = queries,
            nameSpace = EntityNameSpace.HOME,
            scope = scopeLabel
        )
        // Goes through execute, unlike the cascade variant below.
        return execute(request)
    }

    /**
     * This result is not cached. Unless isPrefix is set, search[group]=1 and search[step]=1
     * are placed in front of the caller's listFields.
     */
    suspend fun getHomeCounterCascade(
        cascadeScope: String,
        listFields: List<Pair<String, String>>,
        isPrefix: Boolean = false
    ) : DataEntity {
        // Example with isPrefix false: listFields search[status]=2 gives search[group]=1,
        // search[step]=1, search[status]=2; with isPrefix true the params are only
        // search[status]=2.
        val request = RequestEntity(
            method = HttpMethod.Get,
            endPoint = "/api/properties/count",
            dtoType = DtoType.DTO_COUNT,
            params = if (isPrefix) listFields else defaultSearchListParams + listFields,
            nameSpace = EntityNameSpace.HOME,
            scope = cascadeScope
        )
        return executeNoCache(request)
    }

    /**
     * Fetches a product list; expires defaults to 3600 and is passed unchanged into the
     * RequestEntity.
     */
    suspend fun getProducts(
        customParams: List<Pair<String, String>>,
        expires: Long = 3600L,
        saveOrIgnore: Boolean = false
    ) : DataEntity {
        // Any with[] pair from the caller replaces both default expansions instead of adding to
        // them.
        val searchParam = customParams.firstOrNull { it.first == "with[]" }
        // Example: customParams page=2 gives with[]=all, with[]=parent_pictures, page=2, while
        // customParams with[]=pictures gives just with[]=pictures.
        val endParams = if (searchParam != null) customParams.toMutableList() else (listParams + customParams).toMutableList()
        val request = RequestEntity(
            method = HttpMethod.Get,
            endPoint = "/api/properties",
            expires = expires,
            dtoType = DtoType.DTO_LIST,
            params = endParams.toList(),
            nameSpace = EntityNameSpace.PRODUCT,
            saveOrIgnore = saveOrIgnore
        )
        // The reply decodes as DtoProducts, which remoteSuccess stores with saveOrIgnoreProducts
        // when saveOrIgnore is true.
        return execute(request)
    }

    /**
     * Fetches one product by id with both default expansions; it carries no dtoSubType, so
     * executeRequestOne handles it.
     */
    suspend fun getProduct(
        productId: Int,
        expires: Long = 3600L
    ) : DataEntity {
        val request = RequestEntity(
            method = HttpMethod.Get,
            endPoint = "/api/properties/$productId",
            expires = expires,
            dtoType = DtoType.DTO_ONE,
            params = listParams,
            nameSpace = EntityNameSpace.PRODUCT
        )
        return execute(request)
    }

    /**
     * Observes the stored product without calling the network; unlike the fields above, a new use
     * case is made on every call.
     */
    fun getFlowDbProduct(productId: Int): Flow<DbProduct?> = GetFlowProductByIdUseCase().invoke(productId)

    /**
     * Creates or updates a product with a POST in both cases; the reply decodes as a single
     * DtoProduct.
     */
    suspend fun addOrUpdateProduct(product : Product): DataEntity {
        // An id of -1 posts to the collection path and any other id to the product path, so id 42
        // gives /api/properties/42.
        val request = RequestEntity(
            method = HttpMethod.Post,
            endPoint = if (product.id == -1)
                "/api/properties" else "/api/properties/${product.id}",
            params = listParams,
            body = product.createJsonUpdateProperty(),
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.PRODUCT
        )
        return executeNoCache(request)
    }

    /**
     * Posts the ids to the search endpoint with a body from createCleanJson and no query
     * parameters, so listParams is not added.
     */
    suspend fun cleanProduct(
        productIds: List<Int>
    ): DataEntity {
        val request = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "/api/properties/search",
            body = productIds.createCleanJson(),
            dtoType = DtoType.DTO_LIST,
            nameSpace = EntityNameSpace.PRODUCT
        )
        // Not cached, while postFetchProductsByIds uses the same endpoint through execute.
        return executeNoCache(request)
    }

    /**
     * Fetches several products by id with a body from createProductsByIdJson; the search suffix
     * makes getLocalEntities answer it with getProductsByIdsUseCase.
     */
    suspend fun postFetchProductsByIds(
        productIds: List<Int>
    ) : DataEntity {
        val request = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "/api/properties/search",
            body = productIds.createProductsByIdJson(),
            dtoType = DtoType.DTO_LIST,
            nameSpace = EntityNameSpace.PRODUCT
        )
        return execute(request)
    }

    /**
     * Posts to the existing product's path and passes exchangeIds to createJsonUpdateProperty;
     * product.id is used as it is, with no -1 branch as in addOrUpdateProduct.
     */
    suspend fun updateProductTransfer(product: Product, exchangeIds: List<Int>): DataEntity {
        val request = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "/api/properties/${product.id}",
            params = listParams,
            body = product.createJsonUpdateProperty(exchangeIds),
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.PRODUCT
        )
        return executeNoCache(request)
    }

    /**
     * Downloads raw bytes through the remote client directly, outside RequestEntity and the
     * overrides; every error becomes null, so callers cannot tell failure kinds apart.
     */
    suspend fun downloadFile(urlToDownload: String): ByteArray? {
        val remoteClient = DataInjector.Network.remoteClient
        return when(val response = remoteClient.downloadFile(urlToDownload)) {
            is ApiResponse.Error -> null
            is ApiResponse.Success<ByteArray> -> response.body
        }
    }

    /**
     * Uploads picture bytes as multipart form data built by
     * ProductManagerUploadPictureEntityRequestClosure; the DTO_PRODUCT_PICTURE sub type routes it
     * to executeRequestPicture.
     */
    suspend fun uploadPicture(productId : Int, data : ByteArray): DataEntity {
        val request = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "/api/properties/$productId/picture",
            body = MultiPartFormDataContent(formData(ProductManagerUploadPictureEntityRequestClosure(data))),
            dtoType = DtoType.DTO_ONE,
            dtoSubType = DtoSubType.DTO_PRODUCT_PICTURE,
            nameSpace = EntityNameSpace.PRODUCT
        )
        return executeNoCache(request)
    }

    /**
     * Deletes one picture; the reply decodes as DtoEmpty and comes back as a DataEntity holding
     * null.
     */
    suspend fun deletePicture(
        productId: Int,
        pictureId: Int
    ) : DataEntity {
        val request = RequestEntity(
            method = HttpMethod.Delete,
            endPoint = "/api/properties/$productId/pictures/$pictureId",
            dtoType = DtoType.DTO_ONE,
            dtoSubType = DtoSubType.DTO_PRODUCT_DELETE,
            nameSpace = EntityNameSpace.PRODUCT
        )
        return executeNoCache(request)
    }

    /**
     * Sends the full picture list as JSON to the same path and sub type as uploadPicture, so the
     * reply is also decoded as DtoPicture.
     */
    suspend fun updatePictures(
        product: Product,
        pictures: List<Picture>
    ) : DataEntity {
        val request = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "/api/properties/${product.id}/picture",
            body = product.createJsonUpdateListPictures(pictures),
            dtoType = DtoType.DTO_ONE,
            dtoSubType = DtoSubType.DTO_PRODUCT_PICTURE,
            nameSpace = EntityNameSpace.PRODUCT
        )
        return executeNoCache(request)
    }

    /**
     * Same as deletePicture but under medias, with a String media id.
     */
    suspend fun deleteMedia(productId: Int, mediaId : String): DataEntity {
        val request = RequestEntity(
            method = HttpMethod.Delete,
            endPoint = "/api/properties/$productId/medias/$mediaId",
            dtoType = DtoType.DTO_ONE,
            dtoSubType = DtoSubType.DTO_PRODUCT_DELETE,
            nameSpace = EntityNameSpace.PRODUCT
        )
        return executeNoCache(request)
    }

    /**
     * Adds or updates media with one POST to the media path; isAdd only reaches
     * createJsonAddOrUpdateMedia, and the reply decodes as DtoMedia.
     */
    suspend fun addOrUpdateMedia(product : Product, isAdd: Boolean, media: Media): DataEntity {
        val request = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "/api/properties/${product.id}/media",
            body = product.createJsonAddOrUpdateMedia(isAdd, media),
            dtoType = DtoType.DTO_ONE,
            dtoSubType = DtoSubType.DTO_PRODUCT_MEDIA,
            nameSpace = EntityNameSpace.PRODUCT
        )
        return executeNoCache(request)
    }

    companion object {
        /**
         * Same text as the literal remoteSuccessNoCache returns when a count has no matches.
         */
        const val NO_MATCHES = "no_matches"
        /**
         * Same path as the literals used by getProducts and by addOrUpdateProduct for a new
         * product.
         */
        const val END_POINT = "/api/properties"
    }
}
