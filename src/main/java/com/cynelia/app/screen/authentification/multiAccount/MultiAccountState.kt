/*
 * Holds the immutable values a multi-account screen reads; changes come from copying with new
 * fields.
 */
package com.cynelia.app.screen.authentification.multiAccount

import com.cynelia.app.models.multiAccount.MultiAccount
import com.cynelia.app.models.multiAccount.MultiAccountRemove

data class MultiAccountState (
    val editMode: Boolean,
    val title: String,
    val subTitle: String,
    val buttonLabel: String?,
    val banner: Pair<String,String>? = null,
    val accountList: List<MultiAccount>,
    val loading: Boolean = false,
    val confirmRemove: MultiAccountRemove? = null,
)
