package app.finance.api

import androidx.annotation.StringRes

/**
 * Both fields default to null, so a problem may carry a resource, fallback text, both or neither.
 */
internal data class StatementImportProblem(
    @StringRes val messageRes: Int? = null,
    val fallback: String? = null,
)
