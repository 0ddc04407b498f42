package app.result

/**
 * Error with a message and a kind that tells which case produced it.
 */
class CodedError(override val message: String, val kind: Int = 0) : ErrorEntity(message) {

    /**
     * Values for kind; only the mapper's branches decide which one is used.
     */
    companion object {
        const val COMMON_UNREACH = 0
        const val COMMON_PASSWORD_MISMATCH = 1

        /**
         * Catch-all kinds: COMMON_ELSE for unmatched codes, PASS_ELSE for code "101" on the detail
         * api.
         */
        const val COMMON_ELSE = 2
        const val PASS_ELSE = 3
    }
}
