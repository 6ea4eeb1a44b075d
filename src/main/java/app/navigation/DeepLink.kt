package app.navigation

/**
 * A place in the church workspace that a notification, a link or a screen asks to open. The
 * signed-in shell (AuthNavigation) turns each one into a route of the navigation graph.
 */
sealed class DeepLink

/** The notifications list. */
object NotificationsLink : DeepLink()

/** My approvals (the unified inbox). */
object ApprovalsLink : DeepLink()

/** Request or cancel the deletion of my account. */
object AccountDeletionLink : DeepLink()

/** The account deletion requests that membership officers handle. */
object MembershipDeletionLink : DeepLink()

/** The moderation queue of reported posts. */
object ReportsLink : DeepLink()
