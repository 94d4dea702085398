/*
 * Builds and runs the additional-info tab of product editing. When the parent pushes an updated
 * product, the controller stores it and its document list, then rebuilds the state as one bloc: a
 * redirection item framed by two spaces of 24. A tap on that redirection becomes a navigation
 * event carrying the product id. saveProduct writes the stored documents back into the product
 * being saved. onProductUpdated must first run with a non-null product, because product and
 * listDocuments are lateinit and unset until then.
 */
package com.cynelia.app.screen.main.products.edition.additional

import com.cynelia.app.datas.model.db.common.Document
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.models.product.detail.edition.ProductEditionBloc
import com.cynelia.app.models.product.detail.edition.ProductEditionItem
import com.cynelia.app.models.product.detail.edition.ProductEditionRedirectionType
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductAdditionalsEditionController(
  scope: CoroutineScope,
  private val isEdition: Boolean,
  private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
): Controller<ProductAdditionalsEditionState, ProductAdditionalsEditionEvent, ProductAdditionalsEditionInteraction>(scope),
    ProductEditionController.ProductEditionInterface {

    /**
     * Counter for bloc ids, reset by createListBlocs before each rebuild.
     */
    private var currentBlocId: Int = 0
    /**
     * Documents from the last non-null update, read by saveProduct and by the document count in
     * the label.
     */
    private lateinit var listDocuments: List<Document>
    lateinit var product: Product

    override suspend fun computeInitialState(): ProductAdditionalsEditionState {
        return ProductAdditionalsEditionState(
            listBlocs = listOf(),
        )
    }

    override fun onInteraction(interaction: ProductAdditionalsEditionInteraction) {
        when(interaction) {
            is ProductAdditionalsEditionInteraction.OnRedirection -> {
                scope.launch(uiDispatcher) {
                    when (interaction.type) {
                        ProductEditionRedirectionType.DOCUMENT -> {
                            // Navigation carries only the id of the last product received.
                            sendEvent { ProductAdditionalsEditionEvent.GotoDocument(product.id) }
                        }

                        ProductEditionRedirectionType.CONTRACT -> {
                            TODO()
                        }

                        ProductEditionRedirectionType.APPORTEUR -> {
                            TODO()
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    override fun tabCanBeDisplayed(): Boolean {
        return isEdition
    }

    override fun onProductUpdated(productUpdated: Product?) {
        // A null update is ignored, so the previous product, documents and blocs stay in place.
        if (productUpdated != null) {
            product = productUpdated
            listDocuments = productUpdated.documents
            scope.launch(uiDispatcher) {
                updateState { state -> state.copy(
                    listBlocs = createListBlocs()
                ) }
            }
        }
    }

    /**
     * Only documents is replaced by the stored list; every other field comes from the argument.
     */
    override fun saveProduct(saveProduct: Product): Product {
        return saveProduct.copy(
            documents = listDocuments
        )
    }

    internal fun createListBlocs(): List<ProductEditionBloc> {
        // Starting at -1 with a post-increment, the documents bloc gets id -1 and the counter ends
        // at 0.
        currentBlocId = -1
        return listOfNotNull(
            createBlocDocuments(),
        )
    }

    private fun createBlocDocuments(): ProductEditionBloc? {
        return ProductEditionBloc(
            id = currentBlocId++,
            list = getItemsDocuments(),
        )
    }

    private fun getItemsDocuments(): List<ProductEditionItem> {
        val format = getDictionaryLabelUseCase(Dictionary.Labels.my_documents_format)
        // Every "%s" in the label becomes the document count, so 3 documents put "3" in its place.
        val description = format.replace("%s", listDocuments.size.toString())
        return listOfNotNull(
            ProductEditionItem.ProductEditionSpace(24),
            ProductEditionItem.ProductEditionRedirection(description, ProductEditionRedirectionType.DOCUMENT),
            ProductEditionItem.ProductEditionSpace(24),
        )
    }
}
