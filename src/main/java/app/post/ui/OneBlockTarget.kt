/*
 * Holds a member id and a name, compared and copied by value.
 */
package app.post.ui

data class OneBlockTarget(
    val memberId: String,
    val name: String
)
