/*
 * A suspending wrapper that forwards all of its arguments, in the same order, to loadStaff. It
 * must run inside a coroutine.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

/** Coroutine body for load. */
internal suspend fun SettingsLoadCoroutine(
    api: FinanceApi,
    logoEditor: MutableState<FinanceBrandEditor>,
    status: MutableState<ExposedDropdownResult<FinanceBrandRow>>,
    busyId: MutableState<String?>,
    editErrors: MutableState<ExposedDropdownMap>,
    ok: MutableState<String?>,
) {
    loadStaff(api, logoEditor, status, busyId, editErrors, ok)
}
