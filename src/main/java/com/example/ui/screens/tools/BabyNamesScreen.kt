/*
 * Shows a searchable, filterable list of baby names from BabyNamesProvider, with a detail dialog
 * and favorite toggling. The search text, the gender filter and the favorite ids come from
 * MamanaViewModel as flows. The chosen letter, the favorites-only switch and the name shown in the
 * dialog live in local remembered state. Whenever one of those five inputs changes, a single
 * filter pass over the provider's names runs again, and the header count, the empty state and the
 * lazy list all read that one result. Rows and the dialog both call toggleFavoriteName, and the
 * stars and the filter follow whatever favoriteNameIds emits next.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.data.model.BabyName
import com.example.data.model.BabyNamesProvider
import com.example.ui.components.EmptyStateView
import com.example.ui.components.formatPersianDigits
import com.example.ui.theme.mintAccent
import com.example.ui.theme.outlineBorder
import com.example.ui.theme.rosePrimary
import com.example.ui.theme.rosePrimaryDark
import com.example.ui.theme.rosePrimaryLight
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.viewmodel.MamanaViewModel

/**
 * Takes the view model for all shared state and onBack, which only the top bar's navigation icon
 * calls. The opt-in allows Material 3 APIs marked experimental, such as TopAppBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BabyNamesScreen(viewModel: MamanaViewModel, onBack: () -> Unit) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values keep their last emission while the screen is in the background. gender is compared
    // against "BOY", "GIRL" and "ALL" below. Any other value passes every name in the filter but
    // leaves every gender chip unselected.
    val query by viewModel.nameSearchQuery.collectAsStateWithLifecycle()
    val gender by viewModel.selectedGenderFilter.collectAsStateWithLifecycle()
    // savedNames holds name ids, and contains(item.id) drives the favorites filter, the row hearts
    // and the dialog button alike.
    val savedNames by viewModel.favoriteNameIds.collectAsStateWithLifecycle()

    // These are plain remember state, unlike the query and gender held in the view model. They
    // reset to the "همه" letter, favorites off and no dialog whenever the screen leaves
    // composition or the activity is recreated.
    var selectedLetter by remember { mutableStateOf("همه") }
    var myFavoritesOnly by remember { mutableStateOf(false) }
    var selectedNameDetail by remember { mutableStateOf<BabyName?>(null) }

    // Keyed on nothing, so the letter list is read once each time the screen enters composition.
    val persianAlpha = remember { BabyNamesProvider.alphabetLetters }

    // Computing Filtered List
    val filteredData = remember(query, gender, savedNames, selectedLetter, myFavoritesOnly) {
        // The filter runs again only when one of the five remember keys changes. For the letter
        // check, several chips also accept look-alike letters. With "ت" selected, a name starting
        // with "ث" is kept, and "ک" also keeps names starting with "ق". "الف" accepts four alef
        // forms, and "همه" keeps every name. A selected letter that no branch lists falls through
        // to a plain startsWith on that letter.
        BabyNamesProvider.names.filter { item ->
            // Gender check
            val matchesGender = when (gender) {
                "BOY" -> item.gender == "BOY"
                "GIRL" -> item.gender == "GIRL"
                else -> true
            }
            // My Favorites check
            val matchesFavs = !myFavoritesOnly || savedNames.contains(item.id)
            // Letter check: some letters also match their similar-looking siblings
            val matchesLetter = when (selectedLetter) {
                "همه" -> true
                "الف" -> item.name.startsWith("آ") || item.name.startsWith("ا") || item.name.startsWith("إ") || item.name.startsWith("أ")
                "ت" -> item.name.startsWith("ت") || item.name.startsWith("ث")
                "ج" -> item.name.startsWith("ج")
                "چ" -> item.name.startsWith("چ")
                "ح" -> item.name.startsWith("ح") || item.name.startsWith("خ")
                "د" -> item.name.startsWith("د") || item.name.startsWith("ذ")
                "ر" -> item.name.startsWith("ر")
                "ز" -> item.name.startsWith("ز")
                "ژ" -> item.name.startsWith("ژ")
                "س" -> item.name.startsWith("س")
                "ش" -> item.name.startsWith("ش")
                "ص" -> item.name.startsWith("ص") || item.name.startsWith("ض")
                "ط" -> item.name.startsWith("ط") || item.name.startsWith("ظ")
                "ع" -> item.name.startsWith("ع") || item.name.startsWith("غ")
                "ف" -> item.name.startsWith("ف")
                "ک" -> item.name.startsWith("ک") || item.name.startsWith("ق")
                "گ" -> item.name.startsWith("گ")
                "ل" -> item.name.startsWith("ل")
                "م" -> item.name.startsWith("م")
                "ن" -> item.name.startsWith("ن")
                "و" -> item.name.startsWith("و")
                "ه" -> item.name.startsWith("ه")
                "ی" -> item.name.startsWith("ی")
                else -> item.name.startsWith(selectedLetter)
            }
            // Query match
            val matchesQuery = if (query.isBlank()) true else {
                // The query is trimmed and matched case-insensitively as a substring of the name,
                // meaning or origin, so "  xyz " and "XYZ" find the same names. A blank or
                // whitespace-only query skips this check entirely.
                item.name.contains(query.trim(), ignoreCase = true) ||
                        item.meaning.contains(query.trim(), ignoreCase = true) ||
                        item.origin.contains(query.trim(), ignoreCase = true)
            }

            // A name is kept only when all four checks pass. filter preserves order, so the list
            // and its count follow the order of BabyNamesProvider.names.
            matchesGender && matchesFavs && matchesLetter && matchesQuery
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(
                            "بانک جامع نام‌های اصیل ایرانی",
                            color = rosePrimaryDark,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // The count is filteredData.size passed through formatPersianDigits, so it
                        // changes with every filter, letter or query change rather than showing
                        // the total number of names.
                        Text(
                            "${formatPersianDigits(filteredData.size)} نام با معنی و تفکیک الفبایی",
                            color = textSecondary,
                            fontSize = 11.sp
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The auto-mirrored arrow flips with layout direction, so it points right
                        // in a right-to-left layout.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background
                )
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
        ) {
            // 0. Search field
            OutlinedTextField(
                value = query,
                onValueChange = { viewModel.setNameSearchQuery(it) },
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                placeholder = { Text("جستجوی نام، معنی یا ریشه") },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                trailingIcon = {
                    if (query.isNotBlank()) {
                        // Shown only while the query has non-blank text. Clearing goes through the
                        // view model, so the stored query, and with it the filter, resets.
                        IconButton(onClick = { viewModel.setNameSearchQuery("") }) {
                            Icon(Icons.Default.Clear, contentDescription = null)
                        }
                    }
                },
                singleLine = true,
                shape = RoundedCornerShape(16.dp)
            )

            // Filter tags row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each gender chip sets the view-model filter and also turns favorites-only off. A
                // gender chip shows as selected only while favorites-only is off, so at most one
                // chip in this row looks selected.
                FilterChip(
                    selected = gender == "ALL" && !myFavoritesOnly,
                    onClick = { viewModel.setGenderFilter("ALL"); myFavoritesOnly = false },
                    label = { Text("همه") }
                )
                FilterChip(
                    selected = gender == "GIRL" && !myFavoritesOnly,
                    onClick = { viewModel.setGenderFilter("GIRL"); myFavoritesOnly = false },
                    label = { Text("دختر") }
                )
                FilterChip(
                    selected = gender == "BOY" && !myFavoritesOnly,
                    onClick = { viewModel.setGenderFilter("BOY"); myFavoritesOnly = false },
                    label = { Text("پسر") }
                )
                // Toggles favorites-only without touching the gender filter. With it on, the
                // current gender restriction still applies even though no gender chip appears
                // selected. The number in the label is the size of savedNames, not of the filtered
                // list.
                FilterChip(
                    selected = myFavoritesOnly,
                    onClick = { myFavoritesOnly = !myFavoritesOnly },
                    label = { Text("❤️ علاقه‌مندی‌ها (${formatPersianDigits(savedNames.size)})", fontSize = 11.sp) }
                )
            }

            // 1. Alphabetical Filter Letters (Horizontal LazyRow)
            Text(
                "انتخاب بر اساس حرف الفبا:",
                modifier = Modifier.padding(top = 2.dp, bottom = 4.dp),
                color = textSecondary,
                style = MaterialTheme.typography.labelSmall
            )
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Tapping a letter replaces selectedLetter. Tapping the selected chip again leaves
                // it selected, so only choosing another letter changes this filter.
                items(persianAlpha) { letter ->
                    FilterChip(
                        selected = selectedLetter == letter,
                        onClick = { selectedLetter = letter },
                        label = {
                            Text(
                                letter,
                                fontSize = 12.sp,
                                fontWeight = if (selectedLetter == letter) FontWeight.Bold else FontWeight.Normal
                            )
                        },
                        modifier = Modifier.padding(vertical = 2.dp)
                    )
                }
            }

            // 2. Content Lists
            if (filteredData.isEmpty()) {
                // weight(1f) lets the empty state fill the height left below the chip rows inside
                // this Column.
                EmptyStateView(
                    emoji = "🔍",
                    title = "نامی با این مشخصات یافت نشد",
                    subtitle = "می‌توانید حرف الفبا، فیلتر جنسیت یا متن جستجو را تغییر دهید.",
                    modifier = Modifier.weight(1f)
                )
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = androidx.compose.foundation.layout.PaddingValues(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Rows are keyed by id, so each row's remembered state follows its name when
                    // filtering removes or shifts rows. Compose's lazy list throws if two names
                    // share an id. isStarred is recomputed whenever a new savedNames arrives.
                    items(filteredData, key = { it.id }) { item ->
                        val isStarred = remember(savedNames, item.id) { savedNames.contains(item.id) }

                        // Super Compact Baby Name Row
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(containerColor = Color.White),
                            shape = RoundedCornerShape(12.dp),
                            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                        ) {
                            // Name Header line
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 10.dp, vertical = 5.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                                ) {
                                    // The tap only asks the view model to toggle, and the heart
                                    // changes once favoriteNameIds emits a new set. With
                                    // favorites-only on, removing a favorite also drops the row
                                    // from the list on that same emission.
                                    IconButton(
                                        onClick = { viewModel.toggleFavoriteName(item.id) },
                                        modifier = Modifier.size(24.dp)
                                    ) {
                                        Icon(
                                            imageVector = if (isStarred) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                                            contentDescription = "Favorite",
                                            tint = if (isStarred) rosePrimary else textSecondary,
                                            modifier = Modifier.size(16.dp)
                                        )
                                    }
                                    Column {
                                        // Title Name
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.spacedBy(6.dp)
                                        ) {
                                            Text(
                                                item.name,
                                                fontWeight = FontWeight.Bold,
                                                color = rosePrimaryDark,
                                                style = MaterialTheme.typography.titleMedium
                                            )
                                            // Any gender value other than "GIRL" gets the boy
                                            // colour and label, both for the badge background and
                                            // for the text inside it.
                                            Surface(
                                                shape = RoundedCornerShape(4.dp),
                                                color = if (item.gender == "GIRL") rosePrimaryLight else mintAccent,
                                                modifier = Modifier
                                            ) {
                                                Text(
                                                    text = if (item.gender == "GIRL") "دختر" else "پسر",
                                                    modifier = Modifier.padding(horizontal = 5.dp, vertical = 1.dp),
                                                    color = if (item.gender == "GIRL") rosePrimaryDark else Color(0xFF006d4d),
                                                    fontWeight = FontWeight.Bold,
                                                    fontSize = 9.sp
                                                )
                                            }
                                        }
                                        // maxLines = 1 keeps the meaning to a single line in the
                                        // compact row; the dialog shows it in full.
                                        Text(
                                            item.meaning,
                                            color = textSecondary,
                                            fontSize = 10.sp,
                                            maxLines = 1
                                        )
                                    }
                                }

                                // Opens the detail dialog for this name
                                IconButton(
                                    onClick = { selectedNameDetail = item }
                                ) { Text("ℹ️") }
                            }
                        }
                    }
                }
            }
        }
    }

    // Compact Modal Quick detail tool card
    selectedNameDetail?.let { name ->
        AlertDialog(
            onDismissRequest = { selectedNameDetail = null },
            confirmButton = {
                Button(
                    onClick = {
                        viewModel.toggleFavoriteName(name.id)
                        selectedNameDetail = null
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = rosePrimary)
                ) {
                    // The icon and label read savedNames at composition time, so they describe the
                    // state before the tap. The click toggles and closes the dialog in one step,
                    // so the new state never appears inside it.
                    Icon(
                        imageVector = if (savedNames.contains(name.id)) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(if (savedNames.contains(name.id)) "حذف از علاقه‌مندی‌ها" else "افزودن به علاقه‌مندی‌ها")
                }
            },
            dismissButton = {
                TextButton(onClick = { selectedNameDetail = null }) { Text("بستن") }
            },
            title = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Any gender other than "GIRL" shows the boy emoji, matching the badge rule in
                    // the list row.
                    Text(
                        text = if (name.gender == "GIRL") "👧" else "👦",
                        fontSize = 24.sp
                    )
                    Text(
                        name.name,
                        color = rosePrimaryDark,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            },
            text = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The origin line is always shown, even when origin is empty, unlike the
                        // phonetic line below.
                        Text(
                            "ریشه و اصالت: ${name.origin}",
                            color = rosePrimary,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    // The phonetic line is left out when phonetic is empty or only whitespace.
                    if (name.phonetic.isNotBlank()) {
                        Text(
                            "تلفظ انگلیسی: ${name.phonetic}",
                            color = textSecondary,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    Divider(color = outlineBorder)
                    Text(
                        "معنا و ریشه‌یابی نام:",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // The full meaning with no line limit, unlike the single-line version in the
                    // list row.
                    Text(
                        name.meaning,
                        color = textPrimary,
                        style = MaterialTheme.typography.bodyMedium,
                        lineHeight = 22.sp
                    )
                }
            }
        )
    }
}

/**
 * A top-level lambda that draws a forward arrow with a back label. As a property it is created
 * once and can be passed to any composable slot taking no parameters.
 */
private val backIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowForward, "بازگشت")
}

/**
 * Placeholder text with the same wording as the search field's placeholder above, plus a trailing
 * ellipsis and a fixed 13.sp size.
 */
private val searchHintText: @Composable () -> Unit = {
    Text("جستجوی نام، معنی یا ریشه...", fontSize = 13.sp)
}

/**
 * A search icon tinted textSecondary. With a null content description, accessibility services
 * treat it as decorative.
 */
private val searchIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Search, null, tint = textSecondary)
}

/**
 * A clear icon that, unlike the one inside the search field above, has a content description and a
 * textSecondary tint.
 */
private val clearIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Clear, "پاک کردن", tint = textSecondary)
}

/**
 * Chip labels at 11.sp. The girl and boy versions below prefix the same emoji the dialog title
 * uses for each gender.
 */
private val allLabel: @Composable () -> Unit = {
    Text("همه", fontSize = 11.sp)
}

private val girlLabel: @Composable () -> Unit = {
    Text("👧 دخترانه", fontSize = 11.sp)
}

private val boyLabel: @Composable () -> Unit = {
    Text("👦 پسرانه", fontSize = 11.sp)
}

/**
 * Declared with a RowScope receiver, the shape of a button's content slot such as TextButton's, so
 * it can be passed directly as that content.
 */
private val closeButtonLabel: @Composable RowScope.() -> Unit = {
    Text("بستن", color = textSecondary)
}
