/*
 * Map a nullable Boolean to 1 or 0 and back; null stays null, and positive values read as true.
 */
package com.cynelia.app.storage.book.history

private fun Boolean?.toInt() = if (this != null) if (this) 1 else 0 else null
private fun Int?.toBoolean() = if (this != null) this > 0 else null
