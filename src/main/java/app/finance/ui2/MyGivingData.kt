package app.finance.ui2

import kotlinx.serialization.Serializable

/**
 * The member's own giving for a year (GET /api/stewardship/my-giving[?year]): the giving code and
 * whether it is approved, the household codes, the years on record, and the year's totals by kind,
 * by fund and by month. Every field is optional.
 */
@Serializable
data class MyGivingData(
    val code: String? = null,
    val notApproved: Boolean = false,
    val householdCodes: List<HouseholdCode> = emptyList(),
    val year: Int = 0,
    val years: List<Int> = emptyList(),
    val startDate: String = "",
    val total: Double = 0.0,
    val byKind: List<KindTotal> = emptyList(),
    val byFund: List<NamedTotal> = emptyList(),
    val months: List<MonthSummary> = emptyList(),
    val referenceExamples: GivingExamples? = null,
    val fundCodes: List<String> = emptyList(),
)
