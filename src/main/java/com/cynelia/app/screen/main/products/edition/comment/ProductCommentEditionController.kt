/*
 * Edits a product's private comment, internal comment, website URL and per-language comments
 * within product edition. onProductUpdated stores the product, gets language blocs from
 * languageController and builds the form; saveProduct copies the three inputs and the language
 * comments back into a product. blocProviders keeps the form in the order comment bloc, language
 * blocs, add-language bloc, and the whole list is resubmitted on each change.
 */
package com.cynelia.app.screen.main.products.edition.comment

import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.FormBlocFlow
import com.cynelia.app.models.form.data.AddData
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.item.AddLanguageListener
import com.cynelia.app.models.form.item.AddValue
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.common.form.edition.LanguageController
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ProductCommentEditionController(scope: CoroutineScope)
    : BaseFormController<Unit, Unit, Unit>(scope), ProductEditionController.ProductEditionInterface, AddLanguageListener {

    /**
     * Set only by onProductUpdated; reading it earlier, as listItemsComments does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var product: Product

    private val languageController = LanguageController(scope, formHelper, true, this)
    private lateinit var blocComments: List<FormBlocFlow>

    private val blocProviders = mutableListOf<FormBlocFlow>()
    /**
     * Ids of the comment bloc and the add-language bloc, the blocs that updateLanguageBloc keeps.
     */
    private val blocIdOtherThanComment = mutableListOf<Int>()

    /**
     * Ids of the three inputs, -1 until listItemsComments creates them; saveProduct reads the form
     * through them.
     */
    private var privateCommentItemId = -1
    private var internalCommentItemId = -1
    private var websiteCommentItemId = -1

    override fun onProductUpdated(productUpdated: Product?) {
        if (productUpdated == null) return
        product = productUpdated
        // Language blocs must exist before initialize, which places blocComments between the fixed
        // blocs.
        blocComments = languageController.initialize(productUpdated.comments)
        initialize()
    }

    /**
     * Returns a copy of the given product with the current form values; its other fields stay as
     * passed in.
     */
    override fun saveProduct(saveProduct: Product)
        = saveProduct.copy(
            privateComment = form.getInputValue(privateCommentItemId),
            internalComment = form.getInputValue(internalCommentItemId),
            url = form.getInputValue(websiteCommentItemId),
            comments = languageController.getComments(),
        )

    override fun tabCanBeDisplayed() = true

    fun initialize() {
        val title = getDictionary(Dictionary.Labels.comments).capitalizeFirstLetter()
        val blocComment = form.createBlocProvider(
            title = title,
            design = FormBlocDesign.top(),
            items = listItemsComments()
        )
        blocIdOtherThanComment.add(blocComment.id)
        val blocAddLanguage = form.createBlocProvider(items = listItemsAddLanguage())
        blocIdOtherThanComment.add(blocAddLanguage.id)
        blocProviders.addAll(listOf(blocComment))
        blocProviders.addAll(blocComments)
        blocProviders.add(blocAddLanguage)
        // toList hands the form a snapshot, so later edits of blocProviders do not change what was
        // submitted.
        form.submitBlocs(blocProviders.toList())
    }

    // Language blocs are re-inserted right after the comment bloc
    private fun updateLanguageBloc() {
        // Drops every language bloc, so for example [comment, fr, en, add] becomes [comment, add].
        blocProviders.removeAll { !blocIdOtherThanComment.contains(it.id) }
        // Index 1 assumes the comment bloc is first: [comment, add] plus [fr, de] gives [comment,
        // fr, de, add].
        blocProviders.addAll(1, blocComments)
        form.submitBlocs(blocProviders.toList())
    }

    private fun listItemsComments(): List<StateFlow<FormItem>> {
        val privateCommentInput = form.createInput(data = InputData.defaultMultiline(product.privateComment))
        // Keeps the item id for saveProduct; the cast throws if the created item is not a
        // FormInput.
        privateCommentItemId = (privateCommentInput.value as FormInput).id
        val internalCommentInput = form.createInput(data = InputData.defaultMultiline(product.internalComment))
        internalCommentItemId = (internalCommentInput.value as FormInput).id
        val websiteInput = form.createInput(data = InputData.default(
            product.url,
            EditParams(KeyboardType.GENERAL, 1024)
        ))
        websiteCommentItemId = (websiteInput.value as FormInput).id
        return listOf(
            form.createSpace(32),
            createLabel(Dictionary.Labels.private_comment),
            form.createSpace(16),
            privateCommentInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.interagencies),
            form.createSpace(16),
            internalCommentInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.website),
            form.createSpace(16),
            websiteInput
        )
    }

    /**
     * A single add item; this controller, as an AddLanguageListener, is passed into its value.
     */
    private fun listItemsAddLanguage() = listOf(
        form.createAdd(AddData(getDictionary(Dictionary.Labels.add_a_language), AddValue.Language(null, this))),
    )

    /**
     * Takes the language list returned after the addition and rebuilds only the language part of
     * the form.
     */
    override fun onLanguageAdd() {
        blocComments = languageController.addLanguage()
        updateLanguageBloc()
    }

    /**
     * Same refresh as onLanguageAdd, starting from the list left after removing language.
     */
    override fun onLanguageRemoved(language: String) {
        blocComments = languageController.removeLanguage(language)
        updateLanguageBloc()
    }
}
