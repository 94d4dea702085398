/*
 * Bundles a Service and title with two shared flows: one signals dismissal, the other emits the
 * chosen Service.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.datas.model.db.product.Service
import kotlinx.coroutines.flow.MutableSharedFlow

data class ServiceModelData(
    val service: Service,
    val title : String,
    val dismissFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
    val selectedFlow: MutableSharedFlow<Service> = MutableSharedFlow()
)
