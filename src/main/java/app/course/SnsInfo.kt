/*
 * Groups an optional TokenInfo with an id and an optional memberGbn, name and email. Equality
 * compares all five fields and defers the token check to TokenInfo.equals.
 */
package app.course

class SnsInfo(
    val tokenInfo: TokenInfo?,
    val memberGbn: String?,
    val id: String,
    val name: String?,
    val email: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnsInfo) return false
        if (tokenInfo != other.tokenInfo) return false
        if (memberGbn != other.memberGbn) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        // The nullable fields use Kotlin's Any?.hashCode(), which returns 0 for null, so a missing
        // token, memberGbn, name or email adds 0 at its step.
        var result = tokenInfo.hashCode()
        result = 31 * result + memberGbn.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + email.hashCode()
        return result
    }

    override fun toString(): String {
        return "SNSInfo(tokenInfo=$tokenInfo, memGbn=$memberGbn, id=$id, " +
                "name=$name, email=$email)"
    }
}
