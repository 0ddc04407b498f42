/*
 * Defines the Room row for one course in the courses table and lets it travel between Android
 * components as a Parcel. Every field is a non-null String that defaults to empty, so
 * writeToParcel emits exactly 13 strings in declaration order, and CourseEntityCreator reads them
 * back by position into the constructor. CourseLectureLibrary embeds this row and reuses CREATOR
 * to unpack it from the front of its own parcel.
 */
package app.course2

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * app_seq alone identifies a row, so two courses with the same appSeq collide on the key. Lectures
 * point back to a course through their app_seq_owner column.
 */
@Entity(tableName = "courses", primaryKeys = ["app_seq"])
data class CourseEntity(
        @ColumnInfo(name = "app_seq") @JvmField var appSeq: String = "", //과정연수번호
        @ColumnInfo(name = "app_no") @JvmField var appNo: String = "", //신청번호
        @ColumnInfo(name = "chr_cd") @JvmField var chrCd: String = "", //연수과정코드
        @ColumnInfo(name = "chr_nm") @JvmField var chrNm: String = "", //연수과정명
        @ColumnInfo(name = "dom_cd") @JvmField var domCd: String = "", //영역
        @ColumnInfo(name = "dom_nm") @JvmField var domNm: String = "", //영역
        @ColumnInfo(name = "sub_cd") @JvmField var subCd: String = "", //범주
        @ColumnInfo(name = "sub_nm") @JvmField var subNm: String = "", //범주
        @ColumnInfo(name = "tec_cd") @JvmField var tecCd: String = "", //기법
        @ColumnInfo(name = "tec_nm") @JvmField var tecNm: String = "", //기법
        @ColumnInfo(name = "tec_img_path") @JvmField var tecImgPath: String = "", //기법
        @ColumnInfo(name = "std_edt") @JvmField var stdEdt: String = "", //학습기간
        @ColumnInfo(name = "user_id") @JvmField var userId: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format. createFromParcel passes the values straight into
     * constructor positions, so any field that is added, removed or reordered must change in both
     * places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeString(appSeq)
            it.writeString(appNo)
            it.writeString(chrCd)
            it.writeString(chrNm)
            it.writeString(domCd)
            it.writeString(domNm)
            it.writeString(subCd)
            it.writeString(subNm)
            it.writeString(tecCd)
            it.writeString(tecNm)
            it.writeString(tecImgPath)
            it.writeString(stdEdt)
            it.writeString(userId)
        }
    }

    class CourseEntityCreator : Parcelable.Creator<CourseEntity> {
        override fun createFromParcel(parcel: Parcel): CourseEntity {
            return parcel.let {
                // Each !! relies on writeToParcel never writing a null. That holds because every
                // field is a non-null String, but a null string in the parcel throws here.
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
