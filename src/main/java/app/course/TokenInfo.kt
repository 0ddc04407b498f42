/*
 * Holds a token type, access and refresh tokens and their two expiry values, all as strings that
 * default to empty. Equality and hashing cover every field, so two instances built from the same
 * strings are equal and hash alike.
 */
package app.course

class TokenInfo(
    val tokenType: String = "",
    val accessToken: String = "",
    val refreshToken: String = "",
    val expiresIn: String = "",
    val refreshTokenExpiresIn: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenInfo) return false
        if (tokenType != other.tokenType) return false
        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        // The expiry values are compared as text rather than as numbers, so "3600" and "03600"
        // count as different.
        if (expiresIn != other.expiresIn) return false
        if (refreshTokenExpiresIn != other.refreshTokenExpiresIn) return false

        return true
    }

    override fun hashCode(): Int {
        // The five string hashes are chained with the multiplier 31 in declaration order, so
        // swapping two field values usually changes the result.
        var result = tokenType.hashCode()
        result = 31 * result + accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + expiresIn.hashCode()
        result = 31 * result + refreshTokenExpiresIn.hashCode()
        return result
    }

    override fun toString(): String {
        return "TokenInfo(tokenType=$tokenType, accessToken=$accessToken, " +
                "refreshToken=$refreshToken, expiresIn=$expiresIn, refreshTokenExpiresIn=$refreshTokenExpiresIn)"
    }
}
