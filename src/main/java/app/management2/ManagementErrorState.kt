/*
 * Carries an error message to display and an optional numeric code.
 */
package app.management2

data class ManagementErrorState(
    val message: String = "Unable to reach Lumenfold. Check your connection and try again.",
    val code: Int? = null
)
