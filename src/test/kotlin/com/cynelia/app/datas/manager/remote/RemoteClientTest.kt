/*
 * Runs RemoteClient against a JDK HttpServer on a free loopback port. The server records each
 * request's raw query, answers the versions endpoint with a fixed JSON body and answers every
 * other path with a 502. The test checks the decoded DTO, the exact query string sent, and that
 * the 502 surfaces as an HttpExceptions.
 */
package com.cynelia.app.datas.manager.remote

import com.cynelia.app.datas.model.dto.version.DtoVersions
import com.cynelia.app.datas.model.entity.RequestEntity
import com.sun.net.httpserver.HttpServer
import io.ktor.http.HttpMethod
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** The user client against a local server: decoding, query building and the error validator. */
@RunWith(RobolectricTestRunner::class)
class RemoteClientTest {

    /**
     * Port 0 has the system choose a free port. The actual port is read back from server.address
     * when the API URL is set.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Filled by the handler in request order, and read after the first call to count the requests
     * sent.
     */
    private val queries = mutableListOf<String?>()

    @Before
    fun start() {
        // A single context on the root catches every path. Any path other than the versions
        // endpoint falls to the 502 branch.
        server.createContext("/") { exchange ->
            queries += exchange.requestURI.rawQuery
            val (code, text) = when (exchange.requestURI.path) {
                "/api/versions/android-app" -> 200 to """{"versions":[{"id":1,"platform":"android-app","version":"1.2.3","required":false,"extra":0}],"total_items":1}"""
                else -> 502 to "upstream down"
            }
            val bytes = text.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The content length is fixed to the body's byte count before writing. Closing the
            // body stream then ends the exchange.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty(RemoteClient.API_URL_PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun decodesTheDtoAndMapsA5xxToTheServerErrorMessage() = runBlocking {
        // Built after start(), so it sees the API URL property pointing at this server.
        val client = RemoteClient()

        val dto = client.executeRequest<DtoVersions>(
            RequestEntity(method = HttpMethod.Get, endPoint = "/api/versions/android-app", params = listOf("with[]" to "a", "with[]" to "b"))
        )
        assertEquals("1.2.3", dto.versions.single().version)
        assertEquals(1L, dto.totalItems)
        // Exactly one request so far. The repeated with[] keys stay in order and their brackets
        // are percent-encoded.
        assertEquals("with%5B%5D=a&with%5B%5D=b", queries.single())

        try {
            client.executeRequest(RequestEntity(method = HttpMethod.Get, endPoint = "/api/contacts"))
            fail("a 502 must throw")
        } catch (e: HttpExceptions) {
            // The exception keeps the response, so the caller can read the status from it.
            assertEquals(502, e.response.status.value)
            assertTrue(e.message, e.message.endsWith("502 Server Error"))
        }
    }
}
