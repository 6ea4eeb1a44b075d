/*
 * A renewal action variant that carries the asset renewal to edit.
 */
package app.management.ui

data class RenewalEditAction(
    val renewal: ChurchAssetRenewal,
) : RenewalAction {
    /**
     * The output reads Edit(renewal=...) instead of the data class's default
     * RenewalEditAction(...) form.
     */
    override fun toString(): String = "Edit(renewal=" + renewal + ")"
}
