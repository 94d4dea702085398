/*
 * Lists the user actions the home screen reports. Tab, see-all and shortcut actions carry an index
 * or a type. News actions carry the HomeNewsItem subtype they come from, so a handler gets the
 * item's data without a lookup. Comment editing sends OnEditTextChange with each draft change,
 * then PostComment with the message.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.models.general.bottomAction.HomeShortcuts
import com.cynelia.app.models.home.HomeNewsItem
import com.cynelia.app.models.home.HomeSeeAllType
import com.cynelia.app.models.home.HomeShortcutType

sealed class HomeInteraction {
    data object GotoMultiAccount : HomeInteraction()
    data object FastSearch : HomeInteraction()
    data object Refresh : HomeInteraction()
    data class TabClicked(val index: Int) : HomeInteraction()
    data class AllClicked(val type: HomeSeeAllType) : HomeInteraction()
    data class ShortcutsActions(val type: HomeShortcutType) : HomeInteraction()
    /**
     * Follows ShortcutsActions; ShortcutsActionsSelected carries the chosen shortcut, and
     * ShortcutsActionsDismissed carries none.
     */
    data class ShortcutsActionsSelected(val type: HomeShortcuts) : HomeInteraction()
    data object ShortcutsActionsDismissed : HomeInteraction()
    data class OpenProduct(val item: HomeNewsItem.HomeNewsProductItem) : HomeInteraction()
    data class OpenUser(val item: HomeNewsItem.HomeNewsUserItem) : HomeInteraction()
    data class OpenRequest(val item: HomeNewsItem.HomeNewsRequestItem) : HomeInteraction()
    data class ToggleExpandNews(val item: HomeNewsItem.HomeNewsExpandItem) : HomeInteraction()
    data class DeleteComment(val item: HomeNewsItem.HomeNewsCommentItem) : HomeInteraction()
    data class PostComment(val item: HomeNewsItem.HomeNewsEditCommentItem, val message: String) : HomeInteraction()
    data class OnEditTextChange(val item: HomeNewsItem.HomeNewsEditCommentItem, val text: String) : HomeInteraction()
    data object OnEditTextValidated : HomeInteraction()
}
