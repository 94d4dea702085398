/*
 * Enumerates three colors, whose ordinals follow declaration order: Green, Orange, Red.
 */
package com.cynelia.app.screen.common.requests.detail

enum class CrossingColor {
    Green,
    Orange,
    Red
}
