/*
 * Builds the all-products screen as a ConstraintLayout with a title, a back button, an optional
 * footer button, a horizontal row of category bubbles and a list of criteria blocs. User actions
 * leave through onInteraction as ProductAllInteraction values. The view keeps no screen data of
 * its own and redraws everything from each ProductAllState passed to onStateChanged. One-off
 * ProductAllEvent values passed to onEvent become navigation calls. onInteraction is lateinit, so
 * the owner must assign it before any click or list callback can fire.
 */
package com.cynelia.app.android.screen.main.home.product

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.CriteriaBlocsAdapter
import com.cynelia.app.android.databinding.ScreenHomeProductBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressSelectedItem
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.product.search.CriteriaDatesType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.screen.main.home.product.ProductAllEvent
import com.cynelia.app.screen.main.home.product.ProductAllInteraction
import com.cynelia.app.screen.main.home.product.ProductAllState
import com.google.android.material.textfield.TextInputEditText

class ProductAllView(context: Context) : ConstraintLayout(context) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so a tap
     * before the owner sets it would crash.
     */
    lateinit var onInteraction: (ProductAllInteraction) -> Unit

    /**
     * The adapter is built before init runs; the listener reads onInteraction only when an item is
     * clicked, not at construction time.
     */
    private val productAllAdapter = CriteriaBlocsAdapter(manageBlocItemInteraction())

    /**
     * The layout is inflated with this view as its parent, so its views sit directly inside this
     * ConstraintLayout.
     */
    private val binding = ScreenHomeProductBinding.inflate(LayoutInflater.from(context), this)
    init {
        fitsSystemWindows = true
        setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.back.setOnClickListener {
            onInteraction(ProductAllInteraction.Back)
        }
        binding.save.setOnClickListener {
            onInteraction(ProductAllInteraction.ButtonAction)
        }

        // / LIST BLOCS
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = productAllAdapter
        }

        // DRAWABLE
        val ovalDrawable: Drawable? = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)

        // LINE 2
        if (ovalDrawable != null) {
            // The divider is added only when the drawable loads; the next decoration is added
            // either way and may receive null. With VERTICAL orientation, the drawable is drawn
            // between consecutive rows.
            val dividerItemDecorationVertical = DividerItemDecoration(binding.list.context, DividerItemDecoration.VERTICAL)
            dividerItemDecorationVertical.setDrawable(ovalDrawable)
            binding.list.addItemDecoration(dividerItemDecorationVertical)
        }

        // LINE
        binding.list.addItemDecoration(StartOffsetItemDecoration(ovalDrawable))
    }

    /**
     * The three event kinds map one-to-one to navigation calls, all started from this view's
     * NavController.
     */
    fun onEvent(event: ProductAllEvent) {
        when(event) {
            is ProductAllEvent.AddProduct -> {
                this.navigateSlideTo(R.id.productEditionFragment)
            }
            is ProductAllEvent.OpenProductList -> {
                // The product type is sent under the bundle key "type", so the destination has to
                // read that same key.
                this.navigateSlideTo(R.id.productListNavFragment, args = bundleOf(
                    "type" to event.type
                ))
            }
            ProductAllEvent.Close -> {
                this.findNavController().navigateUp()
            }
        }
    }

    fun onStateChanged(state: ProductAllState) {
        binding.title.text = state.title

        // A null button hides the whole footer. Any non-null text shows the footer and puts that
        // text on the save button.
        when {
            state.button == null -> {
                binding.footer.isGone = true
            }
            else -> {
                binding.footer.isVisible = true
                binding.save.text = state.button
            }
        }

        productAllAdapter.submitList(state.listBlocs)
        displayCategories(state.listCategories)

        // The scroll is deferred by 100 ms so that bubbles just added have been laid out before
        // the row jumps to its right end. It is queued on every state change, even when the row is
        // hidden, and several quick updates each queue their own scroll.
        binding.scroll.postDelayed({
            binding.scroll.fullScroll(View.FOCUS_RIGHT)
        }, 100)
    }

    /**
     * Each call drops all existing bubbles and rebuilds them from the list, so no bubble survives
     * from an earlier state.
     */
    private fun displayCategories(list: List<String>) {
        if (list.isEmpty()) {
            binding.scroll.isGone = true
            return
        }

        binding.scroll.isVisible = true
        binding.scrollLinear.removeAllViews()

        for ((index, s) in list.withIndex()) {
            binding.scrollLinear.addView(AppCompatTextView(context).apply {
                this.layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    // Only the first bubble gets 16dp at its start and only the last gets 16dp at
                    // its end. For three items: index 0 gets start 16 and end 0, index 1 gets 8
                    // and 0, and index 2 gets 8 and 16. A single item gets 16 on both sides.
                    marginStart = if (index == 0) 16.getDp() else 8.getDp()
                    marginEnd = if (index < list.size - 1) 0 else 16.getDp()
                    topMargin = 12.getDp()
                    bottomMargin = 12.getDp()
                }
                this.text = s
                // Each bubble gets a fresh view id, so ids never clash across rebuilds.
                this.id = View.generateViewId()
                this.setPadding(16.getDp(), 12.getDp(), 16.getDp(), 12.getDp())
                this.gravity = Gravity.CENTER_VERTICAL
                this.typeface = ResourcesCompat.getFont(context, R.font.omnes_semibold)
                // A color state list, so the text color follows the bubble's view state.
                this.setTextColor(ResourcesCompat.getColorStateList(resources, R.color.selector_text_bubble, null))
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f)
                this.setBackgroundResource(R.drawable.bg_rounded_transparent_grey_3)
            })
        }
    }

    private fun manageBlocItemInteraction() : CriteriaBlocsAdapter.CriteriaBlocListener {
        return object : CriteriaBlocsAdapter.CriteriaBlocListener {
            override fun itemClicked(item: CriteriaItem) {
                // Only CriteriaDoubleText lines react to a click; a click on any other item type
                // is ignored.
                if (item !is CriteriaItem.CriteriaDoubleText) return

                onInteraction(ProductAllInteraction.SelectLine(item))
            }

            /**
             * The remaining callbacks are left empty, because this screen handles nothing but line
             * clicks.
             */
            override fun toggleAdditionalCriteria(item: CriteriaItem.CriteriaExpand) {}
            override fun editTextChanged(editType: CriteriaEditType, value: String) {}
            override fun rangeChanged(
                item: CriteriaItem.CriteriaRange,
                valueMin: Float,
                valueMax: Float
            ) {}
            override fun timeZone(item: CriteriaItem.CriteriaTimeZone) {}
            override fun toggleBookmark(item: CriteriaItem.CriteriaProduct) {}
            override fun numberChanged(item: CriteriaItem.CriteriaNumber, value: String) {}
            override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {}
            override fun onAddCleared(type: CriteriaAddType) {}
            override fun itemAddClicked(type: CriteriaAddType) {}
            override fun itemRadioClicked(item: CriteriaItem.CriteriaRadio, index: Int) {}
            override fun itemCheckAdd(item: CriteriaItem.CriteriaCheck, id: String) {}
            override fun toggleCart(item: CriteriaItem.CriteriaProduct) {}
            override fun switchedChanged(item: CriteriaItem.CriteriaSwitch, check: Boolean) {}
            override fun itemCheckRemove(item: CriteriaItem.CriteriaCheck, id: String) {}
            override fun itemAddEdit(type: CriteriaAddType, item: CriteriaItem.CriteriaAddedItem) {}
            override fun itemLocalisationDeleted(item: CriteriaItem.CriteriaLocalisation, addressSelectedItem: AddressSelectedItem) {}
            override fun itemMultiDeleted(item: CriteriaItem.CriteriaMulti, name: String) {}
            override fun itemDateClicked(type: CriteriaDatesType) {}
            override fun itemDateTimeClicked(type: CriteriaDateTimeType) {}
            override fun itemCompare(typeList: DialogListSingleType) {}
        }
    }
}
