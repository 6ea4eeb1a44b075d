/*
 * Holds a message tied to one position and one assignment.
 */
package app.management2

data class LastSeatQuestion(
    val positionId: String,
    val assignmentId: String,
    val message: String
)
