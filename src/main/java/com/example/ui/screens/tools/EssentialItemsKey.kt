/*
 * Maps a list index to a key by calling key on items[index], so the item decides the key.
 */
package com.example.ui.screens.tools

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class EssentialItemsKey(
    private val key:(EssentialItem)->Any,
    private val items: List<EssentialItem>,
):Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int) = key(items[index])
}
