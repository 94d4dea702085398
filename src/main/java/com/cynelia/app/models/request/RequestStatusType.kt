/*
 * Three states a request status can take. RequestListItem defaults to INACTIVE.
 */
package com.cynelia.app.models.request

enum class RequestStatusType {
    ACTIVE,
    INACTIVE,
    INCOMPLETE
}
