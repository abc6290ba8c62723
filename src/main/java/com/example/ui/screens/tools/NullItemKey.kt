/*
 * Returns null for every item, including null, and ignores its argument.
 */
package com.example.ui.screens.tools

private object NullItemKey : Function1<Any?, Nothing?> {
  override fun invoke(item: Any?): Nothing? = null
}
