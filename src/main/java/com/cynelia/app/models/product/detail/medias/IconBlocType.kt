/*
 * Lists the two icon values a MediaBloc can hold; MediaBloc defaults to EMPTY.
 */
package com.cynelia.app.models.product.detail.medias

enum class IconBlocType {
    EMPTY,
    MOVE
}
