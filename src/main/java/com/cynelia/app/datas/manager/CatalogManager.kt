/*
 * Fetches catalog reference lists, such as cultures, countries, phone codes and districts, over
 * HTTP and mirrors them into local storage. Each public getter builds a RequestEntity with an
 * endpoint, query params, DtoType.DTO_LIST and a DtoSubType, then hands it to execute. The
 * overridden hooks all route on that subtype. executeRequest picks a typed network call,
 * remoteSuccess writes the decoded DTO into the matching store, and getLocalEntities reads that
 * same store back into a DataEntity. The query params also act as the local filter, because getIds
 * and getLanguage read the ids and culture back out of the request that was sent.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.Injector.Storage
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.local.CatalogLocal
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientAppExecuteRequestClosure2x1
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.catalog.DtoCatalogApiIndex
import com.cynelia.app.datas.model.dto.catalog.DtoCatalogCountry
import com.cynelia.app.datas.model.dto.catalog.DtoCatalogField
import com.cynelia.app.datas.model.dto.catalog.DtoCatalogLots
import com.cynelia.app.datas.model.dto.catalog.DtoCatalogMedia
import com.cynelia.app.datas.model.dto.catalog.DtoCatalogPhoneCode
import com.cynelia.app.datas.model.dto.catalog.DtoCatalogSubOrigin
import com.cynelia.app.datas.model.dto.catalog.DtoCatalogs
import com.cynelia.app.datas.model.dto.catalog.DtoCities
import com.cynelia.app.datas.model.dto.catalog.DtoCultures
import com.cynelia.app.datas.model.dto.catalog.DtoCustomTags
import com.cynelia.app.datas.model.dto.catalog.DtoDistricts
import com.cynelia.app.datas.model.dto.catalog.DtoRegions
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DtoSubType
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.extensions.getLanguageFromCulture
import com.cynelia.app.extensions.toLocalApp
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.useCases.catalog.general.GetAppLocaleUseCase

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

import kotlinx.serialization.SerializationException

/**
 * Declares no fields of its own. All data lives in the Storage stores and in the clients under
 * DataInjector.Network, so separate instances read and write the same cache.
 */
class CatalogManager : BaseManager() {

    /**
     * Builds the answer for a request from local storage alone, routing first on dtoType and then
     * on dtoSubType. The error argument is attached to each DataListEntity, so stored rows and an
     * error text can travel together.
     */
    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?
    ): DataEntity {
        // Only DTO_LIST requests have a local form. Any other dtoType falls to the outer else and
        // yields DataEntity("Format not supported").
        return when (entityRequest.dtoType) {
            DtoType.DTO_LIST -> {
                when (entityRequest.dtoSubType) {
                    DtoSubType.DTO_DISTRICT -> {
                        // The ids are the request's own search[id][] params, read back as strings
                        // and converted with toInt. For example, getDistricts([4, 9]) stores the
                        // pairs "4" and "9", and this line turns them back into [4, 9] for the
                        // local query.
                        val ids = getIds(entityRequest).map { it.toInt() }
                        // Stored district rows are mapped through CatalogLocal.toDistrict before
                        // wrapping. The city and region branches below repeat this id-filtered
                        // pattern against their own userStorage stores and CatalogLocal mappers.
                        val districts =
                            Storage.userStorage.provideDistrictLocalStorage().getDistricts(ids)
                                .map { CatalogLocal.toDistrict(it) }

                        DataListEntity(districts, error = error)
                    }

                    DtoSubType.DTO_CITY -> {
                        val ids = getIds(entityRequest).map { it.toInt() }
                        val cities =
                            Storage.userStorage.provideCityLocalStorage().getCities(ids)
                                .map { CatalogLocal.toCity(it) }

                        DataListEntity(cities, error = error)
                    }

                    DtoSubType.DTO_REGION -> {
                        val ids = getIds(entityRequest).map { it.toInt() }
                        val regions =
                            Storage.userStorage.provideRegionLocalStorage().getRegions(ids)
                                .map { CatalogLocal.toRegion(it) }

                        DataListEntity(regions, error = error)
                    }

                    // Cultures are filtered by the app locale from getLocale, not by a request
                    // param, because getAllCultures sends no params at all.
                    DtoSubType.DTO_CULTURE -> {
                        val cultures =
                            Storage.applicationStorage.provideCultureLocalStorage()
                                .getCultureByLocale(getLocale())

                        DataListEntity(cultures, error = error)
                    }

                    // Catalogs, countries and fields are looked up by the language from
                    // getLanguage. That language comes from the same search[culture] param sent to
                    // the server, so the read uses the key remoteSuccess saved under for the same
                    // request.
                    DtoSubType.DTO_ONE_CATALOG -> {
                        val catalogLang = Storage.applicationStorage.provideCatalogLocalStorage()
                            .getCatalogs(getLanguage(entityRequest))

                        DataListEntity(catalogLang, error = error)
                    }

                    DtoSubType.DTO_COUNTRY -> {
                        val countries =
                            Storage.applicationStorage.provideCatalogLocalStorage()
                                .getAllCountries(getLanguage(entityRequest))

                        DataListEntity(countries, error = error)
                    }

                    DtoSubType.DTO_FIELD -> DataListEntity(
                        Storage.applicationStorage.provideCatalogLocalStorage().getAllFields(getLanguage(entityRequest)),
                        error = error
                    )

                    // Phone codes, the API index, sub-origins and media are read unfiltered from
                    // applicationStorage, which matches their getters sending no params.
                    DtoSubType.DTO_PHONE_CODE -> DataListEntity(
                        Storage.applicationStorage.provideCatalogLocalStorage().getAllPhoneCodes(),
                        error = error
                    )

                    // The API-index list is read through getAllDevises on the catalog store, the
                    // same store that saveApiIndex writes to in remoteSuccess.
                    DtoSubType.DTO_API_INDEX -> DataListEntity(
                        Storage.applicationStorage.provideCatalogLocalStorage().getAllDevises(),
                        error = error
                    )

                    DtoSubType.DTO_SUB_ORIGIN -> DataListEntity(
                        Storage.applicationStorage.provideCatalogLocalStorage().getAllSubOrigin(),
                        error = error
                    )

                    DtoSubType.DTO_MEDIA -> DataListEntity(
                        Storage.applicationStorage.provideCatalogLocalStorage().getAllMedias(),
                        error = error
                    )

                    // Custom tags and lots come from userStorage rather than applicationStorage,
                    // matching where remoteSuccess saves them.
                    DtoSubType.DTO_CUSTOM_TAG -> DataListEntity(
                        Storage.userStorage.provideCustomTagsLocalStorage().getAllCustomTag(),
                        error = error
                    )

                    DtoSubType.DTO_LOTS -> DataListEntity(
                        Storage.userStorage.provideCatalogLotLocalStorage().getAllLot(),
                        error = error
                    )

                    else -> {
                        // A DTO_LIST subtype not listed above has no local store. executeRequest
                        // still fetches it through executeRequestList, but the local read answers
                        // with this message.
                        DataEntity("Format not supported")
                    }
                }
            }

            else -> {
                DataEntity("Format not supported")
            }
        }
    }

    /**
     * Turns a failed ApiResponse into the nullable error text. HTTP, generic and serialization
     * errors yield their errorMessage, while NoNetworkError yields null, so being offline produces
     * no error text. The when has no else branch, so adding another ApiResponse.Error subtype
     * stops this from compiling until it is handled.
     */
    override suspend fun remoteError(entityRequest: RequestEntity, error: ApiResponse.Error) =
        when (error) {
            is ApiResponse.Error.HttpError -> error.errorMessage
            is ApiResponse.Error.GenericError -> error.errorMessage
            is ApiResponse.Error.SerializationError -> error.errorMessage
            is ApiResponse.Error.NoNetworkError -> null
        }

    /**
     * Caches a successful response by matching the runtime type of the decoded DTO. The DTO class
     * chosen in executeRequest therefore decides which store gets written. A DtoApi of any type
     * not listed falls to the final branch and is not stored.
     */
    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {
        when (data) {
            is DtoDistricts -> {
                // Districts, cities and regions go to userStorage, the same stores that the
                // id-filtered reads in getLocalEntities query.
                Storage.userStorage.provideDistrictLocalStorage().saveDistricts(data.districts)
            }

            is DtoCities -> {
                Storage.userStorage.provideCityLocalStorage().saveCities(data.cities)
            }

            is DtoRegions -> {
                Storage.userStorage.provideRegionLocalStorage().saveRegions(data.regions)
            }

            is DtoCultures -> {
                val storage = Storage.applicationStorage.provideCultureLocalStorage()
                // The culture table is cleared before saving, so the stored set reflects only the
                // latest response. The clear has to run first, or it would wipe the rows just
                // saved.
                storage.clearCultures()
                storage.saveCultures(data.cultures)
            }

            is DtoCatalogs -> {
                // Catalogs and countries are saved under the language taken from the request's
                // search[culture] param, or from the app locale. getLocalEntities reads with that
                // same key.
                Storage.applicationStorage.provideCatalogLocalStorage()
                    .saveCatalog(data.catalogs, getLanguage(entityRequest))
            }

            is DtoCatalogCountry -> {
                Storage.applicationStorage.provideCatalogLocalStorage()
                    .saveCountries(data.countries, getLanguage(entityRequest))
            }

            is DtoCatalogField -> {
                val storage = Storage.applicationStorage.provideCatalogLocalStorage()
                val language = getLanguage(entityRequest)
                // Only the fields for this language are deleted before saving, so field lists
                // cached under other languages survive a refresh for one language.
                storage.deleteFieldByLang(language)
                storage.saveFields(data.fields, language)
            }

            is DtoCatalogPhoneCode -> {
                Storage.applicationStorage.provideCatalogLocalStorage()
                    .savePhoneCodes(data.phoneCodes)
            }

            is DtoCatalogApiIndex -> {
                // Saved from data.apindex. getLocalEntities reads this list back through
                // getAllDevises.
                Storage.applicationStorage.provideCatalogLocalStorage()
                    .saveApiIndex(data.apindex)
            }

            is DtoCatalogSubOrigin -> {
                val storage = Storage.applicationStorage.provideCatalogLocalStorage()
                // Every sub-origin is cleared, not just those of one language, before the new list
                // is saved. This matches the unfiltered getAllSubOrigin read.
                storage.clearAllSubOrigin()
                storage.saveSubOrigin(data.sub_origins)
            }

            is DtoCatalogMedia -> {
                Storage.applicationStorage.provideCatalogLocalStorage()
                    .saveMedias(data.medias)
            }

            is DtoCustomTags -> {
                // Custom tags and lots are written to userStorage, unlike the other catalog lists,
                // which live in applicationStorage.
                Storage.userStorage.provideCustomTagsLocalStorage()
                    .saveCustomTags(data.custom_tags)
            }

            is DtoCatalogLots -> {
                Storage.userStorage.provideCatalogLotLocalStorage()
                    .saveLots(data.lots)
            }

            else -> {
                // NO ACTION
            }
        }
    }

    /**
     * This manager builds no direct result from a DTO. Every call returns DataEntity("Format not
     * supported"), whatever data holds.
     */
    override suspend fun remoteSuccessNoCache(
        entityRequest: RequestEntity,
        data: DtoApi
    ) = DataEntity("Format not supported")

    /**
     * Chooses the network call by subtype. Each typed helper decodes the body into its own DTO
     * class, so remoteSuccess can recognise it. Requests that are not DTO_LIST never reach the
     * network and get GenericError(null, "Not available").
     */
    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<DtoApi> {
        return when (entityRequest.dtoType) {
            DtoType.DTO_LIST -> {
                when (entityRequest.dtoSubType) {
                    DtoSubType.DTO_DISTRICT -> executeRequestDistrict(entityRequest)
                    DtoSubType.DTO_CITY -> executeRequestCity(entityRequest)
                    DtoSubType.DTO_REGION -> executeRequestRegion(entityRequest)
                    DtoSubType.DTO_CULTURE -> executeRequestAllCultures(entityRequest)
                    DtoSubType.DTO_ONE_CATALOG -> executeRequestOneCatalog(entityRequest)
                    DtoSubType.DTO_COUNTRY -> executeRequestCountry(entityRequest)
                    DtoSubType.DTO_FIELD -> executeRequestField(entityRequest)
                    DtoSubType.DTO_PHONE_CODE -> executeRequestPhoneCodes(entityRequest)
                    DtoSubType.DTO_API_INDEX -> executeRequestApiIndex(entityRequest)
                    DtoSubType.DTO_SUB_ORIGIN -> executeRequestSubOrigin(entityRequest)
                    DtoSubType.DTO_MEDIA -> executeRequestMedia(entityRequest)
                    DtoSubType.DTO_CUSTOM_TAG -> executeRequestCustomTag(entityRequest)
                    DtoSubType.DTO_LOTS -> executeRequestLots(entityRequest)
                    else -> {
                        // A list subtype with no dedicated helper is decoded as a plain DtoApi
                        // through the app client. Unless that value is one of the DTO types
                        // remoteSuccess checks, it is not cached.
                        executeRequestList(entityRequest)
                    }
                }
            }

            else -> {
                ApiResponse.Error.GenericError(null, "Not available")
            }
        }
    }


    /**
     * Every executeRequest helper follows this shape: send through a Ktor client, decode the body,
     * and turn each failure into an ApiResponse.Error instead of throwing. The catch order
     * matters, because the last Exception catch would also take the more specific exceptions if it
     * came first.
     */
    private suspend fun executeRequestList(entityRequest: RequestEntity): ApiResponse<DtoApi> {
        // Uses remoteAppClient together with RemoteClientAppExecuteRequestClosure2x1. Only the
        // sub-origin, custom-tag and lot helpers use remoteClient and
        // RemoteClientExecuteRequestClosure2x1 instead.
        val remoteAppClient = DataInjector.Network.remoteAppClient
        // Prints the whole request to standard output on every call. The remoteClient helpers
        // print the prefix "sync executeRequest" instead.
        println("sync executeRequestAPP: $entityRequest")
        return try {
            ApiResponse.Success(
                body = remoteAppClient.ktorClient.request {
                    // The closure receives the Ktor request builder (this) and the entity, and its
                    // return value is set as the request URL.
                    url(RemoteClientAppExecuteRequestClosure2x1(this, entityRequest))
                }.call.body<DtoApi>(),
            )
        } catch (httpException: ClientRequestException) {
            // Ktor raises ClientRequestException for 4xx responses when response validation is
            // enabled. The status value becomes the code and the response body, read as text,
            // becomes errorBody. The message embeds the status, so a 404 starts with "Status Code:
            // 404".
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            // HttpExceptions carries its own response, whose status becomes the code. The cause's
            // message becomes errorBody, or an empty string when there is no cause.
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            // A body that cannot be decoded into the target DTO ends up here, with no code and the
            // serializer's message.
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            // Any other exception is split by isNetworkError. Connectivity failures become
            // NoNetworkError, which remoteError maps to a null message, and everything else
            // becomes GenericError.
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * Decodes into DtoCatalogApiIndex, so remoteSuccess stores it with saveApiIndex. Every helper
     * from here through executeRequestRegion uses the same client and error mapping and differs
     * only in its target DTO.
     */
    private suspend fun executeRequestApiIndex(entityRequest: RequestEntity): ApiResponse<DtoCatalogApiIndex> {
        val remoteAppClient = DataInjector.Network.remoteAppClient
        println("sync executeRequestAPP: $entityRequest")
        return try {
            ApiResponse.Success(
                body = remoteAppClient.ktorClient.request {
                    url(RemoteClientAppExecuteRequestClosure2x1(this, entityRequest))
                }.call.body<DtoCatalogApiIndex>(),
            )
        } catch (httpException: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * A decoded DtoCatalogMedia is saved with saveMedias and read back unfiltered with
     * getAllMedias.
     */
    private suspend fun executeRequestMedia(entityRequest: RequestEntity): ApiResponse<DtoCatalogMedia> {
        val remoteAppClient = DataInjector.Network.remoteAppClient
        println("sync executeRequestAPP: $entityRequest")
        return try {
            ApiResponse.Success(
                body = remoteAppClient.ktorClient.request {
                    url(RemoteClientAppExecuteRequestClosure2x1(this, entityRequest))
                }.call.body<DtoCatalogMedia>(),
            )
        } catch (httpException: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * A decoded DtoCultures makes remoteSuccess clear the culture table before saving the new
     * list.
     */
    private suspend fun executeRequestAllCultures(entityRequest: RequestEntity): ApiResponse<DtoCultures> {
        val remoteAppClient = DataInjector.Network.remoteAppClient
        println("sync executeRequestAPP: $entityRequest")
        return try {
            ApiResponse.Success(
                body = remoteAppClient.ktorClient.request {
                    url(RemoteClientAppExecuteRequestClosure2x1(this, entityRequest))
                }.call.body<DtoCultures>(),
            )
        } catch (httpException: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * The catalogs are later saved under the language taken from the search[culture] param that
     * getOneCatalog sets.
     */
    private suspend fun executeRequestOneCatalog(entityRequest: RequestEntity): ApiResponse<DtoCatalogs> {
        val remoteAppClient = DataInjector.Network.remoteAppClient
        println("sync executeRequestAPP: $entityRequest")
        return try {
            ApiResponse.Success(
                body = remoteAppClient.ktorClient.request {
                    url(RemoteClientAppExecuteRequestClosure2x1(this, entityRequest))
                }.call.body<DtoCatalogs>(),
            )
        } catch (httpException: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * Countries are saved and read per language, using the same search[culture] param as catalogs.
     */
    private suspend fun executeRequestCountry(entityRequest: RequestEntity): ApiResponse<DtoCatalogCountry> {
        val remoteAppClient = DataInjector.Network.remoteAppClient
        println("sync executeRequestAPP: $entityRequest")
        return try {
            ApiResponse.Success(
                body = remoteAppClient.ktorClient.request {
                    url(RemoteClientAppExecuteRequestClosure2x1(this, entityRequest))
                }.call.body<DtoCatalogCountry>(),
            )
        } catch (httpException: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * A DtoCatalogField result replaces only the fields of its own language in storage.
     */
    private suspend fun executeRequestField(entityRequest: RequestEntity): ApiResponse<DtoCatalogField> {
        val remoteAppClient = DataInjector.Network.remoteAppClient
        println("sync executeRequestAPP: $entityRequest")
        return try {
            ApiResponse.Success(
                body = remoteAppClient.ktorClient.request {
                    url(RemoteClientAppExecuteRequestClosure2x1(this, entityRequest))
                }.call.body<DtoCatalogField>(),
            )
        } catch (httpException: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * Phone codes are stored and read back without any language or id filter.
     */
    private suspend fun executeRequestPhoneCodes(entityRequest: RequestEntity): ApiResponse<DtoCatalogPhoneCode> {
        val remoteAppClient = DataInjector.Network.remoteAppClient
        println("sync executeRequestAPP: $entityRequest")
        return try {
            ApiResponse.Success(
                body = remoteAppClient.ktorClient.request {
                    url(RemoteClientAppExecuteRequestClosure2x1(this, entityRequest))
                }.call.body<DtoCatalogPhoneCode>(),
            )
        } catch (httpException: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * The district, city and region helpers decode id-filtered lists whose rows are saved to
     * userStorage.
     */
    private suspend fun executeRequestDistrict(entityRequest: RequestEntity): ApiResponse<DtoDistricts> {
        val remoteAppClient = DataInjector.Network.remoteAppClient
        println("sync executeRequestAPP: $entityRequest")
        return try {
            ApiResponse.Success(
                body = remoteAppClient.ktorClient.request {
                    url(RemoteClientAppExecuteRequestClosure2x1(this, entityRequest))
                }.call.body<DtoDistricts>(),
            )
        } catch (httpException: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    private suspend fun executeRequestCity(entityRequest: RequestEntity): ApiResponse<DtoCities> {
        val remoteAppClient = DataInjector.Network.remoteAppClient
        println("sync executeRequestAPP: $entityRequest")
        return try {
            ApiResponse.Success(
                body = remoteAppClient.ktorClient.request {
                    url(RemoteClientAppExecuteRequestClosure2x1(this, entityRequest))
                }.call.body<DtoCities>(),
            )
        } catch (httpException: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    private suspend fun executeRequestRegion(entityRequest: RequestEntity): ApiResponse<DtoRegions> {
        val remoteAppClient = DataInjector.Network.remoteAppClient
        println("sync executeRequestAPP: $entityRequest")
        return try {
            ApiResponse.Success(
                body = remoteAppClient.ktorClient.request {
                    url(RemoteClientAppExecuteRequestClosure2x1(this, entityRequest))
                }.call.body<DtoRegions>(),
            )
        } catch (httpException: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * Sub-origins are fetched through remoteClient and RemoteClientExecuteRequestClosure2x1 rather
     * than the app client. The body is decoded inside let once the request returns, and the error
     * mapping is the same as in the app-client helpers.
     */
    private suspend fun executeRequestSubOrigin(entityRequest: RequestEntity): ApiResponse<DtoCatalogSubOrigin> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        return try {
            remoteClient.ktorClient.request {
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }.let { response ->
                ApiResponse.Success(
                    body = response.call.body<DtoCatalogSubOrigin>(),
                )
            }
        } catch (httpException: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * Custom tags take the same remoteClient path. A decoded DtoCustomTags is saved to userStorage
     * by remoteSuccess.
     */
    private suspend fun executeRequestCustomTag(entityRequest: RequestEntity): ApiResponse<DtoCustomTags> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        return try {
            remoteClient.ktorClient.request {
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }.let { response ->
                ApiResponse.Success(
                    body = response.call.body<DtoCustomTags>(),
                )
            }
        } catch (httpException: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * Lots also take the remoteClient path and are saved to userStorage through saveLots.
     */
    private suspend fun executeRequestLots(entityRequest: RequestEntity): ApiResponse<DtoCatalogLots> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        return try {
            remoteClient.ktorClient.request {
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }.let { response ->
                ApiResponse.Success(
                    body = response.call.body<DtoCatalogLots>(),
                )
            }
        } catch (httpException: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = httpException.response.status.value,
                errorBody = httpException.response.call.body<String?>(),
                errorMessage = "Status Code: ${httpException.response.status.value} - API Key Missing",
            )
        } catch (httpExceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = httpExceptions.response.status.value,
                errorBody = httpExceptions.cause?.message ?: "",
                errorMessage = httpExceptions.message,
            )
        } catch (se: SerializationException) {
            ApiResponse.Error.SerializationError(null, se.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * Requests the full culture list with no params. The local read then filters by app locale
     * instead.
     */
    suspend fun getAllCultures(): DataEntity {
        val requestEntity = RequestEntity(
            endPoint = "/api/catalogs/cultures",
            method = HttpMethod.Get,
            params = emptyList(),
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_CULTURE,
            nameSpace = EntityNameSpace.CATALOG
        )
        // DTO_CULTURE is the subtype that executeRequest, remoteSuccess and getLocalEntities route
        // on for this request.
        return execute(requestEntity)
    }

    /**
     * The locale is sent as search[culture], and getLanguage later reads that same param. The
     * value passed here therefore sets both the server filter and the language key used for
     * storage.
     */
    suspend fun getOneCatalog(locale: String): DataEntity {
        val requestEntity = RequestEntity(
            endPoint = END_POINT,
            method = HttpMethod.Get,
            params = listOf("search[culture]" to locale),
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_ONE_CATALOG,
            nameSpace = EntityNameSpace.CATALOG
        )
        return execute(requestEntity)
    }

    /**
     * Countries use the same search[culture] param, so the locale passed in sets the storage
     * language as well.
     */
    suspend fun getCatalogCountries(locale: String): DataEntity {
        val requestEntity = RequestEntity(
            endPoint = "/api/catalogs/countries",
            method = HttpMethod.Get,
            params = listOf("search[culture]" to locale),
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_COUNTRY,
            nameSpace = EntityNameSpace.CATALOG
        )
        return execute(requestEntity)
    }

    /**
     * Fields for one locale are requested here. Saving them replaces only that language's fields.
     */
    suspend fun getCatalogFields(locale: String): DataEntity {
        val requestEntity = RequestEntity(
            endPoint = "/api/catalogs/fields",
            method = HttpMethod.Get,
            params = listOf("search[culture]" to locale),
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_FIELD,
            nameSpace = EntityNameSpace.CATALOG
        )
        return execute(requestEntity)
    }

    /**
     * Phone codes, the API index, sub-origins, media, custom tags and lots are all requested
     * without params and read back unfiltered.
     */
    suspend fun getCatalogPhoneCodes(): DataEntity {
        val requestEntity = RequestEntity(
            endPoint = "/api/catalogs/phone_codes",
            method = HttpMethod.Get,
            params = emptyList(),
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_PHONE_CODE,
            nameSpace = EntityNameSpace.CATALOG
        )
        return execute(requestEntity)
    }

    suspend fun getCatalogApiIndex(): DataEntity {
        val requestEntity = RequestEntity(
            endPoint = "/api/catalogs/apindex",
            method = HttpMethod.Get,
            params = emptyList(),
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_API_INDEX,
            nameSpace = EntityNameSpace.CATALOG
        )
        return execute(requestEntity)
    }

    suspend fun getCatalogSubOrigin(): DataEntity {
        val requestEntity = RequestEntity(
            endPoint = "/api/catalogs/sub_origins",
            method = HttpMethod.Get,
            params = emptyList(),
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_SUB_ORIGIN,
            nameSpace = EntityNameSpace.CATALOG
        )
        return execute(requestEntity)
    }

    suspend fun getCatalogMedia(): DataEntity {
        val requestEntity = RequestEntity(
            endPoint = "/api/catalogs/medias",
            method = HttpMethod.Get,
            params = emptyList(),
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_MEDIA,
            nameSpace = EntityNameSpace.CATALOG
        )
        return execute(requestEntity)
    }

    suspend fun getCatalogCustomTags(): DataEntity {
        val requestEntity = RequestEntity(
            endPoint = "/api/catalogs/custom_tags",
            method = HttpMethod.Get,
            params = emptyList(),
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_CUSTOM_TAG,
            nameSpace = EntityNameSpace.CATALOG
        )
        return execute(requestEntity)
    }

    suspend fun getCatalogLots(): DataEntity {
        val requestEntity = RequestEntity(
            endPoint = "/api/catalogs/lots",
            method = HttpMethod.Get,
            params = emptyList(),
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_LOTS,
            nameSpace = EntityNameSpace.CATALOG
        )
        return execute(requestEntity)
    }

    /**
     * Wraps the single id in a list, so single and batch lookups share getDistricts and its
     * request and cache path.
     */
    suspend fun getDistrictId(districtId: Int): DataEntity {
        return getDistricts(listOf(districtId))
    }

    /**
     * Each id becomes its own search[id][] pair. For example, [4, 9] gives two pairs, and the
     * later local read loads districts 4 and 9.
     */
    suspend fun getDistricts(listDistrictId: List<Int>): DataEntity {
        val requestEntity = RequestEntity(
            endPoint = "/api/catalogs/districts",
            method = HttpMethod.Get,
            params = getListIds(listDistrictId),
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_DISTRICT,
            nameSpace = EntityNameSpace.CATALOG
        )
        return execute(requestEntity)
    }

    /**
     * A single city id goes through getCities, so it is cached and read exactly like a batch.
     */
    suspend fun getCityById(cityId: Int): DataEntity {
        return getCities(listOf(cityId))
    }

    suspend fun getCities(listCityId: List<Int>): DataEntity {
        val requestEntity = RequestEntity(
            endPoint = "/api/catalogs/cities",
            method = HttpMethod.Get,
            params = getListIds(listCityId),
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_CITY,
            nameSpace = EntityNameSpace.CATALOG
        )
        return execute(requestEntity)
    }

    /**
     * A single region id goes through getRegions, so it is cached and read exactly like a batch.
     */
    suspend fun getRegionById(regionId: Int): DataEntity {
        return getRegions(listOf(regionId))
    }

    suspend fun getRegions(listRegionId: List<Int>): DataEntity {
        val requestEntity = RequestEntity(
            endPoint = "/api/catalogs/regions",
            method = HttpMethod.Get,
            params = getListIds(listRegionId),
            dtoType = DtoType.DTO_LIST,
            dtoSubType = DtoSubType.DTO_REGION,
            nameSpace = EntityNameSpace.CATALOG
        )
        return execute(requestEntity)
    }

    /**
     * Repeats the same key once per id, keeping order and any duplicates. For example, [3, 7]
     * gives [("search[id][]", "3"), ("search[id][]", "7")].
     */
    private fun getListIds(ids: List<Int>) = ids.map { Pair("search[id][]", it.toString()) }

    /**
     * Reads back every value stored under search[id][] as strings, so the local filter uses
     * exactly the ids that were sent to the server.
     */
    private fun getIds(requestEntity: RequestEntity) = requestEntity.getParamList("search[id][]")

    /**
     * Prefers the locale from GetAppLocaleUseCase, using a new instance on each call. When that
     * returns null, it converts the platform's default locale with toLocalApp.
     */
    private fun getLocale() = GetAppLocaleUseCase().invoke()
        ?: Injector.Platform.toolsManager.defaultLocale.toLocalApp()

    /**
     * Takes the search[culture] param if present, otherwise the app locale, and passes it through
     * getLanguageFromCulture. The save in remoteSuccess and the read in getLocalEntities both call
     * this on the same request, so they agree on the language.
     */
    private fun getLanguage(requestEntity: RequestEntity) =
        (requestEntity.getParamValue("search[culture]") ?: getLocale()).getLanguageFromCulture()

    companion object {
        // The base catalog path. Only getOneCatalog uses it directly, and the other getters spell
        // out their sub-paths beneath it.
        const val END_POINT = "/api/catalogs"
    }

}
