/*
 * Draws a searchable list of DemoSwitchTarget entries when invoked with a Composer and a changed
 * flag, and id picks the part drawn. Any id other than 0 wraps a new id-0 instance, which carries
 * the same callbacks and states, in an outer container. Id 0 draws a header with a confirm button,
 * a search field bound to queryState and optional message and progress rows. Below those it shows
 * a search error, a loading row, an empty text or the target list filtered by the query.
 * Everything shown is read from the MutableState fields, so writing to them elsewhere changes what
 * the next invocation draws.
 */
package app.finance.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.LayoutWeightElement
import app.compose.GroupOutlines
import app.coroutines.CoroutineScopeHolder
import app.notifications.SessionViewModel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.util.ComposeOutlines
import com.melvaza.churchos.finance.model.StringParts
import com.melvaza.churchos.network.DemoSwitchTarget
import java.util.Locale
import app.finance.ui4.F5_2
import app.finance.ui4.R7_2
import r0.G2_2
import r0.G3_2
import r0.K4_2
import r0.k5_2
import r0.u3_2

/**
 * Id 0 selects the inner column and every other value the outer container. errorState, queryState,
 * messageState and searchState are read as String?, and targetsState as a List whose items are
 * cast to DemoSwitchTarget, or null.
 */
class SearchableTargetList(
    @JvmField val repository: SessionViewModel,
    @JvmField val selectionCallback: CoroutineScopeHolder,
    @JvmField val onTargetSelected: () -> Unit,
    @JvmField val onConfirm: () -> Unit,
    @JvmField val errorState: androidx.compose.runtime.MutableState,
    @JvmField val queryState: androidx.compose.runtime.MutableState,
    @JvmField val messageState: androidx.compose.runtime.MutableState,
    @JvmField val targetsState: androidx.compose.runtime.MutableState,
    @JvmField val searchState: androidx.compose.runtime.MutableState,
    @JvmField val id: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(composerObject: Any?, changed: Any?) {
        when (id) {
            0 -> {
                val composer = composerObject as androidx.compose.runtime.Composer
                // When the low two bits of changed equal 2 and composer.D() returns true, only
                // composer.Q() runs and nothing below is built; for example, changed = 6 gives 6
                // and 3 = 2, so D() decides.
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val size16 = 16f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, size16)
                    val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
                    // Each nested layout in this method repeats this sequence. It reads composer.P
                    // and composer.n(), builds a modifier with H0.a_2.c and calls composer.a0().
                    // It then calls composer.m(nodeFactory) when composer.O is true and
                    // composer.j0() otherwise. Finally it passes the policy, locals and modifier
                    // through v0.d_2.W with the matching setter. Each composer.a0() is closed
                    // later by one composer.q(true).
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(paddedModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, columnLocals, composer)
                    val setKeyHash = g1.j_2.g
                    // applyKeyHash runs when composer.O is true or when composer.M() differs from
                    // the key read above; the same test guards every layout here.
                    if (composer.O || composer.M() != columnKeyHash) {
                        ComposeOutlines.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnModifier, composer)

                    // Header row: title and confirm button
                    val verticalAlignment = H0.b_2.X
                    val headerModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val headerPolicy = b0.p0.b(b0.k_2.a, verticalAlignment, composer, 48)
                    val headerKeyHash = composer.P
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
                    if (composer.O || composer.M() != headerKeyHash) {
                        ComposeOutlines.applyKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, headerMaterialized, composer)
                    val title = R7_2.b(2131690363, composer)
                    val titleStyle = androidx.compose.ui.text.TextStyle.a(TextStyles.title, 0L, 0L, FontWeight.Bold, null, null, 0L, null, 0, 0L, null, 16777211)
                    val titleColor = ColorTokens.getTextPrimary(composer)
                    if (!(1.0f > 0.0)) {
                        val message = StringParts.join("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // The title gets a LayoutWeightElement of weight 1.0 with fill true, so it
                    // fills the width of the row that the confirm button leaves free.
                    k5_2.b(
                        title,
                        LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true),
                        titleColor,
                        0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65528,
                    )
                    val buttonColors = p3.r_2.c(composer)
                    // The confirm button is enabled only while errorState holds null, and any
                    // string there disables it. onConfirm is only passed on, to G2_2.k here and to
                    // the nested instance, and is never called in this class.
                    val enabled = (errorState.value as String?) == null
                    val iconContent = TargetPickerSingletons.iconContent
                    G2_2.k(onConfirm, null, enabled, null, buttonColors, null, iconContent, composer, 805306368, 490)
                    composer.q(true)

                    // Search field
                    val query = queryState.value as String?
                    val fieldModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    // On the first pass composer.M() returns Composer.Empty, so a
                    // StateUpdateLambda over queryState is built and handed to composer.g0. Later
                    // passes reuse the stored object. This W call is closed by the q(false) right
                    // after the cast.
                    composer.W(177542617)
                    var remembered = composer.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (remembered === empty) {
                        remembered = StateUpdateLambda(0, queryState)
                        composer.g0(remembered)
                    }
                    val onQueryChange = remembered as Function1<*, *>
                    composer.q(false)
                    val placeholder = TargetPickerSingletons.searchPlaceholder
                    val leadingIcon = TargetPickerSingletons.searchIcon
                    u3_2.a(
                        query, onQueryChange, fieldModifier, false, false, null, null, placeholder, leadingIcon,
                        null, null, null, null, false, null, null, null, true, 0, 0, null, null,
                        composer, 113246640, 12582912, 8257144,
                    )

                    // The message row appears only when messageState is non-null, and it uses the
                    // error color from ColorTokens.
                    val message = messageState.value as String?
                    composer.W(177555119)
                    if (message != null) {
                        val bodyStyle = TextStyles.body
                        k5_2.b(
                            message, null, ColorTokens.getError(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, bodyStyle, composer, 0, 0, 65530,
                        )
                    }
                    // When the value returned by GroupOutlines.endGroupAndRead, which is given
                    // errorState, is non-null, a row holding the G3_2.a call and a text is added.
                    // Its layout is closed by the composer.q(true) at the end of the block.
                    if ((GroupOutlines.endGroupAndRead(composer, false, 177558216, errorState) as String?) != null) {
                        val progressPolicy = b0.p0.b(b0.k_2.h(8f), verticalAlignment, composer, 54)
                        val progressKeyHash = composer.P
                        val progressLocals = composer.n()
                        val progressModifier = H0.a_2.c(modifier, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setMeasurePolicy, progressPolicy, composer)
                        v0.d_2.W(setLocals, progressLocals, composer)
                        if (composer.O || composer.M() != progressKeyHash) {
                            ComposeOutlines.applyKeyHash(progressKeyHash, composer, progressKeyHash, setKeyHash)
                        }
                        v0.d_2.W(setModifier, progressModifier, composer)
                        val indicatorModifier = androidx.compose.foundation.layout.d_2.p(modifier, size16)
                        G3_2.a(2f, 0, 390, 24, ColorTokens.getPrimary(composer), 0L, indicatorModifier, composer)
                        val progressText = R7_2.b(2131690364, composer)
                        val bodyStyle = TextStyles.body
                        k5_2.b(
                            progressText, null, ColorTokens.getTextSecondary(composer), 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530,
                        )
                        composer.q(true)
                    }
                    composer.q(false)

                    // Target list, its loading state or the search error
                    var targets = targetsState.value as List<*>?
                    if ((searchState.value as String?) != null) {
                        // searchState takes priority: while it holds a string, that string is
                        // shown in the error color even if targetsState already holds a list.
                        composer.W(1209865518)
                        val error = searchState.value as String?
                        val errorText = error ?: ""
                        val bodyStyle = TextStyles.body
                        k5_2.b(
                            errorText, null, ColorTokens.getError(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, bodyStyle, composer, 0, 0, 65530,
                        )
                        composer.q(false)
                    } else if (targets == null) {
                        // With no search error and no list yet, this row repeats the progress row
                        // above with its own text. It ends with q(true) for its layout and then
                        // q(false) for the W that opened this branch.
                        composer.W(1209983163)
                        val progressPolicy = b0.p0.b(b0.k_2.h(8f), verticalAlignment, composer, 54)
                        val progressKeyHash = composer.P
                        val progressLocals = composer.n()
                        val progressModifier = H0.a_2.c(modifier, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setMeasurePolicy, progressPolicy, composer)
                        v0.d_2.W(setLocals, progressLocals, composer)
                        if (composer.O || composer.M() != progressKeyHash) {
                            ComposeOutlines.applyKeyHash(progressKeyHash, composer, progressKeyHash, setKeyHash)
                        }
                        v0.d_2.W(setModifier, progressModifier, composer)
                        val indicatorModifier = androidx.compose.foundation.layout.d_2.p(modifier, size16)
                        G3_2.a(2f, 0, 390, 24, ColorTokens.getPrimary(composer), 0L, indicatorModifier, composer)
                        val loadingText = R7_2.b(2131690360, composer)
                        val bodyStyle = TextStyles.body
                        k5_2.b(
                            loadingText, null, ColorTokens.getTextSecondary(composer), 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530,
                        )
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.W(1210446830)
                        // Requires queryState to hold a non-null String here, because the cast
                        // throws otherwise. Trimming and lowercasing with Locale.ROOT make
                        // matching ignore case and surrounding spaces; for example, "  Ann "
                        // becomes "ann".
                        val currentQuery = queryState.value as String
                        val normalized = currentQuery.trim().lowercase(Locale.ROOT)
                        // Keep targets whose name, username or seat contains the query
                        if (normalized.length != 0) {
                            // A query of only spaces normalizes to length 0 and skips this block,
                            // which leaves targets as loaded. With "ann", a target named "Joanna"
                            // is kept on its name alone.
                            val list = ArrayList<Any?>()
                            val iterator = targets.iterator()
                            while (iterator.hasNext()) {
                                val item = iterator.next()
                                val target = item as DemoSwitchTarget
                                val name = target.name
                                val locale = Locale.ROOT
                                // Checks run in the order name, username, seat and stop at the
                                // first match. A target that fails all three reaches continue and
                                // is left out. A null seat is replaced before its check.
                                if (!ComposeOutlines.lowercaseContains(name, locale, "toLowerCase(...)", normalized, false)) {
                                    val username = target.username.lowercase(locale)
                                    if (!username.contains(normalized, false)) {
                                        var seat = target.seat
                                        if (seat == null) {
                                            seat = ""
                                        }
                                        if (!ComposeOutlines.lowercaseContains(seat, locale, "toLowerCase(...)", normalized, false)) {
                                            continue
                                        }
                                    }
                                }
                                list.add(item)
                            }
                            // targets now points to the new filtered list, while targetsState
                            // itself keeps the full list.
                            targets = list
                        }
                        // Both an empty loaded list and a filter that matched nothing reach this
                        // text.
                        if (targets.isEmpty()) {
                            composer.W(1210499964)
                            val emptyText = R7_2.b(2131690358, composer)
                            val bodyStyle = TextStyles.body
                            k5_2.b(
                                emptyText, null, ColorTokens.getTextSecondary(composer), 0L, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530,
                            )
                            composer.q(false)
                        } else {
                            composer.W(1210715228)
                            val listModifier = b0.z_2.b(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f))
                            composer.W(177605023)
                            // TargetListContent is built again only when composer.i or composer.g
                            // returns true for targets, repository, selectionCallback or
                            // onTargetSelected, or when composer.M() returns Composer.Empty;
                            // otherwise the stored one is reused.
                            val changedTargets = composer.i(targets)
                            val changedRepository = changedTargets or composer.i(repository)
                            val changedCallback = changedRepository or composer.i(selectionCallback)
                            val changedAny = changedCallback or composer.g(onTargetSelected)
                            var content = composer.M()
                            if (changedAny || content === empty) {
                                val listContent = TargetListContent(
                                    targets, repository, selectionCallback, onTargetSelected, errorState, messageState,
                                )
                                composer.g0(listContent)
                                content = listContent
                            }
                            val itemsContent = content as Function1<*, *>
                            composer.q(false)
                            // The filtered targets reach F5_2.a only through itemsContent,
                            // together with the listModifier built above.
                            F5_2.a(listModifier, null, null, null, null, null, false, itemsContent, composer, 0, 254)
                            composer.q(false)
                        }
                        composer.q(false)
                    }
                    // Closes the composer.a0() of the outer column that this branch opened first.
                    composer.q(true)
                }
            }

            else -> {
                val composer = composerObject as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Any id other than 0 lands here, after the same early exit on changed. A
                    // RoundedCornerShape(16f), the surface color and a modifier built from 0.94f
                    // and 0.85f then go to K4_2.a together with the inner content.
                    val radius = RoundedCornerShape(16f)
                    val surface = ColorTokens.getSurface(composer)
                    val map = androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 0.94f),
                        0.85f,
                    )
                    // The inner content is a fresh instance with id 0 that holds the same nine
                    // values, wrapped by D0.f_2.b under a fixed key. A new instance is built on
                    // every pass through this branch.
                    val composable = D0.f_2.b(
                        -371669315,
                        SearchableTargetList(
                            repository = repository,
                            selectionCallback = selectionCallback,
                            onTargetSelected = onTargetSelected,
                            onConfirm = onConfirm,
                            errorState = errorState,
                            queryState = queryState,
                            messageState = messageState,
                            targetsState = targetsState,
                            searchState = searchState,
                            id = 0,
                        ),
                        composer,
                    )
                    K4_2.a(map, radius, surface, 0L, 0.0f, 0.0f, null, composable, composer, 12582918, 120)
                }
            }
        }
    }
}
