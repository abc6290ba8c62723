/*
 * Lists every sound the app offers as enum constants. Each constant carries a stable string id, a
 * Persian title and description, an emoji, a category for grouping and the synthesis engine that
 * renders it. Melody and frequency entries also name a preset key for their note pattern, and
 * three lullabies carry lyrics; every other entry leaves both at the null default. Declaration
 * order is the order `entries` and `values()` return, so each commented group stays together in
 * listings that keep that order.
 */
package com.example.audio

/**
 * کتابخانه آواها: هر آوا با موتور سنتز و (برای ملودی‌ها و فرکانس‌ها) شناسه الگوی نت خود
 */
enum class SoundType(
    val id: String,
    val title: String,
    val description: String,
    val emoji: String,
    val category: SoundCategory,
    val synthType: SynthEngineType,
    val melodyPresetId: String? = null,
    val lyrics: String? = null
) {
    // لالایی‌های محلی و اصیل
    LULLABY_GOL_POONEH("gol_pooneh", "لالایی گل پونه", "لالایی قدیمی و آرام ایرانی با نت‌های نرم", "🌸", SoundCategory.PERSIAN_LULLABY, SynthEngineType.MELODY, "GOL_POONEH",
        "لالا لالا گل پونه\nبخواب ای ماه این خونه\nستاره‌ها به خواب رفتن\nتو هم بخواب عزیز دونه"),
    /**
     * Lyrics are a single string with \n between lines, so anything displaying them must break on
     * newlines. The preset key GANJESHK is not the upper-cased id ganjeshk_lala, so one cannot be
     * derived from the other.
     */
    LULLABY_GANJESHK("ganjeshk_lala", "گنجشک لالا", "لالایی کودکانه شاد و آرام برای خواب شب", "🐦", SoundCategory.PERSIAN_LULLABY, SynthEngineType.MELODY, "GANJESHK",
        "گنجشک لالا، سنجاب لالا\nماه اومده لب بوم، لالا\nچشماتو ببند ای نازنینم\nتا صبح بخواب آروم، لالا"),
    /**
     * This entry passes a preset but no lyrics, so lyrics falls back to null. Readers must handle
     * null even for MELODY entries.
     */
    LULLABY_TRADITIONAL("traditional_persian", "لالایی سنتی دستگاهی", "ملودی آرام در حال و هوای موسیقی اصیل ایرانی", "🪕", SoundCategory.PERSIAN_LULLABY, SynthEngineType.MELODY, "TRADITIONAL_PERSIAN"),
    LULLABY_LORI("lori", "لالایی لری", "نوای گرم و دلنشین لالایی‌های لرستان", "⛰️", SoundCategory.PERSIAN_LULLABY, SynthEngineType.MELODY, "LORI"),
    /**
     * This entry has two lyric lines, while GOL_POONEH and GANJESHK have four, so lyric length
     * varies from entry to entry.
     */
    LULLABY_AZERI("azeri", "لایلای آذری", "لالایی آرام و عاطفی آذربایجانی", "🌙", SoundCategory.PERSIAN_LULLABY, SynthEngineType.MELODY, "AZERI",
        "لای لای دئدیم یاتاسان\nقیزیل گوله باتاسان"),
    LULLABY_KURDISH("kurdish", "لالایی کردی", "نوای کوهستانی و مهربان لالایی کردی", "🏔️", SoundCategory.PERSIAN_LULLABY, SynthEngineType.MELODY, "KURDISH"),
    LULLABY_BOUSHEHRI("boushehri", "لالایی بوشهری", "لالایی جنوبی با حال و هوای دریا", "⛵", SoundCategory.PERSIAN_LULLABY, SynthEngineType.MELODY, "BOUSHEHRI"),
    LULLABY_GILAKI("gilaki", "لالایی گیلکی", "نوای آرام شالیزارها و باران شمال", "🌾", SoundCategory.PERSIAN_LULLABY, SynthEngineType.MELODY, "GILAKI"),
    /**
     * Humming still runs on the MELODY engine with preset HUMMING. The id mother_humming is a
     * separate key from the preset name.
     */
    MOTHER_HUMMING("mother_humming", "زمزمه مادر", "زمزمه آرام و بی‌کلام مادرانه برای آرام کردن نوزاد", "🤱", SoundCategory.PERSIAN_LULLABY, SynthEngineType.MELODY, "HUMMING"),

    // هنگ‌درام، پیانو و زنگوله
    KALIMBA_DREAM("kalimba", "کالیمبای رویایی", "نت‌های شفاف و آرام کالیمبا", "🎵", SoundCategory.MUSIC_AND_INSTRUMENTS, SynthEngineType.MELODY, "KALIMBA"),
    TWINKLE_MUSIC_BOX("twinkle", "جعبه موسیقی ستاره کوچولو", "ملودی آشنای چشمک بزن ستاره کوچولو", "⭐", SoundCategory.MUSIC_AND_INSTRUMENTS, SynthEngineType.MELODY, "TWINKLE"),
    HARP_SOFT("harp", "چنگ آرام", "آرپژهای نرم و موج‌دار چنگ", "🎼", SoundCategory.MUSIC_AND_INSTRUMENTS, SynthEngineType.MELODY, "HARP"),
    /**
     * The id guitar pairs with the preset GUITAR_ARPEGGIO, another case where the preset key
     * differs from the id.
     */
    GUITAR_ARPEGGIO("guitar", "گیتار آرپژ", "آرپژهای گیتار آکوستیک برای آرامش شبانه", "🎸", SoundCategory.MUSIC_AND_INSTRUMENTS, SynthEngineType.MELODY, "GUITAR_ARPEGGIO"),
    BRAHMS_LULLABY("brahms", "لالایی برامس", "لالایی کلاسیک و جهانی برامس", "🎻", SoundCategory.MUSIC_AND_INSTRUMENTS, SynthEngineType.MELODY, "BRAHMS"),
    CHOPIN_NOCTURNE("chopin", "نوکتورن آرام پیانو", "حال و هوای نوکتورن‌های پیانوی کلاسیک", "🎹", SoundCategory.MUSIC_AND_INSTRUMENTS, SynthEngineType.MELODY, "CHOPIN"),
    /**
     * HANDPAN and LOFI_PIANO share a category with the melody entries but use their own engines
     * and pass no preset. Category alone therefore does not promise a non-null melodyPresetId.
     */
    HANDPAN_MEDITATION("handpan", "هنگ‌درام مدیتیشن", "طنین گرم و فلزی هنگ‌درام", "🥁", SoundCategory.MUSIC_AND_INSTRUMENTS, SynthEngineType.HANDPAN),
    LOFI_PIANO_NIGHT("lofi_piano", "پیانوی لوفای شبانه", "پیانوی آرام با خش‌خش گرم صفحه گرامافون", "📻", SoundCategory.MUSIC_AND_INSTRUMENTS, SynthEngineType.LOFI_PIANO),

    // آرامش و ریلکسیشن مادر
    FREQ_432_HZ("freq_432", "فرکانس ۴۳۲ هرتز", "فرکانس هماهنگ با طبیعت برای کاهش استرس", "🔮", SoundCategory.MOTHER_RELAX, SynthEngineType.BINAURAL_SOLFEGGIO, "FREQ_432"),
    /**
     * Apart from MELODY, BINAURAL_SOLFEGGIO is the only engine whose entries pass a preset key:
     * FREQ_432, FREQ_528 and FREQ_THETA.
     */
    FREQ_528_HZ("freq_528", "فرکانس ۵۲۸ هرتز", "فرکانس سولفژ برای آرامش و حال خوب", "💚", SoundCategory.MOTHER_RELAX, SynthEngineType.BINAURAL_SOLFEGGIO, "FREQ_528"),
    THETA_DEEP_SLEEP("freq_theta", "امواج تتا خواب عمیق", "ضربان آرام تتا برای خواب عمیق مادر", "🌌", SoundCategory.MOTHER_RELAX, SynthEngineType.BINAURAL_SOLFEGGIO, "FREQ_THETA"),
    /**
     * CHIME_RESONANCE is shared by the singing bowl, the wind chimes, the 4-7-8 breathing guide
     * and the crickets in the nature group. For these four, synthType alone cannot tell the sounds
     * apart.
     */
    TIBETAN_SINGING_BOWL("singing_bowl", "کاسه تبتی", "طنین عمیق کاسه تبتی برای مدیتیشن", "🥣", SoundCategory.MOTHER_RELAX, SynthEngineType.CHIME_RESONANCE),
    WIND_CHIMES_CRYSTAL("wind_chimes", "زنگوله‌های بادی کریستالی", "نوای زلال زنگوله‌ها در نسیم", "🎐", SoundCategory.MOTHER_RELAX, SynthEngineType.CHIME_RESONANCE),
    BREATHING_478("breathing_478", "تنفس ۴-۷-۸", "راهنمای صوتی تنفس ۴-۷-۸ برای آرامش و خواب", "🫁", SoundCategory.MOTHER_RELAX, SynthEngineType.CHIME_RESONANCE),

    // ضد کولیک و خواب نوزاد
    WOMB_HEARTBEAT("womb_heartbeat", "صدای رحم و ضربان قلب مادر", "ضربان ۶۵ تایی قلب مادر مثل دوران جنینی", "💓", SoundCategory.COLIC_SOOTHER, SynthEngineType.HEARTBEAT),
    /**
     * HEARTBEAT and SHUSHING each back exactly one entry, as do CAR_RIDE, WIND_FLOW,
     * FIREPLACE_CRACKLE, HUMIDIFIER_MIST, HANDPAN and LOFI_PIANO.
     */
    SHUSHING_MOTHER("shushing", "هیس‌هیس مادرانه", "صدای هیس آرام و ریتمیک برای نوزاد بی‌قرار", "🤫", SoundCategory.COLIC_SOOTHER, SynthEngineType.SHUSHING),
    /**
     * APPLIANCE_HUM backs six entries across two categories: hair dryer, vacuum and washing
     * machine here, plus train, ceiling fan and cooler in the noise group.
     */
    HAIR_DRYER_COLIC("hair_dryer", "سشوار ضد کولیک", "صدای یکنواخت سشوار برای آرام کردن دل‌درد نوزاد", "💨", SoundCategory.COLIC_SOOTHER, SynthEngineType.APPLIANCE_HUM),
    VACUUM_DISTANCE("vacuum", "جاروبرقی از دور", "همهمه آرام جاروبرقی در اتاق کناری", "🧹", SoundCategory.COLIC_SOOTHER, SynthEngineType.APPLIANCE_HUM),
    WASHING_MACHINE_CYCLE("washing_machine", "ماشین لباسشویی", "چرخش یکنواخت و آرام ماشین لباسشویی", "🫧", SoundCategory.COLIC_SOOTHER, SynthEngineType.APPLIANCE_HUM),
    CAR_RIDE_NIGHT("car_ride", "سواری شبانه با ماشین", "صدای موتور و جاده که نوزاد را به خواب می‌برد", "🚗", SoundCategory.COLIC_SOOTHER, SynthEngineType.CAR_RIDE),

    // طبیعت، باران و امواج
    OCEAN_WAVES_CALM("ocean_waves", "امواج آرام دریا", "رفت و برگشت آهسته موج‌ها در ساحل", "🌊", SoundCategory.NATURE_AND_RAIN, SynthEngineType.WATER_PULSE),
    /**
     * WATER_PULSE serves both ocean waves and the stream, and neither passes a preset.
     */
    FLOWING_STREAM("stream", "جویبار روان", "صدای جریان آب در جویبار جنگلی", "💧", SoundCategory.NATURE_AND_RAIN, SynthEngineType.WATER_PULSE),
    /**
     * The three rain sounds share NOISE_FILTERED with the four colored noises and the airplane
     * cabin, eight entries in all. Category and id, not synthType, separate rain from noise.
     */
    RAIN_SPRING_SOFT("rain_spring", "باران نرم بهاری", "باران ملایم بهاری با قطره‌های پراکنده", "🌧️", SoundCategory.NATURE_AND_RAIN, SynthEngineType.NOISE_FILTERED),
    RAIN_ON_WINDOW("rain_window", "باران روی پنجره", "ضربه‌های آرام باران بر شیشه", "🪟", SoundCategory.NATURE_AND_RAIN, SynthEngineType.NOISE_FILTERED),
    RAIN_ON_TENT("rain_tent", "باران روی چادر", "باران روی سقف چادر در شب کمپ", "⛺", SoundCategory.NATURE_AND_RAIN, SynthEngineType.NOISE_FILTERED),
    GENTLE_WIND("wind", "نسیم و باد ملایم", "وزش آرام و موج‌دار باد", "🍃", SoundCategory.NATURE_AND_RAIN, SynthEngineType.WIND_FLOW),
    /**
     * The crickets are grouped under nature but use the same chime engine as the relaxation
     * sounds.
     */
    SUMMER_NIGHT_CRICKETS("crickets", "جیرجیرک‌های شب تابستان", "آوای جیرجیرک‌ها در شب آرام تابستان", "🦗", SoundCategory.NATURE_AND_RAIN, SynthEngineType.CHIME_RESONANCE),
    FIREPLACE_WARM("fireplace", "شومینه گرم", "ترق‌تروق هیزم در شومینه", "🔥", SoundCategory.NATURE_AND_RAIN, SynthEngineType.FIREPLACE_CRACKLE),

    // نویزهای رنگی و وسایل خانه
    PURE_WHITE_NOISE("white_noise", "وایت‌نویز خالص", "نویز سفید برای پوشاندن صداهای مزاحم", "⚪", SoundCategory.WHITE_AND_COLOR_NOISE, SynthEngineType.NOISE_FILTERED),
    PURE_PINK_NOISE("pink_noise", "پینک‌نویز", "نویز صورتی نرم‌تر از وایت‌نویز", "🩷", SoundCategory.WHITE_AND_COLOR_NOISE, SynthEngineType.NOISE_FILTERED),
    /**
     * The 💚 emoji is also used by FREQ_528_HZ, so emoji is not unique; use id to look up a
     * constant.
     */
    GREEN_NOISE_PEDIATRIC("green_noise", "گرین‌نویز نوزاد", "نویز سبز با فرکانس‌های میانی آرام", "💚", SoundCategory.WHITE_AND_COLOR_NOISE, SynthEngineType.NOISE_FILTERED),
    ULTRA_DEEP_BROWN("brown_noise", "براون‌نویز عمیق", "نویز قهوه‌ای بم و عمیق برای خواب طولانی", "🟤", SoundCategory.WHITE_AND_COLOR_NOISE, SynthEngineType.NOISE_FILTERED),
    AIRPLANE_CABIN_CRUISE("airplane_cabin", "کابین هواپیما", "همهمه یکنواخت کابین هواپیما در پرواز", "✈️", SoundCategory.WHITE_AND_COLOR_NOISE, SynthEngineType.NOISE_FILTERED),
    /**
     * The train sits in the noise category yet uses APPLIANCE_HUM, unlike the airplane cabin just
     * above it, which uses NOISE_FILTERED.
     */
    TRAIN_NIGHT_SLEEP("night_train", "قطار شبانه", "تلق‌تلق ریل و همهمه قطار در شب", "🚂", SoundCategory.WHITE_AND_COLOR_NOISE, SynthEngineType.APPLIANCE_HUM),
    CEILING_FAN_SLOW("ceiling_fan", "پنکه سقفی آرام", "چرخش آهسته پنکه سقفی", "🌀", SoundCategory.WHITE_AND_COLOR_NOISE, SynthEngineType.APPLIANCE_HUM),
    EVAPORATIVE_COOLER("cooler", "کولر آبی", "صدای آشنای کولر آبی در شب تابستان", "❄️", SoundCategory.WHITE_AND_COLOR_NOISE, SynthEngineType.APPLIANCE_HUM),
    /**
     * The last entry has no trailing semicolon because the enum declares no members. Adding
     * functions or properties below requires a semicolon after this constant.
     */
    HUMIDIFIER_MIST("humidifier", "دستگاه بخور", "صدای ملایم بخور سرد و قطره‌های آب", "💦", SoundCategory.WHITE_AND_COLOR_NOISE, SynthEngineType.HUMIDIFIER_MIST)
}
