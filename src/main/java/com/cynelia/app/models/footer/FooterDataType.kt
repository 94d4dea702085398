/*
 * Two constants naming the left and right footer slots.
 */
package com.cynelia.app.models.footer

enum class FooterDataType {
    LEFT,RIGHT;
}
