package app.management.ui

import com.melvaza.churchos.network.APIResult

/** The text for a request's outcome: [successText] on success, the server's message on an error, else [failureText]. */
fun APIResult<*>.errorMessage(successText: String, failureText: String): String = when (this) {
    is APIResult.Success -> successText
    is APIResult.Error -> message
    else -> failureText
}

/** The message of a failed request, null on success; network and session failures get a fixed text. */
fun APIResult<*>.errorMessage(): String? = when (this) {
    is APIResult.Success -> null
    is APIResult.Error -> message
    is APIResult.NetworkError -> "Unable to reach the server. Check your connection and try again."
    is APIResult.Unauthorized -> "Your session has expired. Please sign in again."
}

@JvmName("errorMessageOf")
fun errorMessage(result: APIResult<*>): String? = result.errorMessage()
