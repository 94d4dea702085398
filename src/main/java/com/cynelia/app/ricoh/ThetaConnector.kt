package com.cynelia.app.ricoh

import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.delay

/**
 * Connecteur vers la caméra Ricoh Theta, accessible en HTTP sur [CAMERA_IP].
 */
class ThetaConnector {
    private var sessionId: String? = null

    private var camera: HttpConnector = HttpConnector(System.getProperty(CAMERA_IP_PROPERTY) ?: CAMERA_IP)

    companion object {
        const val CAMERA_IP: String = "192.168.1.1"
        /** A run points the connector at another camera address (host[:port]) with this property. */
        const val CAMERA_IP_PROPERTY = "cynelia.camera.ip"
    }

    private var apiLevel = -1

    /**
     * Méthode appelée pour se connecter à la ricoh theta
     * Retourne le premier niveau d'API annoncé, ou -1 si l'appareil est introuvable
     */
    suspend fun connect(): Int {
        // This local shadows the field: connect only reports the level, and the caller must pass
        // it to setLevelApi for session handling to use it.
        var apiLevel = -1
        println("Connecting to $CAMERA_IP...")
        camera.getDeviceInfo()?.also {
            println("connected.")
            println(
                "Device model: ${it.model}\n" +
                        "version: ${it.firmwareVersion}\n" +
                        "serial: ${it.serialNumber}\n" +
                        "ApiLevel: ${it.apiLevel}"
            )
            // Only the first advertised level is kept; an empty list would throw here.
            apiLevel = it.apiLevel.first()
        } ?: println("Device not found or disconnected.")
        return apiLevel
    }

    /**
     * Définie la version d'API de la ricoh
     */
    fun setLevelApi(level: Int) { apiLevel = level }

    /**
     * Ferme la session
     */
    private suspend fun closeSession() {
        // Only API level 1 opens a session in stateValid, so only that level closes one.
        sessionId?.also {
            when (apiLevel) {
                1 -> camera.closeSession(it)
                else -> {}
            }
        }
    }

    /**
     * Eteint le WiFi
     */
    private suspend fun wifiOff(){
        camera.wifiOff()
    }

    /**
     * Ferme l'appareil
     */
    suspend fun close() {
        // The session is closed and WiFi turned off before the connector itself is closed, while
        // the camera is still reachable.
        closeSession()
        wifiOff()
        camera.close()
    }

    /**
     * Vérifie si l'état de l'appareil est valide
     */
    suspend fun stateValid() : Boolean {
        return when (apiLevel) {
            1 -> {
                // With API level 1 a session must be opened (600 is passed as the timeout) and
                // registered before shooting; a null session id makes the state invalid.
                sessionId =  camera.startSession(600L)
                sessionId?.let {
                    camera.setSession(it)
                } ?: false

            }
            else -> (apiLevel >= 2)
        }
    }

    /**
     * Méthode de prévisualisation de la caméra
     */
    suspend fun livePreview() : StreamProviderBuilder.VideoStream? {
        return camera.getLivePreview()
            ?.let { StreamProviderBuilder.createVideoStream(it) }
    }

    /**
     * Méthode de prise de photo
     * Retourne l'URI de la photo
     */
    suspend fun takePicture() : String? {
        println("takePicture sessionId: $sessionId")
        return camera.takePicture(sessionId)?.let { it ->
            var state: Status? = null
            var fileUrl: String? = null
            // Polls every 1.5 s until the state is "done"; a null status or an "error" state ends
            // the loop with a null URL. There is no retry limit, so a state that stays in progress
            // loops forever.
            do {
                state = camera.getPictureStatus(it.id)
                println("status: $state")
                if (state == null || state.state == "error") {
                    break
                }
                if (state.state == "done") {
                    fileUrl = state.results?.fileUrl
                    break
                } else {
                    delay(1500L)
                }
            } while (true)
            fileUrl
        }
    }

    /**
     * Méthode de récupération d'une photo
     */
    suspend fun getFile(fileUri: String): ByteArray? {
        if (fileUri.isEmpty()) {
            return null
        }
        return camera.getFile(fileUri)?.rawData
    }

    /**
     * Méthode pour récupérer la vignette d'une photo
     */
    suspend fun getThumbnailFile(fileUri: String): ByteArray? {
        if (fileUri.isEmpty()) {
            return null
        }
        return camera.getThumbFile(fileUri)?.rawData
    }

    /**
     * Méthode pour supprimer une photo
     */
    suspend fun deleteFile(fileUri: String) {
        if (fileUri.isEmpty()) {
            return
        }
        camera.deleteFile(fileUri)
    }

    /**
     * Retourne l'espace restant pour prendre les photos
     */
    suspend fun getStorageInfo() : Int? {
        return camera.getStorageInfo()?.results?.options?.remainingPictures
    }

    /**
     * Méthode pour retourner la liste des photos de la ricoh
     */
    suspend fun getListFile(
        startPosition: Int = 0, entryCount: Int = 20
    ): ListEntries {
        // With no response, an empty list with a total of 0 is returned instead of null.
        val response = camera.getListFiles(startPosition, entryCount)
            ?: return ListEntries(entries = emptyList(), totalEntries = 0)
        println("getListFile nb: ${response.results.totalEntries}")
        return response.results
    }
}
