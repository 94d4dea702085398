/*
 * One selectable appearance option: its mode, title, optional subtitle and selection state.
 */
package com.cynelia.app.models.appearance

data class AppearanceItem (val type: AppearanceMode, val title: String, val subTitle: String? = null, val isSelect: Boolean)
