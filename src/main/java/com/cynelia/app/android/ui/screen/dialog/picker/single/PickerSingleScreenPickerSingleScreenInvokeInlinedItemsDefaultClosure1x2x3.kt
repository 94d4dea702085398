package com.cynelia.app.android.ui.screen.dialog.picker.single

// Maps an item index to the content type of the item at that index.
class PickerSingleScreenPickerSingleScreenInvokeInlinedItemsDefaultClosure1x2x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Items with equal content types can reuse each other's composition; null counts as one shared
     * type.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
