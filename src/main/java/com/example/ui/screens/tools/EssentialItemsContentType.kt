/*
 * Turns a content-type function over EssentialItem into one over indices: invoke fetches
 * items[index] and returns contentType for that item.
 */
package com.example.ui.screens.tools

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class EssentialItemsContentType(
    private val contentType:(EssentialItem)->Any,
    private val items: List<EssentialItem>,
):Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int) = contentType(items[index])
}
