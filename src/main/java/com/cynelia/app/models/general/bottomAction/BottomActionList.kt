/*
 * Top of the bottom action model: a titled list of blocs that all share action type T.
 */
package com.cynelia.app.models.general.bottomAction

data class BottomActionList<T : BottomActionType>(
    val title: String = "",
    val blocs: List<BottomActionBloc<T>>,
)
