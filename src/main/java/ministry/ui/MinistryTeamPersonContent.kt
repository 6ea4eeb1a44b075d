/*
 * Draws one team member's entry through a two-argument composable callback, with variant choosing
 * the output. Variant 0 emits only the member name in a style derived from the overline style. Any
 * other value builds an outer node (rowModifier) holding a leader-dependent icon, a weighted inner
 * node with the name and the named positions, an optional primary-leader label and a trailing
 * icon. The composer argument is passed to every call, and each node or group opened on it is
 * closed in nesting order.
 */
package ministry.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.compose.ComposeNodeHelpers
import app.finance.ui3.ImportSectionContent
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.MinistryTeamPerson
import com.melvaza.churchos.ministry.model.MinistryTeamSeat

class MinistryTeamPersonContent(
    private val person: MinistryTeamPerson,
    private val variant: Int,
) : Function2<v0.o_2, Int, Unit> {
    override fun invoke(composer: v0.o_2, changed: Int) {
        when (variant) {
            0 -> {
                // Both branches return early only when the low two bits of changed equal 2 and
                // composer.D() is true; they then call composer.Q() and emit nothing.
                val skipBits: Int = changed and 3
                if (skipBits == 2) {
                    if (composer.D()) {
                        composer.Q()
                        return
                    }
                }
                val memberName = person.memberName
                // The style is derived from TextStyles.overlineStyle through p1.H_2.a, supplying
                // u1.t_2.U, whereas the other branch uses overlineStyle unchanged.
                val textStyle = p1.H_2.a(TextStyles.overlineStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                r0.k5_2.b(memberName, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534)
            }
            else -> {
                val skipBits: Int = changed and 3
                if (skipBits == 2) {
                    if (composer.D()) {
                        composer.Q()
                        return
                    }
                }
                val modifier = H0.n_2.N
                // The outer node's policy uses spacing 10 and H0.b_2.X, while the inner node uses
                // spacing 6 and H0.b_2.Z.
                val policy = b0.p0.b(b0.k_2.h(10f), H0.b_2.X, composer, 54)
                // key and locals are read before the node is opened so that they can be written
                // into it by the setters below.
                val key = composer.P
                val locals = composer.n()
                val rowModifier = H0.a_2.c(modifier, composer)
                val factoryProducer = g1.j_2.b

                // Opens a node: when composer.O is true it is created from factoryProducer,
                // otherwise composer.j0() is called. The inner node repeats this sequence and is
                // closed by the first composer.q(true), and the outer node by the last.
                composer.a0()
                if (composer.O) {
                    composer.m(factoryProducer)
                } else {
                    composer.j0()
                }

                val setMeasurePolicy = g1.j_2.f
                v0.d_2.W(setMeasurePolicy, policy, composer)
                val setLocals = g1.j_2.e
                v0.d_2.W(setLocals, locals, composer)
                val setCompositeKeyHash = g1.j_2.g
                // The composite key hash is written only on the composer.O path or when
                // composer.M() differs from the key read earlier.
                if (composer.O || composer.M() != key) {
                    ComposeNodeHelpers.updateCompositeKeyHash(key, composer, key, setCompositeKeyHash)
                }
                val setModifier = g1.j_2.d
                v0.d_2.W(setModifier, rowModifier, composer)

                // Primary leaders get q3.q0_2.h() and everyone else app.ui.E4_2.b(); both are
                // tinted with ColorTokens.getAccent.
                val icon = if (person.isPrimaryLeader) q3.q0_2.h() else app.ui.E4_2.b()
                r0.l2_2.a(icon, null, null, ColorTokens.getAccent(composer), composer, 48, 4)

                // weight is fixed at 1.0, so the check passes and the Float.MAX_VALUE clamp leaves
                // it unchanged; the element is built with 1.0 and true.
                val weight = 1.0f
                if (!(weight > 0.0)) {
                    throw IllegalArgumentException("invalid weight $weight; must be greater than zero")
                }
                val layoutWeightElement = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                val columnSpacing = 6f
                val policy2 = b0.w.a(b0.k_2.h(columnSpacing), H0.b_2.Z, composer, 6)
                val key2 = composer.P
                val locals2 = composer.n()
                val columnModifier = H0.a_2.c(layoutWeightElement, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(factoryProducer)
                } else {
                    composer.j0()
                }

                v0.d_2.W(setMeasurePolicy, policy2, composer)
                v0.d_2.W(setLocals, locals2, composer)
                if (composer.O || composer.M() != key2) {
                    ComposeNodeHelpers.updateCompositeKeyHash(key2, composer, key2, setCompositeKeyHash)
                }
                v0.d_2.W(setModifier, columnModifier, composer)

                r0.k5_2.b(person.memberName, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.overlineStyle, composer, 0, 0, 65534)

                // Only positions with a non-blank name are listed.
                val namedPositions = ArrayList<MinistryTeamSeat>()
                // Seats with a null positionName are dropped before R6.q_2.I is called, and kept
                // seats stay in the order of person.positions.
                for (seat in person.positions) {
                    val positionName = seat.positionName
                    if (positionName != null && !R6.q_2.I(positionName)) {
                        namedPositions.add(seat)
                    }
                }

                // W with its fixed key and the matching q(false) run even when namedPositions is
                // empty, so the group calls are the same either way.
                composer.W(-1509274878)
                if (!namedPositions.isEmpty()) {
                    // Non-empty positions are passed to ImportSectionContent with variant 3,
                    // wrapped by D0.f_2.b, with spacings 6 and 4.
                    b0.N_2.a(null, b0.k_2.h(columnSpacing), b0.k_2.h(4f), 0, 0, null, D0.f_2.b(-2036229526, ImportSectionContent(namedPositions, 3), composer), composer, 1573296, 57)
                }
                composer.q(false)

                // Closing the inner node here makes the leader label and the trailing icon its
                // siblings inside the outer node.
                composer.q(true)

                composer.W(173336115)
                if (person.isPrimaryLeader) {
                    // The label text comes from the ministry_sync_primary string resource and uses
                    // TextStyles.counterStyle.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(R.string.ministry_sync_primary, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.counterStyle, composer, 0, 0, 65534)
                }
                composer.q(false)

                // The trailing icon from p3.m3_2.b() is sized 18 on the base modifier and is given
                // 0L for color, unlike the accent-tinted leading icon.
                r0.l2_2.a(p3.m3_2.b(), null, androidx.compose.foundation.layout.d_2.p(modifier, 18f), 0L, composer, 432, 8)

                composer.q(true)
            }
        }
    }
}
