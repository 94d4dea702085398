/*
 * Common contract for API entities: each one exposes an integer identifier.
 */
package com.cynelia.app.datas.model.entity

interface ApiEntity {

    val id: Int
}
