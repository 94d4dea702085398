/*
 * Builds option lists of id/name Choice values for form pickers, keyed by a property string, and
 * maps stored ids back to their displayed names. getList pulls each list from a shared in-memory
 * list, a use case or a fixed literal. Any key it does not handle falls through to the
 * labels-by-property use case, with extra sorting for tags and referrals. The grouped ("sticky")
 * variants build on getSubList, which supplies child labels. getListSticky groups those children
 * under parent labels by matching the parent id in a "|"-joined field, and getMainIdWithSubId goes
 * from a child back to its first parent id.
 */
package com.cynelia.app.models.form

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.db.GetAllLanguages
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.extensions.getLanguageFromCulture
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.ChoiceSticky
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.account.GetCurrentAccountUseCase
import com.cynelia.app.useCases.account.GetCurrentAgencyUseCase
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNetworksByAgencyIdUseCase
import com.cynelia.app.useCases.catalog.apindex.GetAllDevisesUseCase
import com.cynelia.app.useCases.catalog.cultures.GetAllLanguagesUseCase
import com.cynelia.app.useCases.catalog.customTags.GetCustomTagsByTypeUseCase
import com.cynelia.app.useCases.catalog.general.GetAllSubOriginUseCase
import com.cynelia.app.useCases.catalog.general.GetAppLocaleUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetListCountriesUseCase
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import com.cynelia.app.useCases.catalog.general.GetListPhoneCodesUseCase
import com.cynelia.app.useCases.catalog.lot.GetAllCatalogLotUseCase

object CatalogList {
    /**
     * Keys matched by getList, getListSticky and getSubList; getList passes any other key straight
     * to the labels-by-property use case.
     */
    const val CUSTOM_TAGS = "custom_tags"
    const val STICKY_PROPERTY_STEP = "property_step"
    const val DATE_TYPE = "date_type"
    const val LOT = "lot"
    const val AGENCY = "agency"
    const val NETWORK = "network"
    const val SUB_REFERRAL = "sub_referral"
    const val LANGUAGES_APP = "languages_app"
    const val CURRENCY = "currency"
    const val PHONE_CODES = "phone_codes"
    const val MARK = "mark"
    const val COUNTRY = "country"
    const val LANGUAGES = "languages"
    const val SPOKEN_LANGUAGES = "spoken_languages"
    const val COMPANY = "company"
    const val STICKY_PROPERTY_TYPE = "property_type"
    const val STICKY_PROPERTY_CATEGORY = "property_category"
    const val ROOM_OR_BEDROOM = "room_or_bedroom"

    /**
     * Shared instance, also used below for the unit, room and bedroom labels.
     */
    val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    private val getListLabelByPropertyUseCase = GetListLabelByPropertyUseCase()

    /**
     * Searches the flat child list from getSubList, not the grouped one, comparing the id as a
     * string. For example, id 4 matches the Choice with id "4", and no match gives "". With a null
     * id and getFirstIfNull set, the list must be non-empty because first() is used.
     */
    fun getStickyLabel(
        pickerType: PickerType,
        id: Int?,
        getFirstIfNull: Boolean = false
    ): String {
        val list = getSubList(pickerType.property).map { Choice(it.id.toString(), it.name) }
        return if (id != null) list.firstOrNull { it.id == id.toString() }?.name ?: ""
            else if (getFirstIfNull) list.first().name else ""
    }

    /**
     * Same lookup rules as getStickyLabel, but over getList(pickerType.property), so every branch
     * of getList can be labelled this way.
     */
    fun getLabel(
        pickerType: PickerType,
        id: Int?,
        getFirstIfNull: Boolean = false
    ): String {
        val list = getList(pickerType.property)
        return if (id != null) list.firstOrNull { it.id == id.toString() }?.name ?: ""
            else if (getFirstIfNull) list.first().name else ""
    }

    fun getLanguagesWithoutCountry(): List<GetAllLanguages> {
        val uniqueLanguages = mutableListOf<GetAllLanguages>()
        // Locale order is the app locale, then the current account's culture, then "en_GB";
        // LANGUAGES and LANGUAGES_APP repeat this chain.
        val lang = GetAppLocaleUseCase()() ?: GetCurrentAccountUseCase()()?.culture ?: "en_GB"

        val list = GetAllLanguagesUseCase()(lang)
        // Keeps only the first culture seen for each language from getLanguageFromCulture, so
        // later cultures of the same language are dropped in list order.
        list.forEach {
            val language = getLanguageFromCulture(it.culture)
            val existingLanguage = uniqueLanguages.find { col ->
                getLanguageFromCulture(col.culture) == language
            }
            if (existingLanguage == null) {
                uniqueLanguages.add(it)
            }
        }
        // Replaces each kept culture with its language part and keeps only the name's first
        // space-separated word, e.g. a name "English (United Kingdom)" becomes "English".
        return uniqueLanguages.map { GetAllLanguages(getLanguageFromCulture(it.culture), it.name.split(" ")[0]) }
    }

    /**
     * Returns null when no label of that property has the id.
     */
    fun getNameValue(property: String, id: Int) = getListLabelByPropertyUseCase(property).find { it.id == id }?.name_value

    fun getList(property: String): List<Choice> {
        val list: List<Choice> = when (property) {
            AGENCY -> SharedCommon.Lists.listAgencies.map {
                Choice(it.id.toString(), it.name ?: "")
            }

            DATE_TYPE -> SharedCommon.Lists.listTypeOfDates.map {
                Choice(it.id.toString(), it.name ?: "")
            }

            // The country code serves as both the id and the icon.
            COUNTRY -> GetListCountriesUseCase()().map {
                Choice(it.code, it.name ?: "", icon = it.code)
            }

            PHONE_CODES -> GetListPhoneCodesUseCase()().map {
                Choice(it.code.toString(), it.country)
            }

            CURRENCY -> GetAllDevisesUseCase()().map {
                // The shown name is the currency name followed by the platform's symbol for that
                // name in parentheses.
                Choice(it.id.toString(), "${it.name} (${Injector.Platform.toolsManager.getCurrencySymbol(it.name ?: "")})")
            }

            LOT -> GetAllCatalogLotUseCase()().map {
                val locale = GetCurrentLanguageUseCase()()
                // Name fallback order: the current language, then "en", then the unit dictionary
                // label plus the id, e.g. lot 7 with no matching names shows that label followed
                // by " 7".
                val lotName =
                    it.names.firstOrNull { key -> key.language == locale }
                        ?: it.names.firstOrNull { key -> key.language == "en" }
                val name =
                    if (lotName == null) "${getDictionaryLabelUseCase(Dictionary.Labels.unit)} ${it.id}"
                    else lotName.name ?: ""
                Choice(it.id.toString(), name)
            }

            LANGUAGES -> GetAllLanguagesUseCase()(
                GetAppLocaleUseCase()() ?: GetCurrentAccountUseCase()()?.culture ?: "en_GB"
            ).map {
                Choice(it.culture, it.name)
            }

            LANGUAGES_APP -> GetAllLanguagesUseCase()(
                GetAppLocaleUseCase()() ?: GetCurrentAccountUseCase()()?.culture ?: "en_GB"
            ).filter { SharedCommon.Lists.localesApp.contains(it.culture) }.map {
                Choice(
                    id = it.culture,
                    name = it.name,
                    icon = getLanguageFromCulture(it.culture)
                )
            }

            SPOKEN_LANGUAGES -> getLanguagesWithoutCountry().map {
                Choice(it.culture, it.name)
            }

            COMPANY -> SharedCommon.Lists.listCompanies.map {
                Choice(it.id.toString(), it.name ?: "")
            }

            // Ids are zero-based while names run from 1 to 5, so id "2" shows "3".
            MARK -> listOf(
                Choice("0", "1"),
                Choice("1", "2"),
                Choice("2", "3"),
                Choice("3", "4"),
                Choice("4", "5")
            )

            ROOM_OR_BEDROOM -> listOf(
                Choice("0", getDictionaryLabelUseCase(Dictionary.Labels.room_capitalized)),
                Choice("1", getDictionaryLabelUseCase(Dictionary.Labels.bedroom_capitalized))
            )

            SUB_REFERRAL -> GetAllSubOriginUseCase()().sortedBy { it.name }
                .map { Choice(it.id.toString(), it.name) }

            // Custom tags of type 1 are sorted by name after mapping.
            CUSTOM_TAGS -> GetCustomTagsByTypeUseCase()(1).map {
                Choice(it.id.toString(), it.name ?: "")
            }.sortedBy { it.name }

            NETWORK -> {
                // Without a current agency this returns an empty list from getList itself, not
                // only from this branch.
                val agency = GetCurrentAgencyUseCase()() ?: return emptyList()
                GetAgencyNetworksByAgencyIdUseCase()(agency.id).map {
                    Choice(it.id.toString(), it.name ?: "")
                }
            }

            else -> getListLabelByPropertyUseCase(property).map {
                Choice(it.id.toString(), it.name)
            }.let { list ->
                if (property == PickerType.TAGS.property)
                    list.sortedBy { it.name }
                else if (property == PickerType.REFERRAL.property)
                    // Sort key: for each enRef entry, if the dictionary label of its key equals
                    // the choice name, the entry's value is used; otherwise the name itself is
                    // used. Matched and unmatched entries therefore share one ordering.
                    list.sortedBy { for ((key, value) in SharedCommon.Lists.enRef) { val label = GetDictionaryLabelUseCase()(key, false); if (it.name == label) { return@sortedBy value } }; return@sortedBy it.name }
                else
                    list
            }
        }
        return list
    }


    /**
     * Each parent label becomes a group holding every child whose "|"-joined id field contains the
     * parent's id. For example, a child with categoryIds "2|5" appears under both parents 2 and 5,
     * and a child with a null field appears in none. Any other key gives an empty list.
     */
    fun getListSticky(property: String): List<ChoiceSticky> {
        return when(property) {
            STICKY_PROPERTY_CATEGORY -> {
                getListLabelByPropertyUseCase(property).map { label ->
                    val stickyList = getSubList(property).filter { (it.categoryIds?.split("|") ?: emptyList()).contains(label.id.toString()) }
                        .map { Choice(it.id.toString(), it.name, section = label.name) }
                    ChoiceSticky(label.name, stickyList)
                }
            }
            STICKY_PROPERTY_STEP -> {
                getListLabelByPropertyUseCase(property).map { label ->
                    val stickyList = getSubList(property).filter {
                        (it.stepId?.split("|") ?: emptyList()).contains(label.id.toString())
                    }.map { Choice(it.id.toString(), it.name, section = label.name) }
                    ChoiceSticky(label.name, stickyList)
                }
            }
            STICKY_PROPERTY_TYPE -> {
                getListLabelByPropertyUseCase(property).map { label ->
                    val stickyList = getSubList(property).filter {
                        (it.typeIds?.split("|") ?: emptyList()).contains(label.id.toString())
                    }.map { Choice(it.id.toString(), it.name, section = label.name) }
                    ChoiceSticky(label.name, stickyList)
                }
            }
            else -> emptyList()
        }
    }

    /**
     * Child labels used by the sticky lookups; any other key gives no children.
     */
    private fun getSubList(property: String): List<GetLabelsByProperty> = when(property) {
        STICKY_PROPERTY_STEP -> {
            getListLabelByPropertyUseCase(PickerType.STATUS.property)
        }
        STICKY_PROPERTY_TYPE -> {
            // Subtypes are sorted by name, so children keep that order inside every group.
            getListLabelByPropertyUseCase(PickerType.SUBTYPE.property).sortedBy { it.name }
        }
        STICKY_PROPERTY_CATEGORY -> {
            // Each category is also appended as a child of itself. It gets the id -(index+1) and
            // categoryIds set to its own id, e.g. the third category with id 40 becomes id -3 with
            // categoryIds "40". This gives the parent a selectable entry in its own group, with an
            // id below zero.
            getListLabelByPropertyUseCase(PickerType.SUB_CATEGORY.property) + getListLabelByPropertyUseCase(PickerType.CATEGORY.property).mapIndexed { index, property -> property.copy(id = index.inc().unaryMinus(), categoryIds = property.id.toString()) }
        }
        else -> {
            emptyList()
        }
    }

    /**
     * Returns null when no child has subId or when the matching field is null. The same negative
     * ids from getSubList resolve here, e.g. -3 gives back 40.
     */
    fun getMainIdWithSubId(property: String, subId: Int): Int? =
        getSubList(property).find { it.id == subId }?.let {
            when(property) {
                STICKY_PROPERTY_STEP -> {
                    // stepId may hold several ids joined by "|" (see getListSticky); the first
                    // stored id is returned.
                    it.stepId?.split("|")?.first()?.toInt()
                }

                STICKY_PROPERTY_TYPE -> {
                    // typeIds may also hold "|"-joined ids; the first stored id is returned.
                    it.typeIds?.split("|")?.first()?.toInt()
                }

                STICKY_PROPERTY_CATEGORY -> {
                    // categoryIds may also hold "|"-joined ids; the first stored id is returned.
                    it.categoryIds?.split("|")?.first()?.toInt()
                }
                else -> {
                    null
                }
            }
        }
}
