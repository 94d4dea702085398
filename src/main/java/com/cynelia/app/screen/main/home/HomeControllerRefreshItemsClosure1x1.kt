package com.cynelia.app.screen.main.home

import com.cynelia.app.models.home.HomeItem

internal class HomeControllerRefreshItemsClosure1x1(
    private val controller: HomeController,
    private val newItems: List<HomeItem>,
) : (HomeState) -> HomeState {
    /**
     * Replaces items wholesale with the user fields re-read from the controller, and always clears
     * the progress.
     */
    override fun invoke(state: HomeState): HomeState =
        state.copy(
            title = controller.userName,
            userPicture = controller.userPicture,
            items = newItems,
            loading = false,
        )
}
