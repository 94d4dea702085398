/*
 * Immutable value pairing header data with a loading flag that defaults to false.
 */
package com.cynelia.app.screen.main.plus

import com.cynelia.app.models.header.HeaderData

data class PlusState(
    val headerData : HeaderData,
    val loading : Boolean = false
)
