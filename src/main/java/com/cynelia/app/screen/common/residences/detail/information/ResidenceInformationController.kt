/*
 * Builds the read-only information list for a residence detail screen. The list is a sequence of
 * display blocs built from a `Residence` and from catalog, agency and user lookups. The parent
 * detail controller calls `onResidenceUpdated`, which stores the residence and launches a
 * UI-dispatcher coroutine. That coroutine rebuilds every bloc in a fixed order, numbering them
 * from zero, and pushes the result through `updateState`. User interactions either forward a
 * residence tap as an event or change fullscreen-map state, again on the UI dispatcher.
 * `residence` must be set by an update before any bloc is built or `isPublic` is read.
 */
package com.cynelia.app.screen.common.residences.detail.information

import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.extensions.toLDT
import com.cynelia.app.models.residence.detail.ResidenceDetailBloc
import com.cynelia.app.models.residence.detail.ResidenceDetailItem.ItemMap
import com.cynelia.app.models.residence.detail.ResidenceDetailItem.ItemResidence
import com.cynelia.app.models.residence.detail.ResidenceDetailItem.ItemSeparator
import com.cynelia.app.models.residence.detail.ResidenceDetailItem.ItemSpace
import com.cynelia.app.models.residence.detail.ResidenceDetailItem.ItemValue
import com.cynelia.app.models.residence.detail.ResidenceDetailItem.ItemValueVertical
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.platforms.extensions.formatShort
import com.cynelia.app.screen.common.residences.ResidenceInjector
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailController
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.city.GetCityByIdUseCase
import com.cynelia.app.useCases.catalog.district.GetDistrictByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetRealCountryNameByCodeUseCase
import com.cynelia.app.useCases.residences.GetResidenceNullableByIdUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Takes every lookup as a constructor parameter so each can be replaced; the secondary constructor
 * supplies default instances.
 */
class ResidenceInformationController(
    scope: CoroutineScope,
    private val getResidenceNullableByIdUseCase: GetResidenceNullableByIdUseCase,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getLabelUseCase: GetLabelUseCase,
    private val getCityByIdUseCase: GetCityByIdUseCase,
    private val getDistrictByIdUseCase: GetDistrictByIdUseCase,
    private val getRealCountryNameByCodeUseCase: GetRealCountryNameByCodeUseCase,
    private val getAgencyByIdUseCase: GetAgencyNullableByIdUseCase,
    private val getUserNullableByIdUseCase: GetUserNullableByIdUseCase,
) : Controller<ResidenceInformationState, ResidenceInformationEvent, ResidenceInformationInteraction>(scope = scope), ResidenceDetailController.ResidenceDetailInterface {
    /**
     * Creates a new default instance of each use case, so callers only need to supply the
     * coroutine scope.
     */
    constructor(scope: CoroutineScope) : this(
        scope = scope,
        getResidenceNullableByIdUseCase = GetResidenceNullableByIdUseCase(),
        getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
        getLabelUseCase = GetLabelUseCase(),
        getCityByIdUseCase = GetCityByIdUseCase(),
        getDistrictByIdUseCase = GetDistrictByIdUseCase(),
        getRealCountryNameByCodeUseCase = GetRealCountryNameByCodeUseCase(),
        getAgencyByIdUseCase = GetAgencyNullableByIdUseCase(),
        getUserNullableByIdUseCase = GetUserNullableByIdUseCase()
    )

    /**
     * Next bloc id, reset to zero on every rebuild, so ids follow the position in the final list.
     * For example, a residence with no parent and no coordinates gets information 0, access 1 and
     * creator 2.
     */
    private var currentBlocId = 0

    /**
     * Assigned only in onResidenceUpdated. Reading it earlier throws
     * UninitializedPropertyAccessException, so every builder and isPublic depends on a prior
     * non-null update.
     */
    internal lateinit var residence: Residence

    override suspend fun computeInitialState(): ResidenceInformationState {
        // Starts with an empty bloc list until the first residence update arrives.
        return ResidenceInformationState(emptyList(), true)
    }

    override fun onInteraction(interaction: ResidenceInformationInteraction) {
        // Each branch launches its own coroutine on uiDispatcher, so events and state changes are
        // applied there rather than on the caller's thread.
        when (interaction) {
            is ResidenceInformationInteraction.OnResidence -> scope.launch(uiDispatcher) {
                // Carries the whole interaction into the event, so the tapped residence data
                // reaches the event consumer.
                sendEvent(ResidenceInformationControllerOnInteractionClosure1x1(interaction))
            }

            ResidenceInformationInteraction.OnFullscreenMap -> scope.launch(uiDispatcher) {
                // Passes the controller itself, so the state change can read controller members
                // such as residence or isPublic.
                updateState(ResidenceInformationControllerOnInteractionClosure2x1(this@ResidenceInformationController))
            }

            ResidenceInformationInteraction.OnFullscreenMapDismissed -> scope.launch(uiDispatcher) {
                updateState(ResidenceInformationControllerOnInteractionClosure3x1)
            }
        }
    }

    override fun onResidenceUpdated(residenceUpdated: Residence?) {
        // A null update returns before assignment, which keeps the previous residence and the
        // blocs already shown.
        this.residence = residenceUpdated ?: return

        scope.launch(uiDispatcher) {
            // Runs inside the coroutine because building the parent-residence bloc suspends on its
            // lookup.
            val blocs = createListBlocs()

            updateState(ResidenceInformationControllerOnResidenceUpdatedClosure1x1(blocs))
        }
    }

    private suspend fun createListBlocs(): List<ResidenceDetailBloc> {
        // Reset before any builder runs, so repeated updates never carry ids over from the
        // previous list.
        currentBlocId = 0

        // The call order fixes both the display order and the ids. The parent and map builders may
        // return null, and listOfNotNull drops those, so skipped blocs consume no id.
        return listOfNotNull(
            createBlocInformation(),
            createBlocAccess(),
            createBlocResidence(),
            createBlocPlan(),
            createBlocCreator(),
        )
    }

    /**
     * Unlabelled first bloc of general fields. Every value goes through formatValue, so a missing
     * or blank field shows as "-" and never as an empty row.
     */
    private fun createBlocInformation(): ResidenceDetailBloc {
        val city = getCityByIdUseCase(residence.cityId)
        // When the district lookup by id yields null, the district stored on the residence is used
        // instead.
        val district = getDistrictByIdUseCase(residence.districtId) ?: residence.district

        return ResidenceDetailBloc(
            id = currentBlocId++,
            items = listOf(
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.reference),
                    value = ResidenceInjector.getReference(residence, true).formatValue()
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.type),
                    value = ResidenceInjector.getType(residence.typeId).formatValue()
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.address),
                    value = "${residence.address}\n${residence.addressMore}".formatValue(),
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.city),
                    value = buildString {
                        // A missing city contributes an empty name, which formatValue later turns
                        // into "-".
                        append(city?.name.orEmpty())
                        // The zipcode is appended after a space only when present, so name "Lyon"
                        // with zipcode "69001" gives "Lyon 69001", and without a zipcode just
                        // "Lyon".
                        append(if (!city?.zipcode.isNullOrEmpty()) " ${city?.zipcode}" else "")
                    }.formatValue(),
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.district),
                    value = district?.name.formatValue(),
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.country),
                    value = getRealCountryNameByCodeUseCase(residence.country).formatValue(),
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.unit),
                    value = residence.lots?.toString().formatValue()
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.number_of_shares),
                    value = residence.quota?.roundToInt()?.toString().formatValue()
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.standing),
                    value = getLabelUseCase(
                        "property_standing",
                        residence.standingId
                    ).formatValue()
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.number_of_floors),
                    value = residence.floors.toString().formatValue()
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.built_in),
                    value = residence.builtIn.toString().formatValue()
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.location_reference),
                    value = residence.locationReference.formatValue()
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.heating),
                    value = ResidenceInjector.getHeating(residence).formatValue()
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.hot_water),
                    value = ResidenceInjector.getWater(residence).formatValue()
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.property_agent),
                    value = ResidenceInjector.getSyndic(residence).formatValue()
                )
            ),
        )
    }

    /**
     * Always included. The access-code date passes through formatDateCode and then formatValue, so
     * an absent date shows "-". The comment uses the vertical item layout and is followed by a
     * spacer.
     */
    private fun createBlocAccess(): ResidenceDetailBloc {
        return ResidenceDetailBloc(
            id = currentBlocId++,
            label = getDictionaryLabelUseCase(Labels.access),
            items = listOf(
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.access_code),
                    value = residence.code.formatValue()
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.access_code_at),
                    value = residence.codeAt.formatDateCode().formatValue()
                ),
                ItemSeparator,
                ItemValueVertical(
                    label = getDictionaryLabelUseCase(Labels.comment_capitalized),
                    value = residence.comment.formatValue()
                ),
                ItemSpace()
            ),
        )
    }

    /**
     * Returns null, and so no bloc, when there is no parent reference or the parent cannot be
     * loaded.
     */
    private suspend fun createBlocResidence(): ResidenceDetailBloc? {
        if (residence.parentId == null) return null
        // -1 is treated like null, meaning no parent residence.
        if (residence.parentId == -1) return null

        // The `!!` cannot fail here, because the null case has already returned above.
        val parentResidence = getResidenceNullableByIdUseCase(residence.parentId!!) ?: return null

        return ResidenceDetailBloc(
            id = currentBlocId++,
            label = getDictionaryLabelUseCase(Labels.residence),
            items = listOf(
                ItemResidence(
                    residenceId = parentResidence.id,
                    label = parentResidence.name.orEmpty(),
                    ref = "#: " + ResidenceInjector.getReference(parentResidence).formatValue(),
                    address = ResidenceInjector.getTypeAddress(parentResidence).formatValue()
                ),
            )
        )
    }

    /**
     * The map bloc is left out when either coordinate is exactly 0.0. This is the same condition
     * that makes isPublic true, so the two always agree.
     */
    private fun createBlocPlan(): ResidenceDetailBloc? {
        if (residence.latitude == 0.0 || residence.longitude == 0.0) return null

        return ResidenceDetailBloc(
            id = currentBlocId++,
            label = getDictionaryLabelUseCase(Labels.plan),
            items = listOf(
                ItemMap(
                    longitude = residence.longitude,
                    latitude = residence.latitude,
                )
            ),
        )
    }

    /**
     * Always included. The agency row comes first, the user row appears only when the user lookup
     * succeeds, and the created and updated rows always follow.
     */
    private fun createBlocCreator(): ResidenceDetailBloc {
        val agency = getAgencyByIdUseCase(residence.agencyId)
        val user = getUserNullableByIdUseCase(residence.userId)

        return ResidenceDetailBloc(
            id = currentBlocId++,
            label = getDictionaryLabelUseCase(Labels.creator),
            items = listOf(
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.agency),
                    value = agency?.name.formatValue(),
                ),
            ) + (
                    if (user != null) {
                        // The separator is placed before the user row so items stay separated
                        // whether or not the row is present.
                        listOf(
                            ItemSeparator,
                            ItemValue(
                                label = getDictionaryLabelUseCase(Labels.user),
                                value = "${user.firstname} ${user.lastname}".formatValue(),
                            ),
                        )
                    } else {
                        // An empty list keeps the concatenation valid when no user is found.
                        listOf()
                    }
                    ) + listOf(
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.created_at),
                    value = getDateUser(residence.createdAt, residence.createdBy).formatValue(),
                ),
                ItemSeparator,
                ItemValue(
                    label = getDictionaryLabelUseCase(Labels.updated_at),
                    value = getDateUser(residence.updatedAt, residence.updatedBy).formatValue(),
                ),
            )
        )
    }

    /**
     * Trims the value and replaces null or blank results with "-". For example, "  12  " becomes
     * "12", and "   " becomes "-".
     */
    private fun String?.formatValue(): String {
        val res = this?.trim()

        return if (res.isNullOrEmpty()) "-" else res
    }

    /**
     * Returns an empty string for a null or empty code date, which formatValue then shows as "-".
     */
    private fun String?.formatDateCode(): String {
        return if (!this.isNullOrEmpty()) {
            this.toLDT().formatShort()
        } else {
            ""
        }
    }

    /**
     * Returns an empty string unless both the date and the user id are non-empty. The id is parsed
     * with toInt, so a non-numeric id throws NumberFormatException.
     */
    private fun getDateUser(dat: String?, userId: String?): String {
        return if (!dat.isNullOrEmpty() && !userId.isNullOrEmpty()) {
            val user = getUserNullableByIdUseCase(userId.toInt())?.let {
                // The "by" suffix goes on a new line and is added only when both first and last
                // name are non-empty. Otherwise, or when the user is not found, only the date
                // remains.
                if (it.firstname.isNotNullOrEmpty() && it.lastname.isNotNullOrEmpty()) {
                    "\n" + getDictionaryLabelUseCase(Labels.by) + " ${it.firstname} ${it.lastname}"
                } else {
                    ""
                }
            }
            // An unknown user gives null here, and orEmpty turns that into no suffix, leaving only
            // the formatted date.
            dat.formatDateUser() + user.orEmpty()
        } else {
            ""
        }
    }

    private fun String?.formatDateUser(): String {
        return if (!this.isNullOrEmpty()) {
            // Renders a two-digit day, abbreviated month, four-digit year and 24-hour time
            // separated by " - ".
            this.toLDT().format("dd MMM yyyy - HH:mm")
        } else {
            ""
        }
    }

    /**
     * True exactly when createBlocPlan skips the map, that is, when either coordinate equals 0.0.
     * It reads residence, so it needs a prior update.
     */
    internal val isPublic: Boolean
        get() = residence.latitude == 0.0 || residence.longitude == 0.0
}
