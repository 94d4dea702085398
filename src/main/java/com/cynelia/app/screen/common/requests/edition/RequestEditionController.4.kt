package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.datas.model.db.request.Crossing
import com.cynelia.app.datas.model.db.request.Emailing
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.models.product.search.CriteriaRadioType
import com.cynelia.app.models.product.search.CriteriaSwitchType
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.platforms.extensions.formatShort
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.contact.GetCoagencyNullableByIdUseCase
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class RequestEditionController : EntityController<RequestEditionState, RequestEditionEvent, RequestEditionInteraction>() {

    val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

    private var currentBlocId = 0

    var request: Request = Request.EMPTY
    private var crossing: Crossing = Crossing.EMPTY
    private var emailing: Emailing = Emailing.EMPTY

    private val listRatings = mutableListOf<GetLabelsByProperty>()
    private val listSubscriptions = mutableListOf<GetLabelsByProperty>()

    private suspend fun createListBlocs(): List<CriteriaBloc> {
        // Bloc ids are handed out in build order starting from 0, so resetting here gives the same
        // ids on every rebuild: general is 0, contact 1, and so on up to required at 6.
        currentBlocId = 0
        val list = listOf(
            createBlocGeneral(),
            createBlocContact(),
            createBlocLocalisation(),
            createBlocCriteria(),
            createBlocInvestment(),
            createBlocComment(),
            createBlocRequired()
        )
        return list
    }

    private fun createFieldLabel(value: String, asTitle: Boolean = false): CriteriaItem.CriteriaLabel {
        return CriteriaItem.CriteriaLabel(value, asTitle)
    }

    /**
     * Returns "-1" when no id is set, so no radio entry is selected. A non-null id that is missing
     * from the list makes first throw NoSuchElementException.
     */
    private fun getRadioIdFromList(list: List<GetLabelsByProperty>, id: Int?): String {
        return id?.let { elementId ->
            list.first { it.id == elementId }.id.toString()
        } ?: "-1"
    }

    /**
     * With defaultFirst and a null id, the first entry's label is used and an empty list throws.
     * Otherwise a null or unmatched id yields "". When takeNameValue is set, a null name_value
     * also yields "".
     */
    private fun getListLabel(list: List<GetLabelsByProperty>, id: Int?, defaultFirst: Boolean = false, takeNameValue: Boolean = false): String {
        return if (defaultFirst && id == null) {
            if (takeNameValue) {
                list.first().name_value ?: ""
            }
            else {
                list.first().name
            }
        }
        else {
            list.firstOrNull { id != null && it.id == id }?.let { propertyType ->
                if (takeNameValue) propertyType.name_value
                else propertyType.name
            } ?: ""
        }
    }

    private fun formatDateForDb(dat: Long): String {
        // The millis are read in UTC, so the stored day never depends on the device zone; for
        // example 86400000 becomes "1970-01-02".
        val dateTime = Instant.fromEpochMilliseconds(dat).toLocalDateTime(TimeZone.UTC)
        return dateTime.format("yyyy-MM-dd")
    }

    private fun formatDateForDisplay(dat: String?, defaultDate: String?): String? {
        // A null or empty date falls back to defaultDate, which may itself be null.
        if (dat.isNullOrEmpty()) return defaultDate
        // The string is turned into millis by DateTimeInjector and shown as a UTC date, matching
        // the zone used when storing.
        val dateTime = Instant.fromEpochMilliseconds(DateTimeInjector.toLong(dat)).toLocalDateTime(TimeZone.UTC)
        return dateTime.formatShort()
    }

    /**
     * Empty or non-numeric input becomes 0, so a cleared field cannot be told apart from an
     * entered zero.
     */
    private fun getEditValueLong(value: String): Long {
        if (value.isEmpty()) return 0
        return try {
            value.toLong()
        } catch (_: NumberFormatException) {
            0
        }
    }

    /**
     * Unlike the Long and Float helpers, empty or unparsable input gives null rather than 0. When
     * maxLength is given, only the first maxLength characters are parsed, so "12345" with
     * maxLength 3 becomes 123.
     */
    private fun getEditValueInt(value: String, maxLength: Int = Int.MAX_VALUE): Int? {
        if (value.isEmpty()) return null
        return try {
            if (maxLength != Int.MAX_VALUE) {
                value.take(maxLength).toInt()
            }
            else {
                value.toInt()
            }
        } catch (_: NumberFormatException) {
            null
        }
    }

    /**
     * Empty or unparsable input becomes 0f.
     */
    private fun getEditValueFloat(value: String): Float {
        if (value.isEmpty()) return 0f
        return try {
            value.toFloat()
        } catch (_: NumberFormatException) {
            0f
        }
    }

    /**
     * This reads request, crossing, emailing and the rating and subscription lists, so they must
     * be filled before the blocs are built. An id that is not in its list makes getRadioIdFromList
     * throw.
     */
    private fun createBlocGeneral(): CriteriaBloc {
        val listItems = listOf(
            CriteriaItem.CriteriaSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.general), true),
            CriteriaItem.CriteriaSwitch(CriteriaSwitchType.ACTIVE, getDictionaryLabelUseCase(Dictionary.Labels.active), request.active == 1),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaSwitch(CriteriaSwitchType.CROSSING_AUTO, getDictionaryLabelUseCase(Dictionary.Labels.automatic_matching), crossing.automatic == 1),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.classification)),
            CriteriaItem.CriteriaRadio(
                type = CriteriaRadioType.CLASSIFICATION,
                idSelected = getRadioIdFromList(listRatings, request.classificationId),
                radioList = listRatings
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.email_alert)),
            CriteriaItem.CriteriaRadio(
                type = CriteriaRadioType.ALERT,
                idSelected = getRadioIdFromList(listSubscriptions, emailing.id),
                radioList = listSubscriptions
            ),
            CriteriaItem.CriteriaSpace(32),
            // Utilisateur
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.users)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaOpen(
                type = CriteriaAddType.USER,
                labelSelected = UserInjector.getUserLabelById(request.userId),
                hintLabel = getDictionaryLabelUseCase(Dictionary.Labels.select_a_user)
            ),
            CriteriaItem.CriteriaSpace(32),
            // Co-agence
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.co_agency)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaOpen(
                type = CriteriaAddType.COAGENCY,
                labelSelected = GetCoagencyNullableByIdUseCase().invoke(request.agencyCoId, ContactOpenType.CO_AGENCY_REQUEST)?.let {
                    // The co-agency label is only set when the lookup finds a co-agency; otherwise
                    // it stays null and the hint is shown.
                    ContactInjector.getContactLabelIfPro(it)
                },
                hintLabel = getDictionaryLabelUseCase(Dictionary.Labels.co_agency)
            ),
            CriteriaItem.CriteriaSpace(16)
        )
        // This bloc takes the current id and moves the counter on, so the next bloc built gets the
        // following id.
        val bloc = CriteriaBloc(currentBlocId, listItems = listItems)
        currentBlocId++
        return bloc
    }
}
