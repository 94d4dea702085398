/*
 * Result holding a list of entities, a total item count and an optional error.
 */
package com.cynelia.app.datas.model.entity

class DataListEntity(
    val list: List<ApiEntity> = listOf(),
    val totalItems: Long = 0,
    error: String? = null
) : DataEntity(error)
