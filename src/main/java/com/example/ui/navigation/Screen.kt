/*
 * Defines a closed set of singleton destinations, each pairing a route string with a display
 * title; since Screen is sealed and every subtype is an object, a when over Screen can be
 * exhaustive without an else branch.
 */
package com.example.ui.navigation

/**
 * Both properties are fixed at construction, so a destination's route and title never change at
 * runtime.
 */
sealed class Screen(
	val route: String,
	val title: String
) {
	object Home : Screen("home", "خانه")
	object Pregnancy : Screen("pregnancy", "بارداری")
	object Magazine : Screen("magazine", "مجله")
	object Tools : Screen("tools", "ابزارها")
	object Profile : Screen("profile", "تنظیمات و پروفایل")
	object VipSubscription : Screen("vip_subscription", "خرید امکانات VIP")
	object Baby : Screen("baby", "نوزاد")
	object Store : Screen("store", "موارد مورد نیاز")
	object Checklists : Screen("checklists", "چک\u200cلیست\u200cها")
	object WaterTracker : Screen("water_tracker", "ردیاب هوشمند آب")
	object Avaha : Screen("avaha", "آواهای آرامش\u200cبخش")
	object WeightTracker : Screen("weight_tracker", "نمودار وزن\u200cگیری بارداری")
	object BabyNames : Screen("baby_names", "انتخاب نام نوزاد")
	object PregnancyCountdown : Screen("pregnancy_countdown", "روزشمار زایمان و سن بارداری")
	object ContractionTimer : Screen("contraction_timer", "تایمر انقباضات زایمان")
	object VaccinationChecklist : Screen("vaccination_checklist", "واکسیناسیون کشوری نوزاد")
	object FoodSafety : Screen("food_safety", "راهنمای تغذیه (چی بخورم؟)")
	object MedicalEncyclopedia : Screen("medical_encyclopedia", "دایرةالمعارف جامع پزشکی و مراقبت")
	object CareReminders : Screen("care_reminders", "یادآور شیردهی و داروها")
	object EyeColor : Screen("eye_color", "رنگ چشم نوزاد")
	object MedicalTests : Screen("medical_tests", "سونوگرافی و آزمایش")
	object FetalMovement : Screen("fetal_movement", "شمارنده حرکات جنین")
	object MoodJournal : Screen("mood_journal", "ثبت حال")
	/**
	 * The route here is shortened rather than mirroring the object name, so match on the route
	 * value, not the name.
	 */
	object FetalDevelopment : Screen("fetal_dev", "تکامل جنین")
	object MemoryGallery : Screen("memory_gallery", "گالری عکس\u200cهای یادگاری")
}
