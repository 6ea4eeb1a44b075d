package app.post.ui

/** What a report or moderation action is about: a "post" or a "comment", and its id. */
data class PostTarget(val kind: String, val id: String)
