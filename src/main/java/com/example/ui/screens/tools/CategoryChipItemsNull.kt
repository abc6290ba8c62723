/*
 * Function object that ignores its argument and always returns null.
 */
package com.example.ui.screens.tools

internal object CategoryChipItemsNull : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
