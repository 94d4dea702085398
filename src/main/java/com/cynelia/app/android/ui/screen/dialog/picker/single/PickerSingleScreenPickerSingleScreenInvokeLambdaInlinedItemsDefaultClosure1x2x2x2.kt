package com.cynelia.app.android.ui.screen.dialog.picker.single

// Maps an item index to the key of the item at that index.
class PickerSingleScreenPickerSingleScreenInvokeLambdaInlinedItemsDefaultClosure1x2x2x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * An index outside items throws; keys must be unique across the list or the lazy list rejects
     * them.
     */
    override fun invoke(i: Int): Any = key(items[i])
}
