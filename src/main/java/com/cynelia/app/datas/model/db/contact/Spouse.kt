/*
 * Holds a spouse's contact details as a kotlinx.serialization data class, mapping snake_case keys
 * such as "birthday_at" and "title_id" to Kotlin property names.
 */
package com.cynelia.app.datas.model.db.contact

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any of these keys still decodes; dates stay
 * unparsed strings, and titleId is the only numeric field.
 */
@Serializable
data class Spouse(
    @SerialName("birthday_at")
    val birthdayAt: String? = null,
    @SerialName("birthplace")
    val birthplace: String? = null,
    @SerialName("subscribe_at")
    val subscribeAt: String? = null,
    @SerialName("email")
    val email: String? = null,
    @SerialName("firstname")
    val firstName: String? = null,
    @SerialName("job")
    val job: String? = null,
    @SerialName("lastname")
    val lastName: String? = null,
    @SerialName("mobile")
    val mobile: String? = null,
    @SerialName("nationality")
    val nationality: String? = null,
    @SerialName("taxcode")
    val taxCode: String? = null,
    @SerialName("title_id")
    val titleId: Int? = null
)
