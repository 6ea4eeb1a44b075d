/*
 * Converts OpeningAmountPayload to and from any kotlinx.serialization format as a five-element
 * structure: year as an Int, then unitId, otherFundId, amount and note as strings. The descriptor
 * built at initialization fixes each element's name, index and optional flag, and childSerializers
 * lists serializers in that same index order. Decoding records the elements that arrived in a bit
 * mask and fails unless both year and amount are present. Encoding always writes those two, and
 * writes the three nullable strings only when they are non-null or when the format asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.finance.ui3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object OpeningAmountPayloadSerializer : GeneratedSerializer<OpeningAmountPayload> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.OpeningAmountPayload", this, 5)
        pluginGeneratedSerialDescriptor.addElement("year", false)
        pluginGeneratedSerialDescriptor.addElement("unitId", true)
        pluginGeneratedSerialDescriptor.addElement("otherFundId", true)
        pluginGeneratedSerialDescriptor.addElement("amount", false)
        pluginGeneratedSerialDescriptor.addElement("note", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    /**
     * Index 0 is IntSerializer, indices 1, 2 and 4 are nullable strings, and index 3 is a non-null
     * string, matching the element types that decode and encode use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        val nullable = stringSerializer.nullable
        return arrayOf(
            IntSerializer,
            nullable,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): OpeningAmountPayload {
        val serialDescriptor = descriptor
        val beginStructure = decoder.beginStructure(serialDescriptor)
        var year: Int
        var unitId: String?
        var otherFundId: String?
        var amount: String?
        var note: String?
        var seenMask: Int
        // In sequential mode the format supplies every element in index order, so all five are
        // read directly and the mask is set to 31, with every bit from 1 to 16 set.
        if (beginStructure.decodeSequentially()) {
            year = beginStructure.decodeIntElement(serialDescriptor, 0)
            unitId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer, null)
            otherFundId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer, null)
            amount = beginStructure.decodeStringElement(serialDescriptor, 3)
            note = beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer, null)
            seenMask = 31
        } else {
            var reading = true
            // These starting values are what an omitted element ends up as: null for the three
            // optional strings. Year and amount are checked through the mask afterward.
            year = 0
            unitId = null
            otherFundId = null
            amount = null
            note = null
            seenMask = 0
            while (reading) {
                // Elements may arrive in any order. Each index selects one field and sets its bit:
                // year 1, unitId 2, otherFundId 4, amount 8, note 16. An index of -1 ends the
                // loop.
                val index = beginStructure.decodeElementIndex(serialDescriptor)
                when (index) {
                    -1 -> {
                        reading = false
                    }

                    0 -> {
                        year = beginStructure.decodeIntElement(serialDescriptor, 0)
                        seenMask =
                            seenMask or 1
                    }

                    1 -> {
                        unitId = beginStructure.decodeNullableSerializableElement(
                            serialDescriptor,
                            1,
                            StringSerializer,
                            unitId,
                        )
                        seenMask =
                            seenMask or 2
                    }

                    2 -> {
                        otherFundId = beginStructure.decodeNullableSerializableElement(
                            serialDescriptor,
                            2,
                            StringSerializer,
                            otherFundId,
                        )
                        seenMask =
                            seenMask or 4
                    }

                    3 -> {
                        amount = beginStructure.decodeStringElement(serialDescriptor, 3)
                        seenMask =
                            seenMask or 8
                    }

                    4 -> {
                        note = beginStructure.decodeNullableSerializableElement(
                            serialDescriptor,
                            4,
                            StringSerializer,
                            note,
                        )
                        seenMask =
                            seenMask or 16
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        beginStructure.endStructure(serialDescriptor)
        // The required mask 9 is the year bit plus the amount bit. For input with only year and
        // note, the mask is 1 or 16, which is 17. Then 17 and 9 gives 1, not 9, so a missing-field
        // exception is thrown for amount.
        if (seenMask and 9 != 9) throwMissingFieldException(seenMask, 9, serialDescriptor)
        // Reaching this line means bit 8 was set, so decodeStringElement assigned amount before
        // the non-null assertion runs.
        return OpeningAmountPayload(year, unitId, otherFundId, amount!!, note)
    }

    override fun serialize(encoder: Encoder, value: OpeningAmountPayload) {
        val serialDescriptor = descriptor
        val beginStructure = encoder.beginStructure(serialDescriptor)
        beginStructure.encodeIntElement(serialDescriptor, 0, value.year)
        // A null optional element is skipped here, and decoding then restores it as null from its
        // starting value. Formats that request defaults get the element written even when it is
        // null.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || value.unitId != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDescriptor,
                1,
                StringSerializer,
                value.unitId
            )
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || value.otherFundId != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDescriptor,
                2,
                StringSerializer,
                value.otherFundId
            )
        }
        // Amount is written every time because the decoder rejects input without it.
        beginStructure.encodeStringElement(serialDescriptor, 3, value.amount)
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || value.note != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDescriptor,
                4,
                StringSerializer,
                value.note
            )
        }
        beginStructure.endStructure(serialDescriptor)
    }
}
