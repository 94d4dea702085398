/*
 * Lists the two icon kinds a request can take: EMPTY or SORT.
 */
package com.cynelia.app.models.request

enum class RequestIconType {
    EMPTY,
    SORT
}
