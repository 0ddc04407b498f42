/*
 * Function object that turns a path string into a File; creating the File does not touch the
 * filesystem.
 */
package app.preferences

import java.io.File

object FileFactory : (String) -> File {

    override fun invoke(fileName: String): File = File(fileName)

}
