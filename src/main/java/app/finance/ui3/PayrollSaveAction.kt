package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.PayrollStaffMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Turns the form's save callback into a save launched on coroutineScope.
 */
class PayrollSaveAction(
    private val coroutineScope: CoroutineScope,
    private val repository: FinanceApi,
    private val staffMember: PayrollStaffMember,
    private val positionState: MutableState<String?>,
    private val idNumberState: MutableState<String?>,
    private val epfState: MutableState<String?>,
    private val socsoState: MutableState<String?>,
    private val bankState: MutableState<String?>,
    private val accountState: MutableState<String?>
) : J6.j_2 {
    override fun a(
        activeArg: Any?,
        position: String,
        idNumber: String,
        epfArg: Any?,
        socsoArg: Any?,
        bankArg: Any?,
        accountArg: Any?
    ): Any? {
        // A null argument or one of another type throws here, before any save starts.
        val active = activeArg as Boolean
        val epf = epfArg as String
        val socso = socsoArg as String
        val bank = bankArg as String
        val account = accountArg as String
        // The save runs without waiting, so the caller regains control before the request
        // finishes.
        coroutineScope.launch {
            PayrollStaffSaver(
                repository,
                staffMember,
                active,
                position,
                idNumber,
                epf,
                socso,
                bank,
                account,
                positionState,
                idNumberState,
                epfState,
                socsoState,
                bankState,
                accountState
            )
        }
        return Unit
    }
}
