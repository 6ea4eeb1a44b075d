/*
 * Draws a workflow flow card in one of two layouts chosen by kind. One is a detail layout that
 * counts the flow's steps and tags vote steps and conditional steps. The other is a list row with
 * an icon tile, a label with an optional step-count badge, the description and a module tag. Both
 * layouts take their text from the descriptor and their step data from the shared state. The
 * state's value is cast on every composition, so its runtime type must match the kind or
 * composition throws.
 */
package app.management.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.management.model.WorkflowFlowDescriptor
import com.melvaza.churchos.management.model.WorkflowStepItem

// Kind 0 holds the flow's step list in the state, any other kind a map of step counts keyed by flow key.
internal class WorkflowFlowContent(private val kind: Int,
  private val descriptor: WorkflowFlowDescriptor, private val steps: MutableState<*>) {
  @Composable
  operator fun invoke() {
    // Only 0 picks the detail layout; every other kind value falls through to the list row.
    when (kind) {
      0 -> {
        Column(modifier = Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement =
            Arrangement.spacedBy(8.dp)) {
          Row(modifier = Modifier.fillMaxWidth(1.0f), horizontalArrangement =
              Arrangement.SpaceBetween) {
            // Weight 1 makes the description take the leftover width, so the status badge stays
            // pinned at the right end.
            Text(text = StringResourceIds2.formatIntegerString(descriptor.description),
                modifier = Modifier.weight(1.0f), color = ColorTokens.inkSoft, style =
                TextStyles.subtitleStyle)

            Text(text = StringResourceIds2.formatIntegerString("ACTIVE"), color =
                ColorTokens.success, style = TextStyles.badgeStyle)
          }

          HorizontalDivider(color = ColorTokens.divider)

          Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            @Suppress("UNCHECKED_CAST")
            val flowSteps = steps.value as List<WorkflowStepItem>
            // The size both selects the plural form and fills its placeholder, so three steps
            // gives the plural text for three with 3 inserted.
            Text(text = pluralStringResource(2131623937, flowSteps.size, flowSteps.size), style =
                TextStyles.subtitleStyle.copy(fontWeight = FontWeight.Medium))
            // The tag appears if at least one step has stepKind "quorum" or "poll". An empty list
            // shows neither this tag nor the next one.
            if (flowSteps.any { it.stepKind == "quorum" || it.stepKind == "poll" }) {
              Text(text = StringResourceIds2.formatIntegerString("Committee Vote"), color =
                  ColorTokens.accent, style =
                  TextStyles.subtitleStyle.copy(fontWeight = FontWeight.Medium))
            }
            // Any conditionKind other than exactly "always" counts, so a single conditional step
            // is enough to show the tag.
            if (flowSteps.any { it.conditionKind != "always" }) {
              Text(text = StringResourceIds2.formatIntegerString("Threshold Rules"), color =
                  ColorTokens.warning, style =
                  TextStyles.subtitleStyle.copy(fontWeight = FontWeight.Medium))
            }
          }
        }
      }
      else -> Row(modifier = Modifier.padding(ThemeSpacing.cardPadding), horizontalArrangement =
          Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
        // Clip comes before background so the fill follows the 11dp rounded shape. In the reverse
        // order the square fill would show at the corners.
        Box(modifier = Modifier.size(44.dp).clip(RoundedCornerShape(11.dp))
            .background(ColorTokens.tileBackground), contentAlignment = Alignment.Center) {
          Icon(imageVector = BitmapAvatar.cachedIcon(), contentDescription = null, tint =
              ColorTokens.accent)
        }

        val weight = 1.0f
        // The weighted column fills the width between the icon tile and the trailing chevron.
        Column(modifier = Modifier.weight(weight), verticalArrangement =
            Arrangement.spacedBy(3.dp)) {
          Row(modifier = Modifier.fillMaxWidth(1.0f), horizontalArrangement =
              Arrangement.SpaceBetween) {
            Text(text = StringResourceIds2.formatIntegerString(descriptor.label), style =
                TextStyles.titleStyle.copy(fontWeight = FontWeight.SemiBold))

            // A missing key or a null entry gives null and hides the badge. A state that is not a
            // Map, or a value that is not an Int, throws here.
            val count = (steps.value as Map<*, *>)[descriptor.key] as Int?
            if (count != null) {
              StepCountBadge(count, 0)
            }
          }

          // The description is cut off after two lines to keep rows a similar height.
          Text(text = StringResourceIds2.formatIntegerString(descriptor.description), color =
              ColorTokens.inkSoft, maxLines = 2, style = TextStyles.subtitleStyle)

          Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            val flowModule = descriptor.module
            Text(text = StringResourceIds2.formatIntegerString(flowModule), color =
                ColorTokens.accent, style =
                TextStyles.subtitleStyle.copy(fontWeight = FontWeight.Medium))
            Text(text = StringResourceIds2.formatIntegerString("\u00b7 Active"), color =
                ColorTokens.success, style =
                TextStyles.subtitleStyle.copy(fontWeight = FontWeight.SemiBold))
          }
        }

        Icon(imageVector = ResetPasswordScreen.getChevronRightIcon(), contentDescription = null,
            tint = ColorTokens.inkFaint)
      }
    }
  }
}
