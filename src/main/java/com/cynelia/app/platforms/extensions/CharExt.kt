/*
 * Applies Unicode canonical decomposition (NFD) to a character sequence.
 */
package com.cynelia.app.platforms.extensions

import java.text.Normalizer

fun CharSequence.normalize(): String {
    return Normalizer.normalize(this, Normalizer.Form.NFD)
}
