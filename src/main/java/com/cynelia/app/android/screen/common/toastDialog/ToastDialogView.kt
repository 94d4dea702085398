/*
 * Root view of the toast dialog, with the toast layout inflated directly into this
 * ConstraintLayout and only the message text exposed.
 */
package com.cynelia.app.android.screen.common.toastDialog

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ToastCustomBinding
import com.cynelia.app.android.extensions.asColor

class ToastDialogView(context: Context) : ConstraintLayout(context) {
    private val binding = ToastCustomBinding.inflate(LayoutInflater.from(context), this)

    fun setText(text: String) {
        binding.toastMsg.text = text
    }

    init {
        // Fits system windows and clears its own background, so only the inflated layout's content
        // shows.
        fitsSystemWindows = true
        setBackgroundColor(R.color.transparent.asColor(context))
    }
}
