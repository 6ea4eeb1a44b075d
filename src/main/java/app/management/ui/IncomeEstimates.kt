package app.management.ui

import kotlinx.serialization.Serializable

// Income estimates of a year; amounts are in cents.
@Serializable
data class BjIncomeEstimates(
  val year: Int = 0,
  val previousYear: Int = 0,
  val beforePreviousYear: Int? = null,
  val asOf: String? = null,
  val locked: Boolean = false,
  val canEdit: Boolean = false,
  val lines: List<Line> = emptyList(),
  val totalCents: Long = 0L,
  val incomeCategories: List<String> = emptyList(),
)
