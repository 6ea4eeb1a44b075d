package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.ui.graphics.vector.ImageVector

/** A done item's mark, and the empty circle of one not done yet. */
val checkCircleIcon: ImageVector get() = Icons.Filled.CheckCircle
val radioButtonUncheckedIcon: ImageVector get() = Icons.Filled.RadioButtonUnchecked
