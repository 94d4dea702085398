/*
 * AES-CBC encryption with PKCS5 padding and MD5 hashing of strings, each call building a fresh
 * Cipher or MessageDigest.
 */
package com.cynelia.app.platforms.tools

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesEncoder {
    fun encode256(data: ByteArray, iv: ByteArray, key: ByteArray): ByteArray  {
        val keySpec = SecretKeySpec(key, "AES")
        val ivSpec = IvParameterSpec(iv)
        // Padding rounds output up to the next 16-byte block, so 20 bytes of data give 32 and
        // exactly 16 give 32.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        return cipher.doFinal(data)
    }

    fun md5(input: String): ByteArray {
        return MessageDigest.getInstance("MD5").digest(input.encodeToByteArray())
    }
}
