package com.cynelia.app.datas.model.dto.catalog

import com.cynelia.app.datas.model.db.catalog.Lot
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

/**
 * @property lots (List<Lot>) : Liste des lots
 *
 * Représente le catalogue des lots
 */
@Serializable
data class DtoCatalogLots(
    val lots  : List<Lot> = listOf()
) : DtoApi()
