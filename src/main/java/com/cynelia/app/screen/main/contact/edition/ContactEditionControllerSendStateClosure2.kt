/*
 * Reducer that holds a full set of screen values and writes each one into the state. The copy sets
 * all ten ContactEditionState fields, so the result depends only on the constructor arguments, not
 * on the incoming state. Passing null for the dialog or calendar fields, or an empty list for the
 * multi selection, resets them.
 */
package com.cynelia.app.screen.main.contact.edition

import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.models.contact.UpdateBloc
import com.cynelia.app.models.contact.UpdateDateType
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType

class ContactEditionControllerSendStateClosure2(
        private val screenLabel: String,
        private val saveLabel: String,
        private val saveLabelEnabled: Boolean,
        private val saveOrUpdateInProgress: Boolean,
        private val listBlocs: List<UpdateBloc>,

        private val dialogList: DialogListSingleType?,
        private val dialogListSelected: String?,

        private val dialogListMulti: DialogListMultiType?,
        private val dialogListMultiSelected: List<String>,

        private val calendarDate: CalendarDate<UpdateDateType>?
) : (ContactEditionState) -> ContactEditionState {
    override fun invoke(state: ContactEditionState): ContactEditionState {
        // Named arguments keep the mapping explicit; a field added to the state without a matching
        // argument here would keep the incoming state's value.
        return state.copy(
            screenLabel = screenLabel,
            saveLabel = saveLabel,
            saveLabelEnabled = saveLabelEnabled,
            saveOrUpdateInProgress = saveOrUpdateInProgress,
            listBlocs = listBlocs,
            dialogList = dialogList,
            dialogListSelected = dialogListSelected,
            dialogListMulti = dialogListMulti,
            dialogListMultiSelected = dialogListMultiSelected,
            calendarDate = calendarDate,
        )
    }
}
