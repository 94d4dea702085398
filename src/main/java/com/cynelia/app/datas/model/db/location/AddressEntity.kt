package com.cynelia.app.datas.model.db.location

import com.cynelia.app.datas.model.entity.ApiEntity

/**
 * Wraps an address so it can travel in a DataListEntity; addresses have no id of their own.
 */
data class AddressEntity(
    val address: Address,
    override val id: Int = -1,
) : ApiEntity
