package app.navigation

/** A single post. */
data class OnePost(val postId: String) : DeepLink()
