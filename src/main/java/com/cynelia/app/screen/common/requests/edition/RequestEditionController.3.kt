package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.datas.model.db.common.Agreement
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.request.Crossing
import com.cynelia.app.datas.model.db.request.Emailing
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.db.request.RequestRegulation
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.extensions.formatFloat
import com.cynelia.app.extensions.formatLong
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.extensions.rangeMax
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressSelectedType
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaRadioType
import com.cynelia.app.models.product.search.CriteriaRangeType
import com.cynelia.app.models.product.search.CriteriaSwitchType
import com.cynelia.app.uiDispatcher
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.useCases.common.RemoveFieldUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.requests.edition.RemoveRequestContactUseCase
import com.cynelia.app.useCases.requests.search.DeleteRequestSearchByIdUseCase
import com.cynelia.app.useCases.requests.search.city.SaveRequestSearchCityUseCase
import com.cynelia.app.useCases.requests.search.district.SaveRequestSearchDistrictUseCase
import com.cynelia.app.useCases.requests.search.region.SaveRequestSearchRegionUseCase
import com.cynelia.app.useCases.requests.services.UpdateRequestServicesUseCase
import com.cynelia.app.useCases.requests.tags.UpdateRequestTagsUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestEditionController :
    EntityController<RequestEditionState, RequestEditionEvent, RequestEditionInteraction>() {
    //region Injection
    private lateinit var removeFieldUseCase: RemoveFieldUseCase
    private lateinit var displayToastUseCase: DisplayToastUseCase
    private lateinit var deleteRequestSearchByIdUseCase: DeleteRequestSearchByIdUseCase
    private lateinit var saveRequestSearchDistrictUseCase: SaveRequestSearchDistrictUseCase
    private lateinit var saveRequestSearchCityUseCase: SaveRequestSearchCityUseCase
    private lateinit var saveRequestSearchRegionUseCase: SaveRequestSearchRegionUseCase
    //endregion

    //region Params
    private var requestId: Int = 0
    //endregion

    //region Attributes
    lateinit var request: Request
    private lateinit var crossing: Crossing
    private lateinit var listRatings: List<GetLabelsByProperty>
    lateinit var search: Search
    lateinit var agreement: Agreement

    private lateinit var emailing: Emailing
    private lateinit var listSubscriptions: List<GetLabelsByProperty>
    lateinit var currentServicesIds: MutableList<Int>
    lateinit var currentTagsIds: MutableList<Int>
    lateinit var currentCustomTagsIds: MutableList<Int>
    lateinit var currentTypesIds: MutableList<Int>
    lateinit var currentActivitiesIds: MutableList<Int>
    lateinit var currentProximitiesIds: MutableList<Int>
    private lateinit var currentAreas: List<Areas>
    private lateinit var currentRegulations: List<RequestRegulation>
    private lateinit var unitArea: String
    private lateinit var currentDistrictIds: MutableList<Int>
    private lateinit var currentCityIds: MutableList<Int>
    private lateinit var currentRegionIds: MutableList<Int>
    private var comparatorNb: Int = 0
    var comparatorSymbol: Int = 0
    var comparatorType: Int = 0

    //endregion

    override fun onInteraction(interaction: RequestEditionInteraction) {
        when (interaction) {
            RequestEditionInteraction.OnClose -> {
                // Closing discards the search kept under id -1 before leaving the screen.
                deleteRequestSearchByIdUseCase.invoke(-1)
                scope.launch(uiDispatcher) {
                    sendEvent(RequestEditionControllerOnInteractionClosure1x1)
                }
            }
            RequestEditionInteraction.OnSave -> {
                scope.launch(uiDispatcher) {
                    updateState(RequestEditionControllerOnInteractionClosure2x1)
                }
                // The edited id lists only live in the controller until save; they are folded into
                // search here, and custom tag ids are wrapped as CustomTags objects because the
                // search holds them in that form.
                search = search.copy(
                    categoryIds = currentTypesIds,
                    customTagIds = currentCustomTagsIds.map {
                        CustomTags(id = it)
                    },
                    areaIds = currentAreas,
                    reguIds = currentRegulations,
                    proximities = currentProximitiesIds,
                    activityIds = currentActivitiesIds
                )
                // Must run after search is rebuilt above, otherwise the request would carry the
                // stale search without the current selections.
                request = request.copy(
                    search = search,
                    crossing = crossing,
                    emailing = emailing,
                    agreement = agreement
                )
                // Location ids are saved through their own use cases rather than through the
                // request copy; toList passes a snapshot so later edits to the mutable lists do
                // not alter what was handed over.
                saveRequestSearchDistrictUseCase.invoke(requestId, currentDistrictIds.toList())
                saveRequestSearchCityUseCase.invoke(requestId, currentCityIds.toList())
                saveRequestSearchRegionUseCase.invoke(requestId, currentRegionIds.toList())
                // Called after search is rebuilt and before the request is sent, so the comparator
                // values can be folded into the search first.
                updateSearchForCompare()
                UpdateRequestServicesUseCase()
                    .invoke(requestId, currentServicesIds.map { it })
                UpdateRequestTagsUseCase()
                    .invoke(requestId, currentTagsIds.map { it })
                // The network save runs on the background dispatcher; only the UI updates switch
                // back to the ui dispatcher.
                scope.launch(backgroundDispatcher) {
                    val result = DataInjector.Manager
                        .requestManager
                        .addOrUpdateRequest(request)
                    // A null error is taken to mean the result is a DataOneEntity holding a
                    // Request; the cast fails if that ever stops holding.
                    if (result.error == null) {
                        val entity = (result as DataOneEntity).entity as Request
                        // The saved entity returned by the manager, not the local request, is what
                        // gets stored locally and passed to the UI closure.
                        Injector.Storage.userStorage.provideRequestsLocalStorage().saveRequest(entity)
                        withContext(
                            uiDispatcher,
                            RequestEditionControllerOnInteractionClosure6x1(this@RequestEditionController, entity)
                        )
                    } else {
                        withContext(
                            uiDispatcher,
                            RequestEditionControllerOnInteractionClosure6x2(this@RequestEditionController)
                        )
                        // The toast is shown after the UI state update on failure, from the
                        // background coroutine.
                        displayToastUseCase.invoke(result.error, ToastGenericType.ERROR)
                    }
                }
            }
            RequestEditionInteraction.AddUser -> {
                scope.launch(uiDispatcher) {
                    sendEvent(RequestEditionControllerOnInteractionClosure7x1)
                }
            }
            RequestEditionInteraction.ClearUser -> {
                // The stored field is removed as well as the id, so a cleared user does not
                // reappear.
                removeFieldUseCase.invoke("user_request_edit")
                request = request.copy(userId = null)
                refresh()
            }
            RequestEditionInteraction.AddCoAgency -> {
                scope.launch(uiDispatcher) {
                    sendEvent(RequestEditionControllerOnInteractionClosure8x1)
                }
            }
            RequestEditionInteraction.ClearCoAgency -> {
                removeFieldUseCase.invoke("co_agency_request")
                request = request.copy(coAgencyId = null)
                refresh()
            }
            RequestEditionInteraction.AddContact -> {
                scope.launch(uiDispatcher) {
                    sendEvent(RequestEditionControllerOnInteractionClosure9x1)
                }
            }
            RequestEditionInteraction.ClearContact -> {
                RemoveRequestContactUseCase()
                    .invoke()
                request = request.copy(contactId = null)
                refresh()
            }

            is RequestEditionInteraction.AddItem -> {
                scope.launch(
                    uiDispatcher,
                    block = RequestEditionControllerOnInteractionClosure10(interaction, this)
                )
            }

            is RequestEditionInteraction.AddItemDismissed -> {
                scope.launch(
                    uiDispatcher,
                    block = RequestEditionControllerOnInteractionClosure11(interaction, this)
                )
            }

            is RequestEditionInteraction.EditItem -> {
                scope.launch(
                    uiDispatcher,
                    block = RequestEditionControllerOnInteractionClosure12(interaction, this)
                )
            }

            is RequestEditionInteraction.OnEditTextChange -> {
                when (interaction.type) {
                    CriteriaEditType.REFERENCE -> {
                        agreement = agreement.copy(
                            reference = interaction.text
                        )
                    }
                    CriteriaEditType.MARGIN -> {
                        search = search.copy(
                            margin = getEditValueInt(interaction.text)
                        )
                    }
                    CriteriaEditType.ROOM_BEDROOM -> {
                        // Kept outside search; an empty or unreadable entry falls back to 0.
                        comparatorNb = getEditValueInt(interaction.text) ?: 0
                    }
                    CriteriaEditType.UNIT -> {
                        search = search.copy(
                            unitId = getEditValueInt(interaction.text, 3)
                        )
                    }
                    CriteriaEditType.COMMENT -> {
                        request = request.copy(comment = interaction.text)
                    }
                    CriteriaEditType.NOTE -> {
                        request = request.copy(notes = interaction.text)
                    }
                    CriteriaEditType.PRICE_MIN -> {
                        // The new minimum is applied and the current maximum is passed through
                        // rangeMax with a step of 5000, so the pair stays ordered after a minimum
                        // is typed. The minimum is read through getEditValueLong while the maximum
                        // path uses formatLong directly.
                        val value = getEditValueLong(interaction.text)
                        search = search.copy(
                            priceMin = value,
                            priceMax = search.priceMax.rangeMax(value, 5000L)
                        )
                    }
                    CriteriaEditType.PRICE_MAX -> {
                        // An unset minimum is treated as 0 and written back into the search, so
                        // after a maximum is entered priceMin is never left null.
                        val value = interaction.text.formatLong()
                        val valueMin = search.priceMin ?: 0L
                        search = search.copy(
                            priceMin = valueMin,
                            priceMax = value.rangeMax(valueMin, 5000L)
                        )
                    }
                    CriteriaEditType.SURFACE_MIN -> {
                        // Same pattern as the price fields, with a surface step of 5 instead of
                        // 5000; the maximum is recomputed against the new minimum.
                        val value = getEditValueFloat(interaction.text)
                        search = search.copy(
                            areaMin = value,
                            areaMax = search.areaMax.rangeMax(value, 5L)
                        )
                    }
                    CriteriaEditType.SURFACE_MAX -> {
                        val value = interaction.text.formatFloat()
                        // A missing areaMin becomes 0f and is stored, so the surface range always
                        // has a lower bound once a maximum is typed.
                        val valueMin = search.areaMin ?: 0f
                        search = search.copy(
                            areaMin = valueMin,
                            areaMax = value.rangeMax(valueMin, 5L)
                        )
                    }
                    else -> { }
                }
            }

            RequestEditionInteraction.OnEditTextValidated -> {
                refresh()
            }

             is RequestEditionInteraction.OnDialogListClicked -> {
                 scope.launch(uiDispatcher) {
                     updateState(RequestEditionControllerOnInteractionClosure13x1(interaction, this@RequestEditionController))
                 }
             }

            RequestEditionInteraction.OnDialogListDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(RequestEditionControllerOnInteractionClosure14x1)
                }
            }

            is RequestEditionInteraction.OnDialogListSelected -> {
                when (interaction.type) {
                    DialogListSingleType.CO_AGENCY -> {
                        request = request.copy(coAgencyId = interaction.id.toInt())
                    }
                    DialogListSingleType.EDITION_ORIGIN -> {
                        // Choosing a new origin drops the sub-origin, since a sub-origin belongs
                        // to one origin.
                        search = search.copy(originId = interaction.id.toInt(), subOriginId = null)
                    }
                    DialogListSingleType.SUB_ORIGIN -> {
                        search = search.copy(subOriginId = interaction.id.toInt())
                    }
                    DialogListSingleType.AGREEMENT -> {
                        agreement = agreement.copy(agreementId = interaction.id.toInt())
                    }
                    DialogListSingleType.COUNTRIES -> {
                        search = search.copy(countryId = interaction.id)
                    }
                    DialogListSingleType.CATEGORIES -> {
                        // Choosing a new category drops the sub-category for the same reason.
                        search = search.copy(categoryId = interaction.id.toInt(), subCatId = null)
                    }
                    DialogListSingleType.SUB_CATEGORIES -> {
                        search = search.copy(subCatId = interaction.id.toInt())
                    }
                    DialogListSingleType.SUB_TYPE -> {
                        search = search.copy(subTypeId = interaction.id.toInt())
                    }
                    DialogListSingleType.COMPARE_SYMBOL -> {
                        comparatorSymbol = interaction.id.toInt()
                    }
                    DialogListSingleType.COMPARE_TYPE -> {
                        comparatorType = interaction.id.toInt()
                    }
                    DialogListSingleType.COMPARE_SYMBOL_FLOOR -> {
                        search = search.copy(floorCompare = interaction.id.toInt())
                    }
                    DialogListSingleType.FLOOR -> {
                        search = search.copy(floor = interaction.id.toInt())
                    }
                    DialogListSingleType.AREA -> {
                        search = search.copy(areaUnitId = interaction.id.toInt())
                        // The displayed unit label is refreshed together with areaUnitId so they
                        // stay in step; clearing the unit does not reset this label.
                        unitArea = getListLabel(
                            SharedCommon.Lists.listUnitOfMeasures,
                            search.areaUnitId,
                            true,
                            true
                        )
                    }
                    DialogListSingleType.DEVISE -> {
                        // The currency is stored by name; an id not in listDevises leaves
                        // priceCurrency null.
                        search = search.copy(priceCurrency = SharedCommon.Lists.listDevises.firstOrNull { it.id == interaction.id.toInt() }?.name)
                    }
                    DialogListSingleType.CONDITION -> {
                        search = search.copy(statusId = interaction.id.toInt())
                    }
                    DialogListSingleType.AVAILABILITY -> {
                        search = search.copy(availabilityId = interaction.id.toInt())
                    }
                    DialogListSingleType.VIEW_TYPE -> {
                        search = search.copy(viewTypeId = interaction.id.toInt())
                    }
                    DialogListSingleType.VIEW_LANDSCAPE -> {
                        search = search.copy(landscapeId = interaction.id.toInt())
                    }
                    DialogListSingleType.STANDING -> {
                        search = search.copy(standingId = interaction.id.toInt())
                    }
                    else -> { }
                }
                refresh()
            }

            is RequestEditionInteraction.OnDialogListClear -> {
                when (interaction.type) {
                    DialogListSingleType.CO_AGENCY -> {
                        request = request.copy(coAgencyId = null)
                    }
                    DialogListSingleType.EDITION_ORIGIN -> {
                        search = search.copy(originId = null)
                    }
                    DialogListSingleType.SUB_ORIGIN -> {
                        search = search.copy(subOriginId = null)
                    }
                    DialogListSingleType.AGREEMENT -> {
                        agreement = agreement.copy(agreementId = null)
                    }
                    DialogListSingleType.COUNTRIES -> {
                        search = search.copy(countryId = null)
                    }
                    DialogListSingleType.CATEGORIES -> {
                        search = search.copy(categoryId = null)
                    }
                    DialogListSingleType.SUB_CATEGORIES -> {
                        search = search.copy(subCatId = null)
                    }
                    DialogListSingleType.SUB_TYPE -> {
                        search = search.copy(subTypeId = null)
                    }
                    DialogListSingleType.COMPARE_SYMBOL -> {
                        // Clearing the symbol resets it to 2 rather than 0, unlike the comparator
                        // type.
                        comparatorSymbol = 2
                    }
                    DialogListSingleType.COMPARE_TYPE -> {
                        comparatorType = 0
                    }
                    DialogListSingleType.COMPARE_SYMBOL_FLOOR -> {
                        search = search.copy(floorCompare = null)
                    }
                    DialogListSingleType.FLOOR -> {
                        search = search.copy(floor = null)
                    }
                    DialogListSingleType.AREA -> {
                        search = search.copy(areaUnitId = null)
                    }
                    DialogListSingleType.DEVISE -> {
                        search = search.copy(priceCurrency = null)
                    }
                    DialogListSingleType.CONDITION -> {
                        search = search.copy(statusId = null)
                    }
                    DialogListSingleType.AVAILABILITY -> {
                        search = search.copy(availabilityId = null)
                    }
                    DialogListSingleType.VIEW_TYPE -> {
                        search = search.copy(viewTypeId = null)
                    }
                    DialogListSingleType.VIEW_LANDSCAPE -> {
                        search = search.copy(landscapeId = null)
                    }
                    DialogListSingleType.STANDING -> {
                        search = search.copy(standingId = null)
                    }
                    else -> { }
                }
                refresh()
            }

            is RequestEditionInteraction.OnDialogListMultiClicked -> {
                scope.launch(uiDispatcher) {
                    updateState(RequestEditionControllerOnInteractionClosure15x1(interaction, this@RequestEditionController))
                }
            }

            RequestEditionInteraction.OnDialogListMultiDismissed -> {
                refresh()
            }

             is RequestEditionInteraction.OnDeleteListMulti -> {
                 when (interaction.type) {
                     DialogListMultiType.PRODUCT_SERVICES -> {
                         // first throws if no list entry has this name, so the displayed value
                         // must match a list name exactly.
                         currentServicesIds.remove(SharedCommon.Lists.listServices.first { it.name == interaction.value }.id)
                     }
                     DialogListMultiType.TAGS -> {
                         currentTagsIds.remove(SharedCommon.Lists.listTags.first { it.name == interaction.value }.id)
                     }
                     DialogListMultiType.ATTRIBUTS_CUSTOM -> {
                         currentCustomTagsIds.remove(SharedCommon.Lists.listAttributsCustom.first { it.name == interaction.value }.id)
                     }
                     DialogListMultiType.PRODUCT_TYPES -> {
                         currentTypesIds.remove(SharedCommon.Lists.listProductTypes.first { it.name == interaction.value }.id)
                     }
                     DialogListMultiType.PRODUCT_ACTIVITIES -> {
                         currentActivitiesIds.remove(SharedCommon.Lists.listActivities.first { it.name == interaction.value }.id)
                     }
                     DialogListMultiType.PROXIMITIES -> {
                         currentProximitiesIds.remove(SharedCommon.Lists.listProximities.first { it.name == interaction.value }.id)
                     }
                     else -> { }
                 }
                 refresh()
             }

             is RequestEditionInteraction.OnDialogListMultiSelected -> {
                 when (interaction.type) {
                     DialogListMultiType.PRODUCT_SERVICES -> {
                         // A multi selection replaces the whole set rather than merging with it.
                         currentServicesIds.clear()
                         currentServicesIds.addAll(interaction.selection.map { it.id.toInt() })
                     }
                     DialogListMultiType.TAGS -> {
                         currentTagsIds.clear()
                         currentTagsIds.addAll(interaction.selection.map { it.id.toInt() })
                     }
                     DialogListMultiType.ATTRIBUTS_CUSTOM -> {
                         currentCustomTagsIds.clear()
                         currentCustomTagsIds.addAll(interaction.selection.map { it.id.toInt() })
                     }
                     DialogListMultiType.PRODUCT_TYPES -> {
                         currentTypesIds.clear()
                         currentTypesIds.addAll(interaction.selection.map { it.id.toInt() })
                         // Changing the product types drops the sub-type, which depends on them.
                         search = search.copy(subTypeId = null)
                     }
                     DialogListMultiType.PRODUCT_ACTIVITIES -> {
                         currentActivitiesIds.clear()
                         currentActivitiesIds.addAll(interaction.selection.map { it.id.toInt() })
                     }
                     DialogListMultiType.PROXIMITIES -> {
                         currentProximitiesIds.clear()
                         currentProximitiesIds.addAll(interaction.selection.map { it.id.toInt() })
                     }
                     else -> listOf<Choice>()
                 }
                 refresh()
             }

            is RequestEditionInteraction.OnSwitchChanged -> {
                when (interaction.type) {
                    CriteriaSwitchType.ACTIVE -> {
                        request = request.copy(active = if (interaction.check) 1 else 0)
                    }
                    CriteriaSwitchType.CROSSING_AUTO -> {
                        crossing = crossing.copy(auto = if (interaction.check) 1 else 0)
                    }
                    else -> { }
                }
                refresh()
            }

            is RequestEditionInteraction.OnRadioChange -> {
                when (interaction.type) {
                    CriteriaRadioType.CLASSIFICATION -> {
                        request = request.copy(
                            ratingId = listRatings.firstOrNull { it.id == interaction.id }?.id
                        )
                    }
                    CriteriaRadioType.ALERT -> {
                        emailing = emailing.copy(
                            subscribeId = listSubscriptions.first { it.id == interaction.id }.id
                        )
                    }
                    else -> { }
                }
                refresh()
            }

            is RequestEditionInteraction.OnDateClicked -> {
                when (interaction.type) {
                    CriteriaDateTimeType.DATE_1 -> {
                        // Tapping a set date clears it; only an empty date opens the picker.
                        if (agreement.startAt.isNotNullOrEmpty()) {
                            agreement = agreement.copy(startAt = null)
                            refresh()
                        } else {
                            scope.launch(uiDispatcher) {
                                updateState(RequestEditionControllerOnInteractionClosure30x1(this@RequestEditionController, interaction))
                            }
                        }
                    }
                    CriteriaDateTimeType.DATE_2 -> {
                        // Unlike DATE_1, the check and clear here run inside the ui coroutine.
                        scope.launch(uiDispatcher) {
                            if (agreement.endAt.isNotNullOrEmpty()) {
                                agreement = agreement.copy(endAt = null)
                                refresh()
                            } else {
                                updateState(RequestEditionControllerOnInteractionClosure31x1(this@RequestEditionController, interaction))
                            }
                        }
                    }
                    else -> { }
                }
            }

            RequestEditionInteraction.OnDateDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(RequestEditionControllerOnInteractionClosure32x1)
                }
            }

            is RequestEditionInteraction.OnDateSelected -> {
                agreement = when (interaction.type) {
                    CriteriaDateTimeType.DATE_1 -> {
                        agreement.copy(startAt = formatDateForDb(interaction.dat))
                    }
                    CriteriaDateTimeType.DATE_2 -> {
                        agreement.copy(endAt = formatDateForDb(interaction.dat))
                    }
                    // A time selection leaves the agreement unchanged.
                    CriteriaDateTimeType.TIME -> { agreement }
                }
                refresh()
            }

            is RequestEditionInteraction.OnDialogAddressClicked -> {
                scope.launch(uiDispatcher) {
                    updateState(RequestEditionControllerOnInteractionClosure33x1(interaction))
                }
            }

            RequestEditionInteraction.OnDialogAddressDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(RequestEditionControllerOnInteractionClosure34x1)
                }
            }

            is RequestEditionInteraction.OnDialogAddressSelected -> {
                when (interaction.addressListItem.type) {
                    AddressType.REQUEST_EDITION -> {
                        interaction.addressListItem.districtId?.let {
                            // Ids are appended without a duplicate check, so selecting the same
                            // place twice stores it twice; remove later drops only one copy.
                            currentDistrictIds.add(it)
                        }
                        interaction.addressListItem.cityId?.let {
                            currentCityIds.add(it)
                        }
                        interaction.addressListItem.regionId?.let {
                            currentRegionIds.add(it)
                        }
                        // The location lists are rebuilt after the ids change so the displayed
                        // labels match.
                        getAllLocations()
                    }
                    else -> { }
                }
                refresh()
            }

            is RequestEditionInteraction.OnDeleteAddressMulti -> {
                when (interaction.type) {
                    AddressType.REQUEST_EDITION -> {
                        when (interaction.addressSelectedItem.type) {
                            AddressSelectedType.DISTRICT -> {
                                currentDistrictIds.remove(interaction.addressSelectedItem.id)
                            }
                            AddressSelectedType.CITY -> {
                                currentCityIds.remove(interaction.addressSelectedItem.id)
                            }
                            AddressSelectedType.REGION -> {
                                currentRegionIds.remove(interaction.addressSelectedItem.id)
                            }
                            else -> { }
                        }
                    }
                    else -> { }
                }
                refresh()
            }

            is RequestEditionInteraction.OnRangeChange -> {
                when (interaction.type) {
                    CriteriaRangeType.SURFACE -> {
                        // The slider values are taken as given; no rangeMax ordering is applied
                        // here.
                        search = search.copy(areaMin = interaction.valueMin)
                        search = search.copy(areaMax = interaction.valueMax)
                    }
                    else -> { }
                }

                refresh()
            }
        }
    }

}
