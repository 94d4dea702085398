package com.cynelia.app.platforms.extensions

/**
 * Swap the elements of two positions in a list
 */
fun <T> MutableList<T>.swap(index1: Int, index2: Int) {
    val item = this[index1]
    this[index1] = this[index2]
    this[index2] = item
}

/**
 * The element is removed first, so newIndex counts positions after removal; [a,b,c] moveAt(0,2)
 * gives [b,c,a].
 */
fun <T> MutableList<T>.moveAt(oldIndex: Int, newIndex: Int) {
    val element = this[oldIndex]
    this.removeAt(oldIndex)
    this.add(newIndex, element)
}
