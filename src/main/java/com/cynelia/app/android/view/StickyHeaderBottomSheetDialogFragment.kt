/*
 * onCreateView inflates the subclass's layout. onViewCreated then hooks a scroll listener onto the
 * list the subclass returns, so the header and list views must be reachable by then. getHeaderView
 * and getContentRecyclerView are public pass-throughs to the abstract getters.
 */
package com.cynelia.app.android.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.extensions.dpf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet made of a header above a list: the list scrolls under the header, which stays in
 * place and lifts (elevation) once the list is scrolled away from its top. Subclasses give the
 * layout and tell which of its views are the header and the list.
 */
abstract class StickyHeaderBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @LayoutRes
    abstract fun getContentView(): Int

    abstract fun getContentHeaderView(): View

    abstract fun getContentListView(): RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getContentView(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getContentRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true whenever there is content above. The header
                // therefore gets HEADER_ELEVATION.dpf whenever the list is away from its very top,
                // and 0 at the top. It is recomputed on every scroll callback.
                getHeaderView().elevation = if (recyclerView.canScrollVertically(-1)) HEADER_ELEVATION.dpf else 0f
            }
        })
    }

    fun getHeaderView(): View = getContentHeaderView()

    fun getContentRecyclerView(): RecyclerView = getContentListView()

    private companion object {
        const val HEADER_ELEVATION = 4
    }
}
