/*
 * Four fixed categories a toast can take, such as error or success.
 */
package com.cynelia.app.models.common.toast

enum class ToastGenericType {
    CLIPBOARD,
    ERROR,
    SUCCESS,
    DEFAULT,
}
