/*
 * Wraps one Ktor HttpClient that talks to a camera at ipAddress. It posts JSON command bodies to
 * /osc/commands/execute or /osc/commands/status, and sends plain GETs to /osc/info and to file
 * paths. Each public method builds a JsonObject from a companion command name, sends it, and
 * decodes the reply into Status, Results, DeviceInfo, ImgData or a ByteReadChannel. On success
 * most methods return straight out of the try block, so their NetworkResult variable only ever
 * holds an error, which is logged and folded through a pair of closure objects. The client is
 * built with the connector and lives until close() is called.
 */
package com.cynelia.app.ricoh

import com.cynelia.app.network.base.NetworkResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.get
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.URLProtocol
import io.ktor.http.content.TextContent
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * ipAddress is read by getFile to measure the URL prefix it strips from file ids, and the
 * default-request closure is handed this whole instance.
 */
class HttpConnector(internal val ipAddress: String) {

    /**
     * Closes the single client shared by every method; Ktor does not run new requests on a closed
     * client, so call this only when the connector is finished with.
     */
    fun close() {
        println("HTTP CONNECTOR CLOSE*****************")
        clientKtor.close()
    }

    /**
     * Built once when the connector is constructed. Default-request, content-negotiation and
     * logging settings each come from a separate closure object, and only the first one receives
     * this connector.
     */
    private val clientKtor = HttpClient {
        defaultRequest(HttpConnectorClientKtorClosure1x1(this@HttpConnector))
        install(ContentNegotiation, HttpConnectorClientKtorClosure1x2)

        install(Logging, HttpConnectorClientKtorClosure1x3)
    }

    // On success the response body is returned directly; only failures go through the result fold.
    private suspend inline fun <reified T> post(input: JsonObject?): T? {
        val result: NetworkResult<T?> = try {
            return clientKtor.preparePost {
                url(path = "/osc/commands/execute")
                setBody(input?.let { TextContent(it.toString(), ContentType.Application.Json) })
            }.body<T?>()
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            // Logs the underlying cause when one exists, otherwise the exception itself, followed
            // in both cases by the message line below.
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        println("response: $result")
        // T is reified, so the cast to T? is checked at run time: a non-null fold value of some
        // other type would throw ClassCastException here instead of being returned.
        return result.fold(HttpConnectorPostInlinedPostClosure, HttpConnectorPostInlinedPostClosure2) as T?
    }

    /**
     * Same flow as post, except that the request goes to /osc/commands/status instead of the
     * execute path.
     */
    private suspend inline fun <reified T> postStatus(input: JsonObject?): T? {
        val result: NetworkResult<T?> = try {
            return clientKtor.preparePost {
                url(path = "/osc/commands/status")
                setBody(input?.let { TextContent(it.toString(), ContentType.Application.Json) })
            }.body<T?>()
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        println("response: $result")
        return result.fold(HttpConnectorPostStatusInlinedPostClosure, HttpConnectorPostStatusInlinedPostClosure2) as T?
    }

    /**
     * Variant of post whose path comes from the caller, so command must be a URL path such as
     * /osc/commands/execute, not a command name like the companion constants.
     */
    private suspend inline fun <reified T> post(command: String, input: JsonObject?): T? {
        val result: NetworkResult<T?> = try {
            return clientKtor.preparePost {
                url(path = command)
                setBody(input?.let { TextContent(it.toString(), ContentType.Application.Json) })
            }.body<T?>()
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        println("response: $result")
        return result.fold(HttpConnectorPostClosure3, HttpConnectorPostClosure4) as T?
    }

    /**
     * Unlike the POST methods, the decoded DeviceInfo is wrapped in NetworkResult.Success and goes
     * through the same fold as errors, so both outcomes reach the closures; no response line is
     * logged here.
     */
    suspend fun getDeviceInfo(): DeviceInfo? {
        val result: NetworkResult<DeviceInfo> = try {
            clientKtor.get { url(path = "/osc/info") }.body<DeviceInfo>().let { NetworkResult.Success(it) }
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        return result.fold(HttpConnectorGetDeviceInfoClosure2, HttpConnectorGetDeviceInfoClosure3)
    }

    /**
     * Sends the start-session command with the given timeout. For example, timeout 300 produces
     * {"name":"camera.startSession","parameters":{"timeout":300}}. The id is read from
     * results.sessionId, so a null body or missing results gives null rather than an error.
     */
    suspend fun startSession(timeout: Long): String? {
        val parameters = JsonObject(mapOf("timeout" to JsonPrimitive(timeout)))
        val command = JsonObject(
            mapOf(
                "name" to JsonPrimitive(COMMAND_START_SESSION),
                "parameters" to parameters
            )
        )

        val result: NetworkResult<Status?> = try {
            return clientKtor.preparePost {
                url(path = "/osc/commands/execute")
                setBody(TextContent(command.toString(), ContentType.Application.Json))
            }.body<Status?>()?.results?.sessionId
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        println("response: $result")
        // Reached only after a failure; the same results.sessionId lookup is applied to whatever
        // the fold returns.
        return result.fold(HttpConnectorStartSessionInlinedPostClosure, HttpConnectorStartSessionInlinedPostClosure2)?.results?.sessionId
    }

    /**
     * The reply is decoded as Status only to complete the exchange, and is then discarded.
     */
    suspend fun closeSession(sessionId: String) {
        val parameters = JsonObject(mapOf("sessionId" to JsonPrimitive(sessionId)))
        val command = JsonObject(
            mapOf(
                "name" to JsonPrimitive(COMMAND_CLOSE_SESSION),
                "parameters" to parameters
            )
        )
        val result: NetworkResult<Status?> = try {
            clientKtor.preparePost {
                url(path = "/osc/commands/execute")
                setBody(TextContent(command.toString(), ContentType.Application.Json))
            }.body<Status?>()
            // The explicit return skips the log line and the fold, which therefore run only for
            // failures. Either way the caller gets no result and no exception.
            return
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        println("response: $result")
        result.fold(HttpConnectorCloseSessionInlinedPostClosure, HttpConnectorCloseSessionInlinedPostClosure2)
    }


    /**
     * Posts a command that has a name and no parameters object. Like closeSession, it returns
     * nothing and only logs failures.
     */
    suspend fun wifiOff() {
        val command = JsonObject(
            mapOf(
                "name" to JsonPrimitive(HttpConnector.Companion.COMMAND_WIFI_OFF)
            )
        )
        val result: NetworkResult<Status?> = try {
            clientKtor.preparePost {
                url(path = "/osc/commands/execute")
                setBody(TextContent(command.toString(), ContentType.Application.Json))
            }.body<Status?>()
            return
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        println("response: $result")
        result.fold(HttpConnectorWifiOffInlinedPostClosure, HttpConnectorWifiOffInlinedPostClosure2)
    }


    /**
     * Sets clientVersion 2 on the given session through camera.setOptions. The method returns true
     * only when the reply's state is exactly "done"; a null reply or any other state gives false.
     */
    suspend fun setSession(sessionId: String): Boolean {
        val options = JsonObject(mapOf("clientVersion" to JsonPrimitive(2)))
        val parameters = JsonObject(
            mapOf(
                "sessionId" to JsonPrimitive(sessionId),
                "options" to options
            )
        )

        val command = JsonObject(
            mapOf(
                "name" to JsonPrimitive(COMMAND_SET_OPTIONS),
                "parameters" to parameters
            )
        )

        val result: NetworkResult<Status?> = try {
            return clientKtor.preparePost {
                url(path = "/osc/commands/execute")
                setBody(TextContent(command.toString(), ContentType.Application.Json))
            }.body<Status?>()?.state == "done"
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        println("response: $result")
        // On failure, the fold result's state is compared the same way, so the Boolean still
        // depends only on a "done" state.
        return result.fold(HttpConnectorSetSessionInlinedPostClosure, HttpConnectorSetSessionInlinedPostClosure2)?.state == "done"
    }

    /**
     * Asking Ktor for a ByteReadChannel hands the reply back as a byte stream instead of decoded
     * JSON, and the caller reads the preview data from that channel.
     */
    suspend fun getLivePreview(): ByteReadChannel? {
        val command = JsonObject(
            mapOf(
                "name" to JsonPrimitive(COMMAND_LIVE_PREVIEW)
            )
        )

        val result: NetworkResult<ByteReadChannel?> = try {
            return clientKtor.preparePost {
                url(path = "/osc/commands/execute")
                setBody(TextContent(command.toString(), ContentType.Application.Json))
            }.body<ByteReadChannel?>()
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        println("response: $result")
        return result.fold(HttpConnectorGetLivePreviewInlinedPostClosure, HttpConnectorGetLivePreviewInlinedPostClosure2)
    }


    /**
     * sessionId goes at the top level of the command next to name, not inside a parameters object.
     * A null sessionId is written as JSON null.
     */
    suspend fun takePicture(sessionId: String?): Status? {
        val command = JsonObject(
            mapOf(
                "name" to JsonPrimitive(COMMAND_TAKE_PICTURE),
                "sessionId" to JsonPrimitive(sessionId)
            )
        )

        val result: NetworkResult<Status?> = try {
            return clientKtor.preparePost {
                url(path = "/osc/commands/execute")
                setBody(TextContent(command.toString(), ContentType.Application.Json))
            }.body<Status?>()
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        println("response: $result")
        return result.fold(HttpConnectorTakePictureInlinedPostClosure, HttpConnectorTakePictureInlinedPostClosure2)
    }

    /**
     * Sends only {"id": pictureId} to the status endpoint, with no command name. A null pictureId
     * becomes JSON null, and the Status returned is whatever the camera reports for that id.
     */
    suspend fun getPictureStatus(pictureId: String?): Status? {
        val command = JsonObject(
            mapOf(
                "id" to JsonPrimitive(pictureId)
            )
        )

        val result: NetworkResult<Status?> = try {
            return clientKtor.preparePost {
                url(path = "/osc/commands/status")
                setBody(TextContent(command.toString(), ContentType.Application.Json))
            }.body<Status?>()
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        println("response: $result")
        return result.fold(HttpConnectorGetPictureStatusInlinedPostStatusClosure, HttpConnectorGetPictureStatusInlinedPostStatusClosure2)
    }

    /**
     * Requests three option values in one camera.getOptions call; they arrive together inside a
     * single Status reply.
     */
    suspend fun getStorageInfo(): Status? {
        val array = JsonArray(
            listOf(
                JsonPrimitive("remainingPictures"),
                JsonPrimitive("remainingSpace"),
                JsonPrimitive("totalSpace")
            )
        )
        val parameters = JsonObject(mapOf("optionNames" to array))
        val command = JsonObject(
            mapOf(
                "name" to JsonPrimitive(COMMAND_GET_OPTIONS),
                "parameters" to parameters
            )
        )

        val result: NetworkResult<Status?> = try {
            return clientKtor.preparePost {
                url(path = "/osc/commands/execute")
                setBody(TextContent(command.toString(), ContentType.Application.Json))
            }.body<Status?>()
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        println("response: $result")
        return result.fold(HttpConnectorGetStorageInfoInlinedPostClosure, HttpConnectorGetStorageInfoInlinedPostClosure2)
    }

    /**
     * Delegates to getFile with isThumb set, which appends ?type=thumb to the path before the
     * prefix is cut off.
     */
    suspend fun getThumbFile(fileId: String): ImgData? {
        return getFile(fileId, true)
    }

    suspend fun getFile(fileId: String, isThumb: Boolean = false): ImgData? {
        // fileId is a full URL; strip the scheme and host to keep only the path on the camera
        val path = "$fileId${if (isThumb) "?type=thumb" else ""}".substring("${URLProtocol.HTTP.name}://$ipAddress".length)

        val result: NetworkResult<ByteArray> = try {
            // The whole file is read into memory as a ByteArray. Success is wrapped and folded
            // like errors, and both fold closures are built with fileId.
            clientKtor.get { url(path = path) }.body<ByteArray>().let { NetworkResult.Success(it) }
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        return result.fold(HttpConnectorGetFileClosure2(fileId), HttpConnectorGetFileClosure3(fileId))
    }


    /**
     * fileId is sent unchanged as the only element of the fileUrls array of camera.delete.
     */
    suspend fun deleteFile(fileId: String): Status? {
        val array = JsonArray(
            listOf(
                JsonPrimitive(fileId)
            )
        )
        val parameters = JsonObject(mapOf("fileUrls" to array))
        val command = JsonObject(
            mapOf(
                "name" to JsonPrimitive(COMMAND_DELETE),
                "parameters" to parameters
            )
        )
        val result: NetworkResult<Status?> = try {
            return clientKtor.preparePost {
                url(path = "/osc/commands/execute")
                setBody(TextContent(command.toString(), ContentType.Application.Json))
            }.body<Status?>()
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        println("response: $result")
        return result.fold(HttpConnectorDeleteFileInlinedPostClosure, HttpConnectorDeleteFileInlinedPostClosure2)
    }

    /**
     * Lists image entries with maxThumbSize 0 and _detail true, and passes startPosition and
     * entryCount through unchecked. Unlike the other execute calls, the reply is decoded straight
     * into Results instead of Status.
     */
    suspend fun getListFiles(startPosition: Int, entryCount: Int ): Results? {
        val parameters = JsonObject(
            mapOf(
                "fileType" to JsonPrimitive("image"),
                "maxThumbSize" to JsonPrimitive(0),
                "startPosition" to JsonPrimitive(startPosition),
                "entryCount" to JsonPrimitive(entryCount),
                "_detail" to JsonPrimitive(true)
            )
        )
        val command = JsonObject(
            mapOf(
                "name" to JsonPrimitive(COMMAND_LIST_FILES),
                "parameters" to parameters
            )
        )
        val result: NetworkResult<Results?> = try {
            return clientKtor.preparePost {
                url(path = "/osc/commands/execute")
                setBody(TextContent(command.toString(), ContentType.Application.Json))
            }.body<Results?>()
        } catch (e: ConnectTimeoutException) {
            println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
            NetworkResult.Error.of(e)
        }
        catch (e: Exception) {
            e.cause.let {
                if (it == null) println("NetworkUtils exception: $e")
                else println("NetworkUtils cause: ${it}")
            }
            println("NetworkUtils message: ${e.message}")
            NetworkResult.Error.of(e)
        }

        println("response: $result")
        return result.fold(HttpConnectorGetListFilesInlinedPostClosure, HttpConnectorGetListFilesInlinedPostClosure2)
    }

    /**
     * Names placed in the name field of execute requests. getPictureStatus uses none of them,
     * since its status request carries only an id.
     */
    companion object {
        const val COMMAND_START_SESSION = "camera.startSession"
        const val COMMAND_CLOSE_SESSION = "camera.closeSession"
        const val COMMAND_SET_OPTIONS = "camera.setOptions"
        const val COMMAND_TAKE_PICTURE = "camera.takePicture"
        const val COMMAND_GET_OPTIONS = "camera.getOptions"
        const val COMMAND_LIVE_PREVIEW = "camera.getLivePreview"
        const val COMMAND_WIFI_OFF = "camera._finishWlan"
        const val COMMAND_DELETE = "camera.delete"
        const val COMMAND_LIST_FILES = "camera.listFiles"
    }
}
