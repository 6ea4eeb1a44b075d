/*
 * Renders the body of a weekly report screen as a Compose content lambda. It emits three signature
 * sections in a fixed order: prepared by, a second prepared by, and verified by. Each section is
 * built from the shared weeklyReport state, a member-list state and a SignatureState, and may be
 * followed by a signer section. Every callback is created through composer.cache, so it survives
 * recomposition and is rebuilt only when its keys change. A final block shows the
 * verified-signature upload button, its status line and an optional footnote.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.weeklyVerifiedOnBehalfTitle
import com.melvaza.churchos.network.Member
import app.finance.api.FinanceApi
import app.finance.ui2.ScreenStateUpdater
import app.finance.ui2.ImagePicker
import app.core.CoroutineScopeHolder

/**
 * All constructor values come from the caller. memberSearch, memberSearch2 and memberSearch3 feed
 * the pickers of the three sections, and attachmentCallback feeds the verified-signature picker.
 * All four pickers share memberPicker as their launcher.
 */
class WeeklyReportScreen(
    private val editable: Boolean,
    private val memberSearch: ImagePicker,
    private val memberPicker: AttachmentLauncher,
    private val dataSource: CoroutineScopeHolder,
    private val financeApi: FinanceApi,
    private val context: Context,
    private val selectedMember: MutableState<Member?>,
    private val memberSearch2: ImagePicker,
    private val memberSearch3: ImagePicker,
    private val errors: List<*>?,
    private val weeklyReport: MutableState<WeeklyReportRow>,
    private val preparedByMembers: MutableState<List<Member>>,
    private val verifiedMemberState: MutableState<SignatureState>,
    private val churchName: String,
    private val preparedSignature: MutableState<String?>,
    private val preparedBy2Members: MutableState<List<Member>>,
    private val preparedBy2Search: MutableState<SignatureState>,
    private val preparedBy2Signature: MutableState<String?>,
    private val verifiedByMembers: MutableState<List<Member>>,
    private val verifiedBySearch: MutableState<SignatureState>,
    private val verifiedBySignature: MutableState<String?>,
    private val verifiedSignature: MutableState<String?>,
    private val attachmentCallback: ImagePicker,
    private val footnote: MutableState<String?>,
) : (Composer, Int) -> Unit {
    /**
     * Each replace-group start is matched by exactly one end on every branch. This keeps the group
     * layout identical across recompositions whatever editable, errors and the states hold.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips the body when the low two bits of changed are 2 and the composer is skipping. For
        // example, changed = 6 gives 6 and 3 = 2, so the body returns right after skipToGroupEnd.
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }

        // --- Notice shown when editable ---
        composer.startReplaceGroup(1571846686)
        // The group opened just above is closed after this if whether or not editable is set, so
        // toggling editable changes only this group's contents.
        if (this.editable) {
            r0.k5_2.b(
                app.finance.ui4.R7_2.b(2131692384, composer),
                null,
                ChoiceComponents.borderColor,
                0L,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyleOf(8.0f, false, false, composer, 14),
                composer,
                384,
                0,
                65530,
            )
        }
        composer.endReplaceGroup()

        // --- Prepared By signature section ---
        val item = app.finance.ui4.R7_2.b(2131696011, composer)
        val denominations = ChoiceComponents.denominations
        // it stays an alias of weeklyReport for the whole body. Later sections read preparedBy2,
        // verifiedBy and verifiedSignature through it, each as of this composition.
        val it = this.weeklyReport
        // A null preparedBy is shown as an empty string.
        val text2 = it.value.preparedBy ?: ""
        composer.startReplaceGroup(1571854353)
        val it2 = this.weeklyReport
        // Keyed on false, this callback is built once for this position and then reused. It
        // captures the state holder rather than its value, so later reads see the current report.
        // The number selects SelectionCallback's behaviour, and each call site passes its own
        // number (26, 27, 28, 29).
        val d = composer.cache(false) { SelectionCallback(26, it2) }
        composer.endReplaceGroup()
        val text3 = this.weeklyReport.value.date
        val it3 = this.preparedByMembers
        val signatureState = it3.value
        composer.startReplaceGroup(1571857717)
        val it4 = this.preparedByMembers
        val d2 = composer.cache(false) { SelectionCallback(27, it4) }
        composer.endReplaceGroup()
        val it5 = this.verifiedMemberState
        val value5 = it5.value
        composer.startReplaceGroup(1571858488)
        val it6 = this.verifiedMemberState
        val d3 = composer.cache(false) { SelectionCallback(28, it6) }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1571859079)
        val it7 = this.memberSearch
        val launcher = this.memberPicker
        // Rebuilt whenever either the picker or the launcher instance changes. The last argument
        // tells the pickers apart: 1 here, 2 and 3 in the later sections, 0 in the
        // verified-signature block.
        val d4 = composer.cache(composer.changedInstance(it7) or composer.changedInstance(launcher)) {
            PickCallback(it7, launcher, 1)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1571860178)
        val it8 = this.dataSource
        val it9 = this.financeApi
        val it10 = this.context
        val churchName = this.churchName
        val it11 = this.verifiedMemberState
        // Keyed only on dataSource, financeApi and context. churchName and the state holder stay
        // as they were captured when this callback was last built. The first argument (0, 1, 2)
        // tells the three sections apart.
        val d5 =
            composer.cache(
                composer.changedInstance(it8) or composer.changedInstance(it9) or composer.changedInstance(it10)
            ) { UploadCallback(0, it9, it8, it10, churchName, it11) }
        composer.endReplaceGroup()
        // This first section never shows the member search error; only the verified-by section
        // ties it to errors.
        ChoiceComponents.signatureSection(
            sectionTitle = item,
            preparedBy = text2,
            onPreparedByChange = d,
            date = text3,
            knownSigners = signatureState,
            onSignerEmailChange = d2,
            signatureState = value5,
            onUseSignatureClick = d3,
            onUploadClick = d4,
            onUploadSignatureFile = d5,
            showMemberSearchError = false,
            composer = composer,
            changed = 12779904,
            i2 = 1024,
        )
        composer.startReplaceGroup(1571864135)
        // The signer section appears only in editable mode, and only when the signature state has
        // an uploader or at least one member is listed. For example, editable with uploadedBy null
        // and two members shows it, while editable false never does.
        val canOnBehalf = editable && (verifiedMemberState.value.uploadedBy != null || preparedByMembers.value.isNotEmpty())
        if (canOnBehalf) {
            val hasSignature = preparedSignature.value != null
            val preparer = weeklyReport.value.preparedBy ?: ""
            val selectedMemberValue = selectedMember.value
            composer.startReplaceGroup(1571868811)
            val it12 = this.preparedSignature
            val it13 = this.weeklyReport
            // The numbers 16, 17 and 15 pick ScreenStateUpdater behaviour for the first, second
            // and verified sections.
            val d6 = composer.cache(false) { ScreenStateUpdater(16, it12, it13) }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1571871048)
            val it14 = this.selectedMember
            val it15 = this.preparedSignature
            val it16 = this.weeklyReport
            // Rebuilt when composer.changed reports a different selectedMember holder. The last
            // argument (3 here, then 4, 2 and 1) gives each WeeklyReportActions site its own
            // number.
            val d7 = composer.cache(composer.changed(it14)) { WeeklyReportActions(it14, it15, it16, 3) }
            composer.endReplaceGroup()
            ChoiceComponents.signerSection(
                financeApi = financeApi,
                hasSignature = hasSignature,
                preparer = preparer,
                selectedMember = selectedMemberValue,
                onSelectMember = d6,
                onRemove = d7,
                composer = composer,
                changed = 24576
            )
        }
        // Closes the group opened before canOnBehalf, whether or not the signer section was drawn.
        composer.endReplaceGroup()

        // --- Prepared By 2 signature section ---
        val item2 = app.finance.ui4.R7_2.b(2131696011, composer)
        // A null preparedBy2 is shown as an empty string.
        val text4 = it.value.preparedBy2 ?: ""
        composer.startReplaceGroup(1571878066)
        val it17 = this.weeklyReport
        val d8 = composer.cache(false) { SelectionCallback(29, it17) }
        composer.endReplaceGroup()
        val text5 = this.weeklyReport.value.date
        val it18 = this.preparedBy2Members
        val signatureState2 = it18.value
        composer.startReplaceGroup(1571881461)
        val it19 = this.preparedBy2Members
        // This section builds its member and signature callbacks with PrepareCallback, numbered 0
        // and 1, rather than SelectionCallback.
        val d9 = composer.cache(false) { PrepareCallback(0, it19) }
        composer.endReplaceGroup()
        val it20 = this.preparedBy2Search
        val value6 = it20.value
        composer.startReplaceGroup(1571882232)
        val it21 = this.preparedBy2Search
        val d10 = composer.cache(false) { PrepareCallback(1, it21) }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1571882823)
        val it22 = this.memberSearch2
        val it23 = this.memberPicker
        val d11 = composer.cache(composer.changedInstance(it22) or composer.changedInstance(it23)) {
            PickCallback(it22, it23, 2)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1571883923)
        val it24 = this.dataSource
        val it25 = this.financeApi
        val it26 = this.context
        val churchName2 = this.churchName
        val it27 = this.preparedBy2Search
        val d12 =
            composer.cache(
                composer.changedInstance(it24) or composer.changedInstance(it25) or composer.changedInstance(it26)
            ) { UploadCallback(1, it25, it24, it26, churchName2, it27) }
        composer.endReplaceGroup()
        ChoiceComponents.signatureSection(
            sectionTitle = item2,
            preparedBy = text4,
            onPreparedByChange = d8,
            date = text5,
            knownSigners = signatureState2,
            onSignerEmailChange = d9,
            signatureState = value6,
            onUseSignatureClick = d10,
            onUploadClick = d11,
            onUploadSignatureFile = d12,
            showMemberSearchError = false,
            composer = composer,
            changed = 12779904,
            i2 = 1024,
        )
        composer.startReplaceGroup(1571887914)
        // Follows the same rule as the first section, but with the second section's search state
        // and member list.
        val canOnBehalf2 = editable && (preparedBy2Search.value.uploadedBy != null || preparedBy2Members.value.isNotEmpty())
        if (canOnBehalf2) {
            val hasSig = preparedBy2Signature.value != null
            val preparer = weeklyReport.value.preparedBy2 ?: ""
            val mem = selectedMember.value
            composer.startReplaceGroup(1571892620)
            val it28 = this.preparedBy2Signature
            val it29 = this.weeklyReport
            // Captures the second section's signature state and the report.
            val d13 = composer.cache(false) { ScreenStateUpdater(17, it28, it29) }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1571894889)
            val it30 = this.selectedMember
            val it31 = this.preparedBy2Signature
            val it32 = this.weeklyReport
            val d14 = composer.cache(composer.changed(it30)) { WeeklyReportActions(it30, it31, it32, 4) }
            composer.endReplaceGroup()
            ChoiceComponents.signerSection(
                financeApi = financeApi,
                hasSignature = hasSig,
                preparer = preparer,
                selectedMember = mem,
                onSelectMember = d13,
                onRemove = d14,
                composer = composer,
                changed = 24576
            )
        }
        composer.endReplaceGroup()

        // --- Verified By signature section ---
        val item3 = app.finance.ui4.R7_2.b(2131696017, composer)
        val text6 = it.value.verifiedBy ?: ""
        composer.startReplaceGroup(1571906193)
        val it33 = this.weeklyReport
        // The verified section uses PrepareCallback for every input callback, numbered 2, 3 and 4.
        val d15 = composer.cache(false) { PrepareCallback(2, it33) }
        composer.endReplaceGroup()
        val text7 = this.weeklyReport.value.date
        val it34 = this.verifiedByMembers
        val signatureState3 = it34.value
        composer.startReplaceGroup(1571909557)
        val it35 = this.verifiedByMembers
        val d16 = composer.cache(false) { PrepareCallback(3, it35) }
        composer.endReplaceGroup()
        val it36 = this.verifiedBySearch
        val value7 = it36.value
        composer.startReplaceGroup(1571910328)
        val it37 = this.verifiedBySearch
        val d17 = composer.cache(false) { PrepareCallback(4, it37) }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1571910919)
        val it38 = this.memberSearch3
        val it38Launcher = this.memberPicker
        val d18 = composer.cache(composer.changedInstance(it38) or composer.changedInstance(it38Launcher)) {
            PickCallback(it38, it38Launcher, 3)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1571912018)
        val it39 = this.dataSource
        val it40 = this.financeApi
        val it41 = this.context
        val churchName3 = this.churchName
        val it42 = this.verifiedBySearch
        val d19 =
            composer.cache(
                composer.changedInstance(it39) or composer.changedInstance(it40) or composer.changedInstance(it41)
            ) { UploadCallback(2, it40, it39, it41, churchName3, it42) }
        composer.endReplaceGroup()
        ChoiceComponents.signatureSection(
            sectionTitle = item3,
            preparedBy = text6,
            onPreparedByChange = d15,
            date = text7,
            knownSigners = signatureState3,
            onSignerEmailChange = d16,
            signatureState = value7,
            onUseSignatureClick = d17,
            onUploadClick = d18,
            onUploadSignatureFile = d19,
            showMemberSearchError = errors != null,
            composer = composer,
            changed = 12779904,
            i2 = 0,
        )
        // Shows the verified-on-behalf title once a verified signature exists
        composer.startReplaceGroup(1571923373)
        // This reads verifiedSignature from the report row, not from the verifiedSignature state
        // field. A null or empty string hides the title.
        val verifiedSignatureValue = it.value.verifiedSignature
        if (!verifiedSignatureValue.isNullOrEmpty()) {
            // Only when the first locale's language is ms does the title function receive true;
            // every other language passes false. A null title draws nothing.
            val isBm = LocalConfiguration.current.locales[0].language == "ms"
            val approvedTitle = weeklyVerifiedOnBehalfTitle(it.value, isBm)
            if (approvedTitle != null) {
                labeledText(
                    text = approvedTitle,
                    size = 8.5f,
                    color = null,
                    bold = true,
                    italic = false,
                    backgroundColor = 0L,
                    icon = null,
                    expand = 0,
                    composer = composer,
                    changed = 3120,
                    changed1 = 244,
                )
            }
        }
        composer.endReplaceGroup()
        // When errors is non-null, a dashed box with the errors and the verifier name replaces the
        // on-behalf signer section. In that case the signer section is not shown, even in editable
        // mode.
        if (errors != null) {
            // Signer list for the verified-by section
            composer.startReplaceGroup(1571934764)
            val name = it.value.verifiedBy ?: ""
            composer.startReplaceGroup(1571936686)
            val it43 = this.selectedMember
            val it44 = this.verifiedBySignature
            val it45 = this.weeklyReport
            // Uses number 1, the only WeeklyReportActions site outside a signer section.
            val d20 = composer.cache(composer.changed(it43)) { WeeklyReportActions(it43, it44, it45, 1) }
            composer.endReplaceGroup()
            ChoiceComponents.dashedBorderBox(
                errors = errors,
                icon = name,
                size = d20,
                composer = composer,
                changed = 0
            )
            composer.endReplaceGroup()
        } else {
            // Applies the on-behalf rule to the verified-by search state and member list.
            if (editable && (verifiedBySearch.value.uploadedBy != null || verifiedByMembers.value.isNotEmpty())) {
                composer.startReplaceGroup(1571948512)
                val hasSignature = verifiedBySignature.value != null
                val preparer = weeklyReport.value.verifiedBy ?: ""
                val selectedMemberValue = selectedMember.value
                composer.startReplaceGroup(1571950987)
                val it46 = this.verifiedBySignature
                val it47 = this.weeklyReport
                // Uses number 15 and captures the verified-by signature state and the report.
                val d21 = composer.cache(false) { ScreenStateUpdater(15, it46, it47) }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1571953224)
                val it48 = this.selectedMember
                val it49 = this.verifiedBySignature
                val it50 = this.weeklyReport
                val d22 = composer.cache(composer.changed(it48)) { WeeklyReportActions(it48, it49, it50, 2) }
                composer.endReplaceGroup()
                ChoiceComponents.signerSection(
                    financeApi = financeApi,
                    hasSignature = hasSignature,
                    preparer = preparer,
                    selectedMember = selectedMemberValue,
                    onSelectMember = d21,
                    onRemove = d22,
                    composer = composer,
                    changed = 24576
                )
            } else {
                // This empty group keeps the single endReplaceGroup below matched when the signer
                // section is skipped.
                composer.startReplaceGroup(1486001946)
            }
            composer.endReplaceGroup()
        }

        // --- Verified signature section ---
        if (editable || verifiedSignature.value != null) {
            // Reached when editable, or read-only once the verified signature state is set. With
            // editable false and a null signature, nothing below renders. The full-width
            // background and outline modifier is built first, and 8 dp padding goes on after it.
            val modifier = app.finance.ui4.G4_2.a(
                Modifier
                    .fillMaxWidth(1.0f)
                    .background(ChoiceComponents.colorAccent, RectangleShape),
                1.dp,
                ChoiceComponents.outlineColor,
                RectangleShape,
            ).padding(8.dp)
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                labeledText(
                    app.finance.ui4.R7_2.b(2131691824, composer),
                    9.0f,
                    null,
                    true,
                    false,
                    0L,
                    null,
                    0,
                    composer,
                    3120,
                    244,
                )
                // The button label depends on whether the verified signature state is null, and
                // switches to the other resource once a signature is set.
                val label = app.finance.ui4.R7_2.b(if (verifiedSignature.value != null) 2131691823 else 2131691821, composer)
                val labelModifier = Modifier.fillMaxWidth(1.0f)
                composer.startReplaceGroup(826409834)
                val it51 = this@WeeklyReportScreen.attachmentCallback
                val it52 = this@WeeklyReportScreen.memberPicker
                // The only picker built with 0, using attachmentCallback as its picker. It is
                // rebuilt when that picker or the launcher instance changes.
                val d23 = composer.cache(composer.changedInstance(it51) or composer.changedInstance(it52)) {
                    PickCallback(it51, it52, 0)
                }
                composer.endReplaceGroup()
                menuItem(
                    text = label,
                    modifier = labelModifier,
                    onClick = d23,
                    composer = composer,
                    changed = 48,
                    changed1 = 4,
                )
                composer.startReplaceGroup(826412605)
                // The extra status line appears only after a verified signature is set.
                if (verifiedSignature.value != null) {
                    r0.k5_2.b(
                        app.finance.ui4.R7_2.b(2131691822, composer),
                        null,
                        ChoiceComponents.colorUploaded,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyleOf(8.0f, false, false, composer, 14),
                        composer,
                        384,
                        0,
                        65530,
                    )
                }
                composer.endReplaceGroup()
                // The footnote is read once per composition; null hides it.
                val fn = footnote.value
                composer.startReplaceGroup(826418292)
                if (fn != null) {
                    labeledText(
                        text = fn,
                        size = 8.0f,
                        color = null,
                        bold = false,
                        italic = false,
                        backgroundColor = ChoiceComponents.borderColor,
                        icon = null,
                        expand = 0,
                        composer = composer,
                        changed = 196656,
                        changed1 = 220,
                    )
                }
                composer.endReplaceGroup()
            }
        }
    }
}
