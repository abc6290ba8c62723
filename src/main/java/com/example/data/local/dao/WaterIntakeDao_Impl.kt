package com.example.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.local.entity.WaterIntakeEntity
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class WaterIntakeDao_Impl(
  __db: RoomDatabase,
) : WaterIntakeDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfWaterIntakeEntity: EntityInsertAdapter<WaterIntakeEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfWaterIntakeEntity = object : EntityInsertAdapter<WaterIntakeEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `water_intake_logs` (`dateString`,`cupsDrank`,`targetCups`,`lastUpdatedTimestamp`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WaterIntakeEntity) {
        statement.bindText(1, entity.dateString)
        statement.bindLong(2, entity.cupsDrank.toLong())
        statement.bindLong(3, entity.targetCups.toLong())
        statement.bindLong(4, entity.lastUpdatedTimestamp)
      }
    }
  }

  public override suspend fun insertOrUpdate(waterIntake: WaterIntakeEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWaterIntakeEntity.insert(_connection, waterIntake)
  }

  public override fun getWaterIntakeForDate(dateString: String): Flow<WaterIntakeEntity?> {
    val _sql: String = "SELECT * FROM water_intake_logs WHERE dateString = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("water_intake_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, dateString)
        val _columnIndexOfDateString: Int = getColumnIndexOrThrow(_stmt, "dateString")
        val _columnIndexOfCupsDrank: Int = getColumnIndexOrThrow(_stmt, "cupsDrank")
        val _columnIndexOfTargetCups: Int = getColumnIndexOrThrow(_stmt, "targetCups")
        val _columnIndexOfLastUpdatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTimestamp")
        val _result: WaterIntakeEntity?
        if (_stmt.step()) {
          val _tmpDateString: String
          _tmpDateString = _stmt.getText(_columnIndexOfDateString)
          val _tmpCupsDrank: Int
          _tmpCupsDrank = _stmt.getLong(_columnIndexOfCupsDrank).toInt()
          val _tmpTargetCups: Int
          _tmpTargetCups = _stmt.getLong(_columnIndexOfTargetCups).toInt()
          val _tmpLastUpdatedTimestamp: Long
          _tmpLastUpdatedTimestamp = _stmt.getLong(_columnIndexOfLastUpdatedTimestamp)
          _result = WaterIntakeEntity(_tmpDateString,_tmpCupsDrank,_tmpTargetCups,_tmpLastUpdatedTimestamp)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getRecentWaterHistory(): Flow<List<WaterIntakeEntity>> {
    val _sql: String = "SELECT * FROM water_intake_logs ORDER BY dateString DESC LIMIT 14"
    return createFlow(__db, false, arrayOf("water_intake_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDateString: Int = getColumnIndexOrThrow(_stmt, "dateString")
        val _columnIndexOfCupsDrank: Int = getColumnIndexOrThrow(_stmt, "cupsDrank")
        val _columnIndexOfTargetCups: Int = getColumnIndexOrThrow(_stmt, "targetCups")
        val _columnIndexOfLastUpdatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTimestamp")
        val _result: MutableList<WaterIntakeEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: WaterIntakeEntity
          val _tmpDateString: String
          _tmpDateString = _stmt.getText(_columnIndexOfDateString)
          val _tmpCupsDrank: Int
          _tmpCupsDrank = _stmt.getLong(_columnIndexOfCupsDrank).toInt()
          val _tmpTargetCups: Int
          _tmpTargetCups = _stmt.getLong(_columnIndexOfTargetCups).toInt()
          val _tmpLastUpdatedTimestamp: Long
          _tmpLastUpdatedTimestamp = _stmt.getLong(_columnIndexOfLastUpdatedTimestamp)
          _item = WaterIntakeEntity(_tmpDateString,_tmpCupsDrank,_tmpTargetCups,_tmpLastUpdatedTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
