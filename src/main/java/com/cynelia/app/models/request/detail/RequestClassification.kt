/*
 * A labelled value in a request detail, tagged with one RequestClassificationType level.
 */
package com.cynelia.app.models.request.detail

import com.cynelia.app.models.request.RequestClassificationType

data class RequestClassification(
    val label: String,
    val value: String,
    val type: RequestClassificationType
)
