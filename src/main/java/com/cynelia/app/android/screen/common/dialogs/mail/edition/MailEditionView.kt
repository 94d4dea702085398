/*
 * Shows a full-screen mail editor hosted in a WebView. Each state update sets the labels, keeps
 * the HTML in the WebView tag and reloads the editor page; when that page finishes loading, the
 * HTML is pushed into it through setHtml. Send reads the edited HTML back through getHtml and
 * reports it through onInteraction. A Close event dismisses the enclosing fragment.
 */
package com.cynelia.app.android.screen.common.dialogs.mail.edition

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment
import com.cynelia.app.Html
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.DialogMailEditionBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.screen.common.dialogs.mail.edition.DialogMailEditionEvent
import com.cynelia.app.screen.common.dialogs.mail.edition.DialogMailEditionInteraction
import com.cynelia.app.screen.common.dialogs.mail.edition.DialogMailEditionState
import kotlinx.serialization.json.JsonPrimitive

class MailEditionView(
    context: Context,
): ConstraintLayout(context) {
    private val binding = DialogMailEditionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Must be assigned before the user taps close or send, since a lateinit property throws when
     * read unset.
     */
    lateinit var onInteraction: (DialogMailEditionInteraction) -> Unit

    init {
        fitsSystemWindows = true

        setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.close.setOnClickListener{
            onInteraction(DialogMailEditionInteraction.Close)
        }
        binding.send.setOnClickListener{
            // The callback value is the script result serialized as JSON, so a returned string
            // arrives quoted and escaped.
            binding.web.evaluateJavascript("getHtml();") {
                onInteraction(DialogMailEditionInteraction.Validate(it))
            }
        }

        binding.web.apply {

            setBackgroundColor(Color.WHITE)

            settings.javaScriptEnabled = true


            webViewClient = object : WebViewClient() {
                @Suppress("DEPRECATION")
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Returning false lets the WebView load every navigation itself instead of
                    // handing it to another app.
                    return false
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    // JsonPrimitive turns the HTML into a quoted, escaped JSON string literal,
                    // which is also a valid JavaScript argument.
                    view.evaluateJavascript("setHtml(" + JsonPrimitive(view.tag as String) + ");") {}
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    println("WebViewConsole: " + consoleMessage.message())
                    // Returning true marks the message as handled.
                    return true
                }
            }
        }
    }

    fun onStateChanged(state: DialogMailEditionState) {
        binding.title.text = state.screenLabel
        binding.send.text = state.actionLabel
        // The HTML is parked in the tag because setHtml can only be called after the page below
        // finishes loading.
        binding.web.tag = state.htmlContent
        // The asset base URL makes relative references in the page resolve inside the assets mail
        // folder.
        binding.web.loadDataWithBaseURL(
            /* baseUrl = */ "file:///android_asset/mail/",
            /* data = */ Html.mail,
            /* mimeType = */ "text/html",
            /* encoding = */ "utf-8",
            /* historyUrl = */ null
        )
    }
    fun onEvent(event: DialogMailEditionEvent) {
        // findFragment throws unless this view belongs to a MailEditionFragment.
        if (event == DialogMailEditionEvent.Close) findFragment<MailEditionFragment>().dismiss()
    }
}
