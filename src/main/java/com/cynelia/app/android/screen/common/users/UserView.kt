/*
 * Builds a ConstraintLayout screen with a searchable, sectioned user list that has sticky headers,
 * plus a filter dialog and a bottom sheet of contact actions. Every user action becomes a
 * UserInteraction passed to onInteraction. The owner pushes each UserState into onStateChanged and
 * one-off UserEvent values into onEvent. onStateChanged flattens the sections into the users list,
 * which the adapter and the sticky-header callbacks share by position. viewModel and onInteraction
 * are lateinit, so both must be assigned before any listener fires or before a state with
 * showFilters arrives.
 */
package com.cynelia.app.android.screen.common.users

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.UserAdapterSticky
import com.cynelia.app.android.databinding.UserBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.clearEditText
import com.cynelia.app.android.extensions.createBadge
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.manageBadge
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.extensions.onRightDrawableClicked
import com.cynelia.app.android.models.users.UserType
import com.cynelia.app.android.screen.common.bottomSheet.BottomActionsFragment
import com.cynelia.app.android.ui.screen.filter.FilterFragment
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StickHeaderItemDecoration
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.user.UserList
import com.cynelia.app.models.user.UserSection
import com.cynelia.app.screen.common.users.UserEvent
import com.cynelia.app.screen.common.users.UserInteraction
import com.cynelia.app.screen.common.users.UserState

class UserView(context: Context) : ConstraintLayout(context), StickHeaderItemDecoration.StickyHeaderInterface {

    /**
     * Both callbacks cast the clicked view's tag to UserList, so a row whose tag is not a UserList
     * throws ClassCastException.
     */
    private val usersAdapter = UserAdapterSticky({
        onInteraction(UserInteraction.OpenDetails((it.tag as UserList).id))
    }, {
        onInteraction(UserInteraction.OnContactCommunication((it.tag as UserList).id))
    })
    /**
     * Each section becomes a Header followed by its items, and isHeader and bindHeaderData read
     * these indices as item positions.
     */
    private val users = mutableListOf<UserType>()
    /**
     * The badge is created once and reused by manageBadge on every state.
     */
    private val filterBadge = context.createBadge(24.dp, 16.dp)
    private val binding = UserBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This reference is kept so later states can dismiss the dialog or skip opening a second one.
     */
    private var filterDialog: FilterFragment? = null
    /**
     * The sheet is replaced on every state change; see manageBottomCommunications.
     */
    private var contactCommunicationsFragment: BottomActionsFragment<ContactsCommunication>? = null

    lateinit var viewModel: UserViewModel
    lateinit var onInteraction: (UserInteraction) -> Unit

    init {
        fitsSystemWindows = true

        setBackgroundColor(R.color.bg_primary.asColor(context))

        binding.back.setOnClickListener {
            onInteraction(UserInteraction.Back)
        }

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    onInteraction(UserInteraction.OnSearchText(it.toString()))
                }
            }
        })

        // Clearing the text also fires afterTextChanged, so tapping the delete drawable sends
        // OnSearchText with an empty string.
        binding.search.onRightDrawableClicked { it.text.clear() }
        binding.search.clearEditText(null, null, R.drawable.ic_edit_delete)

        binding.filter.setOnClickListener {
            onInteraction(UserInteraction.OpenFilter)
        }
        binding.ptr.setOnRefreshListener {
            onInteraction(UserInteraction.Refresh)
            // The pull indicator is turned off at once, and loading is then shown through
            // state.inProgress on the progress view instead.
            binding.ptr.isRefreshing = false
        }

        // List with contact
        with (binding.list) {
            layoutManager = LinearLayoutManager(context)
            adapter = usersAdapter
            addItemDecoration(StickHeaderItemDecoration(this@UserView))
            addItemDecoration(EndOffsetItemDecoration(resources.getDimensionPixelOffset(R.dimen.end_height_list)))
        }
    }

    fun onEvent(event: UserEvent) {
        when (event) {
            UserEvent.GoBack -> {
                // findFragment throws IllegalStateException if this view is not attached within a
                // Fragment.
                with (findFragment<Fragment>()) {
                    if (this is DialogFragment) {
                        dismiss()
                    } else  {
                        findNavController().navigateUp()
                    }
                }
            }
            is UserEvent.GotoDetails -> {
                navigateSlideTo(R.id.userDetailFragment, args = bundleOf("user_id" to event.id))
            }
        }
    }

    /**
     * Applies the whole state on every call, so each change rebuilds the list and re-evaluates
     * both popups.
     */
    fun onStateChanged(state: UserState) {
        // Upper toolbar
        binding.title.text = state.screenLabel
        binding.counter.text = state.counter
        binding.search.hint = state.searchPlaceHolder

        // loading
        binding.progress.visibility = if (state.inProgress) VISIBLE else INVISIBLE

        // Empty
        if (!state.inProgress && state.users.isEmpty()) {
            // This runs only when not loading and the section list is empty; sections that exist
            // but have empty lists still hide the label.
            binding.empty.visibility = VISIBLE
            binding.empty.text = state.empty
        } else {
            binding.empty.visibility = INVISIBLE
        }

        // Filter
        binding.filter.manageBadge(state.nbFilters, filterBadge)

        // Users
        setData(state.users)

        // Filters list
        manageFilterList(state)

        // Contact Communications bottom list
        manageBottomCommunications(state)
    }

    /**
     * Rebuilds from scratch: sections A with two users and B with one give [Header A, Item, Item,
     * Header B, Item], so isHeader(3) is true.
     */
    private fun setData(new: List<UserSection>) {
        users.clear()
        new.forEach {
            users.add(UserType.Header(it.label))
            users.addAll(it.list.map { item -> UserType.Item(item) })
        }
        usersAdapter.setData(users)
    }

    /**
     * A null showFilters dismisses any open dialog but keeps the reference. A non-null value opens
     * a dialog only when none is visible, so repeated states don't stack dialogs. Closing the
     * dialog is reported as FilterDismissed.
     */
    private fun manageFilterList(state: UserState) {
        // Filter list
        if (state.showFilters == null) {
            filterDialog?.dismiss()
        } else if (filterDialog == null || !filterDialog!!.isVisible) {
            filterDialog = FilterFragment.show(context, viewModel.createFilterController(), object : FilterFragment.DismissListener {
                override fun dismissed() {
                    onInteraction(UserInteraction.FilterDismissed)
                }
            })
        }
    }

    private fun manageBottomCommunications(state: UserState) {
        // Any shown sheet is dismissed first, so a sheet survives only as a fresh instance created
        // while contactCommunications stays non-null, and each new state recreates it.
        contactCommunicationsFragment?.dismiss()
        val list = state.contactCommunications ?: return
        contactCommunicationsFragment = BottomActionsFragment(
            blocActionList = listOf(list)
        )

        // The !! throws if the context yields no fragment manager.
        with (context.getFragmentManager()!!) {
            contactCommunicationsFragment?.apply {
                setActionsCallbacks(object : BottomActionsFragment.ActionsCallback<ContactsCommunication> {
                    override fun onActionsClickLine(value: String, type: ContactsCommunication) {
                        // The sheet closes before the chosen value is forwarded. Values outside
                        // the five handled kinds are ignored.
                        dismiss()
                        when(type) {
                            ContactsCommunication.PHONE -> {
                                onInteraction(UserInteraction.OnContactPhone(value))
                            }
                            ContactsCommunication.SMS -> {
                                onInteraction(UserInteraction.OnContactSms(value))
                            }
                            ContactsCommunication.MAIL -> {
                                onInteraction(UserInteraction.OnContactMail(value))
                            }
                            ContactsCommunication.WHATSAPP -> {
                                onInteraction(UserInteraction.OnContactWhatsApp(value))
                            }
                            ContactsCommunication.COPY -> {
                                onInteraction(UserInteraction.OnContactCopy(value))
                            }
                            else -> Unit
                        }
                    }

                    // This reports the closed sheet as OnContactCommunicationDismissed.
                    override fun onActionsFinished() {
                        onInteraction(UserInteraction.OnContactCommunicationDismissed)
                    }
                })
                show(this@with, "BottomActionsFragment")
            }
        }
    }

    /**
     * Every header uses the same layout whatever its position.
     */
    override fun getHeaderLayout(headerPosition: Int) = R.layout.item_contact_header
    override fun isHeader(itemPosition: Int): Boolean {
        return users[itemPosition] is UserType.Header
    }
    /**
     * The header root must be a TextView, and users at headerPosition must be a Header, or the
     * casts throw.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        val priceHeader = header as TextView
        priceHeader.text = (users[headerPosition] as UserType.Header).label
    }
}
