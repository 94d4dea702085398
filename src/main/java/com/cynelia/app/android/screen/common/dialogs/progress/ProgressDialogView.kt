/*
 * Draws the progress overlay by inflating its bound layout into a constraint layout. The layout
 * respects system window insets and is filled with the overlay colour.
 */
package com.cynelia.app.android.screen.common.dialogs.progress

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ProgressDialogBinding
import com.cynelia.app.android.extensions.asColor

class ProgressDialogView(
    context: Context,
) : ConstraintLayout(context) {
    private val binding = ProgressDialogBinding.inflate(LayoutInflater.from(context), this)

    init {
        fitsSystemWindows = true

        setBackgroundColor(R.color.overlay_bg.asColor(context))
    }
}
