package app.finance.ui3

import com.melvaza.churchos.network.APIResult

/** The message that a finance action shows for the result of its request. */
object ApiResultMessages {
    /** Only an Error carries its own message; the other failures have fixed ones. */
    fun messageFor(result: APIResult<*>, fallback: String): String = when (result) {
        is APIResult.Error -> result.message
        is APIResult.NetworkError -> "Network unavailable"
        is APIResult.Unauthorized -> "Unauthorized"
        else -> fallback
    }
}
