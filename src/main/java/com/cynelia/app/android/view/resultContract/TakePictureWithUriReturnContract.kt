/*
 * Opens the camera to write the picture to a uri the caller gives, then returns that uri together
 * with a success flag. createIntent records the uri and parseResult pairs it with the result code,
 * so both calls must be made on the same instance.
 */
package com.cynelia.app.android.view.resultContract

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Like ActivityResultContracts.TakePicture, but the result also gives back the uri the picture was
 * written to: (captured, uri).
 */
class TakePictureWithUriReturnContract : ActivityResultContract<Uri, Pair<Boolean, Uri>>() {

    /**
     * Only createIntent sets this; a recreated instance does not have it.
     */
    private lateinit var imageUri: Uri

    override fun createIntent(context: Context, input: Uri): Intent {
        imageUri = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    /**
     * RESULT_OK gives (true, uri), and any other code gives (false, uri).
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Uri> =
        if (::imageUri.isInitialized) {
            (resultCode == android.app.Activity.RESULT_OK) to imageUri
        } else {
            // The output uri is not known on a recreated instance
            false to Uri.EMPTY
        }
}
