/*
 * Reads and writes TodayRespondBody as an object with a single required string element, action.
 * Encoding always writes it. Decoding reads it directly in sequential mode, or otherwise scans
 * indexes until done and throws a missing-field error if action never appeared.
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

object TodayRespondBodySerializer : GeneratedSerializer<TodayRespondBody> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.TodayRespondBody", this, 1).apply {
            addElement("action", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): TodayRespondBody {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var index: Int
        // The mask starts at 1 because sequential mode always reads the single element; the
        // indexed branch resets it to 0 so that an absent action can be detected.
        var seen = 1
        var action = ""

        if (composite.decodeSequentially()) {
            action = composite.decodeStringElement(descriptor, 0)
        } else {
            seen = 0
            while (true) {
                index = composite.decodeElementIndex(descriptor)
                // Any index other than 0 throws UnknownFieldException, and a repeated action key
                // overwrites the earlier value.
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        action = composite.decodeStringElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        // action is required.
        if ((seen and 1) != 1) {
            // A seen mask of 0 against the required mask 1 reports action as the missing element.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return TodayRespondBody(action)
    }

    override fun serialize(encoder: Encoder, value: TodayRespondBody) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // action has no default, so it is written every time without a default check.
        composite.encodeStringElement(descriptor, 0, value.action)
        composite.endStructure(descriptor)
    }
}
