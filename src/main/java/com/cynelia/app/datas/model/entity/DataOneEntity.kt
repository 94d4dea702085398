/*
 * Result wrapping a single API entity and an optional error message.
 */
package com.cynelia.app.datas.model.entity

class DataOneEntity (
    val entity: ApiEntity,
    error: String? = null
) : DataEntity(error)
