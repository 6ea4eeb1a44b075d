/*
 * Acts as a text-change callback: it passes onChange a copy of payeeForm with one field replaced,
 * chosen by fieldIndex.
 */
package app.finance.ui3

import app.finance.ui4.StringUtils
import com.melvaza.churchos.finance.model.WithdrawalPayeeForm

class PayeeFormUpdate(
    private val onChange: (WithdrawalPayeeForm) -> Unit,
    private val payeeForm: WithdrawalPayeeForm,
    private val fieldIndex: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Index 0 sets name and 1 sets bank, each with a limit of 100. Any other index, negative
        // ones included, sets account with a limit of 50.
        when (fieldIndex) {
            0 -> onChange(payeeForm.copy(
                name = StringUtils.take(100, value)
            ))
            1 -> onChange(payeeForm.copy(
                bank = StringUtils.take(100, value)
            ))
            else -> onChange(payeeForm.copy(
                account = StringUtils.take(50, value)
            ))
        }
    }
}
