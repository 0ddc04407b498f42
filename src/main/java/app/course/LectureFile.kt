/*
 * Holds a lecture file's name and path as Gson maps them and returns both through decodeUrl. It
 * implements Parcelable by hand so it can travel in Android Parcels. writeToParcel and CREATOR
 * work as a pair: the two strings are written and read back in the same order.
 */
package app.course

import android.os.Parcel
import android.os.Parcelable
import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName

class LectureFile(
    @SerializedName(value = "name")
    private val fileName: String,
    @SerializedName(value = "path")
    private val path: String,
) : Parcelable {
    fun getFileName(): String? {
        return decodeUrl(fileName)
    }

    fun getPath(): String? {
        return decodeUrl(path)
    }

    override fun describeContents(): Int {
        // Zero tells Android that the parcel carries no special objects such as file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LectureFile) return false
        if (fileName != other.fileName) return false
        if (path != other.path) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    override fun toString(): String {
        return "LectureFile(_fileName=$fileName, _path=$path)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // fileName is written first and path second. createFromParcel reads in this same order, so
        // the two methods must change together.
        parcel.writeString(fileName)
        parcel.writeString(path)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LectureFile> =
            object : Parcelable.Creator<LectureFile> {
                override fun createFromParcel(parcel: Parcel): LectureFile {
                    // The !! throws NullPointerException if the parcel yields a null string, since
                    // both constructor parameters are non-null.
                    return LectureFile(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<LectureFile?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
