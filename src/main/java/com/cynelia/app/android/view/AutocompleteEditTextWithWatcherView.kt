/*
 * Autocomplete field that reports text edits to one optional callback and lets code set its text
 * without firing that callback. A single watcher is registered by every constructor.
 * updateWithoutListener detaches the watcher around setText and reattaches it afterwards, so
 * programmatic updates stay silent. Because replaceText is overridden with an empty body, picking
 * a suggestion leaves the typed text as it is.
 */
package com.cynelia.app.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class AutocompleteEditTextWithWatcherView : AppCompatAutoCompleteTextView {

    /**
     * Holds one callback; setListener replaces any earlier one. It is null until set, so edits
     * made before then are dropped.
     */
    private var listener: ((String?) -> Unit)? = null

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Fires after each change with the full text, or with null when the Editable is null.
        override fun afterTextChanged(s: Editable?) {
            listener?.invoke(s?.toString())
        }
    }

    constructor(context: Context) : super(context) {
        this.addTextChangedListener(textWatcher)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.addTextChangedListener(textWatcher)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        this.addTextChangedListener(textWatcher)
    }

    fun setListener(f: (String?) -> Unit) {
        listener = f
    }

    /**
     * Does nothing when the text is unchanged, so the cursor is not moved either.
     */
    fun updateWithoutListener(newText: String) {
        val currentText = this.text?.toString() ?: ""
        if (newText != currentText) {
            // The watcher must come off before setText and go back on afterwards; otherwise this
            // programmatic change would reach the listener.
            this.removeTextChangedListener(textWatcher)
            val cursorPos = selectionStart
            // Clamps the cursor to the new length. With the cursor at 8 and new text "abc" it
            // lands at 3; with the cursor at 2 it stays at 2.
            val newPos = if (newText.length < cursorPos) newText.length else cursorPos
            setText(newText)
            setSelection(newPos)
            this.addTextChangedListener(textWatcher)
        }
    }

    override fun replaceText(text: CharSequence?) {
        // Keep text in the field
    }
}
