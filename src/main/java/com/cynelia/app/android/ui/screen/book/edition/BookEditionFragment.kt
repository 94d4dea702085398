/*
 * Shows the book edition screen in a Compose view and wires it to BookEditionViewModel, which is
 * built once from the book id and type navigation arguments. The screen state and the form state
 * are collected as Compose state, and user input goes back to the view model and to its form view
 * model. Two collectors started with the view handle one-off events: the view model's Back pops
 * the navigation stack, and each form event is passed, together with this fragment, to the form
 * view model's onEvent.
 */
package com.cynelia.app.android.ui.screen.book.edition

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cynelia.app.android.R
import com.cynelia.app.android.screen.NavigationBarMode
import com.cynelia.app.android.screen.NavigationFragment
import com.cynelia.app.android.screen.StatusBarMode
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.screen.common.books.edition.BookEditionEvent
import kotlinx.coroutines.launch

/**
 * Creates or edits a register entry (bookEditionFragment); book_id -1 is a new entry of the type's
 * register.
 */
class BookEditionFragment : NavigationFragment() {

    private val args by navArgs<BookEditionFragmentArgs>()

    internal val viewModel by viewModels<BookEditionViewModel> { BookEditionViewModel.Factory(args.bookId, args.type) }

    override fun buildNavigationView() = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            DeviceThemeModeProvider {
                // collectAsState starts from the StateFlow's current value, so the first frame
                // already shows the latest state.
                val state by viewModel.state.collectAsState()
                val formState by viewModel.formViewModel.state.collectAsState()
                BookEditionScreen(
                    state,
                    { viewModel.onInteraction(it) },
                    formState,
                    { viewModel.formViewModel.onInteraction(it) },
                )
            }
        }
    }

    override val statusBarMode get() = StatusBarMode.TEXT_ICONS_BLACK
    override val navigationBarMode get() = NavigationBarMode.Color(R.color.bg_primary)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Separate launches are needed because each repeatOnLifecycle call suspends until the view
        // is destroyed. CREATED keeps collecting while the fragment is stopped, so events that
        // arrive in the background are still received.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect { event ->
                    when (event) {
                        // navigateUp leaves this destination and returns to the previous one on
                        // the back stack.
                        BookEditionEvent.Back -> findNavController().navigateUp()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each form event goes back to the same form view model together with this
                // fragment; how the event is handled is up to onEvent.
                viewModel.formViewModel.event.collect { viewModel.formViewModel.onEvent(it, this@BookEditionFragment) }
            }
        }
    }
}
