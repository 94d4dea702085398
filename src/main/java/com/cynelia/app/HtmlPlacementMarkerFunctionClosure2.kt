/*
 * Returns Html.functionOnMove as script text, trimmed of surrounding indentation.
 */
package com.cynelia.app

internal object HtmlPlacementMarkerFunctionClosure2 : () -> String {
    override fun invoke(): String = """
            ${Html.functionOnMove}
        """.trimIndent()
}
