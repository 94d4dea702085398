/*
 * Supplies the fragment given at construction: every call to invoke returns that same fragment.
 */
package com.cynelia.app.android.screen.common.dialogs.mail

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

class MailFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
