/*
 * Drives a product's photo tab. Each product update stores the product, splits its pictures into
 * the product's own list and the list owned by its parent, restarts collection of imported Theta
 * pictures, and rebuilds the form blocks. Imported Theta paths are stored on the UI dispatcher as
 * transfer tiles beside the own pictures. Grid callbacks and interactions launch closure objects
 * on uiDispatcher. saveProduct writes the own list back into a product copy. onProductUpdated must
 * run with a non-null product before anything reads product.
 */
package com.cynelia.app.screen.main.products.edition.photo

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.model.db.product.Picture
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.product.getPictureUrl
import com.cynelia.app.db.DbThetaPictureImported
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.HorizontalAlignmentSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.grid.GridData
import com.cynelia.app.models.form.data.grid.GridItem
import com.cynelia.app.models.form.data.grid.GridType
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.GridListener
import com.cynelia.app.models.form.item.InformationValue
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.product.media.UploadPhotoUseCase
import com.cynelia.app.useCases.product.media.theta.GetFlowThetaPictureUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class ProductPhotoEditionController(scope: CoroutineScope, private val isEdition: Boolean) : BaseFormController<Unit, ProductPhotoEditionEvent, ProductPhotoEditionInteraction>(scope),
    ProductEditionController.ProductEditionInterface {
    /**
     * Assigned only in onProductUpdated; reading it earlier, for example when a photo is selected
     * or a reorder event is built, throws UninitializedPropertyAccessException.
     */
    internal lateinit var product: Product

    companion object{
        /**
         * Id of the trailing add tile; transfer tiles count down from START_TRANSFER_ID, so they
         * never use this id.
         */
        const val ADD_ID = "-1"
        const val START_TRANSFER_ID = -2
    }

    /**
     * Job that collects Theta pictures for the current product; it is cancelled before a new one
     * starts, so only one product's stream is active.
     */
    private var flowJob: Job? = null
    /**
     * Stays null when the product has no parentId, and then the linked block and its separator are
     * left out; an empty list still shows the block with a placeholder label.
     */
    private var picturesLinkToProgram: List<Picture>? = null
    private val uploadPhotoUseCase = UploadPhotoUseCase()
    /**
     * Never reset, so transfer ids keep falling across rebuilds: two paths get "-2" and "-3" on
     * the first build, then "-4" and "-5" on the next.
     */
    private var currentTransferId = START_TRANSFER_ID

    internal var pictures: MutableList<Picture> = emptyList<Picture>().toMutableList()
    /**
     * Paths of Theta pictures still being transferred; it is cleared and refilled only on
     * uiDispatcher.
     */
    private val thetaPicturesList: MutableList<String> = emptyList<String>().toMutableList()

    /**
     * OnPhotoSelected uploads with product.id, so product must already be set; interactions other
     * than OnPhotoSelected and Reorder are ignored.
     */
    override fun onInteraction(interaction: ProductPhotoEditionInteraction) {
        when (interaction) {
            is ProductPhotoEditionInteraction.OnPhotoSelected -> uploadPhotoUseCase(product.id, interaction.data)
            ProductPhotoEditionInteraction.Reorder -> scope.launch(uiDispatcher) {
                sendEvent(ProductPhotoEditionControllerOnInteractionClosure1x1(this@ProductPhotoEditionController))
            }
            else -> Unit
        }
    }

    /**
     * The tab is offered only when the controller was built in edition mode.
     */
    override fun tabCanBeDisplayed(): Boolean = isEdition

    override fun onProductUpdated(productUpdated: Product?) {
        // A null update returns at once and leaves the previous product, lists and form untouched.
        product = productUpdated ?: return

        // Theta picture list
        flowJob?.cancel()
        // shareIn with SharingStarted.Eagerly starts collecting in this launched coroutine, so the
        // job stays active until flowJob is cancelled; with a replay of 0, each emitted list only
        // reaches the onEach closure.
        flowJob = scope.launch(backgroundDispatcher) {
            GetFlowThetaPictureUseCase().invoke(product.id.toString())
                .onEach(ProductPhotoEditionControllerOnProductUpdatedClosure1x1(this@ProductPhotoEditionController))
                .flowOn(Dispatchers.Default)
                .shareIn(this, SharingStarted.Eagerly, 0)
        }

        // Keeps only pictures whose propertyId equals this product's id, ordered by the closure
        // comparator.
        pictures = product.pictures.filter { it.propertyId == product.id }
            .sortedWith(ProductPhotoEditionControllerOnProductUpdatedInlinedSortedByClosure()).toMutableList()

        // Pictures owned by the parent are taken from the same product.pictures list, matched on
        // parentId instead of the product id.
        picturesLinkToProgram = product.parentId?.let { parentId ->
            product.pictures.filter { it.propertyId == parentId }
                .sortedWith(ProductPhotoEditionControllerOnProductUpdatedInlinedSortedByClosure2()).toMutableList()
        }

        // Rebuilds now with the current thetaPicturesList; Theta paths arriving later are handled
        // by onThetaPictureUpdated.
        initialize()
    }

    /**
     * The saved copy carries only this controller's own pictures list, including any changes made
     * to it here.
     */
    override fun saveProduct(saveProduct: Product): Product = saveProduct.copy(pictures = pictures)

    /**
     * mapNotNull drops every picture for which getThetaFile returns null, so that picture gets no
     * transfer tile.
     */
    internal fun onThetaPictureUpdated(listPictures: List<DbThetaPictureImported>) {
        scope.launch(backgroundDispatcher) {
            // Paths are collected on the background dispatcher, then the list is replaced on the
            // UI dispatcher, so the grid is rebuilt only after all paths are collected.
            val paths = listPictures.mapNotNull { picture ->
                Injector.Platform.filesManager.getThetaFile(picture.folder, picture.name)
            }

            withContext(uiDispatcher) {
                thetaPicturesList.clear()
                thetaPicturesList.addAll(paths)
            }

            // This block runs after the list replacement because both steps run one after another
            // in the same coroutine.
            withContext(uiDispatcher, ProductPhotoEditionControllerOnThetaPictureUpdatedClosure1x2(this@ProductPhotoEditionController))
        }
    }

    /**
     * listOfNotNull drops the linked block when picturesLinkToProgram is null; otherwise the
     * linked block comes before the product's own block.
     */
    fun initialize(){

        form.submitBlocs(
            listOfNotNull(
                picturesLinkToProgram?.let {
                    // The count in the title is the linked list's size, e.g. three linked pictures
                    // add "(3)" before uppercasing.
                    form.createBlocProvider(
                        title = "${getDictionary(Dictionary.Labels.linked_to_the_program)} (${it.count()})".uppercase(),
                        labelConfig = LabelConfig(
                            fontSet = FontSet.TITLE_M,
                            ColorSet.Label.PRIMARY_DARK
                        ),
                        design = FormBlocDesign.full().copy(
                            internalTop = 0, internalBottom = 0,
                            bgColor = ColorSet.Background.SECONDARY
                        ),
                        items = listItemsLinkToProgram()
                    )
                },
                form.createBlocProvider(
                    design = FormBlocDesign.full().copy(
                        bgColor = ColorSet.Background.SECONDARY
                    ),
                    items = listItems()
                )
            )
        )
    }

    /**
     * The grid order is own pictures, then one transfer tile per Theta path, and the add tile
     * always last.
     */
    private fun listItems(): List<StateFlow<FormItem>> {

        val gridData = GridData(
            items = pictures.map {
                GridItem(
                    id = it.id.toString(),
                    type = if (it.panoramaIs) GridType.PHOTO_360 else GridType.PHOTO,
                    url = it.urlsNotWatermarked.getPictureUrl()
                )
            } + thetaPicturesList.map {
                GridItem(
                    id = currentTransferId--.toString(),
                    type = GridType.TRANSFER,
                    name = getDictionary(Dictionary.Labels.image_is_being_transferred),
                    url = it
                )
            } + GridItem(
                id = ADD_ID,
                type = GridType.ADD
            ),
            listener = object : GridListener {
                override fun takePhoto() {
                    // Each callback only launches a closure holding this controller on
                    // uiDispatcher; editPhoto also passes the tapped item id.
                    scope.launch(uiDispatcher, block = ProductPhotoEditionControllerListItemsGridDataTakePhotoClosure3x1(this@ProductPhotoEditionController))
                }

                override fun openGallery() {
                    scope.launch(uiDispatcher, block = ProductPhotoEditionControllerListItemsGridDataOpenGalleryClosure3x1(this@ProductPhotoEditionController))
                }

                override fun connectToRicohTheta() {
                    scope.launch(uiDispatcher, block = ProductPhotoEditionControllerListItemsGridDataConnectToRicohThetaClosure3x1(this@ProductPhotoEditionController))
                }

                override fun editPhoto(itemId: String) {
                    scope.launch(uiDispatcher, block = ProductPhotoEditionControllerListItemsGridDataEditPhotoClosure3x1(this@ProductPhotoEditionController, itemId))
                }

                override fun editMedia(itemId: String) {
                }
            }
        )

        return mutableListOf<StateFlow<FormItem>>().apply {

            // The separator and 32 of spacing only appear when the linked block sits above this
            // one.
            if(picturesLinkToProgram != null){
                add(form.createSeparator())
                add(form.createSpace(32))
            }

            addAll(
                listOf(
                    form.createInformation(
                        InformationData(
                            label = form.getDictionary(Dictionary.Labels.photos_and_panoramic_photos).uppercase(),
                            labelConfig = LabelConfig(fontSet = FontSet.TITLE_M, color = ColorSet.Label.PRIMARY_DARK),
                            iconLeft = IconConfig(
                                icon = IconSet.MOVE,
                                color = ColorSet.Label.SECONDARY
                            ),
                            informationValue = InformationValue.Send {
                                // The Send action on the header launches its closure on
                                // uiDispatcher with this controller.
                                scope.launch(uiDispatcher, block = ProductPhotoEditionControllerListItemsClosure1x1(this@ProductPhotoEditionController))
                            }
                        )
                    ),
                    form.createSpace(16),
                    form.createGrid(gridData)
                )
            )
        }.toList()
    }

    /**
     * The !! holds because this is called only from inside picturesLinkToProgram?.let in
     * initialize.
     */
    private fun listItemsLinkToProgram(): List<StateFlow<FormItem>> = picturesLinkToProgram!!.let { list ->
        mutableListOf<StateFlow<FormItem>>().apply {
            // An empty linked list shows a centred placeholder label between two 32 spacers
            // instead of an empty grid.
            if (list.isEmpty()) {
                add(form.createSpace(32))
                add(
                    form.createLabel(
                        LabelData(
                            label = form.getDictionary(Dictionary.Labels.no_photo_linked_to_the_program),
                            labelConfig = LabelConfig(
                                FontSet.TITLE_S,
                                ColorSet.Label.SECONDARY
                            ),
                            horizontalAlignment = HorizontalAlignmentSet.CENTER
                        )
                    )
                )
                add(form.createSpace(32))
            } else {
                add(
                    form.createGrid(
                        GridData(
                            items = list.map {
                                // Linked tiles are built with editable = false, and this grid has
                                // no add tile and no listener.
                                GridItem(
                                    id = it.id.toString(),
                                    type = if (it.panoramaIs) GridType.PHOTO_360 else GridType.PHOTO,
                                    name = null,
                                    url = it.urlsNotWatermarked.getPictureUrl(),
                                    editable = false
                                )
                            }
                        )
                    )
                )
            }
        }.toList()
    }
}
