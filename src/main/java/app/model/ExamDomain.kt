package app.model

import net.sysalin.smartlearning.android.R

/**
 * 시험분야
 * @property code 시험분야 코드
 * @property label 시험분야 명
 * @property iconRes 시험분야 이미지 아이콘 리소스
 * @property url 교재 페이지 링크
 * @property logoRes 웹뷰 타이틀 영역 로고
 */
enum class ExamDomain(
    val code: String,
    val label: String,
    val iconRes: Int,
    val url: String,
    val logoRes: Int
) {
    /**
     * The code is a string and does not follow declaration order, so look entries up by code, not
     * ordinal.
     */
    TYPE_GENERAL(
        code = "4",
        label = "9/7급 공무원",
        iconRes = R.drawable.ic_domain_general,
        url = "https://www.exam-portal.example/book/book_all.asp",
        logoRes = R.drawable.logo_home_gong
    ),
    TYPE_FIRE(
        code = "3",
        label = "소방공무원",
        iconRes = R.drawable.ic_domain_fire,
        url = "https://sobang.exam-portal.example/book/book_all.asp",
        logoRes = R.drawable.logo_home_fire
    ),
    /**
     * Each entry's url differs only by subdomain; logoRes feeds the webview title area.
     */
    TYPE_ARMY(
        code = "5",
        label = "군무원",
        iconRes = R.drawable.ic_domain_army,
        url = "https://army.exam-portal.example/book/book_all.asp",
        logoRes = R.drawable.logo_home_army
    )
}
