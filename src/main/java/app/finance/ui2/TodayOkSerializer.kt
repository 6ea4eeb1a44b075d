/*
 * Serializer for TodayOk, whose single optional element ok is a nullable Boolean. Decoding reads
 * it sequentially or by index and uses bit 0 to remember whether ok appeared. When ok did not
 * appear, it builds TodayOk with no arguments so the class default applies. Encoding writes ok
 * only when it is non-null or when the format asks for defaults.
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
object TodayOkSerializer : GeneratedSerializer<TodayOk> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.ui.screens.TodayOk",
        this,
        1
    ).apply {
        addElement("ok", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): TodayOk {
        var seen = 0
        var reading = true
        var ok: Any? = null
        val desc = descriptor
        val beginStructure = decoder.beginStructure(desc)
        if (beginStructure.decodeSequentially()) {
            val decodedOk = beginStructure.decodeNullableSerializableElement(
                desc,
                0,
                Boolean.serializer(),
                null as Any?
            )
            // Sequential mode always decodes the element, so the single bit is set.
            seen = 1
            ok = decodedOk
        } else {
            while (reading) {
                val decodeElementIndex = beginStructure.decodeElementIndex(desc)
                if (decodeElementIndex == -1) {
                    reading = false
                } else if (decodeElementIndex == 0) {
                    // An explicit null in the input still sets bit 0, so TodayOk receives ok =
                    // null rather than its default.
                    ok = beginStructure.decodeNullableSerializableElement(
                        desc,
                        0,
                        Boolean.serializer(),
                        ok
                    )
                    seen = seen or 1
                } else {
                    // Only index 0 exists, and any other index is rejected.
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(desc)
        // A missing "ok" keeps the class default
        return if ((seen and 1) != 0) {
            // Example: {"ok":true} gives seen 1 and ok = true, while {} leaves seen at 0 and takes
            // the no-argument path.
            TodayOk(ok = ok as Boolean?)
        } else {
            TodayOk()
        }
    }

    override fun serialize(encoder: Encoder, value: TodayOk) {
        val desc = descriptor
        val beginStructure = encoder.beginStructure(desc)
        // A null ok is left out unless defaults are encoded, so decoding that output later takes
        // the no-argument path.
        if (beginStructure.shouldEncodeElementDefault(desc, 0) || value.ok != null) {
            beginStructure.encodeNullableSerializableElement(
                desc,
                0,
                Boolean.serializer(),
                value.ok
            )
        }
        beginStructure.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
