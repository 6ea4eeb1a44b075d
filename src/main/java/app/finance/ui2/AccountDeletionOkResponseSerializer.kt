/*
 * Converts AccountDeletionOkResponse to and from any kotlinx.serialization format as a structure
 * with one optional Boolean element, ok. deserialize reads it either in one fixed pass or by
 * looking up indices, and records whether it arrived in a bit mask handed to the class's
 * constructor. serialize writes ok unless the format lets defaults be skipped and ok is true.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
object AccountDeletionOkResponseSerializer : GeneratedSerializer<AccountDeletionOkResponse> {

    /**
     * Element index 0 is ok, and the true flag marks it optional, so input without it is accepted
     * rather than rejected as missing.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.AccountDeletionOkResponse", this, 1).apply {
        addElement("ok", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): AccountDeletionOkResponse {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var ok = false
        // Bit mask of decoded elements: bit 1 is set once ok has been read.
        var index = 0

        // Formats that return true promise every element in descriptor order, so the loop and its
        // index lookups are skipped.
        if (compositeDecoder.decodeSequentially()) {
            ok = compositeDecoder.decodeBooleanElement(descriptor, 0)
            index = 1
        } else {
            var decodeElementIndex = true
            while (decodeElementIndex) {
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor)

                // -1 is the decoder's end-of-structure signal.
                if (elementIndex == -1) {
                    decodeElementIndex = false
                } else if (elementIndex == 0) {
                    ok = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    index = index or 1
                } else {
                    // Any index other than 0 has no element in the descriptor, so it is rejected.
                    throw UnknownFieldException(elementIndex)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        return AccountDeletionOkResponse(index, ok)
    }

    override fun serialize(encoder: Encoder, value: AccountDeletionOkResponse) {
        val descriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        // When defaults are not forced, ok true is left out and ok false is written; when they are
        // forced, ok is always written.
        val shouldEncodeOk = compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        val defaultOk = value.ok
        if (!shouldEncodeOk) {
            if (defaultOk) {
            } else {
                compositeEncoder.encodeBooleanElement(descriptor, 0, value.ok)
            }
        } else {
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.ok)
        }

        compositeEncoder.endStructure(descriptor)
    }
}
