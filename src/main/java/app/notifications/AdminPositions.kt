package app.notifications

/** Position names (trimmed, lowercase) that give admin rights. */
object AdminPositions {
    val superAdminLevel = setOf("super admin")
    val adminLevel = setOf("admin")
}
