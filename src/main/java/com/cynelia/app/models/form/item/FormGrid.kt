/*
 * Turns a grid of GridData entries into a form item and routes taps on those entries. create gets
 * the next item id from the helper, registers the grid as a flow item, and returns that flow cast
 * to StateFlow<FormGrid>. click finds the tapped entry by its id and branches on its GridType. ADD
 * builds a sheet with three choices in two blocs, publishes it in the controller's state and
 * starts coroutines in the controller scope that clear the sheet on dismiss and forward item
 * events. The media and photo types call the listener directly.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.models.form.data.grid.GridData
import com.cynelia.app.models.form.data.grid.GridType
import com.cynelia.app.models.form.sheet.SheetBlocFlow
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

data class FormGrid(
    override val id: Int,
    val data: GridData,
) : FormItem() {
    companion object {
        fun create(helper: IFormHelper, data: GridData): StateFlow<FormGrid> {
            // The cast is unchecked, so the caller relies on addFlowItem returning the flow that
            // wraps this same grid.
            return helper.addFlowItem(FormGrid(helper.nextItemId(), data)) as StateFlow<FormGrid>
        }
    }

    // Use cases
    private val getDictionary = GetDictionaryLabelUseCase()

    // Functions
    fun click(flow: MutableStateFlow<FormItem>, controller: IUpdatable<FormState, FormEvent>, clickData: ClickData?){
        if(clickData != null){
            // A null clickData does nothing, but a non-Default clickData throws
            // ClassCastException, and an id with no matching entry makes first throw
            // NoSuchElementException.
            val item = data.items.first { it.id == (clickData as ClickData.Default).value }

            when(item.type){
                GridType.ADD -> {
                    // Create the sheet
                    val photoItem = SheetItemFlow(
                        flowItem = MutableStateFlow(
                            createSheetItem(
                                IconSet.PHOTO, Dictionary.Labels.take_a_photo
                            )
                        )
                    )
                    val galleryItem = SheetItemFlow(
                        flowItem = MutableStateFlow(
                            createSheetItem(
                                IconSet.GALLERY, Dictionary.Labels.access_the_gallery
                            )
                        )
                    )
                    val ricohItem = SheetItemFlow(
                        flowItem = MutableStateFlow(
                            createSheetItem(
                                IconSet.RICOH, Dictionary.Labels.connect_to_the_ricoh_theta
                            )
                        )
                    )
                    // The photo and gallery items share the first bloc, and the Ricoh item sits
                    // alone in the second.
                    val sheetData = SheetData(
                        blocsFlow = listOf(
                            SheetBlocFlow(flows = listOf(photoItem, galleryItem)),
                            SheetBlocFlow(flows = listOf(ricohItem)),
                        ),
                    )

                    // Keep the sheet synchronized
                    val scope = controller.scope()
                    // Each emission of dismissFlow resets sheetData to null in the controller
                    // state, which removes the sheet.
                    scope.launch(uiDispatcher){
                        sheetData.dismissFlow.collect {
                            controller.update {
                                it.copy(sheetData = null)
                            }
                        }
                    }
                    // This publishes the sheet in the state through its own coroutine on
                    // uiDispatcher.
                    scope.launch(uiDispatcher){
                        controller.update {
                            it.copy(sheetData = sheetData)
                        }
                    }

                    // Sheet item events
                    scope.launch(uiDispatcher){
                        // Every event from the photo item calls takePhoto, and nothing happens
                        // while the listener is null.
                        photoItem.flowEvent.collect {
                            data.listener?.takePhoto()
                        }
                    }
                    scope.launch(uiDispatcher){
                        galleryItem.flowEvent.collect {
                            data.listener?.openGallery()
                        }
                    }
                    // Events from the Ricoh item go to FormGridClickClosure1x5, which gets that
                    // item and this grid.
                    scope.launch(uiDispatcher, block = FormGridClickClosure1x5(ricohItem, this))
                }
                GridType.ADD_MEDIA -> {
                    data.listener?.editMedia("")
                }
                // MEDIA and the photo types pass the tapped entry's id to the listener, while
                // ADD_MEDIA above passes none.
                GridType.MEDIA -> {
                    data.listener?.editMedia(item.id)
                }
                GridType.PHOTO,
                GridType.PHOTO_360 -> {
                    data.listener?.editPhoto(item.id)
                }
                else -> {}
            }
        }
    }

    /**
     * The icon's ordinal serves as the item id, so items built with different icons get different
     * ids, and the label is looked up once, when the item is built.
     */
    private fun createSheetItem(icon: IconSet, dictionaryKey: Dictionary.LabelEntry): SheetItem {
        return SheetItem.Information(
            id = icon.ordinal,
            data = InformationData(
                label = getDictionary(labelKey = dictionaryKey),
                labelConfig = LabelConfig(
                    fontSet = FontSet.BODY_L_SEMI_BOLD,
                    color = ColorSet.Label.PRIMARY_DARK
                ),
                iconLeft = IconConfig(
                    icon = icon,
                    color = ColorSet.Label.PRIMARY_DARK
                )
            )
        )
    }
}
