/*
 * Converts ChurchHealthStats to and from a seven-element structure of six Int counters and one
 * Double giving total. Every element is optional, with zero as its default. deserialize starts
 * each local at zero and fills whichever elements are present, reading either sequentially or by
 * index. It then calls the constructor that takes a presence mask first, passing 0x7f (the seven
 * low bits) so that all fields count as set. serialize skips an element equal to zero unless the
 * format asks for defaults, and decoding that output gives back the same zeros. The file-level
 * suppression allows references the compiler would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.management.ui

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ChurchHealthStatsSerializer : GeneratedSerializer<ChurchHealthStats> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.management.ui.ChurchHealthStats",
        this,
        7,
    ).apply {
        // Each flag is true, so a key missing from the input keeps the zero that deserialize
        // starts with instead of raising a missing-field error.
        addElement("activeMembers", true)
        addElement("sessionsLast30Days", true)
        addElement("latestGivingTotal", true)
        addElement("openCare", true)
        addElement("openProposals", true)
        addElement("openReviews", true)
        addElement("pendingClaims", true)
    }

    /**
     * The order here must match the descriptor indices and the decode and encode branches. Index 2
     * is the only Double; the rest are Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Int.serializer(),
        Double.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
    )

    override fun deserialize(decoder: Decoder): ChurchHealthStats {
        val composite = decoder.beginStructure(descriptor)
        // Each local begins at the field's default zero; that is why passing a full presence mask
        // afterwards is correct.
        var activeMembers = 0
        var sessionsLast30Days = 0
        var latestGivingTotal = 0.0
        var openCare = 0
        var openProposals = 0
        var openReviews = 0
        var pendingClaims = 0
        // The sequential path reads all seven elements in index order and never checks for absent
        // ones.
        if (composite.decodeSequentially()) {
            activeMembers = composite.decodeIntElement(descriptor, 0)
            sessionsLast30Days = composite.decodeIntElement(descriptor, 1)
            latestGivingTotal = composite.decodeDoubleElement(descriptor, 2)
            openCare = composite.decodeIntElement(descriptor, 3)
            openProposals = composite.decodeIntElement(descriptor, 4)
            openReviews = composite.decodeIntElement(descriptor, 5)
            pendingClaims = composite.decodeIntElement(descriptor, 6)
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> activeMembers = composite.decodeIntElement(descriptor, 0)
                    1 -> sessionsLast30Days = composite.decodeIntElement(descriptor, 1)
                    // Index 2 has to be read with decodeDoubleElement, to match the Double child
                    // serializer.
                    2 -> latestGivingTotal = composite.decodeDoubleElement(descriptor, 2)
                    3 -> openCare = composite.decodeIntElement(descriptor, 3)
                    4 -> openProposals = composite.decodeIntElement(descriptor, 4)
                    5 -> openReviews = composite.decodeIntElement(descriptor, 5)
                    6 -> pendingClaims = composite.decodeIntElement(descriptor, 6)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Every bit of the presence mask is set: fields left unread already hold their zero.
        return ChurchHealthStats(
            0x7f,
            activeMembers,
            sessionsLast30Days,
            latestGivingTotal,
            openCare,
            openProposals,
            openReviews,
            pendingClaims,
        )
    }

    /**
     * Each element is checked separately, so any mix of zero and non-zero fields gives a partial
     * object unless defaults are encoded.
     */
    override fun serialize(encoder: Encoder, value: ChurchHealthStats) {
        val composite = encoder.beginStructure(descriptor)
        // Zero values are only written when defaults are encoded
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.activeMembers != 0) {
            composite.encodeIntElement(descriptor, 0, value.activeMembers)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.sessionsLast30Days != 0) {
            composite.encodeIntElement(descriptor, 1, value.sessionsLast30Days)
        }
        // Double.compareTo separates -0.0 from 0.0 and orders NaN above 0.0. For example, -0.0
        // compares as -1 and NaN as 1, so both are written, and only positive zero is skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.latestGivingTotal.compareTo(0.0) != 0) {
            composite.encodeDoubleElement(descriptor, 2, value.latestGivingTotal)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.openCare != 0) {
            composite.encodeIntElement(descriptor, 3, value.openCare)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.openProposals != 0) {
            composite.encodeIntElement(descriptor, 4, value.openProposals)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.openReviews != 0) {
            composite.encodeIntElement(descriptor, 5, value.openReviews)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.pendingClaims != 0) {
            composite.encodeIntElement(descriptor, 6, value.pendingClaims)
        }
        composite.endStructure(descriptor)
    }
}
