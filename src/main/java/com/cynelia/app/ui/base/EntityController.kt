/*
 * Controller base that seeds the crash log map with the entity id under entity_id.
 */
package com.cynelia.app.ui.base

import kotlinx.coroutines.CoroutineScope

abstract class EntityController<State, Event, Interaction>(
    scope: CoroutineScope,
    entityId: Int,
) : Controller<State, Event, Interaction>(
    scope,
    logMap = linkedMapOf("entity_id" to entityId.toString())
)
