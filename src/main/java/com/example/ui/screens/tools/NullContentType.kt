package com.example.ui.screens.tools

/**
 * Every item gets the same null content type, whatever it holds.
 */
object NullContentType : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
