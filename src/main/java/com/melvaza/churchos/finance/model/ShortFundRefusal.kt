package com.melvaza.churchos.finance.model

/** A refusal of a short-fund disbursement, discriminated by its error code:
 * `short_fund_reason_required` (a reason of at least 5 characters is needed) and
 * `insufficient_budget` / `insufficient_fund`. Null when there's no code or it's an unknown one. */
sealed class ShortFundRefusal {
    abstract val message: String

    /**
     * Pairs with reasonIsValid: "  abcd  " trims to 4 characters and still fails.
     */
    data class ReasonRequired(override val message: String) : ShortFundRefusal()

    /**
     * Both insufficient_fund and insufficient_budget map here, so the two codes can't be told
     * apart afterwards.
     */
    data class Insufficient(override val message: String) : ShortFundRefusal()

    companion object {
        /** Maps an error code plus its human `message` to a refusal, or null if it isn't one
            of the short-fund codes. */
        fun from(code: String?, message: String): ShortFundRefusal? = when (code) {
            "short_fund_reason_required" -> ReasonRequired(message)
            "insufficient_fund", "insufficient_budget" -> Insufficient(message)
            else -> null
        }

        /** True iff [reason], trimmed, is at least 5 characters long. */
        fun reasonIsValid(reason: String): Boolean = reason.trim().length >= SHORT_FUND_REASON_MIN
    }
}
