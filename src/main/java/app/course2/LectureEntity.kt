package app.course2

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import app.preferences.AppPreferences

/**
 * A lecture is identified by app_no together with lec_cd. Deleting a course deletes its lectures
 * through CASCADE. If a course's app_seq changes, app_seq_owner is reset to its column default
 * instead of following the new value.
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
        @JvmField var app_seq_owner: String = "",
        @JvmField var app_no: String = "",
        @JvmField var lec_cd: String = "",
        @JvmField var lec_nm: String = "",
        @JvmField var lec_seq: String = "",
        @JvmField var lec_idx: Int = 0,
        @JvmField var study_time: Long = 0,

        @JvmField var storage_type: Int = AppPreferences.instance.storageType,
        @JvmField var save_time: Long = 0,
        @JvmField var err_msg: String ="",
        @JvmField var chr_cd: String = "",
        @JvmField var play_time: String = "",
        @JvmField var book_page: Int = 0,
        @JvmField var agenda: String = "",

        @JvmField var dl_mkey: String = "",
        @JvmField var dl_url: String = "",
        @JvmField var dl_status: Int = 0,
        @JvmField var dl_progress: Int = 0,
        @JvmField var dl_size_mb: Int = 0,
        @JvmField var dl_total_mb: Int = 0,
        @JvmField var dl_retry: Int = 0,
        @JvmField var user_id: String = AppPreferences.instance.userId,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is 5 strings, int, long, int, long, 3 strings, int, 3 strings, 5 ints,
     * string. The positional reads in LectureEntityCreator follow the same order, so any field
     * change must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.let {
            it.writeString(app_seq_owner)
            it.writeString(app_no)
            it.writeString(lec_cd)
            it.writeString(lec_nm)
            it.writeString(lec_seq)
            it.writeInt(lec_idx)
            it.writeLong(study_time)

            it.writeInt(storage_type)
            it.writeLong(save_time)
            it.writeString(err_msg)
            it.writeString(chr_cd)

            it.writeString(play_time)
            it.writeInt(book_page)
            it.writeString(agenda)

            it.writeString(dl_mkey)
            it.writeString(dl_url)
            it.writeInt(dl_status)
            it.writeInt(dl_progress)
            it.writeInt(dl_size_mb)
            it.writeInt(dl_total_mb)
            it.writeInt(dl_retry)
            it.writeString(user_id)
        }
    }

    class LectureEntityCreator : Parcelable.Creator<LectureEntity> {
        override fun createFromParcel(parcel: Parcel): LectureEntity {
            return parcel.let {
                // Arguments are positional and must stay in constructor order. The types already
                // line up with writeToParcel, so a swapped pair of same-typed fields would go
                // unnoticed at compile time.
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
