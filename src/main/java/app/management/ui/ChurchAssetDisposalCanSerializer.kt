/*
 * Serializer that turns DisposalPermissions into a structure of three booleans (decide,
 * linkIncome, reroute) and back. Every field is optional and defaults to false. The descriptor
 * fixes each field's index, and both deserialize and serialize rely on those indices. Decoding
 * takes either the in-order path or the index-driven loop, depending on the format. Encoding omits
 * a false flag unless the format asks for default values. The file-level suppression allows the
 * internal library types it extends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ChurchAssetDisposalCanSerializer : GeneratedSerializer<DisposalPermissions> {
    /**
     * The element order sets indices 0 to 2, which the when branches and the encode calls must
     * match. Passing true marks each element optional. The serial name differs from the Kotlin
     * class name, so a change here affects stored or exchanged data.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetDisposal.Can", this, 3).also {
            it.addElement("decide", true)
            it.addElement("linkIncome", true)
            it.addElement("reroute", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer(), Boolean.serializer(), Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): DisposalPermissions {
        var decide: Boolean
        var linkIncome: Boolean
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Each field sets its own bit (1, 2, 4). The mask is never checked, because no field is
        // required.
        var seenMask = 0
        var reroute = false
        // A sequential format guarantees that all three elements arrive in order, so they are read
        // directly and the mask becomes 7.
        if (input.decodeSequentially()) {
            decide = input.decodeBooleanElement(descriptor, 0)
            linkIncome = input.decodeBooleanElement(descriptor, 1)
            reroute = input.decodeBooleanElement(descriptor, 2)
            seenMask = 7
        } else {
            // Any flag that is absent from the input stays false, matching its optional default.
            var decodedDecide = false
            linkIncome = false
            var reading = true
            while (reading) {
                // An index of -1 ends the loop, and any index outside 0 to 2 throws
                // UnknownFieldException.
                val elementIndex = input.decodeElementIndex(descriptor)
                when (elementIndex) {
                    -1 -> reading = false
                    0 -> {
                        decodedDecide = input.decodeBooleanElement(descriptor, 0)
                        seenMask = seenMask.or(1)
                    }
                    1 -> {
                        linkIncome = input.decodeBooleanElement(descriptor, 1)
                        seenMask = seenMask.or(2)
                    }
                    2 -> {
                        reroute = input.decodeBooleanElement(descriptor, 2)
                        seenMask = seenMask.or(4)
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            decide = decodedDecide
        }
        input.endStructure(descriptor)
        return DisposalPermissions(decide, linkIncome, reroute)
    }

    override fun serialize(encoder: Encoder, value: DisposalPermissions) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val can = value
        // With defaults off, the value (false, true, false) writes only linkIncome. Decoding then
        // restores the other two flags as false.
        if (output.shouldEncodeElementDefault(descriptor, 0) || can.decide) {
            output.encodeBooleanElement(descriptor, 0, can.decide)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || can.linkIncome) {
            output.encodeBooleanElement(descriptor, 1, can.linkIncome)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || can.reroute) {
            output.encodeBooleanElement(descriptor, 2, can.reroute)
        }
        output.endStructure(descriptor)
    }

    /**
     * There are no type parameters, so the default, which is empty, is returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
