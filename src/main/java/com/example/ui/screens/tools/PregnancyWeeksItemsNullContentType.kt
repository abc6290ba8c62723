/*
 * A content-type function that returns null for every item.
 */
package com.example.ui.screens.tools

import kotlin.jvm.internal.Lambda

object PregnancyWeeksItemsNullContentType : Lambda<Nothing?>(1), (Any?) -> Nothing? {
        override fun invoke(it: Any?): Nothing? = null
    }
