/*
 * Renders the Ricoh camera flow (presentation, connection, live preview, captured picture and
 * gallery) from a single MediaRicohState and reports every user action through onInteraction as a
 * MediaRicohInteraction. onStateChanged passes each state to five manage methods. Each one returns
 * unless state.screen names its panel; the matching one calls setScreen to switch the visible
 * panel and the system bar colors, then binds that panel's sub-state. Live and gallery share one
 * alertDialog slot, and the gallery also drives a reusable import bottom sheet. The host must
 * assign onInteraction before any click, and setScreen needs the view to sit inside a
 * MediasRicohFragment.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.ricoh

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.MediaRicohAdapter
import com.cynelia.app.android.adapter.RicohGalleryAdapter
import com.cynelia.app.android.databinding.DialogRicohImportBinding
import com.cynelia.app.android.databinding.ScreenRicohBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.closeKeyboard
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.getFragmentManager
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.tint
import com.cynelia.app.android.screen.StatusBarMode
import com.cynelia.app.android.view.decorations.AdaptiveSpacingItemDecoration
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.android.view.ricoh.MJpegInputStream
import com.cynelia.app.models.product.ricoh.RicohConnectionType
import com.cynelia.app.models.product.ricoh.RicohPresentationItem
import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.ricoh.EntryItem
import com.cynelia.app.screen.main.products.edition.photo.ricoh.MediaRicohEvent
import com.cynelia.app.screen.main.products.edition.photo.ricoh.MediaRicohInteraction
import com.cynelia.app.screen.main.products.edition.photo.ricoh.MediaRicohState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText

/**
 * Keeps only the current panel, the open dialog and the import sheet between states; everything
 * else is redrawn from each state passed to onStateChanged.
 */
class MediasRicohView(context: Context) : ConstraintLayout(context) {

    /**
     * Passing this as parent with the two-argument inflate attaches the layout's views directly as
     * children of this ConstraintLayout.
     */
    private val binding = ScreenRicohBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Every listener set up in init reads this at click time, so reading it before the host
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (MediaRicohInteraction) -> Unit

    /**
     * These match the values of presentation.tabSelected; any other value leaves the tab colors
     * and selection as they were.
     */
    companion object {
        private const val MODE_TOUCH = 0
        private const val MODE_WITHOUT_SCREEN = 1
    }

    /**
     * NONE is the starting value and no state maps to it, so the first real screen always passes
     * setScreen's early return.
     */
    enum class ScreenType {
        NONE,
        PRESENTATION,
        CONNECTION,
        LIVE,
        PICTURE,
        GALLERY
    }

    /**
     * The sheet is built once with this view's context and reused for every import;
     * importDialogShown records whether show has been called on it.
     */
    private var importDialog: ImportBottomDialogFragment = ImportBottomDialogFragment.newInstance(context)
    private var importDialogShown = false

    private var currentType: ScreenType = ScreenType.NONE
    /**
     * Live and gallery states dismiss the dialog held here before building a new one, so a dialog
     * from an earlier state closes when the next state arrives.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Lazy so the listener object captures this view; the first caller creates it, either
     * onAttachedToWindow or the grid's span lookup.
     */
    private val ricohGalleryAdapter: RicohGalleryAdapter by lazy {
        RicohGalleryAdapter(interaction = manageBlocItemGalleryInteraction())
    }

    private val ricohAdapter: MediaRicohAdapter by lazy {
        MediaRicohAdapter(
            interaction = manageBlocItemInteraction(),
        )
    }

    /**
     * The same lazy adapters are set on every attach, so lists keep their submitted items when the
     * view is detached and reattached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.presentationList.adapter = ricohAdapter
        binding.galleryList.adapter = ricohGalleryAdapter
    }

    init {
        setFitsSystemWindows(true)
        setBackgroundColor(asColor(R.color.bg_classic, context))
        binding.back.setOnClickListener {
            onInteraction.invoke(MediaRicohInteraction.Back)
        }

        // Presentation
        binding.presentationList.layoutManager = LinearLayoutManager(context)
        // The same drawable serves as the divider and as the start and end offsets. When it
        // resolves to null, no divider is added, but the offset decorations are still added with
        // that null value.
        val start = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)
        start?.let { drawable ->
            val decoration = DividerItemDecoration(
                binding.presentationList.context,
                DividerItemDecoration.VERTICAL
            )
            decoration.setDrawable(drawable)
            binding.presentationList.addItemDecoration(decoration)
        }
        binding.presentationList.addItemDecoration(StartOffsetItemDecoration(start))
        binding.presentationList.addItemDecoration(EndOffsetItemDecoration(start))

        // The tab container and both tabs get 50dp corners, giving pill shapes; the selected tab's
        // fill is set per state in managePresentation.
        binding.presentationTabs.background.overrideColor(asColor(R.color.bg_classic_inverse, context))
        binding.presentationTabs.background.overrideCorners(getDpf(50))
        binding.presentationTabTouch.background.overrideCorners(getDpf(50))
        // Scrolls to the top before reporting the tab switch, so the list the next state submits
        // is shown from its first item.
        binding.presentationTabTouch.setOnClickListener {
            binding.presentationList.scrollToPosition(0)
            onInteraction.invoke(MediaRicohInteraction.Touch)
        }
        binding.presentationTabNotTouch.background.overrideCorners(getDpf(50))
        binding.presentationTabNotTouch.setOnClickListener {
            binding.presentationList.scrollToPosition(0)
            onInteraction.invoke(MediaRicohInteraction.NotTouch)
        }

        // Live
        binding.liveBadge.background.overrideColor(asColor(R.color.green, context))
        // Only enabled while the live panel shows; manageLive disables it while the storage dialog
        // is up.
        binding.livePhoto.setOnClickListener {
            onInteraction.invoke(MediaRicohInteraction.TakePicture)
        }

        // Gallery
        val galleryLayoutManager = GridLayoutManager(context, 2)
        binding.galleryList.layoutManager = galleryLayoutManager
        binding.galleryList.addItemDecoration(AdaptiveSpacingItemDecoration(getDp(8)))
        // View type 0 takes one column and type 1 takes the whole row. For example, with spanCount
        // 2, a type 1 item sits alone on its row while two type 0 items share a row.
        galleryLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (ricohGalleryAdapter.getItemViewType(position)) {
                    0 -> 1
                    1 -> galleryLayoutManager.spanCount
                    else -> -1
                }
            }
        }
        binding.galleryAction.setOnClickListener {
            onInteraction.invoke(MediaRicohInteraction.ImportFiles)
        }
    }

    /**
     * OnClose pops the navigation back stack through the controller found from the root view.
     */
    fun onEvent(event: MediaRicohEvent) {
        when (event) {
            MediaRicohEvent.OnClose -> {
                binding.root.findNavController().navigateUp()
            }
        }
    }

    /**
     * All five run for every state in this order. Only the one matching state.screen binds
     * anything, but manageLive also stops the preview on every non-live state.
     */
    fun onStateChanged(state: MediaRicohState) {
        managePresentation(state)
        manageConnection(state)
        manageLive(state)
        managePicture(state)
        manageGallery(state)
    }

    /**
     * Returns when the panel is unchanged, so panel visibility and bar colors are reset only on a
     * real transition, while each manage method still rebinds its content on every state.
     */
    private fun setScreen(type: ScreenType) {
        if (type == currentType) return
        currentType = type

        // findFragment throws IllegalStateException if this view is not inside a
        // MediasRicohFragment's view hierarchy.
        val fragment = findFragment<MediasRicohFragment>()

        // Defaults are light bars with dark icons; only LIVE and PICTURE switch to black bars with
        // white icons and a white back arrow.
        var statusBarBgColor = asColor(R.color.bg_primary, context)
        var statusBarMode = StatusBarMode.TEXT_ICONS_BLACK
        var navigationBarBgColor: Int = asColor(R.color.bg_primary, context)
        var isNavigationIconWhite = false
        binding.apply {
            presentation.visibility = View.INVISIBLE
            connection.visibility = View.INVISIBLE
            live.visibility = View.INVISIBLE
            picture.visibility = View.INVISIBLE
            gallery.visibility = View.INVISIBLE
            // The loader is hidden on every switch; picture and gallery turn it back on from their
            // own loading flags.
            loader.visibility = View.INVISIBLE
            back.tint(R.color.label_primary)

            when (type) {
                ScreenType.PRESENTATION -> {
                    presentation.visibility = View.VISIBLE
                }
                ScreenType.CONNECTION -> {
                    connection.visibility = View.VISIBLE
                }
                ScreenType.LIVE -> {
                    statusBarBgColor = asColor(R.color.black_common, context)
                    statusBarMode = StatusBarMode.TEXT_ICONS_WHITE
                    navigationBarBgColor = asColor(R.color.black_common, context)
                    isNavigationIconWhite = true
                    live.visibility = View.VISIBLE
                    binding.back.tint(R.color.white_common)
                }
                ScreenType.PICTURE -> {
                    statusBarBgColor = asColor(R.color.black_common, context)
                    statusBarMode = StatusBarMode.TEXT_ICONS_WHITE
                    navigationBarBgColor = asColor(R.color.black_common, context)
                    isNavigationIconWhite = true
                    picture.visibility = View.VISIBLE
                    binding.back.tint(R.color.white_common)
                }
                ScreenType.GALLERY -> {
                    gallery.visibility = View.VISIBLE
                }
                ScreenType.NONE -> {}
            }
        }
        // The bar colors are applied after the panel swap, using the values chosen by the when
        // branch above.
        fragment.updateStatusBarMode(statusBarBgColor, statusBarMode)
        fragment.updateNavigationBar(navigationBarBgColor, isNavigationIconWhite)
    }

    private fun managePresentation(state: MediaRicohState) {
        if (state.screen != RicohScreenType.PRESENTATION) return
        setScreen(ScreenType.PRESENTATION)

        val st = state.presentation
        binding.apply {
            presentationTitleExpand.text = st.screenLabel
            presentationToolbar.title = st.screenLabel

            // tabLabels needs at least two entries: index 0 labels the touch tab and index 1 the
            // other one.
            presentationTabTouch.text = st.tabLabels[0]
            presentationTabNotTouch.text = st.tabLabels[1]
            // The selected tab is filled green and the other with the inverse background;
            // isSelected is set too, so selector-based drawables and text follow the same choice.
            when (st.tabSelected) {
                MODE_TOUCH -> {
                    binding.presentationTabTouch.background.overrideColor(
                        asColor(
                            R.color.green,
                            context
                        )
                    )
                    binding.presentationTabNotTouch.background.overrideColor(
                        asColor(
                            R.color.bg_classic_inverse,
                            context
                        )
                    )
                    binding.presentationTabTouch.isSelected = true
                    binding.presentationTabNotTouch.isSelected = false
                }
                MODE_WITHOUT_SCREEN -> {
                    binding.presentationTabTouch.background.overrideColor(
                        asColor(
                            R.color.bg_classic_inverse,
                            context
                        )
                    )
                    binding.presentationTabNotTouch.background.overrideColor(
                        asColor(
                            R.color.green,
                            context
                        )
                    )
                    binding.presentationTabTouch.isSelected = false
                    binding.presentationTabNotTouch.isSelected = true
                }
            }
        }
        // The list adapter diffs the new items against the shown ones, so only changed rows
        // rebind.
        ricohAdapter.submitList(st.listItems)
    }

    private fun manageConnection(state: MediaRicohState) {
        if (state.screen != RicohScreenType.CONNECTION) return
        setScreen(ScreenType.CONNECTION)

        // Closes any keyboard still open, such as one raised by the presentation list's text
        // fields.
        context?.closeKeyboard(this)

        val st = state.connection
        binding.apply {
            connectionTitle.text = st.title
            connectionDescription.text = st.description
            // In progress shows the moving wave with no status icon and no button; error shows a
            // still red wave, the error icon and a retry button; connected shows a still green
            // wave and the success icon.
            when (st.type) {
                RicohConnectionType.IN_PROGRESS -> {
                    connectionWaveMobile.visibility = View.VISIBLE
                    connectionWaveImmobile.visibility = View.INVISIBLE
                    connectionStatus.setImageDrawable(null)
                    connectionButton.visibility = View.GONE
                }
                RicohConnectionType.ERROR -> {
                    connectionWaveMobile.visibility = View.INVISIBLE
                    connectionWaveImmobile.visibility = View.VISIBLE
                    connectionWaveImmobile.tint(R.color.red)
                    connectionStatus.setImageResource(R.drawable.ricoh_connection_error)
                    connectionButton.text = st.buttonAction
                    connectionButton.visibility = View.VISIBLE
                    connectionButton.background.overrideColor(asColor(R.color.green, context))
                    connectionButton.background.overrideCorners(getDpf(61))
                    // The click listener is set again on each error state, replacing the previous
                    // one.
                    connectionButton.setOnClickListener {
                        onInteraction.invoke(MediaRicohInteraction.Retry)
                    }
                }
                RicohConnectionType.CONNECTED -> {
                    connectionWaveMobile.visibility = View.INVISIBLE
                    connectionWaveImmobile.visibility = View.VISIBLE
                    connectionWaveImmobile.tint(R.color.ricoh_connection_green)
                    connectionStatus.setImageResource(R.drawable.ricoh_connection_success)
                    connectionButton.visibility = View.GONE
                }
            }
        }
    }

    private fun manageLive(state: MediaRicohState) {
        // Stops the preview on every state whose screen is not LIVE, not only when leaving the
        // live panel.
        if (state.screen != RicohScreenType.LIVE) {
            binding.liveView.stopPlay()
            return
        }
        setScreen(ScreenType.LIVE)

        val st = state.live
        binding.apply {
            // A new MJpegInputStream replaces the preview source on every live state; a null
            // stream passes a null input stream.
            liveView.source = MJpegInputStream(st.stream?.inputStream)

            // A badge of 0 hides the counter; any other value shows it as text, for example 3
            // shows "3".
            val isEmptyBadge = st.badge == 0
            if (isEmptyBadge) {
                liveBadge.visibility = View.GONE
            } else if (!isEmptyBadge) {
                liveBadge.visibility = View.VISIBLE
                liveBadge.text = "${st.badge}"
                // After a 300ms delay the badge grows to 1.75x over 250ms, then shrinks back to 1x
                // over 250ms, about 800ms in all.
                if (st.playBadgeAnim) {
                    liveBadge.animate()
                        .setStartDelay(300)
                        .scaleX(1.75f)
                        .scaleY(1.75f)
                        .setDuration(250)
                        .withEndAction {
                            liveBadge.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(250)
                        }
                }
            }
            // Re-enabled on each live state and disabled again below while storage info is
            // present, so the button follows the latest state.
            livePhoto.isEnabled = true
            liveGallery.setOnClickListener {
                onInteraction.invoke(MediaRicohInteraction.Gallery)
            }

            alertDialog?.dismiss()
            // Non-null storageInfo shows a modal dialog that the user cannot dismiss by tapping
            // outside it; its only button closes the dialog and reports MemoryFull.
            if (st.storageInfo != null) {
                livePhoto.isEnabled = false
                alertDialog = MaterialAlertDialogBuilder(context, R.style.Cynelia_MaterialAlertDialog)
                    .setCancelable(false)
                    .setMessage(st.storageInfo)
                    .setPositiveButton(st.dialogActionLabel) { dialog, _ ->
                        dialog.dismiss()
                        onInteraction.invoke(MediaRicohInteraction.MemoryFull)
                    }
                    .create()
                alertDialog?.show()
            }
        }
    }

    private fun managePicture(state: MediaRicohState) {
        if (state.screen != RicohScreenType.PICTURE) return
        setScreen(ScreenType.PICTURE)

        val st = state.picture
        binding.apply {
            // While loading, the loader replaces the actions, the back arrow and the image;
            // otherwise they return and the captured picture is loaded.
            if (st.loading) {
                pictureActions.visibility = View.INVISIBLE
                loader.visibility = View.VISIBLE
                back.visibility = View.INVISIBLE
                pictureCapture.visibility = View.INVISIBLE
            } else if (!st.loading) {
                pictureActions.visibility = View.VISIBLE
                loader.visibility = View.INVISIBLE
                back.visibility = View.VISIBLE
                pictureRetry.text = st.resume
                pictureKeep.text = st.keep
                pictureCapture.visibility = View.VISIBLE
                // Coil loads pictureData into the image view, using pictureUri as the disk cache
                // key so repeated states reuse the cached result.
                val imageLoader: ImageLoader = Coil.imageLoader(pictureCapture.context)
                val request = ImageRequest.Builder(pictureCapture.context)
                    .data(st.pictureData)
                    .target(pictureCapture)
                    .diskCacheKey(st.pictureUri)
                    .build()
                imageLoader.enqueue(request)
                // Both buttons require pictureUri to be set once loading is false; the non-null
                // assertion is evaluated at click time.
                pictureKeep.setOnClickListener {
                    onInteraction.invoke(MediaRicohInteraction.KeepPicture(st.pictureUri!!))
                }
                pictureRetry.setOnClickListener {
                    onInteraction.invoke(MediaRicohInteraction.RetryPicture(st.pictureUri!!))
                }
            }
        }
    }

    private fun manageGallery(state: MediaRicohState) {
        if (state.screen != RicohScreenType.GALLERY) return
        setScreen(ScreenType.GALLERY)

        val st = state.gallery
        binding.apply {
            // Restores the back arrow, which the picture panel hides while loading.
            back.visibility = View.VISIBLE
            galleryTitle.text = st.screenLabel
            galleryAction.text = st.actionLabel
            galleryAction.isEnabled = st.actionEnabled
            // The loader follows the gallery's own flag, overriding the reset in setScreen on
            // every gallery state.
            loader.visibility = if (st.loading) View.VISIBLE else View.INVISIBLE
            ricohGalleryAdapter.submitList(st.listEntries)

            alertDialog?.dismiss()

            // A non-null confirmDelete shows a modal dialog whose two buttons report DeleteConfirm
            // or DeleteDismiss.
            if (st.confirmDelete != null) {
                alertDialog = MaterialAlertDialogBuilder(context, R.style.Cynelia_MaterialAlertDialog)
                    .setCancelable(false)
                    .setMessage(st.confirmDelete)
                    .setPositiveButton(st.dialogOkLabel) { dialog, _ ->
                        dialog.dismiss()
                        onInteraction.invoke(MediaRicohInteraction.DeleteConfirm)
                    }
                    .setNegativeButton(st.dialogNokLabel) { dialog, _ ->
                        dialog.dismiss()
                        onInteraction.invoke(MediaRicohInteraction.DeleteDismiss)
                    }
                    .create()
                alertDialog?.show()
            }

            if (st.importLabel != null) {
                if (!importDialogShown) {
                    // The sheet is shown by tag through the fragment manager reached from this
                    // view's context; importDialogShown keeps it from being shown twice.
                    importDialogShown = true
                    importDialog.show(context.getFragmentManager()!!, "import_dialog_fragment")
                }
                // The title and progress are pushed on every state that carries an import label,
                // whether or not the sheet was just shown.
                importDialog.setTitle(st.importLabel ?: "")
                // The value is passed unchanged to the importProgress bar.
                importDialog.setProgress(st.importProgress)
            } else {
                // The sheet is dismissed only while shown, so a null label on later states does
                // nothing once it is gone.
                if (importDialogShown) {
                    importDialog.dismiss()
                    importDialogShown = false
                }
            }

            // A non-null importEnded shows a modal dialog whose two buttons report
            // ImportEndedConfirm or ImportEndedDismiss.
            if (st.importEnded != null) {
                alertDialog = MaterialAlertDialogBuilder(context, R.style.Cynelia_MaterialAlertDialog)
                    .setCancelable(false)
                    .setMessage(st.importEnded)
                    .setPositiveButton(st.dialogOkLabel) { dialog, _ ->
                        dialog.dismiss()
                        onInteraction.invoke(MediaRicohInteraction.ImportEndedConfirm)
                    }
                    .setNegativeButton(st.dialogNokLabel) { dialog, _ ->
                        dialog.dismiss()
                        onInteraction.invoke(MediaRicohInteraction.ImportEndedDismiss)
                    }
                    .create()
                alertDialog?.show()
            }
        }
    }

    /**
     * Maps presentation list callbacks to interactions; only losing focus on an edit field reports
     * OnEditTextValidated, while gaining focus sends nothing.
     */
    private fun manageBlocItemInteraction() = object : MediaRicohAdapter.RicohBlocListener {
        override fun expandClicked(item: RicohPresentationItem.RicohItemExpand) {
            onInteraction.invoke(MediaRicohInteraction.ToggleExpand(item.type, item.index))
        }

        override fun buttonClicked(item: RicohPresentationItem.RicohItemButton) {
            onInteraction.invoke(MediaRicohInteraction.ButtonClicked(item.type))
        }

        // Every text change is reported with the item's type, before validation on focus loss.
        override fun onEditChanged(item: RicohPresentationItem.RicohItemEdit, value: String) {
            onInteraction.invoke(MediaRicohInteraction.OnEditText(item.type, value))
        }

        override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {
            if (!hasFocus) {
                onInteraction.invoke(MediaRicohInteraction.OnEditTextValidated)
            }
        }
    }

    /**
     * Maps gallery callbacks to interactions: delete by the entry's fileUrl, check toggles with
     * the whole entry, and the adapter's request for more entries.
     */
    private fun manageBlocItemGalleryInteraction() = object : RicohGalleryAdapter.EntryItemListener {
        override fun deleteItem(item: EntryItem) {
            onInteraction.invoke(MediaRicohInteraction.Delete(item.fileUrl))
        }

        override fun checkedChanged(item: EntryItem, checked: Boolean) {
            onInteraction.invoke(MediaRicohInteraction.CheckedChange(item, checked))
        }

        override fun loadMore() {
            onInteraction.invoke(MediaRicohInteraction.GalleryLoadMore)
        }
    }

    /**
     * The sheet inflates its layout from the given context on first use and returns that same view
     * from onCreateView, so setTitle and setProgress work even before the sheet is shown. Without a
     * context it is only the copy that the system restores, which closes itself (see onCreate).
     */
    class ImportBottomDialogFragment(context: Context? = null): BottomSheetDialogFragment() {

        companion object {
            /**
             * Passes the context through so the lazy binding can inflate from it.
             */
            fun newInstance(context: Context): ImportBottomDialogFragment {
                return ImportBottomDialogFragment(context)
            }
        }

        /**
         * The constructor's context is used here, not the fragment's; context!! throws if this is
         * built without one and the binding is then read.
         */
        private val binding: DialogRicohImportBinding by lazy { DialogRicohImportBinding.inflate(LayoutInflater.from(context!!)) }

        init {
            // Non-cancelable, so back presses and taps outside do not close it; only the view's
            // dismiss does.
            this.isCancelable = false
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Restored by the system: no view holds this copy to update or close it, and the
            // view shows a new sheet while the import still runs, so this copy closes.
            if (savedInstanceState != null) dismiss()
        }

        /**
         * A view can have only one parent, and the sheet gets a new container each time it is
         * shown. Without detaching, returning the same root view would throw
         * IllegalStateException.
         */
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
            return binding.root
        }

        fun setTitle(title: String) {
            binding.importTitle.text = title
        }

        fun setProgress(progress: Int) {
            // Writes straight to the progress bar, inflating the binding first if no view has been
            // created yet.
            binding.importProgress.progress = progress
        }
    }
}
