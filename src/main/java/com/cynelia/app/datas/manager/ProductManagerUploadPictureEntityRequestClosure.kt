package com.cynelia.app.datas.manager

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

/**
 * Allow to manage a picture with a form. (used to upload a picture)
 * @param data the data of the picture
 */
internal class ProductManagerUploadPictureEntityRequestClosure(private val data: ByteArray) : (FormBuilder) -> Unit {

    override fun invoke(formData: FormBuilder) {
        // The picture bytes are sent under the "picture" field, always labelled as JPEG with a
        // fixed file name, whatever the real format.
        formData.append("picture", data, Headers.build {
            append(HttpHeaders.ContentType, "image/jpeg")
            append(HttpHeaders.ContentDisposition, "filename=\"uploaded_picture.jpg\"")
        })
    }
}
