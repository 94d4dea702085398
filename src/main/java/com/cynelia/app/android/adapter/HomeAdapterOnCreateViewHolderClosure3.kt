/*
 * A (View) -> Unit handler that ignores its view and does nothing.
 */
package com.cynelia.app.android.adapter

import android.view.View

object HomeAdapterOnCreateViewHolderClosure3 : (View) -> Unit {
	override fun invoke(view: View) = Unit
}
