package com.example.ui.screens.tools

/** Content type lookup that assigns no content type to any item. */
object NoContentType : (Any?) -> Nothing? {
    /**
     * Every item gets null, so all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
