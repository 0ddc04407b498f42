/*
 * A teacher option shown as a chip; equality covers both code and name.
 */
package library.filter

data class TeacherChip(val code: String, val name: String)
