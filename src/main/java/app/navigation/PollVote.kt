package app.navigation

/** Community poll. */
data class PollVote(val pollId: String) : DeepLink()
