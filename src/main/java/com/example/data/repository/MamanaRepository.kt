/*
 * Wraps MamanaDatabase and its DAOs: reads pass the DAOs' Flows straight through, and writes are
 * suspend functions, several of which compute dates, counts or intervals before the DAO call.
 * Constructing the repository starts seedDefaults at once on an IO coroutine, exposed as seeding.
 * Writes that touch the profile or tracker run inside db.withTransaction, with onTracker and
 * onProfile creating the missing row before the update. resetAllUserData must read the
 * subscription flag before clearing the tables, then restore it and reseed.
 */
package com.example.data.repository

import android.content.Context
import androidx.room.withTransaction
import com.example.data.local.MamanaDatabase
import com.example.data.local.data.EncyclopediaDataProvider
import com.example.data.local.entity.ChecklistItemEntity
import com.example.data.local.entity.CommunityPostEntity
import com.example.data.local.entity.ContractionEntity
import com.example.data.local.entity.FeedingLogEntity
import com.example.data.local.entity.FetalMovementEntity
import com.example.data.local.entity.MedicalRecordEntity
import com.example.data.local.entity.MemoryPhotoEntity
import com.example.data.local.entity.MoodEntryEntity
import com.example.data.local.entity.PregnancyTrackerEntity
import com.example.data.local.entity.PregnancyWeek
import com.example.data.local.entity.ReminderEntity
import com.example.data.local.entity.UserProfileEntity
import com.example.data.local.entity.WaterIntakeEntity
import com.example.data.model.PregnancyDataProvider
import com.example.ui.screens.tools.EssentialsDataProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * The one place the view model reads and writes app data. Profile and pregnancy tracker are single
 * rows (id 1); their partial updates create the row first, in the same transaction. The lists the
 * screens read and nothing else fills are seeded on first start, table by table, only while that
 * list is empty.
 */
class MamanaRepository(context: Context) {
    /**
     * Every DAO below comes from this one database object, so a db.withTransaction block covers
     * calls on any of them, as onTracker and setupInitialProfile need.
     */
    private val db = MamanaDatabase.getInstance(context)
    private val pregnancyDao = db.pregnancyDao()
    private val moodEntryDao = db.moodEntryDao()
    private val waterIntakeDao = db.waterIntakeDao()
    private val feedingLogDao = db.feedingLogDao()
    private val checklistItemDao = db.checklistItemDao()
    private val reminderDao = db.reminderDao()
    private val userProfileDao = db.userProfileDao()
    private val memoryPhotoDao = db.memoryPhotoDao()
    private val medicalRecordDao = db.medicalRecordDao()
    private val fetalMovementDao = db.fetalMovementDao()
    private val contractionDao = db.contractionDao()
    private val encyclopediaDao = db.encyclopediaDao()
    private val communityPostDao = db.communityPostDao()

    /**
     * Launched in its own scope when the repository is constructed, so the first reads may run
     * before seeding ends. Code in the module can join this Job to wait for the seeded lists.
     */
    internal val seeding: Job = CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { seedDefaults() }

    // Flows, as properties and as getters
    @get:JvmName("userProfileFlow")
    val userProfile: Flow<UserProfileEntity?> get() = userProfileDao.getUserProfile()
    @get:JvmName("pregnancyTrackerFlow")
    val pregnancyTracker: Flow<PregnancyTrackerEntity?> get() = pregnancyDao.getPregnancyTracker()
    @get:JvmName("allFetalMovementsFlow")
    val allFetalMovements: Flow<List<FetalMovementEntity>> get() = fetalMovementDao.getAllMovements()
    @get:JvmName("allContractionsFlow")
    val allContractions: Flow<List<ContractionEntity>> get() = contractionDao.getAllContractions()

    /**
     * These functions return the same flows as the properties above, for callers that use call
     * syntax.
     */
    fun getUserProfile() = userProfile
    fun getPregnancyTracker() = pregnancyTracker
    fun getAllFetalMovements() = allFetalMovements
    fun getAllContractions() = allContractions
    fun getAllMoods() = moodEntryDao.getAllMoods()
    fun getLatestMood() = moodEntryDao.getLatestMood()
    fun getChecklistItems(type: String) = checklistItemDao.getItemsByType(type)
    fun getMedicalRecords(type: String) = medicalRecordDao.getRecordsByType(type)
    fun getAllCommunityPosts() = communityPostDao.getAllPosts()
    fun getAllReminders() = reminderDao.getAllReminders()
    fun getAllFeedingLogs() = feedingLogDao.getAllLogs()
    fun getLatestFeedingLog() = feedingLogDao.getLatestLog()
    fun getAllMemories() = memoryPhotoDao.getAllMemories()
    fun getLatestFetalMovement() = fetalMovementDao.getLatestMovement()
    fun getAllPregnancyWeeks() = encyclopediaDao.getAllPregnancyWeeks()
    fun getAllBabyMonths() = encyclopediaDao.getAllBabyMonths()
    fun getBookmarkedPregnancyWeeks() = encyclopediaDao.getBookmarkedPregnancyWeeks()
    fun getBookmarkedBabyMonths() = encyclopediaDao.getBookmarkedBabyMonths()
    fun getWaterIntake(date: String) = waterIntakeDao.getWaterIntakeForDate(date)
    /**
     * Same DAO query as getWaterIntake; either name gives the flow for that date string.
     */
    fun getWaterIntakeForDate(date: String) = waterIntakeDao.getWaterIntakeForDate(date)
    fun getRecentWaterHistory() = waterIntakeDao.getRecentWaterHistory()

    // Encyclopedia
    suspend fun togglePregnancyWeekBookmark(week: Int, isBookmarked: Boolean) = encyclopediaDao.updatePregnancyBookmark(week, isBookmarked)
    /**
     * Both bookmark calls store the isBookmarked value passed in. Nothing here reads the old
     * state, so the caller supplies the new one.
     */
    suspend fun toggleBabyMonthBookmark(month: Int, isBookmarked: Boolean) = encyclopediaDao.updateBabyMonthBookmark(month, isBookmarked)

    // Pregnancy tracker (row id 1)
    private suspend fun onTracker(update: suspend () -> Unit) = db.withTransaction {
        // The default row is inserted in the same transaction as the update. The update that
        // follows therefore has a row to change, and no reader sees the bare default row on its
        // own.
        if (pregnancyDao.getPregnancyTrackerOnce() == null) pregnancyDao.insertOrUpdate(PregnancyTrackerEntity())
        update()
    }

    /**
     * The due and conception dates arrive already computed; only updatedAt is added here, and
     * method is stored as given.
     */
    suspend fun updatePregnancyLmp(lmp: Long, dueDate: Long, conception: Long, method: String) =
        onTracker { pregnancyDao.updateLmpDates(lmp, dueDate, conception, method, System.currentTimeMillis()) }
    // A due date set by hand moves the LMP and the conception date (LMP + 14 days) with it.
    suspend fun updatePregnancyDueDate(dueDate: Long, lmp: Long) = onTracker {
        // Fourteen days is 1,209,600,000 ms, so an lmp of 0 stores a conception of 1,209,600,000;
        // the method is recorded as CUSTOM.
        pregnancyDao.updateLmpDates(lmp, dueDate, lmp + TimeUnit.DAYS.toMillis(14), "CUSTOM", System.currentTimeMillis())
    }
    suspend fun updatePregnancyBabyInfo(babyName: String, babyGender: String) =
        onTracker { pregnancyDao.updateBabyInfo(babyName, babyGender, System.currentTimeMillis()) }
    suspend fun updatePregnancyWeight(weight: Double) =
        onTracker { pregnancyDao.updateWeight(weight, System.currentTimeMillis()) }
    suspend fun updatePregnancyStartingWeight(weight: Double) = onTracker {
        // The !! rests on onTracker having inserted the row earlier in this transaction. The whole
        // row is written back with only startingWeightKg and updatedAt changed.
        pregnancyDao.insertOrUpdate(pregnancyDao.getPregnancyTrackerOnce()!!.copy(startingWeightKg = weight, updatedAt = System.currentTimeMillis()))
    }
    suspend fun updatePregnancyDoctorDetails(doctor: String, hospital: String) =
        onTracker { pregnancyDao.updateMedicalDetails(doctor, hospital, System.currentTimeMillis()) }
    suspend fun updatePregnancyNotes(notes: String) =
        onTracker { pregnancyDao.updateNotes(notes, System.currentTimeMillis()) }

    // Profile (row id 1)
    private suspend fun onProfile(update: suspend () -> Unit) = db.withTransaction {
        // Same pattern as onTracker, applied to the profile row.
        if (userProfileDao.getUserProfileOnce() == null) userProfileDao.insertOrUpdate(UserProfileEntity())
        update()
    }

    suspend fun updateBabyBirth(timestamp: Long) = onProfile { userProfileDao.updateBabyBirth(timestamp) }
    suspend fun updateSubscription(isSubscribed: Boolean) = onProfile { userProfileDao.updateSubscription(isSubscribed) }
    /**
     * Writes the given entity as it is, with no transaction and no merge with the stored row.
     */
    suspend fun saveProfile(profile: UserProfileEntity) = userProfileDao.insertOrUpdate(profile)

    /**
     * Writes both single rows in one transaction, so a failure leaves neither half-configured. The
     * due date is stored as given, not derived from lmpTimestamp. babyGender, starting weight,
     * blood type, doctor and hospital go to the tracker only.
     */
    suspend fun setupInitialProfile(
        motherName: String,
        babyName: String,
        isBabyBorn: Boolean,
        babyGender: String,
        lmpTimestamp: Long,
        dueDateTimestamp: Long,
        babyBirthTimestamp: Long,
        startingWeightKg: Double,
        bloodType: String,
        doctorName: String,
        hospitalName: String
    ) = db.withTransaction {
        // Copying from the stored row, or from a default when none exists, keeps columns not
        // passed here, such as isSubscribed.
        val profile = userProfileDao.getUserProfileOnce() ?: UserProfileEntity()
        userProfileDao.insertOrUpdate(profile.copy(motherName = motherName, babyName = babyName, isBabyBorn = isBabyBorn,
            lmpTimestamp = lmpTimestamp, babyBirthTimestamp = babyBirthTimestamp, isProfileConfigured = true))
        val tracker = pregnancyDao.getPregnancyTrackerOnce() ?: PregnancyTrackerEntity()
        pregnancyDao.insertOrUpdate(tracker.copy(motherName = motherName, babyName = babyName, babyGender = babyGender,
            lmpTimestamp = lmpTimestamp, estimatedDueDateTimestamp = dueDateTimestamp, startingWeightKg = startingWeightKg,
            bloodType = bloodType, doctorName = doctorName, hospitalName = hospitalName, updatedAt = System.currentTimeMillis()))
    }

    /**
     * Unlike setupInitialProfile, it takes no due date; the tracker's dates change only when the
     * LMP does, as below.
     */
    suspend fun updateFullProfile(
        motherName: String,
        babyName: String,
        isBabyBorn: Boolean,
        babyGender: String,
        lmpTimestamp: Long,
        babyBirthTimestamp: Long,
        weightKg: Double,
        bloodType: String,
        doctorName: String,
        hospitalName: String
    ) = db.withTransaction {
        val profile = userProfileDao.getUserProfileOnce() ?: UserProfileEntity()
        userProfileDao.insertOrUpdate(profile.copy(motherName = motherName, babyName = babyName, isBabyBorn = isBabyBorn,
            lmpTimestamp = lmpTimestamp, babyBirthTimestamp = babyBirthTimestamp, isProfileConfigured = true))
        // Declared var because a changed LMP replaces it with recomputed dates before the final
        // copy.
        var tracker = pregnancyDao.getPregnancyTrackerOnce() ?: PregnancyTrackerEntity()
        // A changed LMP moves the due and conception dates with it, as setPregnancyLmp does.
        if (tracker.lmpTimestamp != lmpTimestamp) {
            // With 280 days = 24,192,000,000 ms, an LMP of 0 gives a due date of 24,192,000,000
            // and a conception of 1,209,600,000. calculationMethod goes back to LMP, so a CUSTOM
            // due date is dropped; an unchanged LMP leaves a hand-set due date in place.
            tracker = tracker.copy(lmpTimestamp = lmpTimestamp, calculationMethod = "LMP",
                estimatedDueDateTimestamp = lmpTimestamp + TimeUnit.DAYS.toMillis(280),
                conceptionTimestamp = lmpTimestamp + TimeUnit.DAYS.toMillis(14))
        }
        // weightKg is stored as startingWeightKg, not as a current weight.
        pregnancyDao.insertOrUpdate(tracker.copy(motherName = motherName, babyName = babyName, babyGender = babyGender,
            startingWeightKg = weightKg, bloodType = bloodType, doctorName = doctorName, hospitalName = hospitalName,
            updatedAt = System.currentTimeMillis()))
    }

    /**
     * Empties every table and seeds it again as on first start. A bought subscription is kept.
     */
    suspend fun resetAllUserData() {
        // Must be read before clearAllTables, because afterwards the profile row is gone.
        val wasSubscribed = userProfileDao.getUserProfileOnce()?.isSubscribed == true
        // Room's clearAllTables blocks and may not run on the main thread, hence the switch to
        // Dispatchers.IO.
        withContext(Dispatchers.IO) { db.clearAllTables() }
        // Only isSubscribed survives, and every other profile column returns to its default.
        // Without a subscription, no profile row is written here at all.
        if (wasSubscribed) userProfileDao.insertOrUpdate(UserProfileEntity(isSubscribed = true))
        // Every table is empty now, so each count check in seedDefaults passes and all first-start
        // content is written again.
        seedDefaults()
    }

    // Moods, checklists, medical records
    suspend fun insertMood(mood: MoodEntryEntity) = moodEntryDao.insertMood(mood)
    suspend fun deleteMood(id: Long) = moodEntryDao.deleteMoodById(id)
    suspend fun toggleChecklistItem(id: Long, isChecked: Boolean) = checklistItemDao.toggleItem(id, isChecked)
    suspend fun insertChecklistItem(item: ChecklistItemEntity) = checklistItemDao.insertItem(item)
    suspend fun deleteChecklistItem(id: Long) = checklistItemDao.deleteItemById(id)
    suspend fun toggleMedicalCompleted(id: Long, isCompleted: Boolean) = medicalRecordDao.toggleCompleted(id, isCompleted)
    suspend fun updateMedicalRecord(record: MedicalRecordEntity) = medicalRecordDao.updateRecord(record)

    // Community and reminders
    suspend fun insertCommunityPost(post: CommunityPostEntity) = communityPostDao.insertPost(post)
    /**
     * The new count is derived from the passed post, not from the stored row. A liked post with
     * likeCount 5 is saved as 4 and not liked; an unliked one with 5 is saved as 6 and liked.
     */
    suspend fun toggleLikePost(post: CommunityPostEntity) = communityPostDao.updateLikes(
        post.id, if (post.isLikedByUser) post.likeCount - 1 else post.likeCount + 1, !post.isLikedByUser)
    suspend fun toggleReminderEnabled(id: Long, isEnabled: Boolean) = reminderDao.toggleEnabled(id, isEnabled)
    suspend fun markReminderCompleted(id: Long, isCompleted: Boolean, timeMs: Long) = reminderDao.markCompleted(id, isCompleted, timeMs)
    suspend fun insertReminder(reminder: ReminderEntity) = reminderDao.insertReminder(reminder)
    suspend fun deleteReminder(id: Long) = reminderDao.deleteReminderById(id)
    suspend fun resetDailyReminders() = reminderDao.resetDailyCompletion()

    // Feeding and memories
    suspend fun insertFeedingLog(log: FeedingLogEntity) = feedingLogDao.insertLog(log)
    suspend fun deleteFeedingLog(id: Long) = feedingLogDao.deleteLogById(id)
    suspend fun insertMemory(memory: MemoryPhotoEntity) = memoryPhotoDao.insertMemory(memory)
    suspend fun updateMemory(memory: MemoryPhotoEntity) = memoryPhotoDao.updateMemory(memory)
    suspend fun deleteMemory(memory: MemoryPhotoEntity) = memoryPhotoDao.deleteMemory(memory)
    suspend fun toggleMemoryFavorite(id: Long) = memoryPhotoDao.toggleFavorite(id)

    // Kick counter
    suspend fun insertFetalMovement(movement: FetalMovementEntity) = fetalMovementDao.insertMovement(movement)
    suspend fun deleteFetalMovement(movement: FetalMovementEntity) = fetalMovementDao.deleteMovement(movement)
    suspend fun deleteFetalMovementById(id: Long) = fetalMovementDao.deleteMovementById(id)
    /**
     * Takes an Int id and widens it to Long for the same delete that deleteFetalMovementById
     * performs.
     */
    suspend fun removeFetalMovement(id: Int) = fetalMovementDao.deleteMovementById(id.toLong())
    /**
     * The session is back-dated from now: durationSeconds 600 at now = T gives startTime T -
     * 600,000 and endTime T. A blank note is stored as null, and the id returned by insertMovement
     * is passed back.
     */
    suspend fun recordKicks(count: Int, durationSeconds: Long, note: String, method: String): Long {
        val now = System.currentTimeMillis()
        return fetalMovementDao.insertMovement(FetalMovementEntity(count = count, durationSeconds = durationSeconds,
            startTime = now - durationSeconds * 1000, endTime = now, method = method, note = note.ifBlank { null }, date = now))
    }

    // Contractions
    suspend fun insertContraction(contraction: ContractionEntity) = contractionDao.insertContraction(contraction)
    suspend fun deleteContraction(id: Long) = contractionDao.deleteContraction(id)
    suspend fun removeContraction(id: Int) = contractionDao.deleteContraction(id.toLong())
    suspend fun clearAllContractions() = contractionDao.clearAllContractions()
    /**
     * first() takes the Flow's current list once and stops collecting, and the previous
     * contraction is read before the insert, so it is never the new one. Starting 330,000 ms after
     * it gives intervalSeconds 330; the first contraction ever gets 0. Duration truncates: 45,900
     * ms gives 45 seconds.
     */
    suspend fun addContraction(start: Long, end: Long): Long {
        // The list is newest first, so its head is the contraction before this one.
        val previous = contractionDao.getAllContractions().first().firstOrNull()
        return contractionDao.insertContraction(ContractionEntity(startTimestamp = start, endTimestamp = end,
            durationSeconds = ((end - start) / 1000).toInt(),
            intervalSeconds = previous?.let { ((start - it.startTimestamp) / 1000).toInt() } ?: 0))
    }

    // Water
    suspend fun saveWaterIntake(intake: WaterIntakeEntity) = waterIntakeDao.insertOrUpdate(intake)

    // First-start content; each list is written only while it is empty, so later starts keep
    // what the user ticked or bookmarked.
    private suspend fun seedDefaults() = db.withTransaction {
        // Items in the one category mapped to HOSPITAL_BAG go to that checklist, and all others go
        // to SISEMONI. isEssential holds only when priority equals the fixed priority string, and
        // selectionTips becomes the note.
        val essentials = EssentialsDataProvider.items.map {
            ChecklistItemEntity(title = it.title, category = it.category,
                checklistType = if (it.category == "ساک بیمارستان") "HOSPITAL_BAG" else "SISEMONI",
                note = it.selectionTips, isEssential = it.priority == "ضروری")
        }
        // Generated here separately from BabyDataProvider; the same twelve months feed both the
        // vaccine checklist and the encyclopedia insert.
        val months = (1..12).map(EncyclopediaDataProvider::generateBabyMonth)
        val vaccines = months.flatMap { month ->
            val shots = month.vaccines.filter { it.name.startsWith("واکسن") || it.name.contains("فلج اطفال") }
            shots.map { ChecklistItemEntity(title = it.name, category = shots.first().age, checklistType = "VACCINES", note = it.description) }
        }
        // Grouping lets each checklist type be checked on its own. If the user empties the
        // HOSPITAL_BAG list, the next start writes it again, while a partly ticked SISEMONI list
        // is left alone.
        for ((type, items) in (essentials + vaccines).groupBy { it.checklistType }) {
            if (checklistItemDao.getCountByType(type) == 0) checklistItemDao.insertAll(items)
        }
        // The same per-type rule applies to the ULTRASOUND and LAB_TEST records.
        for ((type, records) in defaultMedicalRecords().groupBy { it.type }) {
            if (medicalRecordDao.getCountByType(type) == 0) medicalRecordDao.insertAll(records)
        }
        // The encyclopedia tables are checked as whole tables, not per entry.
        if (encyclopediaDao.getPregnancyWeeksCount() == 0) encyclopediaDao.insertPregnancyWeeks(pregnancyWeeks())
        if (encyclopediaDao.getBabyMonthsCount() == 0) encyclopediaDao.insertBabyMonths(months)
    }

    /**
     * Four ULTRASOUND and five LAB_TEST records; scheduledWeekOrPeriod is display text, not a
     * number.
     */
    private fun defaultMedicalRecords() = listOf(
        MedicalRecordEntity(title = "سونوگرافی تأیید بارداری", subtitle = "محل بارداری، تعداد جنین و صدای قلب", type = "ULTRASOUND", scheduledWeekOrPeriod = "هفته ۶ تا ۱۰"),
        MedicalRecordEntity(title = "سونوگرافی NT", subtitle = "غربالگری سه ماهه اول", type = "ULTRASOUND", scheduledWeekOrPeriod = "هفته ۱۱ تا ۱۴"),
        MedicalRecordEntity(title = "سونوگرافی آنومالی", subtitle = "بررسی اندام‌های جنین", type = "ULTRASOUND", scheduledWeekOrPeriod = "هفته ۱۸ تا ۲۲"),
        MedicalRecordEntity(title = "سونوگرافی رشد", subtitle = "وزن جنین، جفت و مایع آمنیوتیک", type = "ULTRASOUND", scheduledWeekOrPeriod = "هفته ۳۰ تا ۳۴"),
        MedicalRecordEntity(title = "آزمایش‌های روتین بارداری", subtitle = "شمارش خون، گروه خون، قند و تیروئید", type = "LAB_TEST", scheduledWeekOrPeriod = "هفته ۶ تا ۱۰"),
        MedicalRecordEntity(title = "غربالگری سه ماهه اول", subtitle = "آزمایش خون همراه سونوگرافی NT", type = "LAB_TEST", scheduledWeekOrPeriod = "هفته ۱۱ تا ۱۴"),
        MedicalRecordEntity(title = "غربالگری سه ماهه دوم", subtitle = "در صورت نیاز به نظر پزشک", type = "LAB_TEST", scheduledWeekOrPeriod = "هفته ۱۵ تا ۱۷"),
        MedicalRecordEntity(title = "آزمایش قند بارداری (GTT)", subtitle = "تشخیص دیابت بارداری", type = "LAB_TEST", scheduledWeekOrPeriod = "هفته ۲۴ تا ۲۸"),
        MedicalRecordEntity(title = "کشت استرپتوکوک گروه B", subtitle = "پیش از زایمان", type = "LAB_TEST", scheduledWeekOrPeriod = "هفته ۳۵ تا ۳۷")
    )

    // Only the free weeks: the VIP weeks' texts stay behind the subscription on the Pregnancy tab.
    private fun pregnancyWeeks(): List<PregnancyWeek> = PregnancyDataProvider.weeks.filter { it.isFree }.map {
        // Weeks below 16 list one supplement, and weeks from 16 on list three. tests wraps the
        // week's single text in a one-item list, and exercise and dangerSigns are the same for
        // every week.
        PregnancyWeek(
            week = it.weekNumber,
            title = "${it.fruitEmoji} اندازه یک ${it.fruitComparison}",
            fetusDescription = it.fetusDevelopment,
            motherChanges = it.motherBodyChanges,
            recommendations = it.motherTips,
            tests = listOf(it.testsAndScans),
            supplements = if (it.weekNumber < 16) listOf("اسید فولیک") else listOf("اسید فولیک", "قرص آهن", "مولتی‌ویتامین"),
            nutrition = it.nutritionTips,
            exercise = "پیاده‌روی سبک روزانه و حرکات کششی ملایم، با نظر پزشک.",
            tips = it.fatherTips,
            dangerSigns = listOf("خونریزی یا آبریزش", "درد شدید شکم", "سردرد شدید یا تاری دید", "تب بالای ۳۸ درجه"),
            fruitComparison = it.fruitComparison,
            fetusLength = it.babyLength,
            fetusWeight = it.babyWeight
        )
    }
}
