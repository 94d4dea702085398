/*
 * User inputs. OnTabNews carries the tapped tab's position in listTabItem.
 */
package com.cynelia.app.screen.main.home.news

sealed class NewsAllInteraction {
    data object Back : NewsAllInteraction()
    data class OnTabNews(val index: Int) : NewsAllInteraction()
}
