/*
 * Ignores its argument and returns null for every item it receives.
 */
package com.example.ui.screens.tools

object ContractionItemsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? { return null }
}
