/*
 * Converts DanaActionPayload to and from a structured format with four string elements: a required
 * action and optional nullable amount, note and reason. The descriptor fixes the element names at
 * indices 0 to 3. childSerializers, deserialize and serialize all address elements by those
 * positions, so the order must match in all four places. Decoding accepts either sequential or
 * indexed input and records which elements were read in a bit mask. Encoding always writes action
 * and writes the others only when they are non-null or when the format asks for defaults.
 */
package app.finance.ui3

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object DanaActionPayloadSerializer : GeneratedSerializer<DanaActionPayload> {
    /**
     * Element serializers in descriptor order: index 0 is non-null, and indices 1 to 3 are
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): DanaActionPayload {
        val decoderInput = decoder.beginStructure(descriptor)
        // A decoder that reports sequential decoding supplies every element in index order, so
        // this path reads all four without asking for indices.
        val sequential = decoderInput.decodeSequentially()

        var action: String? = null
        var amount: String? = null
        var note: String? = null
        var reason: String? = null

        // Bit n set means element n was read. For example, reading action and note gives 0x1 or
        // 0x4 = 0x5.
        var initBits = 0
        var readLength = true

        if (sequential) {
            action = decoderInput.decodeStringElement(descriptor, 0)

            // The previous value is null because nothing has been read yet on this path.
            amount = decoderInput.decodeNullableSerializableElement(
                descriptor,
                1,
                String.serializer(),
                null
            )

            note = decoderInput.decodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                null
            )

            reason = decoderInput.decodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),
                null
            )
            // All four bits are set, since every element was read.
            initBits = 0xF
        } else {
            // Loops until the decoder returns -1 for the end of the structure. Elements may arrive
            // in any order or be absent, and absent optional ones stay null.
            while (readLength) {
                val index = decoderInput.decodeElementIndex(descriptor)

                when (index) {
                    -1 -> readLength = false

                    0 -> {
                        action = decoderInput.decodeStringElement(descriptor, 0)
                        initBits = initBits or 0x1
                    }

                    1 -> {
                        // The current value is passed as the previous one, so a repeated element
                        // is decoded with the earlier value at hand.
                        amount = decoderInput.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            String.serializer(),
                            amount
                        )
                        initBits = initBits or 0x2
                    }

                    2 -> {
                        note = decoderInput.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            note
                        )
                        initBits = initBits or 0x4
                    }

                    3 -> {
                        reason = decoderInput.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            String.serializer(),
                            reason
                        )
                        initBits = initBits or 0x8
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure is ended before validation, so the decoder is finished even when the
        // required element turns out to be missing.
        decoderInput.endStructure(descriptor)

        // "action" is the only required element; the others default to null.
        if (initBits and 0x1 == 0) {
            // Input such as {"amount":"5"} reaches this throw, because bit 0x1 is never set.
            throw MissingFieldException("action", descriptor.serialName)
        }

        // action is non-null here, since bit 0x1 is set only after decodeStringElement has
        // returned a value.
        return DanaActionPayload(
            action = action!!,
            amount = amount,
            note = note,
            reason = reason,
        )
    }

    /**
     * The serial name is what MissingFieldException reports. isOptional marks the three elements
     * that may be absent when decoding.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.melvaza.churchos.finance.ui.DanaActionPayload",
        ) {
            element("action", String.serializer().descriptor, isOptional = false)
            element("amount", String.serializer().nullable.descriptor, isOptional = true)
            element("note", String.serializer().nullable.descriptor, isOptional = true)
            element("reason", String.serializer().nullable.descriptor, isOptional = true)
        }

    override fun serialize(
        encoder: Encoder,
        value: DanaActionPayload,
    ) {
        val encoderOutput = encoder.beginStructure(descriptor)

        // action is always written, matching its required status.
        encoderOutput.encodeStringElement(
            descriptor,
            0,
            value.action,
        )

        // A null amount is left out unless the format is set to encode defaults. For example,
        // action "x" with only a note set yields just the action and note elements.
        if (
            encoderOutput.shouldEncodeElementDefault(descriptor, 1) ||
            value.amount != null
        ) {
            encoderOutput.encodeNullableSerializableElement(
                descriptor,
                1,
                String.serializer(),
                value.amount,
            )
        }

        if (
            encoderOutput.shouldEncodeElementDefault(descriptor, 2) ||
            value.note != null
        ) {
            encoderOutput.encodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                value.note,
            )
        }

        if (
            encoderOutput.shouldEncodeElementDefault(descriptor, 3) ||
            value.reason != null
        ) {
            encoderOutput.encodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),
                value.reason,
            )
        }

        encoderOutput.endStructure(descriptor)
    }
}
