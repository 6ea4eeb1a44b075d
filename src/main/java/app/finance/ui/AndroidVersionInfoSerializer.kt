/*
 * Reads and writes AndroidVersionInfo with kotlinx.serialization as a structure of three nullable,
 * optional elements: latestVersionCode as an Int, then versionName and downloadUrl as Strings. The
 * init block builds the descriptor once. Both deserialize and serialize address the elements by
 * the indices 0, 1 and 2, which the order of its addElement calls fixes. Decoding either reads all
 * three in index order or loops over whatever keys arrive. Encoding writes an element only when it
 * is non-null or when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui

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
object AndroidVersionInfoSerializer : GeneratedSerializer<AndroidVersionInfo> {
    /**
     * Assigned once in init; the serial name given there, not this object's package, is the name
     * the descriptor reports.
     */
    override val descriptor: SerialDescriptor

    /**
     * The descriptor built in init is given this object and takes its element descriptors from
     * this array, so entry i must describe element i; each entry is nullable because every field
     * may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.melvaza.churchos.ui.components.AndroidVersionInfo",
            this,
            3,
        )
        // The true flag marks each element optional, so input that lacks any of the three keys
        // still decodes and leaves that field null.
        pluginGeneratedSerialDescriptor.addElement("latestVersionCode", true)
        pluginGeneratedSerialDescriptor.addElement("versionName", true)
        pluginGeneratedSerialDescriptor.addElement("downloadUrl", true)
        this.descriptor = pluginGeneratedSerialDescriptor
    }

    override fun deserialize(decoder: Decoder): AndroidVersionInfo {
        val descriptor2 = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor2)
        // When the format reports sequential decoding, all three elements are read straight by
        // index with no call to decodeElementIndex.
        val composable = compositeDecoder.decodeSequentially()
        var serializer: String? = null
        var pluginGeneratedSerialDescriptor: String? = null
        var seen = 0
        var collectSideEffect: Int? = null
        if (composable) {
            collectSideEffect = compositeDecoder.decodeNullableSerializableElement(
                descriptor2,
                0,
                Int.serializer(),
                null,
            ) as Int?
            val nullable = compositeDecoder.decodeNullableSerializableElement(
                descriptor2,
                1,
                String.serializer(),
                null,
            ) as String?
            pluginGeneratedSerialDescriptor =
                compositeDecoder.decodeNullableSerializableElement(
                    descriptor2,
                    2,
                    String.serializer(),
                    null,
                ) as String?
            serializer = nullable
            seen = 7
        } else {
            var toInt = 1
            // Runs until decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE). Keys may
            // come in any order, and for a repeated key the later value replaces the earlier one
            // in its local.
            while (toInt != 0) {
                // Any index outside 0..2 falls to the else branch and throws
                // UnknownFieldException; whether an unknown input key gets this far depends on the
                // format's settings.
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor2)
                when (elementIndex) {
                    -1 -> toInt = 0
                    0 -> {
                        collectSideEffect = compositeDecoder.decodeNullableSerializableElement(
                            descriptor2,
                            elementIndex,
                            Int.serializer(),
                            collectSideEffect,
                        ) as Int?
                        seen = seen or 1
                    }

                    1 -> {
                        serializer = compositeDecoder.decodeNullableSerializableElement(
                            descriptor2,
                            1,
                            String.serializer(),
                            serializer,
                        ) as String?
                        seen = seen or 2
                    }

                    2 -> {
                        pluginGeneratedSerialDescriptor =
                            compositeDecoder.decodeNullableSerializableElement(
                                descriptor2,
                                elementIndex,
                                String.serializer(),
                                pluginGeneratedSerialDescriptor,
                            ) as String?
                        seen = seen or 4
                    }

                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        // Closes the structure opened by beginStructure above; each path through this method
        // reaches it once, after the last element has been read.
        compositeDecoder.endStructure(descriptor2)
        // Every default is null, so a field whose bit is unset in seen gets the null its local
        // still holds, the same as its default.
        val otherExchange = AndroidVersionInfo(
            collectSideEffect,
            serializer,
            pluginGeneratedSerialDescriptor,
        )
        return otherExchange!!
    }

    override fun serialize(encoder: Encoder, value: AndroidVersionInfo) {
        val descriptor2 = descriptor
        val compositeEncoder = encoder!!.beginStructure(descriptor2)
        val shouldEncodeElementDefault = compositeEncoder.shouldEncodeElementDefault(
            descriptor2,
            0,
        )
        // Worked case: with a format that does not encode defaults, AndroidVersionInfo(42, null,
        // null) writes only latestVersionCode. When shouldEncodeElementDefault returns true for an
        // index, that element is written even when it is null.
        val toInt = value.latestVersionCode
        if (shouldEncodeElementDefault || toInt != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                0,
                Int.serializer(),
                toInt,
            )
        }
        val shouldEncodeElementDefault2 = compositeEncoder.shouldEncodeElementDefault(
            descriptor2,
            1,
        )
        // versionName and downloadUrl follow the same rule at indices 1 and 2, so that order must
        // match the addElement calls in init.
        val compatEncoder = value.versionName
        if (shouldEncodeElementDefault2 || compatEncoder != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                1,
                String.serializer(),
                compatEncoder,
            )
        }
        val shouldEncodeElementDefault3 = compositeEncoder.shouldEncodeElementDefault(
            descriptor2,
            2,
        )
        val collectSideEffect = value.downloadUrl
        if (shouldEncodeElementDefault3 || collectSideEffect != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                2,
                String.serializer(),
                collectSideEffect,
            )
        }
        compositeEncoder.endStructure(descriptor2)
    }
}
