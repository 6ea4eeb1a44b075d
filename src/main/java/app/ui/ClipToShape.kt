package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Clips the content (and a later click ripple) to [shape]. */
fun Modifier.clipToShape(shape: Shape): Modifier = clip(shape)
