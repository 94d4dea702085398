/*
 * Works out the app locale, stores a normalized or default value when needed and reports it to the
 * platform tools, then fetches a group of catalogs at the same time on the background dispatcher.
 * invoke picks one of two request sets based on fromStartApp. Both paths start one async per
 * request, await them in insertion order, and record each Boolean outcome in listRequestResults
 * under a string key. That map lives as long as the instance, so a later invoke on the same object
 * skips keyed requests that already returned true. The success summary is then handed to a block
 * on the UI dispatcher.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.extensions.toLocalApp
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetAppLocaleUseCase
import com.cynelia.app.useCases.catalog.general.SetAppLocaleUseCase
import com.cynelia.app.useCases.sector.FetchAllSectorsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FetchAllCatalogsUseCase(
    private val scope: CoroutineScope,
    private val fromStartApp: Boolean,
) {

    /**
     * Read once per invoke; a null result means no locale has been stored yet.
     */
    private val getAppLocaleUseCase = GetAppLocaleUseCase()

    /**
     * These are internal rather than private, and the async blocks below are given this instance
     * through this@FetchAllCatalogsUseCase.
     */
    internal val fetchAllCulturesUseCase = FetchAllCulturesUseCase()
    internal val fetchCatalogUseCase = FetchCatalogUseCase()
    internal val fetchCatalogCountriesUseCase = FetchCatalogCountriesUseCase()
    internal val fetchCatalogFieldsUseCase = FetchCatalogFieldsUseCase()
    internal val fetchCatalogApiIndexUseCase = FetchCatalogApiIndexUseCase()
    internal val fetchCatalogSubOriginUseCase = FetchCatalogSubOriginUseCase()
    internal val fetchCatalogMediaUseCase = FetchCatalogMediaUseCase()
    internal val fetchCatalogPhoneCodesUseCase = FetchCatalogPhoneCodesUseCase()
    internal val fetchCustomTagsUseCase = FetchCustomTagsUseCase()
    internal val fetchLotsUseCase = FetchLotsUseCase()
    internal val fetchAllSectorsUseCase = FetchAllSectorsUseCase()

    /**
     * Maps a request key such as "catalog_en" or "field_fr_FR" to its last awaited result. Both
     * fetch paths write to it, and entries from earlier invokes are kept. For example, if "media"
     * came back false on the first run, a second startup run sends "media" again and skips every
     * key already true.
     */
    private val listRequestResults = mutableMapOf<String, Boolean>()

    operator fun invoke() {
        println("lifecycle FetchAllCatalogsUseCase Invoke START")
        var locale = getAppLocaleUseCase.invoke()
        // With nothing stored, the platform default locale is converted with toLocalApp and saved,
        // so later reads return a value.
        if (locale == null) {
            locale = Injector.Platform.toolsManager.defaultLocale.toLocalApp()
            val setAppLocaleUSeCase = SetAppLocaleUseCase()
            setAppLocaleUSeCase.invoke(locale)
        } else {
            // Only on startup is an already stored locale passed through toLocalApp again; it is
            // written back only when that changes the value.
            if (fromStartApp) {
                var localeFormated = locale.toLocalApp()
                if (locale != localeFormated) {
                    val setAppLocaleUSeCase = SetAppLocaleUseCase()
                    setAppLocaleUSeCase.invoke(localeFormated)
                    locale = localeFormated
                }
            }
        }

        println("lifecycle locale: $locale default: en_GB")

        // The platform is told the final locale before any catalog request starts.
        Injector.Platform.toolsManager.onLocaleSet(locale)

        if (fromStartApp) {
            // The map passed to result is listRequestResults itself, so allSuccess is false if any
            // key recorded so far is false, including keys from earlier invokes.
            getCatalogsFromStart(
                locale = locale,
                result = { listResult ->
                    for ((key, value) in listResult) {
                        println("lifecycle getCatalogsFromStart result: $key => $value")
                    }
                    val allSuccess = !listRequestResults.containsValue(false)
                    CoroutineScope(uiDispatcher).launch(block = FetchAllCatalogsUseCaseInvokeClosure1x2(allSuccess))
                },
                errorResult = FetchAllCatalogsUseCaseInvokeClosure2,
            )
        } else {
            // Regular path, used when fromStartApp is false; it requests a different set of
            // catalogs.
            getCatalogs(
                locale = locale,
                result = { listResult ->
                    for ((key, value) in listResult) {
                        println("lifecycle getCatalogs result: $key => $value")
                    }
                    val allSuccess = !listRequestResults.containsValue(false)
                    CoroutineScope(uiDispatcher).launch(block = FetchAllCatalogsUseCaseInvokeClosure3x2(allSuccess))
                },
                errorResult = FetchAllCatalogsUseCaseInvokeClosure4,
            )
        }
    }

    private fun getCatalogsFromStart(
        locale: String,
        result: (Map<String, Boolean>) -> Unit,
        errorResult: (String?) -> Unit,
    ) {
        try {
            // A new scope is built on backgroundDispatcher. The try only wraps the launch call
            // itself.
            CoroutineScope(backgroundDispatcher).launch {
                val deferredMap = mutableMapOf<String, Deferred<Boolean>>()

                // Requests that already succeeded are not sent again
                if (listRequestResults["catalog_en"] != true) {
                    deferredMap["catalog_en"] = async(block = FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x2(this@FetchAllCatalogsUseCase))
                }
                // The locale-specific catalog is skipped for "en_GB" because "catalog_en" is
                // always requested. For "fr_FR" both "catalog_en" and "catalog_fr_FR" are sent;
                // for "en_GB" only "catalog_en" is sent.
                if (listRequestResults["catalog_$locale"] != true && locale != "en_GB") {
                    deferredMap["catalog_$locale"] = async(block = FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x4(this@FetchAllCatalogsUseCase, locale))
                }
                if (listRequestResults["country_en"] != true) {
                    deferredMap["country_en"] = async(block = FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x6(this@FetchAllCatalogsUseCase))
                }
                if (listRequestResults["country_$locale"] != true && locale != "en_GB") {
                    deferredMap["country_$locale"] = async(block = FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x8(this@FetchAllCatalogsUseCase, locale))
                }
                // Fields are keyed by locale with no English special case, so "en_GB" still
                // produces "field_en_GB".
                if (listRequestResults["field_$locale"] != true) {
                    deferredMap["field_$locale"] = async(block = FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x10(this@FetchAllCatalogsUseCase, locale))
                }
                // Culture, API index, media and phone codes appear only on the startup path.
                if (listRequestResults["culture"] != true) {
                    deferredMap["culture"] = async(block = FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x12(this@FetchAllCatalogsUseCase))
                }
                if (listRequestResults["apiIndex"] != true) {
                    deferredMap["apiIndex"] = async(block = FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x14(this@FetchAllCatalogsUseCase))
                }
                if (listRequestResults["media"] != true) {
                    deferredMap["media"] = async(block = FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x16(this@FetchAllCatalogsUseCase))
                }
                if (listRequestResults["phoneCode"] != true) {
                    deferredMap["phoneCode"] = async(block = FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x18(this@FetchAllCatalogsUseCase))
                }

                // Every async is already running, so awaiting in insertion order only fixes the
                // order of recording; the total wait is about that of the slowest request. An
                // exception from any request comes out of await, and result is then not reached.
                for ((key, deferred) in deferredMap) {
                    listRequestResults[key] = deferred.await()
                    println("lifecycle getCatalogsFromStart listRequestResults[$key]: ${listRequestResults[key]}")
                }
                // Called from the background coroutine; the caller's callback moves to
                // uiDispatcher itself.
                result(listRequestResults)
            }
        } catch (e: Exception) {
            errorResult(e.message)
        }
    }

    /**
     * Same locale rules as getCatalogsFromStart for catalog, country and field. The startup-only
     * group is left out, and four other catalogs are added.
     */
    private fun getCatalogs(
        locale: String,
        result: (Map<String, Boolean>) -> Unit,
        errorResult: (String?) -> Unit,
    ) {
        try {
            CoroutineScope(backgroundDispatcher).launch {
                val deferredMap = mutableMapOf<String, Deferred<Boolean>>()

                // Requests that already succeeded are not sent again
                if (listRequestResults["catalog_en"] != true) {
                    deferredMap["catalog_en"] = async(block = FetchAllCatalogsUseCaseGetCatalogsClosure1x2(this@FetchAllCatalogsUseCase))
                }
                if (listRequestResults["catalog_$locale"] != true && locale != "en_GB") {
                    deferredMap["catalog_$locale"] = async(block = FetchAllCatalogsUseCaseGetCatalogsClosure1x4(this@FetchAllCatalogsUseCase, locale))
                }
                if (listRequestResults["country_en"] != true) {
                    deferredMap["country_en"] = async(block = FetchAllCatalogsUseCaseGetCatalogsClosure1x6(this@FetchAllCatalogsUseCase))
                }
                if (listRequestResults["country_$locale"] != true && locale != "en_GB") {
                    deferredMap["country_$locale"] = async(block = FetchAllCatalogsUseCaseGetCatalogsClosure1x8(this@FetchAllCatalogsUseCase, locale))
                }
                if (listRequestResults["field_$locale"] != true) {
                    deferredMap["field_$locale"] = async(block = FetchAllCatalogsUseCaseGetCatalogsClosure1x10(this@FetchAllCatalogsUseCase, locale))
                }
                // These four have no listRequestResults check and are sent on every call, even
                // after an earlier success.
                deferredMap["sub_origin"] = async(block = FetchAllCatalogsUseCaseGetCatalogsClosure1x11(this@FetchAllCatalogsUseCase))
                deferredMap["custom_tag"] = async(block = FetchAllCatalogsUseCaseGetCatalogsClosure1x12(this@FetchAllCatalogsUseCase))
                deferredMap["lot"] = async(block = FetchAllCatalogsUseCaseGetCatalogsClosure1x13(this@FetchAllCatalogsUseCase))
                deferredMap["sector"] = async(block = FetchAllCatalogsUseCaseGetCatalogsClosure1x14(this@FetchAllCatalogsUseCase))

                // Results overwrite earlier entries for the same key, so a request that failed
                // before and succeeds now becomes true.
                for ((key, deferred) in deferredMap) {
                    listRequestResults[key] = deferred.await()
                    println("lifecycle getCatalogs listRequestResults[$key]: ${listRequestResults[key]}")
                }
                // As on the startup path, this passes the whole shared map, so earlier startup
                // keys are also counted in the caller's allSuccess check.
                result(listRequestResults)
            }
        } catch (e: Exception) {
            errorResult(e.message)
        }
    }
}
