/*
 * Removes local records whose ids the matching data manager no longer returns, for eight kinds of
 * record: products, contacts, historic entries, calendars, residences, leads, users and requests.
 * invoke starts one pass per kind at the same time and waits for all of them. Each pass pages
 * through its local ids in blocks of LIMIT and hands each block to its manager's clean call. It
 * keeps the ids that are missing from the returned list and, once paging stops, deletes them from
 * the main store and its related stores. The passes share nothing but the two constants.
 */
package com.cynelia.app.useCases.updates

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.DataListEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Holds no state of its own. Each pass keeps its list and offset in locals, so the passes can run
 * side by side and the instance can be invoked again.
 */
class CleanIdsUseCase() {

    companion object {
        /**
         * Page size for each local id query, and so for each manager call. Example: 25,000 local
         * contacts give pages at offsets 0, 10,000 and 20,000, the last holding 5,000. The empty
         * page at offset 25,000 then ends the loop, so the manager is called four times.
         */
        internal const val LIMIT = 10_000
        /**
         * Gates only the deletion step. When false, every pass still pages, calls its manager and
         * prints how many ids it would remove.
         */
        internal const val DELETE_ENABLE = true
    }

    /**
     * Runs the eight passes as sibling async jobs inside coroutineScope, so this call returns only
     * after all of them finish. If one throws, the scope cancels the others and rethrows that
     * failure.
     */
    suspend operator fun invoke() {
        coroutineScope {
            listOf(
                async { cleanProduct() },
                async { cleanContact() },
                async { cleanHistoric() },
                async { cleanCalendar() },
                async { cleanResidence() },
                async { cleanLead() },
                async { cleanUser() },
                async { cleanRequest() },
            ).awaitAll()
        }
    }

    // Pages through the local ids; ids the server no longer returns are collected and deleted locally.
    internal suspend fun cleanContact() {
        // Ids found locally but missing from the manager's result. They build up across all pages
        // and are deleted only after the loop.
        val listIdsToRemove = mutableListOf<Int>()
        // Offset for the next page. It grows by the number of ids actually read, not by LIMIT.
        // Nothing is deleted while paging, so the rows behind each offset stay where they were.
        var count = 0L
        var loop = true
        do {
            val listId =
                Injector.Storage.userStorage.provideContactLocalStorage()
                    .getContactIds(count, CleanIdsUseCase.LIMIT.toLong())
            count += listId.size
            // The last pass through the loop still calls the manager, with the empty page.
            val dataEntity =
                DataInjector.Manager.contactManager.cleanContact(listId)
            println("clean contact dataEntity: $dataEntity")
            // An error result stops paging at once. Ids gathered from earlier pages stay in the
            // list and are still deleted below.
            when (dataEntity.error != null) {
                true -> loop = false
                false -> {
                    // Cast for the branch below. A result with no error that is not a
                    // DataListEntity would throw ClassCastException here.
                    dataEntity as DataListEntity
                    if (listId.isNotEmpty()) {
                        // List subtraction keeps the local order and drops each id found in the
                        // returned set. Example: page [4, 7, 9] with returned ids {4, 9} adds [7].
                        listIdsToRemove += listId - dataEntity.list.map { it.id }.toSet()
                    } else {
                        // An empty local page ends the loop, and this page adds nothing to the
                        // removal list. The loop only stops on an error or an empty local page. A
                        // short local page does not stop it by itself.
                        loop = false
                    }
                }
            }
        } while (loop)
        // Logs the removal count only when at least one stale id was found.
        if (listIdsToRemove.size > 0) {
            println("clean contact REMOVE: ${listIdsToRemove.size}")
        }
        // The same id list is passed to the contact store and then to the visited and spouse
        // contact stores.
        if (listIdsToRemove.isNotEmpty() && CleanIdsUseCase.DELETE_ENABLE) {
            Injector.Storage.userStorage.provideContactLocalStorage().deleteAllContactById(listIdsToRemove)
            Injector.Storage.userStorage.provideContactVisitedLocalStorage()
                .deleteAllContactById(listIdsToRemove)
            Injector.Storage.userStorage.provideContactSpouseLocalStorage()
                .deleteAllContactSpouseById(listIdsToRemove)
        }
    }

    /**
     * Same paging and stop rules as cleanContact, over product ids checked through productManager.
     */
    internal suspend fun cleanProduct() {
        val listIdsToRemove = mutableListOf<Int>()
        var count = 0L
        var loop = true
        do {
            val listId =
                Injector.Storage.userStorage.provideProductLocalStorage()
                    .getProductIds(count, CleanIdsUseCase.LIMIT.toLong())
            count += listId.size
            val dataEntity =
                DataInjector.Manager.productManager.cleanProduct(listId)
            println("clean product dataEntity: $dataEntity")
            // An error ends paging; an empty local page in the else branch below ends it too.
            when (dataEntity.error != null) {
                true -> loop = false
                false -> {
                    dataEntity as DataListEntity
                    if (listId.isNotEmpty()) {
                        listIdsToRemove += listId - dataEntity.list.map { it.id }.toSet()
                    } else {
                        loop = false
                    }
                }
            }
        } while (loop)
        if (listIdsToRemove.size > 0) {
            println("clean product REMOVE: ${listIdsToRemove.size}")
        }
        // Stale product ids go first to the product store and then, one after another, to the
        // related product stores below, each given the same list.
        if (listIdsToRemove.isNotEmpty() && CleanIdsUseCase.DELETE_ENABLE) {
            Injector.Storage.userStorage.provideProductLocalStorage().deleteAllProductById(listIdsToRemove)
            Injector.Storage.userStorage.provideProductBookmarkedLocalStorage()
                .deleteAllProductById(listIdsToRemove)
            Injector.Storage.userStorage.provideProductCartedLocalStorage()
                .deleteAllProductById(listIdsToRemove)
            Injector.Storage.userStorage.provideProductAreasLocalStorage()
                .deleteAllProductById(listIdsToRemove)
            Injector.Storage.userStorage.provideProductServiceLocalStorage()
                .deleteAllProductById(listIdsToRemove)
            Injector.Storage.userStorage.provideProductTagsLocalStorage().deleteAllProductById(listIdsToRemove)
            Injector.Storage.userStorage.provideProductVisitedLocalStorage()
                .deleteAllProductById(listIdsToRemove)

            Injector.Storage.userStorage.provideProductAuctionLocalStorage()
                .deleteAllProductById(listIdsToRemove)
            Injector.Storage.userStorage.provideProductConstructionLocalStorage()
                .deleteAllProductById(listIdsToRemove)
            Injector.Storage.userStorage.provideProductPriceLocalStorage()
                .deleteAllProductById(listIdsToRemove)
            Injector.Storage.userStorage.provideProductResidenceLocalStorage()
                .deleteAllProductById(listIdsToRemove)
            // The visit store uses deleteAllVisitsById but takes the same product id list as the
            // others.
            Injector.Storage.userStorage.provideProductVisitLocalStorage().deleteAllVisitsById(listIdsToRemove)

            Injector.Storage.userStorage.provideProductCommentLocalStorage()
                .deleteAllProductCommentById(listIdsToRemove)
            Injector.Storage.userStorage.provideProductNetworksStorage()
                .deleteAllProductNetworksById(listIdsToRemove)
        }
    }

    /**
     * Same paging over historic ids, checked through historicManager.
     */
    internal suspend fun cleanHistoric() {
        val listIdsToRemove = mutableListOf<Int>()
        var count = 0L
        var loop = true
        do {
            val listId =
                Injector.Storage.userStorage.provideHistoricLocalStorage()
                    .getHistoricIds(count, CleanIdsUseCase.LIMIT.toLong())
            count += listId.size
            val dataEntity =
                DataInjector.Manager.historicManager.cleanHistoric(listId)
            println("clean historic dataEntity: $dataEntity")
            when (dataEntity.error != null) {
                true -> loop = false
                false -> {
                    dataEntity as DataListEntity
                    if (listId.isNotEmpty()) {
                        listIdsToRemove += listId - dataEntity.list.map { it.id }.toSet()
                    } else {
                        loop = false
                    }
                }
            }
        } while (loop)
        if (listIdsToRemove.size > 0) {
            println("clean historic REMOVE: ${listIdsToRemove.size}")
        }
        if (listIdsToRemove.isNotEmpty() && CleanIdsUseCase.DELETE_ENABLE) {
            // Historic property rows are removed through deleteHistoryByHistoricId, using the
            // stale historic ids.
            Injector.Storage.userStorage.provideHistoricLocalStorage().deleteAllHistoryById(listIdsToRemove)
            Injector.Storage.userStorage.provideHistoricPropertyLocalStorage()
                .deleteHistoryByHistoricId(listIdsToRemove)
        }
    }

    /**
     * Same paging over calendar ids. Stale ids are deleted only from the calendar store.
     */
    internal suspend fun cleanCalendar() {
        val listIdsToRemove = mutableListOf<Int>()
        var count = 0L
        var loop = true
        do {
            val listId =
                Injector.Storage.userStorage.provideCalendarsLocalStorage()
                    .getCalendarIds(count, CleanIdsUseCase.LIMIT.toLong())
            count += listId.size
            val dataEntity =
                DataInjector.Manager.calendarManager.cleanCalendar(listId)
            println("clean calendar dataEntity: $dataEntity")
            when (dataEntity.error != null) {
                true -> loop = false
                false -> {
                    dataEntity as DataListEntity
                    if (listId.isNotEmpty()) {
                        listIdsToRemove += listId - dataEntity.list.map { it.id }.toSet()
                    } else {
                        loop = false
                    }
                }
            }
        } while (loop)
        if (listIdsToRemove.size > 0) {
            println("clean calendar REMOVE: ${listIdsToRemove.size}")
        }
        if (listIdsToRemove.isNotEmpty() && CleanIdsUseCase.DELETE_ENABLE) {
            Injector.Storage.userStorage.provideCalendarsLocalStorage().deleteAllCalendarById(listIdsToRemove)
        }
    }

    /**
     * Same paging over residence ids, checked through residenceManager.
     */
    internal suspend fun cleanResidence() {
        val listIdsToRemove = mutableListOf<Int>()
        var count = 0L
        var loop = true
        do {
            // Unlike the other passes, ids come from getResidences with a null first argument. The
            // rows it returns are mapped to their id fields.
            val listId =
                Injector.Storage.userStorage.provideResidenceLocalStorage()
                    .getResidences(null, count, CleanIdsUseCase.LIMIT.toLong()).map { it.id }
            count += listId.size
            val dataEntity =
                DataInjector.Manager.residenceManager.cleanResidence(listId)
            println("clean residence dataEntity: $dataEntity")
            when (dataEntity.error != null) {
                true -> loop = false
                false -> {
                    dataEntity as DataListEntity
                    if (listId.isNotEmpty()) {
                        listIdsToRemove += listId - dataEntity.list.map { it.id }.toSet()
                    } else {
                        loop = false
                    }
                }
            }
        } while (loop)
        if (listIdsToRemove.size > 0) {
            println("clean residence REMOVE: ${listIdsToRemove.size}")
        }
        if (listIdsToRemove.isNotEmpty() && CleanIdsUseCase.DELETE_ENABLE) {
            Injector.Storage.userStorage.provideResidenceLocalStorage().deleteAllResidencesById(listIdsToRemove)
        }
    }

    /**
     * Same paging over user ids. Stale ids are deleted only from the user store.
     */
    internal suspend fun cleanUser() {
        val listIdsToRemove = mutableListOf<Int>()
        var count = 0L
        var loop = true
        do {
            val listId =
                Injector.Storage.userStorage.provideUserLocalStorage()
                    .getUsersIds(count, CleanIdsUseCase.LIMIT.toLong())
            count += listId.size
            val dataEntity =
                DataInjector.Manager.userManager.cleanUser(listId)
            println("clean user dataEntity: $dataEntity")
            when (dataEntity.error != null) {
                true -> loop = false
                false -> {
                    dataEntity as DataListEntity
                    if (listId.isNotEmpty()) {
                        listIdsToRemove += listId - dataEntity.list.map { it.id }.toSet()
                    } else {
                        loop = false
                    }
                }
            }
        } while (loop)
        if (listIdsToRemove.size > 0) {
            println("clean user REMOVE: ${listIdsToRemove.size}")
        }
        if (listIdsToRemove.isNotEmpty() && CleanIdsUseCase.DELETE_ENABLE) {
            Injector.Storage.userStorage.provideUserLocalStorage().deleteAllUsersById(listIdsToRemove)
        }
    }

    /**
     * Same paging over lead ids, checked through leadManager.cleanLeads.
     */
    internal suspend fun cleanLead() {
        val listIdsToRemove = mutableListOf<Int>()
        var count = 0L
        var loop = true
        do {
            val listId =
                Injector.Storage.userStorage.provideLeadsLocalStorage()
                    .getLeadsIds(count, CleanIdsUseCase.LIMIT.toLong())
            count += listId.size
            val dataEntity =
                DataInjector.Manager.leadManager.cleanLeads(listId)
            println("clean lead dataEntity: $dataEntity")
            when (dataEntity.error != null) {
                true -> loop = false
                false -> {
                    dataEntity as DataListEntity
                    if (listId.isNotEmpty()) {
                        listIdsToRemove += listId - dataEntity.list.map { it.id }.toSet()
                    } else {
                        loop = false
                    }
                }
            }
        } while (loop)
        if (listIdsToRemove.size > 0) {
            println("clean lead REMOVE: ${listIdsToRemove.size}")
        }
        if (listIdsToRemove.isNotEmpty() && CleanIdsUseCase.DELETE_ENABLE) {
            Injector.Storage.userStorage.provideLeadsLocalStorage().deleteAllLeadsById(listIdsToRemove)
        }
    }

    /**
     * Same paging over request ids, checked through requestManager.cleanRequests.
     */
    internal suspend fun cleanRequest() {
        val listIdsToRemove = mutableListOf<Int>()
        var count = 0L
        var loop = true
        do {
            val listId =
                Injector.Storage.userStorage.provideRequestsLocalStorage()
                    .getRequestsIds(count, CleanIdsUseCase.LIMIT.toLong())
            count += listId.size
            val dataEntity =
                DataInjector.Manager.requestManager.cleanRequests(listId)
            println("clean request dataEntity: $dataEntity")
            when (dataEntity.error != null) {
                true -> loop = false
                false -> {
                    dataEntity as DataListEntity
                    if (listId.isNotEmpty()) {
                        listIdsToRemove += listId - dataEntity.list.map { it.id }.toSet()
                    } else {
                        loop = false
                    }
                }
            }
        } while (loop)
        if (listIdsToRemove.size > 0) {
            println("clean request REMOVE: ${listIdsToRemove.size}")
        }
        // Stale request ids are deleted from the request store and then from the search, services,
        // tags, type and visited request stores.
        if (listIdsToRemove.isNotEmpty() && CleanIdsUseCase.DELETE_ENABLE) {
            Injector.Storage.userStorage.provideRequestsLocalStorage().deleteAllRequestsById(listIdsToRemove)

            Injector.Storage.userStorage.provideRequestSearchLocalStorage().deleteAllRequestsById(listIdsToRemove)
            Injector.Storage.userStorage.provideRequestServicesLocalStorage()
                .deleteAllRequestsById(listIdsToRemove)
            Injector.Storage.userStorage.provideRequestTagsLocalStorage().deleteAllRequestsById(listIdsToRemove)
            Injector.Storage.userStorage.provideRequestTypeLocalStorage().deleteAllRequestsById(listIdsToRemove)
            Injector.Storage.userStorage.provideRequestVisitedLocalStorage()
                .deleteAllRequestById(listIdsToRemove)
        }
    }
}
