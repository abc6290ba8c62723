/*
 * Maps a mother's and father's eye colour to a fixed split of brown, green and blue percentages
 * plus a Persian description. calculate first folds HAZEL and GRAY onto GREEN and BLUE through the
 * private countedAs property. It then matches the folded pair against three same-colour cases and
 * three mixed cases. Each mixed case is checked in both parent orders, so swapping the parents
 * never changes the result. The object holds no state.
 */
package com.example.data.model

object EyeColorCalculator {
    /**
     * Recurses at most once, because countedAs returns GREEN and BLUE unchanged, so the folded
     * pair fails the first test on the second call. For example, HAZEL with BROWN becomes GREEN
     * with BROWN and yields 50, 38 and 12. This branch must stay first, or HAZEL and GRAY parents
     * would fall through to the else branch.
     */
    fun calculate(motherEye: EyeColorType, fatherEye: EyeColorType): EyeColorResult {
        return when {
            // Hazel counts as green and gray as blue, as the labels "سبز / عسلی" and "آبی / طوسی"
            // pair them, so every pair goes through the three-colour rules below.
            motherEye != motherEye.countedAs || fatherEye != fatherEye.countedAs ->
                calculate(motherEye.countedAs, fatherEye.countedAs)
            motherEye == EyeColorType.BROWN && fatherEye == EyeColorType.BROWN -> {
                // Each result's three percentages add up to 100, as 75 + 19 + 6 does here, and
                // every other branch keeps that too.
                EyeColorResult(
                    brownPercent = 75,
                    greenPercent = 19,
                    bluePercent = 6,
                    description = "با توجه به غالب بودن ژن قهوه‌ای، بیشترین احتمال چشم‌های گرم و قهوه‌ای است، اما با حضور ژن‌های نهفته، احتمال چشم‌های رنگی نیز وجود دارد."
                )
            }
            // GRAY with GRAY, or GRAY with BLUE, also ends here once both fold to BLUE.
            motherEye == EyeColorType.BLUE && fatherEye == EyeColorType.BLUE -> {
                EyeColorResult(
                    brownPercent = 0,
                    greenPercent = 1,
                    bluePercent = 99,
                    description = "وقتی هر دو والد دارای چشمان آبی هستند، به احتمال نزدیک به ۱۰۰٪ نوزاد نیز با چشمان آبی یا طوسی زیبا متولد خواهد شد."
                )
            }
            motherEye == EyeColorType.GREEN && fatherEye == EyeColorType.GREEN -> {
                EyeColorResult(
                    brownPercent = 1,
                    greenPercent = 75,
                    bluePercent = 24,
                    description = "احتمال بسیار بالایی برای چشمان سبز زمردی یا عسلی وجود دارد و همچنین شانس چشم آبی نیز چشمگیر است."
                )
            }
            (motherEye == EyeColorType.BROWN && fatherEye == EyeColorType.BLUE) ||
            (motherEye == EyeColorType.BLUE && fatherEye == EyeColorType.BROWN) -> {
                EyeColorResult(
                    brownPercent = 50,
                    greenPercent = 0,
                    bluePercent = 50,
                    description = "توزیع متعادلی از ژن غالب قهوه‌ای و مغلوب آبی؛ شانس چشمان قهوه‌ای یا آبی نوزاد به نسبت مساوی است."
                )
            }
            (motherEye == EyeColorType.BROWN && fatherEye == EyeColorType.GREEN) ||
            (motherEye == EyeColorType.GREEN && fatherEye == EyeColorType.BROWN) -> {
                EyeColorResult(
                    brownPercent = 50,
                    greenPercent = 38,
                    bluePercent = 12,
                    description = "رنگ قهوه‌ای بیشترین شانس را دارد و پس از آن چشمان سبز با ۳۸٪ شانس در جایگاه دوم قرار دارند."
                )
            }
            (motherEye == EyeColorType.GREEN && fatherEye == EyeColorType.BLUE) ||
            (motherEye == EyeColorType.BLUE && fatherEye == EyeColorType.GREEN) -> {
                // GRAY with HAZEL lands here after folding, as BLUE with GREEN, giving 0, 50 and
                // 50.
                EyeColorResult(
                    brownPercent = 0,
                    greenPercent = 50,
                    bluePercent = 50,
                    description = "شانس برابری میان رنگ چشمان سبز و آبی وجود دارد؛ نوزاد دارای چشمان رنگی روشن خواهد بود."
                )
            }
            else -> {
                // All nine pairs of BROWN, GREEN and BLUE are matched above, and HAZEL and GRAY
                // are counted as GREEN and BLUE, so no pair reaches this branch.
                EyeColorResult(
                    brownPercent = 50,
                    greenPercent = 25,
                    bluePercent = 25,
                    description = "احتمال ترکیبی از ژن‌های والدین."
                )
            }
        }
    }

    /**
     * GREEN, BLUE and BROWN map to themselves, which is what stops the recursion in calculate.
     */
    private val EyeColorType.countedAs: EyeColorType
        get() = when (this) {
            EyeColorType.HAZEL -> EyeColorType.GREEN
            EyeColorType.GRAY -> EyeColorType.BLUE
            else -> this
        }
}
