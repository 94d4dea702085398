/*
 * Describes one user as kotlinx.serialization decodes it from the API. Snake_case JSON keys are
 * mapped by SerialName, and every field except id has a default, so absent keys decode to null or
 * an empty list. sectors is nullable, so an explicit JSON null stays null instead of becoming
 * empty. The type takes part in ApiEntity through id, and its companion builds the JSON body that
 * carries a push token.
 */
package com.cynelia.app.datas.model.db.user

import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.db.location.Sector
import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A user (agent) of the account. Only id is required; active is 1 or 0 as the API sends it.
 */
@Serializable
data class User(
    override val id: Int,
    @SerialName("agency_id")
    val agencyId: Int? = null,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("city_id")
    val cityId: Int? = null,
    val active: Int? = null,
    val username: String? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val culture: String? = null,
    val languages: List<String> = emptyList(),
    @SerialName("group_id")
    val groupId: Int? = null,
    val email: String? = null,
    val phone: String? = null,
    val mobile: String? = null,
    @SerialName("birthday_at")
    val birthdayAt: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    val picture: String? = null,
    val city: City? = null,
    val partners: List<Partner> = emptyList(),
    val stories: List<Story> = emptyList(),
    val sectors: List<Sector>? = emptyList(),
) : ApiEntity {

    /**
     * JsonPrimitive escapes the token as a JSON string, so quotes or backslashes in it still give
     * valid JSON, and no user field is added to the body.
     */
    companion object {
        /**
         * Body of the register/unregister FCM token calls, e.g. {"token":"abc"}.
         */
        fun buildJsonToken(token: String): String =
            JsonObject(mapOf("token" to JsonPrimitive(token))).toString()
    }
}
