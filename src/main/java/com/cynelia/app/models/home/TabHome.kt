/*
 * Describes one home tab by its name, type and scope, plus an optional search file.
 */
package com.cynelia.app.models.home

import com.cynelia.app.models.general.TabScopeSealed

data class TabHome(
    val name: String,
    val type: String,
    val searchFile: String = "",
    val scope: TabScopeSealed
)
