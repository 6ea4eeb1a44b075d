/*
 * Hand-written kotlinx.serialization serializer that maps CustomCategory to a five-element
 * structure and back. The descriptor built in init fixes indices 0 to 4, and childSerializers,
 * deserialize and serialize all use those indices, so their order must stay in step. Decoding
 * records which elements arrived in a bit mask and rejects input that lacks kind or name. It
 * supplies a new UUID, an empty list or the current time for an absent id, subcategories or
 * updatedAt.
 */
package app.finance.model

import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PFCustomCategorySerializer : GeneratedSerializer<CustomCategory> {
    /**
     * Shared by childSerializers, deserialize and serialize for element 3.
     */
    private val subcategoriesSerializer: KSerializer<List<String>> = ListSerializer(String.serializer())

    override val descriptor: SerialDescriptor

    init {
        // The 5 is the element count, and the isOptional flags agree with the required mask 0x6
        // that is tested after decoding.
        descriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.personal.finance.model.PFCustomCategory", PFCustomCategorySerializer, 5).also {
            it.addElement("id", isOptional = true)
            it.addElement("kind", isOptional = false)
            it.addElement("name", isOptional = false)
            it.addElement("subcategories", isOptional = true)
            it.addElement("updatedAt", isOptional = true)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        subcategoriesSerializer,
        Long.serializer()
    )

    /**
     * Starting values are placeholders; the seen mask decides whether a field came from input or
     * gets a fallback.
     */
    override fun deserialize(decoder: Decoder): CustomCategory {
        var id = ""
        var kind = ""
        var name = ""
        var subcategories: List<String>? = null
        var updatedAt = 0L
        var i = 0
        // Bit n is set once element n has been read
        var seen = 0

        decoder.beginStructure(descriptor).also { input ->
            if (input.decodeSequentially()) {
                // In sequential mode the format supplies every element in index order, so i runs
                // from 0 to 4 and the mask becomes 0x1F, which skips all fallbacks.
                id = input.decodeStringElement(descriptor, i++)
                kind = input.decodeStringElement(descriptor, i++)
                name = input.decodeStringElement(descriptor, i++)
                subcategories = input.decodeSerializableElement(descriptor, i++, subcategoriesSerializer)
                updatedAt = input.decodeLongElement(descriptor, i++)
                seen = 0x1F
            } else {
                // decodeElementIndex returns the indices of present elements in input order and -1
                // at the end; an index outside 0 to 4 throws.
                loop@while (true) {
                    when (val idx = input.decodeElementIndex(descriptor)) {
                        -1  -> break@loop
                        0   -> { id = input.decodeStringElement(descriptor, 0); seen = seen or 0x1 }
                        1   -> { kind = input.decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                        2   -> { name = input.decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                        // previousValue is the list read so far, which the decoder may use if
                        // element 3 repeats.
                        3   -> { subcategories = input.decodeSerializableElement(descriptor, 3, subcategoriesSerializer, subcategories); seen = seen or 0x8 }
                        4   -> { updatedAt = input.decodeLongElement(descriptor, 4); seen = seen or 0x10 }
                        else -> throw UnknownFieldException(idx)
                    }
                }
            }
        }.endStructure(descriptor)

        // kind and name are required
        if ((seen and 0x6) != 0x6) throwMissingFieldException(seen, 0x6, descriptor)

        // Example: input holding only kind and name leaves seen at 0x6, which passes the check, so
        // id becomes a random UUID, subcategories an empty list and updatedAt the current time.
        return CustomCategory(
            id            = if ((seen and 0x1) == 0) UUID.randomUUID().toString() else id,
            kind          = kind,
            name          = name,
            subcategories = subcategories ?: emptyList(),
            updatedAt     = if ((seen and 0x10) == 0) System.currentTimeMillis() else updatedAt
        )
    }

    override fun serialize(encoder: Encoder, value: CustomCategory) {
        encoder.beginStructure(descriptor).also { output ->
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != UUID.randomUUID().toString())   output.encodeStringElement(descriptor, 0, value.id)
            output.encodeStringElement(descriptor, 1, value.kind)
            output.encodeStringElement(descriptor, 2, value.name)
            // An empty list is skipped unless defaults are encoded, and decoding an absent element
            // gives an empty list again.
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.subcategories != emptyList<String>()) output.encodeSerializableElement(descriptor, 3, subcategoriesSerializer, value.subcategories)
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.updatedAt != System.currentTimeMillis())output.encodeLongElement(descriptor, 4, value.updatedAt)
        }.endStructure(descriptor)
    }
}
