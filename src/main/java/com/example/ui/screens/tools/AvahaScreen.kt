/*
 * Renders the sleep-sound room. Playback state arrives from the view model's audioState flow, and
 * user actions are sent back as calls to playSound, stopSound, setAudioVolume and
 * acknowledgeAirplaneWarning. Timer length, selected category, search text, favorite ids and the
 * favorites-only toggle are local remembered state. Together they drive a single derived list,
 * filteredSounds, which fills both the header count and the card list. The chosen timer reaches
 * the view model only when a sound is started, and the favorites live only in this composition, so
 * nothing here saves them.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PauseCircle
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.audio.SoundCategory
import com.example.audio.SoundType
import com.example.ui.components.GradientHeroCard
import com.example.ui.components.MamanaCard
import com.example.ui.components.formatPersianDigits
import com.example.ui.theme.mintContainer
import com.example.ui.theme.mintLight
import com.example.ui.theme.roseLight
import com.example.ui.theme.rosePrimary
import com.example.ui.theme.softBlush
import com.example.ui.theme.surfaceCard
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.viewmodel.MamanaViewModel

/**
 * Entry composable for the screen. onBack is called only from the top bar's navigation icon, and
 * every playback change goes through viewModel rather than local state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvahaScreen(viewModel: MamanaViewModel, onBack: () -> Unit) {
    // Lifecycle-aware collection stops while the screen is below the started state. Every read of
    // audioState below recomposes when the view model emits a new value.
    val audioState by viewModel.audioState.collectAsStateWithLifecycle()
    // Holds a value from timerOptions, starting at 15, which is in that list so its chip starts
    // highlighted. It is only read when calling playSound, so changing it while a sound plays does
    // not touch the running timer.
    var timerMinutes by remember { mutableStateOf(15) }

    // ۱. Category Selection
    var selectedCategory by remember { mutableStateOf(SoundCategory.ALL) }
    
    // ۲. Search
    var searchQuery by remember { mutableStateOf("") }

    // ۳. Favorites System Setup
    var favoriteIds by remember { mutableStateOf(setOf("ganjeshk_lala", "gol_pooneh", "womb_heartbeat", "rain_spring")) }
    // The favorites set above starts seeded with four ids and is replaced, not mutated, on each
    // toggle. The favorites-only flag is cleared whenever a category chip is tapped.
    var showFavoritesOnly by remember { mutableStateOf(false) }

    // Chip order follows this list. It is rebuilt on each recomposition. If timerMinutes held a
    // value outside it, no chip would look selected.
    val timerOptions = listOf(5, 15, 30, 45, 60, 90)

    // Filter Sounds
    val allSounds = remember { SoundType.values().toList() }
    // Recomputed only when one of the four keys changes. allSounds is remembered once, so every
    // other recomposition reuses the previous result.
    val filteredSounds = remember(selectedCategory, searchQuery, showFavoritesOnly, favoriteIds) {
        // Keeps a sound only if it passes all three tests below, preserving the enum's declaration
        // order.
        allSounds.filter { sound ->
            val matchesCategory = selectedCategory == SoundCategory.ALL || sound.category == selectedCategory
            // A blank query, including one that is only spaces, matches every sound. Otherwise the
            // raw, untrimmed query must appear case-insensitively in title, description or lyrics.
            // For null lyrics the safe call yields null, and null == true is false, so that term
            // just drops out.
            val matchesSearch = searchQuery.isBlank() || 
                    sound.title.contains(searchQuery, ignoreCase = true) || 
                    sound.description.contains(searchQuery, ignoreCase = true) ||
                    (sound.lyrics?.contains(searchQuery, ignoreCase = true) == true)
            // With the toggle off every sound passes. With it on, only sounds whose id is in
            // favoriteIds pass, whatever the category or query.
            val matchesFavorite = !showFavoritesOnly || (sound.id in favoriteIds)

            // For example, with category NATURE_AND_RAIN, an empty query and favorites-only on, a
            // nature sound passes only if it is also favorited.
            matchesCategory && matchesSearch && matchesFavorite
        }
    }

    // The scaffold's inner padding is applied before verticalScroll, so scrolled content never
    // slides under the top bar. The second 16.dp padding is inside the scroll area.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("اتاق پخش آوای آرامش‌بخش", fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // Tapping this icon only calls onBack. It has no effect on playback.
                        Icon(Icons.Default.ArrowForward, "Back")
                    }
                },
                actions = {
                    IconButton(onClick = { showFavoritesOnly = !showFavoritesOnly }) {
                        // Flipping the toggle leaves the selected category and search text alone,
                        // so the list shows their intersection with the favorites.
                        Icon(
                            imageVector = if (showFavoritesOnly) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                            contentDescription = "علاقه‌مندی‌ها",
                            tint = if (showFavoritesOnly) Color(0xFFE91E63) else textSecondary
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background
                )
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // ─── هشدار حالت پرواز تا زمان تأیید کاربر ─────────────────────────────────
            // The notice stays visible until the view model reports it as acknowledged. Closing it
            // goes through acknowledgeAirplaneWarning, not through local state.
            if (!audioState.isAirplaneWarningAcknowledged) {
                // Only composed while the acknowledgement flag is false. Once the view model
                // publishes true, the whole banner leaves composition.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFFFFF8E1),
                    shape = RoundedCornerShape(16.dp),
                    border = BorderStroke(1.dp, Color(0xFFFFE082))
                ) {
                    Row(
                        modifier = Modifier.padding(14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        Text("✈️", fontSize = 24.sp)
                        // weight(1f) gives the text column the remaining width, so the close
                        // button at the end keeps its 24.dp however long the message is.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                "توصیه ایمنی قبل از خواب نوزاد",
                                style = MaterialTheme.typography.labelMedium,
                                fontWeight = FontWeight.Bold,
                                color = Color(0xFFE65100)
                            )
                            Text(
                                text = "هنگام قرار دادن گوشی کنار گهواره نوزاد، حالت پرواز (Airplane Mode) را فعال کنید تا از امواج رادیویی محافظت شود.",
                                style = MaterialTheme.typography.bodySmall,
                                fontSize = 11.sp,
                                color = Color(0xFF795548)
                            )
                        }
                        // The banner does not hide itself here. It disappears only after the view
                        // model updates isAirplaneWarningAcknowledged and a new audioState is
                        // collected.
                        IconButton(
                            onClick = { viewModel.acknowledgeAirplaneWarning() },
                            modifier = Modifier.size(24.dp)
                        ) {
                            Icon(Icons.Filled.Close, "بستن", tint = Color(0xFFBF360C))
                        }
                    }
                }
            }

            // ─── پلیر صوتی جاری (Pro Mini Player) ─────────────────────────────────────
            GradientHeroCard(
                gradient = Brush.linearGradient(
                    colors = listOf(Color(0xFF2E7D6F), Color(0xFF388E7D), Color(0xFF4DB6AC))
                )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Taking the remaining width keeps the circular emoji badge at its fixed 54.dp
                    // beside the status texts.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = if (audioState.isPlaying) "در حال پخش آوای آرامش..." else "آوای دلخواه خود را انتخاب کنید",
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                            color = Color.White
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        // Remaining minutes use integer division of seconds, so 119 seconds shows
                        // 1 and anything under 60 shows 0. The idle branch shows a fixed line.
                        Text(
                            text = if (audioState.isPlaying) {
                                "${audioState.currentSound?.title} • ${formatPersianDigits(audioState.remainingTimerSeconds / 60)} دقیقه باقیمانده"
                            } else {
                                "کاملاً آفلاین، سنتز صوتی باکیفیت و بدون قطعی"
                            },
                            style = MaterialTheme.typography.bodySmall,
                            color = Color.White.copy(alpha = 0.9f)
                        )
                    }
                    
                    // ایموجی آوای در حال پخش
                    Surface(
                        modifier = Modifier.size(54.dp),
                        shape = CircleShape,
                        color = Color.White.copy(alpha = 0.25f)
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            // Falls back to the moon emoji when no sound is current, such as
                            // before the first play.
                            Text(audioState.currentSound?.emoji ?: "🌙", fontSize = 28.sp)
                        }
                    }
                }

                // The stop button exists only while playing. Stopping relies on the view model to
                // flip isPlaying, which removes the button on the next emission.
                if (audioState.isPlaying) {
                    Spacer(modifier = Modifier.height(14.dp))
                    Button(
                        onClick = { viewModel.stopSound() },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.White)
                    ) {
                        // contentDescription is null because the button's text beside it already
                        // labels the action.
                        Icon(Icons.Filled.Stop, contentDescription = null, tint = Color.Black)
                        Spacer(Modifier.width(6.dp))
                        Text("توقف و قطع پخش کنونی", color = Color.Black, fontWeight = FontWeight.Bold)
                    }
                }
            }

            // ─── نمایشگر دکلمه، شعر ترکیبی و لالایی فارسی (اگر موجود باشد) ──────────────
            if (audioState.isPlaying && audioState.currentSound?.lyrics != null) {
                // Shown only while playing and only when the current sound carries lyrics. The
                // same non-null lyrics check drives the list's badge.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(18.dp),
                    color = Color(0xFFFBF6E9),
                    border = BorderStroke(1.dp, Color(0xFFF3E5AB))
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text("🪕", fontSize = 20.sp)
                            Text(
                                "متن و شعر ${audioState.currentSound?.title}",
                                style = MaterialTheme.typography.titleSmall,
                                fontWeight = FontWeight.Bold,
                                color = Color(0xFF8D6E63)
                            )
                        }
                        // The enclosing condition already requires lyrics, and the elvis only
                        // supplies a non-null String for the Text parameter.
                        Text(
                            text = audioState.currentSound?.lyrics ?: "",
                            style = MaterialTheme.typography.bodyMedium,
                            color = Color(0xFF4E342E),
                            lineHeight = 24.sp
                        )
                    }
                }
            }

            // ─── کنترل تایمر خواب ─────────────────────────────────────────────────────
            MamanaCard(containerColor = surfaceCard) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("⏱️ مدت زمان تایمر خواب", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold, color = textPrimary)
                    // Echoes the locally selected timer, not the remaining time of a running
                    // sound, which the hero card shows instead.
                    Text("${formatPersianDigits(timerMinutes)} دقیقه", style = MaterialTheme.typography.labelMedium, color = Color(0xFF2E7D6F), fontWeight = FontWeight.Bold)
                }

                Spacer(modifier = Modifier.height(10.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // One equal-width chip per option: weight(1f) splits the row among all six
                    // entries. A tap only updates timerMinutes and sends nothing to the view
                    // model.
                    timerOptions.forEach { min ->
                        val isSelected = (timerMinutes == min)
                        // clip comes before clickable so the press ripple stays inside the same
                        // rounded shape the Surface draws.
                        Surface(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(12.dp))
                                .clickable { timerMinutes = min },
                            shape = RoundedCornerShape(12.dp),
                            color = if (isSelected) mintContainer else MaterialTheme.colorScheme.surfaceVariant,
                            border = if (isSelected) BorderStroke(1.dp, Color(0xFF2E7D6F)) else null
                        ) {
                            Box(contentAlignment = Alignment.Center, modifier = Modifier.padding(vertical = 8.dp)) {
                                Text(
                                    text = "${formatPersianDigits(min)}د",
                                    fontSize = 12.sp,
                                    color = if (isSelected) Color(0xFF1E5247) else textSecondary,
                                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                                )
                            }
                        }
                    }
                }
            }

            // ─── تنظیم بلندی صدا و صوت جاری ───────────────────────────────────────────
            MamanaCard(containerColor = surfaceCard) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("🔊 میزان بلندی صدا", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold, color = textPrimary)
                    // The percent is truncated, not rounded, so a volume of 0.657 shows 65.
                    Text("${formatPersianDigits((audioState.volume * 100).toInt())}%", style = MaterialTheme.typography.labelMedium, color = textSecondary)
                }
                // Uses Slider's default 0f..1f range. Each drag step is sent to setAudioVolume,
                // and the thumb follows audioState.volume, so it moves only as the view model
                // publishes the new value.
                Slider(
                    value = audioState.volume,
                    onValueChange = { viewModel.setAudioVolume(it) },
                    colors = SliderDefaults.colors(
                        thumbColor = Color(0xFF2E7D6F),
                        activeTrackColor = Color(0xFF2E7D6F)
                    )
                )
            }

            // ─── بخش جستجوی دکلمه و صوت ───────────────────────────────────────────────
            OutlinedTextField(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("جستجوی آوا، شعر یا متن جهت پخش سریع...") },
                leadingIcon = { Icon(Icons.Filled.Search, "Search") },
                trailingIcon = {
                    if (searchQuery.isNotEmpty()) {
                        // Visibility uses isNotEmpty while filtering uses isBlank, so a query of
                        // only spaces shows this clear button even though it filters nothing.
                        // Clearing sets the query to an empty string, which changes a key of
                        // filteredSounds.
                        IconButton(onClick = { searchQuery = "" }) { Icon(Icons.Filled.Clear, "پاک") }
                    }
                },
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color(0xFF2E7D6F),
                    unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant
                )
            )

            // ─── انتخابگر دسته‌بندی آواها ─────────────────────────────────────────────
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // One chip per SoundCategory value, ALL included. Counts come from allSounds, so
                // they ignore the search text and favorites. For example, the ALL chip always
                // shows the total number of sound types.
                items(SoundCategory.values()) { category ->
                    val isSelected = (selectedCategory == category)
                    
                    // محاسبه پسوند اعداد دسته‌بندی
                    val countOfSounds = if (category == SoundCategory.ALL) {
                        allSounds.size
                    } else {
                        // Counted on each recomposition of the chip by scanning every sound once.
                        allSounds.count { it.category == category }
                    }

                    // Selecting a category also turns favorites-only off, so tapping a chip always
                    // leaves the favorites view. The search text is kept.
                    Surface(
                        onClick = { 
                            selectedCategory = category
                            showFavoritesOnly = false
                        },
                        shape = RoundedCornerShape(12.dp),
                        color = if (isSelected) Color(0xFF1B3A67) else MaterialTheme.colorScheme.surfaceVariant,
                        border = if (isSelected) null else BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            Text(
                                text = "${category.title} (${formatPersianDigits(countOfSounds)})",
                                style = MaterialTheme.typography.labelSmall,
                                color = if (isSelected) Color.White else textSecondary,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    }
                }
            }

            // The header title switches with the favorites toggle, and both variants show
            // filteredSounds.size, matching the cards below.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (showFavoritesOnly) "آواهای برگزیده (${formatPersianDigits(filteredSounds.size)})" else "لیست آواها (${formatPersianDigits(filteredSounds.size)})",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = textPrimary
                )
            }

            // ─── لیست دکلمه‌ها و صداها ────────────────────────────────────────────────
            if (filteredSounds.isEmpty()) {
                // Empty-state card for when the filters leave nothing. The forEach below then
                // draws no cards.
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                    color = surfaceCard,
                    shape = RoundedCornerShape(16.dp)
                ) {
                    Column(modifier = Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("🔍 موردی یافت نشد", fontWeight = FontWeight.Bold, color = textPrimary)
                        Text("فیلتر جستجو یا دسته‌بندی را تغییر دهید", fontSize = 12.sp, color = textSecondary)
                    }
                }
            }

            // Every matching card is composed eagerly inside the scrolling Column, not lazily.
            // isPlayingThis is true only when playback is active and the current sound is this
            // exact enum value.
            filteredSounds.forEach { soundType ->
                val isPlayingThis = audioState.isPlaying && (audioState.currentSound == soundType)
                // Read once per card per composition. The favorite button and its icon both use
                // this snapshot.
                val hasFavorite = soundType.id in favoriteIds
                
                // The playing card gets the mint container and higher elevation, so the active
                // sound stands out in the list.
                val containerColor = if (isPlayingThis) mintContainer else surfaceCard
                
                // Tapping the card toggles playback the same way as the play button. The playing
                // card stops. Any other card calls playSound with the currently selected timer,
                // even while a different sound is playing.
                MamanaCard(
                    containerColor = containerColor,
                    elevation = if (isPlayingThis) 4.dp else 1.dp,
                    onClick = {
                        if (isPlayingThis) {
                            viewModel.stopSound()
                        } else {
                            viewModel.playSound(soundType, timerMinutes)
                        }
                    }
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            // Emoji coloring avatar Box
                            Surface(
                                modifier = Modifier.size(46.dp),
                                shape = CircleShape,
                                color = if (isPlayingThis) Color.White else {
                                    // Each listed category has its own avatar background. Any
                                    // other category value falls to mintLight. While playing, the
                                    // avatar is white instead.
                                    when(soundType.category) {
                                        SoundCategory.PERSIAN_LULLABY -> softBlush
                                        SoundCategory.MOTHER_RELAX -> Color(0xFFEDE7F6)
                                        SoundCategory.COLIC_SOOTHER -> roseLight
                                        SoundCategory.MUSIC_AND_INSTRUMENTS -> Color(0xFFFFF8E1)
                                        SoundCategory.NATURE_AND_RAIN -> Color(0xFFE0F2F1)
                                        SoundCategory.WHITE_AND_COLOR_NOISE -> Color(0xFFE8EAF6)
                                        else -> mintLight
                                    }
                                }
                            ) {
                                Box(contentAlignment = Alignment.Center) {
                                    Text(soundType.emoji, fontSize = 22.sp)
                                }
                            }
                            
                            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                    Text(
                                        text = soundType.title,
                                        style = MaterialTheme.typography.titleSmall,
                                        fontWeight = FontWeight.Bold,
                                        color = if (isPlayingThis) Color(0xFF1E5247) else textPrimary
                                    )
                                    
                                    // نمایش نشان لالایی فارسی در فهرست
                                    if (soundType.lyrics != null) {
                                        // The lyrics badge follows the same non-null lyrics rule
                                        // that decides whether the lyrics panel appears during
                                        // playback.
                                        Surface(
                                            shape = RoundedCornerShape(6.dp),
                                            color = Color(0xFF8D6E63).copy(alpha = 0.15f)
                                        ) {
                                            Text(
                                                text = "شعر لالایی",
                                                fontSize = 9.sp,
                                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
                                                color = Color(0xFFB27040),
                                                fontWeight = FontWeight.Bold
                                            )
                                        }
                                    }
                                }
                                // Descriptions are capped at two lines so long texts don't grow
                                // the card.
                                Text(
                                    text = soundType.description,
                                    style = MaterialTheme.typography.bodySmall,
                                    fontSize = 11.sp,
                                    color = textSecondary,
                                    maxLines = 2
                                )
                            }
                        }
                        
                        // The favorite button replaces favoriteIds with a new set that either
                        // lacks or gains this id. That new value changes a key of filteredSounds,
                        // so in favorites-only view an unfavorited card disappears on the next
                        // composition.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // Favorite action marker
                            IconButton(
                                onClick = {
                                    favoriteIds = if (hasFavorite) favoriteIds - soundType.id else favoriteIds + soundType.id
                                },
                                modifier = Modifier.size(32.dp)
                            ) {
                                // Filled pink heart when the id is in favoriteIds, a light grey
                                // outline otherwise.
                                Icon(
                                    imageVector = if (hasFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                    contentDescription = "علاقه‌مندی",
                                    modifier = Modifier.size(18.dp),
                                    tint = if (hasFavorite) Color(0xFFE91E63) else Color.LightGray
                                )
                            }
                            
                            // Play sound trigger
                            IconButton(
                                onClick = {
                                    if (isPlayingThis) {
                                        // Stops the current sound when this card is the one
                                        // playing. The icon shows pause, but the call made is
                                        // stopSound.
                                        viewModel.stopSound()
                                    } else {
                                        // Starts this sound with the timer value selected at the
                                        // moment of the tap.
                                        viewModel.playSound(soundType, timerMinutes)
                                    }
                                }
                            ) {
                                // The icon and label switch together on isPlayingThis, so the
                                // visible state always matches the action a tap will take.
                                Icon(
                                    imageVector = if (isPlayingThis) Icons.Filled.PauseCircle else Icons.Filled.PlayCircle,
                                    contentDescription = if (isPlayingThis) "توقف" else "پخش",
                                    modifier = Modifier.size(36.dp),
                                    tint = if (isPlayingThis) Color(0xFF2E7D6F) else rosePrimary
                                )
                            }
                        }
                    }
                }
            }
            
            // Bottom spacer keeps the last card clear of the screen edge at the end of the scroll.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
