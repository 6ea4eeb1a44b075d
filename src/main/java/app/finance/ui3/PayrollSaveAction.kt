/*
 * Turns a seven-argument callback into a background save of one payroll staff member's edited
 * fields. invoke casts the untyped arguments and launches savePayrollStaffMember on the given
 * coroutine scope with the repository, the member and the shared screen states. It returns Unit at
 * once without waiting for the save. The class writes none of the states it passes on.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.PayrollStaffMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PayrollSaveAction(
    private val coroutineScope: CoroutineScope,
    private val repository: FinanceApi,
    private val staffMember: PayrollStaffMember,
    private val canSeePersonal: MutableState<Boolean>,
    private val editingMember: MutableState<PayrollStaffMember?>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val staff: MutableState<List<PayrollStaffMember>>,
    private val canManage: MutableState<Boolean>
) : Function7<Any?, String, String, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        activeArg: Any?,
        position: String,
        idNumber: String,
        epfArg: Any?,
        socsoArg: Any?,
        bankArg: Any?,
        accountArg: Any?
    ): Any? {
        // Each cast throws ClassCastException if an argument has another type. Because the casts
        // run before launch, a bad call starts no save.
        val active = activeArg as Boolean
        val epf = epfArg as String
        val socso = socsoArg as String
        val bank = bankArg as String
        val account = accountArg as String
        coroutineScope.launch {
            savePayrollStaffMember(
                repository,
                staffMember,
                active,
                position,
                idNumber,
                epf,
                socso,
                bank,
                account,
                canSeePersonal,
                editingMember,
                loading,
                error,
                staff,
                canManage
            )
        }
        return Unit
    }
}
