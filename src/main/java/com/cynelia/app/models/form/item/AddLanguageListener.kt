package com.cynelia.app.models.form.item

interface AddLanguageListener {
    fun onLanguageAdd()
    /**
     * Removal is reported by the id of the language's bloc, as a string; additions carry no
     * argument.
     */
    fun onLanguageRemoved(language: String)
}
