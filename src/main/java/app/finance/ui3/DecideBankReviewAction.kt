/*
 * Builds a bank-review decision payload from the chosen category and the user's inputs, sends it
 * through decideBankReview, and reports the outcome. On success it sets the message state, clears
 * the error state and reloads the review data into the passed states with loadBankReview. On
 * failure it hands a message to onResult and leaves those states untouched.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.BankReviewDecidePayload
import com.melvaza.churchos.finance.model.BankReviewDecideResponse
import com.melvaza.churchos.finance.model.BankReviewLine
import com.melvaza.churchos.finance.model.BankReviewOriginal
import com.melvaza.churchos.finance.model.BankReviewReturnOf
import com.melvaza.churchos.network.APIResult

suspend fun DecideBankReviewAction(
    category: String,
    line: BankReviewLine,
    primaryNote: String,
    remark: String,
    original: BankReviewOriginal?,
    remembered: Boolean,
    extraNote: String?,
    repository: FinanceApi,
    context: Context,
    onResult: Function1<String, Unit>,
    messageState: MutableState<String?>,
    errorState: MutableState<String?>,
    mode: Int,
    stateB: MutableState<Any?>,
    stateC: MutableState<Any?>,
    stateD: MutableState<Any?>,
    stateE: MutableState<Any?>,
    stateF: MutableState<Any?>,
    stateG: MutableState<Any?>,
) {
    // Only these two categories carry the primary note. Any other category sends a null note even
    // if text was typed.
    val usesPrimary = category == "Persembahan Khusus" || category == "Persembahan Dana Jabatan"
    val note = if (usesPrimary) {
        val trimmed = primaryNote.trim()
        if (trimmed.isBlank()) null else trimmed
    } else {
        null
    }
    val remarkValue = remark.trim()
    val normalizedRemark = if (remarkValue.isBlank()) null else remarkValue
    // A return reference is attached only for "Pemulangan Baki" and only when an original entry is
    // given. Otherwise returnOf is null.
    val returnOf = if (category != "Pemulangan Baki" || original == null) {
        null
    } else {
        BankReviewReturnOf(
            sourceType = original.sourceType,
            sourceId = original.sourceId,
            voucherId = original.voucherId
        )
    }
    // "Salah Pindahan" is never sent as remembered, and it is the only category that sends
    // extraNote as the reason.
    val rememberedValue = if (category == "Salah Pindahan") false else remembered
    val payload = BankReviewDecidePayload(
        statementId = line.statementId,
        transactionId = line.transactionId,
        category = category,
        note = note,
        remark = normalizedRemark,
        returnOf = returnOf,
        remembered = rememberedValue,
        reason = if (category == "Salah Pindahan") extraNote else null
    )
    when (val result = repository.decideBankReview(payload)) {
        is APIResult.Success -> {
            val data = result.data as BankReviewDecideResponse
            // A remembered response shows the remembered string. Otherwise the server's error
            // text, if present, replaces the saved string.
            val message = if (data.remembered) {
                context.getString(app.finance.R.string.bank_review_remembered)
            } else {
                data.error ?: context.getString(app.finance.R.string.bank_review_saved)
            }
            messageState.value = message
            errorState.value = null
            loadBankReview(repository, mode, context, stateB, stateC, stateD, stateE, stateF, stateG)
        }
        is APIResult.Error -> {
            onResult(result.message)
        }
        else -> {
            // Any result that is neither Success nor Error reports the generic save-failed string.
            onResult(context.getString(app.finance.R.string.save_failed))
        }
    }
}
