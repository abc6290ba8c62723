package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.data.model.Article
import com.example.ui.components.formatPersianDigits
import com.example.ui.theme.rosePrimary
import com.example.ui.theme.rosePrimaryDark
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.viewmodel.MamanaViewModel

/** The category chip that shows every article. */
private const val ALL_ARTICLES = "همه"

internal val magazineArticles = listOf(
    Article(
        id = 1,
        title = "ورزش‌های سبک در دوران بارداری",
        category = "بارداری",
        readTimeMinutes = 4,
        summary = "پیاده‌روی، شنا و یوگای بارداری چگونه به آرامش و آمادگی بدن کمک می‌کنند.",
        content = "بیشتر مادران باردار با تأیید پزشک می‌توانند روزانه حدود ۳۰ دقیقه ورزش سبک داشته باشند. پیاده‌روی، شنا و یوگای مخصوص بارداری گردش خون را بهتر می‌کنند، کمردرد را کاهش می‌دهند و خواب را آرام‌تر می‌کنند.\n\nاز ورزش‌هایی که خطر زمین خوردن یا ضربه به شکم دارند پرهیز کنید، آب کافی بنوشید و در صورت سرگیجه، درد یا خونریزی فوراً ورزش را متوقف کرده و با پزشک تماس بگیرید.",
        emoji = "🧘‍♀️",
        tags = listOf("ورزش", "سه‌ماهه دوم")
    ),
    Article(
        id = 2,
        title = "اسید فولیک و آهن؛ دو مکمل مهم",
        category = "تغذیه",
        readTimeMinutes = 3,
        summary = "چرا مصرف اسید فولیک از پیش از بارداری و آهن از ماه چهارم توصیه می‌شود.",
        content = "اسید فولیک به تکامل لوله عصبی جنین کمک می‌کند و بهتر است از چند ماه پیش از بارداری تا پایان سه‌ماهه اول مصرف شود. نیاز به آهن از سه‌ماهه دوم بیشتر می‌شود تا از کم‌خونی مادر پیشگیری شود.\n\nآهن را با آب یا آب‌میوه‌های دارای ویتامین C میل کنید و از مصرف همزمان آن با چای و لبنیات بپرهیزید. مقدار مصرف را پزشک شما تعیین می‌کند.",
        emoji = "💊",
        tags = listOf("مکمل", "کم‌خونی")
    ),
    Article(
        id = 3,
        title = "شیردهی در روزهای اول",
        category = "نوزاد",
        readTimeMinutes = 5,
        summary = "آغوز، دفعات شیردهی و نشانه‌های سیر شدن نوزاد در هفته اول.",
        content = "آغوز یا شیر اولیه سرشار از پادتن است و با وجود مقدار کم، برای نوزاد کافی است. در روزهای اول نوزاد معمولاً هر ۲ تا ۳ ساعت یا ۸ تا ۱۲ بار در شبانه‌روز شیر می‌خورد.\n\nخیس شدن دست‌کم ۶ پوشک در روز پس از هفته اول و افزایش وزن منظم، نشانه دریافت شیر کافی است. برای گرفتن درست پستان، دهان نوزاد باید هاله را به‌خوبی در بر بگیرد.",
        emoji = "🍼",
        tags = listOf("شیردهی", "نوزاد تازه متولد")
    ),
    Article(
        id = 4,
        title = "خواب راحت‌تر در سه‌ماهه سوم",
        category = "بارداری",
        readTimeMinutes = 3,
        summary = "بهترین حالت خوابیدن و راه‌های کم کردن بی‌خوابی ماه‌های آخر.",
        content = "در ماه‌های آخر خوابیدن به پهلوی چپ جریان خون به جفت را بهتر می‌کند. گذاشتن بالش میان زانوها و زیر شکم فشار روی کمر را کم می‌کند.\n\nشام سبک، کم کردن نوشیدنی‌ها در ساعات پایانی شب و دوری از صفحه نمایش پیش از خواب به خواب آرام‌تر کمک می‌کند.",
        emoji = "😴",
        tags = listOf("خواب", "سه‌ماهه سوم")
    ),
    Article(
        id = 5,
        title = "افسردگی پس از زایمان را بشناسید",
        category = "سلامت روان",
        readTimeMinutes = 4,
        summary = "تفاوت غم زودگذر پس از زایمان با افسردگی و زمان کمک گرفتن.",
        content = "بسیاری از مادران در دو هفته اول پس از زایمان دچار نوسان خلق و گریه‌های زودگذر می‌شوند که معمولاً خودبه‌خود برطرف می‌شود.\n\nاگر غم، بی‌علاقگی، اضطراب شدید یا افکار آسیب به خود بیش از دو هفته ادامه یافت، حتماً با پزشک یا مشاور صحبت کنید. کمک گرفتن از همسر و خانواده در مراقبت از نوزاد بسیار مؤثر است.",
        emoji = "💗",
        tags = listOf("سلامت روان", "پس از زایمان")
    )
)

/**
 * Magazine tab: search with a clear icon, category chips, the article cards and a dialog with the
 * full text of the chosen article.
 */
@Composable
fun MagazineScreen(
    viewModel: MamanaViewModel,
    onNavigate: (String) -> Unit
) {
    val query by viewModel.articleSearchQuery.collectAsStateWithLifecycle()
    val selectedCategory by viewModel.selectedArticleCategory.collectAsStateWithLifecycle()
    val selectedArticleForDetail = remember { mutableStateOf<Article?>(null) }

    val categories = remember { listOf(ALL_ARTICLES) + magazineArticles.map { it.category }.distinct() }
    val articles = magazineArticles.filter { article ->
        (selectedCategory == ALL_ARTICLES || article.category == selectedCategory) &&
            (query.isBlank() || article.title.contains(query, ignoreCase = true) ||
                article.summary.contains(query, ignoreCase = true) ||
                article.tags.any { it.contains(query, ignoreCase = true) })
    }
    val articleItemContent = remember(articles) { ArticleItemContent(articles, selectedArticleForDetail) }

    Scaffold(topBar = magazineTopBar) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            OutlinedTextField(
                value = query,
                onValueChange = viewModel::setArticleSearchQuery,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                placeholder = magazineSearchPlaceholder,
                leadingIcon = magazineSearchIcon,
                trailingIcon = if (query.isNotEmpty()) {
                    { IconButton(onClick = { viewModel.setArticleSearchQuery("") }, content = magazineClearIcon) }
                } else null,
                singleLine = true,
                shape = RoundedCornerShape(14.dp)
            )
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(categories) { category ->
                    FilterChip(
                        selected = category == selectedCategory,
                        onClick = { viewModel.setArticleCategory(category) },
                        label = { Text(category, fontSize = 12.sp) }
                    )
                }
            }
            if (articles.isEmpty()) {
                Text(
                    text = "مقاله‌ای با این جستجو پیدا نشد.",
                    color = textSecondary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp)
                )
            }
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(articles.size, key = { articles[it].id }) { index ->
                    with(articleItemContent) { invoke(index) }
                }
            }
        }
    }

    selectedArticleForDetail.value?.let { article ->
        AlertDialog(
            onDismissRequest = { selectedArticleForDetail.value = null },
            confirmButton = {
                TextButton(onClick = { selectedArticleForDetail.value = null }, content = magazineConfirmButtonText)
            },
            title = {
                Text(
                    text = "${article.emoji} ${article.title}",
                    color = rosePrimaryDark,
                    fontWeight = FontWeight.Bold
                )
            },
            text = {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    Text(text = article.content, color = textPrimary, style = MaterialTheme.typography.bodyMedium)
                }
            }
        )
    }
}

/** Body of one article card: emoji, title, category and reading time, summary and tags. */
@Composable
fun ArticleCardContent(article: Article) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = article.emoji, fontSize = 30.sp)
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = article.title,
                    color = textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = "${article.category} · ${formatPersianDigits(article.readTimeMinutes)} دقیقه مطالعه",
                    color = rosePrimary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        Text(
            text = article.summary,
            color = textSecondary,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(top = 8.dp)
        )
        if (article.tags.isNotEmpty()) {
            Text(
                text = article.tags.joinToString("  ") { "#$it" },
                color = rosePrimaryDark,
                style = MaterialTheme.typography.labelSmall,
                modifier = Modifier.padding(top = 6.dp)
            )
        }
    }
}
