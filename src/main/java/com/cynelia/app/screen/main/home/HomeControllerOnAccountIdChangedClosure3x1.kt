/*
 * Reducer that copies HomeState with the controller's user name and picture.
 */
package com.cynelia.app.screen.main.home

/**
 * State update with user information
 */
internal class HomeControllerOnAccountIdChangedClosure3x1(private val controller: HomeController) : (HomeState) -> HomeState {
    /**
     * Both fields are read from the controller when invoked, not when this reducer is constructed.
     */
    override fun invoke(it: HomeState) = it.copy(
        title = controller.userName,
        userPicture = controller.userPicture
    )
}
