package library.filter

/**
 * Chip에 설정할 값 및 필터링 조건으로 사용
 */
data class SubjectChip(val code: String, val name: String)
