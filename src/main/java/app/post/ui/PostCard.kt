/*
 * Renders one feed post as a card. The card has a header (avatar, author name, scope and time, an
 * optional official badge and an overflow menu), then a body (moderation notice, type tag, title,
 * clipped text, linked event summary, media grid), then a footer row of reaction, comment and
 * trailing icon buttons. The class keeps no state of its own. Content comes from `post`, and every
 * tap is forwarded to one of the caller's lambdas. The only exception is the menu's open flag,
 * which lives in the caller-owned `expandedState` so it survives recomposition and is shared with
 * PostMenuContent.
 */
package app.post.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.ModeComment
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.ui4.MediaImageComposables as MediaImages
import app.gesture.ImageLoader
import app.ui.MemberAvatar
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.one.model.OnePost

/**
 * Every value is fixed at construction, so a change in post data or callbacks needs a new
 * instance. `postKey` is only handed to MediaGrid. A non-null `onLongPress` is one of the three
 * conditions that make the overflow menu appear.
 */
class PostCard(
  val post: OnePost,
  val postKey: String,
  val navigator: ImageLoader,
  val showReactions: Boolean,
  val isModerator: Boolean,
  val onLongPress: (() -> Unit)?,
  val expandedState: MutableState<Boolean>,
  val onAuthorClick: () -> Unit,
  val onReport: () -> Unit,
  val onMediaClick: () -> Unit,
  val onEventClick: () -> Unit,
  val onReact: (String) -> Unit,
  val onOpen: () -> Unit,
  val onDismiss: () -> Unit,
  val showDivider: Boolean,
) {

  /**
   * As an operator, an instance is drawn by calling it like a function, `card()`, and that call
   * must happen inside a composition.
   */
  @Composable
  operator fun invoke() {
    Column(
      modifier = Modifier.padding(ThemeSpacing.cardPadding),
      verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        MemberAvatar(post.author.name, post.author.id, post.author.photoUrl, 40, null)
        // Weight 1f lets this column take all width left after the avatar, which pushes the badge
        // and menu button to the row's end. A long author name is cut to one line with an ellipsis
        // rather than wrapping.
        Column(
          modifier = Modifier.weight(1f),
        ) {
          Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Text(
              text = post.author.name,
              color = ColorTokens.textPrimary(),
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
              style = TextStyles.subtitle.copy(fontWeight = u1.t_2.T),
            )
            if (post.isPinned) { Text("\uD83D\uDCCC", fontSize = 12.sp) }
          }
          // When the post has no organization unit, the scope falls back to the literal "Church".
          val ouName = post.organizationUnit?.name ?: "Church"
          val scopeName = ouName
          // The whole interpolated sentence, including the formatted time, is what gets passed to
          // translated, not a fixed key.
          Text(
            text = StringResourceIds2.translated("Posted to ${scopeName} \u00b7 ${formatPostTime(post.createdAt)}"),
            color = ColorTokens.textSecondary(),
            style = TextStyles.caption,
          )
        }
        // The official badge sits between the name column and the menu, so it is always
        // right-aligned next to the menu button.
        if (post.isOfficial) {
          Box(
            modifier = Modifier
              .clip(RoundedCornerShape(4.dp))
              .background(ColorTokens.primary())
              .padding(horizontal = 6.dp, vertical = 2.dp),
          ) {
            Text(
              text = stringResource(R.string.COC_post_official_label),
              color = ColorTokens.onPrimary(),
              style = TextStyles.overline.copy(fontSize = 9.sp),
            )
          }
        }
        // Overflow menu
        if (showReactions || isModerator || onLongPress != null) {
          // The Box is the anchor that DropdownMenu positions itself against. The menu button
          // exists only when reactions are shown, the viewer is a moderator, or a long-press
          // handler was supplied; otherwise no button is drawn.
          Box {
            // Opening only flips the shared flag to true, and the next recomposition shows the
            // menu.
            IconButton(
              onClick = {
                expandedState.value = true
              },
              modifier = Modifier.size(32.dp),
            ) {
              Icon(Icons.Filled.MoreVert, contentDescription = null)
            }
            // Tapping outside or pressing back clears the same flag that the button set.
            DropdownMenu(
              expanded = expandedState.value,
              onDismissRequest = {
                expandedState.value = false
              },
            ) {
              // The menu content receives `expandedState` itself along with the callbacks, so it
              // reads and writes the same open flag.
              PostMenuContent(
                post,
                isModerator,
                onAuthorClick,
                showReactions,
                onReport,
                onMediaClick,
                onLongPress,
                onEventClick,
                expandedState,
              )
            }
          }
        }
      }

      // Only the exact status string "hidden" shows this notice; any other status shows nothing.
      // When a reason exists it is appended after a separator, so a reason "spam" gives "HIDDEN BY
      // MODERATOR · spam". A null reason leaves the bare label, because orEmpty turns the null
      // into an empty string.
      if (post.status == "hidden") {
        Text(
          text = StringResourceIds2.translated("HIDDEN BY MODERATOR${post.moderationReason?.let { " \u00b7 $it" }.orEmpty()}"),
          color = ColorTokens.error(),
          style = TextStyles.overline,
        )
      }

      // Post type tag + headline
      if (post.postType != "general") {
        // A type of "general" gets no tag. The label replaces underscores with spaces and
        // uppercases the result, so "prayer_request" becomes "PRAYER REQUEST". The background uses
        // the type's own colour at 12% alpha behind text in the full colour.
        Box(
          modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(postTypeColor(post.postType).copy(alpha = 0.12f))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        ) {
          Text(
            text = post.postType.replace("_", " ").uppercase(),
            color = postTypeColor(post.postType),
            style = TextStyles.caption.copy(fontSize = 10.sp, fontWeight = u1.t_2.U),
          )
        }
      }

      // Both a null title and one made only of whitespace are skipped.
      if (post.title != null && !post.title.isBlank()) {
        Text(
          text = post.title,
          color = ColorTokens.textPrimary(),
          style = TextStyles.headline.copy(fontSize = 16.sp, fontWeight = q3.s6_2.b()),
        )
      }

      // The body is capped at five lines; anything longer ends in an ellipsis.
      if (!post.body.isBlank()) {
        Text(
          text = post.body,
          color = ColorTokens.textPrimary(),
          overflow = TextOverflow.Ellipsis,
          maxLines = 5,
          style = TextStyles.body,
        )
      }

      // Linked event mini-card
      if (post.linkedEvent != null) {
        // The event summary is display only and has no click handler.
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(ColorTokens.surfaceVariant())
            .border(1.dp, ColorTokens.outline(), RoundedCornerShape(10.dp))
            .padding(10.dp),
          horizontalArrangement = Arrangement.spacedBy(10.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Icon(
            imageVector = app.ui.G3_2.b(),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = ColorTokens.primary(),
          )
          Column(
            modifier = Modifier.weight(1f),
          ) {
            Text(
              text = post.linkedEvent.title,
              color = ColorTokens.textPrimary(),
              style = TextStyles.bodyMedium.copy(fontWeight = q3.s6_2.b()),
            )
            // take(10) keeps at most the first ten characters of startAt, and a shorter string is
            // kept whole. The location is appended after " · " only when it is non-null and not
            // blank, so a location "Hall" yields "<first ten> · Hall", while a blank location adds
            // nothing.
            val eventMeta = post.linkedEvent.startAt.take(10) + (post.linkedEvent.location?.takeUnless { it.isBlank() }?.let { " \u00b7 ${post.linkedEvent.location}" }.orEmpty())
            Text(text = StringResourceIds2.translated(eventMeta), color = ColorTokens.textSecondary(), style = TextStyles.bodySmall)
          }
        }
      }

      // Media
      if (post.media.isNotEmpty()) {
        // MediaGrid is called only for a non-empty media list, so an empty list draws no grid.
        MediaImages.MediaGrid(
          post.media,
          postKey,
          navigator,
          Modifier.fillMaxWidth(),
        )
      }

      HorizontalDivider(color = ColorTokens.outline())

      // Reaction row
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Each reaction button sends a fixed key to onReact and counts as active when userReaction
        // equals that key, so at most one of the three is highlighted. Like alone also swaps its
        // icon when active and uses the error colour as its active tint.
        ReactionButton(
          icon = if ((post.userReaction == "like")) app.ui.N3_2.c() else q3.h5_2.b(),
          contentDescription = "Like",
          count = post.likesCount,
          active = (post.userReaction == "like"),
          activeColor = ColorTokens.error(),
          onClick = {
            onReact("like")
          },
        )
        ReactionButton(
          icon = app.finance.ui4.N4_2.a(),
          contentDescription = "Amen",
          count = post.amensCount,
          active = (post.userReaction == "amen"),
          activeColor = ColorTokens.primary(),
          onClick = {
            onReact("amen")
          },
        )
        ReactionButton(
          icon = app.ui.I2_2.c(),
          contentDescription = "Pray",
          count = post.praysCount,
          active = (post.userReaction == "pray"),
          activeColor = ColorTokens.primary(),
          onClick = {
            onReact("pray")
          },
        )
        // Tapping anywhere in this chip calls onOpen. The count is shown only when it is above
        // zero, so a post with no comments shows just the icon.
        Row(
          modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .clickable {
              onOpen()
            }
            .padding(horizontal = 6.dp, vertical = 4.dp),
          horizontalArrangement = Arrangement.spacedBy(4.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Icon(
            imageVector = Icons.Outlined.ModeComment,
            contentDescription = StringResourceIds2.translatedLabel("Comments"),
            modifier = Modifier.size(16.dp),
            tint = ColorTokens.textSecondary(),
          )
          if (post.commentsCount > 0) {
            Text(
              text = StringResourceIds2.translated(post.commentsCount.toString()),
              color = ColorTokens.textSecondary(),
              style = TextStyles.bodySmall.copy(fontWeight = q3.s6_2.d()),
            )
          }
        }
        // A tap calls onDismiss. The icon is the filled bookmark when showDivider is true and the
        // outlined one otherwise.
        IconButton(
          onClick = onDismiss,
          modifier = Modifier.size(28.dp),
        ) {
          Icon(
            imageVector = if (showDivider) Icons.Filled.Bookmark else Icons.Outlined.BookmarkBorder,
            contentDescription = null,
          )
        }
      }
    }
  }
}
