/*
 * Shows a transparent bottom sheet where the user picks one of a list of assessment rows, writes a
 * comment and then saves or deletes a product's historic entry. setActions must supply the
 * BottomHistoricEdition before the view is created, because onCreateView reads it once to fill the
 * labels, build one row per assessment and preselect a row. Row taps are tracked in
 * currentSelectedIndex and currentSelectedLine, and unSelectLine and selectLine restyle the old
 * and new rows. Save and delete report through actionsCallbacks and then dismiss, and cancelling
 * or dismissing the sheet reports onActionsFinished.
 */
package com.cynelia.app.android.screen.common.bottomSheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout

import androidx.appcompat.view.ContextThemeWrapper

import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.AssessmentStarsBinding
import com.cynelia.app.android.databinding.BottomActionsContactHistoricEditionBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.extensions.overrideColor
import com.cynelia.app.android.extensions.overrideCorners
import com.cynelia.app.android.extensions.overrideStroke
import com.cynelia.app.models.general.bottomAction.BottomHistoricEdition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomActionsProductHistoricFragment : BottomSheetDialogFragment() {


    companion object {
        const val TAG = "BottomActionsFragment"
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTransparent
    }


    var actionsCallbacks : ContactHistoricActionsCallback? = null
        /**
         * The renamed setter avoids a JVM signature clash with the explicit setActionsCallbacks
         * below, which takes the same nullable type; Java sees the property setter as
         * assignActionsCallbacks.
         */
        @JvmName("assignActionsCallbacks") set

    /** Sets the save / delete callbacks before the sheet is shown. */
    fun setActionsCallbacks(callbacks: ContactHistoricActionsCallback?) {
        actionsCallbacks = callbacks
    }

    /**
     * Starts as an empty edition until setActions replaces it; replacing it after onCreateView has
     * run does not change what the sheet already shows.
     */
    private var bottomHistoricEdition : BottomHistoricEdition = BottomHistoricEdition()

    /**
     * Index in listAssessments of the selected row, or null when no row is selected; it is sent as
     * assessmentIndex to onSave.
     */
    private var currentSelectedIndex : Int? = null

    /**
     * Binding of the selected row, kept alongside the index so unSelectLine can restyle it without
     * searching the container.
     */
    private var currentSelectedLine : AssessmentStarsBinding? = null


    /**
     * Implemented by the host to receive the save and delete results and the end of the sheet.
     */
    interface ContactHistoricActionsCallback {
        fun onActionsFinished()
        fun onSave(productId : Int, assessmentIndex : Int?, comment : String)
        fun onDelete(productId: Int)
        fun onAssessmentClick(value: Int)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates with the same transparent style that getTheme returns, so the inflated views
        // resolve their theme attributes from it.
        val wrapLayoutInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                this.activity, R.style.CustomBottomSheetDialogTransparent
            )
        )

        val binding = BottomActionsContactHistoricEditionBinding.inflate(wrapLayoutInflater)

        binding.title.text = bottomHistoricEdition.title
        binding.assessmentLabel.text = bottomHistoricEdition.assessmentLabel


        //*** button to close
        binding.close.setOnClickListener {
            dismiss()
        }


        //*** button to save
        binding.save.setOnClickListener {
            // assessmentIndex is null when no row is selected, and the comment is sent as typed,
            // possibly empty.
            actionsCallbacks?.onSave(bottomHistoricEdition.productId, currentSelectedIndex, binding.comment.text.toString())
            dismiss()
        }


        //*** button to delete
        binding.delete.setOnClickListener {
            actionsCallbacks?.onDelete(bottomHistoricEdition.productId)
            dismiss()
        }


        //*** assessments
        binding.assessmentLines.removeAllViews()
        // The container layout must define a background or `!!` throws, and the same holds for the
        // comment, save and delete backgrounds below; the container gets the inverse colour, 8 dp
        // corners and a 1 dp grey stroke.
        val linesDrawable = binding.assessmentLines.background!!
        overrideColor(linesDrawable, R.color.bg_classic_inverse.asColor(context))
        overrideCorners(linesDrawable, 8.getDpf())
        overrideStroke(linesDrawable, 1.getDp(), R.color.grey_shape_2.asColor(context))

        bottomHistoricEdition.listAssessments.forEachIndexed { index, assessProduct ->
            val lineBinding = AssessmentStarsBinding.inflate(LayoutInflater.from(context))

            // A row starts selected only when edition.selected equals its index, so a null
            // selected leaves every row unselected.
            lineBinding.root.isSelected = (bottomHistoricEdition.selected != null) && (index == bottomHistoricEdition.selected)
            lineBinding.check.visibility = if (lineBinding.root.isSelected) VISIBLE else INVISIBLE

            lineBinding.assessmentLabel.text = assessProduct.label

            // Tapping the selected row again clears the selection, and tapping another row moves
            // it: with row 2 selected, tapping 2 leaves none selected, and tapping 4 selects 4.
            lineBinding.root.setOnClickListener {
                unSelectLine()
                if ((currentSelectedIndex != null) && (currentSelectedIndex == index)) {
                    currentSelectedLine = null
                    currentSelectedIndex = null
                } else {
                    currentSelectedLine = lineBinding
                    currentSelectedIndex = index
                    selectLine()
                }
            }

            // Records the preselected row so that the selectLine call after the loop can style it.
            if (lineBinding.root.isSelected) {
                currentSelectedLine = lineBinding
                currentSelectedIndex = index
            }

            val imageTabs = listOf(
                lineBinding.stars1,
                lineBinding.stars2,
                lineBinding.stars3,
                lineBinding.stars4,
                lineBinding.stars5
            )
            // The row index gives the number of lit stars: row 0 shows none active, and row 3
            // lights stars1 to stars3.
            for (iIndex in 0 until index) {
                imageTabs[iIndex].setImageResource(R.drawable.ic_star_active)
            }

            binding.assessmentLines.addView(lineBinding.root)

            // separator line
            if (index < (bottomHistoricEdition.listAssessments.size - 1)) {
                val line = View(context)
                val dimens = LinearLayout.LayoutParams(
                    MATCH_PARENT, 1.getDp()
                )
                dimens.marginStart = 16.getDp()
                dimens.marginEnd = 16.getDp()
                line.layoutParams = dimens
                line.setBackgroundColor((R.color.separator.asColor(context)))
                binding.assessmentLines.addView(line)
            }
        }

        // Styles the preselected row, if there is one; it does nothing when no row was
        // preselected.
        selectLine()


        binding.comment.hint = bottomHistoricEdition.commentPlaceHolder
        binding.comment.setText(bottomHistoricEdition.comment)
        val commentDrawable = binding.comment.background!!
        overrideColor(commentDrawable, R.color.bg_classic_inverse.asColor(context))
        overrideCorners(commentDrawable, 8.getDpf())
        overrideStroke(commentDrawable, 1.getDp(), R.color.grey_shape_2.asColor(context))


        //*** save
        binding.save.text = bottomHistoricEdition.saveLabel
        val savDrawable = binding.save.background!!
        overrideColor(savDrawable, R.color.green.asColor(context))
        overrideCorners(savDrawable, 61.getDpf())
        overrideStroke(savDrawable, 0.getDp(), R.color.grey_shape_2.asColor(context))


        //*** delete
        binding.delete.text = bottomHistoricEdition.deleteProductLabel

        // GONE rather than INVISIBLE, so no space is reserved when deleteDisabled is true.
        binding.delete.visibility = if (!bottomHistoricEdition.deleteDisabled) VISIBLE else GONE
        val delDrawable = binding.delete.background!!
        overrideColor(delDrawable, R.color.transparent.asColor(context))
        overrideCorners(delDrawable, 61.getDpf())
        overrideStroke(delDrawable, 1.getDp(), R.color.red.asColor(context))


        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return binding.root
    }


    /**
     * Gives the current row a background that fits the container's rounded corners: the first row
     * is rounded on top, the last is rounded at the bottom, and the others have square corners.
     * With four rows, index 3 gets bg_rounded_bottom; with a single row, index 0 takes the
     * top-rounded branch.
     */
    private fun selectLine() {
        currentSelectedLine?.let {
            it.root.isSelected = true
            it.check.visibility = VISIBLE
            if ((currentSelectedIndex != null) && (currentSelectedIndex == 0)) {
                it.root.setBackgroundResource(R.drawable.bg_rounded_top)
                val linesDrawable = it.root.background!!
                overrideColor(linesDrawable, R.color.assessment_selected.asColor(it.root.context))
                overrideStroke(linesDrawable, 1.getDp(), R.color.grey_shape_2.asColor(it.root.context))
            } else  if ((currentSelectedIndex != null) && (currentSelectedIndex == (bottomHistoricEdition.listAssessments.size - 1))) {
                it.root.setBackgroundResource(R.drawable.bg_rounded_bottom)
                val linesDrawable = it.root.background!!
                overrideColor(linesDrawable, R.color.assessment_selected.asColor(it.root.context))
                overrideStroke(linesDrawable, 1.getDp(), R.color.grey_shape_2.asColor(it.root.context))
            } else {
                it.root.setBackgroundResource(R.drawable.bg_rounded)
                val linesDrawable = it.root.background!!
                overrideColor(linesDrawable, R.color.assessment_selected.asColor(it.root.context))
                overrideStroke(linesDrawable, 1.getDp(), R.color.grey_shape_2.asColor(it.root.context))
                overrideCorners(linesDrawable, 0.getDpf())
            }
        }
    }

    /**
     * Clears the selected state, check mark and background of the current row, and leaves the
     * index and binding fields for the click handler to update.
     */
    private fun unSelectLine() {
        currentSelectedLine?.let {
            it.root.isSelected = false
            it.check.visibility = INVISIBLE
            it.root.background = null
        }
    }


    /**
     * Cancelling the sheet by back press or an outside touch also reports onActionsFinished, as
     * the dismiss after save, delete or close does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        actionsCallbacks?.onActionsFinished()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        actionsCallbacks?.onActionsFinished()
    }


    /**
     * Must be called before the sheet's view is created, because onCreateView reads the stored
     * edition only once.
     */
    fun setActions(bottomHistoricEdition: BottomHistoricEdition) {
        this.bottomHistoricEdition = bottomHistoricEdition
    }

}
