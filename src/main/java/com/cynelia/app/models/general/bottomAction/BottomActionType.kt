/*
 * Marker bound for T in the bottom action classes; it declares no members.
 */
package com.cynelia.app.models.general.bottomAction

interface BottomActionType
