/*
 * Hosts the book detail screen as a Compose view inside the app's navigation fragment. It builds
 * two view models from the navigation arguments: the detail one from the book id and type, and the
 * sign one from the book id alone. The Compose content and the three collectors started in
 * onViewCreated are handed to separate classes that receive the fragment and read its internal
 * view models.
 */
package com.cynelia.app.android.ui.screen.book.detail

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.screen.book.detail.sign.BookSignViewModel
import kotlinx.coroutines.launch

/**
 * A register entry (bookDetailFragment) with its sign sheet.
 */
class BookDetailFragment : NavigationFragment() {

    /**
     * navArgs reads the arguments bundle lazily on first access; reading it when the fragment has
     * no arguments throws.
     */
    private val args by navArgs<BookDetailFragmentArgs>()

    /**
     * The factory lambda runs only when the view model is first created, so the arguments are read
     * once. The property is internal so that the helper classes in this package can reach it.
     */
    internal val viewModel by viewModels<BookDetailViewModel> { BookDetailViewModel.Factory(args.bookId, args.type) }

    internal val signViewModel by viewModels<BookSignViewModel> { BookSignViewModel.Factory(args.bookId) }

    override fun buildNavigationView() = ComposeView(requireContext()).apply {
        // Ties the composition's disposal to the destruction of the view-tree lifecycle, so it
        // lives as long as the fragment's view, not as long as the window attachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            DeviceThemeModeProvider {
                BookDetailFragmentOnCreateViewClosure1x1x1(this@BookDetailFragment)()
            }
        }
    }

    override val statusBarMode get() = StatusBarMode.TEXT_ICONS_BLACK
    override val navigationBarMode get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector needs its own launch because repeatOnLifecycle suspends until the view is
        // destroyed; with one launch, the first call would block the others. CREATED keeps them
        // active while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, BookDetailFragmentOnViewCreatedClosure1x1(this@BookDetailFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, BookDetailFragmentOnViewCreatedClosure2x1(this@BookDetailFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, BookDetailFragmentOnViewCreatedClosure3x1(this@BookDetailFragment))
        }
    }
}
