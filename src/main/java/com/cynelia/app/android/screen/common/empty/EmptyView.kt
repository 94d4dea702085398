/*
 * Placeholder view that inflates the ScreenPlusBinding layout into itself and overwrites its text
 * with a fixed message.
 */
package com.cynelia.app.android.screen.common.empty

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ScreenPlusBinding
import com.cynelia.app.android.extensions.asColor

class EmptyView(context: Context) : ConstraintLayout(context) {
    /**
     * The inflated views are added directly under this ConstraintLayout.
     */
    private val binding = ScreenPlusBinding.inflate(LayoutInflater.from(context), this)
    init {
        binding.contactsText.setText("To Be Done")
        // Lets the system bars pad the content.
        fitsSystemWindows = true
        setBackgroundColor(asColor(R.color.bg_classic, context))
    }
}
