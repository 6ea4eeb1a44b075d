/*
 * Holds ready-made composable lambdas for a sermon editor: field labels, back and manage icons, a
 * review notice and a two-line header block. Each is a val of type @Composable () -> Unit, so
 * callers can hand it straight to any composable parameter of that type instead of writing the
 * content inline. No state is shared. Each lambda only reads theme values from ColorTokens,
 * TextStyles and ThemeSpacing. Text comes either from literal English strings passed through
 * StringResourceIds2.formatIntegerString or from numeric resource IDs passed to
 * StringResources.getString.
 */
package app.growth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.StringResources
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/**
 * As a Kotlin object, every val here is created once when the object is first used, so the same
 * lambda instance is returned on every access and recomposition.
 */
object SermonEditorLambdas {
    /**
     * Label lambdas like this one emit a single Text and pass only the text, leaving color and
     * style to Text's defaults or the surrounding theme.
     */
    val createManually: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Create Manually"))
    }

    val titleLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Title"))
    }

    val additionalReferencesLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Additional references, comma-separated"))
    }

    val readingLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Reading"))
    }

    val reflectionQuestionsLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Reflection Questions"))
    }

    val prayerApplicationLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Prayer / Application"))
    }

    val notesLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Notes (optional)"))
    }

    val importPdfLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Import PDF"))
    }

    /**
     * contentDescription gives accessibility services a spoken name for the arrow, and the ink
     * tint matches the editor's main text color.
     */
    val backButtonA: @Composable () -> Unit = {
        Icon(
            imageVector = ArrowBackIcon.imageVector,
            contentDescription = StringResourceIds2.formatIntegerString("Back"),
            tint = ColorTokens.ink
        )
    }

    /**
     * Draws the same icon with the same description and tint as backButtonA.
     */
    val backButtonB: @Composable () -> Unit = {
        Icon(
            imageVector = ArrowBackIcon.imageVector,
            contentDescription = StringResourceIds2.formatIntegerString("Back"),
            tint = ColorTokens.ink
        )
    }

    /**
     * Uses the warning color and counterStyle, padded by ThemeSpacing.noticePadding, to tell the
     * user that the text was not split into days and the whole text sits in Day 1.
     */
    val reviewRequiredNotice: @Composable () -> Unit = {
        Text(
            text = StringResourceIds2.formatIntegerString("Review Required \u2014 we couldn't detect separate days automatically. The full text was kept in Day 1 for you to split manually."),
            modifier = Modifier.padding(ThemeSpacing.noticePadding),
            color = ColorTokens.warning,
            style = TextStyles.counterStyle
        )
    }

    val titleField: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Title"))
    }

    val backButtonC: @Composable () -> Unit = {
        Icon(
            imageVector = ArrowBackIcon.imageVector,
            contentDescription = StringResourceIds2.formatIntegerString("Back"),
            tint = ColorTokens.ink
        )
    }

    /**
     * Draws only an Icon built from settingsIcon, with no row or click handling inside the lambda.
     * The accent tint sets it apart from the ink-tinted back arrows.
     */
    val manageButtonRow: @Composable () -> Unit = {
        Icon(
            imageVector = settingsIcon,
            contentDescription = StringResourceIds2.formatIntegerString("Manage"),
            tint = ColorTokens.accent
        )
    }

    /**
     * Stacks two texts inside headerPadding with a 6.dp gap between them. Both strings come from
     * numeric resource IDs rather than literal text.
     */
    val settingsContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(ThemeSpacing.headerPadding),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.a0
        ) {
            // copy keeps the rest of overlineStyle unchanged and replaces only the font weight, so
            // this line stands out from the one below it.
            Text(
                text = StringResources.getString(resId = 2131694123),
                color = ColorTokens.ink,
                style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.U)
            )
            // Uses the softer inkSoft color and the same counterStyle as the review notice, making
            // this the secondary line of the header.
            Text(
                text = StringResources.getString(resId = 2131693209),
                color = ColorTokens.inkSoft,
                style = TextStyles.counterStyle
            )
        }
    }

    val backButtonD: @Composable () -> Unit = {
        Icon(
            imageVector = ArrowBackIcon.imageVector,
            contentDescription = StringResourceIds2.formatIntegerString("Back"),
            tint = ColorTokens.ink
        )
    }

    val backButtonE: @Composable () -> Unit = {
        Icon(
            imageVector = ArrowBackIcon.imageVector,
            contentDescription = StringResourceIds2.formatIntegerString("Back"),
            tint = ColorTokens.ink
        )
    }

    val reflectionApplicationQuestions: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Reflection / Application Questions"))
    }

    val videoAudioLinkLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Video / audio link"))
    }

    val supportingResourceLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Supporting resource link"))
    }

    val titleFieldTwo: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Title"))
    }

    /**
     * The label only tells the user the expected date format. This lambda does no parsing or
     * checking of the date.
     */
    val serviceDateLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Service Date (YYYY-MM-DD)"))
    }

    val guestSpeakerChoiceLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("None / Guest Speaker"))
    }

    val guestSpeakerNameLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Guest speaker name"))
    }

    /**
     * The example in the text is purely a hint shown to the user and has no effect on input
     * handling.
     */
    val mainScriptureLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Main Scripture (e.g. John 3:16)"))
    }

    val additionalReferencesLabelTwo: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Additional references, comma-separated"))
    }

    val summaryLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Summary"))
    }

    val outlineKeyPointsLabel: @Composable () -> Unit = {
        Text(text = StringResourceIds2.formatIntegerString("Outline / Key Points"))
    }

    val backButtonF: @Composable () -> Unit = {
        Icon(
            imageVector = ArrowBackIcon.imageVector,
            contentDescription = StringResourceIds2.formatIntegerString("Back"),
            tint = ColorTokens.ink
        )
    }

    /**
     * Unlike the labels above, this text comes from a numeric resource ID through
     * StringResources.getString rather than from a literal string.
     */
    val fallbackContent: @Composable () -> Unit = {
        Text(text = StringResources.getString(resId = 2131695203))
    }
}
