/*
 * Converts DanaProposal to and from any kotlinx.serialization format by hand, in the shape the
 * serialization plugin generates. The descriptor fixes ten element indices, and childSerializers,
 * deserialize and serialize must all use them in the same order. Decoding reads elements either in
 * sequence or by index and records each one it sees in a bit mask. It rejects input that lacks id,
 * status or amountCents. Encoding always writes those three elements, and writes each other one
 * only when it differs from its default or the encoder asks for defaults.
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DanaProposalSerializer : GeneratedSerializer<DanaProposal> {
    /**
     * Indices 0 to 9 follow the order of these addElement calls, and only the first three are
     * required. proposedAt is marked optional because it has the default "", even though it is not
     * nullable.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.DanaProposal", this, 10).apply {
            addElement("id", isOptional = false)
            addElement("status", isOptional = false)
            addElement("amountCents", isOptional = false)
            addElement("systemFigureCents", isOptional = true)
            addElement("note", isOptional = true)
            addElement("proposedBy", isOptional = true)
            addElement("proposedAt", isOptional = true)
            addElement("decidedBy", isOptional = true)
            addElement("decisionNote", isOptional = true)
            addElement("confirmedAmountCents", isOptional = true)
        }

    /**
     * Serializers are listed by element index. Index 6 is a non-null String to match proposedAt,
     * while the other optional elements are nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), Int.serializer(), Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer(), String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable)

    override fun deserialize(decoder: Decoder): DanaProposal {
        val desc = descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        var id: String? = null
        var status: String? = null
        // Zero is only a placeholder; the mask check below rejects any input where amountCents was
        // never read.
        var amountCents = 0
        var systemFigureCents: Int? = null
        var note: String? = null
        var proposedBy: String? = null
        var proposedAt: String? = null
        var decidedBy: String? = null
        var decisionNote: String? = null
        var confirmedAmountCents: Int? = null
        // Bit mask of the elements that were present in the input
        var seen = 0
        // When the format promises every element in descriptor order, each one is read directly by
        // its index. The mask is then set to 1023, all ten bits, so the required check passes.
        if (input.decodeSequentially()) {
            id = input.decodeStringElement(desc, 0)
            status = input.decodeStringElement(desc, 1)
            amountCents = input.decodeIntElement(desc, 2)
            systemFigureCents = input.decodeNullableSerializableElement(desc, 3, Int.serializer(), null)
            note = input.decodeNullableSerializableElement(desc, 4, String.serializer(), null)
            proposedBy = input.decodeNullableSerializableElement(desc, 5, String.serializer(), null)
            proposedAt = input.decodeStringElement(desc, 6)
            decidedBy = input.decodeNullableSerializableElement(desc, 7, String.serializer(), null)
            decisionNote = input.decodeNullableSerializableElement(desc, 8, String.serializer(), null)
            confirmedAmountCents = input.decodeNullableSerializableElement(desc, 9, Int.serializer(), null)
            seen = 1023
        } else {
            var reading = true
            while (reading) {
                // Elements may arrive in any order. Each branch stores the value and sets bit 1
                // shl index, and a repeated element replaces the earlier value. DECODE_DONE ends
                // the loop, and any other unexpected index throws UnknownFieldException.
                when (val index = input.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        id = input.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        status = input.decodeStringElement(desc, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        amountCents = input.decodeIntElement(desc, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        systemFigureCents = input.decodeNullableSerializableElement(desc, 3, Int.serializer(), systemFigureCents)
                        seen = seen or 0x8
                    }
                    4 -> {
                        note = input.decodeNullableSerializableElement(desc, 4, String.serializer(), note)
                        seen = seen or 0x10
                    }
                    5 -> {
                        proposedBy = input.decodeNullableSerializableElement(desc, 5, String.serializer(), proposedBy)
                        seen = seen or 0x20
                    }
                    6 -> {
                        proposedAt = input.decodeStringElement(desc, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        decidedBy = input.decodeNullableSerializableElement(desc, 7, String.serializer(), decidedBy)
                        seen = seen or 0x80
                    }
                    8 -> {
                        decisionNote = input.decodeNullableSerializableElement(desc, 8, String.serializer(), decisionNote)
                        seen = seen or 0x100
                    }
                    9 -> {
                        confirmedAmountCents = input.decodeNullableSerializableElement(desc, 9, Int.serializer(), confirmedAmountCents)
                        seen = seen or 0x200
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the required check, so a missing field is reported only
        // after the whole object has been consumed.
        input.endStructure(desc)
        // id, status and amountCents are required
        if ((seen and 7) != 7) {
            // Example: input holding only id and amountCents leaves seen = 1 or 4 = 5. Since 5 and
            // 7 is 5, not 7, this throws and names the element from bit 1, status.
            throwMissingFieldException(seen, 7, desc)
        }
        // id and status are non-null here because their bits passed the check. An absent
        // proposedAt becomes "", the same value that serialize leaves out.
        return DanaProposal(id!!, status!!, amountCents, systemFigureCents, note, proposedBy, proposedAt ?: "", decidedBy, decisionNote, confirmedAmountCents)
    }

    override fun serialize(encoder: Encoder, value: DanaProposal) {
        val desc = descriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.id)
        output.encodeStringElement(desc, 1, value.status)
        output.encodeIntElement(desc, 2, value.amountCents)
        // Each optional element is skipped when it holds its default and the encoder does not ask
        // for defaults. For example, a null systemFigureCents is omitted, and decoding the result
        // yields null again.
        if (output.shouldEncodeElementDefault(desc, 3) || value.systemFigureCents != null) {
            output.encodeNullableSerializableElement(desc, 3, Int.serializer(), value.systemFigureCents)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.note != null) {
            output.encodeNullableSerializableElement(desc, 4, String.serializer(), value.note)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.proposedBy != null) {
            output.encodeNullableSerializableElement(desc, 5, String.serializer(), value.proposedBy)
        }
        // proposedAt's default is the empty string rather than null, so it is compared with "" and
        // written with encodeStringElement.
        if (output.shouldEncodeElementDefault(desc, 6) || value.proposedAt != "") {
            output.encodeStringElement(desc, 6, value.proposedAt)
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.decidedBy != null) {
            output.encodeNullableSerializableElement(desc, 7, String.serializer(), value.decidedBy)
        }
        if (output.shouldEncodeElementDefault(desc, 8) || value.decisionNote != null) {
            output.encodeNullableSerializableElement(desc, 8, String.serializer(), value.decisionNote)
        }
        if (output.shouldEncodeElementDefault(desc, 9) || value.confirmedAmountCents != null) {
            output.encodeNullableSerializableElement(desc, 9, Int.serializer(), value.confirmedAmountCents)
        }
        output.endStructure(desc)
    }
}
