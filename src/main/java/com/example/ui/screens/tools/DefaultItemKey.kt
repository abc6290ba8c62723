/*
 * Maps any item, null included, to a null key.
 */
package com.example.ui.screens.tools

private object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
