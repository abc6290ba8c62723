/*
 * Holds fixed composable pieces for the medical-tests screen: its header title, back icon,
 * edit-result button content, save and cancel texts, and two input field labels. Each lambda is
 * created once inside the object, so every use shares the same instance.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.ui.theme.RosePrimary
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.TextSecondary

internal object MedicalTestsScreenSingletons {
    val headerTitle: @Composable () -> Unit = {
        Text("سونوگرافی\u200cها و آزمایش\u200cها", style = MaterialTheme.typography.titleMedium, color = RosePrimaryDark, fontWeight = FontWeight.Bold)
    }

    /**
     * This icon carries a content description, unlike the edit icon below, because it stands alone
     * without text beside it.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowForward, contentDescription = "بازگشت")
    }

    /**
     * The RowScope receiver means this content must be placed in a Row-scoped slot, such as a
     * button's content. The icon's description is null because the text beside it already
     * describes the action.
     */
    val editResultButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.EditNote, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        Text("ثبت نتیجه و یادداشت پزشک", color = RosePrimary, fontSize = 11.sp)
    }

    val saveButtonText: @Composable RowScope.() -> Unit = {
        Text("ذخیره")
    }

    /**
     * Cancel uses TextSecondary, while save keeps the default content color, which sets the two
     * apart.
     */
    val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text("انصراف", color = TextSecondary)
    }

    /**
     * Plain lambdas without RowScope, matching a text field's label slot.
     */
    val resultFieldLabel: @Composable () -> Unit = {
        Text("خلاصه جواب / نتیجه آزمایش یا سونو")
    }

    val doctorNoteFieldLabel: @Composable () -> Unit = {
        Text("توصیه و نظر پزشک معالج")
    }
}
