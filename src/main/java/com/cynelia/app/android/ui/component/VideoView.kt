/*
 * Hosts a WebView in Compose that renders videoUrl as an inline HTML string rather than navigating
 * to it as an address. The factory creates the view and loads the string once; the update block
 * loads the same string again on each recomposition that reaches it. A null value loads empty
 * content.
 */
package com.cynelia.app.android.ui.component

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun VideoView(modifier: Modifier, videoUrl: String?) {
    // Adding a WebView inside AndroidView
    // with layout as full screen
    AndroidView(factory = {
        WebView(it).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A plain WebViewClient keeps navigations inside this view instead of handing them to
            // another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            with(settings) {
                userAgentString = System.getProperty("http.agent")
            }
            loadDataWithBaseURL(null, videoUrl ?: "", "text/html", "utf-8", null)
        }
    }, modifier = modifier
        .fillMaxSize(), update = {
        it.loadDataWithBaseURL(
            null, videoUrl ?: "",
            "text/html", "utf-8", null
        )
    }
    )
}
