/*
 * Material input layout that inflates its own edit field and adds a clear-text end icon with a
 * fixed tint and font. It forwards edits and focus changes to callbacks given through initialize.
 * The text watcher is attached only while the inner field has focus and is removed when focus is
 * lost, so edits made while unfocused never reach the char callback. When a multi-line field gains
 * focus, the cursor is moved to the end of the text. The three constructors repeat the same setup,
 * so a change to one must be copied into the others.
 */
package com.cynelia.app.android.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.res.ResourcesCompat

import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.FormattedTextinputlayoutBinding
import com.cynelia.app.android.extensions.asColor
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class EditTextInputLayout : TextInputLayout {

    /**
     * Assigned in each constructor before the focus listener is installed.
     */
    private val binding: FormattedTextinputlayoutBinding
    /**
     * Both callbacks stay null until initialize is called, and events before that are dropped.
     */
    private var charListener: ((String) -> Unit)? = null
    private var focusListener: ((TextInputEditText, Boolean) -> Unit)? = null

    /**
     * Reads binding on every access; it is usable once a constructor has run.
     */
    val textInputEditText: TextInputEditText get() = binding.edit

    private val textWatcher = object : TextWatcher {
        // Set in onTextChanged and cleared in afterTextChanged, so each change produces one
        // char-callback call.
        var isOnTextChanged = false

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            isOnTextChanged = true
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
            if (isOnTextChanged) {
                isOnTextChanged = false
                // Passes the whole current text, not just the changed characters.
                charListener?.invoke(p0.toString())
            }
        }
    }

    constructor(context: Context) : super(context) {
        binding = FormattedTextinputlayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
        )
        // Turns off error display. END_ICON_CLEAR_TEXT adds an end button that empties the field.
        isErrorEnabled = false
        endIconMode = END_ICON_CLEAR_TEXT
        // ColorStateList.valueOf builds a single-colour list, so the clear icon keeps the same
        // tint in every state.
        setEndIconTintList(ColorStateList.valueOf(R.color.login_text_focus.asColor(context)))
        setTypeface(ResourcesCompat.getFont(context, R.font.omnes_regular))

        binding.edit.setOnFocusChangeListener { view, b ->
            if (!b) {
                // Removing the watcher here also means a setText on an unfocused field is not
                // reported.
                binding.edit.removeTextChangedListener(textWatcher)
            } else {
                binding.edit.addTextChangedListener(textWatcher)
            }
            val textInputLayout = view as TextInputEditText
            // The focus callback runs after the watcher has been swapped, and receives the edit
            // view and the new focus state.
            focusListener?.invoke(textInputLayout, b)
            if (b) {
                // Bitwise test: true whenever the multi-line flag bit is set in inputType,
                // whatever other flags are present.
                if (binding.edit.inputType and
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE == InputType.TYPE_TEXT_FLAG_MULTI_LINE
                ) {
                    // Move cursor to the end of text
                    view.post {
                        // Posted, so it runs on a later pass of the UI thread rather than inside
                        // this callback. The end index is the text length, for example 5 for
                        // "hello".
                        binding.edit.setSelection(binding.edit.text.toString().length)
                    }
                }
            }
        }
    }

    /**
     * Same setup as the one-argument constructor, with XML attributes passed to the superclass.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = FormattedTextinputlayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
        )
        isErrorEnabled = false
        endIconMode = END_ICON_CLEAR_TEXT
        setEndIconTintList(ColorStateList.valueOf(R.color.login_text_focus.asColor(context)))
        setTypeface(ResourcesCompat.getFont(context, R.font.omnes_regular))

        binding.edit.setOnFocusChangeListener { view, b ->
            if (!b) {
                binding.edit.removeTextChangedListener(textWatcher)
            } else {
                binding.edit.addTextChangedListener(textWatcher)
            }
            val textInputLayout = view as TextInputEditText
            focusListener?.invoke(textInputLayout, b)
            if (b) {
                if (binding.edit.inputType and
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE == InputType.TYPE_TEXT_FLAG_MULTI_LINE
                ) {
                    // Move cursor to the end of text
                    view.post {
                        binding.edit.setSelection(binding.edit.text.toString().length)
                    }
                }
            }
        }
    }

    /**
     * Same setup again, with the default style attribute passed to the superclass as well.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    ) {
        binding = FormattedTextinputlayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
        )
        isErrorEnabled = false
        endIconMode = END_ICON_CLEAR_TEXT
        setEndIconTintList(ColorStateList.valueOf(R.color.login_text_focus.asColor(context)))
        setTypeface(ResourcesCompat.getFont(context, R.font.omnes_regular))

        binding.edit.setOnFocusChangeListener { view, b ->
            if (!b) {
                binding.edit.removeTextChangedListener(textWatcher)
            } else {
                binding.edit.addTextChangedListener(textWatcher)
            }
            val textInputLayout = view as TextInputEditText
            focusListener?.invoke(textInputLayout, b)
            if (b) {
                if (binding.edit.inputType and
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE == InputType.TYPE_TEXT_FLAG_MULTI_LINE
                ) {
                    // Move cursor to the end of text
                    view.post {
                        binding.edit.setSelection(binding.edit.text.toString().length)
                    }
                }
            }
        }
    }

    /**
     * Call this after construction. It replaces both callbacks, and the char callback then
     * receives the next edit made while the field is focused.
     */
    fun initialize(
        charListener: (String) -> Unit,
        focusListener: (TextInputEditText, Boolean) -> Unit,
    ) {
        this.charListener = charListener
        this.focusListener = focusListener
    }
}
