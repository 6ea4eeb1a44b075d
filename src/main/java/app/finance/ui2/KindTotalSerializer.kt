/*
 * Serializer for KindTotal, written by hand against kotlinx.serialization, with two elements:
 * kind, which is required, and total, which is optional. Decoding accepts either sequential or
 * indexed element order and records in a bit mask which elements arrived. It fails when kind is
 * missing and leaves total to the constructor default when total is absent. Encoding always writes
 * kind and writes total only when it differs from 0.0 or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object KindTotalSerializer : GeneratedSerializer<KindTotal> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.ui.screens.MyGivingData.KindTotal",
        this,
        2
    ).apply {
        // kind is not optional, while total is marked optional, so only a missing kind counts as
        // an error.
        addElement("kind", false)
        addElement("total", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Double.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): KindTotal {
        // Bit 0 marks that kind was read and bit 1 marks total.
        var seen = 0
        var reading = true
        var total = 0.0
        val kind: String
        val desc = descriptor
        val beginStructure = decoder.beginStructure(desc)
        if (beginStructure.decodeSequentially()) {
            kind = beginStructure.decodeStringElement(desc, 0)
            total = beginStructure.decodeDoubleElement(desc, 1)
            // Sequential mode reads both elements, so both bits are set: 1 or 2 is 3.
            seen = 3
        } else {
            var decodedKind: String = ""
            while (reading) {
                // -1 is the decoder's end-of-structure marker, which stops the loop.
                val decodeElementIndex = beginStructure.decodeElementIndex(desc)
                if (decodeElementIndex == -1) {
                    reading = false
                } else if (decodeElementIndex == 0) {
                    decodedKind = beginStructure.decodeStringElement(desc, 0)
                    seen = seen or 1
                } else if (decodeElementIndex == 1) {
                    total = beginStructure.decodeDoubleElement(desc, 1)
                    seen = seen or 2
                } else {
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
            kind = decodedKind
        }
        beginStructure.endStructure(desc)
        // "kind" is required
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, desc)
        }
        // Example: {"kind":"a"} leaves seen at 1, so the local 0.0 is discarded and the
        // constructor's own default for total is used.
        return if ((seen and 2) != 0) {
            KindTotal(kind = kind, total = total)
        } else {
            KindTotal(kind = kind)
        }
    }

    override fun serialize(encoder: Encoder, value: KindTotal) {
        val desc = descriptor
        val beginStructure = encoder.beginStructure(desc)
        beginStructure.encodeStringElement(desc, 0, value.kind)
        // compareTo treats -0.0 as different from 0.0, so -0.0 and NaN are still written. A plain
        // 0.0 is dropped unless defaults are encoded.
        if (beginStructure.shouldEncodeElementDefault(desc, 1) || value.total.compareTo(0.0) != 0) {
            beginStructure.encodeDoubleElement(desc, 1, value.total)
        }
        beginStructure.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
