package com.example.ui.screens.tools

// Default content type for lazy list items: no specific type.
object DefaultContentType : (Any?) -> Any? {
    /**
     * Every item gets the same null type, so none are told apart.
     */
    override fun invoke(item: Any?): Any? = null
}
