/*
 * Serializer for PollChairDecisionResponse with two optional elements: ok and a nullable
 * pollStatus. Decoding reads the elements sequentially or by index and records the ones it has
 * seen in a bit mask. When ok is absent, the constructor supplies its default. pollStatus is held
 * as Any? throughout and cast back to String? only when the result is built. Encoding writes ok
 * only when it is false and pollStatus only when it is non-null, unless the format asks for
 * defaults to be written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PollChairDecisionResponseSerializer : GeneratedSerializer<PollChairDecisionResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.ui.screens.PollChairDecisionResponse",
        this,
        2
    ).apply {
        // Both elements are optional, so an empty object decodes without a missing-field error.
        addElement("ok", true)
        addElement("pollStatus", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(),
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): PollChairDecisionResponse {
        var seen = 0
        val desc = descriptor
        val beginStructure = decoder.beginStructure(desc)
        var reading = true
        var ok: Boolean = false
        // Typed Any? so it can be passed as the previous value to
        // decodeNullableSerializableElement and reassigned from its result.
        var pollStatus: Any? = null
        if (beginStructure.decodeSequentially()) {
            ok = beginStructure.decodeBooleanElement(desc, 0)
            pollStatus = beginStructure.decodeNullableSerializableElement(
                desc,
                1,
                String.serializer(),
                null as Any?
            )
            // Sequential mode decodes both elements, so both bits are set.
            seen = 3
        } else {
            while (reading) {
                val decodeElementIndex = beginStructure.decodeElementIndex(desc)
                if (decodeElementIndex == -1) {
                    reading = false
                } else if (decodeElementIndex == 0) {
                    ok = beginStructure.decodeBooleanElement(desc, 0)
                    seen = seen or 1
                } else if (decodeElementIndex == 1) {
                    pollStatus = beginStructure.decodeNullableSerializableElement(
                        desc,
                        1,
                        String.serializer(),
                        pollStatus
                    )
                    seen = seen or 2
                } else {
                    // Only indices 0 and 1 are described; any other index is rejected.
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(desc)
        // A missing "ok" keeps the class default
        return if ((seen and 1) != 0) {
            PollChairDecisionResponse(ok = ok, pollStatus = pollStatus as String?)
        } else {
            PollChairDecisionResponse(pollStatus = pollStatus as String?)
        }
    }

    override fun serialize(encoder: Encoder, value: PollChairDecisionResponse) {
        val desc = descriptor
        val beginStructure = encoder.beginStructure(desc)
        // A true ok is omitted unless defaults are encoded, while false is always written.
        if (beginStructure.shouldEncodeElementDefault(desc, 0) || !value.ok) {
            beginStructure.encodeBooleanElement(desc, 0, value.ok)
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 1) || value.pollStatus != null) {
            beginStructure.encodeNullableSerializableElement(
                desc,
                1,
                String.serializer(),
                value.pollStatus
            )
        }
        beginStructure.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
