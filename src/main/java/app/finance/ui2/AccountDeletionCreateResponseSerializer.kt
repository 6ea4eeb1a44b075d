/*
 * Serializer for AccountDeletionCreateResponse with two elements: a required request object and an
 * optional created flag that defaults to true. The descriptor fixes the element indices, and
 * childSerializers supplies the matching serializers in that same order. deserialize records which
 * elements appeared in a bitmask, rejects input with no request, and uses true for a missing
 * created. serialize always writes request, and writes created only when the format asks for
 * defaults or the value is false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AccountDeletionCreateResponseSerializer : GeneratedSerializer<AccountDeletionCreateResponse> {
    /**
     * Marking element 1 optional lets formats omit created; the order of the addElement calls sets
     * the indices 0 and 1 used by both deserialize and serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.AccountDeletionCreateResponse", this, 2).apply {
            addElement("request", false)
            addElement("created", true)
        }

    /**
     * Order must match the descriptor: index 0 is request and index 1 is created.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(AccountDeletionRequestDto.serializer(), Boolean.serializer())

    override fun deserialize(decoder: Decoder): AccountDeletionCreateResponse {
        val descriptor = descriptor
        val decoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var requestField: AccountDeletionRequestDto? = null
        var createdField = false
        // Bitmask of elements read: 1 means request was seen and 2 means created was seen.
        var seen = 0
        // In sequential mode the format supplies every element in index order, so both are read
        // directly and seen becomes 3 (both bits set).
        if (decoder.decodeSequentially()) {
            requestField = decoder.decodeSerializableElement(descriptor, 0, AccountDeletionRequestDto.serializer(), null)
            createdField = decoder.decodeBooleanElement(descriptor, 1)
            seen = 3
        } else {
            var deserialize = true
            while (deserialize) {
                // An index of -1 is CompositeDecoder.DECODE_DONE and ends the loop; any other
                // index outside 0..1 raises UnknownFieldException.
                when (val index = decoder.decodeElementIndex(descriptor)) {
                    -1 -> deserialize = false
                    0 -> {
                        // The earlier value is passed as the previous one, so if request appears
                        // twice, the second decode runs over the first.
                        requestField = decoder.decodeSerializableElement(descriptor, 0, AccountDeletionRequestDto.serializer(), requestField)
                        seen = seen or 1
                    }
                    1 -> {
                        createdField = decoder.decodeBooleanElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder.endStructure(descriptor)
        // "request" is required; "created" falls back to its default (true) when absent
        if ((seen and 1) == 0) {
            // Passing seen with the required mask 1 lets the exception name request as the missing
            // element.
            throwMissingFieldException(seen, 1, descriptor)
        }
        // requestField is non-null here because bit 1 is set only after it is decoded. For
        // example, input holding only request gives seen = 1, so created becomes true.
        return AccountDeletionCreateResponse(requestField!!, if ((seen and 2) == 0) true else createdField)
    }

    override fun serialize(
        encoder: Encoder,
        value: AccountDeletionCreateResponse
    ) {
        val descriptor = descriptor
        val encoder: CompositeEncoder = encoder.beginStructure(descriptor)
        encoder.encodeSerializableElement(descriptor, 0, AccountDeletionRequestDto.serializer(), value.request)
        val createdField = value.created
        // A false value is always written; true is skipped unless the format encodes defaults, and
        // on reading it is restored as the default true.
        if (encoder.shouldEncodeElementDefault(descriptor, 1) || !createdField) {
            encoder.encodeBooleanElement(descriptor, 1, createdField)
        }
        encoder.endStructure(descriptor)
    }
}
