package app.finance.model

/** Progress for a goal: how much has been saved towards it. */
data class GoalProgress(val goal: PFGoal, val savedMinor: Long)
