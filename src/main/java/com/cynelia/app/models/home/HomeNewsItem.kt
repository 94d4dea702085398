/*
 * A sealed hierarchy of immutable data records, each carrying an Int id, so a `when` over
 * HomeNewsItem must cover all eight variants or use an else branch. The variants share only id;
 * each adds its own display strings and ids.
 */
package com.cynelia.app.models.home

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.request.RequestStatus

sealed class HomeNewsItem {
    /**
     * Every variant overrides this, and since all variants are data classes, equals and hashCode
     * compare id together with every other constructor field.
     */
    abstract val id: Int

    data class HomeNewsUserItem(
        override val id: Int,
        val userId: Int,
        val pictureUrl: String,
        val name: String,
        val agency: String,
    ) : HomeNewsItem()

    data class HomeNewsTimeTypeItem(
        override val id: Int,
        val type: HomeNewsStatusType,
        val label: String,
        val dat: String,
    ) : HomeNewsItem()

    data class HomeNewsDescriptionItem(
        override val id: Int,
        val label: String,
    ) : HomeNewsItem()

    data class HomeNewsProductItem(
        override val id: Int,
        val productId: Int,
        val pictureUrl: String,
        val title: String,
        val ref: String,
        val status: String,
        val price: String,
    ) : HomeNewsItem()

    /**
     * crossingCntCompany and crossingCntCompanyAll are the only nullable fields in the hierarchy,
     * so readers must handle their absence.
     */
    data class HomeNewsRequestItem(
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
        val status: RequestStatus,
    ) : HomeNewsItem()

    /**
     * A new item starts closed with counter 0 unless given; because fields are val, changing
     * isOpen or counter means creating a new item with copy().
     */
    data class HomeNewsExpandItem(
        override val id: Int,
        val newsId: Int,
        val label: String,
        val counter: Int = 0,
        val isOpen: Boolean = false,
    ) : HomeNewsItem()

    data class HomeNewsCommentItem(
        override val id: Int,
        val newsId: Int,
        val commentId: Int,
        val pictureUrl: String,
        val dat: String,
        val removeEnabled: Boolean,
        val author: String,
        val description: String,
    ) : HomeNewsItem()

    /**
     * The keyboard defaults to MULTILINE, and edited text likewise needs a new instance via
     * copy().
     */
    data class HomeNewsEditCommentItem(
        override val id: Int,
        val newsId: Int,
        val placeholder: String,
        val text: String,
        val keyboardType: KeyboardType = KeyboardType.MULTILINE,
    ) : HomeNewsItem()
}
