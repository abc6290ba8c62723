package com.example.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.local.entity.UserProfileEntity
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserProfileDao_Impl(
  __db: RoomDatabase,
) : UserProfileDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserProfileEntity: EntityInsertAdapter<UserProfileEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfUserProfileEntity = object : EntityInsertAdapter<UserProfileEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user_profile` (`id`,`motherName`,`babyName`,`isBabyBorn`,`lmpTimestamp`,`babyBirthTimestamp`,`isSubscribed`,`isProfileConfigured`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserProfileEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.motherName)
        statement.bindText(3, entity.babyName)
        val _tmp: Int = if (entity.isBabyBorn) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.lmpTimestamp)
        statement.bindLong(6, entity.babyBirthTimestamp)
        val _tmp_1: Int = if (entity.isSubscribed) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isProfileConfigured) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
      }
    }
  }

  public override suspend fun insertOrUpdate(profile: UserProfileEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserProfileEntity.insert(_connection, profile)
  }

  public override fun getUserProfile(): Flow<UserProfileEntity?> {
    val _sql: String = "SELECT * FROM user_profile WHERE id = 1 LIMIT 1"
    return createFlow(__db, false, arrayOf("user_profile")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMotherName: Int = getColumnIndexOrThrow(_stmt, "motherName")
        val _columnIndexOfBabyName: Int = getColumnIndexOrThrow(_stmt, "babyName")
        val _columnIndexOfIsBabyBorn: Int = getColumnIndexOrThrow(_stmt, "isBabyBorn")
        val _columnIndexOfLmpTimestamp: Int = getColumnIndexOrThrow(_stmt, "lmpTimestamp")
        val _columnIndexOfBabyBirthTimestamp: Int = getColumnIndexOrThrow(_stmt, "babyBirthTimestamp")
        val _columnIndexOfIsSubscribed: Int = getColumnIndexOrThrow(_stmt, "isSubscribed")
        val _columnIndexOfIsProfileConfigured: Int = getColumnIndexOrThrow(_stmt, "isProfileConfigured")
        val _result: UserProfileEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpMotherName: String
          _tmpMotherName = _stmt.getText(_columnIndexOfMotherName)
          val _tmpBabyName: String
          _tmpBabyName = _stmt.getText(_columnIndexOfBabyName)
          val _tmpIsBabyBorn: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsBabyBorn).toInt()
          _tmpIsBabyBorn = _tmp != 0
          val _tmpLmpTimestamp: Long
          _tmpLmpTimestamp = _stmt.getLong(_columnIndexOfLmpTimestamp)
          val _tmpBabyBirthTimestamp: Long
          _tmpBabyBirthTimestamp = _stmt.getLong(_columnIndexOfBabyBirthTimestamp)
          val _tmpIsSubscribed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSubscribed).toInt()
          _tmpIsSubscribed = _tmp_1 != 0
          val _tmpIsProfileConfigured: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsProfileConfigured).toInt()
          _tmpIsProfileConfigured = _tmp_2 != 0
          _result = UserProfileEntity(_tmpId,_tmpMotherName,_tmpBabyName,_tmpIsBabyBorn,_tmpLmpTimestamp,_tmpBabyBirthTimestamp,_tmpIsSubscribed,_tmpIsProfileConfigured)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getUserProfileOnce(): UserProfileEntity? {
    val _sql: String = "SELECT * FROM user_profile WHERE id = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMotherName: Int = getColumnIndexOrThrow(_stmt, "motherName")
        val _columnIndexOfBabyName: Int = getColumnIndexOrThrow(_stmt, "babyName")
        val _columnIndexOfIsBabyBorn: Int = getColumnIndexOrThrow(_stmt, "isBabyBorn")
        val _columnIndexOfLmpTimestamp: Int = getColumnIndexOrThrow(_stmt, "lmpTimestamp")
        val _columnIndexOfBabyBirthTimestamp: Int = getColumnIndexOrThrow(_stmt, "babyBirthTimestamp")
        val _columnIndexOfIsSubscribed: Int = getColumnIndexOrThrow(_stmt, "isSubscribed")
        val _columnIndexOfIsProfileConfigured: Int = getColumnIndexOrThrow(_stmt, "isProfileConfigured")
        val _result: UserProfileEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpMotherName: String
          _tmpMotherName = _stmt.getText(_columnIndexOfMotherName)
          val _tmpBabyName: String
          _tmpBabyName = _stmt.getText(_columnIndexOfBabyName)
          val _tmpIsBabyBorn: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsBabyBorn).toInt()
          _tmpIsBabyBorn = _tmp != 0
          val _tmpLmpTimestamp: Long
          _tmpLmpTimestamp = _stmt.getLong(_columnIndexOfLmpTimestamp)
          val _tmpBabyBirthTimestamp: Long
          _tmpBabyBirthTimestamp = _stmt.getLong(_columnIndexOfBabyBirthTimestamp)
          val _tmpIsSubscribed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSubscribed).toInt()
          _tmpIsSubscribed = _tmp_1 != 0
          val _tmpIsProfileConfigured: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsProfileConfigured).toInt()
          _tmpIsProfileConfigured = _tmp_2 != 0
          _result = UserProfileEntity(_tmpId,_tmpMotherName,_tmpBabyName,_tmpIsBabyBorn,_tmpLmpTimestamp,_tmpBabyBirthTimestamp,_tmpIsSubscribed,_tmpIsProfileConfigured)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateSubscription(subscribed: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE user_profile SET isSubscribed = ? WHERE id = 1"
    _connection.prepare(_sql).use { _stmt ->
      val _tmp: Int = if (subscribed) 1 else 0
      _stmt.bindLong(1, _tmp.toLong())
      _stmt.step()
    }
  }

  public override suspend fun updateLmp(lmp: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE user_profile SET lmpTimestamp = ? WHERE id = 1"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, lmp)
      _stmt.step()
    }
  }

  public override suspend fun updateBabyBirth(birth: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE user_profile SET babyBirthTimestamp = ?, isBabyBorn = true WHERE id = 1"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, birth)
      _stmt.step()
    }
  }

  public override suspend fun updateProfileConfigured(isConfigured: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE user_profile SET isProfileConfigured = ? WHERE id = 1"
    _connection.prepare(_sql).use { _stmt ->
      val _tmp: Int = if (isConfigured) 1 else 0
      _stmt.bindLong(1, _tmp.toLong())
      _stmt.step()
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM user_profile"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
