/*
 * Draws a solution's sidebar in one of two layouts, picked by variant: a narrow icon rail with an
 * expand/collapse button, or a wide panel with a brand header, a section label and labelled tabs.
 * Everything is built inside invoke through the passed composer. Each layout node follows the same
 * sequence: compute a policy, read composer.P and composer.n(), materialize the modifier, branch
 * on composer.O, then apply the setters. The expanded state object goes into stored
 * FlagToggleAction objects. Tab clicks go through stored SolutionTabClickAction objects that hold
 * onTabSelected and the tab. The highlighted tab is the one whose id equals selectedTabId.
 */
package app.finance.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.FillElement
import app.attendance.PdfStreamHelpers
import app.util.StringUtils
import app.finance.ui4.StringResources
import app.ui.MembershipProfileScreen
import app.ui.ResetPasswordScreen
import app.ui.ShapeModifiers
import app.ui.SolutionResources
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.domain.model.SolutionDefinition
import com.melvaza.churchos.domain.model.SolutionTab
import java.util.Locale

/**
 * Sidebar content for a solution. Variant 0 draws the narrow icon rail with an expand/collapse
 * toggle; any other variant draws the full panel with titles and tab labels.
 */
class SolutionSidebar(
    val definition: SolutionDefinition,
    val expanded: androidx.compose.runtime.MutableState<Boolean>,
    val selectedTabId: String,
    val onTabSelected: (SolutionTab) -> Unit,
    val variant: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Reads definition, selectedTabId and expanded.value while drawing, so a change to any of them
     * is only seen the next time invoke runs. Each branch either takes the composer.Q() path or
     * draws its whole tree; it never draws part of one.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Only variant 0 gets the rail; every other value, such as 1 or -3, falls through to the
        // full panel.
        when (variant) {
            0 -> {
                // Nothing changed and the composer may skip this group.
                if ((changed and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The base Modifier is the starting point for every child modifier in this
                    // branch, so sizes set on one child never carry over to another.
                    val modifier = androidx.compose.ui.Modifier
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                    val padding = ThemeSpacing.contentPadding
                    // The column starts from the fill element and is padded with
                    // ThemeSpacing.contentPadding; that same padding value is also passed to the
                    // column policy below.
                    val columnModifier = androidx.compose.foundation.layout.a_2.o(fillMaxSize, 0f, padding, 1)
                    val columnAlignment = H0.b_2.a0
                    // The policy takes b0.k_2.h(padding), so the column's policy and its padding
                    // both follow the one ThemeSpacing.contentPadding value.
                    val columnPolicy = b0.w.a(b0.k_2.h(padding), columnAlignment, composer, 48)
                    // The hash is read before the node branch and compared with composer.M()
                    // afterwards, which decides whether applyCompositeKeyHash runs.
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = H0.a_2.c(columnModifier, composer)
                    val nodeFactory = g1.j_2.b
                    // The node branch calls composer.m(nodeFactory) when composer.O is true and
                    // composer.j0() otherwise; the brand box, the toggle and each tab repeat this
                    // same pattern.
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    // The setters run in a fixed order: measure policy, then locals, then the
                    // conditional hash, then the modifier. Every node in this file uses that same
                    // order.
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, columnLocals, composer)
                    val setHash = g1.j_2.g
                    // applyCompositeKeyHash runs only when composer.O is true or composer.M() no
                    // longer equals the hash read before the node branch.
                    if (composer.O || composer.M() != columnHash) {
                        PdfStreamHelpers.applyCompositeKeyHash(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnMaterialized, composer)
                    // The 44 size is shared by the brand box and every tab box, which keeps the
                    // rail items the same width.
                    val itemSize = 44f
                    val brandModifier = androidx.compose.foundation.layout.d_2.p(modifier, itemSize)
                    val sectionTop = 10f
                    // sectionTop (10) is used as a corner radius here, and again for the tab boxes
                    // in the loop below.
                    val brandClip = ShapeModifiers.clip(brandModifier, RoundedCornerShape(sectionTop))
                    val accentSoft = ColorTokens.getAccentSoft(composer)
                    val rectangle = O0.N_2.a
                    // The brand box is filled with the accentSoft colour; tabs reuse this colour
                    // only when they are selected.
                    val background = androidx.compose.foundation.a_2.b(brandClip, accentSoft, rectangle)
                    val center = H0.b_2.R
                    val brandPolicy = b0.q_2.e(center, false)
                    val brandHash = composer.P
                    val brandLocals = composer.n()
                    val brandMaterialized = H0.a_2.c(background, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, brandPolicy, composer)
                    v0.d_2.W(setLocals, brandLocals, composer)
                    if (composer.O || composer.M() != brandHash) {
                        PdfStreamHelpers.applyCompositeKeyHash(brandHash, composer, brandHash, setHash)
                    }
                    v0.d_2.W(setModifier, brandMaterialized, composer)
                    val icon = definition.icon
                    // The formatted definition title becomes the icon's content description, since
                    // the rail shows no visible text.
                    val title = StringResourceIds2.formatIntegerString(definition.title, composer)
                    val accent = ColorTokens.getAccent(composer)
                    // With center alignment in the box, the 24 icon leaves (44 - 24) / 2 = 10 on
                    // each side of the 44 brand box.
                    r0.l2_2.a(icon, title, androidx.compose.foundation.layout.d_2.p(modifier, 24f), accent, composer, 384, 0)
                    composer.q(true)
                    // The toggle is a 32 square clipped with CircleShape on the Surface2 colour,
                    // smaller than the 44 items around it.
                    val background2 = androidx.compose.foundation.a_2.b(ShapeModifiers.clip(androidx.compose.foundation.layout.d_2.p(modifier, 32f), CircleShape), ColorTokens.getSurface2(composer), rectangle)
                    // A new FlagToggleAction is built only when the value read back from
                    // composer.M() equals Composer.Empty. Otherwise the earlier object is reused,
                    // so the click callback keeps the same identity across runs.
                    composer.W(-224879303)
                    var toggleAction = composer.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (toggleAction == empty) {
                        // The action holds the expanded state object itself rather than its
                        // current value. No key check is made here, so it is never rebuilt when
                        // expanded.value changes.
                        toggleAction = FlagToggleAction(9, expanded)
                        composer.g0(toggleAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val toggleCallback = toggleAction as () -> Unit
                    composer.q(false)
                    // The click handler is attached after the circle clip and background, so the
                    // clickable area matches the 32 circle.
                    val toggleClickable = androidx.compose.foundation.a_2.f(background2, false, null, null, toggleCallback, 7)
                    val togglePolicy = b0.q_2.e(center, false)
                    val toggleHash = composer.P
                    val toggleLocals = composer.n()
                    val toggleMaterialized = H0.a_2.c(toggleClickable, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, togglePolicy, composer)
                    v0.d_2.W(setLocals, toggleLocals, composer)
                    if (composer.O || composer.M() != toggleHash) {
                        PdfStreamHelpers.applyCompositeKeyHash(toggleHash, composer, toggleHash, setHash)
                    }
                    v0.d_2.W(setModifier, toggleMaterialized, composer)
                    // Expanded shows the left chevron and collapsed shows the right chevron. The
                    // same expanded.value read below chooses the matching key and label.
                    val toggleIcon = if (expanded.value) MembershipProfileScreen.getChevronLeftIcon() else ResetPasswordScreen.getChevronRightIcon()
                    val toggleKey: Int
                    val toggleLabel: String
                    // For example, when expanded.value is true this picks key -86208065 with
                    // "Collapse sidebar"; when it is false it picks -86206755 with "Expand
                    // sidebar".
                    if (expanded.value) {
                        toggleKey = -86208065
                        toggleLabel = "Collapse sidebar"
                    } else {
                        toggleKey = -86206755
                        toggleLabel = "Expand sidebar"
                    }
                    // The chosen key and literal label are both handed to groupedString, which
                    // returns the description for the toggle icon.
                    val toggleDescription = PdfStreamHelpers.groupedString(composer, toggleKey, toggleLabel, composer, false)
                    val inkSoft = ColorTokens.getInkSoft(composer)
                    // The 18 icon sits centered in the 32 circle, leaving (32 - 18) / 2 = 7 on
                    // each side.
                    r0.l2_2.a(toggleIcon, toggleDescription, androidx.compose.foundation.layout.d_2.p(modifier, 18f), inkSoft, composer, 384, 0)
                    composer.q(true)
                    // A ThemeSpacing.smallGap spacer separates the toggle from the tab icons.
                    b0.b_2.b(androidx.compose.foundation.layout.d_2.h(modifier, ThemeSpacing.smallGap), composer)
                    composer.W(-224857335)
                    // Tabs are drawn in list order. With an empty tabs list, only the brand box
                    // and the toggle appear.
                    for (tab in definition.tabs) {
                        val tabTitle = SolutionResources.getTabTitle(tab, composer)
                        // Selection is a plain id comparison. If no tab id matches selectedTabId,
                        // nothing is highlighted; if two tabs share that id, both are.
                        val selected = tab.id == selectedTabId
                        val tabModifier = ShapeModifiers.clip(androidx.compose.foundation.layout.d_2.p(modifier, itemSize), RoundedCornerShape(sectionTop))
                        composer.W(-224847146)
                        // Only the selected tab gets the accentSoft fill; the others use O0.v_2.g.
                        // The colour read is wrapped in its own W/q(false) pair.
                        val tabColoredBackground = if (selected) ColorTokens.getAccentSoft(composer) else O0.v_2.g
                        composer.q(false)
                        val tabBackground = androidx.compose.foundation.a_2.b(tabModifier, tabColoredBackground, rectangle)
                        composer.W(-86182539)
                        // The infix or does not short-circuit, so composer.g runs for both
                        // onTabSelected and tab on every pass, even when the first call already
                        // returns true.
                        val tabChanged = composer.g(onTabSelected) or composer.g(tab)
                        var tabAction = composer.M()
                        // The action is rebuilt when either check reports a change or the slot is
                        // empty, so a stored action never keeps an outdated callback or tab.
                        if (tabChanged || tabAction == empty) {
                            // Each action captures onTabSelected and this tab, so one click
                            // reports exactly the tab it was built for.
                            tabAction = SolutionTabClickAction(onTabSelected, tab, 0)
                            composer.g0(tabAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val tabCallback = tabAction as () -> Unit
                        composer.q(false)
                        val tabClickable = androidx.compose.foundation.a_2.f(tabBackground, false, null, null, tabCallback, 7)
                        val tabPolicy = b0.q_2.e(center, false)
                        val tabHash = composer.P
                        val tabLocals = composer.n()
                        val tabMaterialized = H0.a_2.c(tabClickable, composer)
                        // This reads the same g1.j_2.b factory as nodeFactory; the tab node
                        // follows the same setter order as the nodes above.
                        val tabNodeFactory = g1.j_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(tabNodeFactory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(g1.j_2.f, tabPolicy, composer)
                        v0.d_2.W(g1.j_2.e, tabLocals, composer)
                        val tabSetHash = g1.j_2.g
                        if (composer.O || composer.M() != tabHash) {
                            PdfStreamHelpers.applyCompositeKeyHash(tabHash, composer, tabHash, tabSetHash)
                        }
                        v0.d_2.W(g1.j_2.d, tabMaterialized, composer)
                        val tabIcon = tab.icon
                        // Selected and unselected tints come from separate StringUtils helpers,
                        // each given its own integer key and the composer.
                        val tabTint = if (selected) StringUtils.selectedTint(composer, 2027693121, composer, false) else StringUtils.unselectedTint(composer, 2027693762, composer, false)
                        // The 22 icon centered in a 44 box leaves 11 on each side. tabTitle is
                        // used as its content description because the rail draws no tab text.
                        r0.l2_2.a(tabIcon, tabTitle, androidx.compose.foundation.layout.d_2.p(modifier, 22f), tabTint, composer, 384, 0)
                        composer.q(true)
                    }
                    // The q(false) closes the W(-224857335) group opened before the loop, and the
                    // q(true) that follows matches the column node opened at the top.
                    composer.q(false)
                    composer.q(true)
                }
            }
            else -> {
                // Nothing changed and the composer may skip this group.
                if ((changed and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The full panel starts from the base Modifier again; nothing from the rail
                    // branch is shared except constants read from the same sources.
                    val modifier2 = androidx.compose.ui.Modifier
                    // Here the column is built with a_2.m from the fill element and
                    // ThemeSpacing.contentPadding. Its policy uses top and start, with no spacing
                    // value.
                    val columnModifier2 = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.c, ThemeSpacing.contentPadding)
                    val top = b0.k_2.c
                    val start = H0.b_2.Z
                    val columnPolicy2 = b0.w.a(top, start, composer, 0)
                    val columnHash2 = composer.P
                    val columnLocals2 = composer.n()
                    val columnMaterialized2 = H0.a_2.c(columnModifier2, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy2, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, columnLocals2, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != columnHash2) {
                        PdfStreamHelpers.applyCompositeKeyHash(columnHash2, composer, columnHash2, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnMaterialized2, composer)
                    // The header row is given the full width (1.0f), so its arrangement spreads
                    // the brand group and the collapse button across the panel.
                    val headerModifier = androidx.compose.foundation.layout.d_2.f(modifier2, 1.0f)
                    val centerVertically = H0.b_2.X
                    // The header aligns children with centerVertically, so the 36 brand box and
                    // the 32 collapse circle line up on their centers.
                    val headerPolicy = b0.p0.b(b0.k_2.g, centerVertically, composer, 54)
                    val headerHash = composer.P
                    val headerLocals = composer.n()
                    val headerMaterialized = H0.a_2.c(headerModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, headerPolicy, composer)
                    v0.d_2.W(setLocals, headerLocals, composer)
                    if (composer.O || composer.M() != headerHash) {
                        PdfStreamHelpers.applyCompositeKeyHash(headerHash, composer, headerHash, setHash)
                    }
                    v0.d_2.W(setModifier, headerMaterialized, composer)
                    val itemSpacing = ThemeSpacing.itemSpacing
                    // The brand row puts ThemeSpacing.itemSpacing between the brand box and the
                    // text column.
                    val brandRowPolicy = b0.p0.b(b0.k_2.h(itemSpacing), centerVertically, composer, 48)
                    val brandRowHash = composer.P
                    val brandRowLocals = composer.n()
                    val brandRowMaterialized = H0.a_2.c(modifier2, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, brandRowPolicy, composer)
                    v0.d_2.W(setLocals, brandRowLocals, composer)
                    if (composer.O || composer.M() != brandRowHash) {
                        PdfStreamHelpers.applyCompositeKeyHash(brandRowHash, composer, brandRowHash, setHash)
                    }
                    v0.d_2.W(setModifier, brandRowMaterialized, composer)
                    val iconSize = 36f
                    val cornerRadius = 8f
                    // The brand box here is 36 with corner radius 8, smaller than the rail's 44
                    // box with radius 10.
                    val brandHeaderModifier = ShapeModifiers.clip(androidx.compose.foundation.layout.d_2.p(modifier2, iconSize), RoundedCornerShape(cornerRadius))
                    val accentSoft = ColorTokens.getAccentSoft(composer)
                    val rectangle = O0.N_2.a
                    val brandBackground = androidx.compose.foundation.a_2.b(brandHeaderModifier, accentSoft, rectangle)
                    val center = H0.b_2.R
                    val brandPolicy = b0.q_2.e(center, false)
                    val brandHash = composer.P
                    val brandLocals = composer.n()
                    val brandMaterialized = H0.a_2.c(brandBackground, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, brandPolicy, composer)
                    v0.d_2.W(setLocals, brandLocals, composer)
                    if (composer.O || composer.M() != brandHash) {
                        PdfStreamHelpers.applyCompositeKeyHash(brandHash, composer, brandHash, setHash)
                    }
                    v0.d_2.W(setModifier, brandMaterialized, composer)
                    val icon = definition.icon
                    val title = StringResourceIds2.formatIntegerString(definition.title, composer)
                    val accent = ColorTokens.getAccent(composer)
                    val brandIconSize = 20f
                    // The 20 icon centered in the 36 box leaves (36 - 20) / 2 = 8 on each side.
                    r0.l2_2.a(icon, title, androidx.compose.foundation.layout.d_2.p(modifier2, brandIconSize), accent, composer, 384, 0)
                    composer.q(true)
                    // A nested top-start column stacks the short name above the section label.
                    val brandTextPolicy = b0.w.a(top, start, composer, 0)
                    val brandTextHash = composer.P
                    val brandTextLocals = composer.n()
                    val brandTextModifier = H0.a_2.c(modifier2, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, brandTextPolicy, composer)
                    v0.d_2.W(setLocals, brandTextLocals, composer)
                    if (composer.O || composer.M() != brandTextHash) {
                        PdfStreamHelpers.applyCompositeKeyHash(brandTextHash, composer, brandTextHash, setHash)
                    }
                    v0.d_2.W(setModifier, brandTextModifier, composer)
                    val shortName = definition.shortName
                    // The title style is TextStyles.title with FontWeight.Bold passed as the
                    // weight.
                    val titleStyle = androidx.compose.ui.text.TextStyle.a(TextStyles.title, 0L, 0L, FontWeight.Bold, null, null, 0L, null, 0, 0L, null, 16777211)
                    // The short name's colour is read from composer.l(r0.t0_2.a) cast to r0.r0_2.
                    // Unselected tab text below reads its colour from the same place.
                    r0.k5_2.b(shortName, null, (composer.l(r0.t0_2.a) as r0.r0_2).q, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    composer.W(-936668315)
                    // The label resource follows definition.id. For example, "finance" selects
                    // 2131695704, and any id not listed, such as "events", falls back to
                    // 2131695707.
                    val sectionLabelId = when (definition.id) {
                        "management" -> 2131695710
                        "ministry" -> 2131695716
                        "membership" -> 2131695713
                        "finance" -> 2131695704
                        "one" -> 2131695719
                        "reach" -> 2131695722
                        else -> 2131695707
                    }
                    // Locale.ROOT makes the uppercase result independent of the device locale, so
                    // letters like "i" are not changed by locale-specific rules such as Turkish
                    // dotted capitals.
                    val kindLabel = StringResources.getString(sectionLabelId, composer).uppercase(Locale.ROOT)
                    composer.q(false)
                    val captionStyle = TextStyles.caption
                    r0.k5_2.b(kindLabel, null, ColorTokens.getInkFaint(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                    composer.q(true)
                    composer.q(true)
                    // The collapse button repeats the rail toggle's shape: a 32 circle on the
                    // Surface2 colour.
                    val iconBackground = androidx.compose.foundation.a_2.b(ShapeModifiers.clip(androidx.compose.foundation.layout.d_2.p(modifier2, 32f), CircleShape), ColorTokens.getSurface2(composer), rectangle)
                    composer.W(2027798737)
                    var collapseAction = composer.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (collapseAction == empty) {
                        // This action is kept under its own W(2027798737) group, separate from the
                        // rail's stored toggle, and also holds the expanded state object.
                        collapseAction = FlagToggleAction(10, expanded)
                        composer.g0(collapseAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val collapseCallback = collapseAction as () -> Unit
                    composer.q(false)
                    val clickableIcon = androidx.compose.foundation.a_2.f(iconBackground, false, null, null, collapseCallback, 7)
                    val collapsePolicy = b0.q_2.e(center, false)
                    val collapseHash = composer.P
                    val collapseLocals = composer.n()
                    val collapseMaterialized = H0.a_2.c(clickableIcon, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, collapsePolicy, composer)
                    v0.d_2.W(setLocals, collapseLocals, composer)
                    if (composer.O || composer.M() != collapseHash) {
                        PdfStreamHelpers.applyCompositeKeyHash(collapseHash, composer, collapseHash, setHash)
                    }
                    v0.d_2.W(setModifier, collapseMaterialized, composer)
                    // Unlike the rail, this icon and its description are fixed, namely the left
                    // chevron and "Collapse sidebar", whatever expanded.value holds.
                    val collapseIcon = MembershipProfileScreen.getChevronLeftIcon()
                    val collapseDescription = StringResourceIds2.formatIntegerString("Collapse sidebar", composer)
                    val inkSoft = ColorTokens.getInkSoft(composer)
                    r0.l2_2.a(collapseIcon, collapseDescription, androidx.compose.foundation.layout.d_2.p(modifier2, 18f), inkSoft, composer, 384, 0)
                    composer.q(true)
                    composer.q(true)
                    // ThemeSpacing.sectionGap, not smallGap, separates the header from the tab
                    // section.
                    b0.b_2.b(androidx.compose.foundation.layout.d_2.h(modifier2, ThemeSpacing.sectionGap), composer)
                    // A caption string drawn in the faint ink colour sits above the tab list,
                    // padded by itemSpacing and smallGap.
                    val str = StringResources.getString(2131693971, composer)
                    val inkFaint = ColorTokens.getInkFaint(composer)
                    r0.k5_2.b(str, androidx.compose.foundation.layout.a_2.n(modifier2, itemSpacing, ThemeSpacing.smallGap), inkFaint, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65528)
                    composer.W(-86034682)
                    // As in the rail, tabs are drawn in list order; an empty list leaves only the
                    // header and the caption.
                    for (tab2 in definition.tabs) {
                        val tabTitle = SolutionResources.getTabTitle(tab2, composer)
                        val selected2 = tab2.id == selectedTabId
                        // Each tab row is full width and clipped to radius 8, so the selected fill
                        // spans the whole panel width.
                        val tabModifier2 = ShapeModifiers.clip(androidx.compose.foundation.layout.d_2.f(modifier2, 1.0f), RoundedCornerShape(cornerRadius))
                        composer.W(-86024299)
                        val tab2ColoredBackground = if (selected2) ColorTokens.getAccentSoft(composer) else O0.v_2.g
                        composer.q(false)
                        val tab2Background = androidx.compose.foundation.a_2.b(tabModifier2, tab2ColoredBackground, rectangle)
                        composer.W(2027844728)
                        // The infix or again evaluates both composer.g checks on every pass.
                        val tab2Changed = composer.g(onTabSelected) or composer.g(tab2)
                        var tab2Action = composer.M()
                        if (tab2Changed || tab2Action == empty) {
                            // The action captures onTabSelected and tab2, the same way as the
                            // rail's tab actions.
                            tab2Action = SolutionTabClickAction(onTabSelected, tab2, 1)
                            composer.g0(tab2Action)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val tab2Callback = tab2Action as () -> Unit
                        composer.q(false)
                        val tab2Clickable = androidx.compose.foundation.a_2.f(tab2Background, false, null, null, tab2Callback, 7)
                        val tabHorizontalPadding = ThemeSpacing.contentPadding
                        // Padding is applied after the clickable, and ThemeSpacing.contentPadding
                        // is also the row's spacing between the icon and the title.
                        val tab2Padding = androidx.compose.foundation.layout.a_2.n(tab2Clickable, tabHorizontalPadding, ThemeSpacing.itemSpacing)
                        val tab2Policy = b0.p0.b(b0.k_2.h(tabHorizontalPadding), centerVertically, composer, 48)
                        val tab2Hash = composer.P
                        val tab2Locals = composer.n()
                        val tab2Materialized = H0.a_2.c(tab2Padding, composer)
                        val tabNodeFactory = g1.j_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(tabNodeFactory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(g1.j_2.f, tab2Policy, composer)
                        v0.d_2.W(g1.j_2.e, tab2Locals, composer)
                        val tabSetHash = g1.j_2.g
                        if (composer.O || composer.M() != tab2Hash) {
                            PdfStreamHelpers.applyCompositeKeyHash(tab2Hash, composer, tab2Hash, tabSetHash)
                        }
                        v0.d_2.W(g1.j_2.d, tab2Materialized, composer)
                        val tab2Icon = tab2.icon
                        // The tint helpers receive their own integer keys, separate from the keys
                        // used for the rail tabs.
                        val tab2Tint = if (selected2) StringUtils.selectedTint(composer, 437174272, composer, false) else StringUtils.unselectedTint(composer, 437174913, composer, false)
                        r0.l2_2.a(tab2Icon, tabTitle, androidx.compose.foundation.layout.d_2.p(modifier2, brandIconSize), tab2Tint, composer, 384, 0)
                        // Selected tabs use a SemiBold body style and all others use Normal, so
                        // the selected tab stands out even apart from its colour.
                        val tab2Style = androidx.compose.ui.text.TextStyle.a(TextStyles.body, 0L, 0L, if (selected2) FontWeight.SemiBold else FontWeight.Normal, null, null, 0L, null, 0, 0L, null, 16777211)
                        val tab2TextColor: Long
                        // Selected text reuses the selected tint helper. Unselected text reads the
                        // theme colour inside its own W(437190755)/q(false) pair, so the two cases
                        // use different keys.
                        if (selected2) {
                            tab2TextColor = StringUtils.selectedTint(composer, 437189536, composer, false)
                        } else {
                            composer.W(437190755)
                            tab2TextColor = (composer.l(r0.t0_2.a) as r0.r0_2).q
                            composer.q(false)
                        }
                        r0.k5_2.b(tabTitle, null, tab2TextColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, tab2Style, composer, 0, 0, 65530)
                        composer.q(true)
                    }
                    // The q(false) closes the W(-86034682) loop group, and the q(true) that
                    // follows matches the outer column opened at the top of this branch.
                    composer.q(false)
                    composer.q(true)
                }
            }
        }
    }
}
