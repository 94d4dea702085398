/*
 * Reacts to each change of a comment field's text, showing the send button only while text is
 * non-empty and passing the text to the holder's listener, if any.
 */
package com.cynelia.app.android.adapter

import android.view.View
import com.cynelia.app.android.databinding.NewsBlocItemEditCommentBinding
import com.cynelia.app.models.home.HomeNewsItem

class HomeAdapterNewsHolderCreateBlocViewClosure12x3x2(private val binding: NewsBlocItemEditCommentBinding,
                              private val holder: HomeAdapter.NewsHolder,
                              private val item: HomeNewsItem) : (String?) -> Unit {

	override fun invoke(text: String?) {
		binding.send.visibility = if (!text.isNullOrEmpty()) View.VISIBLE
		else View.INVISIBLE
		// The item must be the edit-comment subtype, or this cast throws.
		holder.interaction?.editTextChanged(item as HomeNewsItem.HomeNewsEditCommentItem, text.toString())
	}
}
