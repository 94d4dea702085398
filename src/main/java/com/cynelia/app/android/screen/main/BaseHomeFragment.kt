/*
 * Base for home-screen fragments that build their view once via buildView and hand back that same
 * view whenever the fragment's view is recreated.
 */
package com.cynelia.app.android.screen.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseHomeFragment : Fragment() {

    // Built once and reused across view recreations
    private var fragView: View? = null

    protected abstract fun buildView(): View
    abstract fun onReclickBottomTab()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // buildView runs only on the first call per fragment instance.
        return fragView ?: buildView().also { fragView = it }
    }
}
