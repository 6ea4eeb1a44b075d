/*
 * Supplies button label content as reusable slot objects, each holding one integer index that
 * picks what it draws. Invoking an instance inside a row scope emits the Text, or the icon, spacer
 * and Text, chosen by the when over that index. The companion holds one shared value per index
 * from 0 to 29, and those values are what callers pass as a button's content. The index is fixed
 * at construction and is the only state, so the same instance always renders the same label. Some
 * labels come from Android string resources and others from localizedString with a literal text.
 */
package app.ui.church

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import app.ui.CheckIcon
import app.ui.ContentIcons
import app.ui.VectorIcons
import app.ui.localizedString
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * Button content slots, the shown label (and icon) selected by index.
 */
class AccountDeletionCreateResponseSerializerHelper(val index: Int) : Function3<RowScope, Composer, Int, Unit> {
	/**
	 * Emits whatever composables the matching branch produces and returns nothing. The scope,
	 * composer and change flags come from the caller's composition, but the body reads only index
	 * to choose the branch.
	 */
	@Composable override operator fun invoke(scope: RowScope, composer: Composer, changed: Int) {
		// Indexes 0 to 28 each have an explicit branch. Any other value, including 29 and negative
		// numbers, falls to the final else and shows the common_close label.
		when (index) {
			// Indexes 0 and 1 render identical critical-coloured cancel text. Likewise 5, 11 and
			// 12 share the plain Cancel label, and 18 and 25 share settings. Each still has its
			// own branch, so edit only the index whose button should change.
			0 -> Text(
				text = stringResource(R.string.account_deletion_cancel),
				color = ColorTokens.critical
			)
			1 -> Text(
				text = stringResource(R.string.account_deletion_cancel),
				color = ColorTokens.critical
			)
			2 -> Text(text = stringResource(R.string.common_dismiss))
			// Icon first, then label. Within the RowScope the 16 dp icon, a 6 dp spacer and the
			// text sit side by side, so the text starts 22 dp after the icon's leading edge. A
			// null contentDescription leaves the icon to accessibility services as decoration,
			// with the text carrying the meaning.
			3 -> {
				Icon(
					imageVector = ContentIcons.export(),
					contentDescription = null,
					modifier = Modifier.size(16.dp)
				)
				Spacer(modifier = Modifier.width(6.dp))
				Text(text = stringResource(R.string.common_export))
			}
			// From here some labels pass literal text through localizedString instead of a
			// resource id. Their wording therefore lives in this call, not in the strings
			// resources.
			4 -> Text(text = localizedString("Confirm Extension"))
			5 -> Text(text = localizedString("Cancel"))
			6 -> Text(text = localizedString("Retry"))
			7 -> Text(
				text = localizedString("Reject"),
				color = ColorTokens.critical
			)
			8 -> Text(text = localizedString("Approve"))
			9 -> Text(
				text = localizedString("Extend Service Period"),
				color = ColorTokens.accentInk
			)
			10 -> Text(text = localizedString("Reject"))
			11 -> Text(text = localizedString("Cancel"))
			12 -> Text(text = localizedString("Cancel"))
			// This is the only branch that also sets fontWeight. Every other label keeps the
			// default weight.
			13 -> Text(
				text = localizedString("Confirm"),
				color = ColorTokens.critical,
				fontWeight = FontWeight.Bold
			)
			14 -> Text(
				text = localizedString("Mark Inactive"),
				color = ColorTokens.critical
			)
			15 -> Text(text = localizedString("Confirm Renewal"))
			16 -> Text(
				text = stringResource(R.string.account_deletion_reschedule_hint),
				color = ColorTokens.inkSoft
			)
			17 -> Text(text = stringResource(R.string.account_deletion_selected_date))
			18 -> Text(text = stringResource(R.string.common_settings))
			19 -> Text(
				text = stringResource(R.string.account_deletion_restore_account),
				color = ColorTokens.critical
			)
			20 -> Text(text = stringResource(R.string.common_delete))
			// Indexes 21 to 23 use counterStyle with maxLines = 1. Long text is cut at one line
			// rather than wrapping and growing the button's height.
			21 -> Text(
				text = stringResource(R.string.account_deletion_reason_privacy),
				maxLines = 1,
				style = TextStyles.counterStyle
			)
			22 -> Text(
				text = stringResource(R.string.account_deletion_reason_other),
				maxLines = 1,
				style = TextStyles.counterStyle
			)
			23 -> Text(
				text = localizedString("Add Note"),
				maxLines = 1,
				style = TextStyles.counterStyle
			)
			24 -> {
				Icon(
					imageVector = VectorIcons.menu(),
					contentDescription = null,
					modifier = Modifier.size(16.dp)
				)
				Spacer(modifier = Modifier.width(6.dp))
				Text(text = stringResource(R.string.settings_calendar_filters))
			}
			25 -> Text(text = stringResource(R.string.common_settings))
			// Same icon, spacer and text layout as indexes 3 and 24, here with the check icon. The
			// label is tinted with the accentOn token, as is index 28.
			26 -> {
				Icon(
					imageVector = CheckIcon.get(),
					contentDescription = null,
					modifier = Modifier.size(16.dp)
				)
				Spacer(modifier = Modifier.width(6.dp))
				Text(
					text = stringResource(R.string.users_account_deletion_processing),
					color = ColorTokens.accentOn
				)
			}
			27 -> Text(text = stringResource(R.string.common_continue))
			28 -> Text(
				text = localizedString("Add Communication"),
				color = ColorTokens.accentOn
			)
			else -> Text(text = stringResource(R.string.common_close))
		}
	}

	/**
	 * One shared instance per index, typed as the plain function type so it can be handed directly
	 * to a content parameter. Because each holds only a fixed index, the same value can be reused
	 * wherever that label is needed.
	 */
	companion object {
		/**
		 * Each property's number must match a branch in invoke. Renumbering a branch changes what
		 * every user of the property shows.
		 */
		val ResourceTextButtonA: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(0)
		val ResourceTextButtonB: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(1)
		val ResourceTextButtonC: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(2)
		val ResourceIconOutlinedButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(3)
		val ConfirmExtensionButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(4)
		val CancelButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(5)
		val RetryButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(6)
		val RejectOutlinedButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(7)
		val ApproveButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(8)
		val ExtendServicePeriodButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(9)
		val RejectButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(10)
		val CancelTextButtonA: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(11)
		val CancelTextButtonB: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(12)
		val ConfirmTextButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(13)
		val MarkInactiveButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(14)
		val ConfirmRenewalButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(15)
		val ResourceTextButtonD: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(16)
		val ResourceTextButtonE: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(17)
		val ResourceTextButtonF: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(18)
		val ResourceTextButtonG: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(19)
		val ResourceButtonA: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(20)
		val ResourceButtonB: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(21)
		val ResourceButtonC: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(22)
		val AddNoteButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(23)
		val IconLabelButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(24)
		val ResourceOutlinedButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(25)
		val IconLabelOutlinedButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(26)
		val ResourceTextButtonH: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(27)
		val AddCommunicationButton: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(28)
		/**
		 * Index 29 has no branch of its own, so this value renders through else and shows the
		 * common_close resource.
		 */
		val ResourceTextButtonI: Function3<RowScope, Composer, Int, Unit> = AccountDeletionCreateResponseSerializerHelper(29)
	}
}
