/*
 * Serializable pair of an integer id and nullable name; a missing id decodes as -1.
 */
package com.cynelia.app.models.common

import kotlinx.serialization.Serializable

@Serializable
data class IdName(val id: Int = -1, val name: String? = "") {}
