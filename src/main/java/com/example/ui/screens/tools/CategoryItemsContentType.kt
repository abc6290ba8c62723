/*
 * Turns a content-type function over category strings into one over indices: invoke fetches
 * items[index] and returns contentType for that string.
 */
package com.example.ui.screens.tools

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class CategoryItemsContentType(
    private val contentType:(String)->Any,
    private val items: List<String>,
):Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int) = contentType(items[index])
}
