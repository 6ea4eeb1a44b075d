/*
 * Top-level getters that hand back Material icon vectors on each read; TrailingIcon is the
 * auto-mirrored arrow, so it flips in right-to-left layouts.
 */
package app.ui.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Forum
import androidx.compose.ui.graphics.vector.ImageVector

// Icons of the Home dashboard's widget headers.

val AnnouncementIcon: ImageVector get() = Icons.Filled.Campaign

val ChannelIcon: ImageVector get() = Icons.Filled.Forum

val EventsIcon: ImageVector get() = Icons.Filled.Event

val TrailingIcon: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
