/*
 * Converts a RotaCopyPayload to and from a three-element structure whose indexes 0, 1 and 2 must
 * agree across the descriptor, childSerializers, deserialize and serialize. On decode, each value
 * read is recorded as a bit in an integer mask, and the mask and the possibly null values go
 * together to the RotaCopyPayload constructor. On encode, elements are written in index order.
 */
package ministry.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [RotaCopyPayload]; `unitId` and `targetSunday` are required, `seedFromRoles` is optional
 * and only written when it is set or defaults are encoded.
 */
@OptIn(InternalSerializationApi::class)
object RotaCopyPayloadSerializer : GeneratedSerializer<RotaCopyPayload> {
    /**
     * The third argument declares three elements, and the true flag on seedFromRoles marks it as
     * optional in the descriptor.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ministry.ui.RotaCopyPayload", this, 3).also {
            it.addElement("unitId", false)
            it.addElement("targetSunday", false)
            it.addElement("seedFromRoles", true)
        }

    /**
     * Serializers follow element order, and index 2 uses a nullable Boolean so that an explicit
     * null can be decoded.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), Boolean.serializer().nullable)

    override fun deserialize(decoder: Decoder): RotaCopyPayload {
        val descriptorLocal = descriptor
        val input = decoder.beginStructure(descriptorLocal)
        var unitId: String? = null
        var targetSunday: String? = null
        var seedFromRoles: Boolean? = null
        // Bit i is set once element i is read; for example, input holding only unitId and
        // targetSunday ends with mask 0b011, which is 3.
        var mask = 0
        // When the decoder reports sequential decoding, all three elements are read in order
        // without index lookups, so every bit is set.
        if (input.decodeSequentially()) {
            unitId = input.decodeStringElement(descriptorLocal, 0)
            targetSunday = input.decodeStringElement(descriptorLocal, 1)
            seedFromRoles = input.decodeNullableSerializableElement(descriptorLocal, 2, Boolean.serializer(), null)
            mask = 0b111
        } else {
            var more = true
            while (more) {
                // Elements may arrive in any order, and any index outside 0 to 2 throws
                // UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptorLocal)) {
                    CompositeDecoder.DECODE_DONE -> more = false
                    0 -> { unitId = input.decodeStringElement(descriptorLocal, 0); mask = mask or 1 }
                    1 -> { targetSunday = input.decodeStringElement(descriptorLocal, 1); mask = mask or 2 }
                    // The value read so far is passed as the previous value, so a repeated key
                    // decodes against the earlier result.
                    2 -> { seedFromRoles = input.decodeNullableSerializableElement(descriptorLocal, 2, Boolean.serializer(), seedFromRoles); mask = mask or 4 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptorLocal)
        // A required field that never appeared stays null here and is passed on as is, with the
        // mask showing it was absent.
        return RotaCopyPayload(mask, unitId, targetSunday, seedFromRoles)
    }

    override fun serialize(encoder: Encoder, value: RotaCopyPayload) {
        val descriptorLocal = descriptor
        val output = encoder.beginStructure(descriptorLocal)
        output.encodeStringElement(descriptorLocal, 0, value.unitId)
        output.encodeStringElement(descriptorLocal, 1, value.targetSunday)
        val seedFromRoles = value.seedFromRoles
        if (output.shouldEncodeElementDefault(descriptorLocal, 2) || seedFromRoles != null) {
            output.encodeNullableSerializableElement(descriptorLocal, 2, Boolean.serializer(), seedFromRoles)
        }
        output.endStructure(descriptorLocal)
    }
}
