/*
 * Turns a key function over category strings into one over indices by calling key on items[index].
 */
package com.example.ui.screens.tools

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class CategoryItemsKey(
    private val key:(String)->Any,
    private val items: List<String>,
):Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int) = key(items[index])
}
