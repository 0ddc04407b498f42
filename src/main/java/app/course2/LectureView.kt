/*
 * Wraps a lecture row loaded from the EnableLecture database view, which selects every column of
 * lectures into the embedded lectureEntity.
 */
package app.course2

import android.os.Parcel
import android.os.Parcelable
import androidx.room.DatabaseView
import androidx.room.Embedded

@DatabaseView(viewName = "EnableLecture", value = "SELECT * FROM lectures")
class LectureView() : Parcelable {
    @Embedded
    @JvmField
    var lectureEntity: LectureEntity? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the int 1 goes into the parcel. createFromParcel turns 0 into null and any other value
     * into a new LectureView whose lectureEntity is null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class LectureViewCreator : Parcelable.Creator<LectureView?> {
        override fun createFromParcel(parcel: Parcel): LectureView? = parcel.readInt().let {
            if (it == 0) null else LectureView()
        }

        override fun newArray(size: Int): Array<LectureView?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = LectureViewCreator()
    }
}
