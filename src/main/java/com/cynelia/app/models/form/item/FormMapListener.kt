/*
 * Receives each latitude and longitude pair picked on a form map.
 */
package com.cynelia.app.models.form.item

interface FormMapListener {
    fun onMapChanged(latitude: Double, longitude: Double)
}
