/*
 * Small Compose pieces and pointer helpers for a post feed. PostCard wraps a post in a clickable
 * surface that opens its thread. It keeps a local hover highlight flag and passes it, with a
 * setter and all callbacks, down to PostCardContainer. LaunchContentItem draws an icon with an
 * optional count whose tint and weight follow an active flag. postTypeColor maps post type strings
 * to theme colours. The pointer extensions compute an angle, a centroid and a spread from
 * multi-touch events, with the spread built on the centroid, and formatIsoDate trims a timestamp
 * to its date part.
 */
@file:JvmName("OnePostComponents")

package app.finance.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui3.FreedomSurface
import app.finance.ui3.clipToShape
import app.finance.ui3.localizedNumber
import app.utils.BudhaImTokens
import app.utils.BudhaImTypeScale
import com.melvaza.churchos.one.model.OnePost
import kotlin.math.PI
import kotlin.math.atan2

@Composable
internal fun PostCard(
    post: OnePost,
    baseUrl: String,
    imageLoader: t2.j_2,
    isOwnPost: Boolean,
    isReadOnly: Boolean,
    onOpenThread: () -> Unit,
    onReaction: (String) -> Unit,
    onAuthorTap: () -> Unit,
    isHovered: Boolean,
    onMediaTap: () -> Unit,
    onLongPress: () -> Unit,
    onDoubleTap: () -> Unit,
    onCommentTap: () -> Unit,
    onDismissReported: () -> Unit
) {
    // Owned by this card rather than the caller; the container reads it and writes it back through
    // onHoverHighlightChange, separately from the isHovered value passed in.
    var hoverHighlight by remember { mutableStateOf(false) }
    FreedomSurface(
        modifier = Modifier.fillMaxWidth(),
        onClick = onOpenThread
    ) {
        PostCardContainer(
            post = post,
            baseUrl = baseUrl,
            imageLoader = imageLoader,
            isOwnPost = isOwnPost,
            isReadOnly = isReadOnly,
            isHovered = isHovered,
            hoverHighlight = hoverHighlight,
            onHoverHighlightChange = { hoverHighlight = it },
            onOpenThread = onOpenThread,
            onAuthorTap = onAuthorTap,
            onCommentTap = onCommentTap,
            onMediaTap = onMediaTap,
            onDoubleTap = onDoubleTap,
            onLongPress = onLongPress,
            onReaction = onReaction,
            onDismissReported = onDismissReported
        )
    }
}

@Composable
internal fun LaunchContentItem(
    icon: ImageVector,
    label: String,
    count: Int,
    isActive: Boolean,
    activeColor: Color,
    onClick: () -> Unit
) {
    // Padding comes after clickable, so the padded area around the icon and count also responds to
    // taps.
    Row(
        modifier = Modifier
            .clipToShape(RoundedCornerShape(6.dp))
            .clickable(onClick = { onClick() })
            .padding(horizontal = 6.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(16.dp),
            tint = if (isActive) activeColor else BudhaImTokens.textSecondary
        )
        // A zero or negative count hides the number and leaves only the icon.
        if (count > 0) {
            Text(
                text = localizedNumber(count.toString()),
                style = BudhaImTypeScale.Caption.copy(
                    fontWeight = if (isActive) {
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    }
                ),
                color = if (isActive) {
                    activeColor
                } else {
                    BudhaImTokens.textSecondary
                }
            )
        }
    }
}

/**
 * Three types share the warning colour. Matching is exact, so any string not listed, including
 * different casing such as "Event", falls back to textSecondary.
 */
@Composable
internal fun postTypeColor(type: String): Color = when (type) {
    "prayer_request" -> BudhaImTokens.warning
    "ministry_update" -> BudhaImTokens.accent
    "testimony" -> BudhaImTokens.success
    "event" -> BudhaImTokens.info
    "announcement" -> BudhaImTokens.warning
    "volunteer_opportunity" -> BudhaImTokens.warning
    else -> BudhaImTokens.textSecondary
}

// Angle of this offset in degrees, 0 for the zero offset.
internal fun Offset.angle(): Float {
    // Negated atan2(x, y) in degrees gives values from -180 to 180: Offset(1, 0) gives -90,
    // Offset(0, 1) gives 0 and Offset(-1, 0) gives 90.
    return if (x == 0f && y == 0f) {
        0f
    } else {
        -atan2(x, y) * 180f / PI.toFloat()
    }
}

// Mean position of the pointers that are down now and were down before; Unspecified if there are none.
internal fun PointerEvent.calculateCentroid(
    useCurrent: Boolean
): Offset {
    var sum = Offset.Zero
    var visibleCount = 0
    for (index in changes.indices) {
        val change = changes[index]
        // Skips pointers that just went down or just lifted, so a finger joining or leaving the
        // gesture does not make the centroid jump between frames; useCurrent picks this frame's or
        // the previous frame's position.
        if (change.pressed && change.previousPressed) {
            sum += if (useCurrent) change.position else change.previousPosition
            visibleCount++
        }
    }
    // For pointers at (0, 0) and (10, 0) the sum is (10, 0) and the result is (5, 0).
    return if (visibleCount == 0) Offset.Unspecified else sum / visibleCount.toFloat()
}

// Mean distance of those pointers from their centroid.
internal fun PointerEvent.calculateCentroidSize(
    useCurrent: Boolean
): Float {
    val center = calculateCentroid(useCurrent)
    // Uses the same filter and the same useCurrent as calculateCentroid, so past this check the
    // loop below counts the same pointers that produced the centre.
    if (center == Offset.Unspecified) return 0f
    var sum = 0f
    var visibleCount = 0
    for (index in changes.indices) {
        val change = changes[index]
        if (change.pressed && change.previousPressed) {
            val position = if (useCurrent) change.position else change.previousPosition
            sum += (position - center).getDistance()
            visibleCount++
        }
    }
    // For pointers at (0, 0) and (10, 0) the centre is (5, 0), each distance is 5, and the mean
    // returned is 5.
    return sum / visibleCount
}

// Date part (first 10 characters) of an ISO-8601 timestamp.
fun formatIsoDate(iso: String): String {
    // A blank input returns an empty string rather than its whitespace.
    if (iso.isBlank()) return ""
    return try {
        // take returns the whole string when it is shorter than 10 characters, so a 7-character
        // input comes back unchanged.
        iso.take(10)
    } catch (e: Exception) {
        iso
    }
}
