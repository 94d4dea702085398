/*
 * Describes an HTTP request: its method, endpoint, JSON or body payload and query params, along
 * with an expiry value and the expected response shape. The helper methods look up query params by
 * substring key match. The derived properties read the entity id from the endpoint and the page
 * and sort order from the params. signature hashes the identifying fields into a hex string.
 */
package com.cynelia.app.datas.model.entity

import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.platforms.tools.AesEncoder
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import okio.ByteString.Companion.toByteString

open class RequestEntity(
        val expires: Long = 3600,
        val method: HttpMethod,
        val endPoint: String,
        val json: String? = null,
        val body: Any? = null,
        val params: List<Pair<String, String>> = listOf(),
        val dtoType: DtoType = DtoType.DTO_ONE,
        val dtoSubType: DtoSubType = DtoSubType.NONE,
        val nameSpace: EntityNameSpace = EntityNameSpace.HOME,
        val saveOrIgnore: Boolean = false,
        val scope: String = ""
) {

    /**
     * Keys match by substring, so "order" would also match "order[]". It returns the first match
     * or null.
     */
    fun getParamValue(entry: String): String? = params.firstOrNull { it.first.contains(entry) }?.second

    fun getParamList(entry: String): List<String> = params.filter { it.first.contains(entry) }.map { it.second }

    /**
     * Returns null when no key matches. Otherwise it encodes the values as a JSON int array, e.g.
     * ["3","7"] becomes [3,7]. A non-numeric value throws NumberFormatException.
     */
    fun getParamJson(entry: String): String? = when {
        getParamList(entry).isEmpty() -> null
        else -> Json.encodeToString(ListSerializer(Int.serializer()), getParamList(entry).map { it.toInt() })
    }

    override fun toString(): String = "expires: $expires" +
            " method: ${method.value} " +
            "endPoint: $endPoint" +
            " dtoType: $dtoType" +
            " body: ${body != null}" +
            " json: $json" +
            " params: $params"

    /**
     * Parses the last path segment, e.g. "/contacts/42" gives 42. It throws if that segment is not
     * an integer.
     */
    val entityId: Int
        get() = endPoint.substring(endPoint.lastIndexOf("/") + 1).toInt()

    /**
     * Integer division by 100: offset 250 gives page 2, and a missing offset gives 0.
     */
    val page: Int
        get() = getParamValue("offset")?.let { offset -> (offset.toInt() / 100) } ?: 0

    fun signature(): String {
        // Sorting by key, then value, makes the hash independent of the order in which params were
        // added.
        val orderedQueryMap: List<Pair<String, String>> = params.sortedWith(compareBy({ it.first }, { it.second }))
        // The body and the namespace, type and scope fields are left out of the hashed data. A
        // null json is encoded as the string "null".
        val data = JsonObject(
                mapOf(
                        "expires" to JsonPrimitive(expires),
                        "method" to JsonPrimitive(method.value),
                        "endPoint" to JsonPrimitive(endPoint),
                        "params" to Json.encodeToJsonElement(
                                ListSerializer(PairSerializer(String.serializer(), String.serializer())),
                                orderedQueryMap
                        ),
                        "json" to Json.encodeToJsonElement(JsonPrimitive(json.toString()))
                )
        )
        return AesEncoder().md5(data.toString()).toByteString().hex()
    }

    /**
     * Reads the first "order[]" param. A value ending in "desc" gives DESCENDING; any other value,
     * or no param, gives ASCENDING.
     */
    val order: BottomSortType
        get() = getParamValue("order[]")?.let { order ->
            when {
                order.endsWith("asc") -> BottomSortType.ASCENDING
                order.endsWith("desc") -> BottomSortType.DESCENDING
                else -> BottomSortType.ASCENDING
            }
        } ?: BottomSortType.ASCENDING
}
