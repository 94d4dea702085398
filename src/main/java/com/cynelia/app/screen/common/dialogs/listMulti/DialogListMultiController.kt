/*
 * Backs a multi-select dialog. It builds the choices for the given DialogListMultiType, either
 * from a SharedCommon.Lists collection or from the languages returned for the account's culture.
 * It seeds the selection from the ids it was given and lets the user check, uncheck, clear and
 * search. Each selection change first edits the shared listSelected, then refreshSelected pushes a
 * state update on uiDispatcher. A search rebuilds the list on backgroundDispatcher and applies it
 * on uiDispatcher. Check and uncheck look up ids in state.value.list, so they rely on
 * computeInitialState having produced a list first.
 */
package com.cynelia.app.screen.common.dialogs.listMulti

import com.cynelia.app.SharedCommon
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.platforms.extensions.noAccent
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentAccountUseCase
import com.cynelia.app.useCases.catalog.cultures.GetAllLanguagesUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class  DialogListMultiController (
    scope: CoroutineScope,
    private val type: DialogListMultiType,
    private val selected: List<String> = listOf(),
    private val listDisabled: List<String>,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getAllLanguagesUseCase: GetAllLanguagesUseCase
) : Controller<DialogListMultiState, DialogListMultiEvent, DialogListMultiInteraction>(scope) {

    /**
     * Convenience constructor that builds its own GetDictionaryLabelUseCase and
     * GetAllLanguagesUseCase; the primary constructor accepts them so other instances can be
     * passed in.
     */
    constructor(
        scope: CoroutineScope,
        type: DialogListMultiType,
        selected: List<String> = listOf(),
        listDisabled: List<String>
    ) : this(scope, type, selected, listDisabled, GetDictionaryLabelUseCase(), GetAllLanguagesUseCase())

    /**
     * The user's picks, in the order they were added. Seeding adds them in list order, and later
     * checks append. The LANGUAGES cap relies on this order when it drops the first entry.
     */
    internal val listSelected = mutableListOf<Choice>()

    /**
     * Builds the dialog title from the type and loads the full, unsearched list. It then keeps as
     * selected only the passed ids that exist in that list; an id with no matching item is
     * silently dropped.
     */
    override suspend fun computeInitialState(): DialogListMultiState {
        val typeLabel = when(type){
            DialogListMultiType.ATTRIBUTS -> getDictionaryLabelUseCase(Labels.tags)
            DialogListMultiType.ATTRIBUTS_CUSTOM -> getDictionaryLabelUseCase(Labels.custom_tags)
            DialogListMultiType.LANGUAGES -> getDictionaryLabelUseCase(Labels.language)
            DialogListMultiType.ACTIVITIES -> getDictionaryLabelUseCase(Labels.activities)
            DialogListMultiType.PRODUCT_STATUS -> getDictionaryLabelUseCase(Labels.status)
            DialogListMultiType.PRODUCT_MANDATS -> getDictionaryLabelUseCase(Labels.agreements)
            DialogListMultiType.PRODUCT_TYPE_OF_ROOM -> getDictionaryLabelUseCase(Labels.your_room_types)
            DialogListMultiType.PRODUCT_SERVICES -> getDictionaryLabelUseCase(Labels.services)
            DialogListMultiType.PRODUCT_ACTIVITIES -> getDictionaryLabelUseCase(Labels.activity)
            DialogListMultiType.PRODUCT_STATES -> getDictionaryLabelUseCase(Labels.condition)
            DialogListMultiType.PRODUCT_GROUP -> getDictionaryLabelUseCase(Labels.group)
            DialogListMultiType.TAGS -> getDictionaryLabelUseCase(Labels.tags)
            DialogListMultiType.PRODUCT_STANDING -> getDictionaryLabelUseCase(Labels.standing)
            DialogListMultiType.PRODUCT_VIEW_LANDSCAPE -> getDictionaryLabelUseCase(Labels.orientation)
            DialogListMultiType.PRODUCT_VIEW_ORIENTATION -> getDictionaryLabelUseCase(Labels.orientation)
            DialogListMultiType.PRODUCT_CONSTRUCTION_METHOD -> getDictionaryLabelUseCase(Labels.construction_method)
            DialogListMultiType.PRODUCT_HEATING_DEVICE -> getDictionaryLabelUseCase(Labels.devices)
            DialogListMultiType.PRODUCT_HEATING_ENERGY -> getDictionaryLabelUseCase(Labels.energy)
            DialogListMultiType.TAGS_WITHOUT_CRUSH -> getDictionaryLabelUseCase(Labels.tags)
            DialogListMultiType.PROXIMITIES -> getDictionaryLabelUseCase(Labels.proximity)
            DialogListMultiType.CATEGORIES -> getDictionaryLabelUseCase(Labels.category)
            DialogListMultiType.CONTACT_METHOD -> getDictionaryLabelUseCase(Labels.contact_means)
            DialogListMultiType.PRODUCT_TYPES -> getDictionaryLabelUseCase(Labels.property_type)
            DialogListMultiType.AGENCIES -> getDictionaryLabelUseCase(Labels.agencies)
            DialogListMultiType.USER_PROFIL -> getDictionaryLabelUseCase(Labels.profile)
            // The when here has an else branch, so a type with no listed label gets an empty
            // title. getListItems has no else branch, so every type must also have a branch there.
            DialogListMultiType.LEAD_TYPE -> getDictionaryLabelUseCase(Labels.type)
            else -> ""
        }

        val listItems = getListItems(null)
        // The two-language limit is applied only when a check arrives, so seeding keeps every
        // matching id even if more than two languages are passed in.
        listSelected.addAll(listItems.filter { selected.contains(it.id) })
        // The state gets a toList copy, so later edits to listSelected show up only through
        // refreshSelected.
        return DialogListMultiState(
            title = typeLabel,
            clearLabel = getDictionaryLabelUseCase(Labels.reset),
            doneLabel = getDictionaryLabelUseCase(Labels.validate),
            searchPlaceHolder = getDictionaryLabelUseCase(Labels.search),
            selected = listSelected.toList(),
            list = listItems
        )
    }

    override fun onInteraction(interaction: DialogListMultiInteraction) {
        when(interaction){
            // Closing and finishing only emit events. Neither one changes listSelected or the
            // state.
            DialogListMultiInteraction.OnClose -> scope.launch(uiDispatcher) {
                sendEvent(DialogListMultiControllerOnInteractionClosure1x1)
            }
            is DialogListMultiInteraction.OnChecked -> {
                // first throws if the id is not in the current list. Since OnSearch replaces the
                // list, the id must belong to the items now shown. An id already selected (a
                // rebound row reports its check again) is not added twice.
                if (listSelected.any { it.id == interaction.id }) return
                listSelected.add(state.value.list.first { it.id == interaction.id })
                when(type){
                    // At most two languages are kept; the oldest selection is dropped
                    DialogListMultiType.LANGUAGES -> {
                        // Example: with selections [fr, en], checking de gives [fr, en, de]; the
                        // size is 3, so fr is removed, leaving [en, de].
                        if(listSelected.size > 2){
                            listSelected.removeFirst()
                        }
                    }
                    else -> {}
                }
                refreshSelected()
            }
            is DialogListMultiInteraction.OnUnChecked -> {
                // Like the check branch, first throws when the id is not in the list now shown.
                // remove returns false and changes nothing if no equal entry is selected.
                listSelected.remove(state.value.list.first { it.id == interaction.id })
                refreshSelected()
            }
            DialogListMultiInteraction.OnClear -> {
                // Clears every selection, including picks that the current search hides.
                listSelected.clear()
                refreshSelected()
            }
            is DialogListMultiInteraction.OnDone -> scope.launch(uiDispatcher) {
                sendEvent(DialogListMultiControllerOnInteractionClosure4x1(this@DialogListMultiController))
            }
            is DialogListMultiInteraction.OnSearch -> {
                // The search result replaces only the shown list. listSelected is not filtered, so
                // picks outside the results stay selected and are still delivered on done.
                scope.launch(backgroundDispatcher) {
                    val list = getListItems(interaction.input)
                    withContext(uiDispatcher, DialogListMultiControllerOnInteractionClosure5x1(this@DialogListMultiController, list))
                }
            }
        }
    }

    /**
     * Shared by check, uncheck and clear. It moves the state update onto uiDispatcher, so the
     * caller can mutate listSelected without waiting for the UI.
     */
    private fun refreshSelected(){
        scope.launch(uiDispatcher) {
            updateState(DialogListMultiControllerRefreshSelectedClosure1x1(this@DialogListMultiController))
        }
    }

    /**
     * Maps the type's source collection to Choice values, turning each id into a string. With a
     * null search the whole list is returned; otherwise it is filtered by name.
     */
    private suspend fun getListItems(search: String?): List<Choice>{
        // This when is used as a value and has no else branch, so the compiler requires a branch
        // for every DialogListMultiType. A new type fails to compile until it is mapped here.
        val list = when(type){
            DialogListMultiType.ATTRIBUTS -> {
                SharedCommon.Lists.listAttributs.map {
                    // Group and name are joined by a space and trimmed, so a blank part leaves no
                    // stray space. Example: group "A" and name "B" give "A B".
                    Choice(it.id.toString(), "${it.group} ${it.name}".trim())
                }
            }
            DialogListMultiType.ATTRIBUTS_CUSTOM -> {
                SharedCommon.Lists.listAttributsCustom.map {
                    Choice(it.id.toString(), it.name.toString().trim())
                }
            }
            DialogListMultiType.LANGUAGES -> {
                filterAllLanguages()
            }
            DialogListMultiType.ACTIVITIES -> {
                SharedCommon.Lists.listActivities.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_ACTIVITIES -> {
                SharedCommon.Lists.listActivities.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_STATUS -> {
                SharedCommon.Lists.listStatus.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_MANDATS -> {
                SharedCommon.Lists.listAgreements.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_TYPE_OF_ROOM -> {
                SharedCommon.Lists.listTypeOfRooms.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_SERVICES -> {
                SharedCommon.Lists.listServices.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_STATES -> {
                SharedCommon.Lists.listConditions.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_GROUP -> {
                SharedCommon.Lists.listGroup.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.TAGS -> {
                SharedCommon.Lists.listTags.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.TAGS_WITHOUT_CRUSH -> {
                SharedCommon.Lists.listTagsWithoutCrush.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_STANDING -> {
                SharedCommon.Lists.listStandings.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_VIEW_LANDSCAPE -> {
                SharedCommon.Lists.listViewLandscapes.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_VIEW_ORIENTATION -> {
                SharedCommon.Lists.listViewOrientations.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_HEATING_DEVICE -> {
                SharedCommon.Lists.listHeatingDevices.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_HEATING_ENERGY -> {
                SharedCommon.Lists.listEnergies.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_CONSTRUCTION_METHOD -> {
                SharedCommon.Lists.listConstructionMethods.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PROXIMITIES -> {
                SharedCommon.Lists.listProximities.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.CATEGORIES -> {
                SharedCommon.Lists.listCategories.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.CONTACT_METHOD -> {
                SharedCommon.Lists.listContactMethod.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.PRODUCT_TYPES -> {
                SharedCommon.Lists.listProductTypes.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.AGENCIES -> {
                SharedCommon.Lists.listAgencies.map {
                    // A null agency name becomes an empty string, because Choice is built with a
                    // non-null name here.
                    Choice(it.id.toString(), it.name?:"")
                }
            }
            DialogListMultiType.USER_PROFIL -> {
                SharedCommon.Lists.listUserGroup.map {
                    Choice(it.id.toString(), it.name)
                }
            }
            DialogListMultiType.LEAD_TYPE -> {
                SharedCommon.Lists.listLeadType.map {
                    Choice(it.id.toString(), it.name)
                }
            }
        }

        // Both the item name and the trimmed input pass through noAccent, and contains ignores
        // case. Example: input " pool " matches "Swimming Pool".
        return if(search != null){
            list.filter {
                it.name.noAccent().contains(search.trim().noAccent(),true)
            }
        }else{
            list
        }
    }

    /**
     * Reads the current account on each call. When there is no account, it falls back to the en_GB
     * culture to get the language list. The Choice ids are language codes, not full cultures.
     */
    private fun filterAllLanguages(): List<Choice> {
        val account = GetCurrentAccountUseCase().invoke()
        val list = getAllLanguagesUseCase(account?.culture ?: "en_GB")
        val filteredList = list
            .associate { it.name.split(" (")[0].capitalizeFirstLetter() to it.culture.split("_")[0] }
        return filteredList
            .map {
            Choice(id = it.value, name = it.key)
        }
    }


}
