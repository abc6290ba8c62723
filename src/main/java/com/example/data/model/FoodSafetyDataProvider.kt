/*
 * Holds a fixed, in-memory catalogue of pregnancy food and medicine safety entries, written in
 * Persian, for the rest of the app to read. The single object exposes one read-only list built
 * once, with no state that changes afterwards and no required call order. Each entry pairs an id
 * with a category, a three-level status, the reason for that status and usage advice. A few
 * entries also carry a trimester note or a nutrient list.
 */
package com.example.data.model

/**
 * As a Kotlin object, this is a single shared instance that the JVM initialises on first access.
 * Callers reach the list as FoodSafetyDataProvider.items without constructing anything.
 */
object FoodSafetyDataProvider {
    /**
     * The list built by listOf is read-only, so callers can filter or group it but cannot add or
     * remove entries. Its 24 entries have ids running 1 to 24 without gaps, so each id equals its
     * index plus one (id 8 sits at index 7). A new entry keeps this pattern only if it takes id 25
     * and goes at the end. Entries are grouped by category in contiguous runs: drinks and herbs
     * 1–5, meat and dairy 6–11, fruits and vegetables 12–16, sweets and spices 17–20, and
     * medicines and supplements 21–24. The statuses split into 7 FORBIDDEN, 7 CAUTION and 10 SAFE.
     * Only ids 1 and 12 set trimesterNotesFa, and only id 8 sets nutrientsFa. Every other entry
     * leaves these at whatever defaults FoodSafetyItem declares, so display code must handle their
     * absence.
     */
    val items = listOf(
        FoodSafetyItem(
            id = 1,
            nameFa = "زعفران غلیظ و دمنوش زعفران",
            category = FoodCategory.DRINKS_HERBS,
            status = FoodSafetyStatus.FORBIDDEN,
            reasonFa = "تحریک قوی انقباضات ماهیچه‌ای رحم و افزایش احتمال سقط در سه ماهه اول یا زایمان زودرس.",
            recommendationsFa = "وجود مقدار بسیار اندک در ته دیگ یا روی برنج مانعی ندارد، اما دمنوش، شربت غلیظ یا عصاره زعفران کاملاً ممنوع است.",
            trimesterNotesFa = "به‌خصوص در سه ماهه اول اکیداً پرهیز شود."
        ),
        FoodSafetyItem(
            id = 2,
            nameFa = "دمنوش گل‌گاوزبان و پونه",
            category = FoodCategory.DRINKS_HERBS,
            status = FoodSafetyStatus.FORBIDDEN,
            reasonFa = "آلکالوئیدهای پیرولیزیدین که می‌توانند به کبد جنین آسیب بزنند و انقباض رحمی ایجاد کنند.",
            recommendationsFa = "در طول کل دوران بارداری از مصرف دمنوش پونه، آویشن و گل‌گاوزبان خودداری نمایید."
        ),
        FoodSafetyItem(
            id = 3,
            nameFa = "قهوه و نسکافه پرکافئین",
            category = FoodCategory.DRINKS_HERBS,
            status = FoodSafetyStatus.CAUTION,
            reasonFa = "کافئین از جفت عبور می‌کند و متابولیسم جنین قادر به تجزیه سریع آن نیست. کافئین زیاد با وزن کم هنگام تولد مرتبط است.",
            recommendationsFa = "حداکثر یک فنجان کوچک در روز (کمتر از ۲۰۰ میلی‌گرم کافئین). ترجیحاً از قهوه بدون کافئین (Decaf) یا شیر گرم استفاده شود."
        ),
        FoodSafetyItem(
            id = 4,
            nameFa = "شیر پاستوریزه و دوغ کم‌نمک",
            category = FoodCategory.DRINKS_HERBS,
            status = FoodSafetyStatus.SAFE,
            reasonFa = "منبع عالی کلسیم، پروتئین و ویتامین D برای استخوان‌سازی و تشکیل دندان‌های جنین.",
            recommendationsFa = "روزانه ۲ تا ۳ لیوان شیر کم‌چرب پاستوریزه میل کنید. از شیر فله‌ای و غیرپاستوریزه به دلیل خطر باکتری بروسلا (تب مالت) اجتناب کنید."
        ),
        FoodSafetyItem(
            id = 5,
            nameFa = "دمنوش زنجبیل تازه",
            category = FoodCategory.DRINKS_HERBS,
            status = FoodSafetyStatus.SAFE,
            reasonFa = "یکی از موثرترین درمان‌های طبیعی و تایید شده توسط پزشکان برای رفع حالت تهوع صبحگاهی.",
            recommendationsFa = "یک برش نازک در آب گرم با کمی عسل یا لیمو. مصرف روزانه تا ۱ گرم پودر خشک زنجبیل کاملاً ایمن است."
        ),
        FoodSafetyItem(
            id = 6,
            nameFa = "جگر و دل و قلوه گوسفند یا گاو",
            category = FoodCategory.MEAT_DAIRY,
            status = FoodSafetyStatus.FORBIDDEN,
            reasonFa = "حاوی مقادیر بسیار زیاد ویتامین A رتینول که تجمع آن در بدن مادر اثر تراتوژنیک (ناهنجاری جنین) دارد.",
            recommendationsFa = "در سراسر دوران بارداری به هیچ وجه جگر نخورید. برای رفع کم‌خونی از قرص آهن، اسفناج پخته و گوشت قرمز لخم استفاده کنید."
        ),
        FoodSafetyItem(
            id = 7,
            nameFa = "سوشی، ماهی خام و نیم‌پز",
            category = FoodCategory.MEAT_DAIRY,
            status = FoodSafetyStatus.FORBIDDEN,
            reasonFa = "خطر آلودگی به باکتری لیستریا و انگل‌های روده‌ای که می‌تواند از جفت عبور کرده و به جنین آسیب بزند.",
            recommendationsFa = "تمام انواع گوشت، مرغ و ماهی باید کاملاً مغزپخت و برشته شوند."
        ),
        FoodSafetyItem(
            id = 8,
            nameFa = "ماهی سالمون و قزل‌آلا (مغزپخت)",
            category = FoodCategory.MEAT_DAIRY,
            status = FoodSafetyStatus.SAFE,
            reasonFa = "سرشار از اسیدهای چرب امگا ۳ (DHA) برای تکامل مغز و شبکیه چشم جنین و پروتئین بدون چربی.",
            recommendationsFa = "هفته‌ای ۱ الی ۲ وعده ماهی کم‌جیوه مصرف کنید. از ماهی‌های بزرگ و شکارچی مانند کوسه و اره‌ماهی پرهیز کنید.",
            nutrientsFa = "امگا ۳، فسفر، ویتامین D، ید"
        ),
        FoodSafetyItem(
            id = 9,
            nameFa = "تخم‌مرغ آب‌پز کاملاً سفت",
            category = FoodCategory.MEAT_DAIRY,
            status = FoodSafetyStatus.SAFE,
            reasonFa = "سرشار از کولین که عنصری کلیدی در تکامل سیستم عصبی و حافظه جنین است.",
            recommendationsFa = "زرده و سفیده باید کاملاً بسته و سفت باشد. از مصرف تخم‌مرغ عسلی یا سس مایونز خانگی حاوی تخم مرغ خام بپرهیزید."
        ),
        FoodSafetyItem(
            id = 10,
            nameFa = "پنیر محلی و فله‌های غیرپاستوریزه",
            category = FoodCategory.MEAT_DAIRY,
            status = FoodSafetyStatus.FORBIDDEN,
            reasonFa = "احتمال بالای آلودگی به لیستریا مونوسیتوژنز؛ باکتری خطرناکی که منجر به سقط جنین و زایمان زودرس می‌شود.",
            recommendationsFa = "تنها از پنیرها، ماست‌ها و کشک‌های بسته‌بندی پاستوریزه با نشان سیب سلامت مصرف کنید."
        ),
        FoodSafetyItem(
            id = 11,
            nameFa = "سوسیس، کالباس و هات‌داگ",
            category = FoodCategory.MEAT_DAIRY,
            status = FoodSafetyStatus.CAUTION,
            reasonFa = "حاوی نیتریت، سدیم بالا و خطر توکسوپلاسموز یا لیستریا در صورت عدم پخت کامل در دمای بسیار بالا.",
            recommendationsFa = "در بارداری ترجیحاً مصرف نکنید یا تنها نوع باکیفیت و بسیار کاملاً سرخ شده و داغ را در حد رفع هوس اندک میل کنید."
        ),
        FoodSafetyItem(
            id = 12,
            nameFa = "آناناس تازه",
            category = FoodCategory.FRUITS_VEGGIES,
            status = FoodSafetyStatus.CAUTION,
            reasonFa = "حاوی آنزیم بروملین (Bromelain) است که ممکن است به نرم شدن دهانه رحم و انقباضات کمک کند.",
            recommendationsFa = "یک یا دو برش کوچک مشکلی ندارد، اما خوردن مقادیر زیاد یا آب آناناس غلیظ در سه ماهه اول توصیه نمی‌شود.",
            trimesterNotesFa = "در اواخر ماه نهم برای تسهیل زایمان گاهی با نظر پزشک توصیه می‌شود."
        ),
        FoodSafetyItem(
            id = 13,
            nameFa = "سیب و گلابی با پوست شسته شده",
            category = FoodCategory.FRUITS_VEGGIES,
            status = FoodSafetyStatus.SAFE,
            reasonFa = "فیبر بالا برای پیشگیری و درمان یبوست شایع بارداری، ویتامین C و قند طبیعی سالم.",
            recommendationsFa = "روزانه ۲ عدد میل شود. میوه‌ها را با محلول شستشوی مخصوص کاملاً تمیز کنید."
        ),
        FoodSafetyItem(
            id = 14,
            nameFa = "انار و آب انار طبیعی",
            category = FoodCategory.FRUITS_VEGGIES,
            status = FoodSafetyStatus.SAFE,
            reasonFa = "آنتی‌اکسیدان قوی، غنی از آهن، فولات و پتاسیم و محافظت از نورون‌های جنینی در برابر هیپوکسی.",
            recommendationsFa = "برای شفافیت پوست جنین، خون‌سازی و کنترل فشار خون مادر بسیار ارزشمند است."
        ),
        FoodSafetyItem(
            id = 15,
            nameFa = "جوانه‌ها و سالاد کاهوی بیرون",
            category = FoodCategory.FRUITS_VEGGIES,
            status = FoodSafetyStatus.CAUTION,
            reasonFa = "جوانه‌های خام (ماش و گندم) و سالاد رستوران‌ها ممکن است به باکتری سالمونلا یا انگل توکسوپلاسما آلوده باشند.",
            recommendationsFa = "جوانه‌ها را حتماً تفت داده یا بپزید. سالاد و سبزیجات را فقط در منزل با ضدعفونی دقیق مصرف کنید."
        ),
        FoodSafetyItem(
            id = 16,
            nameFa = "آووکادو",
            category = FoodCategory.FRUITS_VEGGIES,
            status = FoodSafetyStatus.SAFE,
            reasonFa = "منبع فوق‌العاده چربی‌های تک‌غیراشباع، فولات طبیعی و پتاسیم برای تسکین کرامپ و گرفتگی عضلات پای مادر.",
            recommendationsFa = "هفته‌ای ۱ الی ۲ عدد در وعده صبحانه یا سالاد عالی است."
        ),
        FoodSafetyItem(
            id = 17,
            nameFa = "دارچین غلیظ و کپسول دارچین",
            category = FoodCategory.SWEETS_SPICES,
            status = FoodSafetyStatus.CAUTION,
            reasonFa = "کومارین موجود در دارچین زیاد می‌تواند اثر رقیق‌کنندگی خون داشته و محرک انقباضات باشد.",
            recommendationsFa = "پاشیدن کمی دارچین روی حلیم یا شله‌زرد بدون مشکل است؛ از مصرف مکمل، چوب دارچین روزانه یا دمنوش آن بپرهیزید."
        ),
        FoodSafetyItem(
            id = 18,
            nameFa = "زرشک غلیظ و آب زرشک",
            category = FoodCategory.SWEETS_SPICES,
            status = FoodSafetyStatus.CAUTION,
            reasonFa = "بربرین (Berberine) موجود در زرشک محرک عضلات صاف رحم بوده و ممکن است باعث انقباض شود.",
            recommendationsFa = "زرشک‌پلو در حد معمولی مجاز است؛ اما شربت یا آب زرشک طبیعی غلیظ در ماه‌های اول توصیه نمی‌شود."
        ),
        FoodSafetyItem(
            id = 19,
            nameFa = "کنجد و روغن کنجد بیش از حد",
            category = FoodCategory.SWEETS_SPICES,
            status = FoodSafetyStatus.CAUTION,
            reasonFa = "در طب سنتی قاعده آور شناخته شده و در مقادیر بالا محرک دیواره رحم است.",
            recommendationsFa = "چند دانه روی نان خطری ندارد؛ اما معجون کنجد یا ارده در مقادیر زیاد در سه ماهه اول با احتیاط مصرف شود."
        ),
        FoodSafetyItem(
            id = 20,
            nameFa = "سیر و پیاز تازه (پخته)",
            category = FoodCategory.SWEETS_SPICES,
            status = FoodSafetyStatus.SAFE,
            reasonFa = "تقویت‌کننده سیستم ایمنی مادر، ضدعفونی‌کننده طبیعی و بهبود گردش خون جفتی.",
            recommendationsFa = "به صورت پخته در انواع خورش‌ها و سوپ‌ها استفاده شود. در صورت سوزش سر دل یا رفلاکس، نوع خام آن را کم کنید."
        ),
        FoodSafetyItem(
            id = 21,
            nameFa = "اسید فولیک و یدوفولیک",
            category = FoodCategory.MEDS_SUPPLEMENTS,
            status = FoodSafetyStatus.SAFE,
            reasonFa = "پیشگیری ۱۰۰٪ از نقایص لوله عصبی (اسپینا بیفیدا) و کمک به تشکیل گلبول‌های قرمز سالم.",
            recommendationsFa = "روزانه طبق دستور پزشک حتماً و بدون وقفه مصرف شود (معمولاً ۴۰۰ الی ۸۰۰ میکروگرم)."
        ),
        FoodSafetyItem(
            id = 22,
            nameFa = "ایبوپروفن، ژلوفن و ادویل",
            category = FoodCategory.MEDS_SUPPLEMENTS,
            status = FoodSafetyStatus.FORBIDDEN,
            reasonFa = "داروهای ضدالتهاب غیراستروئیدی (NSAID) می‌توانند باعث بسته شدن زودهنگام مجرای شریانی قلب جنین و کاهش مایع آمنیوتیک شوند.",
            recommendationsFa = "در صورت سردرد یا تب، تنها از استامینوفن ساده (با هماهنگی پزشک) استفاده نمایید."
        ),
        FoodSafetyItem(
            id = 23,
            nameFa = "آسپرین با دوز بالا",
            category = FoodCategory.MEDS_SUPPLEMENTS,
            status = FoodSafetyStatus.FORBIDDEN,
            reasonFa = "افزایش ریسک خونریزی مادر و جنین در دوزهای ضددرد معمولی.",
            recommendationsFa = "تنها آسپرین با دوز بسیار پایین (۸۰ میلی‌گرم) آن هم صرفاً با تجویز مستقیم پزشک برای پیشگیری از پره‌اکلامپسی مجاز است."
        ),
        FoodSafetyItem(
            id = 24,
            nameFa = "مکمل کلسیم و ویتامین D3",
            category = FoodCategory.MEDS_SUPPLEMENTS,
            status = FoodSafetyStatus.SAFE,
            reasonFa = "حفظ تراکم استخوان مادر و جلوگیری از پوکی استخوان و تامین ذخایر اسکلتی جنین.",
            recommendationsFa = "ترجیحاً ۲ ساعت بعد از قرص آهن یا شام با یک لیوان آب کامل میل شود تا جذب بهتری داشته باشد."
        )
    )
}
