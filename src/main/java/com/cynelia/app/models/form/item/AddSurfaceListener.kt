/*
 * Callbacks for surface entries: added or edited with Areas, deleted by area id.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.datas.model.db.common.Areas

interface AddSurfaceListener {
    fun onSurfaceAdded(areas: Areas)
    fun onSurfaceEdited(formItem: FormSurface, areas: Areas): FormSurface?
    fun onSurfaceDeleted(areaId: Int)
}
