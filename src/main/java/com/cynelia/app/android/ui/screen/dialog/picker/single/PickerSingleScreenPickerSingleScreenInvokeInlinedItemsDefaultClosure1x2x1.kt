package com.cynelia.app.android.ui.screen.dialog.picker.single

// Default content type: every item has none.
object PickerSingleScreenPickerSingleScreenInvokeInlinedItemsDefaultClosure1x2x1 : (Any?) -> Nothing? {
    /**
     * Returning null for every item gives all rows one shared content type, so any row can reuse
     * another's slot.
     */
    override fun invoke(arg: Any?): Nothing? = null
}
