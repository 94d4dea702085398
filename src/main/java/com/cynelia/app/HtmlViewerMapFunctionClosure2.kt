/*
 * Joins the four script fragments from Html, one per line in this order, into one trimmed text.
 */
package com.cynelia.app

internal object HtmlViewerMapFunctionClosure2 : () -> String {
    override fun invoke(): String = """
            ${Html.functionGetClusterIcon}
            ${Html.functionResetMarkers}
            ${Html.functionAddOnMapClickEvent}
            ${Html.functionAddMarkers}
        """.trimIndent()
}
