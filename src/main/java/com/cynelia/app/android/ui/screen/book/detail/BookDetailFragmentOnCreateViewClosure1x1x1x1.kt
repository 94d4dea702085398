/*
 * Looks up the form through the fragment on every call instead of caching it, so each interaction
 * reaches whatever form bookInformationController holds at that moment.
 */
package com.cynelia.app.android.ui.screen.book.detail

import com.cynelia.app.screen.common.form.FormInteraction

/**
 * Sends the Information tab's form interactions to its form.
 */
internal class BookDetailFragmentOnCreateViewClosure1x1x1x1(private val fragment: BookDetailFragment) : (FormInteraction) -> Unit {
    override fun invoke(interaction: FormInteraction) {
        fragment.viewModel.controller.bookInformationController.form.onInteraction(interaction)
    }
}
