/*
 * Builds an encrypted, URL-safe token from a contact id and a password.
 */
package com.cynelia.app.useCases.contact

import com.cynelia.app.platforms.tools.AesEncoder
import java.util.Base64

/**
 * The token of a contact's extranet link: the contact id encrypted with AES-256, the key drawn
 * from the contact's extranet password, so only the extranet that holds that password reads it.
 * URL-safe Base64 without padding, to sit in a query string.
 */
class GenerateExtranetTokenUseCase(private val aesEncoder: AesEncoder = AesEncoder()) {

    /**
     * For contact 42, the IV is md5 of "42", the key is md5 of the password followed by that same
     * IV, and the plaintext is the bytes of "42", so the same id and password always give the same
     * token.
     */
    operator fun invoke(contactId: Int, password: String): String {
        val iv = aesEncoder.md5(contactId.toString())
        val key = aesEncoder.md5(password) + iv
        val encrypted = aesEncoder.encode256(contactId.toString().encodeToByteArray(), iv, key)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(encrypted)
    }
}
