package com.example.ui.screens.tools

import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.example.forgetAppDatabase
import com.example.ui.theme.MamanaTheme
import com.example.ui.viewmodel.MamanaViewModel
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Shows one screen with the app's view model and theme on a tall display, so lists fit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
abstract class TallScreenTest {
    @get:Rule
    val rule = createComposeRule()

    protected val viewModel by lazy { MamanaViewModel(ApplicationProvider.getApplicationContext()) }

    protected fun show(screen: @Composable (MamanaViewModel) -> Unit) =
        rule.setContent { MamanaTheme { screen(viewModel) } }

    // Room answers on its own threads, so the screen catches up a little later.
    protected fun waitFor(text: String, substring: Boolean = false) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    protected fun waitGone(text: String, substring: Boolean = false) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty() }

    @After
    fun closeDatabase() {
        forgetAppDatabase()
    }
}
