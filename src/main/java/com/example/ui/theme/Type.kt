/*
 * Declares a font family backed by the single bundled resource R.font.nunito.
 */
package com.example.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.example.R

val nunitoFontFamily = FontFamily(Font(R.font.nunito))
