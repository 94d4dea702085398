/*
 * Hosts the General tab of the product detail as a Compose view. Its GeneralViewModel is built
 * from productGeneralController of the parent's shared ProductsDetailViewModel. The content is
 * produced by GeneralFragmentOnCreateViewClosure1x1x1, which receives this fragment. onViewCreated
 * starts two blocks bound to the view lifecycle, GeneralFragmentOnViewCreatedClosure1x1 and
 * GeneralFragmentOnViewCreatedClosure2x1, and each gets its own coroutine.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynelia.app.android.screen.main.products.detail.ProductsDetailViewModel
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import kotlinx.coroutines.launch

/**
 * General tab of the product detail: the product form, the cart/bookmark pill and the fullscreen
 * gallery and "more info" dialogs. It shares the detail's view model.
 */
class GeneralFragment : Fragment() {

    /**
     * Resolved in the parent fragment's ViewModelStore, so it is the same instance
     * ProductsDetailFragment holds.
     */
    private val productDetailViewModel: ProductsDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    internal val viewModel: GeneralViewModel by viewModels {
        GeneralViewModel.Factory(productDetailViewModel.controller.productGeneralController)
    }

    /**
     * A new ComposeView is made for every view this fragment creates. Its content is wrapped in
     * DeviceThemeModeProvider.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            DeviceThemeModeProvider {
                GeneralFragmentOnCreateViewClosure1x1x1(this@GeneralFragment).invoke()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle runs the block each time the view lifecycle reaches CREATED and
            // cancels it when the view is destroyed. The separate launch means neither block waits
            // for the other.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, GeneralFragmentOnViewCreatedClosure1x1(this@GeneralFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, GeneralFragmentOnViewCreatedClosure2x1(this@GeneralFragment))
        }
    }
}
