/*
 * Runs ThetaConnector against a CameraStub on a free local port. One test connects, takes a
 * picture, then downloads and lists it. The other test points at a port nothing listens on. The
 * camera address reaches the connector through a system property, which tearDown clears along with
 * stopping the stub, so no later test inherits it.
 */
package com.cynelia.app.ricoh

import com.cynelia.app.stubs.camera.CameraStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.ServerSocket

/**
 * The app's camera connector against the camera stand-in (stubs/camera) on this machine. In the
 * sandbox: coroutines touch android.os.Build, which fails outside it and then breaks later tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThetaConnectorTest {
    /**
     * Null in the unreachable test, which starts no camera. tearDown stops the camera only when
     * one is set.
     */
    private var camera: CameraStub? = null

    @After
    fun tearDown() {
        camera?.stop()
        System.clearProperty(ThetaConnector.CAMERA_IP_PROPERTY)
    }

    @Test
    fun capturesAPictureAndDownloadsIt() = runBlocking {
        camera = CameraStub.start(0)
        System.setProperty(ThetaConnector.CAMERA_IP_PROPERTY, "127.0.0.1:${camera!!.port()}")
        val connector = ThetaConnector()

        // connect() returns the API level. The level is handed back through setLevelApi before the
        // camera state is checked.
        val level = connector.connect()
        assertEquals(1, level)
        connector.setLevelApi(level)
        assertTrue(connector.stateValid())

        val fileUrl = connector.takePicture()
        assertNotNull(fileUrl)
        val bytes = connector.getFile(fileUrl!!)!!
        // a JPEG: starts with the SOI marker
        assertEquals(0xFF.toByte(), bytes[0])
        assertEquals(0xD8.toByte(), bytes[1])
        // The listing must hold exactly the one picture just taken.
        assertEquals(listOf(fileUrl), connector.getListFile().entries.map { it.fileUrl })
        connector.close()
    }

    @Test
    fun unreachableCameraGivesNoLevelAndAnEmptyList() = runBlocking {
        // Binding port 0 and closing the socket at once yields a port that nothing listens on.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(ThetaConnector.CAMERA_IP_PROPERTY, "127.0.0.1:$closedPort")
        val connector = ThetaConnector()

        // A failed connection gives -1, and the file listing then comes back empty.
        assertEquals(-1, connector.connect())
        val list = connector.getListFile()
        assertEquals(0, list.totalEntries)
        assertTrue(list.entries.isEmpty())
    }
}
