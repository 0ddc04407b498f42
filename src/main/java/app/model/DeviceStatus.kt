/*
 * Maps numeric device status codes to status categories, with an error category as the fallback.
 */
package app.model

// 단말기상태코드
enum class DeviceStatus(val codes: Array<Int>) {
    MATCHING_DEVICE(arrayOf(1)), // 기기변경불필요
    REGISTRABLE_DEVICE(arrayOf(0, 3)), // 등록가능기기
    CHANGEABLE_DEVICE(arrayOf(2, 4)), // 변경가능기기
    REGISTRABLE_OR_CHANGEABLE(arrayOf(6)), // 등록 또는 변경가능기기
    DEVICE_STATUS_ERROR(arrayOf()); // 단말기상태코드 message 에러

    companion object {
        fun fromCode(code: Int?): DeviceStatus {
            // Searches entries in declaration order; for example, 4 gives CHANGEABLE_DEVICE, while
            // 7 or null gives DEVICE_STATUS_ERROR.
            return code?.let { c ->
                entries.find { value ->
                    value.codes.contains(c)
                }
            } ?: DEVICE_STATUS_ERROR
        }
    }
}
