/*
 * Turns each ApplicationEvent from the activity's view model into a UI action on MainActivity: a
 * screen change with a Bundle of arguments, a dialog, a toast, a snackbar or a page opened in a
 * browser. An instance is passed to the event flow's collect, which calls emit once per event in
 * order, so one event is handled fully before the next one starts. List and detail screens are
 * pushed with removeCurrent set to false, while reset and clear go through their own navigation
 * helpers. The collector keeps no state beyond the activity it acts on.
 */
package com.cynelia.app.android

import android.os.Build
import androidx.core.os.bundleOf
import com.cynelia.app.android.extensions.clearBackStack
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.extensions.openBrowser
import com.cynelia.app.android.extensions.resetTo
import com.cynelia.app.android.extensions.rootView
import com.cynelia.app.android.extensions.showSnackBar
import com.cynelia.app.android.extensions.showToast
import com.cynelia.app.android.screen.authentification.multiAccount.MultiAccountDialogFragment
import com.cynelia.app.android.ui.screen.dialog.notification.NotificationDialogFragment
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.screen.ApplicationEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the activity only as the target of navigation and view calls; a new instance is created
 * each time the event flow is collected.
 */
internal class EventCollector(private val activity: MainActivity) : FlowCollector<ApplicationEvent> {

    override suspend fun emit(event: ApplicationEvent) {
        // Every event is written to standard output through its toString before dispatch,
        // including ones that end up with no visible action, such as a skipped clipboard toast.
        println("lifecycle Android event: $event")
        // Login is the only navigateTo call here that leaves removeCurrent at navigateTo's
        // default; every list, detail and settings branch passes false explicitly.
        when (event) {
            is ApplicationEvent.OpenLogin -> activity.navigateTo(
                destination = R.id.loginFragment,
                args = bundleOf("type" to event.type),
            )
            // The notification screen and the multi-account picker are opened through their own
            // show helpers on the activity instead of through navigateTo, and the picker gets null
            // as its second argument.
            ApplicationEvent.OpenNotificationScreen -> NotificationDialogFragment.show(activity)
            // Reset and Clear both target mainFragment but call different helpers, resetTo and
            // clearBackStack, so swapping them changes which helper runs.
            ApplicationEvent.Reset -> activity.resetTo(destination = R.id.mainFragment)
            ApplicationEvent.Clear -> activity.clearBackStack(destination = R.id.mainFragment)
            ApplicationEvent.OpenMultiAccount -> MultiAccountDialogFragment.show(activity, null)
            is ApplicationEvent.DisplayToast -> {
                // A toast is skipped only when its type is CLIPBOARD and the device runs above API
                // 32 (S_V2). For example, a CLIPBOARD toast on API 33 gives false || false and is
                // dropped, while on API 32 the SDK check is true and it shows. A toast of any
                // other type always shows.
                if (event.toast.type != ToastGenericType.CLIPBOARD || Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    // The toast's message and duration pass straight through from the event,
                    // unlike the snackbar below, whose duration is converted with toInt() and
                    // whose tap does nothing when the action has no interaction.
                    activity.rootView.showToast(message = event.toast.message, duration = event.toast.duration)
                }
            }

            is ApplicationEvent.DisplayAction -> activity.rootView.showSnackBar(
                message = event.action.message,
                action = event.action.action,
                duration = event.action.duration.toInt(),
                clickListener = { event.action.interaction?.onClick() },
            )

            is ApplicationEvent.OpenOpinion -> {
                // The opinion URL is opened in a browser from the activity's root view rather than
                // through navigateTo.
                activity.rootView.openBrowser(url = event.url)
            }

            is ApplicationEvent.OpenUserList -> activity.navigateTo(
                destination = R.id.usersListFragment,
                removeCurrent = false,
                args = bundleOf("type" to event.type),
            )

            is ApplicationEvent.OpenUserDetail -> activity.navigateTo(
                destination = R.id.userDetailFragment,
                removeCurrent = false,
                args = bundleOf("user_id" to event.id),
            )

            is ApplicationEvent.OpenContactList -> activity.navigateTo(
                destination = R.id.contactsListFragment,
                removeCurrent = false,
                args = bundleOf("type" to event.type),
            )

            is ApplicationEvent.OpenContactDetail -> activity.navigateTo(
                destination = R.id.contactsDetailFragment,
                removeCurrent = false,
                args = bundleOf("contact_id" to event.id),
            )

            is ApplicationEvent.OpenLeadList -> activity.navigateTo(
                destination = R.id.leadsListFragment,
                removeCurrent = false,
                args = bundleOf("type" to event.type),
            )

            is ApplicationEvent.OpenLeadDetail -> activity.navigateTo(
                destination = R.id.leadDetailFragment,
                removeCurrent = false,
                args = bundleOf("lead_id" to event.id),
            )

            is ApplicationEvent.OpenRequestList -> activity.navigateTo(
                destination = R.id.requestsListFragment,
                removeCurrent = false,
                args = bundleOf("type" to event.type),
            )

            is ApplicationEvent.OpenRequestDetail -> activity.navigateTo(
                destination = R.id.requestDetailFragment,
                removeCurrent = false,
                args = bundleOf("request_id" to event.id),
            )

            is ApplicationEvent.OpenResidenceList -> activity.navigateTo(
                destination = R.id.residenceListFragment,
                removeCurrent = false,
                args = bundleOf("type" to event.type),
            )

            is ApplicationEvent.OpenResidenceDetail -> activity.navigateTo(
                destination = R.id.residenceDetailFragment,
                removeCurrent = false,
                args = bundleOf("residence_id" to event.id),
            )

            // This is the only navigateTo call with no argument Bundle, so the settings screen
            // receives just its destination id.
            ApplicationEvent.OpenNotificationSetting -> {
                activity.navigateTo(
                    destination = R.id.notificationFragment,
                    removeCurrent = false,
                )
            }

            is ApplicationEvent.LeadAction -> {
                // LeadAction reaches the same leadsListFragment as OpenLeadList but adds a
                // tabScope entry next to type, so the list gets both keys in one Bundle.
                // RequestAction below does the same for requestsListFragment.
                activity.navigateTo(
                    destination = R.id.leadsListFragment,
                    removeCurrent = false,
                    args = bundleOf(
                        "type" to event.type,
                        "tabScope" to event.tabScope,
                    ),
                )
            }

            is ApplicationEvent.RequestAction -> {
                activity.navigateTo(
                    destination = R.id.requestsListFragment,
                    removeCurrent = false,
                    args = bundleOf(
                        "type" to event.type,
                        "tabScope" to event.tabScope,
                    ),
                )
            }

            is ApplicationEvent.OpenProductList -> {
                // Bundle keys such as type here and product_id below are the entry names the
                // destination receives, so renaming one changes what it finds under that name.
                activity.navigateTo(
                    destination = R.id.productListNavFragment,
                    removeCurrent = false,
                    args = bundleOf(
                        "type" to event.type,
                    ),
                )
            }

            is ApplicationEvent.OpenProductDetail -> {
                // removeCurrent is false, so the current screen stays under the product detail.
                activity.navigateTo(
                    destination = R.id.productsDetailFragment,
                    removeCurrent = false,
                    args = bundleOf(
                        "product_id" to event.id,
                    ),
                )
            }
        }
    }
}
