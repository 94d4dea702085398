/*
 * Models what a form button does when clicked: each ButtonValue subtype implements click by
 * handing off to its own listener. Default passes the button and the optional click data along,
 * while Language passes only its stored string. Neither subtype reads or updates the flow or the
 * controller it receives.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState

import kotlinx.coroutines.flow.MutableStateFlow

sealed class ButtonValue {

    /**
     * Forwards the clicked FormButton and the ClickData, which may be null, to the listener
     * unchanged.
     */
    data class Default(val listener: ButtonListener) : ButtonValue() {
        override fun click(flow: MutableStateFlow<FormItem>,
                           formItem: FormButton,
                           controller: IUpdatable<FormState, FormEvent>,
                           clickData: ClickData?) {
            listener.click(formItem, clickData)
        }
    }

    data class Language(val value: String,
                        val listener: AddLanguageListener) : ButtonValue() {
        // Clicking a language button removes that language
        override fun click(flow: MutableStateFlow<FormItem>,
                           formItem: FormButton,
                           controller: IUpdatable<FormState, FormEvent>,
                           clickData: ClickData?) {
            // Passes only the stored value, the id of the language's bloc; formItem and clickData
            // are ignored.
            listener.onLanguageRemoved(value)
        }
    }

    /**
     * The subtype of the ButtonValue decides which listener call runs.
     */
    abstract fun click(flow: MutableStateFlow<FormItem>,
                       formItem: FormButton,
                       controller: IUpdatable<FormState, FormEvent>,
                       clickData: ClickData?)
}
