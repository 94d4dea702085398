/*
 * Builds display-ready data for property search requests. buildFormattedRequest looks up the
 * request's contact, that contact's agency, the assigned user and the saved search, and turns them
 * into a FormattedRequest of plain strings and icon choices. The saved search supplies the
 * description (category, subtypes, location), the room, bedroom and area ranges, and the price
 * range through getPrice. The request's crossing counts and active/validated flags supply the
 * counters and the status. The object also holds process-wide shared flows for filter, edition and
 * crossing events, builds a sort key from a sort field and direction, and loads the rating labels
 * once, on first use of the object.
 */
package com.cynelia.app.screen.common.injectors

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.manager.local.RequestLocal
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.extensions.addUninformed
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.RequestSort
import com.cynelia.app.models.request.RequestListType
import com.cynelia.app.models.request.RequestStatus
import com.cynelia.app.models.request.RequestStatusType
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import com.cynelia.app.useCases.catalog.general.GetValueUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.crossing.GetCrossingByIdUseCase
import com.cynelia.app.useCases.requests.search.GetRequestSearchNullableByIdUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDate
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The use-case instances are created once with the object and reused by every call.
 */
object RequestInjector {

    private val getDictionaryLabelUseCase =
        GetDictionaryLabelUseCase()

    private val getContactNullableByIdUseCase =
        GetContactNullableByIdUseCase()

    private val getAgencyByIdUseCase =
        GetAgencyNullableByIdUseCase()

    private val getCrossingByIdUseCase =
        GetCrossingByIdUseCase()

    private val getValueUseCase =
        GetValueUseCase()

    private val getUserNullableByIdUseCase = GetUserNullableByIdUseCase()

    /**
     * Description parts are added in a fixed order: category, then subtype labels, then the
     * location label, all joined with " - ". When the request has no saved search, the location
     * label is also skipped, description and features stay empty, and price is "".
     */
    fun buildFormattedRequest(request: Request): FormattedRequest {
        val contact =
            getContactNullableByIdUseCase(
                request.contactId,
            )
        val agency =
            getAgencyByIdUseCase(
                contact?.agencyId,
            )
        val user =
            request.userId?.let {
                getUserNullableByIdUseCase.invoke(it)
            }

        val descriptionList =
            mutableListOf<String>()
        val featureChoiceList =
            mutableListOf<Choice>()

        // The block runs only when a saved search exists for the request id. Its last expression,
        // searchPrice, becomes price, while descriptionList and featureChoiceList are filled as
        // side effects.
        val price =
            GetRequestSearchNullableByIdUseCase().invoke(
                request.id,
            )?.let { search ->
            search.category_id?.let {
                descriptionList.add(
                    getDictionaryLabelUseCase(
                        "property_category",
                        it.toInt(),
                    ),
                )
            }

            // A single subtype_id takes precedence. Only without it is typeIds read as a JSON
            // array of ints, so "[3,7]" gives two subtype labels. A null typeIds gives none, and
            // malformed JSON makes decodeFromString throw.
            if (search.subtype_id != null) {
                search.subtype_id?.let {
                    descriptionList.add(
                        getDictionaryLabelUseCase(
                            "property_subtype",
                            it.toInt(),
                        ),
                    )
                }
            } else {
                val typeIdList =
                    search.typeIds?.let {
                        Json.decodeFromString(ListSerializer(Int.serializer()), it)
                    } ?: emptyList()

                descriptionList.addAll(
                    typeIdList.map {
                        getDictionaryLabelUseCase(
                            "property_subtype",
                            it,
                        )
                    },
                )
            }

            // The location label is built from the request itself rather than the search, but it
            // is only added inside this block.
            val locationLabel =
                LocationInjector.getLocationLabelForRequest(
                    request,
                    " - ",
                )

            descriptionList.add(
                locationLabel,
            )

            val searchPrice =
                getPrice(
                    search =
                        RequestLocal.toSearch(
                            search,
                        ),
                )

            // Each feature is added only when at least one of its bounds is present. Features
            // therefore holds zero to three choices, always in the order rooms, bedrooms, area.
            getFeature(
                type = IconSet.ROOM,
                value1 = search.room_min,
                value2 = search.room_max,
                unit =
                    getDictionaryLabelUseCase(
                        Dictionary.Labels.rooms_capitalized,
                    ),
            )?.let {
                featureChoiceList.add(
                    it,
                )
            }

            getFeature(
                type = IconSet.BEDROOM,
                value1 = search.bedroom_min,
                value2 = search.bedroom_max,
                unit =
                    getDictionaryLabelUseCase(
                        Dictionary.Labels.bedrooms_capitalized,
                    ),
            )?.let {
                featureChoiceList.add(
                    it,
                )
            }

            // A missing area unit id is passed to the lookup as -1, so the unit text in that case
            // is whatever GetValueUseCase returns for -1.
            val formattedUnit =
                getValueUseCase(
                    "unit_area",
                    search.area_unit_id?.toInt() ?: -1,
                )

            val choice =
                getFeature(
                    type = IconSet.SURFACE,
                    value1 = search.area_min,
                    value2 = search.area_max,
                    unit = formattedUnit,
                )

            choice?.let {
                featureChoiceList.add(
                    it,
                )
            }

            searchPrice
        } ?: ""

        // A zero count is treated as absent
        val explicitCntCompanyAll =
            request.crossing
                ?.otherToDo
                ?.takeIf { it != 0 }

        val explicitCntCompany =
            request.crossing
                ?.toDo
                ?.takeIf { it != 0 }

        return FormattedRequest(
            contact = ContactInjector.getContactLabelIfPro(contact),
            agency = agency?.name ?: "",
            description = descriptionList.joinToString(" - "),
            features = featureChoiceList,
            price = price,
            userName =
                user?.let {
                    UserInjector.getUserLabel(it)
                },
            userDate =
                formatDateRequest(
                    request.lastActionAt ?: "",
                ),
            // Falls back to 0 when only the other count is set
            crossingCntCompany =
                (
                    explicitCntCompany
                        ?: explicitCntCompanyAll?.let {
                            0
                        }
                )?.toString(),
            crossingCntCompanyAll =
                explicitCntCompanyAll?.let {
                    "+$it"
                },
            status =
                getRequestStatus(
                    request,
                ),
        )
    }

    /**
     * Missing agency, price or date appear as empty strings, whereas userName and both crossing
     * counters use null when absent.
     */
    data class FormattedRequest(
        val contact: String,

        val agency: String,

        val description: String,

        val features: List<Choice>,

        val price: String,

        val userName: String? = null,

        val userDate: String,

        val crossingCntCompany: String? = null,

        val crossingCntCompanyAll: String? = null,

        val status: RequestStatus,
    )

    /**
     * Rounds each bound to the nearest int and picks the wording from which bounds exist. For
     * example, 2.4 and 4.6 with unit "Rooms" give "2 ~ 5 Rooms", and only a minimum of 3 gives ">=
     * 3 Rooms". trim removes the trailing space when the unit is empty. With both bounds null
     * there is no choice at all.
     */
    private fun getFeature(
        type: IconSet,
        value1: Float?,
        value2: Float?,
        unit: String,
    ): Choice? {
        if (value1 != null && value2 != null) {
            return Choice(
                iconConfig =
                    IconConfig(
                        type,
                        ColorSet.Label.SECONDARY,
                    ),
                name = "${value1.roundToInt()} ~ ${value2.roundToInt()} $unit".trim(),
            )
        } else if (value1 != null) {
            return Choice(
                iconConfig =
                    IconConfig(
                        type,
                        ColorSet.Label.SECONDARY,
                    ),
                name = ">= ${value1.roundToInt()} $unit".trim(),
            )
        } else if (value2 != null) {
            return Choice(
                iconConfig =
                    IconConfig(
                        type,
                        ColorSet.Label.SECONDARY,
                    ),
                name = "<= ${value2.roundToInt()} $unit".trim(),
            )
        }

        return null
    }

    /**
     * Reuses ProductInjector's price formatting on the value converted to Double, so request and
     * product prices are formatted the same way.
     */
    private fun formatPrice(price: Long): String = ProductInjector.priceFormat(price.toDouble())

    /**
     * Only the first 10 characters are parsed, as a yyyy-MM-dd date, and any time part is dropped.
     * The result is rebuilt at midnight and printed as dd/MM/yy. Input whose first 10 characters
     * are not such a date makes toLocalDate throw.
     */
    private fun formatDateRequest(dat: String): String {
        if (dat.isNullOrEmpty()) {
            return ""
        }

        val date = dat.take(10).toLocalDate()

        val localDateTime =
            LocalDateTime(
                date.year,
                date.monthNumber,
                date.dayOfMonth,
                0,
                0,
                0,
                0,
            )

        return localDateTime.format("dd/MM/yy")
    }

    /**
     * Created with no replay and no buffer: an emit with no collector is dropped, and with
     * collectors it suspends until each has received the value. filterFlow is the read-only view
     * for collectors.
     */
    val mutableFilterFlow = MutableSharedFlow<RequestListType>()

    val filterFlow = mutableFilterFlow.asSharedFlow()

    /**
     * Wording follows getFeature. With both bounds it is "<min> ~ <max> <symbol>", with only a
     * minimum ">= <min> <symbol>", and with only a maximum "<= <max> <symbol>". Neither bound
     * gives "". The result is not trimmed, so without a currency it ends in a space.
     */
    fun getPrice(search: Search): String {
        var price = ""

        val currencySymbol =
            if (search.priceCurrency == null) {
                ""
            } else {
                // Reached only when priceCurrency is non-null, so the symbol lookup never receives
                // null.
                Injector.Platform.toolsManager.getCurrencySymbol(search.priceCurrency)
            }

        if (search.priceMin != null && search.priceMax != null) {
            price =
                "${formatPrice(search.priceMin)} ~ ${formatPrice(search.priceMax)}" +
                " $currencySymbol"
        } else if (search.priceMin != null) {
            price = ">= ${formatPrice(search.priceMin)} $currencySymbol"
        } else if (search.priceMax != null) {
            price = "<= ${formatPrice(search.priceMax)} $currencySymbol"
        }
        return price
    }

    /**
     * Prefers the contact stored under request.contactId and falls back to the contact embedded in
     * the request. It returns null only when both are missing.
     */
    fun getRequestContact(request: Request): Contact? {
        val companyContact =
            getContactNullableByIdUseCase.invoke(request.contactId)

        if (companyContact != null) {
            return companyContact
        } else if (request.contact != null) {
            return request.contact
        }

        return null
    }

    /**
     * Only validated == 1 can give ACTIVE (active 1) or INACTIVE (active 0). Every other
     * combination, such as active 1 with validated 0, or an active value other than 0 or 1, is
     * INCOMPLETE. Each label is looked up in the dictionary on every call.
     */
    fun getRequestStatus(request: Request): RequestStatus {
        val status =
            when {
                request.active == 1 &&
                    request.validated == 1 ->
                    RequestStatus(
                        getDictionaryLabelUseCase(Dictionary.Labels.active),
                        RequestStatusType.ACTIVE,
                    )

                request.active == 0 &&
                    request.validated == 1 ->
                    RequestStatus(
                        getDictionaryLabelUseCase(Dictionary.Labels.inactive),
                        RequestStatusType.INACTIVE,
                    )

                else ->
                    RequestStatus(
                        getDictionaryLabelUseCase(Dictionary.Labels.incomplete),
                        RequestStatusType.INCOMPLETE,
                    )
            }

        return status
    }

    /**
     * Same no-replay, no-buffer behaviour as the filter flow. editionFlow exposes it read-only for
     * collectors of edited requests.
     */
    val mutableEditionFlow = MutableSharedFlow<Request>()

    val editionFlow = mutableEditionFlow.asSharedFlow()

    /**
     * Joins a field key with a direction suffix, so DATE_UPDATE with DESCENDING gives
     * "updated_date_desc". Both when expressions are exhaustive over their enums, so adding an
     * enum constant stops compilation until it is mapped here.
     */
    fun getOrderJson(
        sort: RequestSort,
        order: BottomSortType,
    ): String {
        val sortType =
            when (sort) {
                RequestSort.DATE_CREATION -> "created_date"
                RequestSort.DATE_UPDATE -> "updated_date"
                RequestSort.DATE_CROSSING -> "crossing_date"
                RequestSort.DATE_LAST_ACTION -> "last_action_date"
            }

        val orderType =
            when (order) {
                BottomSortType.ASCENDING -> "_asc"
                BottomSortType.DESCENDING -> "_desc"
            }

        return "${sortType}$orderType"
    }

    /**
     * Exposed as MutableSharedFlow without a read-only view, so any caller can both emit and
     * collect. It keeps the no-replay semantics, so success values sent before a collector
     * subscribes are dropped.
     */
    val crossingsSentSuccess = MutableSharedFlow<Boolean>()

    val crossingsUpdatedSuccess = MutableSharedFlow<Boolean>()

    /**
     * Evaluated once, at object initialization, from the "request_rating" labels, with an
     * uninformed entry added through addUninformed. Later changes to the stored labels are not
     * reflected in this list.
     */
    val listRatings: List<GetLabelsByProperty> =
        GetListLabelByPropertyUseCase().invoke("request_rating").addUninformed(SharedCommon.Lists.uninformed)
}
