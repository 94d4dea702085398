/*
 * Runs a modal form that edits one service's quantity and its per-language comments, then hands
 * the edited service back through serviceData's flows. At construction, LanguageController builds
 * the comment blocs and initialize submits them between a fixed quantity bloc and a fixed
 * add-language bloc. Adding or removing a language replaces blocComments and rebuilds the list
 * around those two fixed blocs. Saving from the right footer emits an edited copy of the service
 * on selectedFlow and then a dismissal on dismissFlow; the header close button only emits the
 * dismissal.
 */
package com.cynelia.app.screen.main.products.edition.service.edition

import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.FormBlocFlow
import com.cynelia.app.models.form.data.AddData
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.data.ServiceModelData
import com.cynelia.app.models.form.item.AddLanguageListener
import com.cynelia.app.models.form.item.AddValue
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.common.form.edition.LanguageController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import com.cynelia.app.extensions.formatInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProductServiceItemEditionController(
    scope: CoroutineScope,
    private val serviceData: ServiceModelData
) : BaseFormController<ProductServiceItemEditionState, ProductServiceItemEditionEvent, ProductServiceItemEditionInteraction>(scope), AddLanguageListener {

    /********************************************************************************
     * Variables
     ********************************************************************************/

    private val languageController = LanguageController(
        scope = scope,
        formHelper = formHelper,
        listener = this
    )

    /**
     * Bloc order last submitted to the form; the quantity bloc stays at index 0, which
     * updateLanguageBloc relies on when it inserts at index 1.
     */
    private var blocProviders: MutableList<FormBlocFlow> = mutableListOf()
    /**
     * Comment blocs returned by languageController, replaced wholesale on each language add or
     * remove rather than edited here.
     */
    private var blocComments: List<FormBlocFlow>
    /**
     * Ids of the quantity and add-language blocs; updateLanguageBloc treats every bloc whose id is
     * not listed here as a comment bloc.
     */
    private val blocIdOtherThanComment: MutableList<Int> = mutableListOf()
    /**
     * Id of the quantity input, -1 until listItems runs; the save path reads the typed value
     * through it.
     */
    private var serviceDistanceItemId: Int = -1

    /**
     * blocComments must be set before initialize, because initialize appends it;
     * languageController is ready here because its initializer is declared above.
     */
    init {
        blocComments = languageController.initialize(serviceData.service.comments)
        initialize()
    }

    /********************************************************************************
     * Callback
     ********************************************************************************/

    override fun onInteraction(interaction: ProductServiceItemEditionInteraction) {
        // Exhaustive over the sealed interaction type, so a new subclass will not compile until it
        // is handled here.
        when (interaction) {
            is ProductServiceItemEditionInteraction.OnHeader ->
                onInteractionHeader(interaction = interaction)

            is ProductServiceItemEditionInteraction.OnFooter ->
                onInteractionFooter(interaction = interaction)
        }
    }

    /********************************************************************************
     * Initial state
     ********************************************************************************/

    override suspend fun computeInitialState(): ProductServiceItemEditionState {
        // Header title comes from serviceData, and the footer gets only a right-hand save label.
        return ProductServiceItemEditionState(
            headerData = HeaderData.modal(
                title = serviceData.title
            ),
            footerData = FooterData(
                right = getDictionary(Dictionary.Labels.save)
            )
        )
    }

    /********************************************************************************
     * Header
     ********************************************************************************/

    private fun onInteractionHeader(interaction: ProductServiceItemEditionInteraction.OnHeader) {
        // Close dismisses the modal; ActionClick is ignored.
        when (interaction.type) {
            is HeaderDataType.Close -> scope.launch(uiDispatcher) {
                doBack()
            }

            is HeaderDataType.ActionClick -> {
                // nothings
            }
        }
    }

    /********************************************************************************
     * Footer
     ********************************************************************************/

    private fun onInteractionFooter(interaction: ProductServiceItemEditionInteraction.OnFooter) {
        // Only RIGHT (save) does work; every other footer type is ignored.
        scope.launch(uiDispatcher) {
            when (interaction.type) {
                FooterDataType.RIGHT -> {
                    // Save runs in a second coroutine launched in the same scope: number is the
                    // input text passed through formatInt, or null when no value is read, comments
                    // come from languageController, and the copy is emitted before the dismissal.
                    scope.launch(uiDispatcher) {
                        // Get data
                        val service = serviceData.service
                            .copy(
                                number = form.getInputValue(serviceDistanceItemId)
                                    ?.formatInt(),
                                comments = languageController.getComments()
                            )

                        // Send event
                        serviceData.selectedFlow.emit(value = service)

                        // Go back
                        doBack()
                    }
                }

                else -> {
                    // nothings
                }
            }
        }
    }

    /**
     * Shared by close and save; signals the dismissal by emitting Unit on dismissFlow.
     */
    private suspend fun doBack() {
        serviceData.dismissFlow.emit(value = Unit)
    }

    /********************************************************************************
     * Form
     ********************************************************************************/

    private fun initialize() {
        // Create bloc
        val blocFormDistance = form.createBlocProvider(
            design = FormBlocDesign.top(),
            items = listItems()
        )
        // Recorded so that updateLanguageBloc keeps this bloc.
        blocIdOtherThanComment.add(blocFormDistance.id)

        // Create add language bloc
        val blocAddLanguage = form.createBlocProvider(
            items = listItemsAddLanguage()
        )
        blocIdOtherThanComment.add(blocAddLanguage.id)

        // Submit
        blocProviders.addAll(listOf(blocFormDistance))
        // Comment blocs sit between the quantity bloc and the add-language bloc.
        blocProviders.addAll(blocComments)
        blocProviders.add(blocAddLanguage)
        // toList submits a snapshot, so later changes to blocProviders reach the form only through
        // another submitBlocs call.
        form.submitBlocs(
            blocs = blocProviders.toList()
        )
    }

    private fun updateLanguageBloc() {
        // Example: [quantity, c1, c2, add] becomes [quantity, add] here, and with new comments
        // [c1, c2, c3] the next line gives [quantity, c1, c2, c3, add].
        blocProviders.removeAll { !blocIdOtherThanComment.contains(it.id) }
        blocProviders.addAll(1, blocComments)
        form.submitBlocs(
            blocs = blocProviders.toList()
        )
    }

    /********************************************************************************
     * List items
     ********************************************************************************/

    private fun listItems(): List<StateFlow<FormItem>> {
        // Prefilled with the current number as text; numeric keyboard, at most 2 characters.
        val input = form.createInput(
            data = InputData.default(
                text = serviceData.service.number?.toString(),
                editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER,
                    maxLength = 2
                )
            )
        )
        // The input's id is read through a cast of its current value to FormInput.
        serviceDistanceItemId = (input.value as FormInput).id

        // Shown top to bottom: quantity label, a 16-size space, then the input.
        return listOf(
            // Label
            createLabel(Dictionary.Labels.quantity),
            // Space
            form.createSpace(size = 16),
            // Input
            input
        )
    }

    /**
     * One add item whose AddValue.Language registers this controller as its AddLanguageListener.
     */
    private fun listItemsAddLanguage(): List<StateFlow<FormItem>> {
        return listOf(
            // Add
            form.createAdd(
                data = AddData(
                    label = getDictionary(Dictionary.Labels.add_a_language),
                    addValue = AddValue.Language(null, listener = this)
                )
            )
        )
    }

    /********************************************************************************
     * Language callback
     ********************************************************************************/

    override fun onLanguageAdd() {
        // Replaces the comment blocs with the ones languageController returns, then resubmits the
        // form.
        blocComments = languageController.addLanguage()
        updateLanguageBloc()
    }

    override fun onLanguageRemoved(language: String) {
        // Same rebuild as onLanguageAdd, using the list languageController returns without that
        // language.
        blocComments = languageController.removeLanguage(language = language)
        updateLanguageBloc()
    }
}
