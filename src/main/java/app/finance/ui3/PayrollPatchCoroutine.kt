package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.PayrollStaffMember
import com.melvaza.churchos.finance.model.PayrollStaffPatchPayload
import com.melvaza.churchos.network.APIResult

/**
 * Sends a [PayrollStaffPatchPayload] built from the member and the supplied
 * field values, clears [editingMember], reloads the staff data and stores the
 * error message in [error] when the patch failed.
 */
internal suspend fun savePayrollStaffMember(
    api: FinanceApi,
    member: PayrollStaffMember,
    payrollEnabled: Boolean,
    position: String?,
    idNumber: String?,
    epfNumber: String?,
    socsoNumber: String?,
    bankName: String?,
    accountNumber: String?,
    canSeePersonal: MutableState<Boolean>,
    editingMember: MutableState<PayrollStaffMember?>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    staff: MutableState<List<PayrollStaffMember>>,
    canManage: MutableState<Boolean>
) {
    val memberId = member.id
    // False whenever payrollEnabled is off, whatever the member's own flag says.
    val enabledPayroll = if (payrollEnabled) member.isPayrollStaff else false
    // These fields are only sent while personal details may be seen; otherwise they go as null.
    val sentIdNumber = if (canSeePersonal.value) idNumber else null
    val sentEpf = if (canSeePersonal.value) epfNumber else null
    val sentSocso = if (canSeePersonal.value) socsoNumber else null
    val sentBank = if (canSeePersonal.value) bankName else null
    val sentAccount = if (canSeePersonal.value) accountNumber else null
    // The same position value fills both payload slots.
    val positionText = position.orEmpty()
    val body = PayrollStaffPatchPayload(
        memberId,
        payrollEnabled,
        enabledPayroll,
        positionText,
        positionText,
        sentIdNumber,
        sentEpf,
        sentSocso,
        sentBank,
        sentAccount
    )
    val patchResult = api.patchPayrollStaff(body)
    // Cleared once the patch returns, whether it succeeded or not.
    editingMember.value = null

    loadStaff(
        api,
        loading,
        error,
        staff,
        canManage,
        canSeePersonal
    )

    // Written after loadStaff, which also receives error, so this message is the last write.
    if (patchResult is APIResult.Error) {
        error.value = patchResult.message
    }
}
