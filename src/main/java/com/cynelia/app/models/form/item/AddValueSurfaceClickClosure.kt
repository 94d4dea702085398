/*
 * Suspend Areas callback that ignores its argument and returns Unit.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.datas.model.db.common.Areas

internal class AddValueSurfaceClickClosure : suspend (Areas) -> Unit {
    override suspend fun invoke(areas: Areas) = Unit
}
