/*
 * Three ways of opening login: default, prefill or add.
 */
package com.cynelia.app.models.authentification

enum class LoginOpenType { DEFAULT, PREFILL, ADD }
