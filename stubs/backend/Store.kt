/*
 * The backend stand-in's memory (see StubBackend.kt): accounts, churches, sessions and what the
 * app sent. Nothing is kept between runs.
 */
package stubs.backend

import java.security.MessageDigest
import java.util.UUID

class Store {
    class Church(val id: String, var name: String, val inviteCode: String, val modules: MutableList<String>)

    class Member(
        val id: String,
        var username: String,
        var name: String,
        var email: String?,
        var passwordHash: String,
        var status: String,
        var churchId: String?,
        var isChurchAdmin: Boolean,
        var uiLanguage: String?,
    ) {
        /** "church" or "personal": the space the member's session is in. */
        var context: String = if (churchId != null) "church" else "personal"
    }

    /** A message the server would have e-mailed (password reset codes). */
    class Mail(val to: String, val subject: String, val body: String)

    val churches = mutableMapOf<String, Church>()
    val members = mutableMapOf<String, Member>()
    private val accessTokens = mutableMapOf<String, String>()
    val refreshTokens = mutableMapOf<String, String>()
    val resetCodes = mutableMapOf<String, String>()
    val outbox = mutableListOf<Mail>()
    /** "METHOD /path" of every request, oldest first. */
    val requests = mutableListOf<String>()

    fun newId(): String = UUID.randomUUID().toString()

    fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

    fun memberByUsername(username: String): Member? =
        members.values.firstOrNull { it.username.equals(username, ignoreCase = true) }

    fun memberForAccessToken(token: String): Member? = accessTokens[token]?.let { members[it] }

    /** Issues a new access and refresh token pair for the member. */
    fun issueTokens(member: Member): Pair<String, String> {
        val access = "at-" + newId()
        val refresh = "rt-" + newId()
        accessTokens[access] = member.id
        refreshTokens[refresh] = member.id
        return access to refresh
    }

    fun revokeAccessToken(token: String) {
        accessTokens.remove(token)
    }

    fun revokeRefreshToken(token: String) {
        refreshTokens.remove(token)
    }

    /** Ends every access and refresh token issued to the member. */
    fun revokeTokensOf(memberId: String) {
        accessTokens.values.removeAll { it == memberId }
        refreshTokens.values.removeAll { it == memberId }
    }
}
