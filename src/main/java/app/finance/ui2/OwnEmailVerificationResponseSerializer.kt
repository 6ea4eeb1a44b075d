/*
 * Converts OwnEmailVerificationResponse to and from a structure with an optional Boolean ok at
 * index 0 and an optional nullable String message at index 1. deserialize fills the two values and
 * a bit mask of which ones arrived, then calls the class's (seen, message, ok) constructor, which
 * swaps any absent field for false or null. serialize writes each field in index order, skipping
 * ok when it is false and message when it is null unless the format forces defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object OwnEmailVerificationResponseSerializer : GeneratedSerializer<OwnEmailVerificationResponse> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.OwnEmailVerificationResponse", this, 2).apply {
        addElement("ok", true)
        addElement("message", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The nullable wrapper lets message carry an explicit null instead of requiring a string.
        val stringSerializer = String.serializer()
        val nullableSerializable = stringSerializer.nullable
        return arrayOf(Boolean.serializer(), nullableSerializable)
    }

    override fun deserialize(decoder: Decoder): OwnEmailVerificationResponse {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var ok = false
        var message: String? = null
        // Bit 1 marks ok as read and bit 2 marks message; the constructor reads these bits, so a
        // wrong bit would replace a decoded value with its default.
        var index = 0

        if (compositeDecoder.decodeSequentially()) {
            ok = compositeDecoder.decodeBooleanElement(descriptor, 0)
            val stringSerializer = String.serializer()
            message = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null)
            // Both elements came through the fixed pass, so both bits are set.
            index = 3
        } else {
            var decodeElementIndex = true
            while (decodeElementIndex) {
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor)

                if (elementIndex == -1) {
                    decodeElementIndex = false
                } else if (elementIndex == 0) {
                    ok = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    index = index or 1
                } else if (elementIndex == 1) {
                    val stringSerializer = String.serializer()
                    // Unlike the sequential pass, which passes null, this passes the message
                    // decoded so far as the previous value.
                    message = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, stringSerializer, message)
                    index = index or 2
                } else {
                    // Indices above 1 have no element and abort decoding.
                    throw UnknownFieldException(elementIndex)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        return OwnEmailVerificationResponse(index, message, ok)
    }

    override fun serialize(encoder: Encoder, value: OwnEmailVerificationResponse) {
        val descriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        val shouldEncodeOk = compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        // False is the default for ok, matching what the constructor substitutes when bit 1 is
        // missing.
        val defaultOk = !value.ok
        if (!shouldEncodeOk) {
            if (defaultOk) {
            } else {
                compositeEncoder.encodeBooleanElement(descriptor, 0, value.ok)
            }
        } else {
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.ok)
        }

        val shouldEncodeMessage = compositeEncoder.shouldEncodeElementDefault(descriptor, 1)
        val defaultMessage = value.message
        if (!shouldEncodeMessage) {
            // A null message is left out; for example, {ok=true, message=null} with defaults not
            // forced writes only ok, and decoding that output gives mask 1 and message null again.
            if (defaultMessage != null) {
                val stringSerializer = String.serializer()
                compositeEncoder.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.message)
            } else {
            }
        } else {
            val stringSerializer = String.serializer()
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.message)
        }

        compositeEncoder.endStructure(descriptor)
    }
}
