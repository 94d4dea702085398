/*
 * Wraps a Material text field that reformats numeric input as the user types and caps the value
 * when focus leaves. Each constructor inflates the inner edit field and replaces its focus
 * listener with one that attaches the text watcher only while the field is focused. That listener
 * still forwards to any previous focus listener and to the one given to updateParams. Each edit
 * flows from the watcher into textChanged and doFormat, which rewrite the text through the integer
 * or decimal formatter, and the isFormatting flag stops that rewrite from re-entering itself.
 * updateParams must be called to turn formatting on and set limits and callbacks; until then the
 * field is treated as non-numeric and maxValue is Int.MAX_VALUE.
 */
package com.cynelia.app.android.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.cynelia.app.android.Common
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.FormattedTextinputlayoutBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.general.KeyboardType
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import kotlin.math.min

class FormattedTextInputLayout : TextInputLayout {

    companion object {
        private const val DECIMAL_SYMBOL = '.'
    }

    // used for formatting integers
    private val integerFormatter: NumberFormat = DecimalFormat("0")
    // used for formatting decimals
    private val decimalFormatter: NumberFormat

    /**
     * Set only by updateParams; while false, textChanged leaves the text untouched and leaving the
     * field skips the max check.
     */
    private var isFieldDecimalOrNumber = false
    /**
     * Re-entry guard: doFormat calls setText, which fires the watcher again synchronously, and
     * while this is true those nested callbacks do nothing.
     */
    private var isFormatting = false
    /**
     * Checked against the formatted value while typing and against the integer part on focus loss.
     */
    private var maxValue = Int.MAX_VALUE

    private val binding: FormattedTextinputlayoutBinding

    /**
     * Receives the text once per user edit, and the clamped text when checkValueWhenLeavingView
     * lowers the value.
     */
    private var charListener: ((String) -> Unit)? = null
    private var focusListener: ((TextInputEditText, Boolean) -> Unit)? = null

    /**
     * The '#.0' pattern prints at least one fraction digit, so 3.0 formats as "3.0"; the other two
     * constructors repeat this setup unchanged.
     */
    constructor(context: Context) : super(context) {
        val symbols = DecimalFormatSymbols.getInstance()
        symbols.decimalSeparator = DECIMAL_SYMBOL
        decimalFormatter = DecimalFormat("#.0", symbols)
        binding = FormattedTextinputlayoutBinding.inflate(LayoutInflater.from(this.context), this)
        isErrorEnabled = false
        endIconMode = END_ICON_CLEAR_TEXT
        setEndIconTintList(ColorStateList.valueOf(R.color.login_text_focus.asColor(this.context)))

        val edit = binding.edit
        // The listener already on the field is kept and called after the watcher is attached or
        // removed, so it is wrapped rather than replaced.
        val focusChangeListener = edit.onFocusChangeListener
        edit.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (!hasFocus) {
                edit.removeTextChangedListener(textWatcher)
                checkValueWhenLeavingView()
            } else {
                // Paired with the removal on focus loss, so the watcher is attached once per
                // focus.
                edit.addTextChangedListener(textWatcher)
            }
            val textInputEditText = v as TextInputEditText
            focusChangeListener?.onFocusChange(v, hasFocus)
            focusListener?.invoke(textInputEditText, hasFocus)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val symbols = DecimalFormatSymbols.getInstance()
        symbols.decimalSeparator = DECIMAL_SYMBOL // for decimal formatting
        decimalFormatter = DecimalFormat("#.0", symbols)
        binding = FormattedTextinputlayoutBinding.inflate(LayoutInflater.from(this.context), this)
        isErrorEnabled = false
        endIconMode = END_ICON_CLEAR_TEXT
        setEndIconTintList(ColorStateList.valueOf(R.color.login_text_focus.asColor(this.context)))

        val edit = binding.edit
        val focusChangeListener = edit.onFocusChangeListener
        edit.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (!hasFocus) {
                edit.removeTextChangedListener(textWatcher)
                checkValueWhenLeavingView()
            } else {
                edit.addTextChangedListener(textWatcher)
            }
            val textInputEditText = v as TextInputEditText
            focusChangeListener?.onFocusChange(v, hasFocus)
            focusListener?.invoke(textInputEditText, hasFocus)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val symbols = DecimalFormatSymbols.getInstance()
        symbols.decimalSeparator = DECIMAL_SYMBOL // for decimal formatting
        decimalFormatter = DecimalFormat("#.0", symbols)
        binding = FormattedTextinputlayoutBinding.inflate(LayoutInflater.from(this.context), this)
        isErrorEnabled = false
        endIconMode = END_ICON_CLEAR_TEXT
        setEndIconTintList(ColorStateList.valueOf(R.color.login_text_focus.asColor(this.context)))

        val edit = binding.edit
        val focusChangeListener = edit.onFocusChangeListener
        edit.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (!hasFocus) {
                edit.removeTextChangedListener(textWatcher)
                checkValueWhenLeavingView()
            } else {
                edit.addTextChangedListener(textWatcher)
            }
            val textInputEditText = v as TextInputEditText
            focusChangeListener?.onFocusChange(v, hasFocus)
            focusListener?.invoke(textInputEditText, hasFocus)
        }
    }

    /**
     * Exposes the inner edit field so callers can read or set its text directly.
     */
    val textInputEditText: TextInputEditText get() = binding.edit

    fun updateParams(
        startEditParams: EditParams?,
        charListener: (String) -> Unit,
        focusListener: (TextInputEditText, Boolean) -> Unit
    ) {
        // A null argument falls back to EditParams.default.
        val editParams = startEditParams ?: EditParams.default
        // Replaces any existing input filters with just this length limit.
        binding.edit.filters = arrayOf(InputFilter.LengthFilter(editParams.maxLength))
        binding.edit.inputType = Common.Tools.getKeyboardType(editParams.keyboardType)
        isFieldDecimalOrNumber = editParams.keyboardType == KeyboardType.DECIMAL || editParams.keyboardType == KeyboardType.NUMBER
        maxValue = editParams.maxValue
        // -1 keeps the formatters' current limit; DecimalFormat drops high-order digits beyond the
        // limit, so a limit of 3 turns 1234 into "234".
        if (editParams.nbCharsBeforeComma != -1) {
            integerFormatter.maximumIntegerDigits = editParams.nbCharsBeforeComma
            decimalFormatter.maximumIntegerDigits = editParams.nbCharsBeforeComma
        }
        // With a limit of 2, formatting 1.234 gives "1.23".
        if (editParams.nbCharsAfterComma != -1) {
            decimalFormatter.maximumFractionDigits = editParams.nbCharsAfterComma
            decimalFormatter.isParseIntegerOnly = true
        }
        this.charListener = charListener
        this.focusListener = focusListener
    }

    private val textWatcher = object : TextWatcher {
        // Makes afterTextChanged report only after a matching onTextChanged. When doFormat
        // rewrites the text, the nested afterTextChanged runs first, reports the formatted text
        // and clears this flag, so the outer afterTextChanged stays silent and the listener sees
        // one call per edit.
        var isOnTextChanged = false
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            isOnTextChanged = true
            this@FormattedTextInputLayout.textChanged(s ?: "", start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            if (isOnTextChanged) {
                isOnTextChanged = false
                charListener?.invoke(s.toString())
            }
        }
    }

    /**
     * Called from onTextChanged with the edit's start, removed length and inserted length;
     * inserting fewer characters than were removed counts as a delete, which decides caret
     * placement in doFormat.
     */
    private fun textChanged(s: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (isFormatting) return
        // Clears the layout's error on every edit, while doFormat sets its errors on the inner
        // field.
        error = null
        if (s.isNotEmpty()) {
            isFormatting = true // to handle formatting issue
            if (isFieldDecimalOrNumber) {
                doFormat(s.toString(), start, lengthAfter < lengthBefore)
            }
        }
        isFormatting = false
    }

    /**
     * Reformats the input, then places the caret at start after a delete, or else one past start
     * capped at the new length: typing "5" at start 2 of "12" gives "125" with the caret at 3.
     */
    private fun doFormat(input: String, start: Int, deleteAction: Boolean) {
        val editText = binding.edit
        //check if we have dot on the input
        if (input.contains(DECIMAL_SYMBOL)) {
            // if it's ends with dot, just ignore
            if (!input.endsWith(DECIMAL_SYMBOL)) {
                // check if it valid decimal format
                try {
                    val response = decimalFormatter.format(input.toDouble())
                    editText.setText(response)
                    if (deleteAction) {
                        editText.setSelection(start)
                    } else {
                        editText.setSelection(min(response.length, start+1))
                    }
                    // Only flags the value; the text itself is not lowered until focus leaves.
                    if (response.toDouble() > maxValue) {
                        editText.error = "$input > $maxValue"
                    }
                } catch (e: NumberFormatException) {
                    // Keeps the unparsable text, moves the caret to its end and shows the same
                    // over-limit message.
                    editText.setSelection(input.length)
                    editText.error = "$input > $maxValue"
                } catch (e: IndexOutOfBoundsException) {
                    editText.setSelection(start)
                }
            }
        } else {
            // check if it valid number format
            try {
                // toLong rejects a lone "-" or digits beyond the Long range, and response.toInt
                // rejects results beyond the Int range; both end in the NumberFormatException
                // branch.
                val response = integerFormatter.format(input.toLong())
                editText.setText(response)
                if (deleteAction) {
                    editText.setSelection(start)
                } else {
                    editText.setSelection(min(response.length, start+1))
                }
                if (response.toInt() > maxValue) {
                    editText.error = "$input > $maxValue"
                }
            } catch (e: NumberFormatException) {
                editText.setSelection(input.length)
                editText.error = "$input > $maxValue"
            } catch (e: IndexOutOfBoundsException) {
                // After a delete the input is restored unchanged; after an insert its last
                // character is dropped and the caret goes to the new end.
                if (deleteAction) {
                    val response = input.substring(0, input.length)
                    editText.setText(response)
                    editText.setSelection(start)
                } else {
                    val response = input.substring(0, input.length-1)
                    editText.setText(response)
                    editText.setSelection(input.length-1)
                }
            }
        }
    }

    // use case : 105.50
    private fun checkValueWhenLeavingView() {
        // Runs on focus loss after the watcher is removed, so charListener is called here
        // directly. The check uses the truncated integer part: with maxValue 100, "105.50" becomes
        // "100", while "100.5" is kept.
        val editText = binding.edit
        if (editText.text.isNullOrEmpty()) {
            return
        }
        if (isFieldDecimalOrNumber.not()) {
            return
        }
        // Text that does not parse as a number is left as it is.
        val value = editText.text.toString().toDoubleOrNull() ?: return
        if (value.toInt() > maxValue) {
            editText.setText(maxValue.toString())
            charListener?.invoke(editText.text.toString())
        }
    }

}
