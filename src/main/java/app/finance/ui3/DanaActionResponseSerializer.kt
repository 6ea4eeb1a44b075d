/*
 * Converts DanaActionResponse to and from a structure of three nullable booleans using the
 * kotlinx.serialization plugin-style API, with the file-level suppression giving access to its
 * internal classes. The descriptor fixes the element order ok, copiedAllowNegative,
 * negativeLeftForBendahari as indices 0 to 2, and childSerializers, deserialize and serialize all
 * rely on those same indices. Decoding reads every element in order when the format allows it, or
 * otherwise by index, and any element not found stays null. Encoding writes an element only when
 * it is non-null or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui3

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

@OptIn(InternalSerializationApi::class)
object DanaActionResponseSerializer : GeneratedSerializer<DanaActionResponse> {
    /**
     * All three elements are optional, so input missing any key still decodes, leaving that field
     * null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.DanaActionResponse", this, 3).apply {
            addElement("ok", isOptional = true)
            addElement("copiedAllowNegative", isOptional = true)
            addElement("negativeLeftForBendahari", isOptional = true)
        }

    /**
     * The array order must match the descriptor indices, because formats look up element
     * serializers by index.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): DanaActionResponse {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // i is a bitmask of the fields that were read: 1 for ok, 2 for copiedAllowNegative, 4 for
        // negativeLeftForBendahari. Elements that were not read stay null, their default.
        var i = 0
        var bool: Boolean? = null
        var bool2: Boolean? = null
        var bool3: Boolean? = null
        // Formats that promise every element in declared order skip the index loop; i becomes 7,
        // meaning all three bits are set.
        if (compositeDecoder.decodeSequentially()) {
            val booleanSerializer = Boolean.serializer()
            bool = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, booleanSerializer, null)
            bool2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, booleanSerializer, null)
            bool3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, booleanSerializer, null)
            i = 7
        } else {
            var z = true
            while (z) {
                // -1 is CompositeDecoder.DECODE_DONE, the end of the structure; a repeated key
                // passes the earlier value back in as the old value.
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
                if (elementIndex == -1) {
                    z = false
                } else if (elementIndex == 0) {
                    bool = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), bool)
                    i = i or 1
                } else if (elementIndex == 1) {
                    bool2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), bool2)
                    i = i or 2
                } else if (elementIndex == 2) {
                    bool3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), bool3)
                    i = i or 4
                } else {
                    // Any index above 2 is a key the descriptor does not know, so decoding fails
                    // instead of silently dropping it.
                    throw UnknownFieldException(elementIndex)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return DanaActionResponse(bool, bool2, bool3)
    }

    override fun serialize(
        encoder: Encoder,
        value: DanaActionResponse,
    ) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // For example ok = true with the other two null, and defaults not encoded, writes only ok;
        // the two nulls are left out, and decoding restores them as null.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.ok != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.ok)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.copiedAllowNegative != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.copiedAllowNegative)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.negativeLeftForBendahari != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.negativeLeftForBendahari)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
