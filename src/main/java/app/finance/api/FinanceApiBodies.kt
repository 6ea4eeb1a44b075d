package app.finance.api

import kotlinx.serialization.Serializable

// Bodies of FinanceApi calls whose fields no caller reads or sets yet: they decode any reply
// (unknown keys are ignored) and encode as an empty object.

/** POST /api/department-fund-withdrawals. */
@Serializable
class CreateDepartmentFundWithdrawalPayload

/** GET /api/stewardship. */
@Serializable
class StewardshipPageResponse

/** GET /api/payrolls. */
@Serializable
class PayrollListResponse

/** POST /api/payrolls. */
@Serializable
class CreatePayrollPayload

/** GET /api/members/headcount-eligibility. */
@Serializable
class HeadcountCheckResponse

/** GET /api/finance/inbox. */
@Serializable
class FinanceInboxSummaryResponse

/** GET /api/special-day/records. */
@Serializable
class SpecialDayRecordsResponse

/** What the weekly-match recheck changed: [count] rows, and [extraCount] more beside them. */
@Serializable
data class AccountCounts(val count: Int = 0, val extraCount: Int = 0)
