/*
 * Holds the withdrawal's payee choice and bank fields as an immutable value: every chooser or
 * with-method returns a new form, and applyTo turns the form into the submit payload. The form
 * either points at a saved bank source or carries typed fields, where a masked number without a
 * typed one means the stored number is kept. fromStored rebuilds the form from an existing payee.
 */
package com.melvaza.churchos.finance.model

/** Chosen payee + bank fields. */
data class WithdrawalPayeeForm(
    val other: Boolean = false,
    val payeeId: String = "",
    val bankName: String = "",
    val accountName: String = "",
    val accountNumber: String = "",
    val maskedKept: String = "",
    val useSaved: SavedPayeeSource? = null,
) {
    /**
     * With other false the requester is the payee, so only other needs a chosen id.
     */
    val payeeMissing: Boolean get() = other && payeeId.isBlank()

    /**
     * Complete with a saved source, or with bank and account name plus either a typed or a kept
     * masked number.
     */
    val hasPayment: Boolean get() =
        useSaved != null ||
            (!bankName.isBlank() && !accountName.isBlank() &&
                (!accountNumber.isBlank() || !maskedKept.isBlank()))

    fun applyTo(payload: WithdrawalSubmitPayload): WithdrawalSubmitPayload {
        val pid = if (other) payeeId else null
        val saved = useSaved
        // A saved source leaves the payload's bank fields as they are.
        return if (saved != null) {
            payload.copy(payeeMemberId = pid, useSavedPayeeBank = saved)
        } else {
            payload.copy(
                payeeMemberId = pid,
                payeeBankName = bankName.trim().takeIf { it.isNotBlank() },
                payeeBankAccountName = accountName.trim().takeIf { it.isNotBlank() },
                payeeBankAccountNumber = accountNumber.trim().takeIf { it.isNotBlank() },
                keepStoredAccountNumber = accountNumber.isBlank() && !maskedKept.isBlank(),
            )
        }
    }

    /**
     * Each chooser starts a fresh form, dropping any bank fields and saved source.
     */
    fun chooseMe(): WithdrawalPayeeForm = WithdrawalPayeeForm()

    fun chooseOther(): WithdrawalPayeeForm = WithdrawalPayeeForm(other = true)

    fun choosePayee(id: String): WithdrawalPayeeForm = WithdrawalPayeeForm(other = true, payeeId = id)

    /** Pre-fills the requester's own saved bank details into an empty form, as editable fields. */
    fun withOwnSaved(saved: SavedPayeeDetails): WithdrawalPayeeForm {
        // Fills only when the requester pays themselves, the details are full and nothing is
        // typed, so user entries are never overwritten.
        if (!other && saved.full && isBlank()) {
            return copy(
                bankName = saved.bankName.orEmpty(),
                accountName = saved.bankAccountName.orEmpty(),
                accountNumber = saved.accountNumber.orEmpty(),
            )
        }
        return this
    }

    fun withSavedChecked(checked: Boolean, offer: SavedPayeeDetails): WithdrawalPayeeForm =
        if (checked) {
            // The number is cleared because the saved source supplies it.
            copy(
                bankName = offer.bankName.orEmpty(),
                accountName = offer.bankAccountName.orEmpty(),
                accountNumber = "",
                maskedKept = "",
                useSaved = offer.source,
            )
        } else {
            copy(bankName = "", accountName = "", accountNumber = "", maskedKept = "", useSaved = null)
        }

    private fun isBlank(): Boolean =
        bankName.isBlank() && accountName.isBlank() &&
            accountNumber.isBlank() && maskedKept.isBlank()

    companion object {
        fun fromStored(payee: WithdrawalPayee?): WithdrawalPayeeForm {
            if (payee == null) return WithdrawalPayeeForm()
            // A blank stored number counts as absent, so the masked one is kept instead and the
            // two are never both set.
            val acct = payee.accountNumber?.takeIf { !it.isBlank() }
            return WithdrawalPayeeForm(
                other = !payee.isRequester,
                payeeId = if (payee.isRequester) "" else payee.memberId,
                bankName = payee.bankName.orEmpty(),
                accountName = payee.bankAccountName.orEmpty(),
                accountNumber = acct.orEmpty(),
                maskedKept = if (acct != null) "" else payee.accountNumberMasked.orEmpty(),
            )
        }
    }
}
