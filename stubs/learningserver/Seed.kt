// Seed data of the learning-server stand-in (LearningServer.kt beside it): a few members, courses,
// passes, free courses, casts and board posts, enough to show sign-in errors, filtering and paging.
// Everything here is made up.
package learningserver

internal val DOMAINS = linkedMapOf("4" to "9/7급 공무원", "3" to "소방공무원", "5" to "군무원")
internal val SUBJECTS = linkedMapOf("101" to "국어", "102" to "영어", "103" to "한국사", "201" to "소방학개론", "202" to "소방관계법규")
internal val TEACHERS = linkedMapOf("T01" to "박하늘", "T02" to "이서준", "T03" to "최유나", "T04" to "정도윤")
internal val STEPS = linkedMapOf("10" to "기본", "20" to "심화", "30" to "문제풀이")
internal val THEMES = linkedMapOf("1" to "합격전략", "2" to "시험정보", "3" to "공부법")

internal class Course(
    val code: String, val name: String, val dom: String, val sub: String, val step: String,
    val tec: String, val year: String, val lectureCount: Int
) {
    fun lectureCode(n: Int) = "$code-%02d".format(n)
}

internal val COURSES = listOf(
    Course("C1001", "2025 국어 기본이론", "4", "101", "10", "T01", "2025", 4),
    Course("C1002", "2025 영어 독해 완성", "4", "102", "20", "T02", "2025", 3),
    Course("C1003", "한국사 핵심 정리", "4", "103", "10", "T03", "2024", 3),
    Course("C1004", "소방학개론 입문", "3", "201", "10", "T04", "2025", 2),
    Course("C1005", "국어 기출 문제풀이", "4", "101", "30", "T01", "2024", 2),
    Course("C1006", "영어 문법 특강", "5", "102", "20", "T02", "2025", 2),
    Course("C1007", "소방관계법규 심화", "3", "202", "20", "T04", "2024", 2)
)

internal fun course(code: String) = COURSES.firstOrNull { it.code == code }

internal class Device(val model: String, val playerId: String, val app: String, val date: String)

/** A course in a member's study room; kbn "2" = studying, "3" = ended. watched = first lectures done. */
internal class Enrollment(
    val appNo: String, val appSeq: String, val chrCd: String, val kbn: String, val start: String,
    val end: String, val studyDate: String, val dday: Int, val payNo: Int, val passCd: String = "",
    val watched: Int = 0
)

/** A pass: its courses may be put into the study room; type "BIG" holds at most [max] of them. */
internal class PassRight(
    val type: String, val payNo: Int, val salNo: Int, val code: String, val name: String,
    val end: String, val dday: Int, val max: Int, val courses: List<String>
)

/** A member; SNS members have gbn "kakao"/"naver" and their SNS id as both id and password. */
internal class Member(
    val gbn: String, val id: String, val password: String, val name: String,
    var locked: Boolean = false, var device: Device? = null
) {
    var failures = 0
    val passes = mutableListOf<PassRight>()
    val courses = mutableListOf<Enrollment>()
}

/** An account of the Kakao or Naver sign-in stand-ins: its access token is "<provider>-<account>". */
internal class SnsAccount(val provider: String, val account: String, val id: String, val name: String, val email: String)

internal val SNS_ACCOUNTS = listOf(
    SnsAccount("kakao", "minji", "2001001001", "김민지", "minji@example.com"),
    SnsAccount("kakao", "guest", "2001001099", "손님", "guest@example.com"),
    SnsAccount("naver", "jisu", "NV77001", "한지수", "jisu@example.com"),
    SnsAccount("naver", "noemail", "NV77002", "이메일없음", "")
)

/** A fresh set of members (the server's changing state). */
internal fun seedMembers(): List<Member> {
    val student = Member("sysalin", "student01", "pass1234!", "김학생").apply {
        passes += PassRight("BIG", 5001, 7001, "PS100", "공무원 종합반 패스", "2025-12-31", 120, 3, listOf("C1001", "C1002", "C1003", "C1005"))
        passes += PassRight("ALL", 5002, 7002, "PS200", "소방 프리패스", "2025-10-31", 60, 99, listOf("C1004", "C1007"))
        courses += Enrollment("A3001", "1", "C1001", "2", "2025-03-02", "2025-12-31", "2025-05-10", 120, 5001, "PS100", 2)
        courses += Enrollment("A3002", "1", "C1006", "2", "2025-02-01", "2025-08-31", "2025-05-01", 30, 5003, "", 1)
        courses += Enrollment("A3003", "1", "C1004", "2", "2025-04-01", "2025-10-31", "", 60, 5002, "PS200", 0)
        courses += Enrollment("A2001", "1", "C1003", "3", "2024-01-02", "2024-12-31", "2024-11-20", 0, 4001, "", 3)
    }
    val other = Member("sysalin", "student02", "study5678", "이수험",
        device = Device("SM-G991N", "other-player-0001", "스마트러닝", "2025-01-15")).apply {
        courses += Enrollment("A3101", "1", "C1002", "2", "2025-03-10", "2025-09-30", "", 90, 5101, "", 0)
    }
    val locked = Member("sysalin", "locked01", "locked123", "잠금회원", locked = true)
    val kakao = Member("kakao", "2001001001", "2001001001", "김민지").apply {
        courses += Enrollment("A3201", "1", "C1005", "2", "2025-04-01", "2025-09-30", "", 45, 5201, "", 0)
    }
    val naver = Member("naver", "NV77001", "NV77001", "한지수")
    return listOf(student, other, locked, kakao, naver)
}

internal class FreeCourse(val code: Int, val name: String, val hot: String, val dom: String, val sub: String, val tec: String)

internal val FREE_COURSES = listOf(
    FreeCourse(9001, "국어 문법 맛보기", "1강 무료", "4", "101", "T01"),
    FreeCourse(9002, "영어 어휘 30일", "입문 추천", "4", "102", "T02"),
    FreeCourse(9003, "한국사 연표 특강", "핵심 요약", "4", "103", "T03"),
    FreeCourse(9004, "국어 독해 전략", "기출 분석", "4", "101", "T01"),
    FreeCourse(9005, "소방학개론 OT", "시험 안내", "3", "201", "T04"),
    FreeCourse(9006, "군무원 영어 OT", "시험 안내", "5", "102", "T02")
)

internal class Cast(val code: String, val title: String, val dom: String, val thm: String, val sub: String, val tec: String, val date: String, val views: Int,
                    val lessons: Int, val tutors: Int, val pages: Int)

internal val CASTS = listOf(
    Cast("K01", "합격생 인터뷰: 국어 만점 전략", "4", "1", "101", "T01", "2025-05-02", 340, 6, 1, 24),
    Cast("K02", "2025 시험 일정 총정리", "4", "2", "103", "T03", "2025-05-10", 1200, 3, 2, 12),
    Cast("K03", "영어 독해 시간 줄이는 법", "4", "3", "102", "T02", "2025-04-21", 860, 8, 1, 30),
    Cast("K04", "국어 오답 노트 쓰는 법", "4", "3", "101", "T01", "2025-03-30", 150, 4, 1, 16),
    Cast("K05", "소방 체력시험 안내", "3", "2", "201", "T04", "2025-05-01", 410, 5, 2, 18),
    Cast("K06", "군무원 영어 출제 경향", "5", "2", "102", "T02", "2025-04-11", 95, 7, 1, 22)
)

/** A board post: notices, summary notes and teacher news; dom "" shows in every domain. */
internal class Post(val id: Int, val dom: String, val title: String, val date: Long, val views: Int, val content: String = "")

internal val NOTICES = listOf(
    Post(1, "", "서비스 점검 안내", 1746057600, 120),
    Post(2, "4", "공무원 종합반 패스 오픈", 1746403200, 85),
    Post(3, "3", "소방 프리패스 교재 배송 안내", 1745798400, 40)
)
internal val NOTES = listOf(
    Post(11, "4", "국어 문법 핵심 정리", 1746230400, 0, "<p>품사는 <b>9품사</b>로 나눕니다.</p>"),
    Post(12, "4", "한국사 연표 정리", 1745971200, 0, "<p>고조선 &rarr; 삼국 &rarr; 고려 &rarr; 조선</p>"),
    Post(13, "3", "소방학개론 연소 이론", 1746144000, 0, "<p>연소의 3요소: 가연물, 산소, 점화원</p>")
)
internal val TEACHER_NEWS = listOf(
    Post(21, "4", "박하늘 선생님 5월 특강 안내", 1746316800, 210),
    Post(22, "4", "이서준 선생님 신간 출간", 1745712000, 75),
    Post(23, "3", "정도윤 선생님 모의고사 해설", 1746489600, 33)
)
