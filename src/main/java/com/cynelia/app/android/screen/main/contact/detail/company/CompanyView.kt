/*
 * Shows a contact's company details as a scrolling list of blocks. The host passes each new
 * ContactCompanyState to onStateChanged, which gives the adapter a one-element list holding the
 * company block, and the RecyclerView inside the inflated layout draws it.
 */
package com.cynelia.app.android.screen.main.contact.detail.company

import android.content.Context
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ContactBlocsAdapter
import com.cynelia.app.android.databinding.ContactDetailCompanyBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getNavBarHeight
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.screen.main.contact.detail.company.ContactCompanyState
import kotlin.collections.listOf

class CompanyView(context: Context) : NestedScrollView(context) {

    /**
     * This is declared before binding and the init block, so it already exists when init attaches
     * it to the list.
     */
    private val contactCompanyAdapter = ContactBlocsAdapter(
        clickRemoveContactLinked = {},
        clickContactLinked = {},
        clickAddContactLinked = {},
        clickCopy = {},
        clickNavigation = {},
        clickPhone = {},
        clickBrowser = {},
        clickMail = {},
        clickLine = {},
    )

    /**
     * The two-argument inflate uses this view as the parent, so the layout's views sit directly
     * under this scroll view.
     */
    private val binding = ContactDetailCompanyBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.companyList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = contactCompanyAdapter
            // The navigation bar height is passed to the decoration as the offset for the end of
            // the list.
            addItemDecoration(EndOffsetItemDecoration(context.getNavBarHeight()))
        }
        setBackgroundColor(R.color.bg_classic.asColor(context))
    }

    fun onStateChanged(state: ContactCompanyState) {
        // Each state becomes a single-item list, so the list never shows more than one block.
        // submitList compares it with the previous list.
        contactCompanyAdapter.submitList(listOf(state.companyBloc))
    }

}
