/*
 * Reads and writes ProposalUnitRow through kotlinx.serialization as a structure of seven elements.
 * childSerializers, the descriptor, deserialize and serialize all address elements by the same
 * indices 0 to 6, so reordering or adding a field means changing all four together. Decoding
 * records which elements arrived in a bit mask and fails when id or name is missing. Encoding
 * leaves out optional elements that hold their default unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui3

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProposalUnitRowSerializer : GeneratedSerializer<ProposalUnitRow> {
    /**
     * Entry i serializes element i of the descriptor. The nullable wrappers on elements 2, 3, 4
     * and 6 let those fields carry null, while element 5 is a plain Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Boolean.serializer(),
            DanaProposalSerializer.nullable,
        )

    /**
     * The element names are the keys formats read and write, and 7 is the element count. Only id
     * and name are required, so the other five fall back to the starting values set at the top of
     * deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.ProposalUnitRow", this, 7).apply {
            addElement("id", isOptional = false)
            addElement("name", isOptional = false)
            addElement("nameMs", isOptional = true)
            addElement("systemFigureCents", isOptional = true)
            addElement("changedSinceSetCents", isOptional = true)
            addElement("previousAllowNegative", isOptional = true)
            addElement("proposal", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): ProposalUnitRow {
        val descriptor = descriptor
        val decoder_ = decoder.beginStructure(descriptor)
        var id: String? = null
        var name: String? = null
        var nameMs: String? = null
        var systemFigureCents: Int? = null
        var changedSinceSetCents: Int? = null
        // These starting values are what the row gets when an optional element is absent: null for
        // the nullable fields and false here.
        var previousAllowNegative = false
        var proposal: DanaProposal? = null
        // Bit mask of the elements that were read
        var index = 0
        // When the decoder promises every element in declared order, all seven are read straight
        // through without asking for indices.
        if (decoder_.decodeSequentially()) {
            id = decoder_.decodeStringElement(descriptor, 0)
            name = decoder_.decodeStringElement(descriptor, 1)
            nameMs = decoder_.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            systemFigureCents = decoder_.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), null)
            changedSinceSetCents = decoder_.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), null)
            previousAllowNegative = decoder_.decodeBooleanElement(descriptor, 5)
            proposal = decoder_.decodeNullableSerializableElement(descriptor, 6, DanaProposalSerializer, null)
            // 127 has bits 0 through 6 set, marking every element as read so the required-field
            // check passes.
            index = 127
        } else {
            var done = false
            while (!done) {
                // Elements may arrive in any order. Each nullable read is given the current value
                // as its previous value, and a repeated index overwrites the earlier one.
                val i = decoder_.decodeElementIndex(descriptor)
                when (i) {
                    -1 -> done = true
                    0 -> {
                        id = decoder_.decodeStringElement(descriptor, 0)
                        index = index or 1
                    }
                    1 -> {
                        name = decoder_.decodeStringElement(descriptor, 1)
                        index = index or 2
                    }
                    2 -> {
                        nameMs = decoder_.decodeNullableSerializableElement(descriptor, 2, String.serializer(), nameMs)
                        index = index or 4
                    }
                    3 -> {
                        systemFigureCents =
                            decoder_.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), systemFigureCents)
                        index = index or 8
                    }
                    4 -> {
                        changedSinceSetCents =
                            decoder_.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), changedSinceSetCents)
                        index = index or 16
                    }
                    5 -> {
                        previousAllowNegative = decoder_.decodeBooleanElement(descriptor, 5)
                        index = index or 32
                    }
                    6 -> {
                        proposal = decoder_.decodeNullableSerializableElement(descriptor, 6, DanaProposalSerializer, proposal)
                        index = index or 64
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        decoder_.endStructure(descriptor)
        // id and name are required; with only them present the read mask is 1 or 2, which is 3.
        if ((index and 3) != 3) {
            throwMissingFieldException(index, 3, descriptor)
        }
        // The mask check above ensures id and name were assigned, so these !! do not throw.
        return ProposalUnitRow(
            id!!,
            name!!,
            nameMs,
            systemFigureCents,
            changedSinceSetCents,
            previousAllowNegative,
            proposal,
        )
    }

    /**
     * id and name are always written. Each optional element is written only if the format wants
     * defaults encoded or the value differs from its default, so by default a row with nameMs null
     * and previousAllowNegative false carries just id, name and any non-null figures or proposal.
     */
    override fun serialize(encoder: Encoder, value: ProposalUnitRow) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.name)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.nameMs != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.nameMs)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.systemFigureCents != null) {
            output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.systemFigureCents)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.changedSinceSetCents != null) {
            output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.changedSinceSetCents)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.previousAllowNegative) {
            output.encodeBooleanElement(descriptor, 5, value.previousAllowNegative)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.proposal != null) {
            output.encodeNullableSerializableElement(descriptor, 6, DanaProposalSerializer, value.proposal)
        }
        output.endStructure(descriptor)
    }
}
