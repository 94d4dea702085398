/*
 * One-shot event telling the screen to navigate back.
 */
package com.cynelia.app.screen.main.home.news

sealed class NewsAllEvent {
    data object GoBack : NewsAllEvent()
}
