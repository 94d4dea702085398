/*
 * Closed set of three singleton kinds, Profil, Remove and Add, whose toString returns their names.
 */
package com.cynelia.app.models.multiAccount

sealed class MultiAccountType {
   data object Profil: MultiAccountType()
   data object Remove: MultiAccountType()
   data object Add: MultiAccountType()
}
