/*
 * Shared function object that ignores its argument and returns null on every call.
 */
package com.example.ui.screens.tools

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object CategoryItemsDefaultKey : Lambda<Void?>(1),Function1<Any?, Void?> { override fun invoke(item: Any?) = null }
