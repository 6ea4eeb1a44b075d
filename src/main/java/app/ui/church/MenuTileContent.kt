/*
 * Draws one of thirty composable bodies, picked by an index fixed when the object is built. The
 * object is itself a composable lambda taking (composer, changed). invoke first checks whether the
 * composer may skip the call, then branches on screenIndex to draw a section card, an info header,
 * a text or icon button, a top app bar or a header row built by hand. Every branch is given the
 * same onNavigate callback, so whichever control is drawn calls it. Two branches build vector
 * icons on first use and keep them in static fields so later compositions reuse them, and branch
 * 10 builds a second instance with index 9 to supply its navigation icon.
 */
package app.ui.church

import C5.ColorTokens
import C5.TextStyles
import D0.ComposableLambdas
import H0.BoxLayout
import H0.ComposedModifiers
import H0.ModifierCompanion
import L4.ComposerHelpers
import O0.Color2
import O0.Shapes
import O0.SolidColor
import U0.ImageVectorBuilder
import U0.PathBuilder
import U0.VectorDefaults
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import b0.Arrangement2
import b0.RowMeasurePolicies
import b0.WindowInsetModifiers
import com.melvaza.churchos.finance.model.CommonHelpers
import g1.NodeSetters
import ministry.ui.ActionCentreIcons
import ministry.ui.AnalyticsIcons
import ministry.ui.MinistryDialogLabels
import ministry.ui.MinistryFormLabels
import ministry.ui.MinistryPickerLabels
import ministry.ui.MinistryScreens
import ministry.ui.MinistrySheetLabels
import app.graphics.ImageVectorDefaults
import app.post.ui.DialogLabels
import app.ui.CareRequestIcons
import app.ui.FactCheckIcon
import app.ui.GroupsIcons
import app.ui.ListenableFutureFactory
import app.ui.PlanScreens
import app.ui.SolutionTabsScreen
import app.ui.StaffIcons
import app.ui.StringResourceIds2
import app.ui.VolunteerIcons
import app.finance.ui4.ExposedMenuIcons
import app.finance.ui4.MembershipScreens
import app.finance.ui4.PollState
import app.finance.ui4.WeeklyReportComponents
import r0.AppBars
import r0.StringResources
import r0.TextComposables
import r0.TopBarDefaults
import app.finance.screens.DetailDialogLabels
import app.finance.screens.EditDialogLabels
import app.finance.screens.FilterDialogLabels
import app.finance.screens.ListDialogLabels
import app.finance.screens.SummaryDialogLabels
import v0.ComposerImpl
import v0.NodeUpdater

/** Content of the membership and ministry menu entries, chosen by [screenIndex]. */
class MenuTileContent(
        private val screenIndex: Int,
        private val onNavigate: () -> Unit,
    ) : (ComposerImpl, Int) -> Unit {

        /**
         * The composer runs this body with changed holding the caller's bit flags, and every
         * branch writes its output into that same composer.
         */
        override fun invoke(composer: ComposerImpl, changed: Int) {
            // Only the header-row branches 15 and 16 read these three locals: the rectangle shape
            // for the row background, 1.0F as the title's layout weight, and the base modifier the
            // row starts from.
            val centerVertically = Shapes.rectangle
            val centerHorizontally = 1.0F
            val start = ModifierCompanion
            // If the low two bits of changed equal 2 (for example changed = 6 gives 6 and 3 = 2)
            // and the composer allows skipping, the earlier output is kept and nothing below runs.
            // Values such as 1 or 3 fall through and redraw.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            // Indices 0 to 28 have their own branches. Any other value, negatives and 29 or above
            // included, falls to the else branch and draws the summary dialog button.
            when (screenIndex) {
                // In the card and header branches the first argument follows how the subtitle is
                // supplied: branches with a literal subtitle pass 54, and branches that translate
                // the subtitle first pass 6.
                0 -> MembershipScreens.SectionCard(54, onNavigate, WeeklyReportComponents.getTimelineIcon(), "Membership Journey", "Joining, baptism, membership ID, and milestones.", composer)
                1 -> MembershipScreens.SectionCard(54, onNavigate, CareRequestIcons.careIcon(), "Prayer & Care Requests", "Send and track a personal pastoral-care request.", composer)
                2 -> MembershipScreens.SectionCard(
                    54,
                    onNavigate, PollState.cachedIcon ?: run {
                        // This block runs only while PollState.cachedIcon is null. Its result is
                        // stored back into that field, so the path is built once and every later
                        // composition of index 2 reuses the same vector.
                        val builder = ImageVectorBuilder(
                            name = "Filled.WaterDrop",
                            defaultWidth = 24.0F,
                            defaultHeight = 24.0F,
                            viewportWidth = 24.0F,
                            viewportHeight = 24.0F,
                            autoMirror = false,
                        )
                        val fillType = VectorDefaults.defaultFillType
                        val solidColor = SolidColor(Color2.black)
                        // The path starts at (12, 2) in the 24 by 24 viewport. Relative curves end
                        // at offsets from the current point: the first goes from (12, 2) by (-8,
                        // 11.8) to (4, 13.8), and the next by (8, 8.2) to (12, 22).
                        val instance = ImageVectorDefaults.pathBuilder(12.0F, 2.0F)
                        instance.curveToRelative(-5.33F, 4.55F, -8.0F, 8.48F, -8.0F, 11.8F)
                        instance.curveToRelative(0.0F, 4.98F, 3.8F, 8.2F, 8.0F, 8.2F)
                        // The reflected curve moves from (12, 22) by (8, -8.2) to (20, 13.8). The
                        // absolute curve after it returns to (12, 2), so close() shuts an outline
                        // whose ends already meet.
                        instance.reflectiveCurveToRelative(8.0F, -3.22F, 8.0F, -8.2F)
                        instance.curveTo(20.0F, 10.48F, 17.33F, 6.55F, 12.0F, 2.0F)
                        instance.close()
                        // A second subpath starts here at (7.83, 14). Because it follows the first
                        // outline's close(), its relative curves are measured from this new start
                        // point.
                        instance.moveTo(7.83F, 14.0F)
                        instance.curveToRelative(0.37F, 0.0F, 0.67F, 0.26F, 0.74F, 0.62F)
                        instance.curveToRelative(0.41F, 2.22F, 2.28F, 2.98F, 3.64F, 2.87F)
                        instance.curveToRelative(0.43F, -0.02F, 0.79F, 0.32F, 0.79F, 0.75F)
                        instance.curveToRelative(0.0F, 0.4F, -0.32F, 0.73F, -0.72F, 0.75F)
                        instance.curveToRelative(-2.13F, 0.13F, -4.62F, -1.09F, -5.19F, -4.12F)
                        instance.curveTo(7.01F, 14.42F, 7.37F, 14.0F, 7.83F, 14.0F)
                        instance.close()
                        // The nodes are added with a solid black fill. They must be added before
                        // build(), since build produces the finished vector from the paths added
                        // up to that point.
                        ImageVectorBuilder.addPath(builder, instance.nodes, 0, solidColor)
                        val result = builder.build()
                        // The icon is stored in the cache before it is returned, so the null check
                        // above is false on every later pass.
                        PollState.cachedIcon = result
                        result
                    }, "Water Baptism",
                    "Apply for baptism, or manage classes and candidates.", composer,
                )

                // Only the subtitle is translated through the composer. The title is passed as a
                // literal.
                3 -> {
                    val subtitle = StringResourceIds2.translate("Request to join an available department or group.", composer)
                    MembershipScreens.SectionCard(
                        6,
                        onNavigate,
                        GroupsIcons.groupsIcon(),
                        "Groups & Ministries",
                        subtitle,
                        composer,
                    )
                }

                4 -> {
                    // The conditional upgrade hint sits inside a replace group that end(false)
                    // closes. Whether the hint is shown or not, the card after it keeps the same
                    // group position in the composition.
                    composer.startReplaceGroup(1526547824)
                    // The hint appears only when the "membership.analytics" feature is locked. The
                    // reports card below is drawn in both cases.
                    if (PlanScreens.isFeatureLocked("membership.analytics", composer)) {
                        PlanScreens.UpgradeHint(mod = null, composer, 0)
                    }
                    composer.end(false)
                    val assessmentIcon = SolutionTabsScreen.assessmentIcon()
                    MembershipScreens.SectionCard(54, onNavigate, assessmentIcon, "Membership Reports", "Membership health, households, journeys, and care.", composer)
                }

                5 -> {
                    val subtitle = StringResourceIds2.translate("Mark an existing person as church staff for payroll.", composer)
                    MembershipScreens.SectionCard(
                        6,
                        onNavigate,
                        StaffIcons.staffIcon(),
                        "Staff",
                        subtitle,
                        composer,
                    )
                }

                // Branches 6–8, 11–14, 22–28 and else make the same TextButton call with the same
                // trailing arguments. They differ only in the label object passed, and each calls
                // onNavigate when pressed.
                6 -> StringResources.TextButton(onNavigate, null, false, null, null, null, MembershipDialogLabels.confirmLabel, composer, 805306368, 510)
                7 -> StringResources.TextButton(onNavigate, null, false, null, null, null, MembershipDialogLabels.dismissLabel, composer, 805306368, 510)
                8 -> StringResources.TextButton(onNavigate, null, false, null, null, null, MembershipDialogLabels.closeLabel, composer, 805306368, 510)
                // An icon button that shows SortDefaults.navigationIcon. Branch 10 reuses this
                // branch as its app-bar navigation icon.
                9 -> StringResources.IconButton(onNavigate, null, false, null, SortDefaults.navigationIcon, composer, 196608, 30)
                10 -> {
                    val title = SortDefaults.title
                    // The navigation icon is a remembered MenuTileContent with index 9, so the app
                    // bar's icon button runs branch 9 and shares this instance's onNavigate
                    // callback.
                    val navigationIcon = ComposableLambdas.remember(-1453872737, MenuTileContent(9, onNavigate), composer)
                    val appBarHeight = TopBarDefaults.height
                    // The bar's colors are built from ColorTokens.appBarContainer, read through
                    // the composer, so its container color follows the current theme tokens.
                    AppBars.TopAppBar(title, null, navigationIcon, null, 0.0F, null, TopBarDefaults.colors(ColorTokens.appBarContainer(composer), composer), composer, 390, 186)
                }
                11 -> StringResources.TextButton(onNavigate, null, false, null, null, null, MinistryDialogLabels.buttonLabel, composer, 805306368, 510)
                12 -> StringResources.TextButton(onNavigate, null, false, null, null, null, MinistryFormLabels.buttonLabel, composer, 805306368, 510)
                13 -> StringResources.TextButton(onNavigate, null, false, null, null, null, MinistryPickerLabels.confirmLabel, composer, 805306368, 510)
                14 -> StringResources.TextButton(onNavigate, null, false, null, null, null, MinistryPickerLabels.dismissLabel, composer, 805306368, 510)
                // Branches 15 and 16 match except for the icon and the title. Each opens a
                // reusable layout node, sets its measure policy, locals and modifier, draws an
                // icon button and a weighted title, then closes the node.
                15 -> {
                    // Header row: navigation button followed by a weighted title.
                    val rowModifier = WindowInsetModifiers.insetPadding(
                        d_2.f(start, 1.0F).background(ColorTokens.headerBackground(composer), centerVertically),
                    )
                    // The same 8f value is passed twice, along with the row modifier, to build the
                    // padded modifier.
                    val padding = 8f
                    val paddedModifier = a_2.n(rowModifier, padding, padding)
                    val top = BoxLayout.top
                    // The row's measure policy lays children out from the start edge and aligns
                    // them to the top.
                    val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangement2.start, top, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // The modifier is materialized against the composer before the node is created
                    // or reused, so composed modifier elements are resolved at this call site.
                    val materializedModifier = ComposedModifiers.materialize(paddedModifier, composer)
                    val factory = NodeSetters.constructor
                    // startReusableNode must be matched by composer.end(true) at the end of this
                    // branch. On the first composition (inserting) a new node is created from the
                    // factory, and on later passes the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the composition locals are written on every pass.
                    // Writes to a reused node replace what it held from the previous composition.
                    NodeUpdater.set(NodeSetters.setMeasurePolicy, measurePolicy, composer)
                    NodeUpdater.set(NodeSetters.setLocalMap, localMap, composer)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current one. This avoids a redundant write on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposerHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(NodeSetters.setModifier, materializedModifier, composer)
                    StringResources.IconButton(onNavigate, null, false, null, ActionCentreIcons.navigationIcon, composer, 196608, 30)
                    val title = StringResourceIds2.translate("Action Centre", composer)
                    val titleStyle = TextStyles.headerTitle
                    val titleColor = ColorTokens.onHeader(composer)
                    // With the literal weight 1.0F this check always passes. A weight of zero or
                    // below would throw IllegalArgumentException here.
                    if (!(1.0F > 0.0)) {
                        val message = CommonHelpers.concat("invalid weight ", 1.0F, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // A weight above Float.MAX_VALUE would be clamped to it. Here the weight stays
                    // 1.0F, and fill = true makes the title take the row width left after the icon
                    // button.
                    val weightElement = LayoutWeightElement(weight = if (1.0F > Float.MAX_VALUE) Float.MAX_VALUE else centerHorizontally, fill = true)
                    TextComposables.Text(title, weightElement, titleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 1572864, 65528)
                    // This closes the node opened by startReusableNode. Leaving it out would leave
                    // the composer's node and group stack unbalanced.
                    composer.end(true)
                }

                // This branch repeats branch 15 with AnalyticsIcons and the "Analytics" title, so
                // any change to one row should be made in both.
                16 -> {
                    // Header row: navigation button followed by a weighted title.
                    val rowModifier = WindowInsetModifiers.insetPadding(
                        d_2.f(start, 1.0F).background(ColorTokens.headerBackground(composer), centerVertically),
                    )
                    val padding = 8f
                    val paddedModifier = a_2.n(rowModifier, padding, padding)
                    val top = BoxLayout.top
                    val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangement2.start, top, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = ComposedModifiers.materialize(paddedModifier, composer)
                    val factory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(NodeSetters.setMeasurePolicy, measurePolicy, composer)
                    NodeUpdater.set(NodeSetters.setLocalMap, localMap, composer)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposerHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(NodeSetters.setModifier, materializedModifier, composer)
                    StringResources.IconButton(onNavigate, null, false, null, AnalyticsIcons.navigationIcon, composer, 196608, 30)
                    val string = "Analytics"
                    // The title is translated through the composer on every composition, not held
                    // in a local cache.
                    val title = StringResourceIds2.translate(string, composer)
                    val titleStyle = TextStyles.headerTitle
                    val titleColor = ColorTokens.onHeader(composer)
                    if (!(1.0F > 0.0)) {
                        val message = CommonHelpers.concat("invalid weight ", 1.0F, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    val weightElement2 = LayoutWeightElement(weight = if (1.0F > Float.MAX_VALUE) Float.MAX_VALUE else centerHorizontally, fill = true)
                    TextComposables.Text(title, weightElement2, titleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 1572864, 65528)
                    // This matches startReusableNode in this branch, in the same way as branch 15.
                    composer.end(true)
                }

                // Ministry entries use InfoHeader and follow the same 54/6 pairing as the
                // membership cards. This one passes a literal subtitle.
                17 -> MinistryScreens.InfoHeader(
                    54,
                    onNavigate,
                    VolunteerIcons.departmentsIcon(),
                    "Departments",
                    "Church ministry departments, hierarchy and teams.",
                    composer,
                )

                18 -> {
                    val subtitle = StringResourceIds2.translate("Submit and track ministry proposals.", composer)
                    MinistryScreens.InfoHeader(
                        6,
                        onNavigate,
                        ListenableFutureFactory.proposalsIcon(),
                        "Proposals",
                        subtitle,
                        composer,
                    )
                }

                // This branch reuses SolutionTabsScreen.assessmentIcon, the same icon as branch
                // 4's membership reports card.
                19 -> {
                    val subtitle = StringResourceIds2.translate("Ministry activity reports and approvals.", composer)
                    MinistryScreens.InfoHeader(
                        6,
                        onNavigate,
                        SolutionTabsScreen.assessmentIcon(),
                        "Reports",
                        subtitle,
                        composer,
                    )
                }

                20 -> {
                    val subtitle = StringResourceIds2.translate("Take attendance for department and cell group meetings.", composer)
                    MinistryScreens.InfoHeader(
                        6,
                        onNavigate,
                        FactCheckIcon.cachedIcon ?: run {
                            // This is built only while FactCheckIcon.cachedIcon is null and is
                            // cached below, the same pattern as the branch 2 icon.
                            val builder2 = ImageVectorBuilder(
                                name = "Filled.FactCheck",
                                defaultWidth = 24.0F,
                                defaultHeight = 24.0F,
                                viewportWidth = 24.0F,
                                viewportHeight = 24.0F,
                                autoMirror = false,
                            )
                            val solidColor2 = SolidColor(Color2.black)
                            val pathBuilder = PathBuilder(0)
                            // The outer outline runs from (20, 3) left to (4, 3), curves to (2,
                            // 5), goes down 14 to (2, 19), curves to (4, 21), goes right 16 to
                            // (20, 21), curves to (22, 19), goes up to y = 5 and curves back to
                            // (20, 3).
                            pathBuilder.moveTo(20.0F, 3.0F)
                            pathBuilder.horizontalLineTo(4.0F)
                            pathBuilder.curveTo(2.9F, 3.0F, 2.0F, 3.9F, 2.0F, 5.0F)
                            pathBuilder.verticalLineToRelative(14.0F)
                            pathBuilder.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F)
                            pathBuilder.horizontalLineToRelative(16.0F)
                            pathBuilder.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F)
                            pathBuilder.verticalLineTo(5.0F)
                            pathBuilder.curveTo(22.0F, 3.9F, 21.1F, 3.0F, 20.0F, 3.0F)
                            pathBuilder.close()
                            // Three 5 by 2 bars span x = 5 to 10. The first goes from (10, 17)
                            // left to x = 5, up 2 to y = 15, right 5 to x = 10, then down to y =
                            // 17.
                            pathBuilder.moveTo(10.0F, 17.0F)
                            pathBuilder.horizontalLineTo(5.0F)
                            pathBuilder.verticalLineToRelative(-2.0F)
                            pathBuilder.horizontalLineToRelative(5.0F)
                            pathBuilder.verticalLineTo(17.0F)
                            pathBuilder.close()
                            pathBuilder.moveTo(10.0F, 13.0F)
                            pathBuilder.horizontalLineTo(5.0F)
                            pathBuilder.verticalLineToRelative(-2.0F)
                            pathBuilder.horizontalLineToRelative(5.0F)
                            pathBuilder.verticalLineTo(13.0F)
                            pathBuilder.close()
                            pathBuilder.moveTo(10.0F, 9.0F)
                            pathBuilder.horizontalLineTo(5.0F)
                            // The third bar moves with an absolute verticalLineTo(7) where the
                            // first two use relative -2. From (5, 9) both forms reach (5, 7).
                            pathBuilder.verticalLineTo(7.0F)
                            pathBuilder.horizontalLineToRelative(5.0F)
                            pathBuilder.verticalLineTo(9.0F)
                            pathBuilder.close()
                            // This subpath starts at (14.82, 15), runs to (12, 12.16), then by
                            // relative steps to (13.41, 10.75) and (14.82, 12.17), then to (17.99,
                            // 9).
                            pathBuilder.moveTo(14.82F, 15.0F)
                            pathBuilder.lineTo(12.0F, 12.16F)
                            pathBuilder.lineToRelative(1.41F, -1.41F)
                            pathBuilder.lineToRelative(1.41F, 1.42F)
                            pathBuilder.lineTo(17.99F, 9.0F)
                            ImageVectorDefaults.finishPath(pathBuilder, 1.42F, 1.42F, 14.82F, 15.0F)
                            ImageVectorBuilder.addPath(builder2, pathBuilder.nodes, 1, solidColor2)
                            val result2 = builder2.build()
                            // The cached vector is shared by every later composition of index 20.
                            FactCheckIcon.cachedIcon = result2
                            result2
                        }, "Attendance",
                        subtitle, composer,
                    )
                }

                // The volunteers subtitle is translated, so this branch passes 6 as the first
                // argument.
                21 -> {
                    val subtitle = StringResourceIds2.translate("Serving rota and team assignments.", composer)
                    MinistryScreens.InfoHeader(
                        6,
                        onNavigate,
                        ExposedMenuIcons.volunteersIcon(),
                        "Volunteers",
                        subtitle,
                        composer,
                    )
                }

                // The rest of the TextButton branches follow the same pattern as branch 6 and
                // differ only in the label object.
                22 -> StringResources.TextButton(onNavigate, null, false, null, null, null, MinistrySheetLabels.buttonLabel, composer, 805306368, 510)
                23 -> StringResources.TextButton(onNavigate, null, false, null, null, null, DialogLabels.confirmLabel, composer, 805306368, 510)
                24 -> StringResources.TextButton(onNavigate, null, false, null, null, null, DialogLabels.dismissLabel, composer, 805306368, 510)
                25 -> StringResources.TextButton(onNavigate, null, false, null, null, null, ListDialogLabels.buttonLabel, composer, 805306368, 510)
                26 -> StringResources.TextButton(onNavigate, null, false, null, null, null, DetailDialogLabels.buttonLabel, composer, 805306368, 510)
                27 -> StringResources.TextButton(onNavigate, null, false, null, null, null, EditDialogLabels.buttonLabel, composer, 805306368, 510)
                28 -> StringResources.TextButton(onNavigate, null, false, null, null, null, FilterDialogLabels.buttonLabel, composer, 805306368, 510)
                else -> StringResources.TextButton(onNavigate, null, false, null, null, null, SummaryDialogLabels.buttonLabel, composer, 805306368, 510)
            }
        }
    }
