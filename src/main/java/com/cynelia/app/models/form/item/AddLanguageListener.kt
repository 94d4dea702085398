package com.cynelia.app.models.form.item

interface AddLanguageListener {
    fun onLanguageAdd()
    /**
     * Removal is reported by language string; additions carry no argument.
     */
    fun onLanguageRemoved(language: String)
}
