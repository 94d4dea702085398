/*
 * Defines the closed set of immutable row kinds for a presentation screen. Each variant carries
 * only display data such as text, type tags, flags and indices, and because the class is sealed, a
 * `when` over it can cover every kind.
 */
package com.cynelia.app.models.product.ricoh

import com.cynelia.app.models.general.KeyboardType

sealed class RicohPresentationItem {

    data class RicohItemSpace(
        val size: Int = 16,
        val changeColor: Boolean = false
    ): RicohPresentationItem()

    data class RicohItemPicture(
        val type: RicohPictureType
    ): RicohPresentationItem()

    /**
     * Only value, placeholder and type are required; error defaults to null and keyboardType to
     * GENERAL.
     */
    data class RicohItemEdit(
        val value: String,
        val placeholder: String,
        val type: RicohEditType,
        val error: String? = null,
        val keyboardType: KeyboardType = KeyboardType.GENERAL
    ): RicohPresentationItem()

    data class RicohItemDescription(
        val value: String
    ): RicohPresentationItem()

    /**
     * buttonState is nullable, so it holds three states: null, true or false.
     */
    data class RicohItemButton(
        val type: RicohButtonType,
        val label: String,
        val buttonState: Boolean? = null
    ): RicohPresentationItem()

    /**
     * index has no default, so it must be passed, by name if isOpen is skipped.
     */
    data class RicohItemExpand(
        val type: RicohExpandType,
        val label: String,
        val isOpen: Boolean = false,
        val index: Int
    ): RicohPresentationItem()

    data class RicohItemNewBloc(
        val index: Int,
        val title: String,
        val description: String? = null
    ): RicohPresentationItem()
}
