/*
 * Draws one feed post as a Compose card: a header with author, organization and time, then
 * optional type tag, title, clipped body, media, linked event, and a footer with reaction chips,
 * comment count and save button. FeedPostCard holds the post and every callback as constructor
 * values, and calling the instance runs invoke, which must happen inside a composition. The card
 * keeps no state of its own: the menu's open flag lives in the MutableState passed in, and body
 * expansion and saved status arrive as plain Booleans. User actions leave the card only through
 * the callbacks, with reactions reported as "like", "amen" or "pray".
 */
package app.post.ui

import coil.ImageLoader
import app.finance.ui4.BlockCounterSection as ReactionChip
import app.finance.ui4.MediaList as PostMediaGallery
import app.ui.MemberAvatar
import app.ui.formatPostTime
import app.ui.localized
import app.ui.localizedDynamicText as localizedText
import app.ui.theme.ColorTokens
import app.ui.theme.FontWeights
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Comment
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melvaza.churchos.one.model.OnePost

/**
 * All values are read again on each invoke. Because bodyExpanded and saved are read-only Booleans,
 * the caller must supply new values for them to change on screen. expandedState is Compose state,
 * so writing to it recomposes the menu.
 */
class FeedPostCard(
    val post: OnePost,
    val mediaKey: String,
    val mediaLoader: ImageLoader,
    val expandedState: MutableState<Boolean>,
    val showDetails: () -> Unit,
    val detailsEnabled: Boolean,
    val onCommentClick: () -> Unit,
    val hasAttachments: Boolean,
    val onShareClick: () -> Unit,
    val onPrayClick: () -> Unit,
    val onAmenClick: () -> Unit,
    val bodyExpanded: Boolean,
    val onReadMoreClick: () -> Unit,
    val reactionHandler: (String) -> Unit,
    val saved: Boolean = false,
    val onSaveClick: () -> Unit = {}
) {
    // Marking invoke as an operator lets callers write card() instead of card.invoke().
    @Composable
    operator fun invoke() {
        // spacedBy(9.dp) puts a fixed gap only between children that are actually emitted, so
        // skipped sections leave no empty space.
        Column(
            modifier = Modifier.padding(ThemeSpacing.cardPadding),
            verticalArrangement = Arrangement.spacedBy(9.dp)
        ) {
            // Header: avatar, author line, org/time line, pin marker and overflow menu
            Row(
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.Top
            ) {
                MemberAvatar(post.author.name, post.author.id, post.author.photoUrl, 36.dp)
                // weight(1f) measures this column after the avatar, pin and menu button, giving it
                // only the leftover width, so a long author name is ellipsized rather than pushing
                // the menu off the row.
                Column(modifier = Modifier.weight(1.0f)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Held to one line with an ellipsis so the badge beside it stays on the
                        // same row.
                        Text(
                            text = post.author.name,
                            color = ColorTokens.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyles.body.copy(fontWeight = FontWeights.strong)
                        )
                        // The badge is shown only for posts with isOfficial set.
                        if (post.isOfficial) {
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(ColorTokens.primary)
                                    .padding(horizontal = 5.dp, vertical = 1.dp)
                            ) {
                                Text(
                                    text = localized("OFFICIAL"),
                                    color = ColorTokens.onPrimary,
                                    style = TextStyles.badge.copy(fontSize = 8.sp)
                                )
                            }
                        }
                    }
                    // When organizationUnit is null this line shows only the time, with no
                    // separator.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Copied into a local so the null check below smart-casts it to non-null.
                        val organizationUnit = post.organizationUnit
                        if (organizationUnit != null) {
                            Text(
                                text = organizationUnit.name,
                                color = ColorTokens.accent,
                                style = TextStyles.caption
                            )
                            Text(
                                text = " \u00b7 ",
                                color = ColorTokens.textSecondary,
                                style = TextStyles.caption
                            )
                        }
                        Text(
                            text = formatPostTime(post.createdAt),
                            color = ColorTokens.textSecondary,
                            style = TextStyles.caption
                        )
                    }
                }
                // Decorative marker for pinned posts; with no content description, screen readers
                // skip it.
                if (post.isPinned) {
                    Icon(
                        imageVector = Icons.Filled.PushPin,
                        contentDescription = null,
                        modifier = Modifier.size(13.dp),
                        tint = ColorTokens.accent
                    )
                }
                // The Box anchors the DropdownMenu to the button, so the menu opens next to it.
                Box {
                    // Opening only sets expandedState to true; the menu below reads that same
                    // value.
                    IconButton(
                        onClick = { expandedState.value = true },
                        modifier = Modifier.size(28.dp),
                        content = { Icon(Icons.Filled.MoreVert, contentDescription = null) }
                    )
                    // A tap outside or back press clears the flag through onDismissRequest, which
                    // closes the menu.
                    DropdownMenu(
                        expanded = expandedState.value,
                        onDismissRequest = { expandedState.value = false }
                    ) {
                        // The menu items get the post, the same callbacks and expandedState.
                        PostMenuItems(
                            showDetails,
                            detailsEnabled,
                            onCommentClick,
                            hasAttachments,
                            onShareClick,
                            onPrayClick,
                            onAmenClick,
                            expandedState,
                            post
                        )
                    }
                }
            }
            // Every type other than "general" gets a tag.
            if (post.postType != "general") {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(ColorTokens.chipBackground)
                        .padding(horizontal = 7.dp, vertical = 2.dp)
                ) {
                    // Underscores become spaces and the text is upper-cased, so "prayer_request"
                    // shows as "PRAYER REQUEST".
                    Text(
                        text = post.postType.replace("_", " ").uppercase(),
                        color = ColorTokens.textMuted,
                        style = TextStyles.caption.copy(fontSize = 9.sp, fontWeight = FontWeights.strong)
                    )
                }
            }
            // isNullOrBlank skips null, empty and whitespace-only titles. orEmpty only satisfies
            // the nullable type, since null is already excluded here.
            if (!post.title.isNullOrBlank()) {
                Text(
                    text = post.title.orEmpty(),
                    color = ColorTokens.textPrimary,
                    style = TextStyles.title.copy(fontWeight = FontWeights.strong)
                )
            }
            // Blank bodies emit nothing, so neither the text nor the toggle appears.
            if (post.body.isNotBlank()) {
                Column {
                    // Clipped to four lines with an ellipsis unless bodyExpanded. Int.MAX_VALUE
                    // lifts the limit.
                    Text(
                        text = post.body,
                        color = ColorTokens.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (bodyExpanded) Int.MAX_VALUE else 4,
                        style = TextStyles.body
                    )
                    // Long or many-line bodies get a toggle between the clipped and the full text
                    if (post.body.length > 150 || post.body.lines().size > 4) {
                        // The test counts characters and line breaks. A 200-character single line
                        // shows the toggle, as does a 100-character body with 6 lines, but a
                        // 120-character body with 3 lines does not. Tapping only calls
                        // onReadMoreClick, so the label flips only when the caller passes a new
                        // bodyExpanded.
                        Text(
                            text = localized(if (bodyExpanded) "Show less" else "Read more"),
                            modifier = Modifier.clickable { onReadMoreClick() },
                            color = ColorTokens.primary,
                            style = TextStyles.caption.copy(fontWeight = FontWeights.medium)
                        )
                    }
                }
            }
            // The gallery appears only when the post has media, and it receives the key and loader
            // unchanged.
            if (post.media.isNotEmpty()) {
                PostMediaGallery(post.media, mediaKey, mediaLoader, Modifier.fillMaxWidth())
            }
            // Copied into a local so the null check smart-casts it.
            val linkedEvent = post.linkedEvent
            if (linkedEvent != null) {
                // A full-width tinted strip with the event title above its start time.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(6.dp))
                        .background(ColorTokens.eventBackground)
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Filled.Event,
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = ColorTokens.eventIcon
                    )
                    Column {
                        Text(
                            text = linkedEvent.title,
                            color = ColorTokens.textPrimary,
                            style = TextStyles.caption.copy(fontWeight = FontWeights.strong)
                        )
                        // Unlike the fixed keys passed to localized elsewhere, this text is built
                        // at runtime from a prefix plus the formatted start time, so it goes
                        // through localizedText.
                        Text(
                            text = localizedText("Event \u00b7 " + formatPostTime(linkedEvent.startAt)),
                            color = ColorTokens.textMuted,
                            style = TextStyles.caption.copy(fontSize = 10.sp)
                        )
                    }
                }
            }
            // Separates the post content from the footer actions.
            HorizontalDivider(color = ColorTokens.divider)
            // Footer: reaction chips on the left, comment count pill on the right
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each chip gets a glyph, a count, whether it matches the user's current reaction,
                // a color and a callback. Because userReaction is compared with three different
                // strings, at most one chip is marked: "amen" marks only the second chip, and null
                // marks none.
                ReactionChip(
                    "\u2764\ufe0f",
                    post.likesCount,
                    post.userReaction == "like",
                    ColorTokens.like,
                    { reactionHandler("like") }
                )
                // Same pattern as the first chip, keyed on "amen" and reporting "amen" to
                // reactionHandler.
                ReactionChip(
                    "\ud83d\ude4c",
                    post.amensCount,
                    post.userReaction == "amen",
                    ColorTokens.accent,
                    { reactionHandler("amen") }
                )
                // Same pattern again, keyed on "pray" and reporting "pray".
                ReactionChip(
                    "\ud83d\ude4f",
                    post.praysCount,
                    post.userReaction == "pray",
                    ColorTokens.primary,
                    { reactionHandler("pray") }
                )
                // The weighted Spacer takes up the free width, pushing the comment pill and save
                // button to the right edge.
                Spacer(modifier = Modifier.weight(1.0f))
                // The pill only displays the count. It has no click handler, so comments are
                // opened from elsewhere.
                Row(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(ColorTokens.chipBackground)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Comment,
                        contentDescription = null,
                        modifier = Modifier.size(13.dp),
                        tint = ColorTokens.textMuted
                    )
                    // The raw number is shown, so a post with no comments shows "0".
                    Text(
                        text = post.commentsCount.toString(),
                        color = ColorTokens.textMuted,
                        style = TextStyles.caption.copy(fontWeight = FontWeights.medium)
                    )
                }
                // Saves the post for later, or takes it out of the saved posts; the filled bookmark
                // marks a saved post.
                IconButton(onClick = onSaveClick, modifier = Modifier.size(28.dp)) {
                    // Both the icon and its spoken description follow saved, so they change only
                    // when the caller passes a new value.
                    Icon(
                        imageVector = if (saved) Icons.Filled.Bookmark else Icons.Outlined.BookmarkBorder,
                        contentDescription = localized(if (saved) "Saved" else "Save")
                    )
                }
            }
        }
    }
}
