/*
 * Serializes and deserializes PendingApprovalsPayload by hand with kotlinx.serialization, using
 * two optional fields, items and totalCount. Encoding writes each field only when it differs from
 * its default or the format asks for defaults. Decoding records in a bit mask which fields arrived
 * and uses an empty list when items is missing.
 */
package dashboard.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PendingApprovalsPayloadSerializer : KSerializer<PendingApprovalsPayload> {
    /**
     * Element order sets the indices, with items at 0 and totalCount at 1. Both serialize and
     * deserialize address the fields by these numbers, so any reordering here must be matched
     * there.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.melvaza.churchos.dashboard.model.PendingApprovalsPayload") {
        element("items", ListSerializer(PendingApprovalItem.serializer()).descriptor, isOptional = true)
        element<Int?>("totalCount", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: PendingApprovalsPayload) {
        val enc = encoder.beginStructure(descriptor)
        // Default values are skipped unless the format asks for them
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.items != emptyList<PendingApprovalItem>()) {
            enc.encodeSerializableElement(descriptor, 0, ListSerializer(PendingApprovalItem.serializer()), value.items)
        }
        // Writing is skipped for an empty items list or a null totalCount, so decoding must treat
        // an absent field as that default.
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.totalCount != null) {
            enc.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.totalCount)
        }
        enc.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PendingApprovalsPayload {
        val dec = decoder.beginStructure(descriptor)
        var index0 = 0
        var index1 = 1
        var bitMask0 = 0
        var slot0: List<PendingApprovalItem>? = null
        var slot1: Int? = null

        // Sequential mode reads each element once in descriptor order, so both fields count as
        // present and the mask is set to 3 (bits 0 and 1).
        if (dec.decodeSequentially()) {
            slot0 = dec.decodeSerializableElement( descriptor, 0, ListSerializer(PendingApprovalItem.serializer()), null)
            slot1 = dec.decodeNullableSerializableElement( descriptor, 1, Int.serializer().nullable, null)
            bitMask0 = 3
        } else {
            // index1 starts at 1 only so the loop runs at least once, and it is overwritten before
            // its first use.
            while(index1 != CompositeDecoder.DECODE_DONE) {
                index1 = dec.decodeElementIndex(descriptor)

                when(index1) {
                    0 -> {
                        slot0 = dec.decodeSerializableElement( descriptor, 0, ListSerializer(PendingApprovalItem.serializer()), slot0)
                        // Bit 0 marks items as seen. Input holding only totalCount leaves the mask
                        // at 2.
                        bitMask0 = bitMask0 or (1 shl 0)
                    }
                    1 -> {
                        slot1 = dec.decodeNullableSerializableElement( descriptor, 1, Int.serializer().nullable, slot1)
                        bitMask0 = bitMask0 or (1 shl 1)
                    }
                    // Any index other than 0, 1 or DECODE_DONE throws UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> {}
                    else -> throw UnknownFieldException(index1)
                }
            }
        }
        dec.endStructure(descriptor)

        // If bit 0 is clear, items becomes an empty list. For example, a mask of 2 gives
        // emptyList() along with the decoded totalCount, and totalCount stays null when absent.
        return PendingApprovalsPayload(
                items = if(bitMask0 and (1 shl index0++) == 0) emptyList() else slot0!!,
                totalCount = slot1   // nullable: no presence check needed
        )
    }
}
