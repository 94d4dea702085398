/*
 * Declares five callbacks that return nothing; the two edit calls receive an item id string.
 */
package com.cynelia.app.models.form.item

interface GridListener {

    fun connectToRicohTheta()

    fun openGallery()

    fun takePhoto()

    fun editPhoto(itemId: String)

    fun editMedia(itemId: String)

}
