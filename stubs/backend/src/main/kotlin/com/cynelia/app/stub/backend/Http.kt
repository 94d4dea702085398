// Stand-in for the app's backend (not the real server): HTTP request/response plumbing and JSON helpers.
package com.cynelia.app.stub.backend

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

val json = Json { ignoreUnknownKeys = true; isLenient = true }

/** An answer that ends the request with a status and a JSON body. */
class HttpError(val status: Int, val body: JsonObject) : Exception("HTTP $status") {
    constructor(status: Int, error: String, description: String) :
        this(status, obj("error" to error, "error_description" to description))
}

fun notFound(what: String) = HttpError(404, "not_found", "$what not found")

/** One incoming call: method, path, query pairs (keys may repeat) and the body. */
class Req(val ex: HttpExchange) {
    val method: String = ex.requestMethod.uppercase()
    val path: String = ex.requestURI.path.trimEnd('/').ifEmpty { "/" }
    val params: List<Pair<String, String>> = parsePairs(ex.requestURI.rawQuery)
    val contentType: String = ex.requestHeaders.getFirst("Content-Type") ?: ""
    val bytes: ByteArray by lazy { ex.requestBody.readBytes() }
    val bearer: String? = ex.requestHeaders.getFirst("Authorization")
        ?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()

    fun param(key: String) = params.firstOrNull { it.first == key }?.second
    fun all(key: String) = params.filter { it.first == key }.map { it.second }
    fun form(): Map<String, String> = parsePairs(String(bytes, Charsets.UTF_8)).toMap()

    /** The body read as JSON whatever the Content-Type; a JSON string holding JSON is opened once more. */
    fun body(): JsonElement {
        val text = String(bytes, Charsets.UTF_8).trim()
        if (text.isEmpty()) return JsonObject(emptyMap())
        val el = try { json.parseToJsonElement(text) } catch (e: Exception) {
            throw HttpError(400, "invalid_request", "body is not JSON")
        }
        return if (el is JsonPrimitive && el.isString) runCatching { json.parseToJsonElement(el.content) }.getOrDefault(el) else el
    }

    fun bodyObject(): JsonObject = body() as? JsonObject ?: throw HttpError(400, "invalid_request", "a JSON object is expected")
}

fun parsePairs(raw: String?): List<Pair<String, String>> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
        val i = it.indexOf('=')
        val k = if (i < 0) it else it.substring(0, i)
        val v = if (i < 0) "" else it.substring(i + 1)
        URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
    }

fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
    ex.responseHeaders.set("Content-Type", type)
    ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    ex.close()
}

fun sendJson(ex: HttpExchange, status: Int, body: JsonElement) =
    send(ex, status, body.toString().toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

/** The parts of a multipart/form-data body: (headers in lower case, bytes). */
fun multipart(req: Req): List<Pair<String, ByteArray>> {
    val boundary = req.contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() }
        ?: throw HttpError(400, "invalid_request", "multipart boundary missing")
    val data = req.bytes
    val delim = "--$boundary".toByteArray()
    val parts = mutableListOf<Pair<String, ByteArray>>()
    var start = indexOf(data, delim, 0)
    while (start >= 0) {
        val afterDelim = start + delim.size
        if (afterDelim + 1 < data.size && data[afterDelim] == '-'.code.toByte() && data[afterDelim + 1] == '-'.code.toByte()) break
        val headerEnd = indexOf(data, "\r\n\r\n".toByteArray(), afterDelim)
        if (headerEnd < 0) break
        val next = indexOf(data, delim, headerEnd + 4)
        if (next < 0) break
        val headers = String(data, afterDelim, headerEnd - afterDelim, Charsets.UTF_8).lowercase()
        val end = if (next >= 2 && data[next - 2] == '\r'.code.toByte()) next - 2 else next
        parts += headers to data.copyOfRange(headerEnd + 4, end)
        start = next
    }
    return parts
}

private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
    outer@ for (i in from..data.size - pattern.size) {
        for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
        return i
    }
    return -1
}

// JSON helpers -------------------------------------------------------------------------------

private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
fun now(): String = LocalDateTime.now().format(stamp)
fun inDays(days: Long): String = LocalDateTime.now().plusDays(days).format(stamp)

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { it.first to el(it.second) })

fun el(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to el(it.value) })
    is Iterable<*> -> JsonArray(v.map { el(it) })
    else -> JsonPrimitive(v.toString())
}

fun JsonElement?.prim(): JsonPrimitive? = this as? JsonPrimitive
fun JsonElement?.str(): String? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
fun JsonElement?.int(): Int? = str()?.toDoubleOrNull()?.toInt()
fun JsonElement?.num(): Double? = str()?.toDoubleOrNull()
fun JsonElement?.truthy(): Boolean = when (val p = prim()) {
    null, JsonNull -> false
    else -> p.booleanOrNull ?: (p.content.toDoubleOrNull()?.let { it != 0.0 } ?: p.content.isNotBlank())
}
fun JsonObject.s(k: String) = this[k].str()
fun JsonObject.i(k: String) = this[k].int()
fun JsonObject.o(k: String) = this[k] as? JsonObject
fun JsonObject.a(k: String) = this[k] as? JsonArray
fun JsonObject.with(vararg pairs: Pair<String, Any?>) = JsonObject(this + pairs.associate { it.first to el(it.second) })
fun JsonObject.without(vararg keys: String) = JsonObject(this - keys.toSet())

/** Walks a dotted path; "x[]" spreads a list, so "networks[].id" gives every network id. */
fun walk(root: JsonElement?, path: String): List<JsonElement> {
    var cur = listOfNotNull(root)
    for (seg in path.split('.')) {
        val spread = seg.endsWith("[]")
        val key = seg.removeSuffix("[]")
        cur = cur.mapNotNull { (it as? JsonObject)?.get(key) }.filter { it !is JsonNull }
        if (spread) cur = cur.flatMap { (it as? JsonArray)?.toList() ?: listOf(it) }
    }
    return cur
}

/** Drops JSON nulls from objects (a null in a write body means "not set"). */
fun dropNulls(e: JsonElement): JsonElement = when (e) {
    is JsonObject -> JsonObject(e.filterValues { it !is JsonNull }.mapValues { dropNulls(it.value) })
    is JsonArray -> JsonArray(e.map { dropNulls(it) })
    else -> e
}
