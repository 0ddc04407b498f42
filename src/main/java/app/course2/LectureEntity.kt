/*
 * Defines the Room row for one lecture of a course, holding its study progress, storage choice and
 * download state, and packs all 22 fields into a Parcel. writeToParcel and LectureEntityCreator
 * must list the fields in the same order and with the same types, because reading goes purely by
 * position. LectureView embeds this row, and CourseLectureLibrary reaches lectures through that
 * view.
 */
package app.course2

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import app.preferences.AppPreferences

/**
 * A lecture is keyed by app_no plus lec_cd, not by its owning course. Deleting a courses row
 * cascades to delete every lecture whose app_seq_owner matches that row's app_seq.
 */
@Entity(tableName = "lectures",
        primaryKeys = ["app_no", "lec_cd"],
        foreignKeys = [ForeignKey(
                entity = CourseEntity::class,
                parentColumns = ["app_seq"],
                childColumns = ["app_seq_owner"],
                onUpdate = ForeignKey.SET_DEFAULT,
                onDelete = ForeignKey.CASCADE
        )])
data class LectureEntity(
        @ColumnInfo(name = "app_seq_owner") @JvmField var appSeqOwner: String = "",
        @ColumnInfo(name = "app_no") @JvmField var appNo: String = "",
        @ColumnInfo(name = "lec_cd") @JvmField var lecCd: String = "",
        @ColumnInfo(name = "lec_nm") @JvmField var lecNm: String = "",
        @ColumnInfo(name = "lec_seq") @JvmField var lecSeq: String = "",
        @ColumnInfo(name = "lec_idx") @JvmField var lecIdx: Int = 0,
        @ColumnInfo(name = "study_time") @JvmField var studyTime: Long = 0,

        @ColumnInfo(name = "storage_type") @JvmField var storageType: Int = AppPreferences.instance.storageType,
        @ColumnInfo(name = "save_time") @JvmField var saveTime: Long = 0,
        @ColumnInfo(name = "err_msg") @JvmField var errMsg: String ="",
        @ColumnInfo(name = "chr_cd") @JvmField var chrCd: String = "",
        @ColumnInfo(name = "play_time") @JvmField var playTime: String = "",
        @ColumnInfo(name = "book_page") @JvmField var bookPage: Int = 0,
        @JvmField var agenda: String = "",

        @ColumnInfo(name = "dl_mkey") @JvmField var dlMkey: String = "",
        @ColumnInfo(name = "dl_url") @JvmField var dlUrl: String = "",
        @ColumnInfo(name = "dl_status") @JvmField var dlStatus: Int = 0,
        @ColumnInfo(name = "dl_progress") @JvmField var dlProgress: Int = 0,
        @ColumnInfo(name = "dl_size_mb") @JvmField var dlSizeMb: Int = 0,
        @ColumnInfo(name = "dl_total_mb") @JvmField var dlTotalMb: Int = 0,
        @ColumnInfo(name = "dl_retry") @JvmField var dlRetry: Int = 0,
        @ColumnInfo(name = "user_id") @JvmField var userId: String = AppPreferences.instance.userId,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.let {
            it.writeString(appSeqOwner)
            it.writeString(appNo)
            it.writeString(lecCd)
            it.writeString(lecNm)
            it.writeString(lecSeq)
            it.writeInt(lecIdx)
            it.writeLong(studyTime)

            // storageType, saveTime, errMsg and chrCd follow as int, long, string and string.
            // These match the four reads after studyTime in createFromParcel.
            it.writeInt(storageType)
            it.writeLong(saveTime)
            it.writeString(errMsg)
            it.writeString(chrCd)

            it.writeString(playTime)
            it.writeInt(bookPage)
            it.writeString(agenda)

            // The download block ends with five ints and the user id string. The creator makes
            // exactly five readInt calls before the final readString, so changing the number of
            // ints shifts every value after it.
            it.writeString(dlMkey)
            it.writeString(dlUrl)
            it.writeInt(dlStatus)
            it.writeInt(dlProgress)
            it.writeInt(dlSizeMb)
            it.writeInt(dlTotalMb)
            it.writeInt(dlRetry)
            it.writeString(userId)
        }
    }

    class LectureEntityCreator : Parcelable.Creator<LectureEntity> {
        override fun createFromParcel(parcel: Parcel): LectureEntity {
            return parcel.let {
                // Arguments line up with constructor parameters by position, so this single call
                // depends on the field order above. Each !! holds only because every String field
                // is non-null when written.
                LectureEntity(
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readInt(),
                        it.readLong(),
                        it.readInt(),
                        it.readLong(),
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readInt(),
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readInt(),
                        it.readInt(),
                        it.readInt(),
                        it.readInt(),
                        it.readInt(),
                        it.readString()!!,
                )
            }
        }

        override fun newArray(size: Int): Array<LectureEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = LectureEntityCreator()
    }
}
