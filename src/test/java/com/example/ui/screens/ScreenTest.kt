/*
 * Base harness for screen tests. It holds a Compose rule and one lazily built MamanaViewModel over
 * the Robolectric application. show renders a screen inside the app theme, a right-to-left layout
 * and a full-size Surface. waitForText polls the merged semantics tree for up to five seconds, and
 * the database is forgotten after each test.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.LayoutDirection
import androidx.test.core.app.ApplicationProvider
import com.example.forgetAppDatabase
import com.example.ui.theme.MamanaTheme
import com.example.ui.viewmodel.MamanaViewModel
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Shows a screen on the app's view model the way MainActivity frames NavigationRoot. */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * lazy makes every use within one test share the same view model, created on first access.
     */
    val viewModel by lazy { MamanaViewModel(ApplicationProvider.getApplicationContext()) }

    fun show(screen: @Composable (MamanaViewModel) -> Unit) = rule.setContent {
        MamanaTheme {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                Surface(modifier = Modifier.fillMaxSize()) { screen(viewModel) }
            }
        }
    }

    fun waitForText(text: String, substring: Boolean = false) = rule.waitUntil(5_000) {
        // Unlike the helpers in other tests, this searches the merged tree, so text split across
        // children of a merged node must match as a whole.
        rule.onAllNodes(androidx.compose.ui.test.hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    }

    @After
    fun closeDatabase() {
        forgetAppDatabase()
    }
}
