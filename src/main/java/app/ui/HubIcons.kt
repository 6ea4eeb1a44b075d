package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Spa
import androidx.compose.ui.graphics.vector.ImageVector

/** The hub's fixed icons: the growth and membership modules and the plan-lock badge. */
val GrowthIcon: ImageVector get() = Icons.Filled.Spa
val MembershipIcon: ImageVector get() = Icons.Filled.Badge
val LockIcon: ImageVector get() = Icons.Filled.Lock
