/*
 * Exposes a fixed key string through one top-level getter, which Java reaches through the
 * SqlDelightDriverBuilderKt class.
 */
@file:JvmName("SqlDelightDriverBuilderKt")

package com.cynelia.app.storage

private val sqlCipherKey = "SQLCIPHER_KEY_PLACEHOLDER"

fun getSqlCipherKey() = sqlCipherKey
