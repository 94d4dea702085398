/*
 * Builds one page per entry of item.gallery. Each entry's enum ordinal serves as the view type and
 * is turned back into the type when the page is created. All content comes from the single
 * ProductBlocGallery given at construction and is set while the view is created. Binding therefore
 * does nothing, and a recycled page of a type already shows that type's content. Taps go to the
 * product detail listener, which may be null.
 */
package com.cynelia.app.android.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cynelia.app.android.databinding.ProductGeneralMapBinding
import com.cynelia.app.android.databinding.ProductGeneralPictureBinding
import com.cynelia.app.android.databinding.ProductGeneralVideoBinding
import com.cynelia.app.android.view.leaflet.LeafLetMapView
import com.cynelia.app.models.product.detail.ProductBlocItem
import com.cynelia.app.models.product.detail.ProductGalleryType

/**
 * Pages of the product gallery, one per type in item.gallery (photo, video, map, 360°). A tap on a
 * page opens it full screen through the listener.
 */
class ProductDetailGalleryAdapter(
    private val item: ProductBlocItem.ProductBlocGallery,
    private val interaction: ProductDetailBlocsAdapter.ProductDetailBlocListener?,
) : RecyclerView.Adapter<ProductDetailGalleryAdapter.GalleryHolder>() {

    class GalleryHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * -1 when the gallery has no page of that type.
     */
    fun getPositionByType(type: ProductGalleryType): Int = item.gallery.indexOf(type)

    override fun getItemCount(): Int = item.gallery.size

    /**
     * Example: a gallery of PHOTO then MAP yields view types PHOTO.ordinal and MAP.ordinal, which
     * entries[viewType] maps back to the same types.
     */
    override fun getItemViewType(position: Int): Int = item.gallery[position].ordinal

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = when (ProductGalleryType.entries[viewType]) {
            ProductGalleryType.PHOTO -> ProductGeneralPictureBinding.inflate(inflater, parent, false).apply {
                // A null picture url leaves the image empty while the label is still set.
                item.pictureUrl?.let { picture.load(it) }
                pictureText.text = item.pictureLabel
                root.setOnClickListener { interaction?.pictureClicked() }
            }.root
            ProductGalleryType.THETA -> ProductGeneralPictureBinding.inflate(inflater, parent, false).apply {
                item.thetaData?.let { picture.load(it) }
                pictureText.text = item.thetaLabel
                root.setOnClickListener { interaction?.thetaClicked() }
            }.root
            ProductGalleryType.VIDEO -> ProductGeneralVideoBinding.inflate(inflater, parent, false).apply {
                // JavaScript is switched on for the HTML in videoData, which is loaded as a
                // text/html document with no base URL.
                videoWeb.settings.javaScriptEnabled = true
                item.videoData?.let { videoWeb.loadDataWithBaseURL(null, it, "text/html", "utf-8", null) }
                videoText.text = item.videoLabel
                videoBlend.setOnClickListener { interaction?.videoClicked() }
            }.root
            ProductGalleryType.MAP -> ProductGeneralMapBinding.inflate(inflater, parent, false).apply {
                mapWeb.load()
                mapWeb.submitOneMarker(LeafLetMapView.MapMarker(item.id, item.mapLatitude, item.mapLongitude, item.mapPublic))
                mapBlend.setOnClickListener { interaction?.mapClicked() }
            }.root
        }
        // Pages fill their parent in both directions, whatever the inflated root declared.
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return GalleryHolder(root)
    }

    /**
     * There is nothing to bind: a page's content depends only on its type and the fixed item, both
     * settled in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: GalleryHolder, position: Int) = Unit
}
