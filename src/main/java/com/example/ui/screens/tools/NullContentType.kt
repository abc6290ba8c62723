/*
 * Content-type function that ignores its item and always returns null.
 */
package com.example.ui.screens.tools

private object NullContentType : Function1<Any?, Nothing?> {
  override fun invoke(item: Any?): Nothing? = null
}
