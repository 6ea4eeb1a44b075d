package app.notifications

import com.melvaza.churchos.network.Member

/**
 * Subclasses may live in other files of this package, as RecoverableNetworkError does.
 */
sealed class AuthResult {
    /** Before the stored session has been looked at. */
    object Initial : AuthResult()

    /** A stored session is being restored. */
    object Restoring : AuthResult()

    /** No session: the sign-in screen. */
    object Unauthenticated : AuthResult()

    data class Authenticated(val member: Member) : AuthResult()
}
