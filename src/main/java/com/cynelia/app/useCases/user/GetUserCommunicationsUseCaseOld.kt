package com.cynelia.app.useCases.user

import com.cynelia.app.Injector
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomActionItem
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.share.ShareType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

/**
 * Same contact actions as GetUserCommunicationsUseCase, but returned as a BottomActionBloc instead
 * of a sheet.
 */
class GetUserCommunicationsUseCaseOld(
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    private val isWhatsAppInstalled: Boolean = Injector.Platform.openManager.canOpen(ShareType.WHATSAPP)
) {

    operator fun invoke(userId: Int): BottomActionBloc<ContactsCommunication> {
        val user = Injector.Storage.userStorage.provideUserLocalStorage().getUserById(userId)
        val items = mutableListOf<BottomActionItem>()
        val agency = GetAgencyNullableByIdUseCase().invoke(user?.agency_id)
        val agencyCountry = agency?.country
        // Falls back to the raw mobile, then to an empty string, when the agency or its country is
        // missing.
        val toolsPhone = agencyCountry?.let {
            Injector.Platform.toolsManager.formatPhoneNumberE164(
                number = user?.mobile,
                country = it
            )
        } ?: user?.mobile ?: ""

        // A missing user returns a bloc with an empty label and no items.
        user?.let {
            if (isNotNullOrEmpty(user.mobile)) {
                items.add(
                    BottomActionItem(
                        id = user.mobile,
                        action = ContactsCommunication.PHONE,
                        label = getDictionaryLabelUseCase(Dictionary.Labels.mobile),
                        value = user.mobile
                    )
                )
                items.add(
                    BottomActionItem(
                        id = user.mobile,
                        action = ContactsCommunication.SMS,
                        label = getDictionaryLabelUseCase(Dictionary.Labels.sms),
                        value = user.mobile
                    )
                )
                // The id is the formatted number, unlike the other rows that use the raw value; an
                // inactive row shows the "requires application" label instead of the number.
                items.add(
                    BottomActionItem(
                        id = toolsPhone,
                        action = ContactsCommunication.WHATSAPP,
                        label = "WhatsApp",
                        value = if (isWhatsAppInstalled) toolsPhone
                        else getDictionaryLabelUseCase.invoke(Dictionary.Labels.requires_application),
                        isActive = isWhatsAppInstalled
                    )
                )
            }

            if (isNotNullOrEmpty(user.phone)) {
                items.add(
                    BottomActionItem(
                        id = user.phone,
                        action = ContactsCommunication.PHONE,
                        label = getDictionaryLabelUseCase(Dictionary.Labels.call),
                        value = user.phone
                    )
                )
            }

            if (isNotNullOrEmpty(user.email)) {
                items.add(
                    BottomActionItem(
                        id = user.email,
                        action = ContactsCommunication.MAIL,
                        label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.mail),
                        value = user.email
                    )
                )
            }
        }

        // toList returns a read-only copy, so later changes to items are not seen by the bloc.
        return BottomActionBloc(
            label = user?.lastname.orEmpty(),
            items = items.toList()
        )
    }
}
