/*
 * Holds the choice lists that screens offer, built from the account's catalog labels, the
 * dictionary and the account database. Catalog lists are cached in internal vars that
 * updateListsWhenAccountChange refills in one pass; languagesWithoutCountry is refilled by
 * updateListsWhenLocaleChange instead. Account data such as users, agencies, companies and brands,
 * plus a few catalog lists, are queried again on every access. Derived lists group children under
 * parents through sticky and hasId, or filter by the current agency's country. Proximity maps
 * proximity ids to their display groups and icons.
 */
package com.cynelia.app

import com.cynelia.app.datas.manager.local.AgencyLocal
import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.datas.model.db.agency.Network
import com.cynelia.app.datas.model.db.brand.Brand
import com.cynelia.app.datas.model.db.catalog.ApiIndex
import com.cynelia.app.datas.model.db.catalog.Country
import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.datas.model.db.catalog.Media
import com.cynelia.app.datas.model.db.catalog.PhoneCode
import com.cynelia.app.datas.model.db.catalog.SubOrigin
import com.cynelia.app.datas.model.db.company.Company
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.db.GetAllLanguages
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.extensions.getLanguageFromCulture
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.ChoiceSticky
import com.cynelia.app.models.common.DefaultCulture
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.screen.KCT
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.useCases.account.GetCurrentAgencyUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNetworksByAgencyIdUseCase
import com.cynelia.app.useCases.brand.GetBrandsUseCase
import com.cynelia.app.useCases.catalog.cultures.GetAllLanguagesUseCase
import com.cynelia.app.useCases.catalog.customTags.GetCustomTagsByTypeUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import com.cynelia.app.useCases.company.GetCompaniesUseCase
import com.cynelia.app.useCases.user.GetAllUsersUseCase
import java.time.ZoneId

/**
 * Choice lists shared by the screens.
 */
object SharedCommon {

    /**
     * The catalog lists are read from the catalog in the app's language and kept until the next
     * updateListsWhenAccountChange (account switch, catalog or locale change); each list* read
     * hands out a copy. The lists of the account's own data (users, agencies...) are read from
     * its database at each use.
     */
    object Lists {

        /**
         * Also used by uninformed and choice to turn dictionary entries into text at each call, so
         * results follow the loaded dictionary.
         */
        val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
        private val getListLabelByPropertyUseCase = GetListLabelByPropertyUseCase()

        /** App languages and their locales, index-aligned. */
        val languagesApp = listOf("en", "fr")
        /**
         * Adding an app language means extending both lists at the same index; for example, index
         * 1 pairs "fr" with "fr_FR".
         */
        val localesApp = listOf("en_GB", "fr_FR")

        /**
         * Referral names that sort first in the referral picker, in this order ("0" and up sort
         * before any name).
         */
        val enRef: Map<Dictionary.LabelEntry, String> = mapOf(
            Labels.website to "0", Labels.signage to "1", Labels.magazine to "2",
            Labels.network to "3", Labels.interagencies to "4", Labels.referrer to "5",
        )

        /**
         * Looked up at each read, so it follows a dictionary reload instead of keeping the first
         * text it got.
         */
        val uninformed: String get() = getDictionaryLabelUseCase(Labels.not_documented)

        /**
         * The cached catalog lists start empty, so any read before updateListsWhenAccountChange
         * runs yields an empty list. After that, each var holds the catalog's value for the
         * account loaded last.
         */
        internal var actionMethod: List<GetLabelsByProperty> = emptyList()
        internal var actionType: List<GetLabelsByProperty> = emptyList()
        internal var activities: List<GetLabelsByProperty> = emptyList()
        internal var agreements: List<GetLabelsByProperty> = emptyList()
        internal var availabilities: List<GetLabelsByProperty> = emptyList()
        internal var categories: List<GetLabelsByProperty> = emptyList()
        internal var civility: List<GetLabelsByProperty> = emptyList()
        internal var conditions: List<GetLabelsByProperty> = emptyList()
        internal var constructionMethods: List<GetLabelsByProperty> = emptyList()
        internal var contactMethod: List<GetLabelsByProperty> = emptyList()
        internal var energies: List<GetLabelsByProperty> = emptyList()
        internal var floors: List<GetLabelsByProperty> = emptyList()
        internal var groups: List<GetLabelsByProperty> = emptyList()
        internal var heatingAccess: List<GetLabelsByProperty> = emptyList()
        internal var heatingDevices: List<GetLabelsByProperty> = emptyList()
        internal var keyPlaces: List<GetLabelsByProperty> = emptyList()
        internal var leadType: List<GetLabelsByProperty> = emptyList()
        internal var productPeriods: List<GetLabelsByProperty> = emptyList()
        internal var productSteps: List<GetLabelsByProperty> = emptyList()
        internal var productTypes: List<GetLabelsByProperty> = emptyList()
        internal var proximities: List<GetLabelsByProperty> = emptyList()
        internal var referrals: List<GetLabelsByProperty> = emptyList()
        internal var regulations: List<GetLabelsByProperty> = emptyList()
        internal var services: List<GetLabelsByProperty> = emptyList()
        internal var standings: List<GetLabelsByProperty> = emptyList()
        internal var status: List<GetLabelsByProperty> = emptyList()
        internal var subCategories: List<GetLabelsByProperty> = emptyList()
        internal var subCategoriesExtended: List<GetLabelsByProperty> = emptyList()
        internal var subProductSteps: List<GetLabelsByProperty> = emptyList()
        internal var subProductTypes: List<GetLabelsByProperty> = emptyList()
        internal var tags: List<GetLabelsByProperty> = emptyList()
        internal var tagsWithoutCrush: List<GetLabelsByProperty> = emptyList()
        internal var typeOfRooms: List<GetLabelsByProperty> = emptyList()
        internal var typologies: List<GetLabelsByProperty> = emptyList()
        internal var unitOfMeasures: List<GetLabelsByProperty> = emptyList()
        internal var userGroup: List<GetLabelsByProperty> = emptyList()
        internal var viewLandscapes: List<GetLabelsByProperty> = emptyList()
        /**
         * Refilled only by updateListsWhenLocaleChange, never by the account refresh.
         */
        internal var languagesWithoutCountry: List<GetAllLanguages> = emptyList()

        /**
         * These getters have no backing field, so each read computes its list anew; keeping a
         * reference does not track later refreshes.
         */
        val listActionMethod get() = SharedCommonListsListActionMethodClosure2()
        val listActionType get() = SharedCommonListsListActionTypeClosure2()
        val listActivities get() = SharedCommonListsListActivitiesClosure2()
        val listAgreements get() = SharedCommonListsListAgreementsClosure2()
        val listAvailabilities get() = SharedCommonListsListAvailabilitiesClosure2()
        val listCategories get() = SharedCommonListsListCategoriesClosure2()
        val listCivility get() = SharedCommonListsListCivilityClosure2()
        val listConditions get() = SharedCommonListsListConditionsClosure2()
        val listConstructionMethods get() = SharedCommonListsListConstructionMethodsClosure2()
        val listContactMethod get() = SharedCommonListsListContactMethodClosure2()
        val listEnergies get() = SharedCommonListsListEnergiesClosure2()
        val listFloors get() = SharedCommonListsListFloorsClosure2()
        val listGroup get() = SharedCommonListsListGroupClosure2()
        val listHeatingAccess get() = SharedCommonListsListHeatingAccessClosure2()
        val listHeatingDevices get() = SharedCommonListsListHeatingDevicesClosure2()
        val listKeyPlaces get() = SharedCommonListsListKeyPlacesClosure2()
        val listLeadType get() = SharedCommonListsListLeadTypeClosure2()
        val listProductPeriods get() = SharedCommonListsListProductPeriodsClosure2()
        val listProductSteps get() = SharedCommonListsListProductStepsClosure2()
        val listProductTypes get() = SharedCommonListsListProductTypesClosure2()
        val listProximities get() = SharedCommonListsListProximitiesClosure2()
        val listReferrals get() = SharedCommonListsListReferralsClosure2()
        val listRegulations get() = SharedCommonListsListRegulationsClosure2()
        val listServices get() = SharedCommonListsListServicesClosure2()
        val listStandings get() = SharedCommonListsListStandingsClosure2()
        val listStatus get() = SharedCommonListsListStatusClosure2()
        val listSubCategories get() = SharedCommonListsListSubCategoriesClosure2()
        val listSubCategoriesExtended get() = SharedCommonListsListSubCategoriesExtendedClosure2()
        val listSubProductSteps get() = SharedCommonListsListSubProductStepsClosure2()
        val listSubProductTypes get() = SharedCommonListsListSubProductTypesClosure2()
        val listTags get() = SharedCommonListsListTagsClosure2()
        val listTagsWithoutCrush get() = SharedCommonListsListTagsWithoutCrushClosure2()
        val listTypeOfRooms get() = SharedCommonListsListTypeOfRoomsClosure2()
        val listTypology get() = SharedCommonListsListTypologyClosure2()
        val listUnitOfMeasures get() = SharedCommonListsListUnitOfMeasuresClosure2()
        val listUserGroup get() = SharedCommonListsListUserGroupClosure2()
        val listViewLandscapes get() = SharedCommonListsListViewLandscapesClosure2()
        val listLanguages get() = SharedCommonListsListLanguagesClosure2()
        val listLanguagesWithoutCountry get() = SharedCommonListsListLanguagesWithoutCountryClosure2()
        val listCountries: List<Country> get() = SharedCommonListsListCountriesClosure2()
        val listDevises: List<ApiIndex> get() = SharedCommonListsListDevisesClosure2()
        val listMedias: List<Media> get() = SharedCommonListsListMediasClosure2()
        val listPhoneCodes: List<PhoneCode> get() = SharedCommonListsListPhoneCodesClosure2()
        val listSubOrigins: List<SubOrigin> get() = SharedCommonListsListSubOriginsClosure2()

        /**
         * Unlike the cached lists, the view, orientation and water lists are read from the catalog
         * and sorted on every access.
         */
        val listViewTypes: List<GetLabelsByProperty>
            get() = labels("property_view_type").sortedWith(SharedCommonListsGetViewTypesInlinedSortedByClosure<GetLabelsByProperty>())
        val listViewOrientations: List<GetLabelsByProperty>
            get() = labels("property_orientation").sortedWith(SharedCommonListsGetViewOrientationsInlinedSortedByClosure<GetLabelsByProperty>())
        val listWaterAccess get() = labels("property_hot_water_access")
        val listWaterDevice get() = labels("property_hot_water_device")
        val listWaterWaste get() = labels("property_waste_water")
        /**
         * Keyed by KCT.LabelEntry names and also fetched on each read.
         */
        val maritalStatus get() = labels(KCT.LabelEntry.contact_relationship)
        val matrimonialStatus get() = labels(KCT.LabelEntry.contact_civil_status)

        /** Custom tags of the contacts (type 2), shown with their group; type 1 is the properties'. */
        val listAttributs: List<CustomTags> get() = GetCustomTagsByTypeUseCase()(2)
        /**
         * Type 1 tags, sorted on each read; listAttributs keeps the order in which the use case
         * returns them.
         */
        val listAttributsCustom: List<CustomTags>
            get() = GetCustomTagsByTypeUseCase()(1).sortedWith(SharedCommonListsGetAttributsCustomInlinedSortedByClosure<CustomTags>())

        /**
         * compareBy with two selectors orders users by the first key, and the second key only
         * breaks ties.
         */
        val listUsers: List<User>
            get() = GetAllUsersUseCase()().sortedWith(compareBy(SharedCommonListsGetUsersClosure2, SharedCommonListsGetUsersClosure3))
        /**
         * Read from userStorage at each access, so it reflects whichever account database that
         * storage holds at the moment. Each local row becomes an Agency through
         * AgencyLocal.toAgency.
         */
        val listAgencies: List<Agency>
            get() = Injector.Storage.userStorage.provideAgencyLocalStorage().getAllAgencies(emptyList())
                .map { AgencyLocal.toAgency(it) }
        /**
         * Companies, and brands below, also come fresh from their use cases on each read.
         */
        val listCompanies: List<Company> get() = GetCompaniesUseCase()()
        val listBrands: List<Brand> get() = GetBrandsUseCase()()

        /** Networks of the current user's agency. */
        val listNetworks: List<Network>
            get() = GetCurrentAgencyUseCase()()?.let { GetAgencyNetworksByAgencyIdUseCase().invoke(it.id) } ?: emptyList()

        /**
         * Computed once when Lists is first used, with a plain string sort, so "Europe/Paris"
         * comes before "Europe/Rome".
         */
        val listTimeZone: List<String> = ZoneId.getAvailableZoneIds().sorted()

        /** Symbols of the rooms and floor comparisons: 1 exactly, 2 up to, 3 at least. */
        val listComparatorSymbol: List<GetLabelsByProperty> = listOf("=", "≤", "≥").mapIndexed { index, symbol ->
            GetLabelsByProperty(index + 1, symbol, symbol, null, null, null, null, null)
        }

        /** What the rooms comparison counts: 0 rooms, 1 bedrooms. */
        val listRoomBedroom: List<GetLabelsByProperty>
            get() = listOf(Labels.room_capitalized, Labels.bedroom_capitalized).mapIndexed { index, label -> choice(index, label) }

        /** Dates a property search can bound (ids as ProductsController reads them). */
        val listTypeOfDates: List<GetLabelsByProperty>
            get() = listOf(
                Labels.agreement_start_at, Labels.agreement_end_at, Labels.updated_at, Labels.created_at,
                Labels.available_at, Labels.sold_at, Labels.delivered_at, Labels.auction_start_at,
                Labels.auction_end_at,
            ).mapIndexed { index, label -> choice(index + 1, label) }

        /** Dates a request search can bound (ids as RequestsLocalStorageImpl reads them). */
        val listTypeOfDatesFilter: List<GetLabelsByProperty>
            get() = listOf(
                Labels.updated_date, Labels.created_date, Labels.last_action, Labels.emailing, Labels.matching_at,
            ).mapIndexed { index, label -> choice(index + 1, label) }

        /**
         * Parents are the categories and children are the full subcategory list, not the
         * country-filtered one. A child whose categoryIds is "1|3" appears under both parent 1 and
         * parent 3, and a child matching no parent is left out.
         */
        val productEditionCategory: List<ChoiceSticky>
            get() = sticky(listCategories, listSubCategoriesExtended) { sub, parent -> sub.categoryIds.hasId(parent.id) }
        /**
         * Same grouping for types: each subtype's typeIds names its parent types.
         */
        val productEditionType: List<ChoiceSticky>
            get() = sticky(listProductTypes, listSubProductTypes) { sub, parent -> sub.typeIds.hasId(parent.id) }
        /**
         * Children here are the status list (subProductSteps), matched to the steps by their
         * stepId.
         */
        val productEditionStep: List<ChoiceSticky>
            get() = sticky(listProductSteps, listSubProductSteps) { sub, parent -> sub.stepId.hasId(parent.id) }

        /**
         * Returns language names translated into the given locale, which can include several
         * cultures of one language.
         */
        fun getLanguagesLocalized(locale: String): List<GetAllLanguages> = GetAllLanguagesUseCase()(locale)

        /** One entry per language ("fr", "French"), the first of its cultures. */
        fun updateListsWhenLocaleChange(locale: String?) {
            // A null locale falls back to DefaultCulture.DEFAULT_LOCALE. distinctBy keeps the
            // first entry of each language in the use case's order, and only the first word of the
            // name is kept, so "French (Belgium)" becomes "French".
            languagesWithoutCountry = getLanguagesLocalized(locale ?: DefaultCulture.DEFAULT_LOCALE)
                .distinctBy { getLanguageFromCulture(it.culture) }
                .map { GetAllLanguages(getLanguageFromCulture(it.culture), it.name.split(" ")[0]) }
        }

        /**
         * Refills every cached catalog list from the account's catalog in one pass. Call it once
         * the catalog and the current agency are loaded, because subCategories also reads the
         * agency's country. Some assignments read earlier ones, so keep their order: status before
         * subProductSteps, subCategoriesExtended before subCategories, and tags before
         * tagsWithoutCrush.
         */
        fun updateListsWhenAccountChange() {
            actionMethod = labels(KCT.LabelEntry.action_method)
            actionType = getActionType()
            activities = labels(KCT.LabelEntry.contact_activity)
            agreements = getAgreements()
            availabilities = labels(KCT.LabelEntry.property_availability)
            categories = labels(KCT.LabelEntry.property_category)
            civility = labels("contact_title")
            conditions = getConditions()
            constructionMethods = labels("property_construction_method")
            contactMethod = labels(KCT.LabelEntry.contact_method)
            energies = labels("property_heating_type")
            floors = getFloors()
            groups = labels(KCT.LabelEntry.property_group)
            heatingAccess = labels("property_heating_access")
            heatingDevices = labels("property_heating_device")
            keyPlaces = labels("property_key")
            leadType = labels(KCT.LabelEntry.lead_type)
            productPeriods = labels("property_period")
            productSteps = labels(KCT.LabelEntry.property_step)
            productTypes = labels(KCT.LabelEntry.property_type)
            proximities = labels(KCT.LabelEntry.property_proximity)
            referrals = getReferrals()
            regulations = labels(KCT.LabelEntry.property_regulation)
            services = labels(KCT.LabelEntry.property_service)
            standings = labels(KCT.LabelEntry.property_standing)
            // A status belongs to the step(s) its step_id names.
            status = labels(KCT.LabelEntry.property_status)
            // Shares the status list itself; productEditionStep uses it as the children of the
            // steps.
            subProductSteps = status
            subCategoriesExtended = labels(KCT.LabelEntry.property_subcategory)
            // Must come after the line above. It filters by the current agency's country at
            // refresh time, so a later agency change needs another refresh.
            subCategories = forAgencyCountry(subCategoriesExtended)
            subProductTypes = getSubProductTypes()
            tags = getTags()
            // Tag 1 is the "crush" one, which the property shows apart.
            tagsWithoutCrush = tags.filter { it.id != 1 }
            typeOfRooms = labels(KCT.LabelEntry.property_areas)
            typologies = labels("contact_category")
            unitOfMeasures = labels(KCT.LabelEntry.unit_area)
            userGroup = labels(KCT.LabelEntry.user_group)
            viewLandscapes = getViewLandscapes()
        }

        /**
         * Makes one catalog read per call, keyed by the label property name.
         */
        private fun labels(property: String) = getListLabelByPropertyUseCase(property)

        /**
         * Each of these helpers reads one catalog list and orders it with its own comparator
         * before the result is cached.
         */
        private fun getActionType() =
            labels(KCT.LabelEntry.action_type).sortedWith(SharedCommonListsGetActionTypeInlinedSortedByClosure<GetLabelsByProperty>())

        private fun getAgreements() =
            labels(KCT.LabelEntry.property_agreement).sortedWith(SharedCommonListsGetAgreementsInlinedSortedByClosure<GetLabelsByProperty>())

        private fun getConditions() =
            labels(KCT.LabelEntry.property_condition).sortedWith(SharedCommonListsGetConditionsInlinedSortedByClosure<GetLabelsByProperty>())

        private fun getFloors() =
            labels(KCT.LabelEntry.property_floor).sortedWith(SharedCommonListsGetFloorsInlinedSortedByClosure<GetLabelsByProperty>())

        private fun getReferrals() =
            labels(KCT.LabelEntry.referral).sortedWith(SharedCommonListsGetReferralsInlinedSortedByClosure<GetLabelsByProperty>())

        private fun getSubProductTypes() =
            labels(KCT.LabelEntry.property_subtype).sortedWith(SharedCommonListsGetSubProductTypesInlinedSortedByClosure<GetLabelsByProperty>())

        private fun getTags() =
            labels(KCT.LabelEntry.tags).sortedWith(SharedCommonListsGetTagsInlinedSortedByClosure<GetLabelsByProperty>())

        private fun getViewLandscapes() =
            labels(KCT.LabelEntry.property_view_landscape).sortedWith(SharedCommonListsGetViewLandscapesInlinedSortedByClosure<GetLabelsByProperty>())

        /**
         * Entries the catalog restricts by country ("FR|BE" in countries or countries_not) are
         * kept only where the current agency's country allows them.
         */
        private fun forAgencyCountry(list: List<GetLabelsByProperty>): List<GetLabelsByProperty> {
            // Without a current agency, or without a country on it, the list is returned
            // unchanged. The country is upper-cased so that codes match regardless of case.
            val country = GetCurrentAgencyUseCase()()?.country?.uppercase() ?: return list
            // Example with country "BE": countries "FR|BE" keeps the entry and "FR" drops it. Null
            // or empty countries keep it unless countries_not lists "be" or "BE". A null
            // countries_not gives null != false, which is true, so it keeps the entry.
            return list.filter { label ->
                (label.countries.isNullOrEmpty() || label.countries.split("|").any { it.uppercase() == country }) &&
                    label.countries_not?.split("|")?.none { it.uppercase() == country } != false
            }
        }

        /**
         * Only the id and the translated name are filled; the other six fields stay null.
         */
        private fun choice(id: Int, label: Dictionary.LabelEntry) =
            GetLabelsByProperty(id, getDictionaryLabelUseCase(label), null, null, null, null, null, null)

        /**
         * Matches whole "|"-separated parts exactly: "12|3" contains id 3 but not 1 or 2, and a
         * null string contains no id.
         */
        private fun String?.hasId(id: Int) = this?.split("|")?.contains(id.toString()) == true

        /** One group per parent, holding the children that belong to it. */
        private fun sticky(
            parents: List<GetLabelsByProperty>,
            children: List<GetLabelsByProperty>,
            belongs: (GetLabelsByProperty, GetLabelsByProperty) -> Boolean,
        ): List<ChoiceSticky> = parents.map { parent ->
            ChoiceSticky(
                label = parent.name,
                list = children.filter { belongs(it, parent) }.map { Choice(id = it.id.toString(), name = it.name, section = parent.name) }
            )
        }
    }

    /**
     * The property_proximity catalog ids by group, and their icons: the ids follow the order of
     * the proximity icons in IconSet, from AIRPORT (1) to LAKE (33).
     */
    object Proximity {
        /**
         * Each id from 1 to 33 falls in exactly one group; education and shops interleave, with 15
         * and 16 in shops and 17 and 18 in education.
         */
        val listTransport = (1..11).toList()
        val listEducation = listOf(12, 13, 14, 17, 18)
        val listShopService = listOf(15, 16, 19, 20, 21, 22, 23)
        val listLeisureSport = (24..33).toList()

        /**
         * Offsets from AIRPORT's ordinal, so IconSet must list the 33 proximity icons
         * consecutively. Id 1 gives AIRPORT and id 3 gives the entry two after it; 0, negative ids
         * or ids over 33 give NONE.
         */
        fun getProximityIcon(specificTypeId: Int): IconSet =
            if (specificTypeId in 1..33) IconSet.entries[IconSet.AIRPORT.ordinal + specificTypeId - 1] else IconSet.NONE
    }
}
