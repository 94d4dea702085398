/*
 * Backs a location search picker dialog. The initial state is built from dictionary labels and the
 * picker's address type. The constructor's init block starts a first search with the initial
 * value. Each text change goes through doSearch, which cancels the running searchJob and launches
 * a background search. currentSearch and the job's state decide whether a repeated query can be
 * skipped. The two builder methods turn Address and Feature records into AddressListItem rows.
 * Choosing a row emits on locationData's dismissFlow and then its selectedFlow. The flag button
 * opens a country picker preselecting countryCode.
 */
package com.cynelia.app.screen.common.dialogs.picker.address

import com.cynelia.app.SharedCommon
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.model.db.location.Address
import com.cynelia.app.datas.model.db.location.Feature
import com.cynelia.app.datas.model.db.location.Properties
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.picker.PickerAddressModelData
import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentCountryUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.location.FetchLocationAddressUseCase
import com.cynelia.app.useCases.location.FetchLocationFeatureUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PickerLocationController(
    scope: CoroutineScope,
    internal val locationData: PickerAddressModelData,
    internal val fetchLocationFeatureUseCase: FetchLocationFeatureUseCase,
    internal val fetchLocationAddressUseCase: FetchLocationAddressUseCase,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getCurrentCountryUseCase: GetCurrentCountryUseCase,
) : Controller<PickerLocationState, Nothing, PickerLocationInteraction>(
    scope = scope,
) {

    /**
     * Convenience constructor that creates fresh instances of all four use cases.
     */
    constructor(scope: CoroutineScope, locationData: PickerAddressModelData) : this(
        scope,
        locationData,
        FetchLocationFeatureUseCase(),
        FetchLocationAddressUseCase(),
        GetDictionaryLabelUseCase(),
        GetCurrentCountryUseCase(),
    )

    companion object {
        private const val DELAY = 1000L
        private const val MIN_CHAR_AUTOCOMPLETE = 1
    }

    /**
     * Holds the in-flight search so that a newer query can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * Last searched keywords, compared in doSearch to skip a repeat query; the empty-text branch
     * resets it.
     */
    internal var currentSearch: String = ""

    internal val isAddress = locationData.type == AddressType.ADDRESS
    /**
     * Node types per picker type: POSTAL_CODE gives only city, CITY gives city and district, and
     * every other type gives an empty list.
     */
    internal val nodeType = when (locationData.type) {
        AddressType.POSTAL_CODE -> listOf("city")
        AddressType.CITY -> listOf("city", "district")
        else -> emptyList()
    }

    /**
     * first() throws if listPhoneCodes is empty, so constructing the controller needs at least one
     * phone code.
     */
    internal val defaultCode = SharedCommon.Lists.listPhoneCodes.first().code.toString()
    /**
     * Must be declared after defaultCode, because property initializers run in order and this one
     * reads it.
     */
    private val firstCode = getFlagIconUrl(getCurrentCountryUseCase.invoke(), defaultCode)

    /**
     * Mutable country, starting from the current country or the default code; sent as the
     * preselection to the country picker.
     */
    internal var countryCode: String = firstCode

    /**
     * Used as the id of every row built by buildFeatureListItem; nothing in this class changes it.
     */
    internal var indexId = 1

    /**
     * Runs after the properties above are initialized, so doSearch sees a null searchJob and an
     * empty currentSearch. A null initial value becomes "", which takes doSearch's clearing
     * branch.
     */
    init {
        doSearch(locationData.initialValue.orEmpty())
    }

    override suspend fun computeInitialState(): PickerLocationState {
        return PickerLocationState(
            headerData = HeaderData.modal(getDictionaryLabelUseCase.invoke(Dictionary.Labels.find_an_address)),
            countryCodeIcon = countryCode,
            placeHolder = getDictionaryLabelUseCase.invoke(Dictionary.Labels.search),
            empty = getDictionaryLabelUseCase.invoke(Dictionary.Labels.no_matches_found),
            editValue = locationData.initialValue.orEmpty(),
            list = emptyList(),
            editParams = EditParams(
                keyboardType = if (locationData.type == AddressType.POSTAL_CODE) KeyboardType.NUMBER else KeyboardType.ADDRESS,
            ),
        )
    }

    override fun onInteraction(interaction: PickerLocationInteraction) {
        when (interaction) {
            is PickerLocationInteraction.OnHeader -> onInteractionHeader(interaction)

            is PickerLocationInteraction.OnLineSelected -> scope.launch(context = uiDispatcher) {
                // The dialog is dismissed before the chosen item is emitted, both inside one
                // coroutine so the order holds.
                locationData.dismissFlow.emit(Unit)
                locationData.selectedFlow.emit(interaction.item)
            }

            is PickerLocationInteraction.OnTextChange -> {
                // Trimming makes "Paris " and "Paris" the same query, so doSearch's duplicate
                // check can skip it.
                doSearch(interaction.text.trim())
            }

            is PickerLocationInteraction.OnFlagClicked -> {
                // Country picker data with the current countryCode preselected.
                val data = PickerSingleModelData(
                    PickerType.COUNTRY,
                    false,
                    selected = countryCode,
                )
                // Three separate coroutines are launched on the UI dispatcher with the same picker
                // data.
                scope.launch(context = uiDispatcher, block = PickerLocationControllerOnInteractionClosure2(data, this))
                scope.launch(context = uiDispatcher, block = PickerLocationControllerOnInteractionClosure3(data, this))

                scope.launch(context = uiDispatcher, block = {
                    updateState(stateProvider = PickerLocationControllerOnInteractionClosure4x1(data))
                })
            }
        }
    }

    /**
     * Close dismisses the dialog; ActionClick does nothing.
     */
    private fun onInteractionHeader(interaction: PickerLocationInteraction.OnHeader) {
        when (interaction.type) {
            is HeaderDataType.Close -> scope.launch(uiDispatcher) {
                locationData.dismissFlow.emit(Unit)
            }

            is HeaderDataType.ActionClick -> {}
        }
    }

    /**
     * Null or empty falls back, for example null gives fallback and "" gives fallback; any other
     * value is returned unchanged.
     */
    internal fun getFlagIconUrl(country: String?, fallback: String): String {
        return when {
            country.isNullOrEmpty() -> fallback
            else -> country
        }
    }

    internal fun doSearch(keywords: String, fromCountryChanged: Boolean = false) {
        // Read before cancel(), because cancelling makes isActive false and the interruption would
        // be lost.
        val wasRunning = searchJob?.isActive == true
        searchJob?.cancel()

        // Empty input clears the state and returns without a new job; any previous job has already
        // been cancelled above.
        if (keywords.isEmpty()) {
            currentSearch = keywords
            scope.launch(context = uiDispatcher, block = {
                updateState(stateProvider = PickerLocationControllerDoSearchClosure1x1)
            })
            return
        }

        // A repeat of the current query is skipped only when the country did not change and no
        // search was interrupted. An interrupted identical query is relaunched so its results are
        // not lost.
        if (currentSearch == keywords && fromCountryChanged.not() && wasRunning.not()) {
            return
        }

        searchJob = scope.launch(
            context = backgroundDispatcher,
            block = PickerLocationControllerDoSearchClosure2(keywords, this@PickerLocationController),
        )
    }

    /**
     * line2 joins postcode and city with a space even when either is null: "75001" with no city
     * gives "75001 ", and both null give " ".
     */
    internal fun buildAddressListItem(address: Address): AddressListItem {
        return AddressListItem(
            id = address.id.toString(),
            type = locationData.type,
            line1 = address.name.orEmpty(),
            line2 = address.postcode.orEmpty() + " " + address.city.orEmpty(),
            regionId = null,
            city = address.city,
            cityId = address.cityId,
            districtId = address.districtId,
            parentId = null,
            name = address.name.orEmpty(),
            label = address.text.orEmpty(),
            zipcode = address.postcode,
            latitude = address.latitude,
            longitude = address.longitude,
        )
    }

    /**
     * Builds a row from a feature according to its nodeType. line1 holds the item's own zip or
     * code and its name, and line2 holds the parent's. An unknown nodeType leaves both lines empty
     * and all ids null.
     */
    internal fun buildFeatureListItem(feature: Feature): AddressListItem {
        var zipCode: String? = null
        val zipCodeList = emptyList<String>().toMutableList()
        val parentList = emptyList<String>().toMutableList()

        var regionId: Int? = null

        var cityId: Int? = null
        var itemName = ""
        var itemLabel = ""

        var districtId: Int? = null
        var districtName: String? = null

        var parentId: Int? = null
        var parentName: String? = null

        when (feature.properties.nodeType) {
            "district" -> {
                districtId = feature.properties.id
                districtName = feature.properties.name

                itemName = feature.properties.name.orEmpty()
                itemLabel = feature.properties.label.orEmpty()

                // A district without its own zipcode takes its direct parent's zipcode.
                zipCode = feature.properties.zipcode ?: feature.properties.parent?.zipcode
                feature.properties.zipcode?.let { zipCodeList.add(it) }
                feature.properties.name?.let { zipCodeList.add(it) }

                // Walk up the hierarchy until the next parent is a city (or there is none)
                var parent: Properties = feature.properties
                // Ends on the last node below a city, or on the topmost node when there is no
                // city. For district→district→city the loop moves up once, so parent.parent is the
                // city.
                while (parent.parent != null) {
                    if (parent.parent?.nodeType == "city") {
                        break
                    }
                    parent = parent.parent!!
                }

                // Null only when no city was found in the chain, leaving parentId, parentName and
                // line2 empty.
                parent.parent?.let {
                    parentId = it.id
                    parentName = it.name
                    it.zipcode?.let { zip -> parentList.add(zip) }
                    // nameI18n is preferred; the elvis branch runs only when nameI18n is null,
                    // because add returns true and so the let is never null.
                    it.nameI18n?.let { name -> parentList.add(name) } ?: it.name?.let { name -> parentList.add(name) }
                }
            }

            "city" -> {
                cityId = feature.properties.id
                itemName = feature.properties.name.orEmpty()
                itemLabel = feature.properties.label.orEmpty()
                zipCode = feature.properties.zipcode

                feature.properties.zipcode?.let { zipCodeList.add(it) }
                feature.properties.nameI18n?.let { zipCodeList.add(it) }
                    ?: feature.properties.name?.let { zipCodeList.add(it) }

                feature.properties.parent?.let { parent ->
                    when (parent.nodeType) {
                        "city" -> {
                            parent.zipcode?.let { parentList.add(it) }
                            parent.nameI18n?.let { parentList.add(it) }
                                ?: parent.name?.let { parentList.add(it) }
                        }

                        "region" -> {
                            // Regions contribute their code instead of a zipcode.
                            parent.code?.let { parentList.add(it) }
                            parent.nameI18n?.let { parentList.add(it) }
                                ?: parent.name?.let { parentList.add(it) }
                        }
                    }
                }

                // For cities parentId is the city's own id, not the parent's id.
                parentId = cityId
            }

            "region" -> {
                regionId = feature.properties.id
                itemName = feature.properties.name.orEmpty()
                itemLabel = feature.properties.label.orEmpty()

                zipCode = feature.properties.zipcode
                feature.properties.code?.let { zipCodeList.add(it) }
                feature.properties.nameI18n?.let { zipCodeList.add(it) }
                    ?: feature.properties.name?.let { zipCodeList.add(it) }

                feature.properties.parent?.let { parent ->
                    parentId = parent.id

                    parent.code?.let { parentList.add(it) }
                    parent.nameI18n?.let { parentList.add(it) }
                        ?: parent.name?.let { parentList.add(it) }
                }
            }
        }
        // Lines are joined with " • ", so ["75001", "Paris"] becomes "75001 • Paris".
        return AddressListItem(
            id = indexId.toString(),
            type = locationData.type,
            line1 = zipCodeList.joinToString(" • "),
            line2 = parentList.joinToString(" • "),
            regionId = regionId,
            cityId = cityId,
            districtId = districtId,
            districtName = districtName,
            parentId = parentId,
            parentName = parentName,
            name = itemName,
            label = itemLabel,
            zipcode = zipCode,
        )
    }
}
