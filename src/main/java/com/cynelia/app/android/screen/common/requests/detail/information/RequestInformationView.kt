/*
 * Shows a request's detail blocs in a vertical list and turns user actions into
 * RequestInformationInteraction values passed to onInteraction. The host drives it through
 * onStateChanged, which replaces the list contents and rebuilds a bottom sheet of contact
 * channels, and through onEvent for one-off events. Copy clicks, communication-row clicks and
 * bottom-sheet choices all leave through the same onInteraction callback, so the host must assign
 * it before any of them can fire.
 */
package com.cynelia.app.android.screen.common.requests.detail.information

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.RequestDetailsBlocsAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.openBrowser
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.models.general.DialogCommunicationType
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.request.detail.RequestDetailItem
import com.cynelia.app.screen.common.requests.detail.information.RequestInformationEvent
import com.cynelia.app.screen.common.requests.detail.information.RequestInformationInteraction
import com.cynelia.app.screen.common.requests.detail.information.RequestInformationState

class RequestInformationView(
	context: Context
) : ConstraintLayout(context) {

	/**
	 * Must be assigned by the host before any click or sheet callback runs; reading it while
	 * unassigned throws UninitializedPropertyAccessException.
	 */
	lateinit var onInteraction: (RequestInformationInteraction) -> Unit

	/**
	 * Most recently created contact sheet; it is dismissed and replaced on each state change, and
	 * it keeps pointing at the dismissed sheet when the new state has no contact blocs.
	 */
	private var contactCommunicationsFragment: BottomActionsFragment<ContactsCommunication>? = null

	/**
	 * Each handler reads the RequestDetailItem.ItemCommunication stored in the clicked view's tag,
	 * so the cast throws if the adapter tags a view with anything else. The handlers differ only
	 * in the DialogCommunicationType they send. They read onInteraction only at click time, so
	 * building the adapter here does not require it to be assigned yet.
	 */
	private val requestDetailAdapter: RequestDetailsBlocsAdapter = RequestDetailsBlocsAdapter(
		manageBlocItemInteraction(),
		hashMapOf(
			DialogCommunicationType.AGENCY to { view: View ->
				val item = view.tag as RequestDetailItem.ItemCommunication
				onInteraction(
					RequestInformationInteraction.OnCommunication(
						item.id,
						DialogCommunicationType.AGENCY
					)
				)
			},
			DialogCommunicationType.USER to { view: View ->
				val item = view.tag as RequestDetailItem.ItemCommunication
				onInteraction(
					RequestInformationInteraction.OnCommunication(
						item.id,
						DialogCommunicationType.USER
					)
				)
			},
			DialogCommunicationType.CONTACT to { view: View ->
				val item = view.tag as RequestDetailItem.ItemCommunication
				onInteraction(
					RequestInformationInteraction.OnCommunication(
						item.id,
						DialogCommunicationType.CONTACT
					)
				)
			}
		)
	)

	/**
	 * Declared after the adapter, so both already exist when the init block runs and attaches
	 * requestDetailAdapter to binding.list.
	 */
	private val binding = ScreenListBinding.inflate(
		LayoutInflater.from(context),
		this
	)

	init {
		setBackgroundColor(R.color.bg_classic.asColor(context))

		binding.list.let { recyclerView ->
			recyclerView.layoutManager = LinearLayoutManager(context)
			recyclerView.adapter = requestDetailAdapter

			// The divider is added only when the drawable resolves; a null drawable leaves the
			// list with just the end offset decoration.
			ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)?.let { divider ->
				DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).apply {
					setDrawable(divider)
					recyclerView.addItemDecoration(this)
				}
			}
			// The offset is read once at construction, in whole pixels via
			// getDimensionPixelOffset.
			recyclerView.addItemDecoration(
				EndOffsetItemDecoration(
					recyclerView.resources.getDimensionPixelOffset(R.dimen.end_height_list)
				)
			)
		}
	}

	fun onEvent(event: RequestInformationEvent) {
		// Only OpenBrowser is handled here; every other event type is ignored.
		when (event) {
			is RequestInformationEvent.OpenBrowser -> openBrowser(event.url)
			else -> Unit
		}
	}

	fun onStateChanged(state: RequestInformationState) {
		requestDetailAdapter.submitList(state.blocs) {
			// The invalidation is posted from the submitList callback, so it runs on a later pass
			// of the list's message queue and decorations are recomputed against the updated
			// items.
			binding.list.post {
				binding.list.invalidateItemDecorations()
			}
		}

		// This runs for every state, not only when contact data changes, so an open sheet is
		// dismissed and rebuilt on each update.
		manageBottomCommunications(state)
	}

	/**
	 * Only copy clicks are forwarded; closing a reminder and opening a product are no-ops on this
	 * screen.
	 */
	private fun manageBlocItemInteraction() = object : RequestDetailsBlocsAdapter.DetailsBlocListener {
		override fun clickCopy(key: String, value: String) = onInteraction(RequestInformationInteraction.OnCopy(key, value))
		override fun closeReminder(item: RequestDetailItem.ItemButton) = Unit
		override fun openProduct(productId: Int) = Unit
	}

	private fun manageBottomCommunications(state: RequestInformationState) {
		// The previous sheet is dismissed first, so this view shows at most one sheet, and a state
		// without contact blocs returns right after this, leaving none open.
		contactCommunicationsFragment?.dismiss()
		val blocs = state.contactCommunications?.blocs ?: return
		contactCommunicationsFragment = BottomActionsFragment(
			blocActionList = blocs
		)

		// This requires the context to yield a FragmentManager; the non-null assertion throws
		// NullPointerException otherwise.
		val fm = context.getFragmentManager()!!
		contactCommunicationsFragment?.let {
			it.actionsCallbacks = object : BottomActionsFragment.ActionsCallback<ContactsCommunication> {
				override fun onActionsClickLine(value: String, type: ContactsCommunication) {
					// The sheet closes before the chosen channel is forwarded with its value
					// unchanged, and any ContactsCommunication entry not listed below is ignored.
					it.dismiss()
					when (type) {
						ContactsCommunication.PHONE -> onInteraction(RequestInformationInteraction.OnPhone(value))
						ContactsCommunication.SMS -> onInteraction(RequestInformationInteraction.OnSms(value))
						ContactsCommunication.MAIL -> onInteraction(RequestInformationInteraction.OnMail(value))
						ContactsCommunication.WHATSAPP -> onInteraction(RequestInformationInteraction.OnWhatsApp(value))
						ContactsCommunication.WEB -> onInteraction(RequestInformationInteraction.OnWeb(value))
						else -> Unit
					}
				}

				// Reported to the host as OnContactCommunicationDismissed whenever the sheet
				// signals that it has finished.
				override fun onActionsFinished() = onInteraction(RequestInformationInteraction.OnContactCommunicationDismissed)
			}

			// The sheet is added to the fragment manager under this tag.
			it.show(fm, "BottomActionsFragment")
		}
	}
}
