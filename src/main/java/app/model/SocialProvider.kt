/*
 * Lists login providers, each with a key and an ID prefix.
 */
package app.model

enum class SocialProvider(val key: String, val prefix: String) {
    NORMAL("sysalin", ""),
    KAKAO("kakao", "kakao_"),
    NAVER("naver", "naver_"),
    APPLE("apple", "apple_"),
    INVALID("", "")
}
