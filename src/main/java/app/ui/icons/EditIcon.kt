package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.graphics.vector.ImageVector

/** The pencil shown beside a value that can be edited. */
fun editIcon(): ImageVector = Icons.Filled.Edit
