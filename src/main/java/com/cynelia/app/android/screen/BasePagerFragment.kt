package com.cynelia.app.android.screen

import androidx.fragment.app.Fragment

/**
 * Base of the pages of a detail screen's tabs: a page is hosted by the detail fragment's pager
 * and reaches the detail's view model through its parent fragment.
 */
abstract class BasePagerFragment : Fragment()
