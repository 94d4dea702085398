/*
 * Replaces a TextView's text with a copy whose spans are all stripped and, optionally, one line
 * colored with a ForegroundColorSpan. highlightAtIndex finds the character range of the chosen
 * line from line lengths. A null index hands off to clearHighlight, which only rewrites text that
 * already carries spans.
 */
package com.cynelia.app.android.view.fastScrollRecyclerView

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt

object TextColorUtil {
    /**
     * Sets the text of the given [TextView] and colors a single line
     * starting at [highlightedIndex] with [color].
     *
     * If [highlightedIndex] is null, any highlighting will be removed from the entire string.
     */
    fun highlightAtIndex(textView: TextView, highlightedIndex: Int?, @ColorInt color: Int) {
        fun highlight(initialText: CharSequence, lineIndex: Int, @ColorInt colorAtIndex: Int): Spannable {
            val spannable = SpannableString.valueOf(initialText)
            // Every existing span is removed first, so only one line is colored at a time.
            spannable.getSpans(0, spannable.length, Any::class.java).forEach {
                spannable.removeSpan(it)
            }

            // Sums the lengths of the lines before the target, plus one per newline; for "ab\ncd"
            // and index 1 this gives 2+1 = 3, so the span covers 3..5 ("cd").
            val textBeforeLine = initialText.lineSequence().take(lineIndex + 1).toList().dropLast(1).sumBy { it.length + 1 }
            // An index past the last line makes take return every line, so the last line is
            // colored instead.
            val currentLine = initialText.lineSequence().take(lineIndex + 1).lastOrNull() ?: ""

            spannable.setSpan(ForegroundColorSpan(colorAtIndex), textBeforeLine, textBeforeLine + currentLine.length, 0)
            return spannable
        }

        if (highlightedIndex == null) {
            clearHighlight(textView)
        } else {
            textView.text = highlight(textView.text, highlightedIndex, color)
        }
    }

    fun clearHighlight(textView: TextView) {
        // Plain text has no spans to remove, so the view is left untouched.
        if (textView.text !is Spanned) return
        val spannable = SpannableString.valueOf(textView.text)
        spannable.getSpans(0, spannable.length, Any::class.java).forEach {
            spannable.removeSpan(it)
        }
        textView.text = spannable
    }
}
