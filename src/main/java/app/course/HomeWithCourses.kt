/*
 * Bundles a HomeResponse and a MyCourseResponse into one value so both can be returned or passed
 * together.
 */
package app.course

import net.sysalin.smartlearning.data.model.HomeResponse
import net.sysalin.smartlearning.data.model.MyCourseResponse

class HomeWithCourses(
    val homeResponse: HomeResponse,
    val courseResponse: MyCourseResponse
)
