/*
 * Content-type function that returns null for every item, so all items report the same content
 * type.
 */
package com.example.ui.screens.tools

object NullItemContentType : (Any?) -> Any? {
    override fun invoke(it: Any?) = null
}
