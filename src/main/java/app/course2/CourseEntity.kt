package app.course2

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

/**
 * app_seq alone is the primary key, so two rows with the same app_seq replace or conflict with
 * each other. LectureEntity rows point at this column through app_seq_owner.
 */
@Entity(tableName = "courses", primaryKeys = ["app_seq"])
data class CourseEntity(
        @JvmField var app_seq: String = "", //과정연수번호
        @JvmField var app_no: String = "", //신청번호
        @JvmField var chr_cd: String = "", //연수과정코드
        @JvmField var chr_nm: String = "", //연수과정명
        @JvmField var dom_cd: String = "", //영역
        @JvmField var dom_nm: String = "", //영역
        @JvmField var sub_cd: String = "", //범주
        @JvmField var sub_nm: String = "", //범주
        @JvmField var tec_cd: String = "", //기법
        @JvmField var tec_nm: String = "", //기법
        @JvmField var tec_img_path: String = "", //기법
        @JvmField var std_edt: String = "", //학습기간
        @JvmField var user_id: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field is written as a string in constructor order. CourseEntityCreator reads them back
     * by position, so adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeString(app_seq)
            it.writeString(app_no)
            it.writeString(chr_cd)
            it.writeString(chr_nm)
            it.writeString(dom_cd)
            it.writeString(dom_nm)
            it.writeString(sub_cd)
            it.writeString(sub_nm)
            it.writeString(tec_cd)
            it.writeString(tec_nm)
            it.writeString(tec_img_path)
            it.writeString(std_edt)
            it.writeString(user_id)
        }
    }

    class CourseEntityCreator : Parcelable.Creator<CourseEntity> {
        /**
         * Each readString()!! throws if the parcel holds a null string. That cannot happen for
         * values written by writeToParcel, because every field is non-null.
         */
        override fun createFromParcel(parcel: Parcel): CourseEntity {
            return parcel.let {
                CourseEntity(
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!)
            }
        }

        override fun newArray(size: Int): Array<CourseEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CourseEntityCreator()
    }
}
