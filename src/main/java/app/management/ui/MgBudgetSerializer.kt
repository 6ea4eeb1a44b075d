/*
 * Serializer for MgBudget with three optional fields: unitId and unitName as strings, and a
 * nullable status. Decoding reads the fields in order when the decoder allows sequential mode, or
 * otherwise by element index, and then builds MgBudget. In index mode, missing strings fall back
 * to their starting values and status falls back to null. Encoding writes a field only when it
 * differs from those defaults or when the format asks for defaults.
 */
package app.management.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [MgBudget]; every field is optional. */
object MgBudgetSerializer : GeneratedSerializer<MgBudget> {
    /**
     * The element order is 0 unitId, 1 unitName, 2 status, and it must match the indices used in
     * deserialize and serialize. The true flag marks each element as optional, so it may be absent
     * from the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.MgBudget", this, 3).apply {
        addElement("unitId", true)
        addElement("unitName", true)
        addElement("status", true)
    }

    /**
     * The order matches the descriptor: two non-null strings, then a nullable string.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): MgBudget {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var unitId: String
        var unitName: String
        var status: String? = null
        // Sequential mode is chosen by the decoder, and all three elements are then read in index
        // order without lookups.
        if (compositeDecoder.decodeSequentially()) {
            val decodedUnitId = compositeDecoder.decodeStringElement(descriptor, 0)
            val decodedUnitName = compositeDecoder.decodeStringElement(descriptor, 1)
            status = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            unitId = decodedUnitId
            unitName = decodedUnitName
        } else {
            // These starting values stand in for keys that are absent from the input.
            var readUnitId = ""
            var readUnitName = ""
            var reading = true
            while (reading) {
                val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
                // -1 is the decoder's end-of-structure marker, so the loop stops once every
                // present key has been read.
                if (decodeElementIndex == -1) {
                    reading = false
                } else if (decodeElementIndex == 0) {
                    readUnitId = compositeDecoder.decodeStringElement(descriptor, 0)
                } else if (decodeElementIndex == 1) {
                    readUnitName = compositeDecoder.decodeStringElement(descriptor, 1)
                } else if (decodeElementIndex != 2) {
                    // Any index outside 0 to 2 is rejected rather than skipped.
                    throw UnknownFieldException(decodeElementIndex)
                } else {
                    // The previous status is passed in, and a repeated status key replaces the
                    // earlier value.
                    status = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), status)
                }
            }
            unitId = readUnitId
            unitName = readUnitName
        }
        compositeDecoder.endStructure(descriptor)
        return MgBudget(unitId, unitName, status)
    }

    override fun serialize(encoder: Encoder, value: MgBudget) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A unitId equal to its default is left out unless the format encodes defaults, and
        // deserialize restores the same value when the key is missing.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.unitId != "") {
            compositeEncoder.encodeStringElement(descriptor, 0, value.unitId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.unitName != "") {
            compositeEncoder.encodeStringElement(descriptor, 1, value.unitName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.status != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.status)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
