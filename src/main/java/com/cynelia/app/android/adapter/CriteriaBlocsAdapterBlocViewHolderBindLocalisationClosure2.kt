package com.cynelia.app.android.adapter

import android.view.View
import com.cynelia.app.models.product.search.CriteriaItem

// Deletes the localisation label whose name is stored in the clicked view's tag
internal class CriteriaBlocsAdapterBlocViewHolderBindLocalisationClosure2(
    private val localisation: CriteriaItem.CriteriaLocalisation,
    private val holder: CriteriaBlocsAdapter.BlocViewHolder
) : (View) -> Unit {
    /**
     * Throws if the tag is not a String or if no label has that name. The tag must be set to the
     * label name when the chip is bound.
     */
    override fun invoke(view: View) {
        val tag = view.tag as String
        localisation.listLabels.first { it.name == tag }.let {
            holder.interaction?.itemLocalisationDeleted(localisation, it)
        }
    }
}
