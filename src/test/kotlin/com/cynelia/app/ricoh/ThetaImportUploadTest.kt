/*
 * Tests the Ricoh camera flow under Robolectric. It takes and imports a picture through
 * MediaRicohController against a CameraStub server on the loopback address, uploads it through
 * ThetaWorker and WorkManager into the BackendStub store, and checks the release of the camera
 * network, the photo grid's transfer state, the import sheet's behaviour on recreation and the
 * worker's retry limit. Each test starts from signIn, which signs in as alice, saves property 3
 * locally and calls runAsOnlinePhone. Tests drive controllers through onInteraction and wait with
 * waitUntil until their state flows or the backend store reach the expected values. tearDown
 * undoes the shared scope, the servers and the camera address property in that order.
 */
package com.cynelia.app.ricoh

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.cynelia.app.AndroidInjection
import com.cynelia.app.Injector
import com.cynelia.app.NavigationHostActivity
import com.cynelia.app.android.screen.main.products.edition.photo.ricoh.MediasRicohView
import com.cynelia.app.cancelOnMainLooper
import com.cynelia.app.models.form.data.grid.GridType
import com.cynelia.app.models.form.item.FormGrid
import com.cynelia.app.models.product.ricoh.RicohButtonType
import com.cynelia.app.models.product.ricoh.RicohExpandType
import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.platforms.workers.ThetaWorker
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.screen.main.products.edition.photo.ProductPhotoEditionInteraction
import com.cynelia.app.screen.main.products.edition.photo.ricoh.MediaRicohController
import com.cynelia.app.screen.main.products.edition.photo.ricoh.MediaRicohInteraction
import com.cynelia.app.runAsOnlinePhone
import com.cynelia.app.signInAsAlice
import com.cynelia.app.stub.backend.BackendStub
import com.cynelia.app.stubs.camera.CameraStub
import com.cynelia.app.useCases.product.FetchProductByIdUseCase
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import com.cynelia.app.useCases.product.SaveProductUseCase
import com.cynelia.app.waitUntil
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The 360° camera import (camera stand-in) and the background upload of the imported pictures to
 * the backend stand-in, signed in as alice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThetaImportUploadTest {

    /**
     * Set by signIn from signInAsAlice and read by pictures; tearDown stops it, so every test must
     * run signIn first.
     */
    private lateinit var stub: BackendStub
    /**
     * Null unless a test starts a camera; tearDown uses a safe call, so tests without one skip
     * stopping it.
     */
    private var camera: CameraStub? = null
    /**
     * One scope for all controllers of a test: the SupervisorJob keeps one failing child from
     * cancelling the others, and Dispatchers.Main runs their work on Robolectric's main looper.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun signIn() {
        stub = signInAsAlice()
        // Fetches property 3 from the backend and saves it locally; the !! fails setup if the
        // fetch returns null, and the later local reads of property 3 start from this copy.
        runBlocking { SaveProductUseCase()(FetchProductByIdUseCase()(3)!!) }
        // pickedPhotoIsShownInTransferThenUploaded overrides the active network's capabilities
        // after this call and calls it again to move on to the upload.
        runAsOnlinePhone()
    }

    @After
    fun tearDown() {
        // The controllers' coroutines are cancelled before the camera and backend servers they
        // talk to are stopped.
        cancelOnMainLooper(scope)
        camera?.stop()
        stub.stop()
        // Cleared so that a later test never reaches the port of this test's stopped camera
        // through ThetaConnector.
        System.clearProperty(ThetaConnector.CAMERA_IP_PROPERTY)
    }

    /** A picture taken with the camera is imported into the property's photos and uploaded. */
    @Test
    fun cameraPictureIsImportedAndUploadedToTheProperty() {
        camera = CameraStub.start(0)
        // ThetaConnector reads the camera address from this system property; the port is the one
        // the started camera reports.
        System.setProperty(ThetaConnector.CAMERA_IP_PROPERTY, "127.0.0.1:${camera!!.port()}")
        // WorkManager.initialize throws once WorkManager is already initialized in the process, so
        // runCatching lets every test call it.
        runCatching { WorkManager.initialize(AndroidInjection.appContext, Configuration.Builder().build()) }
        val ricoh = MediaRicohController(scope, 3)
        // Joined through the Wi-Fi settings: the connection options are open.
        ricoh.onInteraction(MediaRicohInteraction.ToggleExpand(RicohExpandType.CONNECTION_OPTION, 0))
        // The connection button leads to the LIVE screen once the camera answers; the earlier
        // toggle opens the connection options first, as the comment above says.
        ricoh.onInteraction(MediaRicohInteraction.ButtonClicked(RicohButtonType.CONNECTION))
        waitUntil(50) { ricoh.state.value.screen == RicohScreenType.LIVE }

        // The picture URI appears in state once the camera has taken it, and keeping exactly that
        // URI selects it for the import.
        ricoh.onInteraction(MediaRicohInteraction.TakePicture)
        waitUntil(50) { ricoh.state.value.picture.pictureUri != null }
        ricoh.onInteraction(MediaRicohInteraction.KeepPicture(ricoh.state.value.picture.pictureUri!!))
        ricoh.onInteraction(MediaRicohInteraction.ImportFiles)
        // importEnded stays null until the import finishes; dismissing it closes the result before
        // the transfer is checked.
        waitUntil(50) { ricoh.state.value.gallery.importEnded != null }
        ricoh.onInteraction(MediaRicohInteraction.ImportEndedDismiss)

        // Leaving the camera queues the transfer, which WorkManager runs on the online network.
        waitUntil(50) { pictures(3).size == 1 }
        // The camera's equirectangular picture (2:1) is stored as a panorama.
        assertEquals(JsonPrimitive(true), (pictures(3)[0] as JsonObject)["panorama_is"])
        // The local copy of property 3 also ends with the one uploaded picture.
        waitUntil(50) { GetProductByIdUseCase()(3).pictures.size == 1 }
        // No file is left in the property's folder "3", so the imported file is gone once the
        // upload has finished.
        assertTrue(Injector.Platform.filesManager.listFiles("3").isEmpty())
    }

    /** Leaving the camera joined through its network name releases that network for the upload. */
    @Test
    fun leavingTheCameraJoinedByItsNetworkUnbindsTheApp() {
        camera = CameraStub.start(0)
        System.setProperty(ThetaConnector.CAMERA_IP_PROPERTY, "127.0.0.1:${camera!!.port()}")
        runCatching { WorkManager.initialize(AndroidInjection.appContext, Configuration.Builder().build()) }
        val connectivity = AndroidInjection.appContext.getSystemService(ConnectivityManager::class.java)
        val ricoh = MediaRicohController(scope, 3)
        // Callbacks registered before the connection button, so the set difference below isolates
        // the one the connection adds.
        val monitor = shadowOf(connectivity).networkCallbacks.toSet()
        ricoh.onInteraction(MediaRicohInteraction.ButtonClicked(RicohButtonType.CONNECTION))
        // single() fails if the connection registered no callback or several.
        val cameraNetwork = (shadowOf(connectivity).networkCallbacks - monitor).single()
        waitUntil(50) { ricoh.state.value.screen == RicohScreenType.CONNECTION }
        // The test calls the camera network callback itself with the active network to complete
        // the join.
        cameraNetwork.onAvailable(connectivity.activeNetwork!!)
        waitUntil(50) { ricoh.state.value.screen == RicohScreenType.LIVE }

        ricoh.onInteraction(MediaRicohInteraction.Back)
        // Passes only once the process is no longer bound to a network and the camera callback has
        // been unregistered.
        waitUntil(50) { connectivity.boundNetworkForProcess == null && cameraNetwork !in shadowOf(connectivity).networkCallbacks }
    }

    /**
     * A photo picked on the photos tab shows as being transferred while the network offers
     * internet without being validated, then as a photo once the validated network uploads it.
     */
    @Test
    fun pickedPhotoIsShownInTransferThenUploaded() {
        val connectivity = AndroidInjection.appContext.getSystemService(ConnectivityManager::class.java)
        // The active network gets a fresh capability set with only INTERNET and no validation,
        // which keeps the picked photo in transfer.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        runCatching { WorkManager.initialize(AndroidInjection.appContext, Configuration.Builder().build()) }
        val edition = ProductEditionController(scope, 3)
        // A 40 by 30 RGB image encoded as JPEG in memory stands for the photo picked on the photos
        // tab.
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        edition.controllerPhoto.onInteraction(ProductPhotoEditionInteraction.OnPhotoSelected(jpeg.toByteArray()))
        // The grid shows the photo being transferred before the add tile.
        waitUntil(50) { gridTypes(edition) == listOf(GridType.TRANSFER, GridType.ADD) }

        // The second call lets the upload proceed; the grid then shows the photo and the backend
        // holds exactly one picture.
        runAsOnlinePhone()
        waitUntil(50) { gridTypes(edition) == listOf(GridType.PHOTO, GridType.ADD) }
        assertEquals(1, pictures(3).size)
    }

    /**
     * The import sheet open when the camera screen is recreated (a rotation) closes, as nothing
     * updates or closes the restored copy and the screen shows a new one while an import runs.
     */
    @Test
    fun importSheetOpenWhenTheScreenIsRecreatedCloses() {
        // A fully set-up host activity that can show the import sheet and then be recreated.
        val host = Robolectric.buildActivity(NavigationHostActivity::class.java).setup()
        MediasRicohView.ImportBottomDialogFragment.newInstance(host.get()).apply {
            show(host.get().supportFragmentManager, "import_dialog_fragment")
            setTitle("Import 1 / 2")
            setProgress(50)
        }
        // Waits until the sheet's view exists, so the recreation below restores a sheet that was
        // really shown.
        waitUntil(50) { host.get().supportFragmentManager.findFragmentByTag("import_dialog_fragment")?.view != null }

        host.recreate()
        // After recreation, no fragment with the sheet's tag is left in the new activity's
        // fragment manager.
        waitUntil(50) { host.get().supportFragmentManager.findFragmentByTag("import_dialog_fragment") == null }
        host.pause().stop().destroy()
    }

    /**
     * Flattens the photo form's sections, takes the first FormGrid and lists its items' types; the
     * result is null while no grid exists, so the comparisons above stay false until the grid is
     * built.
     */
    private fun gridTypes(edition: ProductEditionController) = edition.controllerPhoto.form.state.value.items
        .flatMap { it.items }.filterIsInstance<FormGrid>().firstOrNull()?.data?.items?.map { it.type }

    /** A failed upload asks for a retry and keeps the file; the third attempt gives up. */
    @Test
    fun failedUploadIsRetriedAndGivenUpAfterThreeAttempts() {
        // Three bytes in folder "999" give the worker for property 999 a file to upload.
        Injector.Platform.filesManager.saveFile("999", "picture.jpg", byteArrayOf(1, 2, 3))

        // With a run attempt count of 0, the failure asks for a retry, and the next line checks
        // that the file is still there.
        assertTrue(run(worker(999, attempt = 0)) is ListenableWorker.Result.Retry)
        assertEquals(setOf("picture.jpg"), Injector.Platform.filesManager.listFiles("999").keys)
        // With a run attempt count of 3, the worker gives up and returns Failure.
        assertTrue(run(worker(999, attempt = 3)) is ListenableWorker.Result.Failure)
    }

    /** Runs the worker off the main thread, as WorkManager does, while the main looper runs. */
    private fun run(worker: ThetaWorker): ListenableWorker.Result {
        // doWork runs on its own thread so the main thread stays free for waitUntil and the main
        // looper.
        val result = Executors.newSingleThreadExecutor().submit<ListenableWorker.Result> { runBlocking { worker.doWork() } }
        waitUntil(50) { result.isDone }
        // The future is done at this point, so get returns at once, rethrowing anything doWork
        // threw.
        return result.get()
    }

    private fun worker(propertyId: Int, attempt: Int): ThetaWorker {
        val executor = Executors.newSingleThreadExecutor()
        // Input data holds the property id; the attempt becomes the run attempt count; the
        // progress and foreground updaters throw, so any progress or foreground call fails the
        // test.
        val params = WorkerParameters(UUID.randomUUID(), Data.Builder().putInt("propertyId", propertyId).build(),
            emptyList(), WorkerParameters.RuntimeExtras(), attempt, 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(), ProgressUpdater { _, _, _ -> error("no progress") },
            ForegroundUpdater { _, _, _ -> error("no foreground") })
        return ThetaWorker(AndroidInjection.appContext, params)
    }

    /**
     * The property's "pictures" array in the backend store; the cast fails while the property or
     * its pictures field is missing.
     */
    private fun pictures(id: Int) = stub.store.get("properties", id)?.get("pictures") as JsonArray
}
