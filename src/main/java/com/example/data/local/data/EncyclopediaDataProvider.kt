package com.example.data.local.data

import com.example.data.local.entity.BabyMonth
import com.example.data.local.entity.Vaccine

/**
 * Stateless singleton that holds no cache. Every month entry is rebuilt from literals on each
 * call, so each call returns a new BabyMonth with new lists. Two calls for the same month give
 * equal content but not the same instance.
 */
object EncyclopediaDataProvider {

    // Builds the encyclopedia entry for the given month; unknown month numbers fall back to month one.
    private fun generateBabyMonth(month: Int): BabyMonth {
        // Valid keys are 1 through 12, and every branch sets monthIndex to its own key. Zero,
        // negatives and anything above 12 fall through to the else branch and get month one's
        // entry with monthIndex 1. A caller that needs to detect the fallback must compare the
        // returned monthIndex with the month it asked for. The else branch recurses only with 1,
        // which always matches a branch, so recursion is never more than one level deep. Keep
        // monthIndex equal to the branch key when adding or renumbering months, because that match
        // is the only way the fallback can be told apart.
        return when (month) {
            // Month one has four vaccination entries. The last is a heel-prick screening with no
            // injectionArea. Because the named argument is left out, Vaccine must give
            // injectionArea a default, and any screen showing it has to handle that default. Its
            // applyTime is "روز ۳ تا ۵ تولد" (days 3 to 5) rather than a month, so applyTime is
            // free display text and cannot be parsed as a month count. This month has five safety
            // alerts where most months have four. As in every month, the last alert starts with
            // the "علائم هشدار:" warning-signs label, so any code that picks out the warning line
            // depends on it staying last.
            1 -> BabyMonth(
                monthIndex = 1,
                title = "ماه اول (بدو تولد تا ۱ ماهگی): دوران نوزادی اولیه و سازگاری با جهان هستی",
                developmentSummary = "در هفته اول ممکن است نوزاد تا ۱۰ درصد وزن خود را به دلیل دفع مایعات اضافی از دست بدهد که در روز دهم تا چهاردهم با تغذیه مناسب جبران می‌شود. افزایش قد حدود ۲.۵ الی ۳.۵ سانتی‌متر در این ماه.",
                milestones = listOf(
                    "تمرکز چشم‌ها روی اشیاء در فاصله ۲۰ تا ۳۰ سانتی‌متری (فاصله صورت مادر هنگام شیردهی)",
                    "شناخت بوی مادر و صدای آشنای والدین و آرام شدن با در آغوش کشیده شدن",
                    "رفلکس‌های نوزادی حیاتی: مکیدن (Sucking)، چنگ زدن (Grasp)، رفلکس مورو (Moro/Startle) و رفلکس جستجو (Rooting)",
                    "تلاش برای بالا بردن سر برای چند ثانیه در حالت خوابیده روی شکم (Tummy Time)"
                ),
                vaccinations = listOf(
                    Vaccine(
                        name = "واکسن ب ث ژ (BCG)",
                        applyTime = "بدو تولد",
                        description = "واکسن محافظت در برابر بیماری سل. تزریق داخل جلدی در بازوی چپ که بعد از چند هفته جوش ریزی زده و رد کوچکی به جا می‌گذارد.",
                        injectionArea = "داخل جلدی"
                    ),
                    Vaccine(
                        name = "واکسن هپاتیت B نوبت اول",
                        applyTime = "بدو تولد",
                        description = "محافظت در برابر ویروس هپاتیت B و نارسایی‌های کبدی.",
                        injectionArea = "تزریق عضلانی در ران"
                    ),
                    Vaccine(
                        name = "قطره فلج اطفال خوراکی (OPV-0)",
                        applyTime = "بدو تولد",
                        description = "محافظت در برابر ویروس پولیومیلیت.",
                        injectionArea = "خوراکی (۲ قطره)"
                    ),
                    Vaccine(
                        name = "غربالگری بدو تولد (کف پا)",
                        applyTime = "روز ۳ تا ۵ تولد",
                        description = "نمونه‌گیری خون از پاشنه پا جهت غربالگری تیروئید مادرزادی، فنیل‌کتونوری (PKU) و فاویسم."
                    )
                ),
                nutritionAdvice = "شیر مادر انحصاری بر اساس تقاضای نوزاد (هر ۲ تا ۳ ساعت یک‌بار، حداقل ۸ تا ۱۲ بار در شبانه‌روز). بدون نیاز به هیچ‌گونه آب، قندآب یا غذای دیگر. ویتامین D3 یا A+D روزانه ۲۵ قطره از روز ۱۵ام.",
                attachmentAndSocial = "نحوه صحیح چفت شدن دهان (Latch): دهان نوزاد کاملاً باز، لب پایین برگشته به بیرون و تمام یا بخش بزرگی از هاله تیره سینه در دهان نوزاد. صدای بلع آرام باید شنیده شود. گرفتن آروغ بعد از هر بار شیردهی.",
                sleepRoutine = "۱۶ تا ۱۸ ساعت خواب در شبانه‌روز به صورت چرخه‌های ۲ تا ۴ ساعته. خواب ایمن (Safe Sleep): همیشه به پشت (طاق‌باز)، روی تشک سفت، بدون بالش، پتو یا عروسک در گهواره. دمای مناسب اتاق بین ۲۰ تا ۲۲ درجه سانتی‌گراد.",
                safetyAlerts = listOf(
                    "پیشگیری از سندرم مرگ ناگهانی نوزاد (SIDS) با خوابیدن به پشت در گهواره کنار تخت والدین",
                    "مراقبت از بند ناف: تمیز و خشک نگه‌داشتن و قرار دادن لبه پوشک زیر بند ناف (بدون نیاز به الکل یا بتادین)",
                    "حمام اسفنجی تا زمان افتادن بند ناف (معمولاً بین ۷ تا ۱۴ روزگی)",
                    "استفاده همیشگی از صندلی ماشین نوزادی (کریر رو به عقب) در خودرو حتی برای مسافت‌های خیلی کوتاه",
                    "علائم هشدار: زردی پیش‌رونده تا زیر شکم و پاها، تب بالای ۳۸ درجه مقعدی، بی‌حالی مفرط و عدم تمایل به مکیدن شیر"
                ),
                weightRange = "۳.۲ تا ۴.۵ کیلوگرم",
                heightRange = "۳.۰ تا ۴.۲ کیلوگرم",
                headRange = "۵۰ تا ۵۴ سانتی‌متر"
            )
            // The title's age span follows the pattern month N covers ages N-1 to N months. Here
            // "(۱ تا ۲ ماهگی)" means 1 to 2 months. The numbers are written in Persian digits with
            // an ASCII '.' as the decimal point. For example, weightRange "۴.۵ تا ۶.۰ کیلوگرم"
            // reads as 4.5 to 6.0. Reading these ranges as numbers means mapping the digits
            // U+06F0..U+06F9 to 0..9 and splitting on "تا". These range fields are plain strings,
            // not numbers. This month starts the dose numbering that later months continue:
            // pentavalent 1, OPV 1 and pneumococcal 1, all at two months. Renumbering a dose here
            // means checking months 4, 6 and 12 as well.
            2 -> BabyMonth(
                monthIndex = 2,
                title = "ماه دوم (۱ تا ۲ ماهگی): لبخند اجتماعی و آغاز ارتباط کلامی اولیه",
                developmentSummary = "افزایش وزن هفتگی بین ۱۵۰ تا ۲۰۰ گرم. افزایش دور سر حدود ۱.۵ سانتی‌متر در ماه. باز شدن تدریجی مشت دست‌ها و حرکات نرم‌تر اندام‌ها.",
                milestones = listOf(
                    "نخستین لبخند اجتماعی آگاهانه و واقعی در پاسخ به نگاه و صدای والدین (Social Smile)",
                    "تولید صداهای آهنگین گلویی ملایم (Cooing مانند اووو، آاا)",
                    "دنبال کردن چهره‌ها و جغجغه‌های متحرک با چشم تا زاویه ۱۸۰ درجه",
                    "نگه داشتن سر تا زاویه ۴۵ درجه هنگام قرار گرفتن روی شکم (Tummy Time)"
                ),
                vaccinations = listOf(
                    Vaccine(
                        name = "واکسن پنج‌گانه (پنتاوالان نوبت ۱)",
                        applyTime = "۲ ماهگی",
                        description = "واکسن ترکیبی شامل دیفتری، کزاز، سیاه‌سرفه، هپاتیت B و هموفیلوس آنفلوانزا نوع b.",
                        injectionArea = "تزریق عضلانی در ران"
                    ),
                    Vaccine(
                        name = "قطره فلج اطفال خوراکی (OPV نوبت ۱)",
                        applyTime = "۲ ماهگی",
                        description = "محافظت در برابر ویروس فلج اطفال.",
                        injectionArea = "خوراکی (۲ قطره)"
                    ),
                    Vaccine(
                        name = "واکسن پنوموکوک (نوبت ۱)",
                        applyTime = "۲ ماهگی",
                        description = "پیشگیری از عفونت‌های شدید ریوی (ذات‌الریه)، مننژیت و عفونت گوش میانی.",
                        injectionArea = "تزریق عضلانی"
                    )
                ),
                nutritionAdvice = "ادامه شیردهی انحصاری با شیر مادر هر ۲.۵ تا ۳ ساعت یک‌بار. در این ماه جهش رشد (Growth Spurt) در حدود هفته ۶ رخ می‌دهد که نوزاد مکرراً طلب شیر می‌کند.",
                attachmentAndSocial = "افزایش بازده مکیدن نوزاد و کوتاه شدن زمان تخلیه سینه به ۱۰ الی ۱۵ دقیقه. ادامه مصرف قطره A+D یا D3 (۴۰۰ واحد روزانه).",
                sleepRoutine = "۱۵ تا ۱۶ ساعت خواب شبانه‌روز. شروع تفکیک روز و شب با روشن نگه داشتن نور اتاق در روز و تاریک و بی‌صدا کردن محیط در شب.",
                safetyAlerts = listOf(
                    "عدم رها کردن نوزاد روی تخت، مبل یا میز تعویض حتی برای ۱ ثانیه",
                    "مراقبت تب بعد از واکسن ۲ ماهگی: استفاده از قطره استامینوفن (۲ قطره به ازای هر کیلوگرم وزن نوزاد با نظر پزشک) و کمپرس سرد روی محل تزریق",
                    "دمای آب حمام ۳۷ درجه سانتی‌گراد و بررسی دمای آب با آرنج قبل از شستشو",
                    "علائم هشدار: تب بالای ۳۸.۵ درجه بعد از واکسن که با استامینوفن پایین نمی‌آید، گریه جیغ‌مانند ممتد بیش از ۳ ساعت"
                ),
                weightRange = "۴.۵ تا ۶.۰ کیلوگرم",
                heightRange = "۴.۲ تا ۵.۵ کیلوگرم",
                headRange = "۵۵ تا ۵۹ سانتی‌متر"
            )
            // The vaccination list here holds only a developmental checkup with no injectionArea,
            // so the list is not limited to injections. The same holds for months 5, 7, 8, 9, 10
            // and 11. Each of those months has exactly one such checkup entry and no actual
            // vaccine.
            3 -> BabyMonth(
                monthIndex = 3,
                title = "ماه سوم (۲ تا ۳ ماهگی): کنترل سر و خنده‌های صدادار",
                developmentSummary = "تقویت عضلات گردن و ستون فقرات. ناپدید شدن تدریجی رفلکس‌های اولیه نوزادی و جایگزینی با حرکات ارادی دست و پا.",
                milestones = listOf(
                    "نگه داشتن محکم و ثابت سر در حالت نشسته و بالا آوردن سر و سینه تا ۹۰ درجه روی شکم",
                    "خندیدن با صدای بلند و ذوق کردن در بازی دالی موشه و قلقلک ملایم",
                    "آوردن دست‌ها به خط وسط بدن و نگاه کردن به انگشتان و مکیدن دست برای آرام‌سازی حسی",
                    "گرفتن اشیاء نرم و جغجغه برای چند ثانیه"
                ),
                vaccinations = listOf(
                    Vaccine(
                        name = "چکاپ تکاملی ماه سوم",
                        applyTime = "۳ ماهگی",
                        description = "پایش قد، وزن، دور سر روی نمودار WHO و ارزیابی بینایی و شنوایی توسط پزشک کودکان."
                    )
                ),
                nutritionAdvice = "شیر مادر یا شیرخشک تنها منبع تغذیه. نیاز به هیچ غذای کمکی نیست. ادامه قطره ویتامین A+D.",
                attachmentAndSocial = "نوزاد کمتر حواسش به شیردهی پرت می‌شود اما در مکان‌های شلوغ ممکن است سینه را رها کند؛ شیردهی در اتاق آرام توصیه می‌شود.",
                sleepRoutine = "۱۴ تا ۱۵ ساعت خواب شبانه‌روز. خواب شبانه پیوسته‌تر (بین ۴ تا ۶ ساعت متوالی بدون بیداری). روتین خواب ثابت: ماساژ، لالایی، خواب.",
                safetyAlerts = listOf(
                    "پرهیز از انداختن زنجیر پستانک یا پلاک طلا دور گردن نوزاد به دلیل خطر خفگی",
                    "دور نگه داشتن اسباب‌بازی‌های دارای قطعات ریز کمتر از ۳ سانتی‌متر",
                    "تمرین تامی تایم (Tummy Time) روزانه ۳ تا ۴ بار هر بار ۵ دقیقه روی تشک بازی نرم",
                    "علائم هشدار: عدم پاسخ به صداهای بلند، ناتوانی در نگه داشتن سر در ۳ ماهگی، عدم لبخند به چهره مادر"
                ),
                weightRange = "۵.۵ تا ۷.۰ کیلوگرم",
                heightRange = "۵.۰ تا ۶.۵ کیلوگرم",
                headRange = "۵۹ تا ۶۲ سانتی‌متر"
            )
            // This month continues the dose sequence started in month two: pentavalent 2, OPV 2
            // and pneumococcal 2. It also adds an injected polio entry (IPV) that appears in no
            // other month. With four entries it has one more vaccination than months 2 and 6,
            // which have three real vaccines each.
            4 -> BabyMonth(
                monthIndex = 4,
                title = "ماه چهارم (۳ تا ۴ ماهگی): غلت زدن و کشف شگفت‌انگیز دست‌ها",
                developmentSummary = "وزن نوزاد نسبت به بدو تولد تقریباً دو برابر می‌شود. هماهنگی چشم و دست بسیار پیشرفت کرده و نوزاد به سمت اشیاء دست دراز می‌کند.",
                milestones = listOf(
                    "غلت زدن از شکم به پشت (و بالعکس)",
                    "بردن تمام اشیاء به سمت دهان برای کشف بافت و طعم",
                    "غان و غون کردن با تنوع صداها (دادن پاسخ صوتی به صحبت‌های اطرافیان)",
                    "تکیه دادن روی ساعد و بالا کشیدن کامل سینه در حالت دمر"
                ),
                vaccinations = listOf(
                    Vaccine(
                        name = "واکسن پنج‌گانه (پنتاوالان نوبت ۲)",
                        applyTime = "۴ ماهگی",
                        description = "نوبت دوم واکسن دیفتری، کزاز، سیاه‌سرفه، هپاتیت B و هموفیلوس.",
                        injectionArea = "تزریق عضلانی"
                    ),
                    Vaccine(
                        name = "قطره فلج اطفال خوراکی (OPV نوبت ۲)",
                        applyTime = "۴ ماهگی",
                        description = "نوبت دوم واکسن خوراکی فلج اطفال.",
                        injectionArea = "خوراکی"
                    ),
                    Vaccine(
                        name = "واکسن تزریقی فلج اطفال (IPV)",
                        applyTime = "۴ ماهگی",
                        description = "تزریق واکسن غیرفعال فلج اطفال در ران چپ جهت ایمنی پایدار.",
                        injectionArea = "تزریق عضلانی"
                    ),
                    Vaccine(
                        name = "واکسن پنوموکوک (نوبت ۲)",
                        applyTime = "۴ ماهگی",
                        description = "نوبت دوم واکسن پنوموکوک جهت پیشگیری از ذات‌الریه و مننژیت.",
                        injectionArea = "تزریق عضلانی"
                    )
                ),
                nutritionAdvice = "همچنان شیر مادر بهترین غذاست. در شرایط خاص و با تجویز مستقیم پزشک کودکان در نوزادان با وزن‌گیری بسیار بالا یا ریفلاکس شدید ممکن است غذای کمکی از اواخر ماه ۴ به مقدار کم مطرح شود اما استاندارد جهانی پایان ۶ ماهگی است.",
                attachmentAndSocial = "شیردهی هر ۳ الی ۴ ساعت یک‌بار، ترشح بزاق دهان به دلیل آماده‌سازی جوانه‌های دندانی افزایش می‌یابد.",
                sleepRoutine = "پس‌رفت خواب ۴ ماهگی (۴-Month Sleep Regression) ممکن است به دلیل تکامل امواج مغزی رخ دهد و نوزاد مکرراً شب بیدار شود. حفظ صبوری و پایبندی به روتین خواب.",
                safetyAlerts = listOf(
                    "دیگر قنداق نکنید! چون نوزاد غلت می‌زند و قنداق بودن خطر خفگی دارد",
                    "پایین آوردن کفی گهواره یا تخت نوزاد به دلیل حرکات چرخشی بیشتر",
                    "ضدعفونی کردن منظم دندان‌گیرها و اسباب‌بازی‌هایی که به دهان برده می‌شوند",
                    "علائم هشدار: عدم غلت زدن یا تلاش برای چرخش، عدم دنبال کردن اشیاء با چشم، سفتی غیرعادی عضلات"
                ),
                weightRange = "۶.۲ تا ۷.۸ کیلوگرم",
                heightRange = "۵.۶ تا ۷.۲ کیلوگرم",
                headRange = "۶۲ تا ۶۵ سانتی‌متر"
            )
            // This is a checkup-only month like month three. The text stored in
            // attachmentAndSocial is supplement dosing here, while in month one it is latch
            // technique. Callers should treat the field as a general secondary note and not assume
            // its content is tied to the field name.
            5 -> BabyMonth(
                monthIndex = 5,
                title = "ماه پنجم (۴ تا ۵ ماهگی): نشستن با کمک و آماده‌سازی چشایی",
                developmentSummary = "بینایی نوزاد کامل‌تر شده و رنگ‌ها را به وضوح تشخیص می‌دهد. عضلات تنه محکم‌تر شده و نوزاد از بازی با پاهای خود و گرفتن انگشت شست پا لذت می‌برد.",
                milestones = listOf(
                    "نشستن با تکیه‌گاه به مدت چند دقیقه",
                    "انتقال اسباب‌بازی از یک دست به دست دیگر",
                    "تشخیص چهره غریبه‌ها از اعضای نزدیک خانواده و ابراز خجالت یا هیجان",
                    "ابراز احساسات با صداهای بلند، قهقهه زدن و جیغ‌های شادمانه"
                ),
                vaccinations = listOf(
                    Vaccine(
                        name = "پایش رشد و تکامل ماه پنجم",
                        applyTime = "۵ ماهگی",
                        description = "ارزیابی نمودار رشد و معاینه لثه‌ها و رفلکس‌های عضلانی توسط پزشک."
                    )
                ),
                nutritionAdvice = "ادامه شیردهی انحصاری. نوزاد با کنجکاوی به غذا خوردن بزرگسالان نگاه می‌کند و دهانش را می‌جنباند که نشانه آمادگی ذهنی برای غذای کمکی است.",
                attachmentAndSocial = "ادامه قطره مولتی‌ویتامین یا ویتامین A+D روزانه ۲۵ قطره.",
                sleepRoutine = "۱۳ تا ۱۵ ساعت در شبانه‌روز شامل ۲ تا ۳ چرت روزانه و خواب شبانه آرام‌تر.",
                safetyAlerts = listOf(
                    "محافظت گوشه‌های تخت و سطوح هنگام تلاش نوزاد برای نشستن",
                    "دور نگه داشتن مایعات داغ (چای، قهوه) از دسترسی نوزادی که ناگهان دست دراز می‌کند",
                    "استفاده از دندان‌گیر ژله‌ای خنک (قرار داده شده در یخچال نه فریزر) برای تسکین خارش لثه",
                    "علائم هشدار: عدم کنترل سر در حالت نشسته با تکیه، عدم خندیدن یا ابراز واکنش‌های صدایی"
                ),
                weightRange = "۶.۸ تا ۸.۴ کیلوگرم",
                heightRange = "۶.۲ تا ۷.۸ کیلوگرم",
                headRange = "۶۴ تا ۶۷ سانتی‌متر"
            )
            // The pentavalent, OPV and pneumococcal dose 3 entries close the first-year series
            // that began in month two. The fourth entry is an iron supplement with no
            // injectionArea, and its applyTime, "از پایان ۶ ماهگی", gives a starting point rather
            // than a single month. This month has five safety alerts, one of which lists foods to
            // avoid before age one. Month 12's nutritionAdvice lifts those restrictions, so the
            // two months should be edited together.
            6 -> BabyMonth(
                monthIndex = 6,
                title = "ماه ششم (۵ تا ۶ ماهگی): نقطه عطف طلایی شروع غذای کمکی و رویش دندان",
                developmentSummary = "پایان دوره شیردهی انحصاری و شروع تغذیه تکمیلی. وزن کودک نسبت به بدو تولد بیش از دو برابر است. اولین دندان‌های شیری (پیشین تحتانی) ممکن است نمایان شوند.",
                milestones = listOf(
                    "نشستن بدون کمک برای لحظاتی کوتاه با حفظ تعادل",
                    "چرخش کامل به دور خود روی شکم (۳۶۰ درجه) و سینه خیز رفتن اولیه",
                    "شناخت اسم خود و برگشتن سریع سر هنگام صدا زدن نام کودک",
                    "تلفظ اصوات صدادار و بی‌صدا مانند: با، دا، ما، گا"
                ),
                vaccinations = listOf(
                    Vaccine(
                        name = "واکسن پنج‌گانه (پنتاوالان نوبت ۳)",
                        applyTime = "۶ ماهگی",
                        description = "نوبت سوم و پایانی پنتاوالان سال اول.",
                        injectionArea = "تزریق عضلانی در ران"
                    ),
                    Vaccine(
                        name = "قطره فلج اطفال خوراکی (OPV نوبت ۳)",
                        applyTime = "۶ ماهگی",
                        description = "نوبت سوم قطره خوراکی فلج اطفال.",
                        injectionArea = "خوراکی"
                    ),
                    Vaccine(
                        name = "واکسن پنوموکوک (نوبت ۳)",
                        applyTime = "۶ ماهگی",
                        description = "نوبت سوم واکسن پنوموکوک.",
                        injectionArea = "تزریق عضلانی"
                    ),
                    Vaccine(
                        name = "شروع قطره آهن خوراکی (Iron Drop)",
                        applyTime = "از پایان ۶ ماهگی",
                        description = "مصرف روزانه ۱۵ قطره آهن المنتال (یا ۱ قطره‌چکان کامل) تا پایان ۲ سالگی به دلیل اتمام ذخایر آهن جنینی."
                    )
                ),
                nutritionAdvice = "برنامه شروع غذای کمکی: هفته اول: فرنی آرد برنج (۱ قاشق مرباخوری تا چند قاشق)، هفته دوم: حریره بادام پوست‌کنده، هفته سوم: پوره سبزیجات (هویج، کدو حلوایی، سیب‌زمینی)، هفته چهارم: سوپ ساده حاوی گوشت گوسفند یا مرغ، هویج و برنج بدون نمک و ادویه. همیشه شیر مادر غذای اصلی است و اولویت دارد.",
                attachmentAndSocial = "شیردهی قبل از غذای کمکی. دادن آب جوشیده خنک شده با فنجان کوچک همراه با غذای کمکی.",
                sleepRoutine = "۱۳ تا ۱۴ ساعت خواب. خواب شبانه طولانی‌تر می‌شود (گاهی تا ۶ الی ۸ ساعت پیوسته).",
                safetyAlerts = listOf(
                    "تمیز کردن دندان‌های تازه روییده با مسواک انگشتی یا گاز مرطوب پس از قطره آهن",
                    "شروع استفاده از صندلی غذای کودک (High Chair) با بستن کمربند ایمنی ۵ نقطه‌ای",
                    "دادن آب بعد از قطره آهن و ریختن قطره در انتهای دهان برای جلوگیری از سیاهی دندان‌ها",
                    "ممنوعیت‌های غذایی سفت و سخت زیر ۱ سال: عسل (خطر بوتولیسم کشنده)، شیر گاو پاستوریزه، سفیده تخم‌مرغ، نمک، شکر، آجیل درسته",
                    "علائم هشدار: حساسیت شدید غذایی (کهیر، استفراغ جهنده، تنگی نفس)، عدم توانایی نشستن با تکیه در ۶ ماهگی"
                ),
                weightRange = "۷.۳ تا ۹.۰ کیلوگرم",
                heightRange = "۶.۷ تا ۸.۴ کیلوگرم",
                headRange = "۶۶ تا ۶۹ سانتی‌متر"
            )
            // Checkup-only month with one vaccination entry and no injectionArea. Its description
            // refers to the iron drops started in month six.
            7 -> BabyMonth(
                monthIndex = 7,
                title = "ماه هفتم (۶ تا ۷ ماهگی): خزیدن، کشف محیط و گسترش برنامه غذایی",
                developmentSummary = "کودک به سرعت روی زمین حرکت می‌کند و هر گوشه خانه را کاوش می‌نماید. عضلات پشت و پاها قوی‌تر شده‌اند.",
                milestones = listOf(
                    "چهار دست و پا رفتن یا سینه خیز با سرعت بالا",
                    "پاسخ به هیجان با اصوات ترکیبی (با-با، دا-دا)",
                    "تلاش برای برداشتن غذاهای انگشتی نرم با کف دست (Palmar Grasp)",
                    "بازی کردن با اسباب‌بازی‌ها و کوبیدن دو شیء به یکدیگر"
                ),
                vaccinations = listOf(
                    Vaccine(
                        name = "پایش رشد و قطره آهن",
                        applyTime = "۷ ماهگی",
                        description = "بررسی وزن‌گیری با غذای کمکی و پایش عدم حساسیت به مواد غذایی."
                    )
                ),
                nutritionAdvice = "غذاهای کمکی ۲ تا ۳ وعده در روز. اضافه کردن پوره گوشت قرمز، مرغ، سبزیجات متنوع (کدو سبز، لوبیا سبز، گشنیز و جعفری)، زرده تخم‌مرغ پخته شده (از اندازه یک نخود شروع و تدریجی به یک زرده کامل می‌رسد).",
                attachmentAndSocial = "ادامه شیردهی مکرر بر اساس تقاضای کودک. قطره آهن روزانه + ویتامین A+D.",
                sleepRoutine = "۱۲ تا ۱۴ ساعت خواب در شبانه‌روز با ۲ بار چرت روزانه (صبح و عصر).",
                safetyAlerts = listOf(
                    "ایمن‌سازی کامل خانه (Childproofing): پوشاندن پریزهای برق با محافظ، بستن کشوها و کابینت‌های حاوی مواد شوینده",
                    "نصب گیت‌های ایمنی در ورودی راه‌پله‌ها و آشپزخانه",
                    "پرهیز از قرار دادن رومیزی‌های آویزان که کودک با کشیدن آنها وسایل سنگین را روی سر خود بیندازد",
                    "علائم هشدار: عدم انتقال اشیاء بین دست‌ها، عدم تحمل وزن روی پاها هنگام سرپا نگه داشتن"
                ),
                weightRange = "۷.۷ تا ۹.۵ کیلوگرم",
                heightRange = "۷.۱ تا ۸.۹ کیلوگرم",
                headRange = "۶۷ تا ۷۱ سانتی‌متر"
            )
            // Checkup-only month. It has the usual four milestones and four safety alerts, with
            // the warning-signs line last.
            8 -> BabyMonth(
                monthIndex = 8,
                title = "ماه هشتم (۷ تا ۸ ماهگی): نشستن کاملاً مستقل و اضطراب غریبگی",
                developmentSummary = "توسعه مهارت‌های حرکتی ظریف و چنگ زدن انگشتی (Pincer Grasp) با شست و اشاره. رشد دندان‌های پیشین بالایی.",
                milestones = listOf(
                    "نشستن مستقل و استوار بدون افتادن به مدت طولانی و چرخش بالاتنه برای برداشتن اسباب‌بازی",
                    "ایستادن با تکیه بر پایه مبل و تخت",
                    "اضطراب جدایی و غریبگی (Stranger/Separation Anxiety) و گریه هنگام دور شدن مادر",
                    "درک پایداری شیء (Object Permanence) و جستجوی اسباب‌بازی پنهان شده زیر پارچه"
                ),
                vaccinations = listOf(
                    Vaccine(
                        name = "چکاپ تکاملی ماه هشتم",
                        applyTime = "۸ ماهگی",
                        description = "سنجش شنوایی رفتاری، ارزیابی بینایی و پایش هموگلوبین در صورت لزوم."
                    )
                ),
                nutritionAdvice = "غذاهای انگشتی نرم (Finger Foods) مانند تکه‌های موز رسیده، سیب‌زمینی و هویج آب‌پز نگینی نرم، کته نرم با آب گوشت و حبوبات پوست‌کنده سبک (عدس و ماش خیسانده). اضافه کردن ماست پروبیوتیک پاستوریزه.",
                attachmentAndSocial = "شیردهی منظم + ۳ وعده غذای کمکی + ۱ میان‌وعده سالم (پوره میوه مانند سیب و گلابی پخته).",
                sleepRoutine = "۱۲ تا ۱۳ ساعت خواب شبانه‌روز. بیداری‌های شبانه ناشی از اضطراب جدایی با آرام‌بخشی ملایم والدین تسکین می‌یابد.",
                safetyAlerts = listOf(
                    "عدم استفاده از روروئک (Baby Walker) طبق هشدارهای اکید آکادمی اطفال آمریکا (خطر واژگونی و سقوط از پله)",
                    "بررسی قطعات اسباب‌بازی و جدا کردن باتری‌های سکه‌ای و دکمه‌ای خطرناک",
                    "حفظ اسباب‌بازی‌های با لبه تیز به دور از دسترس کودک",
                    "علائم هشدار: ناتوانی در نشستن بدون کمک، عدم واکنش به حضور و غیاب والدین"
                ),
                weightRange = "۸.۱ تا ۱۰.۰ کیلوگرم",
                heightRange = "۷.۵ تا ۹.۴ کیلوگرم",
                headRange = "۶۹ تا ۷۲ سانتی‌متر"
            )
            // Checkup-only month. Its nutritionAdvice builds on the foods introduced in months 6
            // through 8, so reordering or merging months would break that progression.
            9 -> BabyMonth(
                monthIndex = 9,
                title = "ماه نهم (۸ تا ۹ ماهگی): ایستادن با تکیه، ادای اولین هجاها و بازی تعاملی",
                developmentSummary = "ماه طلایی تحرک و کنجکاوی. کودک تلاش می‌کند از پله‌ها بالا برود و خود را از هر سطحی بالا بکشد. افزایش تسلط بر دست‌ها.",
                milestones = listOf(
                    "بالا کشیدن خود و ایستادن با گرفتن دستگیره‌ها یا پایه صندلی (Pulling up to Stand)",
                    "دست زدن (پپو کردن)، بای‌بای کردن با دست و اشاره با انگشت سبابه به سمت اشیاء",
                    "ادای کلمات دو هجایی هدفمند مانند مامان، بابا، دَدَ، به به",
                    "نشان دادن ترجیحات اسباب‌بازی و تقلید رفتارهای ساده والدین"
                ),
                vaccinations = listOf(
                    Vaccine(
                        name = "چکاپ تکاملی ماه نهم",
                        applyTime = "۹ ماهگی",
                        description = "ارزیابی کامل مایل‌استون‌های حرکتی و زبانی، معاینه دندان‌ها و آزمایش خون غربالگری آنمی در صورت تجویز."
                    )
                ),
                nutritionAdvice = "تنوع رژیم غذایی: حبوبات کامل‌تر، ماهی سالمون یا قزل‌آلای کاملاً پخته و بدون تیغ، آب‌میوه طبیعی خانگی فاقد شکر، تخم‌مرغ کامل (زرده و بخش‌های آزمایشی پخته). غذا با بافت غلیظ‌تر بدون له کردن کامل برای تمرین جویدن.",
                attachmentAndSocial = "شیردهی ۳ تا ۴ بار در روز + ۳ وعده غذای اصلی + ۲ میان‌وعده.",
                sleepRoutine = "۱۱ تا ۱۳ ساعت خواب با ۲ چرت روزانه (صبح و بعدازظهر).",
                safetyAlerts = listOf(
                    "پوشاندن لبه‌های تیز میزها و وسایل با ضربه‌گیرهای ژله‌ای",
                    "مهار کردن تلویزیون، بوفه و کمدهای سنگین به دیوار (Anti-Tip Straps)",
                    "بستن درب سرویس بهداشتی و توالت و خالی کردن سطل‌های آب به دلیل خطر غرق‌شدگی حتی در چند سانتی‌متر آب",
                    "علائم هشدار: عدم تحمل وزن روی پاها هنگام تکیه، عدم ایجاد تماس چشمی، عدم واکنش به نام خود"
                ),
                weightRange = "۸.۵ تا ۱۰.۵ کیلوگرم",
                heightRange = "۷.۹ تا ۹.۹ کیلوگرم",
                headRange = "۷۰ تا ۷۴ سانتی‌متر"
            )
            // Checkup-only month. Like months 7, 8 and 9, the single entry has no injectionArea.
            10 -> BabyMonth(
                monthIndex = 10,
                title = "ماه دهم (۹ تا ۱۰ ماهگی): گشت‌زنی دور مبلمان و درک مفاهیم کلامی",
                developmentSummary = "کودک مهارت گشت‌زنی یا راه رفتن موازی با تکیه بر مبل‌ها (Cruising) را به دست می‌آورد و تعادل ایستادن بدون دست را تمرین می‌کند.",
                milestones = listOf(
                    "قدم برداشتن در امتداد مبل و دیوار با دست گرفتن به لبه‌ها",
                    "درک کلمه «نه» و واکنش نشان دادن با توقف موقت کار",
                    "انداختن عمدی وسایل روی زمین برای تماشای افتادن آنها و برداشتن مجدد",
                    "گذاشتن تکه‌های غذا در دهان با دقت انگشتان و تلاش برای گرفتن قاشق"
                ),
                vaccinations = listOf(
                    Vaccine(
                        name = "پایش رشد و سلامت دهان",
                        applyTime = "۱۰ ماهگی",
                        description = "بررسی تعداد دندان‌ها (معمولاً ۴ تا ۶ دندان)، پایش وزن‌گیری و قطره آهن."
                    )
                ),
                nutritionAdvice = "غذاهای خانواده بدون نمک و فلفل تند: کوفته قلقلی نرم، رشته فرنگی و ماکارونی پخته نرم، پوره‌های مقوی، پنیر کم‌نمک پاستوریزه، میوه‌های خرد شده نرم (آووکادو، موز، هلو).",
                attachmentAndSocial = "ادامه شیر مادر یا شیرخشک بر اساس نیاز، قطره آهن و ویتامین D.",
                sleepRoutine = "۱۱ تا ۱۲ ساعت خواب شب به همراه ۱ الی ۲ چرت روزانه.",
                safetyAlerts = listOf(
                    "قفل کردن کشوهای حاوی چاقو، قیچی و داروها",
                    "دور نگه داشتن کیسه‌های نایلونی و بادکنک باد نشده (عامل خفگی کودکان)",
                    "کفش‌های نرم پارچه‌ای یا پای برهنه روی فرش برای تقویت قوس کف پا و تعادل",
                    "علائم هشدار: عدم توانایی سینه خیز یا چهار دست و پا، عدم استفاده هماهنگ از دو طرف بدن"
                ),
                weightRange = "۸.۸ تا ۱۰.۹ کیلوگرم",
                heightRange = "۸.۲ تا ۱۰.۳ کیلوگرم",
                headRange = "۷۱ تا ۷۵ سانتی‌متر"
            )
            // The only entry is a visit ahead of the month-twelve vaccines, with no injectionArea.
            // The first-birthday doses themselves are listed in month 12, not here.
            11 -> BabyMonth(
                monthIndex = 11,
                title = "ماه یازدهم (۱۰ تا ۱۱ ماهگی): ایستادن مستقل و درک دستورات ساده",
                developmentSummary = "عضلات پاها و مچ پاها بسیار قوی شده‌اند. کودک می‌تواند برای چند ثانیه بدون تکیه‌گاه روی پاهایش بایستد و دستانش را بالا بگیرد.",
                milestones = listOf(
                    "ایستادن مستقل به مدت ۵ تا ۱۰ ثانیه بدون گرفتن دست به دیوار",
                    "راه رفتن با گرفتن یک دست والدین",
                    "فهم و اجرای دستورات ساده کلامی مانند «توپ رو بده به مامان» یا «دست بزن»",
                    "تکان دادن سر به علامت «نه» و بیان خواسته‌ها با اشاره و آواهای مشخص"
                ),
                vaccinations = listOf(
                    Vaccine(
                        name = "آمادگی واکسن یک‌سالگی",
                        applyTime = "۱۱ ماهگی",
                        description = "ویزیت دوره‌ای، بررسی وضعیت حرکتی و چکاپ سلامت عمومی."
                    )
                ),
                nutritionAdvice = "سفره خانواده با هضم آسان: برنج نرم، خورشت‌های کم‌روغن (قورمه و قیمه با حبوبات کاملاً نرم بدون ادویه تند)، تکه‌های مرغ ریش‌شده، کدو حلوایی و حلیم خانگی بدون شکر.",
                attachmentAndSocial = "شیردهی منظم در کنار ۳ وعده غذایی کامل و میان‌وعده‌های سالم.",
                sleepRoutine = "۱۱ تا ۱۲ ساعت خواب شبانه و ۱ چرت طولانی بعدازظهر.",
                safetyAlerts = listOf(
                    "نصب محافظ شومینه، بخاری و رادیاتورها",
                    "محافظت از پنجره‌ها با حفاظ امن قفل‌دار",
                    "چک کردن دمای غذا قبل از گذاشتن جلوی کودک برای جلوگیری از سوختگی زبان",
                    "علائم هشدار: عدم ایستادن با تکیه، عدم ایجاد آواهای کلامی، بی‌پاسخ بودن به بازی‌های ساده تعاملی"
                ),
                weightRange = "۹.۲ تا ۱۱.۳ کیلوگرم",
                heightRange = "۸.۶ تا ۱۰.۷ کیلوگرم",
                headRange = "۷۲ تا ۷۷ سانتی‌متر"
            )
            // This is the last valid key, and anything above 12 falls back to month one rather
            // than clamping to this entry. It is the only month with five milestones. Its
            // vaccinations are MMR dose 1, pneumococcal dose 4 (the booster that follows doses 1
            // to 3 in months 2, 4 and 6) and a supplement entry. That supplement entry's
            // applyTime, "۱۲ تا ۲۴ ماهگی" (12 to 24 months), runs past the range this table
            // covers. Its nutritionAdvice lifts the food restrictions listed in month six's safety
            // alerts, so changes to one should be checked against the other.
            12 -> BabyMonth(
                monthIndex = 12,
                title = "ماه دوازدهم (۱۱ تا ۱۲ ماهگی): تولد یک‌سالگی، اولین گام‌های مستقل و ورود به نوپایی",
                developmentSummary = "تولد یک‌سالگی مبارک! وزن کودک نسبت به بدو تولد حدود ۳ برابر و قد او حدود ۱.۵ برابر شده است. رشد مغز در سال اول زندگی شگفت‌انگیزترین سرعت تاریخ حیات را پشت سر گذاشته است.",
                milestones = listOf(
                    "برداشتن نخستین قدم‌های مستقل و هیجان‌انگیز (First Steps)",
                    "گفتن حداقل ۱ تا ۳ کلمه معنادار (مامان، بابا، آب، توپ)",
                    "کمک کردن هنگام لباس پوشیدن با دراز کردن دست و پا درون آستین و شلوار",
                    "ورق زدن کتاب‌های مقوایی ضخیم و نشان دادن تصاویر با انگشت",
                    "نوشیدن آب از لیوان نی‌دار یا فنجان آموزشی دسته دار"
                ),
                vaccinations = listOf(
                    Vaccine(
                        name = "واکسن سرخک، سرخجه، اوریون (MMR نوبت ۱)",
                        applyTime = "۱۲ ماهگی (یک‌سالگی)",
                        description = "واکسن بسیار حیاتی سه گانه جهت پیشگیری از سرخک، سرخجه و اوریون.",
                        injectionArea = "تزریق زیرجلدی در بازو"
                    ),
                    Vaccine(
                        name = "واکسن پنوموکوک (نوبت ۴ - یادآور)",
                        applyTime = "۱۲ ماهگی",
                        description = "نوبت یادآور واکسن پنوموکوک جهت تثبیت ایمنی تنفسی.",
                        injectionArea = "تزریق عضلانی"
                    ),
                    Vaccine(
                        name = "ادامه قطره آهن و مولتی‌ویتامین",
                        applyTime = "۱۲ تا ۲۴ ماهگی",
                        description = "ادامه مصرف روزانه قطره آهن و مولتی‌ویتامین تا پایان ۲ سالگی."
                    )
                ),
                nutritionAdvice = "آزادسازی ممنوعیت‌های غذایی سال اول: عسل طبیعی پاستوریزه، سفیده کامل تخم‌مرغ، شیر پاستوریزه گاو (به عنوان بخشی از غذا یا مکمل شیر مادر). کودک می‌تواند تقریباً تمام غذاهای سالم خانواده را میل کند. حذف کامل تنقلات مضر، چیپس، پفک و سوسیس کالباس.",
                attachmentAndSocial = "ادامه شیر مادر تا ۲ سالگی بر اساس توصیه‌های سازمان بهداشت جهانی (WHO) در کنار غذای غنی خانواده.",
                sleepRoutine = "۱۱ تا ۱۳ ساعت خواب در شبانه‌روز (۱۰ ساعت خواب شبانه پیوسته و ۱ تا ۲ چرت روزانه).",
                safetyAlerts = listOf(
                    "پوشاندن کفش‌های استاندارد با کفی انعطاف‌پذیر و ساق مناسب برای راه رفتن در محیط‌های بیرونی",
                    "نظارت دائمی در حمام و استخر؛ حتی یک ثانیه نوزاد را تنها نگذارید",
                    "مراقبت از افتادن‌ها و ضربه‌های سر در حین تمرین راه رفتن",
                    "علائم هشدار: عدم توانایی ایستادن حتی با تکیه در ۱۲ ماهگی، عدم جستجوی اشیاء پنهان شده، عدم تکلم اصوات معنادار"
                ),
                weightRange = "۹.۶ تا ۱۱.۸ کیلوگرم",
                heightRange = "۸.۹ تا ۱۱.۲ کیلوگرم",
                headRange = "۷۴ تا ۷۹ سانتی‌متر"
            )
            else -> generateBabyMonth(1)
        }
    }
}
