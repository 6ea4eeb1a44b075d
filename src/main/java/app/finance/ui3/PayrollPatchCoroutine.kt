package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.PayrollStaffMember
import com.melvaza.churchos.finance.model.PayrollStaffPatchPayload
import com.melvaza.churchos.network.APIResult

/**
 * Sends a [PayrollStaffPatchPayload] built from the member and the supplied
 * field values, clears [isSaving], reloads the staff data and stores the
 * error message in [localError] when the patch failed.
 */
internal suspend fun PayrollPatchCoroutine(
    api: FinanceApi,
    member: PayrollStaffMember,
    payrollEnabled: Boolean,
    name: String?,
    compensationType: String?,
    rate: String?,
    paymentMethod: String?,
    bankName: String?,
    accountNumber: String?,
    isEditing: MutableState<Boolean>,
    isSaving: MutableState<PayrollStaffMember?>,
    loading: MutableState<Boolean>,
    localError: MutableState<String?>,
    selectedMember: MutableState<List<PayrollStaffMember>>,
    remoteError: MutableState<Boolean>
) {
    val memberId = member.id
    // False whenever payrollEnabled is off, whatever the member's own flag says.
    val enabledPayroll = if (payrollEnabled) member.isPayrollStaff else false
    // These fields are only sent while editing is on; otherwise they go as null.
    val composedType = if (isEditing.value as Boolean) compensationType else null
    val composedRate = if (isEditing.value as Boolean) rate else null
    val composedPayment = if (isEditing.value as Boolean) paymentMethod else null
    val composedBank = if (isEditing.value as Boolean) bankName else null
    val composedAccount = if (isEditing.value as Boolean) accountNumber else null
    // The same name value fills both payload slots.
    val emailOverride = name.orEmpty()
    val body = PayrollStaffPatchPayload(
        memberId,
        payrollEnabled,
        enabledPayroll,
        emailOverride,
        emailOverride,
        composedType,
        composedRate,
        composedPayment,
        composedBank,
        composedAccount
    )
    val patchResult = api.patchPayrollStaff(body)
    // Cleared once the patch returns, whether it succeeded or not.
    isSaving.value = null

    loadStaff(
        api,
        loading,
        localError,
        selectedMember,
        remoteError,
        isEditing
    )

    // Written after loadStaff, which also receives localError, so this message is the last write.
    if (patchResult is APIResult.Error) {
        localError.value = patchResult.message
    }
}
