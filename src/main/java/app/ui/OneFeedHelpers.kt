package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The member's avatar at [size] (AvatarImage takes the size in dp as a number). */
@Composable
fun MemberAvatar(name: String, memberId: String?, photoUrl: String?, size: Dp) = AvatarImage(name, memberId, photoUrl, size.value)

private val postTimeFormat = DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", Locale.ENGLISH)

/**
 * A post's or event's ISO timestamp as the feed shows it, in this device's time zone
 * ("2026-03-01T09:30:00Z" gives "1 Mar 2026, 17:30" in Kuala Lumpur); text that isn't a timestamp
 * is shown as it is.
 */
fun formatPostTime(iso: String): String =
    runCatching { OffsetDateTime.parse(iso).atZoneSameInstant(ZoneId.systemDefault()).format(postTimeFormat) }.getOrDefault(iso)
