/*
 * Holds the fixed set of household role keys, checks a role against that set, and maps each key to
 * its string resource for display.
 */
package com.melvaza.churchos.membership.model

import androidx.annotation.StringRes
import com.melvaza.churchos.R

object HouseholdRoles {
    /**
     * A new role must be added both here and in labelRes, since both match these exact keys.
     */
    val all: List<String> = listOf(
        "head",
        "spouse",
        "son",
        "daughter",
        "child",
        "father",
        "mother",
        "grandparent",
        "guardian",
        "relative",
        "other"
    )

    /**
     * This value is in all, so isValid(DEFAULT_ROLE) returns true.
     */
    const val DEFAULT_ROLE = "child"

    fun isValid(role: String): Boolean = role in all

    /**
     * Matching is case-sensitive, so "Head" returns null, as does any key not in all.
     */
    @StringRes
    fun labelRes(role: String): Int? = when (role) {
        "head" -> R.string.household_role_head
        "spouse" -> R.string.household_role_spouse
        "son" -> R.string.household_role_son
        "daughter" -> R.string.household_role_daughter
        "child" -> R.string.household_role_child
        "father" -> R.string.household_role_father
        "mother" -> R.string.household_role_mother
        "grandparent" -> R.string.household_role_grandparent
        "guardian" -> R.string.household_role_guardian
        "relative" -> R.string.household_role_relative
        "other" -> R.string.household_role_other
        else -> null
    }
}
