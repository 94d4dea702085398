/*
 * Navigation and mail events that leave the cart tab.
 */
package com.cynelia.app.screen.main.cart

/**
 * Events leaving the cart; SendMail carries the carted product ids.
 */
sealed class CartEvent {
    data class SendMail(val productList: List<Int>) : CartEvent()
    data class GotoDetails(val id: Int) : CartEvent()
}
