/*
 * Draws the body of one member-profile card, chosen by sectionIndex. The sections are finance
 * counts, meeting attendance with open action items, the avatar header with badges, contact
 * details, membership approval, household, and engagement for any other index. The class is itself
 * a function of a Composer and an Int, so an instance can be passed wherever that kind of content
 * lambda is expected. invoke reads the response once and branches on the index. Every branch first
 * checks the Int's low two bits and the composer's skipping flag, and skips the group instead of
 * drawing when both match. Nullable counts and texts fall back to zeros or placeholders, or their
 * rows are left out.
 */
package app.ui.church

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.CurrencyFormatter
import app.ui.KmpIcons
import app.ui.MemberAvatar
import app.ui.SectionCard
import app.ui.localizedDynamicText
import app.ui.localizedText
import app.ui.components.StatItemWidget
import app.ui.components.StatusLabel
import app.ui.components.stringFromResource
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.membership.model.MemberFullProfileResponse

/**
 * Content of the member profile cards; [sectionIndex] selects which section is drawn.
 */
class MemberProfileSections(val response: MemberFullProfileResponse, val sectionIndex: Int) : (Composer, Int) -> Unit {
    /**
     * sectionIndex is fixed at construction, so one instance always draws the same section; the
     * Composer and Int come from whoever invokes it and are forwarded unchanged to
     * householdSection.
     */
    override operator fun invoke(StableLambda: Composer, SlotTable: Int) {
        // StableHeader is the plain Modifier companion, and every child's modifier chain in this
        // method starts from it; d is the same object as response.
        val StableHeader = Modifier
        val d = response
        // Index 0 is finance, 1 meetings, 2 the header, 3 contact, 4 approval and 5 household;
        // every other value, negatives included, falls to the engagement branch.
        when (sectionIndex) {
            0 -> {
                // When SlotTable's low two bits equal 2 and the composer reports skipping,
                // skipToGroupEnd keeps what this group drew before and none of the layout below
                // runs; each branch repeats this same check.
                if ((SlotTable and 3) == 2 && StableLambda.skipping) {
                    StableLambda.skipToGroupEnd()
                } else {
                    Column(
                        StableHeader.padding(ThemeSpacing.cardPadding),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        Row(StableHeader.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceAround,
                        ) {
                            // Each nullable count defaults to 0 before toInt, so a missing value
                            // still shows the stat as 0 rather than hiding it; the other stat rows
                            // follow the same rule.
                            StatItemWidget(
                                (d.finance.claimsCount ?: 0).toInt(),
                                "Claims",
                            )
                            StatItemWidget(
                                (d.finance.claimsPending ?: 0).toInt(),
                                "Pending",
                            )
                            StatItemWidget(
                                (d.finance.pettyCashCount ?: 0).toInt(),
                                "Petty Cash",
                            )
                        }
                        // A null total becomes 0.0, and the row appears only for a strictly
                        // positive amount; for example, 0.0 or null shows nothing, while 12.5 is
                        // shown through CurrencyFormatter.format.
                        val claimsTotal = d.finance.claimsTotal ?: 0.0
                        if (claimsTotal > 0.0) {
                            StatusLabel(
                                "Claims Total",
                                CurrencyFormatter.format(claimsTotal),
                            )
                        }
                    }
                }
            }
            1 -> {
                if ((SlotTable and 3) == 2 && StableLambda.skipping) {
                    StableLambda.skipToGroupEnd()
                } else {
                    Column(
                        StableHeader.padding(ThemeSpacing.cardPadding),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        Row(StableHeader.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceAround,
                        ) {
                            StatItemWidget(
                                (d.meetings.attendanceCount ?: 0).toInt(),
                                "Attended",
                            )
                            StatItemWidget(
                                (d.meetings.presentCount ?: 0).toInt(),
                                "Present",
                            )
                        }
                        // The heading and list appear only when openActions is neither null nor
                        // empty; after this check the smart cast lets the loop below iterate it
                        // without a null check.
                        if (!d.meetings.openActions.isNullOrEmpty()) {
                            Text(
                                localizedText("OPEN ACTION ITEMS"),
                                modifier = StableHeader.padding(top = 4.dp),
                                color = ColorTokens.textMuted(),
                                style = TextStyles.labelSmall.copy(fontSize = 8.sp, fontWeight = FontWeight.Bold),
                            )
                            // Each open action gets its own SectionCard, in the order the list
                            // holds them.
                            for (i in d.meetings.openActions) {
                                SectionCard(modifier = StableHeader.fillMaxWidth()) {
                                    Row(
                                        modifier = StableHeader.fillMaxWidth().padding(12.dp),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // weight(1f) gives the text column all the width left
                                        // after the spacer and badge, so the badge stays at the
                                        // right edge even with long titles.
                                        Column(StableHeader.weight(1f)) {
                                            Text(i.title, fontWeight = FontWeight.Bold)
                                            val description = i.description
                                            // The description is optional and is cut to two lines
                                            // with an ellipsis, which keeps each action card to a
                                            // bounded height.
                                            if (description != null) {
                                                Text(
                                                    description,
                                                    style = TextStyles.labelSmall,
                                                    color = ColorTokens.textMuted(),
                                                    maxLines = 2,
                                                    overflow = TextOverflow.Ellipsis,
                                                )
                                            }
                                        }
                                        Spacer(StableHeader.width(8.dp))
                                        // The badge is drawn for every action, and it stays empty
                                        // when status is null because the Text is added only
                                        // through let.
                                        Badge(containerColor = ColorTokens.statusBackground()) {
                                            i.status?.let { status ->
                                                Text(status, style = TextStyles.labelSmall)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                if ((SlotTable and 3) == 2 && StableLambda.skipping) {
                    StableLambda.skipToGroupEnd()
                } else {
                    Column(
                        StableHeader.padding(ThemeSpacing.cardPadding),
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            MemberAvatar(
                                name = d.profile.name,
                                size = 60,
                                id = d.profile.id,
                                photoUrl = d.profile.photoKey?.let { "/api/members/${d.profile.id}/photo" },
                            )
                            Column(StableHeader.weight(1f)) {
                                Text(
                                    d.profile.name,
                                    color = ColorTokens.textPrimary(),
                                    style = TextStyles.titleLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold),
                                )
                                // The email line, or "Member" when email is null, appears only
                                // when there is no membership number; when a number exists, it is
                                // shown in the lower row instead.
                                if (d.membershipApproval?.membershipNumber == null) {
                                    Text(
                                        d.profile.email ?: "Member",
                                        color = ColorTokens.textSecondary(),
                                        style = TextStyles.bodySmall,
                                    )
                                }
                                Row(
                                    StableHeader.padding(top = 4.dp),
                                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                                ) {
                                    // isStaff is nullable, so only an explicit true adds the
                                    // accent chip, whose text comes from stringFromResource; null
                                    // and false both leave it out.
                                    if (d.profile.isStaff == true) {
                                        Box(
                                            StableHeader.clip(RoundedCornerShape(4.dp))
                                                .background(ColorTokens.accent())
                                                .padding(horizontal = 6.dp),
                                        ) {
                                            Text(
                                                stringFromResource(2131694746),
                                                color = ColorTokens.onAccent(),
                                                style = TextStyles.caption.copy(fontSize = 9.sp),
                                            )
                                        }
                                    }
                                    Box(
                                        StableHeader.clip(RoundedCornerShape(4.dp))
                                            .background(ColorTokens.statusBackground())
                                            .padding(horizontal = 6.dp),
                                    ) {
                                        Text(
                                            (d.profile.status ?: "ACTIVE").uppercase(),
                                            color = ColorTokens.statusText(),
                                            style = TextStyles.labelSmall.copy(fontSize = 10.sp, fontWeight = FontWeight.Bold),
                                        )
                                    }
                                }
                            }
                        }
                        val membershipNumber = d.membershipApproval?.membershipNumber
                        val joinDate = d.profile.joinDate
                        // The lower row appears only if at least one of the two values is
                        // non-blank; a blank string such as "  " is treated the same as null, both
                        // here and in the two checks inside.
                        if (!membershipNumber.isNullOrBlank() || !joinDate.isNullOrBlank()) {
                            Row(
                                StableHeader.padding(top = 12.dp),
                                horizontalArrangement = Arrangement.spacedBy(20.dp),
                            ) {
                                if (!membershipNumber.isNullOrBlank()) {
                                    Column {
                                        Text(
                                            localizedText("MEMBERSHIP #"),
                                            color = ColorTokens.textMuted(),
                                            style = TextStyles.caption.copy(fontSize = 9.sp),
                                        )
                                        Text(
                                            membershipNumber,
                                            color = ColorTokens.accent(),
                                            style = TextStyles.bodyMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.SemiBold),
                                        )
                                    }
                                }
                                if (!joinDate.isNullOrBlank()) {
                                    Column {
                                        Text(
                                            localizedText("MEMBER SINCE"),
                                            color = ColorTokens.textMuted(),
                                            style = TextStyles.caption.copy(fontSize = 9.sp),
                                        )
                                        Text(
                                            joinDate,
                                            color = ColorTokens.textPrimary(),
                                            style = TextStyles.bodyMedium.copy(fontSize = 12.sp),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                if ((SlotTable and 3) == 2 && StableLambda.skipping) {
                    StableLambda.skipToGroupEnd()
                } else {
                    Column(StableHeader.padding(ThemeSpacing.cardPadding),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Missing phone, email or address values show "Not specified" instead of
                        // dropping the row, so the card always keeps these three lines and their
                        // dividers.
                        StatusLabel(
                            "Phone",
                            d.profile.phone ?: "Not specified",
                        )
                        HorizontalDivider(color = ColorTokens.divider())
                        StatusLabel("Email", d.profile.email ?: "Not specified")
                        HorizontalDivider(color = ColorTokens.divider())
                        StatusLabel("Address", d.profile.address ?: "Not specified")
                        HorizontalDivider(color = ColorTokens.divider())
                        // Each missing half becomes a dash; for example, gender "Female" with a
                        // null marital status gives "Female · —".
                        StatusLabel(
                            "Gender / Marital",
                            "${d.profile.gender ?: "—"} · ${d.profile.maritalStatus ?: "—"}",
                        )
                        // The emergency block and its divider appear only when the contact name is
                        // non-blank; a missing phone is shown inline, giving text in the form
                        // "name (No phone)".
                        if (!d.profile.emergencyContactName.isNullOrBlank()) {
                            HorizontalDivider(color = ColorTokens.divider())
                            StatusLabel(
                                "Emergency Contact",
                                "${d.profile.emergencyContactName.toString()} (${d.profile.emergencyContactPhone ?: "No phone"})",
                            )
                        }
                    }
                }
            }
            4 -> {
                if ((SlotTable and 3) == 2 && StableLambda.skipping) {
                    StableLambda.skipToGroupEnd()
                } else {
                    Column(
                        StableHeader.padding(ThemeSpacing.cardPadding),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // This section requires membershipApproval to be non-null, because !!
                        // throws NullPointerException otherwise; index 4 must only be used for
                        // responses that carry an approval.
                        val membershipApproval = d.membershipApproval!!
                        // Every underscore becomes a space and only the first character is
                        // upper-cased, so "pending_review" becomes "Pending review" while
                        // "UNDER_REVIEW" becomes "UNDER REVIEW".
                        if (!membershipApproval.approvalStatus.isNullOrBlank()) StatusLabel(
                            "Status",
                            (membershipApproval.approvalStatus).replace("_", " ").replaceFirstChar { it.uppercase() },
                        )
                        // Each of the text fields below is shown only when non-blank, so a card
                        // can end up with no rows at all if every field is missing.
                        if (!membershipApproval.membershipNumber.isNullOrBlank()) StatusLabel(
                            "Membership Number",
                            membershipApproval.membershipNumber,
                        )
                        if (!membershipApproval.serviceStartDate.isNullOrBlank()) StatusLabel(
                            "Service Start",
                            membershipApproval.serviceStartDate,
                        )
                        if (!membershipApproval.reviewEligibleDate.isNullOrBlank()) StatusLabel(
                            "Review Eligible",
                            membershipApproval.reviewEligibleDate,
                        )
                        // Only null is skipped here, so a probation value of 0 is still shown as
                        // "0".
                        if (membershipApproval.probationMonths != null) StatusLabel(
                            "Probation Months",
                            membershipApproval.probationMonths.toString(),
                        )
                    }
                }
            }
            // The household section is drawn by a separate method that gets the same Composer and
            // Int and runs its own skip check.
            5 -> householdSection(StableLambda, SlotTable)
            else -> {
                // Any index outside 0 to 5 lands here and draws engagement stats.
                if ((SlotTable and 3) == 2 && StableLambda.skipping) {
                    StableLambda.skipToGroupEnd()
                } else {
                    Column(
                        StableHeader.padding(ThemeSpacing.cardPadding),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        Row(StableHeader.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceAround,
                        ) {
                            StatItemWidget(
                                (d.engagement.attendanceCount ?: 0).toInt(),
                                "Attendance",
                            )
                            StatItemWidget(
                                (d.engagement.presentCount ?: 0).toInt(),
                                "Present",
                            )
                            StatItemWidget(
                                (d.engagement.careOpen ?: 0).toInt(),
                                "Care Open",
                            )
                        }
                        // The last-attended value is shown exactly as received, with no parsing or
                        // formatting.
                        if (!d.engagement.lastAttendedAt.isNullOrBlank()) {
                            StatusLabel(
                                "Last Attended",
                                d.engagement.lastAttendedAt.toString(),
                            )
                        }
                        // Progress appears only when the total is above zero, and a null completed
                        // count becomes 0; for example, completed 3 of total 5 shows "3/5", while
                        // a total of 0 or null hides the row.
                        val journeyTotal = d.engagement.journeyTotal ?: 0
                        if (journeyTotal > 0) {
                            StatusLabel(
                                "Journey Progress",
                                "${(d.engagement.journeyCompleted ?: 0).toString()}/$journeyTotal",
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the household row straight from response, with the same skip rule as the other
     * sections: a home icon, a name and role column that takes the remaining width, and a trailing
     * forward icon.
     */
    private fun householdSection(StableLambda: Composer, SlotTable: Int) {
        val StableHeader = Modifier
        if ((SlotTable and 3) == 2 && StableLambda.skipping) {
            StableLambda.skipToGroupEnd()
        } else {
            Row(StableHeader.padding(ThemeSpacing.cardPadding),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    KmpIcons.Home,
                    null,
                    StableHeader.size(24.dp),
                    tint = ColorTokens.accent(),
                )
                Column(StableHeader.weight(1f)) {
                    // The household name is used as given, with no fallback, unlike the role and
                    // head below.
                    Text(
                        response.household.name,
                        color = ColorTokens.textPrimary(),
                        style = TextStyles.titleSmall.copy(fontWeight = FontWeight.Bold),
                    )
                    // Role falls back to "Member" and head to "None", and the whole interpolated
                    // string goes through localizedDynamicText; for example, with both fields null
                    // the line reads "Role: Member · Head: None".
                    Text(
                        localizedDynamicText(
                            "Role: ${response.household.role ?: "Member"} · Head: ${response.household.headName ?: "None"}",
                        ),
                        color = ColorTokens.textSecondary(),
                        style = TextStyles.labelSmall,
                    )
                }
                // The forward icon carries a localized content description, while the home icon
                // above passes null and so has none.
                Icon(
                    KmpIcons.Forward,
                    localizedText("View Household"),
                    tint = ColorTokens.textMuted(),
                )
            }
        }
    }
}
