/*
 * Maps an integer selector to one extraction step over an untyped input, so a single class can
 * stand in for many small key, label and setup lambdas. invoke casts the input to the type tied to
 * that selector and returns one field, a formatted string, a flag, or Unit. No state is kept
 * between calls beyond the selector fixed at construction, so one instance can be reused. If the
 * selector does not match the input's runtime type, the cast throws ClassCastException.
 */
package app.management.ui

import app.ui.CurrencyFormatter
import com.melvaza.churchos.management.model.LeadershipDevelopmentRecord
import com.melvaza.churchos.management.model.LeadershipMentorshipRecord
import com.melvaza.churchos.management.model.LeadershipReviewRecord
import com.melvaza.churchos.management.model.LeadershipUpcomingMeeting
import com.melvaza.churchos.management.model.OrgUnitItem
import com.melvaza.churchos.membership.model.HouseholdRecord
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import com.melvaza.churchos.membership.model.NewcomerRecord
import com.melvaza.churchos.ministry.model.EventPicUnit
import com.melvaza.churchos.ministry.model.EventVolunteerAssignment
import com.melvaza.churchos.ministry.model.MinistryChildUnit
import com.melvaza.churchos.ministry.model.MinistryUnit
import com.melvaza.churchos.ministry.model.ProgrammeParser
import com.melvaza.churchos.ministry.model.ProposalApprovalStep
import com.melvaza.churchos.ministry.model.ProposalBudgetLine
import ministry.ui.TeamAssignableMember
import ministry.ui.outreachActions
import kotlinx.serialization.json.JsonBuilder

/**
 * selector is read only inside invoke; values 0 to 28 pick a branch, and any other value, negative
 * ones included, falls to the else branch.
 */
class FieldSelector(val selector: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // matched is always true; it is only the value returned by the positive path of selector
        // 6.
        val matched = true
        return when (selector) {
            0 -> {
                // Selectors 0 to 3 return the id of the leadership record type each one casts to.
                var it = input as LeadershipUpcomingMeeting; it.id
            }

            1 -> {
                var it = input as LeadershipDevelopmentRecord; it.id
            }

            2 -> {
                var it = input as LeadershipMentorshipRecord; it.id
            }

            3 -> {
                var it = input as LeadershipReviewRecord; it.id
            }

            4 -> {
                // Selectors 4, 5 and 7 to 9 each return one CoreRightsDto property unchanged.
                var it = input as CoreRightsDto; it.positions
            }

            5 -> {
                var it = input as CoreRightsDto; it.treasurerCoverage
            }

            6 -> {
                var it = input as CoreRightsDto;
                // Yields true when financeFlows or ministryFlows equals true, with null counted as
                // not true. Example: financeFlows null and ministryFlows true give an inner false,
                // which is negated to true; both null give false.
                val flag = if (!(it.financeFlows != true && it.ministryFlows != true)) matched
                else false
                flag
            }

            7 -> {
                var it = input as CoreRightsDto; it.leaders
            }

            8 -> {
                var it = input as CoreRightsDto; it.invite
            }

            9 -> {
                var it = input as CoreRightsDto; it.joinRequests
            }

            10 -> {
                // Selectors 10 and 11 return an OrgUnitItem's sortOrder and name.
                var it = input as OrgUnitItem; it.sortOrder
            }

            11 -> {
                var it = input as OrgUnitItem; it.name
            }

            12 -> {
                // Selectors 12, 20 and 23 to 25 only check that the input is a String, then return
                // Unit.
                var it = input as String; Unit
            }

            13 -> {
                // Uppercases only the first character, so "pastor" becomes "Pastor"; an empty
                // string comes back empty.
                var it = input as String; it.replaceFirstChar { it.uppercase() }
            }

            14 -> {
                var it = input as HouseholdRecord; it.id
            }

            15 -> {
                var it = input as MemberDirectoryCard; it.id
            }

            16 -> {
                var it = input as NewcomerRecord; it.id
            }

            17 -> {
                // Applies ProgrammeParser's JSON settings to the given builder and returns
                // whatever configureJson returns.
                var it = input as JsonBuilder; ProgrammeParser.configureJson(it)
            }

            18 -> {
                // The Boolean is cast but not used; outreachActions is read, its value is dropped,
                // and the branch returns Unit.
                var it = input as Boolean; it
                outreachActions
                Unit
            }

            19 -> {
                var it = input as TeamAssignableMember; it.id
            }

            20 -> {
                var it = input as String; Unit
            }

            21 -> {
                var it = input as EventPicUnit; it.unitName
            }

            22 -> {
                var it = input as EventVolunteerAssignment; it.memberName
            }

            23 -> {
                var it = input as String; Unit
            }

            24 -> {
                var it = input as String; Unit
            }

            25 -> {
                var it = input as String; Unit
            }

            26 -> {
                var it = input as MinistryUnit; it.id
            }

            27 -> {
                var it = input as MinistryChildUnit; it.id
            }

            28 -> {
                // Builds "label: amount", with the amount passed through
                // CurrencyFormatter.formatRm.
                var it = input as ProposalBudgetLine; "${it.label}: ${CurrencyFormatter.formatRm(it.amount)}"
            }

            else -> {
                // Catches every unlisted selector, so any input that is not a ProposalApprovalStep
                // throws here; otherwise the result is "stepName: status".
                var it = input as ProposalApprovalStep; "${it.stepName}: ${it.status}"
            }
        }
    }
}
