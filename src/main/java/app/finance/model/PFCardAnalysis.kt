package app.finance.model

data class PFCardAnalysis(
    val plans: List<PFInstalmentPlan>,
    val interestByMonth: List<PFEntry>,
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
