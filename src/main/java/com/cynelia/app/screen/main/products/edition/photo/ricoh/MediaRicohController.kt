/*
 * Drives a screen flow for connecting to a Ricoh Theta camera, then live view, photo capture,
 * browsing the camera's files and importing chosen files into a product. Interactions first change
 * the controller's own fields on the calling thread, then post state updates on the UI dispatcher.
 * Only the file import loop runs on the background dispatcher and hops back to the UI for
 * progress. The pending import list, the cache of captured bytes, the gallery page counter and the
 * expand flags are shared across interactions. The presentation blocks depend on counters that
 * createPresentationListBlocs resets before each build.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.product.ricoh.RicohButtonType
import com.cynelia.app.models.product.ricoh.RicohConnectionStatus
import com.cynelia.app.models.product.ricoh.RicohConnectionType
import com.cynelia.app.models.product.ricoh.RicohEditType
import com.cynelia.app.models.product.ricoh.RicohExpandType
import com.cynelia.app.models.product.ricoh.RicohPictureType
import com.cynelia.app.models.product.ricoh.RicohPresentationBloc
import com.cynelia.app.models.product.ricoh.RicohPresentationItem
import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.platforms.network.WifiManager
import com.cynelia.app.platforms.workers.WorkProvider
import com.cynelia.app.ricoh.EntryItem
import com.cynelia.app.ricoh.StreamProviderBuilder
import com.cynelia.app.ricoh.ThetaConnector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.product.media.theta.AddThetaPictureImportedUseCase
import com.cynelia.app.useCases.product.media.theta.LoadSSIDLoginUseCase
import com.cynelia.app.useCases.product.media.theta.SaveSSIDLoginUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the camera connector, the Wi-Fi monitor and session lists alongside the observable state,
 * so each interaction can combine field changes with a state update.
 */
class MediaRicohController(
    scope: CoroutineScope,
    private val productId: Int,
    private val loadSSIDLoginUseCase: LoadSSIDLoginUseCase,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val saveSSIDLoginUseCase: SaveSSIDLoginUseCase
) :
    Controller<MediaRicohState, MediaRicohEvent, MediaRicohInteraction>(scope) {

    /**
     * Convenience constructor that supplies fresh default use cases, so callers only pass the
     * scope and product id.
     */
    constructor(scope: CoroutineScope, productId: Int) : this(
        scope,
        productId,
        LoadSSIDLoginUseCase(),
        GetDictionaryLabelUseCase(),
        SaveSSIDLoginUseCase()
    )

    companion object {
        // Values stored in ricohType; getItems3 uses them to pick the Wi-Fi illustration for
        // camera models with or without a touchscreen.
        const val RICOH_TOUCH = 0
        const val RICOH_NOT_TOUCH = 1
    }

    /**
     * Starts as RICOH_TOUCH and changes only on the Touch and NotTouch interactions.
     */
    internal var ricohType: Int = RICOH_TOUCH
    /**
     * Built on first access, so creating the controller does not create the connector until a
     * connection, capture or teardown needs it.
     */
    private val thetaConnector: ThetaConnector by lazy(MediaRicohControllerThetaConnectorClosure2)
    private val wifiManager = WifiManager()
    private val addThetaPictureImported = AddThetaPictureImportedUseCase()

    /**
     * Step number shown in the presentation blocks; it is reset to 1 at the start of each build.
     */
    private var currentIndex = 1
    /**
     * URIs of pictures the user chose to keep; its size feeds the counter in the initial live
     * state.
     */
    internal val listPicturesUri = mutableListOf<String>()
    /**
     * Full bytes of pictures captured in this session, keyed by file URL, reused as gallery
     * thumbnails.
     */
    private val hashPicturesTaken = mutableMapOf<String, ByteArray>()
    /**
     * Set by Delete, read by DeleteConfirm and cleared by DeleteConfirm or DeleteDismiss, so at
     * most one deletion is pending.
     */
    internal var pictureToDelete: String? = null
    /**
     * Zero for the first gallery page; a value above zero makes getListGalleryItems start after
     * the entries already shown.
     */
    private var pageGallery = 0
    /**
     * Captured files and checked gallery entries waiting for ImportFiles; whether it is empty
     * drives the initial import-enabled flag.
     */
    internal val listPicturesToImport = mutableListOf<String>()
    /**
     * Current serial number and password, first loaded from storage, then replaced as the user
     * types.
     */
    private var ricohSerialNumber: String
    private var ricohPassword: String
    /**
     * These three counters are only meaningful while createPresentationListBlocs is building the
     * blocks.
     */
    private var currentBlocId = 0
    private var currentExpandIndex = 0
    /**
     * Open or closed flag per expandable section index; a missing index counts as closed.
     */
    private val listExpand = mutableMapOf<Int, Boolean>()

    init {
        // The stored login is a pair whose first value is the serial number and whose second is
        // the password.
        val ricoh = loadSSIDLoginUseCase()
        ricohSerialNumber = ricoh.first
        ricohPassword = ricoh.second
        // The monitor callback checks the current screen each time it fires. On the connection
        // screen every status is forwarded. Elsewhere only a LOST status acts, and never while the
        // presentation screen is showing.
        wifiManager.startMonitor {
            println("WIFI Status: $it")
            if (state.value.screen == RicohScreenType.CONNECTION) {
                scope.launch(uiDispatcher, block = MediaRicohControllerClosure1x1(it, this@MediaRicohController))

            } else if (state.value.screen != RicohScreenType.PRESENTATION && it == RicohConnectionStatus.LOST) {
                scope.launch(uiDispatcher, block = MediaRicohControllerClosure1x2(this@MediaRicohController))
            }
        }
    }

    /**
     * Builds every sub-state at once with localized labels. The presentation list is built through
     * createPresentationListBlocs, so it reflects ricohType and the expand flags at this moment.
     * The live counter and the import-enabled flag come from the session lists, which are empty on
     * a fresh controller.
     */
    override suspend fun computeInitialState(): MediaRicohState {
        return MediaRicohState(
            presentation = MediaRicohPresentationState(
                getDictionaryLabelUseCase(Dictionary.Labels.connect_to_a_ricoh_theta),
                listOf(
                    getDictionaryLabelUseCase(Dictionary.Labels.touchscreen),
                    getDictionaryLabelUseCase(Dictionary.Labels.screenless)
                ),
                tabSelected = 0,
                listItems = createPresentationListBlocs()
            ),
            connection = MediaRicohConnectionState(
                RicohConnectionType.IN_PROGRESS,
                getDictionaryLabelUseCase(Dictionary.Labels.connecting),
                getDictionaryLabelUseCase(Dictionary.Labels.please_wait_while_the_connection),
                getDictionaryLabelUseCase(Dictionary.Labels.new_attempt),
            ),
            live = MediaRicohLiveState(
                null,
                listPicturesUri.size,
                false,
                null,
                getDictionaryLabelUseCase(Dictionary.Labels.close)
            ),
            picture = MediaRicohPictureState(
                null,
                null,
                true,
                getDictionaryLabelUseCase(Dictionary.Labels.retake),
                getDictionaryLabelUseCase(Dictionary.Labels.keep),
            ),
            gallery = MediaRicohGalleryState(
                getDictionaryLabelUseCase(Dictionary.Labels.choose_photos),
                getDictionaryLabelUseCase(Dictionary.Labels.import),
                listPicturesToImport.isNotEmpty(),
                listOf(),
                false,
                dialogOkLabel = getDictionaryLabelUseCase(Dictionary.Labels.yes_capitalized),
                dialogNokLabel = getDictionaryLabelUseCase(Dictionary.Labels.no_capitalized),
            ),
        )
    }

    /**
     * Fields such as ricohType, pageGallery or pictureToDelete are changed before the coroutine is
     * launched, so the state update that runs later already sees the new value.
     */
    override fun onInteraction(interaction: MediaRicohInteraction) {
        when (interaction) {
            MediaRicohInteraction.Back -> doBack()
            MediaRicohInteraction.NotTouch -> {
                // Set before the update is posted, so anything that rebuilds the blocks during
                // that update picks the screenless picture in getItems3.
                ricohType = RICOH_NOT_TOUCH
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure1x1(this@MediaRicohController)
                    )
                })
            }

            MediaRicohInteraction.Touch -> {
                ricohType = RICOH_TOUCH
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure2x1(this@MediaRicohController)
                    )
                })
            }

            MediaRicohInteraction.Retry -> {
                println("RETRY ***************************")
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure3x1(this@MediaRicohController)
                    )
                })
            }

            // The first update runs before the capture starts. Only when both the URL and its
            // bytes are non-null is the picture cached and queued for import. The second update
            // still receives both values, even if either is null.
            MediaRicohInteraction.TakePicture -> {
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure4x1
                    )
                    val fileUrl = thetaConnector.takePicture()
                    val byteArray = fileUrl?.let { thetaConnector.getFile(it) }
                    if (fileUrl != null && byteArray != null) {
                        // Caching the bytes lets getListGalleryItems show this picture without
                        // fetching a thumbnail from the camera.
                        hashPicturesTaken[fileUrl] = byteArray
                        listPicturesToImport.add(fileUrl)
                    }
                    updateState(
                        MediaRicohControllerOnInteractionClosure4x2(fileUrl, byteArray)
                    )
                })
            }

            // Reset before launching, so the first page is requested from offset zero.
            MediaRicohInteraction.Gallery -> {
                pageGallery = 0
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure5x1(this@MediaRicohController)
                    )
                    updateState(
                        MediaRicohControllerOnInteractionClosure5x2(
                            getListGalleryItems()
                        )
                    )
                })
            }

            MediaRicohInteraction.GalleryLoadMore -> {
                // Incremented before launching; the new page is appended to the entries already in
                // the gallery state.
                pageGallery++
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure6x1
                    )
                    updateState(
                        MediaRicohControllerOnInteractionClosure6x2(
                            state.value.gallery.listEntries + getListGalleryItems()
                        )
                    )
                })
            }

            MediaRicohInteraction.MemoryFull -> {
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure7x1
                    )
                })
            }

            is MediaRicohInteraction.RetryPicture -> {
                // The rejected file is deleted on the camera first; the live view is shown only
                // after that delete returns.
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure8x1
                    )
                    thetaConnector.deleteFile(interaction.fileUri)
                    displayLive()
                })
            }

            is MediaRicohInteraction.KeepPicture -> {
                // Recorded at once, then the live view is shown with the badge animation flag set.
                listPicturesUri.add(interaction.fileUri)
                scope.launch(uiDispatcher, block = {
                    displayLive(true)
                })
            }

            is MediaRicohInteraction.Delete -> {
                // The URI is kept until the user confirms or dismisses the deletion dialog.
                pictureToDelete = interaction.fileUri
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure10x1(this@MediaRicohController)
                    )
                })
            }

            // The deletion happens between two state updates. pictureToDelete is cleared only
            // after the second update, so that update can still read it through the controller.
            MediaRicohInteraction.DeleteConfirm -> {
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure11x1
                    )
                    pictureToDelete?.let { thetaConnector.deleteFile(it) }
                    updateState(
                        MediaRicohControllerOnInteractionClosure11x3(this@MediaRicohController)
                    )
                    pictureToDelete = null
                })
            }

            MediaRicohInteraction.DeleteDismiss -> {
                pictureToDelete = null
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure12x1
                    )
                })
            }

            // Runs on the background dispatcher because each file is fetched and written in turn.
            // The total is taken once, before the loop. A file whose fetch returns null is
            // skipped, but its progress update is still posted. The two delays pause for 200 ms
            // after the first update and for 1000 ms before the final one.
            MediaRicohInteraction.ImportFiles -> {
                scope.launch(backgroundDispatcher, block = {
                    val size = listPicturesToImport.size
                    withContext(uiDispatcher, MediaRicohControllerOnInteractionClosure13x1(this@MediaRicohController, size))
                    delay(200)

                    listPicturesToImport.forEachIndexed { index, fileUri ->
                        thetaConnector.getFile(fileUri)?.let {
                            // The file name is the text after the last slash: "/x/R001.JPG" gives
                            // "R001.JPG". A URI with no slash gives lastIndexOf -1, so the
                            // substring starts at 0 and keeps the whole URI.
                            val productIdStr = productId.toString()
                            val name = fileUri.substring(fileUri.lastIndexOf("/") + 1)
                            Injector.Platform.filesManager.saveFile(productIdStr, name, it)
                            addThetaPictureImported(productIdStr, name)
                        }
                        // The index passed here is zero-based, so the last file reports size - 1
                        // together with the total.
                        withContext(
                            uiDispatcher,
                            MediaRicohControllerOnInteractionClosure13x2x2(this@MediaRicohController, index, size)
                        )
                    }
                    delay(1000)
                    withContext(uiDispatcher, MediaRicohControllerOnInteractionClosure13x3(this@MediaRicohController))
                })
            }

            MediaRicohInteraction.ImportEndedConfirm -> {
                scope.launch(uiDispatcher, block = {
                    displayLive()
                })
            }

            // Dismissing the end-of-import dialog leaves the screen; confirming it returns to the
            // live view instead.
            MediaRicohInteraction.ImportEndedDismiss -> backToMedia()
            is MediaRicohInteraction.CheckedChange -> {
                // Checking appends the URL. Unchecking removes only its first occurrence in the
                // list.
                if (interaction.checked) listPicturesToImport.add(interaction.item.fileUrl) else listPicturesToImport.remove(
                    interaction.item.fileUrl
                )
                // The position is found before removal, so the updated copy is reinserted at the
                // same place. If the item is missing, remove returns false and nothing is
                // reinserted, so the index of -1 is never used.
                val index = state.value.gallery.listEntries.indexOfFirst { it == interaction.item }
                val listItems = state.value.gallery.listEntries.toMutableList()
                if (listItems.remove(interaction.item)) {
                    listItems.add(index, interaction.item.copy(selected = interaction.checked))
                }
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure15x1(this@MediaRicohController, listItems)
                    )
                })
            }

            is MediaRicohInteraction.ToggleExpand -> {
                // Only CONNECTION_OPTION toggles anything. getExpand records an unseen index as
                // closed first, so the first toggle opens it.
                when (interaction.type) {
                    RicohExpandType.CONNECTION_OPTION -> this.listExpand[interaction.typeIndex] =
                        !this.getExpand(interaction.typeIndex)
                    else -> {}
                }
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure16x1(this@MediaRicohController)
                    )
                })
            }

            is MediaRicohInteraction.ButtonClicked -> {
                when (interaction.type) {
                    // Opens the system Wi-Fi settings and posts no state change.
                    RicohButtonType.WIFI_SETTINGS -> {
                        Injector.Platform.openManager.openWifiSettings()
                    }

                    // The connection attempt is started before the state update is posted.
                    RicohButtonType.CONNECTION -> {
                        checkConnection()
                        scope.launch(uiDispatcher, block = {
                            updateState(MediaRicohControllerOnInteractionClosure17x1(this@MediaRicohController))
                        })
                    }

                    else -> {}
                }
            }


            is MediaRicohInteraction.OnEditText -> {
                // The value is stored without validation; it is saved later by checkConnection or
                // by a successful doConnection.
                when (interaction.item) {
                    RicohEditType.SERIAL_NUMBER -> ricohSerialNumber = interaction.value
                    RicohEditType.PASSWORD -> ricohPassword = interaction.value
                    else -> {}
                }
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure18x1
                    )
                })
            }

            is MediaRicohInteraction.OnEditTextValidated -> {
                scope.launch(uiDispatcher, block = {
                    updateState(
                        MediaRicohControllerOnInteractionClosure19x1(this@MediaRicohController)
                    )
                })
            }

            else -> {}
        }
    }

    /**
     * The screen is printed before launching and read again inside the coroutine, so the branch
     * follows the screen at the time the coroutine runs.
     */
    private fun doBack() {
        println("doBack state: ${state.value.screen}")
        scope.launch(uiDispatcher, block = {
            when (state.value.screen) {
                // From the gallery, Back returns to the live view instead of leaving the flow.
                RicohScreenType.GALLERY -> displayLive()

                RicohScreenType.CONNECTION -> updateState(MediaRicohControllerDoBackClosure1x1)

                else -> backToMedia()
            }
        })
    }

    /**
     * Teardown and navigation run in two independent coroutines. The closing, stopping and
     * transfer work run on the background dispatcher, and the navigation event is posted on the
     * UI. The event can be sent before the teardown has finished.
     */
    private fun backToMedia() {
        scope.launch(backgroundDispatcher, block = {
            thetaConnector.close()
            wifiManager.stopMonitor()
            WorkProvider.thetaTransfer(productId).execute()
        })
        scope.launch(uiDispatcher, block = {
            sendEvent(MediaRicohControllerBackToMediaClosure2x1)
        })
    }

    /**
     * Resetting the counters makes every rebuild number things the same way. The blocks get ids 0
     * to 3 and steps 1 to 4. Block 4 reads expand index 0, because currentExpandIndex is
     * incremented only after its items are built. That matches the index checked by
     * checkConnection.
     */
    internal fun createPresentationListBlocs(): List<RicohPresentationBloc> {
        currentBlocId = 0
        currentIndex = 1
        currentExpandIndex = 0
        return listOfNotNull(
            this.createBloc1(),
            this.createBloc2(),
            this.createBloc3(),
            this.createBloc4(),
        )
    }

    /**
     * The id is post-incremented and the items are built before currentIndex is bumped. On a fresh
     * build this block gets id 0 and shows step 1.
     */
    private fun createBloc1(): RicohPresentationBloc {
        return RicohPresentationBloc(
            currentBlocId++,
            this.getItems1()
        ).also { currentIndex++ }
    }

    private fun getItems1(): List<RicohPresentationItem> {
        return listOf(
            RicohPresentationItem.RicohItemSpace(16),
            RicohPresentationItem.RicohItemNewBloc(
                index = currentIndex,
                title = getDictionaryLabelUseCase(Dictionary.Labels.turn_the_device_on),
                description = null
            ),
            RicohPresentationItem.RicohItemSpace(16)
        )
    }

    private fun createBloc2(): RicohPresentationBloc {
        return RicohPresentationBloc(
            currentBlocId++,
            this.getItems2()
        ).also { currentIndex++ }
    }

    private fun getItems2(): List<RicohPresentationItem> {
        return listOf(
            RicohPresentationItem.RicohItemSpace(16),
            RicohPresentationItem.RicohItemNewBloc(
                index = currentIndex,
                title = getDictionaryLabelUseCase(Dictionary.Labels.please_make_sure_that_your),
                description = null
            ),
            RicohPresentationItem.RicohItemSpace(16)
        )
    }

    private fun createBloc3(): RicohPresentationBloc {
        return RicohPresentationBloc(
            currentBlocId++,
            this.getItems3()
        ).also { currentIndex++ }
    }

    /**
     * The illustration depends on ricohType, so the blocks must be rebuilt after a Touch or
     * NotTouch change for the picture to switch.
     */
    private fun getItems3(): List<RicohPresentationItem> {
        return listOf(
            RicohPresentationItem.RicohItemSpace(16),
            RicohPresentationItem.RicohItemNewBloc(
                index = currentIndex,
                title = getDictionaryLabelUseCase(Dictionary.Labels.activate_ricoh_thetas_wireless_connection),
                description = getDictionaryLabelUseCase(
                    Dictionary.Labels.push_the_wireless_link_button
                )
            ),
            RicohPresentationItem.RicohItemSpace(16),
            RicohPresentationItem.RicohItemPicture(if (ricohType == RICOH_TOUCH) RicohPictureType.WIFI_TOUCH else RicohPictureType.WIFI_NOT_TOUCH),
            RicohPresentationItem.RicohItemSpace(16)
        )
    }

    /**
     * Both the step and the expand counters advance after the items are built, so getItems4 sees
     * the values from before the increment.
     */
    private fun createBloc4(): RicohPresentationBloc {
        return RicohPresentationBloc(
            currentBlocId++,
            this.getItems4()
        ).also {
            currentIndex++
            currentExpandIndex++
        }
    }

    /**
     * The items are joined as a sequence of five parts. When the section is closed, the serial and
     * password fields appear above the expand toggle. When it is open, they are replaced by a
     * description and a Wi-Fi settings button below the toggle. The closed layout yields 5 + 4 + 2
     * + 3 = 14 items and the open layout 5 + 2 + 3 + 3 = 13.
     */
    private fun getItems4(): List<RicohPresentationItem> {
        return (listOf(
            RicohPresentationItem.RicohItemSpace(16),
            RicohPresentationItem.RicohItemNewBloc(
                index = currentIndex,
                title = getDictionaryLabelUseCase(Dictionary.Labels.connect_to_the_wifi_entering),
                description = getDictionaryLabelUseCase(
                    Dictionary.Labels.ricoh_thetas_serial_number_is
                )
            ),
            RicohPresentationItem.RicohItemSpace(16),
            RicohPresentationItem.RicohItemPicture(type = RicohPictureType.SERIAL_NUMBER),
            RicohPresentationItem.RicohItemSpace(16)
        ).asSequence() + (if (!this.getExpand(currentExpandIndex)) listOf(
            RicohPresentationItem.RicohItemEdit(
                value = ricohSerialNumber,
                placeholder = getDictionaryLabelUseCase(Dictionary.Labels.serial_number),
                type = RicohEditType.SERIAL_NUMBER,
                error = null
            ),
            RicohPresentationItem.RicohItemSpace(16),
            RicohPresentationItem.RicohItemEdit(
                value = ricohPassword,
                placeholder = getDictionaryLabelUseCase(Dictionary.Labels.ricoh_thetas_password),
                type = RicohEditType.PASSWORD,
                error = null,
                keyboardType = KeyboardType.PASSWORD
            ),
            RicohPresentationItem.RicohItemSpace(32),
        ) else listOf()) + listOf(
            RicohPresentationItem.RicohItemExpand(
                type = RicohExpandType.CONNECTION_OPTION,
                label = getDictionaryLabelUseCase(
                    Dictionary.Labels.connection_options
                ),
                isOpen = this.getExpand(index = this.currentExpandIndex),
                index = this.currentExpandIndex
            ),
            RicohPresentationItem.RicohItemSpace(16)
        ) + (if (this.getExpand(this.currentExpandIndex)) listOf(
            RicohPresentationItem.RicohItemDescription(getDictionaryLabelUseCase(Dictionary.Labels.choose_your_ricoh_thetas_connection)),
            RicohPresentationItem.RicohItemSpace(16),
            RicohPresentationItem.RicohItemButton(
                type = RicohButtonType.WIFI_SETTINGS,
                label = getDictionaryLabelUseCase(
                    Dictionary.Labels.open_my_wifi_settings
                )
            )
        ) else listOf()) + listOf(
            RicohPresentationItem.RicohItemSpace(16),
            RicohPresentationItem.RicohItemButton(
                RicohButtonType.CONNECTION,
                getDictionaryLabelUseCase(Dictionary.Labels.connect),
                true
            ),
            RicohPresentationItem.RicohItemSpace(16)
        )).toList()
    }

    /**
     * With the option section closed, the typed login is saved and the phone joins the camera's
     * network, whose SSID is built from the serial: "123" gives "THETA123.OSC". With the section
     * open, no network is joined here and doConnection runs directly.
     */
    private fun checkConnection() {
        if (!this.getExpand(0)) {
            saveSSIDLoginUseCase(ricohSerialNumber, ricohPassword)
            wifiManager.connectToSSID("THETA${ricohSerialNumber}.OSC", ricohPassword)
        } else {
            doConnection()
        }
    }

    /**
     * The API level returned by connect selects the outcome. A value of -1 gets one state and any
     * other value below 1, such as 0, gets another. Only a level of 1 or higher continues.
     */
    internal fun doConnection() {
        scope.launch(uiDispatcher, block = {
            val apiLevel = thetaConnector.connect()
            println("connected apiLevel: $apiLevel")
            if (apiLevel == -1) updateState(MediaRicohControllerDoConnectionClosure1x1(this@MediaRicohController))
            else if (apiLevel < 1) updateState(MediaRicohControllerDoConnectionClosure1x3(this@MediaRicohController))
            else {
                // The login is saved only when both fields are non-empty, so an empty field never
                // overwrites a stored login.
                if (0 < ricohSerialNumber.length && 0 < ricohPassword.length) {
                    saveSSIDLoginUseCase(ricohSerialNumber, ricohPassword)
                }
                thetaConnector.setLevelApi(apiLevel)
                updateState(MediaRicohControllerDoConnectionClosure1x2(this@MediaRicohController))
                // After the 1000 ms pause, the live view opens only if the camera state is valid;
                // otherwise this coroutine ends on the connected state.
                delay(1000)

                val stateIsValid = thetaConnector.stateValid()
                if (stateIsValid) {
                    wifiManager.liveDisplayed()
                    displayLive()
                }
            }
        })
    }

    /**
     * A null storage count falls back to 1, so only a reported 0 shows the memory-full label.
     */
    private suspend fun displayLive(playBadgeAnim: Boolean = false) {
        val remainingPicture = thetaConnector.getStorageInfo() ?: 1
        val memoryFullText =
            if (0 == remainingPicture) getDictionaryLabelUseCase(Dictionary.Labels.memory_full) else null
        val stream = StreamProviderBuilder.getLive(thetaConnector)
        updateState(
            MediaRicohControllerDisplayLiveClosure2(stream, this, playBadgeAnim, memoryFullText)
        )
    }

    /**
     * Thumbnails for pictures taken in this session come from hashPicturesTaken, so those files
     * are not fetched from the camera again. While fewer entries than the camera's total have been
     * loaded, a trailing "load more" entry is added; it has an empty URL and its fourth flag is
     * set.
     */
    private suspend fun getListGalleryItems(): List<EntryItem> {
        // The entries already shown from earlier pages are counted with this page, so the next page
        // starts after them and the entry appears only while fewer files than the total have been
        // loaded.
        val shownBefore = if (pageGallery > 0) state.value.gallery.listEntries.count { it.fileUrl.isNotEmpty() } else 0
        // shownBefore is passed as the offset: with 20 real entries already shown, page two asks
        // for files starting after those 20.
        val entries = thetaConnector.getListFile(shownBefore)
        // An entry appears checked if its URL is already queued for import, such as a picture
        // captured in this session. Its fourth flag is false, which sets it apart from the
        // load-more entry.
        val entriesResult = entries.entries.map {
            val checked = listPicturesToImport.contains(it.fileUrl)
            EntryItem(
                it.name,
                it.fileUrl,
                checked,
                false,
                if (hashPicturesTaken.containsKey(it.fileUrl)) hashPicturesTaken[it.fileUrl] else thetaConnector.getThumbnailFile(
                    it.fileUrl
                ),
            )
        }.toMutableList()
        // With 20 shown before, 20 in this page and 50 in total, 40 < 50 adds the entry. With 30
        // in this page, 50 is not below 50, so the entry is not added.
        if (shownBefore + entries.entries.size < entries.totalEntries) {
            entriesResult.add(
                EntryItem(
                    getDictionaryLabelUseCase(Dictionary.Labels.load_more_images),
                    "",
                    false,
                    true,
                    null
                )
            )
        }
        return entriesResult.toList()
    }

    /**
     * Every "%s" in the label is replaced by "index/total", so 3 and 10 give "3/10".
     */
    internal fun getImportLabel(index: Int, total: Int): String {
        return getDictionaryLabelUseCase(Dictionary.Labels.photos_uploaded_format).replace(
            "%s",
            "$index/$total"
        )
    }

    /**
     * Integer percentage truncated toward zero: 1 of 3 gives 33 and 3 of 3 gives 100. A total of
     * zero throws ArithmeticException.
     */
    internal fun getProgress(value: Int, total: Int): Int {
        return value * 100 / total
    }

    // An index seen for the first time is recorded as collapsed.
    private fun getExpand(index: Int): Boolean {
        // Writing the default back fills the map, so the value returned is false for a new index
        // and the stored flag otherwise.
        listExpand[index] = listExpand.getOrElse(index) { false }
        return listExpand[index] ?: false
    }
}
