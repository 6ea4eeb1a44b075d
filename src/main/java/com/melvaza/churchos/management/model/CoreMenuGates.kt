/*
 * Builds three menu-visibility flags from a permission callback, an admin flag and position names,
 * ORing several checks for each, so any one passing grants it.
 */
package com.melvaza.churchos.management.model

// Visibility of core menu entries, derived from permission and role checks.
data class CoreMenuGates(
    val membershipSettings: Boolean = false,
    val accountDeletion: Boolean = false,
    val financeSettings: Boolean = false
) {
    companion object {
        /**
         * isAdmin widens membership settings and account deletion but never finance, and the
         * "Super Admin" position must match exactly, case included.
         */
        fun of(
            can: (module: String, action: String) -> Boolean,
            isAdmin: Boolean,
            positionNames: List<String>
        ): CoreMenuGates {
            val manageMembership = can("membership", "manage")
            val membershipSettings = manageMembership ||
                can("organization", "manage_members") ||
                isAdmin

            // Account deletion is gated by role only.
            val accountDeletion = isAdmin ||
                positionNames.contains("Super Admin")

            // Either budget or account management is enough, so manage_accounts alone yields true.
            val financeSettings = can("finance", "manage_budget") ||
                can("finance", "manage_accounts")

            return CoreMenuGates(
                membershipSettings = membershipSettings,
                accountDeletion = accountDeletion,
                financeSettings = financeSettings
            )
        }
    }
}
