/*
 * Room entity keeping one row per domain code with notice and news read stamps, both defaulting to
 * 0.
 */
package app.data.notify

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "NotifyReadHistory")
data class NotifyReadHistoryEntity(
    @PrimaryKey val domainCode: String,
    val readNoticeDateStamp: Long = 0,
    val readNewsDateStamp: Long = 0
)
