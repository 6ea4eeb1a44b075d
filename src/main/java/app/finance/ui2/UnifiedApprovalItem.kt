/*
 * Holds one approval entry as a serializable data class; only id, kind and title must be supplied,
 * and every other property defaults to an empty string or null.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
public data class UnifiedApprovalItem(
  public val id: String,
  public val kind: String,
  public val kindLabel: String = "",
  public val title: String,
  public val subtitle: String = "",
  public val organizationUnit: String? = null,
  public val submittedAt: String? = null,
  public val amount: Double? = null,
  public val stepName: String? = null,
  public val deepLink: String = "",
  public val itemId: String = "",
  public val webPath: String? = null,
  public val stepPositionId: String? = null,
)
