package app.model

import androidx.annotation.DrawableRes
import net.sysalin.smartlearning.android.R

/**
 * 등급
 * @property code 등급 코드
 * @property label 등급 명
 * @property iconRes 등급 아이콘
 */
enum class GradeLevel(val code: String, val label: String, @DrawableRes val iconRes: Int) {
    TYPE_NINE("9", "9급", R.drawable.ic_grade_nine),
    TYPE_SEVEN("7", "7급", R.drawable.ic_grade_seven),
    /**
     * The code "97" joins both grades, and this entry reuses the general exam-domain icon.
     */
    TYPE_GENERAL("97", "9/7급", R.drawable.ic_domain_general)
}
