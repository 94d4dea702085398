/*
 * Fetches a product's comments from the user's local comment storage, narrowed by area or by
 * service when one is given, and converts each stored row to a Comment.
 */
package com.cynelia.app.useCases.product.comment

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal.Companion.toComment
import com.cynelia.app.datas.model.db.product.Comment

class GetListCommentByProductIdUseCase {

    operator fun invoke(productId: Int, areaId: Int? = null, serviceId: Int? = null): List<Comment> {
        // Area wins: when both areaId and serviceId are passed, serviceId is ignored.
        return when {
            areaId != null -> Injector.Storage.userStorage.provideProductCommentLocalStorage().getCommentListByProductIdAndAreaId(productId, areaId)
            serviceId != null -> Injector.Storage.userStorage.provideProductCommentLocalStorage().getCommentListByProductIdAndServiceId(productId, serviceId)
            else -> Injector.Storage.userStorage.provideProductCommentLocalStorage().getCommentListByProductId(productId)
        }.map {
            it.toComment()
        }
    }
}
