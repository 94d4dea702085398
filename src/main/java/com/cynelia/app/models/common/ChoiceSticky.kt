/*
 * Serializable data holder pairing a display label with a list of Choice entries.
 */
package com.cynelia.app.models.common

import kotlinx.serialization.Serializable

@Serializable
data class ChoiceSticky(
    val label: String,
    val list: List<Choice>
)
