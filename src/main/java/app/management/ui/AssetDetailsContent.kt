/*
 * Renders the read-only details of a church asset in Compose. One function shows a caption saying
 * who currently holds a handed-over asset and since when. The other shows a padded column of
 * labelled rows, one per field. Both take the Locale only so AssetUi.formatDate can format dates.
 * Labels come from string resources, and values pass through AssetUi display helpers.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing as Spacing
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import java.util.Locale

@Composable
internal fun AssetHandoverNote(
  details: ChurchAssetDetail,
  locale: Locale,
) {
  // The formatted date and the custodian name fill the resource's two format arguments in that
  // order. If either is null it becomes an empty string, so the caption still renders.
  Text(
    text = stringResource(
      R.string.assets_handedVisibilityDesc,
      AssetUi.formatDate(details.handedSince, locale).orEmpty(),
      details.custodianUnitName.orEmpty(),
    ),
    modifier = Modifier.padding(Spacing.section),
    color = ColorTokens.mutedText(),
    style = TextStyles.caption,
  )
}

@Composable
internal fun AssetDetailsContent(
  details: ChurchAssetDetail,
  locale: Locale,
) {
  Column(
    modifier = Modifier.padding(Spacing.section),
    verticalArrangement = Arrangement.spacedBy(Spacing.md),
  ) {
    AssetDetailRow(stringResource(R.string.assets_fieldCategory), AssetUi.categoryDisplay(details.category))
    // A missing funding source shows the localized "not specified" text instead of passing null to
    // the row.
    AssetDetailRow(
      stringResource(R.string.assets_fieldFundingSource),
      details.fundingSource ?: stringResource(R.string.assets_notSpecified),
    )
    AssetDetailRow(stringResource(R.string.assets_fieldLocation), details.location)
    AssetDetailRow(stringResource(R.string.assets_fieldQuantity), details.quantity.toString())
    AssetDetailRow(stringResource(R.string.assets_fieldCondition), AssetUi.conditionDisplay(details.condition))
    AssetDetailRow(stringResource(R.string.assets_fieldBrandModel), details.brandModel)
    AssetDetailRow(stringResource(R.string.assets_fieldSerialNumber), details.serialNumber)
    AssetDetailRow(stringResource(R.string.assets_fieldPurchaseDate), AssetUi.formatDate(details.purchaseDate, locale))
    AssetDetailRow(stringResource(R.string.assets_fieldPurchaseCost), AssetUi.moneyDisplay(details.purchaseCostCents))
    AssetDetailRow(stringResource(R.string.assets_fieldSupplier), details.supplier)
    // The owner name is formatted only when present; otherwise the row receives null.
    AssetDetailRow(stringResource(R.string.assets_fieldOwner), details.ownerUnitName?.let { AssetUi.ownerDisplay(it) })
    // A null or blank description is skipped, so no empty row appears.
    if (!details.description.isNullOrBlank()) {
      AssetDetailRow(stringResource(R.string.assets_fieldDescription), details.description)
    }
    // The creator caption appears only when a name is known. A null creation date becomes empty
    // text inside it.
    if (details.createdByName != null) {
      Text(
        text = stringResource(
          R.string.assets_createdBy,
          details.createdByName,
          AssetUi.formatDate(details.createdAt, locale).orEmpty(),
        ),
        color = ColorTokens.secondaryText(),
        style = TextStyles.caption,
      )
    }
  }
}
