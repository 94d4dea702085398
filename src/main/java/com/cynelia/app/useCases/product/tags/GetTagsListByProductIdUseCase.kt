/*
 * Returns just the tag_id of each tag row stored locally for the product, in the order storage
 * returns them.
 */
package com.cynelia.app.useCases.product.tags

import com.cynelia.app.Injector

class GetTagsListByProductIdUseCase {
    operator fun invoke(productId: Int): List<Int> {
        return Injector.Storage.userStorage.provideProductTagsLocalStorage().getTagListByProductId(productId)
            .map { it.tag_id }
    }
}
