package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.data.model.FoodCategory
import com.example.data.model.FoodSafetyDataProvider
import com.example.data.model.FoodSafetyItem
import com.example.data.model.FoodSafetyStatus
import com.example.ui.theme.rosePrimaryDark
import com.example.ui.theme.surfaceCard
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.viewmodel.MamanaViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FoodSafetyScreen(
    viewModel: MamanaViewModel,
    onBack: () -> Unit
) {
    // The view model holds no food-guide state: search and category live on this screen.
    var query by remember { mutableStateOf("") }
    var selectedCategory by remember { mutableStateOf(FoodCategory.ALL) }
    var selectedItem by remember { mutableStateOf<FoodSafetyItem?>(null) }

    val term = query.trim()
    val visibleItems = FoodSafetyDataProvider.items.filter {
        (selectedCategory == FoodCategory.ALL || it.category == selectedCategory) &&
            (term.isEmpty() || it.nameFa.contains(term, true) || it.reasonFa.contains(term, true))
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = FoodSafetyScreenSingletons.headerTitle,
                navigationIcon = { IconButton(onClick = onBack, content = FoodSafetyScreenSingletons.backIcon) }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            item {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = FoodSafetyScreenSingletons.searchPlaceholder,
                    leadingIcon = FoodSafetyScreenSingletons.searchIcon,
                    trailingIcon = {
                        if (query.isNotEmpty()) {
                            IconButton(onClick = { query = "" }, content = FoodSafetyScreenSingletons.clearSearchIcon)
                        }
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(14.dp)
                )
            }
            item {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(FoodCategory.entries) { category ->
                        FilterChip(
                            selected = selectedCategory == category,
                            onClick = { selectedCategory = category },
                            label = { Text("${category.iconEmoji} ${category.titleFa}", fontSize = 12.sp) }
                        )
                    }
                }
            }
            if (visibleItems.isEmpty()) {
                item(content = FoodSafetyScreenSingletons.noResultsMessage)
            }
            items(visibleItems, key = { it.id }) { food ->
                Card(
                    onClick = { selectedItem = food },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(containerColor = surfaceCard)
                ) {
                    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(food.nameFa, color = textPrimary, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                            Text(food.reasonFa, color = textSecondary, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                        }
                        FoodStatusBadge(food.status)
                    }
                }
            }
        }
    }

    selectedItem?.let { food ->
        val statusColor = Color(food.status.colorHex)
        AlertDialog(
            onDismissRequest = { selectedItem = null },
            title = { Text(food.nameFa, color = rosePrimaryDark, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    FoodStatusBadge(food.status)
                    Text(food.status.descriptionFa, color = statusColor, fontSize = 12.sp)
                    FoodDetailSection("چرا؟", food.reasonFa)
                    FoodDetailSection("مقدار مجاز و توصیه", food.recommendationsFa)
                    FoodDetailSection("نکته سه‌ماهه‌ها", food.trimesterNotesFa)
                    FoodDetailSection("مواد مغذی", food.nutrientsFa)
                }
            },
            confirmButton = {
                Button(
                    onClick = { selectedItem = null },
                    colors = ButtonDefaults.buttonColors(containerColor = statusColor),
                    content = FoodSafetyScreenSingletons.confirmButtonText
                )
            }
        )
    }
}

@Composable
private fun FoodStatusBadge(status: FoodSafetyStatus) {
    Surface(shape = RoundedCornerShape(8.dp), color = Color(status.colorHex).copy(alpha = 0.12f)) {
        Text(
            "${status.badgeEmoji} ${status.titleFa}",
            color = Color(status.colorHex),
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}

@Composable
private fun FoodDetailSection(label: String, body: String) {
    if (body.isBlank()) return
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(label, color = rosePrimaryDark, fontWeight = FontWeight.Bold, fontSize = 13.sp)
        Text(body, color = textPrimary, fontSize = 13.sp)
    }
}
