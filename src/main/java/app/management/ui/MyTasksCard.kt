/*
 * Renders the myTasks list of a workspace response as a column of text lines, one per task in list
 * order.
 */
package app.management.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.TextStyles
import com.melvaza.churchos.management.model.MpgWorkspaceResponse

internal class MyTasksCard(
    private val response: MpgWorkspaceResponse,
) {
    // One line per task: "description — meeting", plus " · date" when a due date is set.
    val content: @Composable ColumnScope.() -> Unit = {
        response.myTasks.forEach { task ->
            val description = task.description
            val meetingTitle = task.meetingTitle
            val dueDate = task.dueDate
            // With no due date this segment is empty, so the line ends after the meeting title.
            val dueSeg = dueDate?.let { " · ${formatDate(it)}" }.orEmpty()
            Text(
                description + " — " + meetingTitle + dueSeg,
                style = TextStyles.counterStyle,
            )
        }
    }
}
