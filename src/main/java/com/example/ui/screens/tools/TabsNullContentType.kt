/*
 * Content-type function for tabs that returns null for any item.
 */
package com.example.ui.screens.tools

object TabsNullContentType : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
