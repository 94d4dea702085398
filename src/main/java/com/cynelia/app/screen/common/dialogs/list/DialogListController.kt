/*
 * Builds the state of a single-choice list dialog from a DialogListSingleType: it picks a
 * localized title and turns one of the shared in-memory lists in SharedCommon.Lists into Choice
 * items. computeInitialState asks getListItems for the full list with no search term, removes the
 * ids in listDisabled, and finds the preselected Choice by id. getListItems can also filter by an
 * accent-stripped, case-insensitive search term. Each interaction is handed to
 * DialogListControllerOnInteractionClosure, launched in the controller's scope on uiDispatcher.
 */
package com.cynelia.app.screen.common.dialogs.list

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.platforms.extensions.noAccent
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The selected value is compared with Choice.id, so it must use the same id form as getListItems
 * builds: a numeric id as a string, a country or phone code, a culture, or a list position for
 * time zones. listDisabled holds ids in that same form.
 */
class DialogListController(
    scope: CoroutineScope,
    private val type: DialogListSingleType,
    val selected: String? = null,
    val listDisabled: List<String>
) : Controller<DialogListState, DialogListEvent, DialogListInteraction>(
    scope = scope
) {

    /**
     * Runs the title lookup first, then the list build, and packs both with the search placeholder
     * and reset labels into one DialogListState.
     */
    override suspend fun computeInitialState(): DialogListState {
        // One use case instance serves every label lookup in this method.
        val gdluc = GetDictionaryLabelUseCase()
        // Several types share a title label, so the title alone does not tell them apart. For
        // example, TYPOLOGY, TYPE_OF_ROOM and LEAD_TYPE all show the type label. Any type without
        // a branch gets an empty title through the else branch.
        val title = when (type) {
            DialogListSingleType.CIVILITY,
            DialogListSingleType.CIVILITY_SECOND_CONTACT -> gdluc(Dictionary.Labels.title_politeness)
            DialogListSingleType.TYPOLOGY -> gdluc(Dictionary.Labels.type)
            DialogListSingleType.ACTIVITY -> gdluc(Dictionary.Labels.activity)
            DialogListSingleType.PHONE_CODES,
            DialogListSingleType.PHONE_CODES_SECOND_CONTACT,
            DialogListSingleType.PHONE_CODES_COORDINATES -> gdluc(Dictionary.Labels.telephone_code)
            // NATIONALITY and COUNTRIES get different titles here, but getListItems gives them the
            // same country list.
            DialogListSingleType.NATIONALITY,
            DialogListSingleType.NATIONALITY_SECOND_CONTACT -> gdluc(Dictionary.Labels.nationality)
            DialogListSingleType.COUNTRIES -> gdluc(Dictionary.Labels.country)
            DialogListSingleType.MARITAL_STATUS -> gdluc(Dictionary.Labels.marital_status)
            DialogListSingleType.MATRIMONIAL_STATUS -> gdluc(Dictionary.Labels.matrimonial_regime)
            DialogListSingleType.GROUP -> gdluc(Dictionary.Labels.group)
            DialogListSingleType.DEVISE -> gdluc(Dictionary.Labels.currency)
            DialogListSingleType.USER -> gdluc(Dictionary.Labels.user)
            DialogListSingleType.AGENCY,
            DialogListSingleType.CO_AGENCY -> gdluc(Dictionary.Labels.agency)
            DialogListSingleType.COMPANY -> gdluc(Dictionary.Labels.company)
            DialogListSingleType.BRAND -> gdluc(Dictionary.Labels.brand)
            DialogListSingleType.NETWORK -> gdluc(Dictionary.Labels.network)
            DialogListSingleType.TYPE_OF_DATE,
            DialogListSingleType.FILTER_DATE -> gdluc(Dictionary.Labels.date)
            DialogListSingleType.ACTION_TYPE -> gdluc(Dictionary.Labels.suggestion)
            DialogListSingleType.PROGRAM_STEP -> gdluc(Dictionary.Labels.step)
            DialogListSingleType.SUB_ORIGIN -> gdluc(Dictionary.Labels.specific_origin)
            DialogListSingleType.REFERRAL -> gdluc(Dictionary.Labels.referrer)
            // EDITION_ORIGIN reads the same referral list as REFERRAL in getListItems, but its
            // title is the origin label rather than referrer.
            DialogListSingleType.EDITION_ORIGIN -> gdluc(Dictionary.Labels.origin)
            DialogListSingleType.AVAILABILITY -> gdluc(Dictionary.Labels.availability)
            DialogListSingleType.PERIOD -> gdluc(Dictionary.Labels.period)
            DialogListSingleType.AGREEMENT -> gdluc(Dictionary.Labels.agreement)
            DialogListSingleType.FLOOR,
            DialogListSingleType.FLOOR_MIN,
            DialogListSingleType.FLOOR_MAX -> gdluc(Dictionary.Labels.floor_capitalized)
            DialogListSingleType.VIEW_TYPE -> gdluc(Dictionary.Labels.view)
            DialogListSingleType.ACCESS -> gdluc(Dictionary.Labels.access)
            DialogListSingleType.WATER_ACCESS -> gdluc(Dictionary.Labels.hot_water)
            DialogListSingleType.WATER_DEVICE -> gdluc(Dictionary.Labels.water)
            DialogListSingleType.WATER_WASTE -> gdluc(Dictionary.Labels.waste_water)
            DialogListSingleType.CONDITION -> gdluc(Dictionary.Labels.condition)
            DialogListSingleType.STANDING -> gdluc(Dictionary.Labels.standing)
            DialogListSingleType.AREA -> gdluc(Dictionary.Labels.measure)
            DialogListSingleType.TYPE_OF_ROOM -> gdluc(Dictionary.Labels.type)
            DialogListSingleType.LANGUAGE,
            DialogListSingleType.LANGUAGE_APP,
            DialogListSingleType.LANGUAGE_WITHOUT_COUNTRY -> gdluc(Dictionary.Labels.spoken_language)
            DialogListSingleType.MEDIAS -> gdluc(Dictionary.Labels.provider)
            DialogListSingleType.LEAD_TYPE -> gdluc(Dictionary.Labels.type)
            DialogListSingleType.CONTACT_METHOD -> gdluc(Dictionary.Labels.contact_means)
            DialogListSingleType.SUB_CATEGORY -> gdluc(Dictionary.Labels.subcategory)
            DialogListSingleType.SUB_TYPE -> gdluc(Dictionary.Labels.subtype)
            DialogListSingleType.VIEW_LANDSCAPE -> gdluc(Dictionary.Labels.orientation)
            DialogListSingleType.CATEGORIES -> gdluc(Dictionary.Labels.category)
            DialogListSingleType.SUB_CATEGORIES -> gdluc(Dictionary.Labels.subcategory)
            DialogListSingleType.COMPARE_SYMBOL,
            DialogListSingleType.COMPARE_SYMBOL_FLOOR -> gdluc(Dictionary.Labels.compare)
            DialogListSingleType.COMPARE_TYPE -> gdluc(Dictionary.Labels.area_type)
            DialogListSingleType.TIME_ZONE_START,
            DialogListSingleType.TIME_ZONE_END -> gdluc(Dictionary.Labels.time_zone)
            DialogListSingleType.REGULATIONS -> gdluc(Dictionary.Labels.regulation)
            else -> ""
        }

        // A null search skips the text filter in getListItems, so every item of the type's source
        // list comes back.
        val listAll = getListItems(null)
        // Disabled ids are removed only here. getListItems does not read listDisabled, so any
        // later call to it returns disabled items again unless the caller filters them out.
        val list = listAll.filter { listDisabled.contains(it.id).not() }
        // Despite its name, this holds the matching Choice, not a position. It is null when
        // selected is null, when no id matches, or when the matching id was disabled. For example,
        // selected "3" with listDisabled ["3"] gives null.
        val selectedIndex = list.firstOrNull { it.id == selected }
        var placeholder = gdluc(Dictionary.Labels.search)
        var buttonReset = gdluc(Dictionary.Labels.reset)

        // The arguments are positional, so their order must follow the DialogListState
        // constructor.
        return DialogListState(type, title, placeholder, selectedIndex, buttonReset, list)
    }

    /**
     * Returns at once. The interaction is processed in its own coroutine on uiDispatcher, tied to
     * the controller's scope.
     */
    override fun onInteraction(interaction: DialogListInteraction) {
        scope.launch(uiDispatcher, block = DialogListControllerOnInteractionClosure(interaction, this))
    }

    /**
     * Each branch maps one shared list into Choice(id, label). This when has no else branch, so
     * every DialogListSingleType value needs a branch here for the code to compile. The title
     * lookup, by contrast, falls back to an empty string.
     */
    internal suspend fun getListItems(search: String?): List<Choice> {
        val list = when (type) {
            DialogListSingleType.CIVILITY,
            DialogListSingleType.CIVILITY_SECOND_CONTACT -> SharedCommon.Lists.listCivility.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.TYPOLOGY -> SharedCommon.Lists.listTypology.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.ACTIVITY -> SharedCommon.Lists.listActivities.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.PHONE_CODES,
            DialogListSingleType.PHONE_CODES_SECOND_CONTACT,
            DialogListSingleType.PHONE_CODES_COORDINATES -> SharedCommon.Lists.listPhoneCodes.map { Choice(it.code.toString(), it.country) }
            DialogListSingleType.NATIONALITY,
            DialogListSingleType.NATIONALITY_SECOND_CONTACT,
            DialogListSingleType.COUNTRIES -> SharedCommon.Lists.listCountries.map { Choice(it.code, it.name ?: "") }
            DialogListSingleType.MARITAL_STATUS -> SharedCommon.Lists.maritalStatus.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.MATRIMONIAL_STATUS -> SharedCommon.Lists.matrimonialStatus.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.GROUP -> SharedCommon.Lists.listGroup.map { Choice(it.id.toString(), it.name) }
            // The label appends the currency symbol in parentheses after the name. A name "X"
            // whose symbol is "S" gives "X (S)".
            DialogListSingleType.DEVISE -> SharedCommon.Lists.listDevises.map {
                val symbol = Injector.Platform.toolsManager.getCurrencySymbol(it.name ?: "")
                Choice(it.id.toString(), it.name + " ($symbol)")
            }
            // The display text comes from UserInjector.getUserLabel instead of a name field.
            DialogListSingleType.USER -> SharedCommon.Lists.listUsers.map { Choice(it.id.toString(), UserInjector.getUserLabel(it)) }
            DialogListSingleType.AGENCY,
            DialogListSingleType.CO_AGENCY -> SharedCommon.Lists.listAgencies.map { Choice(it.id.toString(), it.name ?: "") }
            // toSet drops elements that are equal before mapping, and it keeps first-seen order,
            // so a repeated company appears once. The same holds for brands and networks below.
            DialogListSingleType.COMPANY -> SharedCommon.Lists.listCompanies.toSet().map { Choice(it.id.toString(), it.name ?: "") }
            DialogListSingleType.BRAND -> SharedCommon.Lists.listBrands.toSet().map { Choice(it.id.toString(), it.name ?: "") }
            DialogListSingleType.NETWORK -> SharedCommon.Lists.listNetworks.toSet().map { Choice(it.id.toString(), it.name ?: "") }
            DialogListSingleType.TYPE_OF_DATE -> SharedCommon.Lists.listTypeOfDates.map { Choice(it.id.toString(), it.name.toString()) }
            DialogListSingleType.FILTER_DATE -> SharedCommon.Lists.listTypeOfDatesFilter.map { Choice(it.id.toString(), it.name.toString()) }
            DialogListSingleType.ACTION_TYPE -> SharedCommon.Lists.listActionType.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.PROGRAM_STEP -> SharedCommon.Lists.listProductSteps.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.SUB_ORIGIN -> SharedCommon.Lists.listSubOrigins.map { Choice(it.id.toString(), it.name) }
            // REFERRAL and EDITION_ORIGIN share one source list, so their ids come from the same
            // set.
            DialogListSingleType.REFERRAL, DialogListSingleType.EDITION_ORIGIN -> SharedCommon.Lists.listReferrals.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.AVAILABILITY -> SharedCommon.Lists.listAvailabilities.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.PERIOD -> SharedCommon.Lists.listProductPeriods.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.AGREEMENT -> SharedCommon.Lists.listAgreements.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.FLOOR,
            DialogListSingleType.FLOOR_MIN,
            DialogListSingleType.FLOOR_MAX -> SharedCommon.Lists.listFloors.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.VIEW_TYPE -> SharedCommon.Lists.listViewTypes.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.ACCESS -> SharedCommon.Lists.listHeatingAccess.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.WATER_ACCESS -> SharedCommon.Lists.listWaterAccess.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.WATER_DEVICE -> SharedCommon.Lists.listWaterDevice.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.WATER_WASTE -> SharedCommon.Lists.listWaterWaste.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.CONDITION -> SharedCommon.Lists.listConditions.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.STANDING -> SharedCommon.Lists.listStandings.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.AREA -> SharedCommon.Lists.listUnitOfMeasures.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.TYPE_OF_ROOM -> SharedCommon.Lists.listTypeOfRooms.map { Choice(it.id.toString(), it.name) }
            // Language choices use the culture string as the id rather than a numeric id.
            DialogListSingleType.LANGUAGE -> SharedCommon.Lists.listLanguages.map { Choice(it.culture, it.name) }
            // Only languages whose culture appears in localesApp are kept, so the list can be
            // shorter than LANGUAGE's for the same data.
            DialogListSingleType.LANGUAGE_APP -> SharedCommon.Lists.listLanguages.filter { SharedCommon.Lists.localesApp.contains(it.culture) }.map { Choice(it.culture, it.name) }
            DialogListSingleType.LANGUAGE_WITHOUT_COUNTRY -> SharedCommon.Lists.listLanguagesWithoutCountry.map { Choice(it.culture, it.name) }
            // This is the only branch that sets an icon, taken from each media's logo.
            DialogListSingleType.MEDIAS -> SharedCommon.Lists.listMedias.map { Choice(it.id.toString(), it.name, icon = it.logo) }
            DialogListSingleType.LEAD_TYPE -> SharedCommon.Lists.listLeadType.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.CONTACT_METHOD -> SharedCommon.Lists.listContactMethod.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.SUB_CATEGORY -> SharedCommon.Lists.listSubCategoriesExtended.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.SUB_TYPE -> SharedCommon.Lists.listSubProductTypes.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.VIEW_LANDSCAPE -> SharedCommon.Lists.listViewLandscapes.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.CATEGORIES -> SharedCommon.Lists.listCategories.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.SUB_CATEGORIES -> SharedCommon.Lists.listSubCategories.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.COMPARE_SYMBOL,
            DialogListSingleType.COMPARE_SYMBOL_FLOOR -> SharedCommon.Lists.listComparatorSymbol.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.COMPARE_TYPE -> SharedCommon.Lists.listRoomBedroom.map { Choice(it.id.toString(), it.name) }
            DialogListSingleType.TIME_ZONE_START,
            DialogListSingleType.TIME_ZONE_END -> SharedCommon.Lists.listTimeZone.mapIndexed { index, s -> Choice(index.toString(), s) }

            DialogListSingleType.REGULATIONS -> SharedCommon.Lists.listRegulations.map { Choice(it.id.toString(), it.name) }
        }
        // A null or empty search returns the list unfiltered. Otherwise both the label and the
        // trimmed search pass through noAccent and are compared with a case-insensitive contains.
        // For example, "par" matches "Paris". A search of only spaces trims to an empty string,
        // which every label contains, so everything is returned.
        return if (!search.isNullOrEmpty()) {
            list.filter { it.name.noAccent().contains(search.trim().noAccent(), true) }
        } else {
            list
        }
    }

}
