/*
 * Zero-argument factory that builds a home-mode NewsController tied to the captured coroutine
 * scope.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.screen.main.home.news.NewsController
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy initializer for the NewsController
 */
internal class HomeControllerNewsControllerClosure2(private val scope: CoroutineScope) : () -> NewsController {
    override fun invoke(): NewsController {
        // Each invocation constructs a new controller, and isHome is always true.
        return NewsController(scope, isHome = true)
    }
}
