/*
 * Converts NamedTotal to and from serialized form by hand, in the shape the kotlinx.serialization
 * plugin produces: a two-element descriptor where name is required and total is optional. Decoding
 * reads the elements either in order or by index, records in a bit mask which ones appeared, and
 * checks that name was present before building the object. Encoding always writes name, and writes
 * total only when the format asks for defaults or the value is not 0.0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object NamedTotalSerializer : GeneratedSerializer<NamedTotal> {
    /**
     * The element order fixes index 0 for name and 1 for total, and deserialize and serialize both
     * rely on those indices; the string is the type name that formats see.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.MyGivingData.NamedTotal", this, 2).apply {
            addElement("name", false)
            addElement("total", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer(), Double.serializer())

    override fun deserialize(decoder: Decoder): NamedTotal {
        val beginStructure = decoder.beginStructure(descriptor)
        var name: String? = null
        // total starts at its default, so input without it decodes to 0.0.
        var total = 0.0
        // Bit mask of the elements that were present in the input.
        var seen: Int
        if (beginStructure.decodeSequentially()) {
            name = beginStructure.decodeStringElement(descriptor, 0)
            total = beginStructure.decodeDoubleElement(descriptor, 1)
            // Sequential decoding reads every element, so both bits are set: 3 is name (1) plus
            // total (2).
            seen = 3
        } else {
            seen = 0
            var reading = true
            while (reading) {
                when (val index = beginStructure.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        name = beginStructure.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        total = beginStructure.decodeDoubleElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // name (bit 0) is required.
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        return NamedTotal(name!!, total)
    }

    override fun serialize(encoder: Encoder, value: NamedTotal) {
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.name)
        // compareTo treats -0.0 and NaN as different from 0.0, so those values are written; for
        // example 12.5 is written, while 0.0 is left out unless defaults are requested.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.total.compareTo(0.0) != 0) {
            beginStructure.encodeDoubleElement(descriptor, 1, value.total)
        }
        beginStructure.endStructure(descriptor)
    }
}
