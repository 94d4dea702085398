/*
 * Rebuilds a ConstraintLayout's feature chips from a list of choices. The layout's first child
 * must be a Flow helper; all other children are removed first. Each choice is then inflated into a
 * text view with secondary-label colour and an optional tinted icon, added to the layout, given a
 * horizontal start constraint and registered with the Flow. The Flow then places the items in the
 * order they were added.
 */
package com.cynelia.app.android

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.core.widget.TextViewCompat
import com.cynelia.app.android.databinding.ProductFeatureFlowItemBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.dp
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.IconSet

object AndroidAppInjection {

    fun createFlowLayout(blocFeatures: ConstraintLayout, featuresList: List<Choice>) {
        // Child 0 is kept because it is the Flow cast below. With only the Flow present, 1 - 1 = 0
        // views are removed.
        blocFeatures.removeViews(1, blocFeatures.childCount - 1)
        for ((i, choice) in featuresList.withIndex()) {
            val binding = ProductFeatureFlowItemBinding.inflate(LayoutInflater.from(blocFeatures.context))
            with(binding.root) {
                // Each item needs its own id because ConstraintSet.connect and the Flow refer to
                // views only by id.
                id = View.generateViewId()
                text = choice.name
                setTextColor(R.color.label_secondary.asColor(context))
                TextViewCompat.setCompoundDrawableTintList(
                    this,
                    ColorStateList.valueOf(R.color.label_secondary.asColor(context))
                )
                // A choice with no iconConfig, or with an icon not listed below, maps to 0.
                val drawable = choice.iconConfig?.let {
                    when (it.icon) {
                        IconSet.EXCLUSIVE -> R.drawable.ic_feature_exclusif
                        IconSet.CO_EXCLUSIVE -> R.drawable.ic_feature_co_exclusif
                        IconSet.ROOM -> R.drawable.ic_feature_room
                        IconSet.BEDROOM -> R.drawable.ic_feature_bedroom
                        IconSet.SURFACE -> R.drawable.ic_feature_surface
                        IconSet.FLOOR -> R.drawable.ic_feature_floor
                        IconSet.PANORAMIC -> R.drawable.ic_feature_panoramic
                        IconSet.CRUSH -> R.drawable.ic_feature_crush
                        IconSet.PARKING -> R.drawable.ic_feature_parking
                        IconSet.FURNISHED -> R.drawable.ic_feature_furnished
                        IconSet.POOL -> R.drawable.ic_feature_pool
                        IconSet.AIR_CONDITIONING -> R.drawable.ic_feature_air_conditioning
                        IconSet.SECURITY -> R.drawable.ic_feature_security
                        IconSet.WIFI -> R.drawable.ic_feature_wifi
                        IconSet.HANDICAPPED -> R.drawable.ic_feature_handicaped
                        IconSet.LIFT -> R.drawable.ic_feature_lift
                        IconSet.OUTDOOR -> R.drawable.ic_feature_outdoor
                        IconSet.BEACH -> R.drawable.ic_feature_beach
                        else -> 0
                    }
                } ?: 0
                // 0 means no icon; looking up resource id 0 would throw
                if (drawable != 0) {
                    ResourcesCompat.getDrawable(context.resources, drawable, null)?.let {
                        // setCompoundDrawables draws the drawable only within the bounds already
                        // set on it, unlike the WithIntrinsicBounds variant, so an 18 dp square is
                        // set here.
                        it.setBounds(0, 0, 18.dp, 18.dp)
                        setCompoundDrawables(it, null, null, null)
                    }
                }
            }
            blocFeatures.addView(
                binding.root,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            )
            // Constraint view
            val set = ConstraintSet()
            // Cloning copies the constraints of every current child, so applyTo keeps the earlier
            // items' constraints while adding this one.
            set.clone(blocFeatures)
            // The first item is pinned to the parent's start edge.
            if (i == 0) {
                set.connect(binding.root.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            } else {
                set.connect(binding.root.id, ConstraintSet.START, blocFeatures[i - 1].id, ConstraintSet.END)
            }
            set.applyTo(blocFeatures)
            // Flow view
            (blocFeatures[0] as Flow).addView(binding.root)
        }
    }
}
