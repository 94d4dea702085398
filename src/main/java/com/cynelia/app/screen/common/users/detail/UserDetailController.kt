/*
 * Backs a user detail screen: it builds a first state from the user returned by
 * getUserNullableByIdUseCase, or from UserLocal.createNewUser when that returns null, then fetches
 * the user again in the background through the user manager. A successful fetch replaces the
 * shared `user` field and refreshes the header fields and contact blocs, while a fetch error only
 * shows an error toast. Both the initial state and each refresh read the same `user` field and
 * rebuild the blocs through createListBlocs. Interactions are dispatched on the UI dispatcher to a
 * closure object that receives the controller.
 */
package com.cynelia.app.screen.common.users.detail

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.uiDispatcher
import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.local.UserLocal
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.extensions.getCountryFromCulture
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.contact.BlocItem
import com.cynelia.app.models.contact.ContactBloc
import com.cynelia.app.models.contact.ContactBlocType
import com.cynelia.app.models.contact.ContactItemOrientation
import com.cynelia.app.models.share.ShareType
import com.cynelia.app.platforms.extensions.formatShort
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.contact.GetContactDetailCommunicationsUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The primary constructor takes every use case so they can be substituted, and the secondary
 * constructor below supplies default instances.
 */
class UserDetailController(
    scope: CoroutineScope,
    userId: Int,
    private val getUserNullableByIdUseCase: GetUserNullableByIdUseCase,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    internal val getLabelUseCase: GetLabelUseCase = GetLabelUseCase(),
    private val getAgencyByIdUseCase: GetAgencyNullableByIdUseCase,
    internal val displayToastUseCase: DisplayToastUseCase,
    internal val getContactDetailCommunicationsUseCase: GetContactDetailCommunicationsUseCase
) : EntityController<
    UserDetailState,
    UserDetailEvent,
    UserDetailInteraction,
    >(
    scope, userId
) {
    /**
     * Property initializers and init blocks run in declaration order, so this fallback user exists
     * before the background fetch in init starts and before computeInitialState reads it.
     */
    internal var user: User = getUserNullableByIdUseCase(userId) ?: UserLocal.createNewUser()

    /**
     * Evaluated once at construction, so it does not change if the app becomes installed or
     * removed while the screen is open.
     */
    internal val isWhatsAppInstalled: Boolean = Injector.Platform.openManager.canOpen(ShareType.WHATSAPP)

    constructor(scope: CoroutineScope, userId: Int) : this(
        scope,
        userId,
        GetUserNullableByIdUseCase(),
        GetDictionaryLabelUseCase(),
        GetLabelUseCase(),
        GetAgencyNullableByIdUseCase(),
        DisplayToastUseCase(),
        GetContactDetailCommunicationsUseCase()
    )

    init {
        // The fetch runs on backgroundDispatcher and passes the result to bindData, which is the
        // only place `user` is reassigned.
        scope.launch(backgroundDispatcher) {
            val entity = DataInjector.Manager.userManager.getUser(userId)
            bindData(entity)
        }
    }

    /**
     * Built from whatever `user` holds at that moment, which may still be the fallback user; for
     * id 42, ref becomes "# 42".
     */
    override suspend fun computeInitialState(): UserDetailState {
        return UserDetailState(
            id = user.id,
            ref = "# ${user.id}",
            title = UserInjector.getUserLabel(user),
            job = getLabelUseCase("user_group", user.groupId),
            imageUrl = user.picture.orEmpty(),
            hasPhone = user.phone.isNotNullOrEmpty() || user.mobile.isNotNullOrEmpty(),
            hasMobile = user.mobile.isNotNullOrEmpty(),
            hasMail = user.email.isNotNullOrEmpty(),
            listBlocs = createListBlocs()
        )
    }

    override fun onInteraction(interaction: UserDetailInteraction) {
        // The interaction itself is handled by the closure object, which runs on uiDispatcher.
        scope.launch(uiDispatcher, block = UserDetailControllerOnInteractionClosure(interaction, this))
    }

    /**
     * On error the current user and state are left unchanged, and a toast is shown instead.
     */
    private suspend fun bindData(dataEntity: DataEntity) {
        if (dataEntity.error != null) {
            dataEntity.error?.let {
                displayToastUseCase(it, ToastGenericType.ERROR)
            }
        } else {
            // The cast assumes a DataOneEntity that wraps a User, and any other shape throws a
            // ClassCastException here.
            user = (dataEntity as DataOneEntity).entity as User
            // scope.launch takes the scope's own context, not the background dispatcher this call
            // came from.
            scope.launch {
                // These are the same fields as in computeInitialState except id, so a field added
                // there must also be added here to be refreshed.
                updateState {
                    it.copy(
                        ref = "# ${user.id}",
                        title = UserInjector.getUserLabel(user),
                        job = getLabelUseCase("user_group", user.groupId),
                        imageUrl = user.picture.orEmpty(),
                        hasPhone = user.phone.isNotNullOrEmpty() || user.mobile.isNotNullOrEmpty(),
                        hasMobile = user.mobile.isNotNullOrEmpty(),
                        hasMail = user.email.isNotNullOrEmpty(),
                        listBlocs = createListBlocs()
                    )
                }
            }
        }
    }

    private fun addLine(
        label: String,
        value: String?,
        orientation: ContactItemOrientation = ContactItemOrientation.HORIZONTAL,
        type: ContactBlocType = ContactBlocType.Empty,
        title: String? = null,
    ): BlocItem? {
        // A null or empty value yields null, and listOfNotNull in the callers then drops the row
        // entirely.
        return if (!value.isNullOrEmpty()) {
            BlocItem.Line(label, value, orientation, type, title)
        } else {
            null
        }
    }

    private fun formatDateForDisplay(dat: String?): String {
        return if (!dat.isNullOrEmpty()) {
            // The string is converted by DateTimeInjector.toLong, read as epoch milliseconds and
            // displayed in UTC, not in the device's zone.
            Instant.fromEpochMilliseconds(DateTimeInjector.toLong(dat)).toLocalDateTime(TimeZone.UTC).formatShort()
        } else {
            ""
        }
    }

    internal fun createListBlocs(): List<ContactBloc> {
        // The information bloc is always listed before the coordinates bloc.
        return listOfNotNull(
            createBlocInformation(),
            createBlocCoordinates()
        )
    }

    private fun createBlocInformation(): ContactBloc {
        return ContactBloc(
            getDictionaryLabelUseCase(Dictionary.Labels.details),
            spaced = false,
            list = listOfNotNull(
                addLine(getDictionaryLabelUseCase(Dictionary.Labels.agency), getAgencyByIdUseCase(user.agencyId)?.name),
                addLine(getDictionaryLabelUseCase(Dictionary.Labels.username), user.username),
                addLine(
                    getDictionaryLabelUseCase(Dictionary.Labels.birthday),
                    formatDateForDisplay(user.birthdayAt)
                ),
                addLine(
                    getDictionaryLabelUseCase(Dictionary.Labels.language),
                    if (user.languages.isEmpty()) {
                        // With no languages the row is omitted.
                        null
                    } else {
                        // For languages ["fr", "en"] this gives "FR/EN".
                        user.languages.joinToString("/") { it.uppercase() }
                    }
                )
            )
        )
    }

    private fun createBlocCoordinates(): ContactBloc {
        // Being lazy, the agency is looked up only when the culture gives no country.
        val agency by lazy { getAgencyByIdUseCase(user.agencyId) }
        // The country from the user's culture takes precedence, and the agency's country is the
        // fallback; countryCode can still be null.
        val countryCode = user.culture?.getCountryFromCulture() ?: agency?.country

        // Each row is vertical, tagged with its contact type, and titled with the user's label,
        // and a number that formats to null or empty drops its row.
        return ContactBloc(
            getDictionaryLabelUseCase(Dictionary.Labels.contact_details),
            spaced = false,
            list = listOfNotNull(
                addLine(
                    getDictionaryLabelUseCase(Dictionary.Labels.mobile),
                    Injector.Platform.toolsManager.formatPhoneNumber(user.mobile, countryCode),
                    ContactItemOrientation.VERTICAL,
                    ContactBlocType.Mobile,
                    UserInjector.getUserLabel(user)
                ),
                addLine(
                    getDictionaryLabelUseCase(Dictionary.Labels.landline),
                    Injector.Platform.toolsManager.formatPhoneNumber(user.phone, countryCode),
                    ContactItemOrientation.VERTICAL,
                    ContactBlocType.Phone,
                    UserInjector.getUserLabel(user)
                ),
                addLine(
                    getDictionaryLabelUseCase(Dictionary.Labels.email),
                    user.email, ContactItemOrientation.VERTICAL,
                    ContactBlocType.MailContact,
                    UserInjector.getUserLabel(user)
                )
            )
        )
    }
}
