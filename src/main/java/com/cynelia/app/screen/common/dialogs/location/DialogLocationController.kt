/*
 * Drives a location search dialog by building its first state from dictionary labels and the
 * address type, and by running each keyword search as a background job that replaces the previous
 * one. Interactions are handed to a closure launched on the UI dispatcher, which receives this
 * controller and so can reach its internal fields and use cases. doSearch cancels any running job
 * before deciding whether to start a new one, so an older search cannot outlive a newer request.
 * The two builder methods turn Address or Feature records into AddressListItem rows for the list.
 */
package com.cynelia.app.screen.common.dialogs.location

import com.cynelia.app.SharedCommon
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.model.db.location.Address
import com.cynelia.app.datas.model.db.location.Feature
import com.cynelia.app.datas.model.db.location.Properties
import com.cynelia.app.models.general.KeyboardType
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

class DialogLocationController(
    scope: CoroutineScope,
    internal val type: AddressType,
    private val startValue: String,
    internal val fetchLocationFeatureUseCase: FetchLocationFeatureUseCase,
    internal val fetchLocationAddressUseCase: FetchLocationAddressUseCase,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getCurrentCountryUseCase: GetCurrentCountryUseCase,
) : Controller<DialogLocationState, DialogLocationEvent, DialogLocationInteraction>(scope) {

    /**
     * Creates fresh use case instances; the primary constructor accepts other instances in their
     * place.
     */
    constructor(scope: CoroutineScope, type: AddressType, startValue: String) : this(
        scope,
        type,
        startValue,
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
     * Holds the latest background search so the next doSearch call can cancel it; null until the
     * first search starts.
     */
    private var searchJob: Job? = null

    /**
     * Keywords compared in doSearch to skip repeated searches; doSearch resets this only for empty
     * input.
     */
    internal var currentSearch = ""

    internal val isAddress = type == AddressType.ADDRESS
    /**
     * Node types tied to each dialog type: POSTAL_CODE gives city, CITY gives city and district,
     * any other type (ADDRESS included) gives none.
     */
    internal val nodeType = when (type) {
        AddressType.POSTAL_CODE -> listOf("city")
        AddressType.CITY -> listOf("city", "district")
        else -> emptyList()
    }

    /**
     * first() throws NoSuchElementException if the phone code list is empty.
     */
    internal val defaultCode = SharedCommon.Lists.listPhoneCodes.first().code.toString()

    /**
     * Runs during construction, so defaultCode must be declared above this line or it would still
     * be null here.
     */
    internal val firstCode = getFlagIconUrl(getCurrentCountryUseCase.invoke(), defaultCode)

    /**
     * Mutable so a country change can replace the code chosen at startup.
     */
    internal var countryCode = firstCode

    /**
     * Used as the id of every feature row; buildFeatureListItem reads it but never increments it.
     */
    internal var indexId = 1

    /**
     * The list starts empty and the title blank, and only POSTAL_CODE gets a numeric keyboard.
     */
    override suspend fun computeInitialState(): DialogLocationState {
       return DialogLocationState(
           type = type,
           placeHolder = getDictionaryLabelUseCase.invoke(Dictionary.Labels.find_an_address),
           countryCodeIcon = countryCode,
           title = "",
           empty = getDictionaryLabelUseCase.invoke(Dictionary.Labels.no_matches_found),
           editValue = startValue,
           list = emptyList(),
           keyboardType = if (type == AddressType.POSTAL_CODE) KeyboardType.NUMBER else KeyboardType.ADDRESS
        )
    }

    override fun onInteraction(interaction: DialogLocationInteraction) {
        // Launches a new coroutine in the controller scope without waiting for it, so
        // onInteraction returns at once.
        scope.launch(uiDispatcher, block = DialogLocationControllerOnInteractionClosure(interaction, this))
    }

    // Falls back to the default code when no country is known
    internal fun getFlagIconUrl(country: String?, defaultCode: String): String {
        return when {
            // A null or "" country yields defaultCode; any other value, such as "FR", is returned
            // unchanged.
            country.isNullOrEmpty() -> defaultCode
            else -> country
        }
    }

    internal suspend fun doSearch(keywords: String, fromCountryChanged: Boolean = false) {
        // Read before cancel(), because afterwards isActive is false; this lets a search for the
        // same keywords restart when the earlier one was cut off.
        val wasRunning = searchJob?.isActive == true
        searchJob?.cancel()
        // Empty input clears the edit value and list without launching any job.
        if (keywords.isEmpty()) {
            currentSearch = keywords
            updateState {
                it.copy(
                    editValue = null,
                    list = emptyList()
                )
            }
            return
        } else if (currentSearch == keywords && !fromCountryChanged && !wasRunning) {
            return
        } else {
            // The job handle is kept so that a later call can cancel this search.
            searchJob = scope.launch(backgroundDispatcher, block = DialogLocationControllerDoSearchClosure3(keywords, this))
        }
    }

    /**
     * line2 joins postcode and city with a space: "75001" and "Paris" give "75001 Paris", and two
     * nulls give " ".
     */
    internal fun buildAddressListItem(address: Address): AddressListItem {
        return AddressListItem(
            type = type,
            id = address.id.toString(),
            line1 = address.name ?: "",
            line2 = (address.postcode ?: "") + " " + (address.city ?: ""),
            regionId = null,
            city = address.city,
            cityId = address.cityId,
            districtId = address.districtId,
            parentId = null,
            name = address.name ?: "",
            label = address.text ?: "",
            zipcode = address.postcode,
            latitude = address.latitude,
            longitude = address.longitude,
        )
    }

    /**
     * address parts form line1 and postcode parts form line2, each joined with " • ". An
     * unrecognised node type yields a row with blank lines and null ids.
     */
    internal fun buildFeatureListItem(feature: Feature): AddressListItem {
        val address = emptyList<String>().toMutableList()
        val postcode = emptyList<String>().toMutableList()
        var regionId: Int? = null
        var cityId: Int? = null
        var districtId: Int? = null
        var districtName: String? = null
        var parentId: Int? = null
        var parentName: String? = null
        var name = ""
        var label = ""
        var zipcode: String? = null

        when (feature.properties.nodeType) {
            "district" -> {
                districtId = feature.properties.id
                districtName = feature.properties.name
                name = feature.properties.name ?: ""
                label = feature.properties.label ?: ""
                // Falls back to the parent's zipcode when the district has none.
                zipcode = feature.properties.zipcode ?: feature.properties.parent?.zipcode

                feature.properties.zipcode?.let { address.add(it) }
                feature.properties.name?.let { address.add(it) }

                // Climb the hierarchy until the direct parent is a city
                var properties: Properties = feature.properties
                // With no city ancestor, the loop stops at the root, whose parent is null, so
                // parentId and parentName stay null. For a district below another district below a
                // city, the loop stops at the lower district and takes its parent's fields.
                while (properties.parent != null) {
                    if (properties.parent?.nodeType == "city") break
                    // The non-null assertion relies on the while condition having just checked
                    // parent.
                    properties = properties.parent!!
                }
                properties.parent?.let { parent ->
                    parentId = parent.id
                    parentName = parent.name
                    parent.zipcode?.let { postcode.add(it) }
                    (parent.nameI18n ?: parent.name)?.let { postcode.add(it) }
                }
            }
            "city" -> {
                cityId = feature.properties.id
                name = feature.properties.name ?: ""
                label = feature.properties.label ?: ""
                zipcode = feature.properties.zipcode

                val properties = feature.properties
                properties.zipcode?.let { address.add(it) }
                (properties.nameI18n ?: properties.name)?.let { address.add(it) }

                // A city parent contributes its zipcode and a region parent its code; parents of
                // any other type add nothing to line2.
                feature.properties.parent?.let { parent ->
                    when (parent.nodeType) {
                        "city" -> {
                            parent.zipcode?.let { postcode.add(it) }
                            (parent.nameI18n ?: parent.name)?.let { postcode.add(it) }
                        }
                        "region" -> {
                            parent.code?.let { postcode.add(it) }
                            (parent.nameI18n ?: parent.name)?.let { postcode.add(it) }
                        }
                    }
                }
                // Here parentId is the city's own id, not the id of its parent.
                parentId = cityId
            }
            "region" -> {
                regionId = feature.properties.id
                name = feature.properties.name ?: ""
                label = feature.properties.label ?: ""
                zipcode = feature.properties.zipcode

                val properties = feature.properties
                properties.code?.let { address.add(it) }
                (properties.nameI18n ?: properties.name)?.let { address.add(it) }

                feature.properties.parent?.let { parent ->
                    parentId = parent.id
                    parent.code?.let { postcode.add(it) }
                    (parent.nameI18n ?: parent.name)?.let { postcode.add(it) }
                }
            }
            else -> {}
        }

        // The id comes from indexId rather than the feature, and districtName and parentName are
        // set only for district features.
        return AddressListItem(
            type = type,
            id = indexId.toString(),
            line1 = address.joinToString(" • "),
            line2 = postcode.joinToString(" • "),
            regionId = regionId,
            cityId = cityId,
            districtId = districtId,
            districtName = districtName,
            parentId = parentId,
            parentName = parentName,
            name = name,
            label = label,
            zipcode = zipcode,
        )
    }

}
