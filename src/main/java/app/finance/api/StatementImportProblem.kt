/*
 * Describes an import failure by a server message, a string resource id, or both.
 */
package app.finance.api

import androidx.annotation.StringRes

data class StatementImportProblem(
    val serverMessage: String? = null,
    @StringRes val statusMessageResId: Int? = null,
)
