package app.finance.model

data class PFCardAnalysis(
    val plans: List<PFInstalmentPlan>,
    /** (month start, interest and fees of that month), oldest month first. */
    val interestByMonth: List<Pair<Long, Long>>,
    val latestMonthMillis: Long?,
    val purchasesMinor: Long,
    val instalmentsMinor: Long,
    val interestAndFeesMinor: Long,
) {
    /**
     * Drops plans whose isPaidOff is true; the rest keep their order.
     */
    fun activePlans(): List<PFInstalmentPlan> = plans.filterNot { it.isPaidOff() }
}

typealias CardAnalysis = PFCardAnalysis
