/*
 * Builds the app's navigation shell: a Scaffold with a bottom bar of five root tabs, and a NavHost
 * that maps each route to its screen. One NavHostController is created here and shared by the
 * bottom bar, the optional initial-route jump and every screen callback, so all movement goes
 * through a single back stack. Tab screens get a callback that navigates to any route string they
 * pass. Sub-screens get a back callback that pops the stack. The view model goes to most screens,
 * and the billing helper goes only to the VIP subscription screen.
 */
package com.example.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.PregnantWoman
import androidx.compose.material.icons.outlined.ChildCare
import androidx.compose.material.icons.outlined.GridView
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.MenuBook
import androidx.compose.material.icons.outlined.PregnantWoman
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.billing.BazaarBillingHelper
import com.example.ui.screens.BabyScreen
import com.example.ui.screens.FetalMovementScreen
import com.example.ui.screens.HomeScreen
import com.example.ui.screens.MagazineScreen
import com.example.ui.screens.PregnancyScreen
import com.example.ui.screens.ProfileScreen
import com.example.ui.screens.ToolsHubScreen
import com.example.ui.screens.VipSubscriptionScreen
import com.example.ui.screens.tools.AvahaScreen
import com.example.ui.screens.tools.BabyNamesScreen
import com.example.ui.screens.tools.CareRemindersScreen
import com.example.ui.screens.tools.ChecklistsScreen
import com.example.ui.screens.tools.ContractionTimerScreen
import com.example.ui.screens.tools.EyeColorPredictorScreen
import com.example.ui.screens.tools.FetalDevelopmentScreen
import com.example.ui.screens.tools.FoodSafetyScreen
import com.example.ui.screens.tools.MedicalEncyclopediaScreen
import com.example.ui.screens.tools.MedicalTestsScreen
import com.example.ui.screens.tools.MemoryGalleryScreen
import com.example.ui.screens.tools.MoodJournalScreen
import com.example.ui.screens.tools.PregnancyCountdownScreen
import com.example.ui.screens.tools.StoreScreen
import com.example.ui.screens.tools.VaccinationChecklistScreen
import com.example.ui.screens.tools.WaterTrackerScreen
import com.example.ui.screens.tools.WeightTrackerScreen
import com.example.ui.theme.RoseContainer
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.TextSecondary
import com.example.ui.viewmodel.MamanaViewModel
import kotlinx.coroutines.flow.first

/**
 * When initialRoute is set, it is pushed on top of Home rather than replacing it, so pressing back
 * from that screen returns to Home.
 */
@Composable
fun NavigationRoot(
    viewModel: MamanaViewModel,
    billingHelper: BazaarBillingHelper,
    initialRoute: String? = null
) {
    val nav = rememberNavController()

    // Navigate once to a non-home initial route
    LaunchedEffect(initialRoute) {
        // A null, blank or Home route is skipped because Home is already the start destination.
        // The effect runs again only if initialRoute changes.
        if (!initialRoute.isNullOrBlank() && initialRoute != Screen.Home.route) {
            // The NavHost sets the graph when it is first laid out; wait for its Home entry.
            nav.currentBackStackEntryFlow.first()
            // launchSingleTop prevents a second copy if the route is already on top. A route that
            // is not registered in the NavHost below makes navigate throw.
            nav.navigate(initialRoute) { launchSingleTop = true }
        }
    }

    // Observing the back stack as state recomposes this function on every navigation. current is
    // null until the graph is set, and it then holds the route string of the top entry.
    val backStack  by nav.currentBackStackEntryAsState()
    val current     = backStack?.destination?.route

    // The list order is the order of the bar items. Each title serves as both the visible label
    // and the icon's content description.
    val navItems = listOf(
        BottomNavItem(Screen.Home.route,     "خانه",     Icons.Filled.Home,        Icons.Outlined.Home),
        BottomNavItem(Screen.Pregnancy.route,"بارداری",  Icons.Filled.PregnantWoman, Icons.Outlined.PregnantWoman),
        BottomNavItem(Screen.Baby.route,     "نوزاد",    Icons.Filled.ChildCare,   Icons.Outlined.ChildCare),
        BottomNavItem(Screen.Tools.route,    "ابزارها",  Icons.Filled.GridView,    Icons.Outlined.GridView),
        BottomNavItem(Screen.Magazine.route, "مجله",     Icons.Filled.MenuBook,    Icons.Outlined.MenuBook)
    )

    // This is true only when the top destination is one of the five tabs. On sub-screens, or
    // before the first entry exists, the bar is hidden and the Scaffold adds no bottom padding for
    // it.
    val isRootTab = navItems.any { it.route == current }

    Scaffold(
        bottomBar = {
            if (isRootTab) {
                // Clipping rounds only the top two corners, so the bar's surface and elevation do
                // not show square corners.
                NavigationBar(
                    modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                    containerColor   = MaterialTheme.colorScheme.surface,
                    tonalElevation   = 8.dp
                ) {
                    navItems.forEach { item ->
                        val selected = current == item.route
                        // The selected tab shows the filled icon and a bold label, and the other
                        // tabs show the outlined icon.
                        NavigationBarItem(
                            selected = selected,
                            onClick  = {
                                if (current != item.route) {
                                    // Tapping the tab that is already selected does nothing.
                                    // Otherwise everything above Home is popped and the state of
                                    // the tab being left is saved. The target is then shown,
                                    // restoring its saved state if it has any. Example: with the
                                    // stack Home, Pregnancy, tapping Baby gives Home, Baby.
                                    // Tapping Pregnancy later restores the state it had before.
                                    nav.navigate(item.route) {
                                        popUpTo(nav.graph.findStartDestination().id) { saveState = true }
                                        launchSingleTop = true
                                        restoreState    = true
                                    }
                                }
                            },
                            icon  = {
                                Icon(
                                    imageVector = if (selected) item.selectedIcon else item.unselectedIcon,
                                    contentDescription = item.title
                                )
                            },
                            label = { Text(item.title, fontSize = 11.sp,
                                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal) },
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor   = RosePrimary,
                                selectedTextColor   = RosePrimaryDark,
                                indicatorColor      = RoseContainer,
                                unselectedIconColor = TextSecondary,
                                unselectedTextColor = TextSecondary
                            )
                        )
                    }
                }
            }
        }
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // Only the routes registered in this block can be navigated to. Home is the base entry
            // that the tab switching above pops back to.
            NavHost(navController = nav, startDestination = Screen.Home.route) {

                // ── Main tabs ─────────────────────────────────────────────
                composable(Screen.Home.route) {
                    // Tab screens navigate with no popUpTo, so the target is pushed on top and
                    // back returns to the tab. If the target is itself a tab route, the bar stays
                    // visible and the stack grows.
                    HomeScreen(viewModel) { route -> nav.navigate(route) }
                }
                composable(Screen.Pregnancy.route) {
                    PregnancyScreen(viewModel) { route -> nav.navigate(route) }
                }
                composable(Screen.Baby.route) {
                    BabyScreen(viewModel) { route -> nav.navigate(route) }
                }
                composable(Screen.Tools.route) {
                    // The tools hub is the only tab that does not receive the view model.
                    ToolsHubScreen { route -> nav.navigate(route) }
                }
                composable(Screen.Magazine.route) {
                    MagazineScreen(viewModel) { route -> nav.navigate(route) }
                }

                // ── Sub-screens ───────────────────────────────────────────
                composable(Screen.FetalMovement.route) {
                    // On every sub-screen, back pops one entry and returns to whichever screen
                    // opened it, whether that was a tab, the profile or the initial-route jump.
                    FetalMovementScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.MemoryGallery.route) {
                    MemoryGalleryScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.MedicalEncyclopedia.route) {
                    MedicalEncyclopediaScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.PregnancyCountdown.route) {
                    PregnancyCountdownScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.CareReminders.route) {
                    CareRemindersScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.Avaha.route) {
                    AvahaScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.MoodJournal.route) {
                    MoodJournalScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.Checklists.route) {
                    ChecklistsScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.MedicalTests.route) {
                    MedicalTestsScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.EyeColor.route) {
                    // The predictor gets a back callback and a callback that pushes the VIP
                    // screen. Popping from the VIP screen therefore lands back on the predictor.
                    EyeColorPredictorScreen(viewModel, { nav.popBackStack() }, { nav.navigate(Screen.VipSubscription.route) })
                }
                composable(Screen.BabyNames.route) {
                    BabyNamesScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.FetalDevelopment.route) {
                    // Fetal development is the only sub-screen built without the view model.
                    FetalDevelopmentScreen { nav.popBackStack() }
                }
                composable(Screen.Store.route) {
                    StoreScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.Profile.route) {
                    // Profile can both pop itself and push any route it names. A screen opened
                    // from the profile returns to the profile on back.
                    ProfileScreen(viewModel, { nav.popBackStack() }) { route -> nav.navigate(route) }
                }
                composable(Screen.VipSubscription.route) {
                    // The billing helper created by the caller reaches only this screen. Back from
                    // here returns to the predictor or to whatever screen pushed the subscription
                    // route.
                    VipSubscriptionScreen(viewModel, billingHelper) { nav.popBackStack() }
                }
                composable(Screen.FoodSafety.route) {
                    FoodSafetyScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.ContractionTimer.route) {
                    ContractionTimerScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.WaterTracker.route) {
                    WaterTrackerScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.WeightTracker.route) {
                    // The weight tracker, like the water tracker and contraction timer above it,
                    // shares the same view model instance as the tabs. Its data therefore lives as
                    // long as that instance does, not as long as this back-stack entry.
                    WeightTrackerScreen(viewModel) { nav.popBackStack() }
                }
                composable(Screen.VaccinationChecklist.route) {
                    // A new screen needs both a route and a composable entry in this block.
                    // Without the entry, calling navigate with its route throws.
                    VaccinationChecklistScreen(viewModel) { nav.popBackStack() }
                }
            }
        }
    }
}
