/*
 * Turns the approved flag into an approve or reject action and sends it with the comment for one
 * expense.
 */
package app.finance.viewmodel

internal suspend fun DecidePettyCashRequest(
    viewModel:PettyCashViewModel,
    expenseId:String,
    approved:Boolean,
    comment:String,
) =
    viewModel.repository.decidePettyCash(
        expenseId,
        if(approved)"approve" else "reject",
        comment,
    )
