/*
 * Builds the bodies of several lazy lists as functions over LazyListScope: each screen passes in
 * its data and state holders and gets back a block to hand to a lazy column. The claim-type list
 * emits an optional add row, grouped suggestion rows and an empty placeholder. The leadership list
 * picks its rows by tab, and the ministry list shows members only with the view permission. The
 * toggle handler updates state at once and then runs the unit update in a coroutine.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.finance.ui.FeatureFlags
import com.melvaza.churchos.management.model.LeadershipDevelopmentResponse
import com.melvaza.churchos.management.model.LeadershipMentorshipResponse
import com.melvaza.churchos.management.model.LeadershipReviewsResponse
import com.melvaza.churchos.ministry.model.MinistryDetailResponse
import com.melvaza.churchos.ministry.model.MinistryUnitDetail
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun <T> LazyColumnBuilder(
    isRecurring: Boolean,
    emptyMessage: String,
    suggestions: List<Pair<String?, List<String>>>,
    records: List<T>,
    selectedSubcategory: String?,
    onSubcategoryChange: (String) -> Unit,
    revealClaimType: MutableState<Boolean>
): (LazyListScope) -> Unit {
    return { scope ->
        if (isRecurring && emptyMessage.length == 0) {
            scope.item(
                key = "none",
                contentType = null,
                content = {
                    addClaimTypeItem(selectedSubcategory, onSubcategoryChange, revealClaimType)
                }
            )
        }
        for (group in suggestions) {
            val groupLabel = group.first
            val values = group.second
            // Groups with a null label get no header, so their values follow straight after the
            // previous group's rows.
            if (groupLabel != null) {
                // The h: prefix keeps header keys apart from the raw value keys used below.
                scope.item(
                    key = "h:$groupLabel",
                    contentType = null,
                    content = {
                        buildClaimGroupHeader(groupLabel)
                    }
                )
            }
            // Each value string is its own key, so a value must not appear twice across all
            // groups, because a lazy list rejects duplicate keys.
            scope.items(
                values,
                key = { value -> value },
                itemContent = { value ->
                    buildClaimGroupItem(value, selectedSubcategory, onSubcategoryChange, revealClaimType)
                }
            )
        }
        // The placeholder depends on records, not on suggestions, so it can show beneath
        // suggestion rows.
        if (records.isEmpty()) {
            scope.item(
                key = "empty",
                contentType = null,
                content = {
                    buildEmptyPlaceholder()
                }
            )
        }
    }
}

fun LeadershipColumnBuilder(
    tab: Enum<*>,
    development: LeadershipDevelopmentResponse,
    mentorship: LeadershipMentorshipResponse,
    reviews: LeadershipReviewsResponse,
    tabState: MutableState<*>,
    canManage: Boolean,
    onRecordAction: (Any?, Any?, Any?) -> Unit
): (LazyListScope) -> Unit {
    return { scope ->
        scope.item {
            buildLeadershipTabHeader(tab, tabState)
        }
        // Tabs in declaration order: development, mentorship, reviews
        when (tab.ordinal) {
            0 -> {
                // With no items the placeholder is the only row below the header, because the
                // items call that follows then adds nothing.
                if (development.items.isEmpty()) {
                    scope.item {
                        buildDevelopmentEmptyPlaceholder()
                    }
                }
                scope.items(
                    development.items,
                    key = { record -> record.id },
                    itemContent = { record ->
                        buildDevelopmentItem(record, development, canManage, onRecordAction)
                    }
                )
            }
            1 -> {
                if (mentorship.pairs.isEmpty()) {
                    scope.item {
                        buildMentorshipEmptyPlaceholder()
                    }
                }
                scope.items(
                    mentorship.pairs,
                    key = { record -> record.id },
                    itemContent = { record ->
                        buildMentorshipItem(record, mentorship, canManage, onRecordAction)
                    }
                )
            }
            2 -> {
                // The reviews notice is gated by a feature flag and sits above the placeholder or
                // the review rows.
                if (FeatureFlags.isEnabled("leadership.reviews")) {
                    scope.item {
                        buildReviewsNotice()
                    }
                }
                if (reviews.reviews.isEmpty()) {
                    scope.item {
                        buildReviewsEmptyPlaceholder()
                    }
                }
                scope.items(
                    reviews.reviews,
                    key = { record -> record.id },
                    itemContent = { record ->
                        buildReviewItem(record, reviews, canManage, onRecordAction)
                    }
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

fun MinistryColumnBuilder(
    response: MinistryDetailResponse,
    members: List<Any?>,
    canManage: Boolean,
    headerState: MutableState<*>,
    client: APIClient,
    onMemberAction: (Any?, Any?) -> Unit,
    memberState: MutableState<*>
): (LazyListScope) -> Unit {
    return { scope ->
        scope.item {
            buildMinistryMembersHeader(headerState, canManage)
        }
        // Without the view permission the notice replaces the list whatever members holds, and
        // emptiness is checked only after that.
        if (!response.can.viewMembers) {
            scope.item {
                buildMembersHiddenNotice()
            }
        } else if (members.isEmpty()) {
            scope.item {
                buildNoMembersPlaceholder(canManage)
            }
        } else {
            // No key is given, so member rows are keyed by position.
            scope.items(
                members,
                itemContent = { member ->
                    buildMinistryMemberItem(member, client, response, onMemberAction, memberState)
                }
            )
        }
    }
}

fun MinistryUnitToggleHandler(
    scope: CoroutineScope,
    saving: MutableState<Boolean>,
    error: MutableState<String?>,
    pendingValue: MutableState<Boolean>,
    client: APIClient,
    detail: MinistryUnitDetail,
    canManage: Boolean
): (Boolean) -> Unit {
    return { enabled ->
        saving.value = true
        error.value = null
        pendingValue.value = enabled
        scope.launch {
            updateMinistryUnit(client, detail, enabled, canManage, pendingValue, error, saving)
        }
    }
}
