/*
 * Converts DanaUnitRef to and from any kotlinx.serialization format as a structure of three
 * elements: the required strings id and name, and an optional nullable nameMs. The init block
 * builds the descriptor once. Both deserialize and serialize address elements by the indices 0, 1
 * and 2, so the order of the addElement calls must match those index constants and
 * childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui3

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/** Serializer for [DanaUnitRef]. */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
internal object DanaUnitRefSerializer : kotlinx.serialization.internal.GeneratedSerializer<DanaUnitRef> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
    /**
     * Element serializers in index order; nameMs uses the nullable wrapper so a null value can be
     * written and read.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<kotlinx.serialization.KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer.nullable)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): DanaUnitRef {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var id: String? = null
        var name: String? = null
        var nameMs: String? = null
        var seenFields = 0
        // Formats that promise sequential decoding hand over every element in index order, so all
        // three are read directly and the mask is set to 7 (bits 0, 1 and 2) as if each had been
        // seen.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            name = compositeDecoder.decodeStringElement(descriptor, 1)
            nameMs = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                null,
            )
            seenFields = 7
        } else {
            // Otherwise elements may arrive in any order or be absent; each read sets its own bit
            // in seenFields, and an index outside 0..2 raises UnknownFieldException.
            while (true) {
                when (val field = compositeDecoder.decodeElementIndex(descriptor)) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id = compositeDecoder.decodeStringElement(descriptor, 0)
                        seenFields = seenFields or (1 shl 0)
                    }

                    1 -> {
                        name = compositeDecoder.decodeStringElement(descriptor, 1)
                        seenFields = seenFields or (1 shl 1)
                    }

                    2 -> {
                        nameMs = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            nameMs,
                        )
                        seenFields = seenFields or (1 shl 2)
                    }

                    else -> throw kotlinx.serialization.UnknownFieldException(field)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The bit mask tells which fields were present; id and name are required.
        if ((seenFields and 3) != 3) {
            // Example: input with only id and nameMs gives mask 1 or 4 = 5, and 5 and 3 = 1, so
            // the missing name is reported here rather than at the non-null assertions below.
            kotlinx.serialization.internal.throwMissingFieldException(seenFields, 3, descriptor)
        }
        return DanaUnitRef(id!!, name!!, nameMs)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: DanaUnitRef) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        compositeEncoder.encodeStringElement(descriptor, 1, value.name)
        // nameMs is written when it holds a value, or when the format asks for default-valued
        // elements; otherwise a null nameMs is left out, which decoding accepts because the
        // element is optional and starts as null.
        val encodeNameMs = compositeEncoder.shouldEncodeElementDefault(descriptor, 2)
        val nameMs = value.nameMs
        if (encodeNameMs || nameMs != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                nameMs,
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    init {
        val serialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(serialName = "com.melvaza.churchos.finance.ui.DanaUnitRef", generatedSerializer = this, elementsCount = 3)
        serialDescriptor.addElement(name = "id", isOptional = false)
        serialDescriptor.addElement(name = "name", isOptional = false)
        serialDescriptor.addElement(name = "nameMs", isOptional = true)
        descriptor = serialDescriptor
    }
}
