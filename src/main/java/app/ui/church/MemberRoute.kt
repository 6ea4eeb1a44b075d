package app.ui.church

/** A screen pushed on the membership module's back stack: a member, a household, a newcomer. */
abstract class MemberRoute

/** Route to one household; data class equality compares householdId only. */
data class HouseholdDetail(val householdId: String) : MemberRoute()
