/*
 * Maps a tap on a form information item to an action, with one variant per action. The form calls
 * click or clickIcon, passing the item, its flow and the controller that owns FormState. Only
 * Sheet changes form state: it puts its sheet data into FormState and sets it back to null when
 * the sheet is dismissed. The other variants just pass an id or a string to their listener.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.uiDispatcher
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each subclass decides for itself whether a tap on the row, the icon, both or neither has an
 * effect.
 */
sealed class InformationValue {

  data class Sheet(
    val sheetData: SheetData
  ): InformationValue() {

    override fun clickIcon(
      flow: MutableStateFlow<FormItem>,
      formItem: FormInformation,
      controller: IUpdatable<FormState, FormEvent>
    ) {

      // Both coroutines below run in this controller scope on the UI dispatcher.
      val scope = controller.scope()

      // Removes the sheet from the form state each time it gets dismissed
      scope.launch (context = uiDispatcher) {
        sheetData
          .dismissFlow
          .collect {
            controller.update { it.copy(sheetData = null) }
          }
      }

      // Putting sheetData into FormState is what shows the sheet; the collector above clears it on
      // each dismissal.
      scope.launch(context = uiDispatcher) {
        controller.update { it.copy(sheetData = sheetData) }
      }
    }

    /**
     * A tap on the row does nothing here; only the icon opens the sheet.
     */
    override fun click(
      flow: MutableStateFlow<FormItem>,
      formItem: FormInformation,
      controller: IUpdatable<FormState, FormEvent>
    ) { }
  }

  data class Send(
    val listener: (formId: Int) -> Unit
  ): InformationValue() {

    override fun click(
      flow: MutableStateFlow<FormItem>,
      formItem: FormInformation,
      controller: IUpdatable<FormState, FormEvent>
    ) {
      // Sends the item's own id, so a row tap and an icon tap have the same effect.
      listener(formItem.id)
    }

    override fun clickIcon(
      flow: MutableStateFlow<FormItem>,
      formItem: FormInformation,
      controller: IUpdatable<FormState, FormEvent>
    ) {
      listener(formItem.id)
    }
  }

  data class OpenResidence(
    val residenceId: Int,
    val listener: (Int) -> Unit
  ): InformationValue() {

    /**
     * An icon tap is ignored; only a row tap opens the residence.
     */
    override fun clickIcon(
      flow: MutableStateFlow<FormItem>,
      formItem: FormInformation,
      controller: IUpdatable<FormState, FormEvent>
    ) {

    }

    override fun click(
      flow: MutableStateFlow<FormItem>,
      formItem: FormInformation,
      controller: IUpdatable<FormState, FormEvent>
    ) {
      // Sends the stored residenceId, not formItem.id.
      listener(residenceId)
    }
  }

  data class OpenBrowser(
    val value: String?,
    val listener: (String) -> Unit
  ): InformationValue() {

    override fun clickIcon(
      flow: MutableStateFlow<FormItem>,
      formItem: FormInformation,
      controller: IUpdatable<FormState, FormEvent>
    ) {
     safeListener(value, listener)
    }

    override fun click(
      flow: MutableStateFlow<FormItem>,
      formItem: FormInformation,
      controller: IUpdatable<FormState, FormEvent>
    ) {
      safeListener(value, listener)
    }

    /**
     * The listener is called only when value is not null, so a null value makes both taps do
     * nothing.
     */
    private fun safeListener(value: String?, listener: (String) -> Unit) {
      value?.let(listener)
    }
  }

  abstract fun click(
    flow: MutableStateFlow<FormItem>,
    formItem: FormInformation,
    controller: IUpdatable<FormState, FormEvent>
  )

  abstract fun clickIcon(
    flow: MutableStateFlow<FormItem>,
    formItem: FormInformation,
    controller: IUpdatable<FormState, FormEvent>
  )
}
