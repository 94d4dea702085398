/*
 * Builds the product edition screen's media tab as a form with one bloc. The bloc holds a grid of
 * one tile per product media, followed by an add tile, and the tab shows only when isEdition is
 * true. Each non-null product passed to onProductUpdated replaces the stored product and a copy of
 * its media list, then initialize rebuilds and submits the blocs. saveProduct puts that media list
 * onto a copy of the product being saved. When the grid calls editMedia, an EditMedia event with
 * the product id and the tile id is sent.
 */
package com.cynelia.app.screen.main.products.edition.media

import com.cynelia.app.datas.model.db.product.Media
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.data.grid.GridData
import com.cynelia.app.models.form.data.grid.GridItem
import com.cynelia.app.models.form.data.grid.GridType
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.GridListener
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.media.GetMediaByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProductMediaEditionController(
    scope: CoroutineScope,
    private val isEdition: Boolean
) : BaseFormController<Unit, ProductMediaEditionEvent, Unit>(scope), ProductEditionController.ProductEditionInterface {

    companion object {
        /**
         * Id given to the add tile that listItems appends after the media tiles.
         */
        const val ADD_ID = "-1"
    }

    /**
     * Set only by onProductUpdated. editMedia reads product.id, so reaching it before a non-null
     * product arrives throws UninitializedPropertyAccessException.
     */
    lateinit var product: Product

    private val getMediaByIdUseCase = GetMediaByIdUseCase()

    /**
     * Working copy of the product's media, replaced on each update and returned by saveProduct.
     */
    private var medias = emptyList<Media>().toMutableList()

    override fun tabCanBeDisplayed() = isEdition

    override fun onProductUpdated(productUpdated: Product?) {
        // A null update is ignored, and the previous product, media list and form stay as they
        // were.
        if (productUpdated == null)
            return

        product = productUpdated
        // toMutableList builds a new list, so this controller does not hold the incoming product's
        // list object.
        medias = productUpdated.medias.toMutableList()

        initialize()
    }

    /**
     * The product being saved keeps every field except medias, which comes from this tab.
     */
    override fun saveProduct(saveProduct: Product) = saveProduct.copy(
        medias = medias
    )

    /**
     * Rebuilds the whole form from the current medias and submits a single bloc based on
     * FormBlocDesign.full() with a secondary background.
     */
    fun initialize() {

        val blocs = listOf(
            form.createBlocProvider(
                design = FormBlocDesign.full().copy(
                    bgColor = ColorSet.Background.SECONDARY,
                ),
                items = listItems()
            )
        )

        form.submitBlocs(blocs = blocs)
    }

    private fun listItems(): List<StateFlow<FormItem>> {

        val items = ArrayList<GridItem>()
        // A media gets no tile when its typeId is null or the lookup returns null, so three medias
        // with one null typeId give two media tiles plus the add tile.
        medias.forEach {
            val media = if (it.typeId != null) getMediaByIdUseCase.invoke(it.typeId) else null
            if (media != null) {
                items.add(
                    GridItem(
                        id = it.id,
                        type = GridType.MEDIA,
                        name = media.name,
                        url = media.logo
                    )
                )
            }
        }
        // The add tile is appended on every build, so the grid holds at least one item even with
        // no media.
        items.add(
            GridItem(
                ADD_ID,
                GridType.ADD_MEDIA
            )
        )

        // A space of 16 comes before the grid.
        return listOf(
            form.createSpace(16),
            form.createGrid(
                GridData(
                    items = items,
                    listener = object : GridListener {
                        override fun editPhoto(itemId: String) {
                        }

                        override fun connectToRicohTheta() {
                        }

                        override fun takePhoto() {
                        }

                        override fun openGallery() {
                        }

                        override fun editMedia(itemId: String) {
                            // The event is sent from a coroutine on uiDispatcher in the
                            // controller's scope, and product.id is read when that coroutine runs.
                            scope.launch(uiDispatcher) {
                                sendEvent {
                                    ProductMediaEditionEvent.EditMedia(
                                        productId = product.id,
                                        mediaId = itemId
                                    )
                                }
                            }
                        }
                    }
                )
            )
        )
    }
}
