/*
 * Combines one course row, a maxTime value and the lectures whose app_seq_owner matches the
 * course's app_seq, which Room assembles through @Embedded and @Relation. The whole group is
 * flattened into one Parcel.
 */
package app.course2

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation

data class CourseLectureLibrary(
        @Embedded
        var courseEntity: CourseEntity,

        var maxTime: Long,

        @Relation(
                parentColumn = "app_seq",
                entityColumn = "app_seq_owner",
                entity = LectureView::class
        )
        var lectureLists: List<LectureView>,

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is the 13 course strings, then maxTime, then the lecture count, then each
     * lecture's own output. For two lectures that is 13 strings, a long, the int 2 and two lecture
     * records.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.let {
            courseEntity.writeToParcel(it, 0)
            it.writeLong(maxTime)
            it.writeInt(lectureLists.size)
            for (lecture in lectureLists) {
                lecture.writeToParcel(it, 0)
            }
        }
    }

    class CourseLectureLibraryCreator : Parcelable.Creator<CourseLectureLibrary> {
        override fun createFromParcel(parcel: Parcel): CourseLectureLibrary {
            return parcel.let {
                val courseEntity = CourseEntity.CREATOR.createFromParcel(it)
                val maxTime = it.readLong()
                val cnt = it.readInt()
                val lecturesIn: MutableList<LectureView> = ArrayList(cnt)
                // The loop reads exactly cnt lecture records, so a count of 0 skips it and gives
                // an empty list. The !! fails if a record's marker int is 0.
                var i = cnt.toLong()
                while (i != 0L) {
                    lecturesIn.add(LectureView.CREATOR.createFromParcel(it)!!)
                    --i
                }
                CourseLectureLibrary(courseEntity, maxTime, lecturesIn)
            }
        }

        override fun newArray(size: Int): Array<CourseLectureLibrary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CourseLectureLibraryCreator()
    }

}
