/*
 * Extends a Material edit field so that each completed text change is passed as a string to one
 * optional listener. Each constructor attaches the watcher, and updateWithoutListener lets code
 * replace the text without that listener firing.
 */
package com.cynelia.app.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class TextInputEditTextWithWatcherView : TextInputEditText {

    private var listener: ((String?) -> Unit)? = null

    constructor(context: Context) : super(context) {
        addTextChangedListener(textWatcher)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTextChangedListener(textWatcher)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addTextChangedListener(textWatcher)
    }

    fun setListener(f: (String?) -> Unit){
        listener = f
    }

    private val textWatcher = object: TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            listener?.invoke(s?.toString())
        }
    }

    fun updateWithoutListener(newText: String) {
        // Does nothing when the text is unchanged; a null current text counts as empty.
        if (newText != text?.toString() ?: "") {
            // Detached for the duration of setText so the listener does not see this change, then
            // reattached.
            removeTextChangedListener(textWatcher)
            val selectionStart = selectionStart
            // The caret is kept but clamped to the new length, so a caret at 8 with a 5-character
            // new text moves to 5.
            val newSelection = if (newText.length < selectionStart) newText.length else selectionStart
            requestFocus()
            setText(newText)
            setSelection(newSelection)
            addTextChangedListener(textWatcher)
        }
    }
}
