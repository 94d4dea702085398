/*
 * Names four request list kinds: default, all requests, crossings to do, and incomplete.
 */
package com.cynelia.app.models.request

enum class RequestListType {
    DEFAULT,
    REQUEST_ALL,
    REQUEST_CROSSING_TO_DO,
    REQUEST_INCOMPLETE
}
