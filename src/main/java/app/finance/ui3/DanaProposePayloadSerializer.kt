/*
 * Encodes and decodes DanaProposePayload with kotlinx.serialization as a four-field structure:
 * year as an Int, then unitId, amount and note as strings. The descriptor fixes each element's
 * name and index, and childSerializers lists the matching serializers in that same order.
 * deserialize accepts either sequential or indexed input, records each field it reads in a bit
 * mask, and rejects the payload unless all four bits are set. serialize writes all four fields in
 * index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui3

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

// PluginGeneratedSerialDescriptor and the primitive serializers are library-internal, hence the file-level suppression.
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DanaProposePayloadSerializer : GeneratedSerializer<DanaProposePayload> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.DanaProposePayload", this, 4).apply {
            // Every element is added with isOptional false, and the indices 0 to 3 follow the
            // order of these calls; deserialize and serialize rely on that numbering.
            addElement("year", false)
            addElement("unitId", false)
            addElement("amount", false)
            addElement("note", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer, StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): DanaProposePayload {
        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        var seenMask = 0
        var year = 0
        var unitId: String? = null
        var amount: String? = null
        var note: String? = null
        // A decoder that returns true here supplies every field in descriptor order, so all four
        // are read straight through and the mask is set to full in one step.
        if (dec.decodeSequentially()) {
            year = dec.decodeIntElement(descriptor, 0)
            unitId = dec.decodeStringElement(descriptor, 1)
            amount = dec.decodeStringElement(descriptor, 2)
            note = dec.decodeStringElement(descriptor, 3)
            seenMask = 0b1111
        } else {
            while (true) {
                // In indexed mode fields may arrive in any order and each index sets its own bit;
                // for example, year followed by note leaves the mask at 0b1001.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        year = dec.decodeIntElement(descriptor, 0)
                        seenMask = seenMask or 0b0001
                    }
                    1 -> {
                        unitId = dec.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 0b0010
                    }
                    2 -> {
                        amount = dec.decodeStringElement(descriptor, 2)
                        seenMask = seenMask or 0b0100
                    }
                    3 -> {
                        note = dec.decodeStringElement(descriptor, 3)
                        seenMask = seenMask or 0b1000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the completeness check, so the decoder has consumed the
        // whole object before a missing field is reported.
        dec.endStructure(descriptor)
        // Missing fields are reported from the seen mask.
        if (seenMask != 0b1111) {
            // The bits absent from the mask name the missing fields; a mask of 0b1001 reports
            // unitId and amount.
            throwMissingFieldException(seenMask, 0b1111, descriptor)
        }
        // The non-null assertions hold because a full mask means each string field was assigned in
        // one of the two branches.
        return DanaProposePayload(year, unitId!!, amount!!, note!!)
    }

    override fun serialize(encoder: Encoder, value: DanaProposePayload) {
        val enc = encoder.beginStructure(descriptor)
        // Fields are written in the descriptor's index order, and none is skipped.
        enc.encodeIntElement(descriptor, 0, value.year)
        enc.encodeStringElement(descriptor, 1, value.unitId)
        enc.encodeStringElement(descriptor, 2, value.amount)
        enc.encodeStringElement(descriptor, 3, value.note)
        enc.endStructure(descriptor)
    }
}
