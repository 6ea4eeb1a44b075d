/*
 * Converts Letter to and from kotlinx.serialization formats using the library's internal
 * StringSerializer and IntSerializer. That use is why the file opts into InternalSerializationApi
 * and suppresses visibility errors. Descriptor indices 0 (text) and 1 (planningYear) link
 * childSerializers, serialize and deserialize, so their order must stay in step. Default values
 * are left out of the output unless the format requests them, and are restored on input when
 * missing.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for Letter, the letter of a PublishedLetter. It has two optional elements: text,
 * which defaults to empty, and planningYear, which defaults to 0.
 */
object PublishedLetterLetterSerializer : GeneratedSerializer<Letter> {
    /**
     * The element count 2 must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.PublishedLetter.Letter", PublishedLetterLetterSerializer, 2).apply {
      addElement(name = "text", isOptional = true)
      addElement(name = "planningYear", isOptional = true)
    }

    /**
     * Serializers are listed in index order: String for text, Int for planningYear.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, IntSerializer)

    override fun serialize(encoder: Encoder, value: Letter) {
        val descriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)

        // Each element is written only when it differs from its default or defaults are requested.
        // For example, a Letter with planningYear 0 and a non-default text writes text alone.
        if (composite.shouldEncodeElementDefault(descriptor, index = 0) || value.text != "") {
            composite.encodeStringElement(descriptor, index = 0, value.text)
        }
        if (composite.shouldEncodeElementDefault(descriptor, index = 1) || value.planningYear != 0) {
            composite.encodeIntElement(descriptor, index = 1, value.planningYear)
        }

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Letter {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        // Null text marks "not seen". planningYear starts at its default 0, so a missing key
        // yields 0 without a separate flag.
        var text: String? = null
        var planningYear = 0

        // In sequential mode both elements come in index order and are read without index lookup.
        if (composite.decodeSequentially()) {
            text = composite.decodeStringElement(descriptor, index = 0)
            planningYear = composite.decodeIntElement(descriptor, index = 1)
        } else {
            while (true) {
                // Indices are read until DECODE_DONE. A repeated key overwrites, so the last value
                // wins. Any index other than 0 or 1 throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        text = composite.decodeStringElement(descriptor, index = 0)
                    }
                    1 -> {
                        planningYear = composite.decodeIntElement(descriptor, index = 1)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        // Text that never appeared falls back to its default before the Letter is built.
        return Letter(
            text = text ?: "",
            planningYear = planningYear,
        )
    }
}
