package app.management.ui

import app.management2.LeadershipViewModel

/** Saves a member's value in the "succession" section (kind 0) or the "tasks" section (any other kind). */
internal class MemberProgressSaver(
    private val store: LeadershipViewModel,
    private val kind: Int,
) : (String, String) -> Unit {
    /**
     * Implementing the function type lets an instance be passed wherever a (String, String) ->
     * Unit callback is expected.
     */
    override fun invoke(id: String, value: String) {
            // Only kind 0 writes to "succession"; every other value, negative ones included,
            // writes to "tasks".
            when (kind) {
                0 -> store.saveDraftSection("succession", id, value)
                else -> store.saveDraftSection("tasks", id, value)
            }
    }
}
