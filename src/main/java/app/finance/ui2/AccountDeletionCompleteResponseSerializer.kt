/*
 * Converts AccountDeletionCompleteResponse to and from a three-element structure with the keys
 * "ok", "alreadyDone" and "affected", using kotlinx.serialization's generated-serializer contract.
 * The descriptor built in init fixes the element order as indices 0, 1 and 2, and both deserialize
 * and serialize refer to fields only by those indices. Decoding starts from the defaults ok =
 * true, alreadyDone = false and affected = null, then overwrites only the elements found in the
 * input. Encoding skips any element still at its default unless the format asks for defaults to be
 * written.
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
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AccountDeletionCompleteResponseSerializer : GeneratedSerializer<AccountDeletionCompleteResponse> {

    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.melvaza.churchos.ui.screens.AccountDeletionCompleteResponse",
            this,
            3
        )
        // Adding elements in this order assigns indices 0, 1 and 2. The true flag marks each
        // element optional, so an input without that key decodes to the default instead of
        // failing.
        pluginGeneratedSerialDescriptor.addElement("ok", true)
        pluginGeneratedSerialDescriptor.addElement("alreadyDone", true)
        pluginGeneratedSerialDescriptor.addElement("affected", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    /**
     * The array order must match the descriptor indices: the two booleans come first, then the
     * nullable serializer for index 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(),
            Boolean.serializer(),
            AccountDeletionAffectedSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): AccountDeletionCompleteResponse {
        // "ok" defaults to true when absent from the input
        var ok = true
        // Holds the default for a missing "alreadyDone" key. The serialize method relies on the
        // same default when it decides to skip the field.
        var alreadyDone = false
        var accountDeletionAffected: AccountDeletionAffected? = null
        val desc = descriptor
        val beginStructure = decoder.beginStructure(desc)
        // A sequential decoder guarantees that every element arrives in index order, so the three
        // reads happen in turn without asking which key comes next.
        if (beginStructure.decodeSequentially()) {
            ok = beginStructure.decodeBooleanElement(desc, 0)
            alreadyDone = beginStructure.decodeBooleanElement(desc, 1)
            accountDeletionAffected = beginStructure.decodeNullableSerializableElement(
                desc,
                2,
                AccountDeletionAffectedSerializer,
                null
            )
        } else {
            var reading = true
            while (reading) {
                // Returns the index of the next key present in the input, or -1 once the structure
                // is exhausted, which ends the loop.
                val decodeElementIndex = beginStructure.decodeElementIndex(desc)
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                // Any index outside 0..2 means the input has a key the descriptor
                                // does not know.
                                throw UnknownFieldException(decodeElementIndex)
                            }
                            // The value decoded so far is passed in as the old value, so a
                            // repeated "affected" key is decoded with the earlier result
                            // available.
                            accountDeletionAffected = beginStructure.decodeNullableSerializableElement(
                                desc,
                                2,
                                AccountDeletionAffectedSerializer,
                                accountDeletionAffected
                            )
                        } else {
                            alreadyDone = beginStructure.decodeBooleanElement(desc, 1)
                        }
                    } else {
                        ok = beginStructure.decodeBooleanElement(desc, 0)
                    }
                } else {
                    reading = false
                }
            }
        }
        // Must run after all reads so the decoder can close the structure before the object is
        // built.
        beginStructure.endStructure(desc)
        return AccountDeletionCompleteResponse(ok, alreadyDone, accountDeletionAffected)
    }

    override fun serialize(encoder: Encoder, value: AccountDeletionCompleteResponse) {
        val desc = descriptor
        val beginStructure = encoder.beginStructure(desc)
        // ok is written only when it is false or the format requests defaults. For example, ok =
        // true with no default encoding produces no "ok" key, and decoding restores it to true.
        if (beginStructure.shouldEncodeElementDefault(desc, 0) || !value.ok) {
            beginStructure.encodeBooleanElement(desc, 0, value.ok)
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 1) || value.alreadyDone) {
            beginStructure.encodeBooleanElement(desc, 1, value.alreadyDone)
        }
        // A null affected is left out under the same rule, and decoding a missing key yields null
        // again.
        if (beginStructure.shouldEncodeElementDefault(desc, 2) || value.affected != null) {
            beginStructure.encodeNullableSerializableElement(
                desc,
                2,
                AccountDeletionAffectedSerializer,
                value.affected
            )
        }
        beginStructure.endStructure(desc)
    }
}
