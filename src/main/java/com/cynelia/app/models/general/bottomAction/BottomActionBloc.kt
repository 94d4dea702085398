/*
 * One titled section of a BottomActionList; the title defaults to empty.
 */
package com.cynelia.app.models.general.bottomAction

data class BottomActionBloc<T : BottomActionType>(
    val title: String = "",
    val listItems: List<BottomActionItem<T>>,
)
