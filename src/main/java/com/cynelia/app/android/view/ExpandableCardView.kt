/*
 * isExpanded is the one flag behind the card. expand() and collapse() set it, show or hide the
 * current body, and turn the arrow to 90° or 0°. setInnerView() reads it, so a body added later
 * matches the current state. The init block reads the XML attributes, fills in the title, icon and
 * body, wires the header click, and only then settles the start state.
 */
package com.cynelia.app.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ExpandableCardviewBinding

/**
 * A card with a title row and a body that opens and closes when the row is tapped (the arrow
 * turns to tell which). Title, icon, body layout and start state can come from XML attributes.
 */
class ExpandableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent and added in init, so this LinearLayout wraps the inflated root.
     */
    private val binding = ExpandableCardviewBinding.inflate(LayoutInflater.from(context))
    private var innerView: View? = null
    /**
     * Arrow rotation time in milliseconds. It is 300 unless the animationDuration attribute sets
     * it.
     */
    private var animationDuration = 300L

    var isExpanded = false
        private set

    init {
        orientation = VERTICAL
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        var expandOnClick = true
        var startExpanded = false
        context.obtainStyledAttributes(attrs, R.styleable.ExpandableCardView).apply {
            getString(R.styleable.ExpandableCardView_title)?.let { setTitle(it) }
            // With no icon attribute, the icon view is set to GONE and takes no space.
            getDrawable(R.styleable.ExpandableCardView_icon)?.let { binding.cardIcon.setImageDrawable(it) }
                ?: run { binding.cardIcon.visibility = View.GONE }
            // A body layout given in XML is inflated through the stub. A resource id of 0 means
            // the attribute is absent.
            getResourceId(R.styleable.ExpandableCardView_inner_view, 0).takeIf { it != 0 }?.let {
                binding.cardStub.layoutResource = it
                innerView = binding.cardStub.inflate()
            }
            animationDuration = getInteger(R.styleable.ExpandableCardView_animationDuration, 300).toLong()
            expandOnClick = getBoolean(R.styleable.ExpandableCardView_expandOnClick, true)
            startExpanded = getBoolean(R.styleable.ExpandableCardView_startExpanded, false)
            // The typed array is recycled once every attribute has been read, and it must not be
            // used afterwards.
            recycle()
        }
        // With expandOnClick false, the header gets no listener, and only calls to expand() or
        // collapse() change the card.
        if (expandOnClick) binding.cardHeader.setOnClickListener { if (isExpanded) collapse() else expand() }
        // A card that starts expanded still animates its arrow to 90°. A collapsed start sets 0°
        // at once, with no animation.
        if (startExpanded) expand() else collapse(animate = false)
    }

    fun setTitle(title: String?) {
        binding.cardTitle.text = title
    }

    /** Puts [view] as the body of the card, in place of any previous one. */
    fun setInnerView(view: View) {
        // The previous body is removed from cardContainer before the new one is added.
        innerView?.let { binding.cardContainer.removeView(it) }
        innerView = view
        binding.cardContainer.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The new body's visibility follows isExpanded, so a body set on a collapsed card stays
        // hidden.
        view.visibility = if (isExpanded) View.VISIBLE else View.GONE
    }

    fun expand() {
        isExpanded = true
        innerView?.visibility = View.VISIBLE
        binding.cardArrow.animate().rotation(90f).setDuration(animationDuration).start()
    }

    fun collapse(animate: Boolean = true) {
        isExpanded = false
        innerView?.visibility = View.GONE
        // With animate false, the arrow jumps straight to 0°, as happens in init.
        if (animate) binding.cardArrow.animate().rotation(0f).setDuration(animationDuration).start()
        else binding.cardArrow.rotation = 0f
    }
}
