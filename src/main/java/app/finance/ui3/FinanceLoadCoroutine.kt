package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinanceTodoItem
import com.melvaza.churchos.finance.model.FinanceTodoResponse
import com.melvaza.churchos.finance.model.HqShareResponse
import com.melvaza.churchos.finance.model.HqShareSchedule
import com.melvaza.churchos.network.APIResult

/**
 * Loads the year's to-do items and then the headquarters share schedule,
 * writing each result (or null when the call did not succeed) into the
 * given states. Does nothing without a repository.
 */
internal suspend fun loadFinanceTodoAndShare(
    repository: FinanceApi?,
    year: Int,
    itemsState: MutableState<List<FinanceTodoItem>?>,
    scheduleState: MutableState<HqShareSchedule?>,
) {
    // Without a repository both states keep whatever they held before; they are not cleared to
    // null.
    if (repository == null) return

    val todoResult = repository.getFinanceYearTodo(year)
    // A failed call and a payload of another type both give null, so earlier items are replaced by
    // null.
    val todoPayload = if (todoResult is APIResult.Success) todoResult.data as? FinanceTodoResponse else null
    itemsState.value = todoPayload?.items

    // The share call runs even when the to-do call failed, and only after the items state is
    // written.
    val shareResult = repository.getHeadquartersShare(year)
    val sharePayload = if (shareResult is APIResult.Success) shareResult.data as? HqShareResponse else null
    scheduleState.value = sharePayload?.schedule
}
