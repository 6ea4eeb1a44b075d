/*
 * Converts MyGivingCheck to and from a structure with one optional Boolean element, hasCode, at
 * index 0. deserialize reads it either in a single fixed pass or through an index loop, records
 * its presence in a bit mask, and passes the mask and value to the class's two-argument
 * constructor. serialize leaves hasCode out when it is false and the format does not force
 * defaults, and writes it otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MyGivingCheckSerializer : GeneratedSerializer<MyGivingCheck> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.MyGivingCheck", this, 1).apply {
        addElement("hasCode", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): MyGivingCheck {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var hasCode = false
        // Bit 1 is set only if hasCode appears; a structure with no elements yields mask 0 with
        // hasCode still false.
        var index = 0

        if (compositeDecoder.decodeSequentially()) {
            hasCode = compositeDecoder.decodeBooleanElement(descriptor, 0)
            // Sequential formats deliver every element in order, so presence is certain and the
            // bit is set directly.
            index = 1
        } else {
            var decodeElementIndex = true
            while (decodeElementIndex) {
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor)

                // -1 marks the end of the structure and stops the loop.
                if (elementIndex == -1) {
                    decodeElementIndex = false
                } else if (elementIndex == 0) {
                    hasCode = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    index = index or 1
                } else {
                    // Only index 0 exists; any other index aborts decoding.
                    throw UnknownFieldException(elementIndex)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        return MyGivingCheck(index, hasCode)
    }

    override fun serialize(encoder: Encoder, value: MyGivingCheck) {
        val descriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        val shouldEncodeHasCode = compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        // False is treated as the default: for example, hasCode false with defaults not forced
        // writes an empty structure.
        val defaultHasCode = !value.hasCode
        if (!shouldEncodeHasCode) {
            if (defaultHasCode) {
            } else {
                compositeEncoder.encodeBooleanElement(descriptor, 0, value.hasCode)
            }
        } else {
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.hasCode)
        }

        compositeEncoder.endStructure(descriptor)
    }
}
