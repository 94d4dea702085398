/*
 * Draws the calendars screen and turns taps into CalendarsInteraction values sent through
 * onInteraction, which must be assigned before any listener fires. The host drives it through two
 * calls: onStateChanged redraws the title, month, empty text, progress and event list from each
 * CalendarsState, while onEvent carries out one-off navigation or scrolling. Each state also
 * rebuilds the contact-communication bottom sheet. The list uses a HomeAdapter whose listener
 * forwards only the event-related callbacks.
 */
package com.cynelia.app.android.screen.main.home.calendar

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.HomeAdapter
import com.cynelia.app.android.databinding.ScreenEventCalendarBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.fragmentManager
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.home.HomeEventItem
import com.cynelia.app.models.home.HomeItem
import com.cynelia.app.models.home.HomeNewsItem
import com.cynelia.app.models.home.HomeSeeAllType
import com.cynelia.app.models.home.HomeShortcutItem
import com.cynelia.app.screen.main.home.calendar.CalendarsEvent
import com.cynelia.app.screen.main.home.calendar.CalendarsInteraction
import com.cynelia.app.screen.main.home.calendar.CalendarsState
import com.google.android.material.textfield.TextInputEditText

/**
 * The only constructor takes a Context, with no AttributeSet variant, so this view is built in
 * code and cannot be inflated from XML.
 */
class CalendarsView @JvmOverloads constructor(
    context: Context): ConstraintLayout(context) {

    /************************** INTERACTION ***************************************/

    lateinit var onInteraction: (CalendarsInteraction) -> Unit

    /**
     * The two communication listeners cast the clicked view's tag, so contact rows must be tagged
     * with an EventContactItem and user rows with an EventUserItem, or the cast throws; the user
     * variant also passes true.
     */
    private val eventAdapter = HomeAdapter(
        interaction = manageBlocItemInteraction(),
        onContactCommunicationClickListener = {
            onInteraction(CalendarsInteraction.OnContactCommunication((it.tag as HomeEventItem.EventContactItem).id))
        },
        onUserCommunicationClickListener = {
            onInteraction(CalendarsInteraction.OnContactCommunication((it.tag as HomeEventItem.EventUserItem).id, true))
        }
    )

    /************************** PUBLIC ***************************************/

    var items: List<HomeItem> = emptyList()
    /**
     * Passing this as the parent attaches the layout's views directly under this ConstraintLayout;
     * the property is declared before init because initializers and init blocks run in declaration
     * order.
     */
    private val binding = ScreenEventCalendarBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(R.color.bg_classic.asColor(context))
        fitsSystemWindows = true

        binding.back.setOnClickListener { onInteraction(CalendarsInteraction.Back) }
        // The refresh is requested and the pull spinner is hidden at once, so loading is then
        // shown only by the separate progress view.
        binding.ptr.setOnRefreshListener {
            onInteraction(CalendarsInteraction.Refresh)
            binding.ptr.isRefreshing = false
        }

        binding.add.setOnClickListener { onInteraction(CalendarsInteraction.AddEvent) }
        binding.arrowLeft.setOnClickListener { onInteraction(CalendarsInteraction.MonthBefore) }
        binding.arrowRight.setOnClickListener { onInteraction(CalendarsInteraction.MonthAfter) }

        // list
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = eventAdapter
            val divider = ResourcesCompat.getDrawable(context.resources, R.drawable.list_divider_vertical, null)
            // The divider decoration is added only when the drawable resolves, but
            // StartOffsetItemDecoration below is given the same value even when it is null.
            divider?.let {
                addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(it)
                })
            }
            addItemDecoration(StartOffsetItemDecoration(divider))
            addItemDecoration(EndOffsetItemDecoration(resources.getDimensionPixelOffset(R.dimen.end_height_list)))
        }
    }

    fun onEvent(event: CalendarsEvent) {
        // AddEvent and EditionEvent open the same destination and differ only in the calendar_id
        // argument, while contacts use navigateTo and keep the current screen, and products and
        // users use the slide transition.
        when (event) {
            is CalendarsEvent.OnBack -> findNavController().navigateUp()
            is CalendarsEvent.AddEvent -> findNavController().navigate(R.id.eventCalendarEditionFragment)
            is CalendarsEvent.EditionEvent -> findNavController().navigate(R.id.eventCalendarEditionFragment, bundleOf("calendar_id" to event.id))
            is CalendarsEvent.OpenContact -> navigateTo(R.id.contactsDetailFragment, removeCurrent = false, args = bundleOf("contact_id" to event.id))
            is CalendarsEvent.OpenProduct -> navigateSlideTo(R.id.productsDetailFragment, args = bundleOf("product_id" to event.id))
            is CalendarsEvent.OpenUser -> navigateSlideTo(R.id.userDetailFragment, args = bundleOf("user_id" to event.id))
            is CalendarsEvent.ScrollToItem -> with(binding.list.layoutManager as LinearLayoutManager) {
                // The position is looked up in the list from the last onStateChanged call, so an
                // item missing from it gives -1.
                val position = items.indexOf(event.item)
                // post delays the scroll to a later pass of the main loop instead of running it
                // while the event is being handled; the offset is 16.dp from the top.
                this@CalendarsView.post {
                    scrollToPositionWithOffset(position, 16.dp)
                }
            }
        }
    }

    /**
     * Every field is rewritten on each call, so a state has to carry the full screen content and
     * not only the fields that changed.
     */
    fun onStateChanged(state: CalendarsState) {
        items = state.items
        binding.title.text = state.title
        binding.month.text = state.month
        binding.empty.text = state.empty

        // The empty text shows only when the screen is not loading and has no items; for example
        // loading=false with an empty list gives VISIBLE, and loading=true always gives INVISIBLE,
        // which keeps its layout space.
        binding.empty.visibility = when {
            state.loading -> INVISIBLE
            state.items.isNotEmpty() -> INVISIBLE
            else -> VISIBLE
        }

        binding.progress.visibility = when{
            state.loading -> VISIBLE
            else -> INVISIBLE
        }

        eventAdapter.submitList(state.items)

        // Runs on every state, so a state that still holds contactCommunications shows the sheet
        // again after the previous one is dismissed.
        manageBottomContactCommunications(state)
    }

    /*************************** EVENT ****************************************/

    private fun manageBlocItemInteraction(): HomeAdapter.HomeListener {
        return object : HomeAdapter.HomeListener {

            /**
             * The tab, shortcut, see-all, news and comment callbacks do nothing here; only the
             * event callbacks below reach onInteraction.
             */
            override fun tabClicked(position: Int) {}
            override fun shortcutClicked(item: HomeShortcutItem) {}
            override fun seeAllClicked(type: HomeSeeAllType) {}
            override fun deleteComment(item: HomeNewsItem.HomeNewsCommentItem) {}
            override fun postComment(item: HomeNewsItem.HomeNewsEditCommentItem, comment: String) {}
            override fun editTextChanged(item: HomeNewsItem.HomeNewsEditCommentItem, text: String) {}
            override fun newsClicked(item: HomeNewsItem) {}
            override fun expandClicked(item: HomeNewsItem.HomeNewsExpandItem) {}
            override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {}

            override fun expandClicked(item: HomeEventItem.EventExpandItem) = onInteraction(CalendarsInteraction.ToggleExpandEvent(item))

            override fun eventEdition(eventId: Int) = onInteraction(CalendarsInteraction.EditionEvent(eventId))
            override fun eventContact(id: Int) = onInteraction(CalendarsInteraction.OpenContact(id))
            override fun eventUser(id: Int) = onInteraction(CalendarsInteraction.OpenUser(id))
            override fun eventProduct(id: Int) = onInteraction(CalendarsInteraction.OpenProduct(id))
        }
    }

    /*************************** VARIABLE TEMPLATE ****************************************/

    private var contactCommunicationsFragment: BottomActionsFragment<ContactsCommunication>? = null

    private fun manageBottomContactCommunications(state: CalendarsState) {
        // Any sheet from an earlier state is dismissed first, so at most one sheet from this view
        // is open when a new one is shown.
        contactCommunicationsFragment?.dismiss()
        state.contactCommunications?.let {
            contactCommunicationsFragment = BottomActionsFragment(blocActionList = it.blocs)
            // The !! throws if the context gives no fragment manager, so this view must live in a
            // fragment-hosting context whenever a state carries contactCommunications.
            val fragment = context.fragmentManager!!
            contactCommunicationsFragment?.run {
                setActionsCallbacks(object : BottomActionsFragment.ActionsCallback<ContactsCommunication> {
                    override fun onActionsClickLine(value: String, type: ContactsCommunication) {
                        // The sheet is closed before the chosen value is dispatched, and any type
                        // other than phone, SMS, mail or WhatsApp only closes it.
                        this@run.dismiss()
                        when (type) {
                            ContactsCommunication.PHONE -> onInteraction(CalendarsInteraction.OnCall(value))
                            ContactsCommunication.SMS -> onInteraction(CalendarsInteraction.OnSms(value))
                            ContactsCommunication.MAIL -> onInteraction(CalendarsInteraction.OnMail(value))
                            ContactsCommunication.WHATSAPP -> onInteraction(CalendarsInteraction.OnWhatsApp(value))
                            else -> {}
                        }
                    }

                    override fun onActionsFinished() {
                        onInteraction(CalendarsInteraction.OnContactCommunicationDismissed)
                    }
                })
                // The sheet is shown under the tag "BottomActionsFragment".
                show(fragment, "BottomActionsFragment")
            }
        }
    }
}
