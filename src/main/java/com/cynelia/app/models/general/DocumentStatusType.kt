/*
 * Enumerates three document statuses: ready, in progress and downloaded.
 */
package com.cynelia.app.models.general

enum class DocumentStatusType {
    READY,
    IN_PROGRESS,
    DOWNLOADED,
}
