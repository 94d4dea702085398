/*
 * Shows media items in a RecyclerView whose rows can be reordered by dragging. Pressing a row's
 * handle icon asks the drag listener to start a drag. Each reported move swaps two entries in the
 * backing list and animates the move. When the drag ends, the position of the first move's source
 * and the last move's target are sent once to the reorder listener, and both are then reset.
 */
package com.cynelia.app.android.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.MediaReorderItemBinding
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.android.view.reorder.ItemTouchHelperAdapter
import com.cynelia.app.android.view.reorder.OnDragListener
import com.cynelia.app.models.product.detail.medias.MediaItem
import com.cynelia.app.models.product.detail.medias.MediaType
import java.util.Collections

class MediaReorderAdapter(
    private val dragStartListener: OnDragListener,
    private val interaction: ReorderListener? = null,
) : RecyclerView.Adapter<MediaReorderAdapter.ReorderViewHolder>(), ItemTouchHelperAdapter {

    private var arrayItems: List<MediaItem> = emptyList()
    /**
     * Source position of the first move in the current drag, or -1 when nothing has moved yet.
     */
    private var startPosition = -1
    /**
     * Target position of the latest move in the current drag, or -1 when idle.
     */
    private var endPosition = -1

    fun setData(array: List<MediaItem>){
        this.arrayItems = array
        // Rebinds every row, since no per-item changes are computed here.
        this.notifyDataSetChanged()
    }

    class ReorderViewHolder(private val binding: MediaReorderItemBinding, private val dragStartListener: OnDragListener? = null): RecyclerView.ViewHolder(binding.root) {

        fun setData(item: MediaItem) {
            binding.reorderPicture.load(item.url)
            // INVISIBLE rather than GONE keeps the badge's space in the layout for every media
            // type.
            binding.reorder360.visibility = if(item.type == MediaType.PHOTO_360) View.VISIBLE else View.INVISIBLE

            val drawable =  binding.reorderIcon.resources.getDrawable(R.drawable.ic_organize, null)
            // Sizes the icon to 21 dp square before it is set on the view.
            drawable.setBounds(0, 0, 21.dp, 21.dp);
            binding.reorderIcon.setImageDrawable(drawable)

            // Returning false leaves the touch unconsumed, so the view's other touch handling
            // still receives it.
            binding.reorderIcon.setOnTouchListener { view, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) dragStartListener?.onStartDrag(this);
                return@setOnTouchListener false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReorderViewHolder {
        val inflater = LayoutInflater.from(parent.context);
        val binding = MediaReorderItemBinding.inflate(inflater, parent, false);
        return ReorderViewHolder(binding, dragStartListener)
    }

    override fun onBindViewHolder(holder: ReorderViewHolder, position: Int) {
        val item = arrayItems[position];
        holder.setData(item)
    }

    override fun getItemCount(): Int {
        return arrayItems.count()
    }

    /**
     * Swipe-to-dismiss is ignored; rows can only be moved.
     */
    override fun onItemDismiss(position: Int) {}

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Only the first move of a drag sets the start. Moves 0→1 then 1→2 record start 0 and end
        // 2.
        if(startPosition == -1) startPosition = fromPosition
        endPosition = toPosition
        Collections.swap(arrayItems, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onDragEnd() {
        // A drag that never moved an item reports nothing.
        if(startPosition == -1 || endPosition == -1) return
        interaction?.onReorderDone(startPosition, endPosition)
        // Resetting both values lets the next drag record a fresh start.
        startPosition = -1
        endPosition = -1
    }

    interface ReorderListener{
        fun onReorderDone(fromPosition: Int, toPosition: Int)
    }
}
