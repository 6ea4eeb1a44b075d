/*
 * Converts ServingProfilePayload to and from kotlinx.serialization structures as four indexed
 * elements: skills, availabilityNotes, notes and maxDutiesPerMonth. Skills use the payload's own
 * child serializer at slot 0, and the rest use nullable String, String and Int. Deserialization
 * collects values into locals along with a bitmask of the elements seen, then passes the mask and
 * values to ServingProfilePayload's constructor. Serialization calls the encoder for all four
 * elements in index order.
 */
package ministry.ui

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

object ServingProfilePayloadSerializer : GeneratedSerializer<ServingProfilePayload> {
    /**
     * Element order here fixes indices 0 to 3, which deserialize, serialize and childSerializers
     * all rely on; each element is added with isOptional false.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.ministry.ui.ServingProfilePayload",
        this,
        4
    ).apply {
        addElement("skills", false)
        addElement("availabilityNotes", false)
        addElement("notes", false)
        addElement("maxDutiesPerMonth", false)
    }

    /**
     * Entries follow descriptor indices, and the nullable wrappers for slots 1 to 3 match the
     * nullable decode and encode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ServingProfilePayload.`$childSerializers`[0],
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ServingProfilePayload {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val genericServingProfilePayloadChildSerializers = ServingProfilePayload.`$childSerializers`
        var skills: List<String?>? = null
        var availabilityNotes: String? = null
        var notes: String? = null
        var maxDutiesPerMonth: Int? = null
        // Bit i is set when element i is read, giving values 1, 2, 4 and 8, so 15 means all four
        // were present.
        var bitMask = 0

        // On the sequential path all four elements are read once in index order with no previous
        // value, and the mask is set to 15 directly.
        if (compositeDecoder.decodeSequentially()) {
            skills = compositeDecoder.decodeSerializableElement(
                descriptor,
                0,
                genericServingProfilePayloadChildSerializers[0],
                null
            ) as List<String?>?
            availabilityNotes = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                1,
                StringSerializer,
                null
            ) as String?
            notes = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                2,
                StringSerializer,
                null
            ) as String?
            maxDutiesPerMonth = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                3,
                IntSerializer,
                null
            ) as Int?
            bitMask = 15
        } else {
            var condition = true
            var index = 0

            while (condition) {
                // -1 ends the loop, and any index outside 0 to 3 throws UnknownFieldException.
                // Each case passes the current value as the previous one, so a repeated element is
                // decoded again. For example, input holding only notes and skills gives bitMask 1
                // | 4 = 5, with the other two left null.
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
                when (elementIndex) {
                    -1 -> condition = false
                    0 -> {
                        index = 0
                        bitMask = bitMask or 1
                        skills = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            index,
                            genericServingProfilePayloadChildSerializers[0],
                            skills
                        ) as List<String?>?
                    }
                    1 -> {
                        index = 1
                        bitMask = bitMask or 2
                        availabilityNotes = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            availabilityNotes
                        ) as String?
                    }
                    2 -> {
                        index = 2
                        bitMask = bitMask or 4
                        notes = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            notes
                        ) as String?
                    }
                    3 -> {
                        index = 3
                        bitMask = bitMask or 8
                        maxDutiesPerMonth = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            IntSerializer,
                            maxDutiesPerMonth
                        ) as Int?
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }

        // endStructure is called only after every element has been read.
        compositeDecoder.endStructure(descriptor)
        // The mask is passed first, ahead of the four values in descriptor order.
        return ServingProfilePayload(bitMask, skills, availabilityNotes, notes, maxDutiesPerMonth)
    }

    /**
     * The four elements are written in descriptor index order, and null values are passed as-is to
     * the nullable encode calls.
     */
    override fun serialize(encoder: Encoder, value: ServingProfilePayload) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            ServingProfilePayload.`$childSerializers`[0],
            value.skills
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer,
            value.availabilityNotes
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            StringSerializer,
            value.notes
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            3,
            IntSerializer,
            value.maxDutiesPerMonth
        )

        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Returns the default from GeneratedSerializer unchanged.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
