/*
 * Shows a full-screen dialog with a map and a single marker, built from an id, coordinates and a
 * public flag. The companion show method calls manageBackStack with TAG, packs the values into the
 * arguments Bundle and shows the dialog. onViewCreated reads them back and hands them to
 * FullscreenMapView. While the dialog is up the activity's orientation is left unspecified, and on
 * dismiss the listener is told and sensor portrait is requested again.
 */
package com.cynelia.app.android.screen.common.map

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.cynelia.app.android.extensions.manageBackStack
import com.cynelia.app.android.screen.BaseDialogFragment

/**
 * The listener is a constructor argument and is not stored in the Bundle, so an instance created
 * without one has a null listener and notifies nobody.
 */
class FullscreenMapFragment(private val onDismissListener: OnDismissListener? = null) : BaseDialogFragment() {

    companion object {
        const val TAG_ID = "id"
        const val TAG_LATITUDE = "latitude"
        const val TAG_LONGITUDE = "longitude"
        const val TAG_IS_PUBLIC = "is_public"

        const val TAG = "product_fullscreen_dialog_video"

        fun show(
            context: Context,
            id: Int,
            latitude: Double,
            longitude: Double,
            isPublic: Boolean,
            onDismissListener: OnDismissListener?
        ): FullscreenMapFragment {
            // Runs before the new dialog is shown, with the same TAG that show uses below.
            context.manageBackStack(TAG)

            val bundle = Bundle()
            bundle.putInt(TAG_ID, id)
            bundle.putDouble(TAG_LATITUDE, latitude)
            bundle.putDouble(TAG_LONGITUDE, longitude)
            bundle.putBoolean(TAG_IS_PUBLIC, isPublic)
            // Arguments are set before show so that onViewCreated can read them with
            // requireArguments.
            return FullscreenMapFragment(onDismissListener).also { dialog ->
                dialog.arguments = bundle
                dialog.show(context, TAG)
            }
        }
    }

    /**
     * The cast holds only once buildDialogView's FullscreenMapView has become the fragment's view,
     * so use this from onViewCreated onward.
     */
    private val fullscreenMapView: FullscreenMapView
        get() = view as FullscreenMapView

    interface OnDismissListener {
        fun dismissed()
    }

    override fun buildDialogView(): FullscreenMapView {
        return FullscreenMapView(requireContext())
    }

    override fun isDialogFull(): Boolean = true

    /**
     * Clearing FLAG_DIM_BEHIND and using a transparent background leave only the map view's own
     * black background visible.
     */
    override fun setWindow(window: Window?) {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps won't close the dialog; the view's close button is the way
        // out.
        dialog?.setCancelable(false)

        fullscreenMapView.setData(
            requireArguments().getInt(TAG_ID),
            requireArguments().getDouble(TAG_LATITUDE),
            requireArguments().getDouble(TAG_LONGITUDE),
            requireArguments().getBoolean(TAG_IS_PUBLIC),
        )

        // Let the map rotate freely while shown; portrait is restored on dismiss
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The listener is called after the base dismiss handling and before portrait is requested
        // again.
        onDismissListener?.dismissed()

        requireActivity().requestedOrientation = SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
}
