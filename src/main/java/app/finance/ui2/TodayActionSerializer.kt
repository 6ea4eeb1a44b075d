/*
 * Reads and writes TodayAction with three required string elements (kind, id, title) and two
 * optional ones (amount, requesterName). deserialize records which elements it read in a bit mask
 * and throws a missing-field error if any required one is absent. serialize always writes the
 * required elements, but writes the optional ones only when they differ from their defaults or
 * when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object TodayActionSerializer : GeneratedSerializer<TodayAction> {
    /**
     * The index of each element fixes the bit it sets in the seen mask (bit n for index n) and its
     * position in childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.TodayAction", this, 5).apply {
            addElement("kind", isOptional = false)
            addElement("id", isOptional = false)
            addElement("title", isOptional = false)
            addElement("amount", isOptional = true)
            addElement("requesterName", isOptional = true)
        }

    /**
     * amount uses a non-null Double serializer, while requesterName is nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Double.serializer(),
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): TodayAction {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var index: Int
        // Bit n is set once element n has been read.
        var seen = 0
        var kind = ""
        var id = ""
        var title = ""
        // Missing optional elements fall back to amount 0.0 and requesterName null; the empty
        // strings never reach a result, because a missing required element throws.
        var amount = 0.0
        var requesterName: String? = null

        if (composite.decodeSequentially()) {
            kind = composite.decodeStringElement(descriptor, 0)
            id = composite.decodeStringElement(descriptor, 1)
            title = composite.decodeStringElement(descriptor, 2)
            amount = composite.decodeDoubleElement(descriptor, 3)
            requesterName = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer())
            // 31 sets all five bits (1+2+4+8+16), since sequential mode reads every element.
            seen = 31
        } else {
            while (true) {
                index = composite.decodeElementIndex(descriptor)
                // Any index past 4 throws UnknownFieldException.
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        kind = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        id = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        title = composite.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        amount = composite.decodeDoubleElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        requesterName = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), requesterName)
                        seen = seen or 16
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure is closed before the required-field check, so the whole object is read
        // before any error is raised.
        composite.endStructure(descriptor)
        // kind, id and title are required.
        if ((seen and 7) != 7) {
            // The mask 7 covers bits 0 to 2. For example, input with kind, id and amount gives
            // seen = 1|2|8 = 11, and 11 and 7 = 3, so the missing title throws; bits 8 and 16 have
            // no effect on this check.
            throwMissingFieldException(seen, 7, descriptor)
        }
        return TodayAction(kind, id, title, amount, requesterName)
    }

    override fun serialize(encoder: Encoder, value: TodayAction) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.kind)
        composite.encodeStringElement(descriptor, 1, value.id)
        composite.encodeStringElement(descriptor, 2, value.title)
        // compareTo treats -0.0 as less than 0.0 and NaN as greater than it, so -0.0 and NaN are
        // written while only 0.0 is omitted.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.amount.compareTo(0.0) != 0) {
            composite.encodeDoubleElement(descriptor, 3, value.amount)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.requesterName != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.requesterName)
        }
        composite.endStructure(descriptor)
    }
}
