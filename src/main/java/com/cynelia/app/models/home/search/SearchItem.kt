/*
 * Models the rows a search can show as one sealed type, so code handling a SearchItem can match
 * exhaustively on the loading, contact, product and request cases.
 */
package com.cynelia.app.models.home.search

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.request.RequestStatus

sealed class SearchItem{
    /**
     * Every case must supply id, which is kept apart from its own contactId, productId or
     * requestId field.
     */
    abstract val id: Int

    data class SearchLoading(
        override val id: Int
    ) : SearchItem()

    data class SearchContact(
        override val id: Int,
        val contactId: Int,
        val name: String,
        val agency: String
    ): SearchItem()

    data class SearchProduct(
        override val id: Int,
        val productId: Int,
        val pictureUrl: String? = null,
        val title: String,
        val reference: String,
        val status: String,
        val price: String
    ): SearchItem()

    data class SearchRequest(
        override val id: Int,
        val requestId: Int,
        val contact: String,
        val agency: String,
        val description: String,
        val features: List<Choice>,
        val price: String,
        val userDate: String,
        val crossingCntCompany: String?,
        val crossingCntCompanyAll: String?,
        val status: RequestStatus
    ): SearchItem()
}
