/*
 * A stateless no-op function object that accepts any FormInteraction and returns Unit, so a
 * preview can fill an interaction callback without any effect.
 */
package com.cynelia.app.android.ui.component.form

import com.cynelia.app.screen.common.form.FormInteraction

/**
 * The collapsed bloc preview's interaction callback: a preview has no controller to tell.
 */
internal object ComposableSingletonsFormBlocViewKtClosure1x1 : (FormInteraction) -> Unit {
    override fun invoke(interaction: FormInteraction) = Unit
}
