package app.notifications

import com.melvaza.churchos.network.Member

/**
 * Subclasses may live in other files of this package, as RecoverableNetworkError does.
 */
sealed class AuthResult {
    data class Authenticated(val member: Member) : AuthResult()
}
