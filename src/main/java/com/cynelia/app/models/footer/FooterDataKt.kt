/*
 * Adds an internal String extension that builds a secondary ButtonData, used by FooterData's
 * String constructor.
 */
@file:JvmName("FooterDataKt")

package com.cynelia.app.models.footer

import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.form.data.FactoryButtonData

internal fun String.toSecondaryButtonData(

) : ButtonData {
    return FactoryButtonData.secondary(this)
}
