package com.example.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * kickTimestampsJson holds comma-separated millisecond offsets from startTime; for example,
 * "1200,3800" means kicks 1.2 s and 3.8 s after the start.
 */
@Entity(tableName = "fetal_movements")
data class FetalMovementEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    // 遗留字段（兼容旧数据库结构）
    val count: Int,             // 实际胎动累计数
    val durationSeconds: Long, // 累计耗时
    val startTime: Long,       // 开始时间戳
    val endTime: Long,         // 完成时间戳
    val method: String = "COUNT_10",    // 遗留类型
    val isNormalDuration: Boolean = true, // 备份字段
    val note: String? = null, // 备注，可为空

    // 胎动（Sadovsky 估算法）核心存储
    val kickTimestampsJson: String = "", // 存储每一次胎动时刻相对 startTime 的时间戳(毫秒) 数组。例: "1200,3800,5400,8100"
    val date: Long = System.currentTimeMillis()
)
