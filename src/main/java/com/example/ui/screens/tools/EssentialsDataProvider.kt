/*
 * Holds a fixed, in-memory catalog of thirty pregnancy and newborn items, along with the category
 * labels that go with it. Nothing here changes after the object is first built, and there is no
 * setter, lookup or filter method. The items list and the getCategories labels are linked only by
 * identical category strings. Callers therefore pair them by exact string equality. No call order
 * is needed, because the first access to the object builds the items list before anything can read
 * it.
 */
package com.example.ui.screens.tools

/**
 * As a Kotlin object, this has a single instance that is created on first access through JVM class
 * initialization, which the runtime runs once and thread-safely. It declares no var and exposes no
 * mutating call, so every caller on any thread reads the same items. To add an item, append an
 * entry to items. To add a category, the same string must appear both on the new items and in
 * getCategories. Otherwise that group either has no label or the label has no items.
 */
object EssentialsDataProvider {

    /**
     * Thirty entries with ids 1 to 30, unique, consecutive and in list order. Nothing checks this,
     * so the next id for a new entry has to be picked by hand. Items of one category sit together,
     * and the groups follow the order returned by getCategories. The group sizes are 5 (ids 1–5),
     * 4 (6–9), 4 (10–13), 4 (14–17), 3 (18–20), 6 (21–26) and 4 (27–30), for 5+4+4+4+3+6+4 = 30.
     * The priority field takes only three strings: "ضروری", "بسیار مهم" and "کاربردی". Any new
     * spelling would become a fourth value for code that compares these strings. emoji is
     * not unique, since ids 1 and 14 both use 🛏️, so it cannot serve as a key; id is the only
     * field here that is distinct on every entry. The list is built once, when the object is first
     * initialized, and is exposed as a read-only List, so the same instances are returned on every
     * read.
     */
    val items = listOf(
        EssentialItem(
            id = 1,
            title = "بالش بارداری و شیردهی ارگونومیک C شکل",
            category = "مادر و بارداری",
            priority = "ضروری",
            description = "حمایت کامل از ستون فقرات، کمر، شکم و لگن مادر در هنگام خواب و کاهش دردهای سیاتیک و فشار رحمی.",
            selectionTips = "روکش ۱۰۰٪ پنبه ضدتعریق و با قابلیت جداسازی و شستشوی آسان انتخاب کنید.",
            emoji = "🛏️"
        ),
        EssentialItem(
            id = 2,
            title = "سوتین مخصوص شیردهی و بارداری بدون فنر",
            category = "مادر و بارداری",
            priority = "ضروری",
            description = "حمایت از بافت متورم سینه بدون ایجاد انسداد در مجاری شیری، با گیره‌های بازشو با یک دست.",
            selectionTips = "حداقل ۱ الی ۲ سایز بزرگتر از دوران قبل از بارداری و با جنس پارچه تمام نخی تهیه فرمایید.",
            emoji = "👚"
        ),
        EssentialItem(
            id = 3,
            title = "کرم لانولین خالص مراقبت از نوک سینه",
            category = "مادر و بارداری",
            priority = "ضروری",
            description = "تسکین سریع و ترمیم سوزش، شقاق و ترک‌های نوک سینه ناشی از روزهای اول شیردهی نوزاد.",
            selectionTips = "از نوع ۱۰۰٪ گرید پزشکی بدون نیاز به شستشو قبل از شیردهی استفاده کنید.",
            emoji = "🧴"
        ),
        EssentialItem(
            id = 4,
            title = "پد سینه نخی جاذب ضدحساسیت",
            category = "مادر و بارداری",
            priority = "کاربردی",
            description = "جلوگیری از خیس شدن لباس‌ها و حفظ بهداشت و خشکی نوک سینه برای ممانعت از عفونت‌های قارچی.",
            selectionTips = "نوع شستشوپذیر و قابل‌استفاده مجدد از الیاف بامبو هم مقرون‌به‌صرفه و هم ضدحساسیت است.",
            emoji = "🌸"
        ),
        EssentialItem(
            id = 5,
            title = "لباس راحتی و دکمه‌دار جلو باز بارداری و زایمان",
            category = "مادر و بارداری",
            priority = "بسیار مهم",
            description = "راحتی در معاینات پزشکی بیمارستان و دسترسی آسان برای شیردهی نوزاد در شب و روز.",
            selectionTips = "پارچه‌های نخ پنبه خنک و ترجیحاً با دکمه‌های پرسی آسان‌بازشو انتخاب کنید.",
            emoji = "👗"
        ),
        EssentialItem(
            id = 6,
            title = "مدارک پزشکی، پرونده کامل بارداری و سونوگرافی‌ها",
            category = "ساک بیمارستان",
            priority = "ضروری",
            description = "کارت شناسایی، دفترچه بیمه، آخرین آزمایش‌ها و سونوگرافی‌های سلامت جنین برای تحویل به کادر زایشگاه.",
            selectionTips = "همه مدارک را از هفته ۳۴ در یک پوشه شفاف تمیز کنار ساک آماده بگذارید.",
            emoji = "📁"
        ),
        EssentialItem(
            id = 7,
            title = "لباس و سرهمی بدو تولد (سایز صفر) نوزاد",
            category = "ساک بیمارستان",
            priority = "ضروری",
            description = "ست لباس کامل شامل سرهمی نخی، زیردکمه‌ای، کلاه بدون کش سفت و دستکش نرم نوزادی برای ترخیص.",
            selectionTips = "حتماً پیش از بسته‌بندی با شوینده مخصوص نوزاد شسته و اتوکشی شود.",
            emoji = "👶"
        ),
        EssentialItem(
            id = 8,
            title = "پوشک سایز یک نوزادی و دستمال مرطوب ضدحساسیت",
            category = "ساک بیمارستان",
            priority = "ضروری",
            description = "بسته کوچک پوشک سایز ۱ (۲ تا ۵ کیلو) با انحنای مخصوص بند ناف برای روز اول تولد.",
            selectionTips = "دستمال مرطوب حاوی ۹۹٪ آب و بدون عطر و الکل انتخاب فرمایید.",
            emoji = "🧻"
        ),
        EssentialItem(
            id = 9,
            title = "پتوی دورپیچ نرم نوزادی و قنداق فرنگی",
            category = "ساک بیمارستان",
            priority = "ضروری",
            description = "حفظ گرمای بدن نوزاد تازه متولد شده در مسیر ترخیص از اتاق عمل تا منزل.",
            selectionTips = "بافت بسیار نرم و سبک با تنفس‌پذیری بالا بدون پرزدهی.",
            emoji = "🧣"
        ),
        EssentialItem(
            id = 10,
            title = "بادی (زیردکمه‌ای) آستین کوتاه و بلند نخی",
            category = "پوشاک نوزاد",
            priority = "ضروری",
            description = "نگه داشتن پوشک در جای خود و پوشاندن کامل پهلوهای نوزاد در برابر سرما.",
            selectionTips = "یقه فرشته‌ای (پاکتی) برای تعویض آسان لباس از بالا یا پایین بدن بدون فشار به سر.",
            emoji = "👕"
        ),
        EssentialItem(
            id = 11,
            title = "سرهمی‌های زیپ‌دار یا دکمه‌دار جوراب‌دار",
            category = "پوشاک نوزاد",
            priority = "ضروری",
            description = "گرم نگه‌داشتن پاهای نوزاد بدون نیاز به جوراب جداگانه‌ای که مدام از پا درمی‌آید.",
            selectionTips = "زیپ‌های دوطرفه تعویض پوشک شبانه را بدون لخت کردن کامل نوزاد بسیار سریع می‌کند.",
            emoji = "🧦"
        ),
        EssentialItem(
            id = 12,
            title = "کلاه نخی نوزادی بدون درز برجسته و دستکش محافظ",
            category = "پوشاک نوزاد",
            priority = "بسیار مهم",
            description = "جلوگیری از اتلاف گرمای سر در روزهای نخست و ممانعت از خراشیدن صورت با ناخن‌های تیز.",
            selectionTips = "کش سر نداشته باشد و دوخت درزها نرم و بیرونی باشد.",
            emoji = "🧢"
        ),
        EssentialItem(
            id = 13,
            title = "پیش‌بندهای پنبه‌ای جاذب آب دهان و شیر",
            category = "پوشاک نوزاد",
            priority = "کاربردی",
            description = "خشک نگه‌داشتن سینه و یقه نوزاد از آب دهان ناشی از رویش دندان و رفلاکس شیر.",
            selectionTips = "مدل‌های مثلثی یا پیش‌بندهای دولایه با لایه ضدآب تنفسی داخلی.",
            emoji = "🎀"
        ),
        EssentialItem(
            id = 14,
            title = "تخت کنار مادر (Co-sleeper) با قابلیت تنظیم ارتفاع",
            category = "خواب و استراحت",
            priority = "ضروری",
            description = "دسترسی فوری مادر به نوزاد برای شیردهی شبانه و افزایش ایمنی کامل در برابر سندرم مرگ ناگهانی.",
            selectionTips = "دیواره توری مشبک برای دید و تهویه عالی با قفل‌های محکم اتصال به تخت والدین.",
            emoji = "🛏️"
        ),
        EssentialItem(
            id = 15,
            title = "تشک استاندارد سفت نوزادی با روکش ضدآب تنفسی",
            category = "خواب و استراحت",
            priority = "ضروری",
            description = "حفظ ایمنی مجاری تنفسی نوزاد؛ تشک نوزاد نباید بیش از حد نرم یا فرورونده باشد.",
            selectionTips = "دقیقاً اندازه قالب تخت باشد تا هیچ فاصله‌ای بین لبه تشک و بدنه تخت باقی نماند.",
            emoji = "🧱"
        ),
        EssentialItem(
            id = 16,
            title = "کیسه خواب نوزادی (Baby Sleep Sack) به جای پتو",
            category = "خواب و استراحت",
            priority = "بسیار مهم",
            description = "ایمن‌ترین جایگزین پتو در سال اول زندگی بدون هیچ خطر پوشاندن صورت یا خفگی نوزاد.",
            selectionTips = "درجه TOG مناسب دمای اتاق (مثلاً ۱.۰ TOG برای اتاق با دمای ۲۱ درجه) تهیه شود.",
            emoji = "💤"
        ),
        EssentialItem(
            id = 17,
            title = "چراغ خواب ملایم شبانه با نور گرم بدون تشعشع",
            category = "خواب و استراحت",
            priority = "کاربردی",
            description = "روشنایی کافی برای تعویض پوشک و شیردهی شبانه بدون تحریک چشم و برهم زدن چرخه خواب نوزاد.",
            selectionTips = "نور زرد یا قرمز ملایم با قابلیت تنظیم شدت نور (دیمر).",
            emoji = "💡"
        ),
        EssentialItem(
            id = 18,
            title = "شیردوش برقی یا دستی ارگونومیک با پد سیلیکونی",
            category = "تغذیه و شیردهی",
            priority = "بسیار مهم",
            description = "تخلیه سینه‌ها برای جلوگیری از احتقان، تحریک افزایش تولید شیر و ذخیره‌سازی شیر برای زمان غیبت مادر.",
            selectionTips = "مدل‌های دوطرفه با فاز ماساژ و ریتم مکش شبیه دهان نوزاد سرعت را دوچندان می‌کند.",
            emoji = "⚙️"
        ),
        EssentialItem(
            id = 19,
            title = "شیشه شیر ضد کولیک با سرپستانک شبیه سینه مادر",
            category = "تغذیه و شیردهی",
            priority = "ضروری",
            description = "سیستم گردش هوای تهویه دوگانه برای کاهش شدید بلع هوا، سکسکه، دل‌پیچه و نفخ نوزاد.",
            selectionTips = "عاری از مواد شیمیایی مضر BPA، ترجیحاً جنس شیشه پیرکس یا سیلیکون گرید پزشکی.",
            emoji = "🍼"
        ),
        EssentialItem(
            id = 20,
            title = "برس مخصوص شستشوی شیشه و سرپستانک و سبد خشک‌کن",
            category = "تغذیه و شیردهی",
            priority = "کاربردی",
            description = "پاکسازی کامل چربی و باکتری‌ها از تمامی گوشه‌ها و درزهای شیشه و سرشیشه.",
            selectionTips = "برس‌های سیلیکونی بدون ایجاد خش و با دوام بسیار بالاتر هستند.",
            emoji = "🧽"
        ),
        EssentialItem(
            id = 21,
            title = "تب‌سنج دیجیتال مادون قرمز غیرتماسی یا گوشی",
            category = "بهداشت و حمام",
            priority = "ضروری",
            description = "سنجش فوری و دقیق دمای بدن در زمان واکسیناسیون یا تب بدون نیاز به بیدار کردن نوزاد خوابیده.",
            selectionTips = "دارای نور پس‌زمینه رنگی هشدار تب و زمان پاسخگویی زیر ۱ ثانیه.",
            emoji = "🌡️"
        ),
        EssentialItem(
            id = 22,
            title = "وان حمام آسان‌شور ارگونومیک با آسان‌نشین توری",
            category = "بهداشت و حمام",
            priority = "بسیار مهم",
            description = "تکیه‌گاه امن برای سر و بدن لغزنده نوزاد در هنگام استحمام و ممانعت از لغزش در آب.",
            selectionTips = "مجهز به درپوش تخلیه آب و پایه‌های ترمزدار ضدلغزش.",
            emoji = "🛁"
        ),
        EssentialItem(
            id = 23,
            title = "شامپو سر و بدن و لوسیون ضدحساسیت نوزاد (بدون اشک)",
            category = "بهداشت و حمام",
            priority = "ضروری",
            description = "فرمولاسیون فوق ملایم با pH طبیعی سازگار با پوست بسیار حساس و بدون سوزش چشم.",
            selectionTips = "فاقد پارابن، سولفات، عطر مصنوعی، رنگ و مواد صابونی خشک‌کننده.",
            emoji = "🧼"
        ),
        EssentialItem(
            id = 24,
            title = "کرم سوختگی پای نوزاد حاوی زینک اکساید و کالاندولا",
            category = "بهداشت و حمام",
            priority = "ضروری",
            description = "ایجاد لایه محافظ در برابر رطوبت و اسیدیته ادرار و تسکین سریع قرمزی و التهاب پوشک.",
            selectionTips = "حاوی حداقل ۱۰ تا ۲۰ درصد زینک اکساید به همراه عصاره بابونه طبیعی.",
            emoji = "🩹"
        ),
        EssentialItem(
            id = 25,
            title = "ناخن‌گیر و قیچی سرگرد مخصوص نوزاد با سوهان نرم",
            category = "بهداشت و حمام",
            priority = "بسیار مهم",
            description = "کوتاه کردن ایمن و بدون خطر ناخن‌های نازک نوزاد در زمان خواب برای پیشگیری از خراش پوست.",
            selectionTips = "نوک قیچی کاملاً گرد باشد تا تیغه آسیبی به انگشتان ظریف نزند.",
            emoji = "✂️"
        ),
        EssentialItem(
            id = 26,
            title = "پوار (فین‌گیر) بینی سیلیکونی نرم با مکش ملایم",
            category = "بهداشت و حمام",
            priority = "ضروری",
            description = "تخلیه ترشحات و گرفتگی مخاط بینی نوزاد برای تنفس راحت و شیر خوردن بدون وقفه.",
            selectionTips = "سری سیلیکونی بسیار منعطف و قطعات با قابلیت استریل و جوشاندن.",
            emoji = "👃"
        ),
        EssentialItem(
            id = 27,
            title = "صندلی ماشین نوزاد (کریر / کارسیت) استاندارد",
            category = "ایمنی و حمل",
            priority = "ضروری",
            description = "حفاظت حیاتی از ستون فقرات و گردن نوزاد در خودرو و الزامی برای خروج اولیه از بیمارستان.",
            selectionTips = "وضعیت رو به عقب (Rear-facing) با تاییدیه استاندارد ایمنی ECE R44/04 یا i-Size.",
            emoji = "🚗"
        ),
        EssentialItem(
            id = 28,
            title = "کالسکه شهری سبک با زاویه خواب ۱۸۰ درجه",
            category = "ایمنی و حمل",
            priority = "بسیار مهم",
            description = "پیاده‌روی روزانه، خرید و تردد شهری بدون خستگی و با حفاظت کامل در برابر باد و آفتاب.",
            selectionTips = "چرخ‌های بلبرینگی با کمک‌فنر، سایبان ضد اشعه UV و جمع‌شدن آسان با یک دست.",
            emoji = "🛒"
        ),
        EssentialItem(
            id = 29,
            title = "آغوشی ارگونومیک (M شکل) با تایید سلامت مفصل ران",
            category = "ایمنی و حمل",
            priority = "کاربردی",
            description = "آرامش عمیق نوزاد با چسبیدن به سینه مادر و تسکین گریه‌ها همزمان با آزاد بودن دست‌های والدین.",
            selectionTips = "حمایت کامل از قوس ستون فقرات نوزاد (C-shape) و پاهای قورباغه‌ای (M-shape).",
            emoji = "🤱"
        ),
        EssentialItem(
            id = 30,
            title = "کیف جادار و ضدآب لوازم نوزاد و تعویض پوشک",
            category = "ایمنی و حمل",
            priority = "ضروری",
            description = "دارای جیب‌های عایق حرارتی شیشه شیر، جیب دستمال مرطوب و پد تعویض پوشک سفری.",
            selectionTips = "مدل کوله‌پشتی برای توزیع یکنواخت وزن روی هر دو شانه و اتصال آسان به دسته کالسکه.",
            emoji = "🎒"
        )
    )

    /**
     * Returns eight labels: "همه" first, then the seven category strings used in items, in the
     * same order as their groups. Index 0 is not the category of any item, so an exact-equality
     * match on it finds zero items. Any other index i from 1 to 7 matches one group. For example,
     * getCategories()[1] is "مادر و بارداری", which matches ids 1 to 5, so five items. Index 6,
     * "بهداشت و حمام", matches ids 21 to 26, so six items. Unlike items, listOf runs on every call
     * and returns a fresh list with equal contents.
     */
    fun getCategories(): List<String> {
        // These strings are written out by hand, not derived from items, so the two copies must
        // match character for character, including spaces. If an item's category is renamed
        // without editing this list, the old label here matches zero items. The renamed items then
        // belong to no label in this list.
        return listOf("همه", "مادر و بارداری", "ساک بیمارستان", "پوشاک نوزاد", "خواب و استراحت", "تغذیه و شیردهی", "بهداشت و حمام", "ایمنی و حمل")
    }
}
