/*
 * Models a footer with an optional left button and a required right button. A String constructor
 * builds both buttons through FactoryButtonData, and the companion holds sample instances.
 */
package com.cynelia.app.models.footer

import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.form.data.FactoryButtonData

data class FooterData(
    val left : ButtonData? = null,
    val right : ButtonData,
){
    /**
     * The left text becomes a secondary button only when it is non-null, and enable affects only
     * the right button. For example, FooterData("Save", false) gives a disabled footer with only a
     * right button.
     */
    constructor(
        right : String,
        enable : Boolean = true,
        left : String? = null
    ) : this (
        left = left?.toSecondaryButtonData(),
        right = FactoryButtonData.primary(right, enabled = enable)
    )

    companion object {
        var active= FooterData("Lorem ipsum dolor sit amet", left = "Lorem ipsum")
        private var inactive = FooterData("Lorem ipsum dolor sit amet", enable = false, left = "Lorem ipsum")

        private var onlyRightActive = FooterData("Lorem ipsum dolor sit amet")
        private var onlyRightInactive = FooterData("Lorem ipsum dolor sit amet", enable = false)

        private var longLeft = FooterData(
            "Lorem ipsum dolor sit amet",
            left = "Lorem ipsum dolor sit amet Lorem ipsum dolor sit amet"
        )

        // Holds five samples captured when the companion initializes, so reassigning active later
        // leaves this list unchanged.
        var mocks = listOf(
            active, inactive,
            onlyRightActive, onlyRightInactive,
            longLeft
        )
    }
}
