package com.cynelia.app.android.screen.main.products.edition.photo

import android.net.Uri
import android.os.Environment

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.cynelia.app.android.view.resultContract.TakePictureWithUriReturnContract

import java.io.File
import java.io.FileInputStream

class PhotoGalleryHelper(
    private val frag: Fragment,
    private val listener: TakePhotoListener,
) {

    private lateinit var selectImageFromGalleryResult: ActivityResultLauncher<String>
    private lateinit var takePictureFromCameraResult: ActivityResultLauncher<Uri>

    init {
        initialize()
    }

    private fun initialize() {
        // GetContent yields null when the user backs out, so nothing is delivered then.
        selectImageFromGalleryResult = frag
            .registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                if (uri != null) listener.onPhotoSelected(getData(uri))
            }

        // Bytes are read from the result's URI only when its Boolean first component is true.
        takePictureFromCameraResult = frag
            .registerForActivityResult(TakePictureWithUriReturnContract()) { (first, second) ->
                if (first) listener.onPhotoSelected(getData(second))
            }
    }

    fun takeImage() {
        val photoFile: File = File.createTempFile(
            "cynelia_image_",
            ".png",
            frag.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
        photoFile.createNewFile()
        photoFile.deleteOnExit()
        // The authority, package name plus ".provider", must match a FileProvider set up for the
        // app, or getUriForFile throws.
        takePictureFromCameraResult.launch(
            FileProvider.getUriForFile(
                frag.requireContext(),
                frag.requireContext().packageName + ".provider",
                photoFile
            )
        )
    }

    fun displayGallery() {
        selectImageFromGalleryResult.launch("image/*")
    }

    private fun getData(uri: Uri): ByteArray {
        val parcelFileDescriptor = frag.requireContext().contentResolver.openFileDescriptor(uri, "r")
        // The data is read to the end of the stream, whatever size the provider reports.
        // A null descriptor throws here.
        val fileInputStream = FileInputStream(parcelFileDescriptor!!.fileDescriptor)
        // readBytes keeps reading until the stream ends, so short reads are handled.
        val byteArray = fileInputStream.readBytes()
        parcelFileDescriptor.close()
        return byteArray
    }

    interface TakePhotoListener {
        fun onPhotoSelected(data: ByteArray)
    }
}
