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
 * Translates each ApplicationEvent from the view model into a navigation call, dialog, toast,
 * snackbar or browser launch on the given activity.
 */
internal class EventCollector(private val activity: MainActivity) : FlowCollector<ApplicationEvent> {

    /**
     * The when is used as a statement, so an event type with no branch compiles and is silently
     * ignored.
     */
    override suspend fun emit(event: ApplicationEvent) {
        // Every event is printed to standard output, including any ids or urls it carries.
        println("lifecycle Android event: $event")
        when (event) {
            is ApplicationEvent.OpenLogin -> activity.navigateTo(
                id = R.id.loginFragment,
                bundle = bundleOf("type" to event.type),
            )
            // Dialog events call a companion show helper instead of navigating, so they leave the
            // navigation back stack unchanged.
            ApplicationEvent.OpenNotificationScreen -> NotificationDialogFragment.show(activity)
            // Reset and Clear both target mainFragment but use different helpers, so which one is
            // emitted decides how the back stack is rebuilt.
            ApplicationEvent.Reset -> activity.resetTo(id = R.id.mainFragment)
            ApplicationEvent.Clear -> activity.clearBackStack(id = R.id.mainFragment)
            // The second argument is passed as null here.
            ApplicationEvent.OpenMultiAccount -> MultiAccountDialogFragment.show(activity, null)
            is ApplicationEvent.DisplayToast -> {
                // Clipboard toasts are shown only up to API level S_V2; on newer releases the
                // system shows its own copy confirmation, so a second toast would duplicate it.
                if (event.toast.type != ToastGenericType.CLIPBOARD || Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    activity.rootView.showToast(message = event.toast.message, duration = event.toast.duration)
                }
            }

            is ApplicationEvent.DisplayAction -> activity.rootView.showSnackBar(
                message = event.action.message,
                labelAction = event.action.action,
                duration = event.action.duration.toInt(),
                onAction = { event.action.interaction?.onClick() },
            )

            is ApplicationEvent.OpenOpinion -> {
                // Opinion urls open outside the app through the root view rather than through an
                // in-app destination.
                activity.rootView.openBrowser(url = event.url)
            }

            is ApplicationEvent.OpenUserList -> activity.navigateTo(
                id = R.id.usersListFragment,
                singleTop = false,
                bundle = bundleOf("type" to event.type),
            )

            is ApplicationEvent.OpenUserDetail -> activity.navigateTo(
                id = R.id.userDetailFragment,
                singleTop = false,
                bundle = bundleOf("user_id" to event.id),
            )

            is ApplicationEvent.OpenContactList -> activity.navigateTo(
                id = R.id.contactsListFragment,
                singleTop = false,
                bundle = bundleOf("type" to event.type),
            )

            is ApplicationEvent.OpenContactDetail -> activity.navigateTo(
                id = R.id.contactsDetailFragment,
                singleTop = false,
                bundle = bundleOf("contact_id" to event.id),
            )

            is ApplicationEvent.OpenLeadList -> activity.navigateTo(
                id = R.id.leadsListFragment,
                singleTop = false,
                bundle = bundleOf("type" to event.type),
            )

            is ApplicationEvent.OpenLeadDetail -> activity.navigateTo(
                id = R.id.leadDetailFragment,
                singleTop = false,
                bundle = bundleOf("lead_id" to event.id),
            )

            is ApplicationEvent.OpenRequestList -> activity.navigateTo(
                id = R.id.requestsListFragment,
                singleTop = false,
                bundle = bundleOf("type" to event.type),
            )

            is ApplicationEvent.OpenRequestDetail -> activity.navigateTo(
                id = R.id.requestDetailFragment,
                singleTop = false,
                bundle = bundleOf("request_id" to event.id),
            )

            is ApplicationEvent.OpenResidenceList -> activity.navigateTo(
                id = R.id.residenceListFragment,
                singleTop = false,
                bundle = bundleOf("type" to event.type),
            )

            is ApplicationEvent.OpenResidenceDetail -> activity.navigateTo(
                id = R.id.residenceDetailFragment,
                singleTop = false,
                bundle = bundleOf("residence_id" to event.id),
            )

            // No bundle is passed, so the notification settings screen gets no arguments.
            ApplicationEvent.OpenNotificationSetting -> {
                activity.navigateTo(
                    id = R.id.notificationFragment,
                    singleTop = false,
                )
            }

            is ApplicationEvent.LeadAction -> {
                // Goes to the same leads list as OpenLeadList, but the bundle also carries
                // tabScope for the list to read.
                activity.navigateTo(
                    id = R.id.leadsListFragment,
                    singleTop = false,
                    bundle = bundleOf(
                        "type" to event.type,
                        "tabScope" to event.tabScope,
                    ),
                )
            }

            is ApplicationEvent.RequestAction -> {
                // Goes to the same requests list as OpenRequestList, but the bundle also carries
                // tabScope for the list to read.
                activity.navigateTo(
                    id = R.id.requestsListFragment,
                    singleTop = false,
                    bundle = bundleOf(
                        "type" to event.type,
                        "tabScope" to event.tabScope,
                    ),
                )
            }

            is ApplicationEvent.OpenProductList -> {
                // Bundle keys such as "type" and "product_id" must match what the destination
                // fragments read, since bundleOf does not check them.
                activity.navigateTo(
                    id = R.id.productListNavFragment,
                    singleTop = false,
                    bundle = bundleOf(
                        "type" to event.type,
                    ),
                )
            }

            is ApplicationEvent.OpenProductDetail -> {
                // singleTop is false, so opening a second product detail stacks a new copy on top
                // of the current one.
                activity.navigateTo(
                    id = R.id.productsDetailFragment,
                    singleTop = false,
                    bundle = bundleOf(
                        "product_id" to event.id,
                    ),
                )
            }
        }
    }
}
