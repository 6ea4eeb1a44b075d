/*
 * Converts the five permission flags of AssetPermissions to and from a structured form by hand,
 * one element at a time. The descriptor gives the flags indices 0 to 4, and deserialize and
 * serialize use those same indices, so the order of the addElement calls must match the when
 * branches and the encode calls. Every flag is optional and falls back to false when absent, and
 * serialization leaves out false flags unless the encoder asks for defaults.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ChurchAssetLogCanSerializer : GeneratedSerializer<AssetPermissions> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetLogCan", this, 5).also {
          it.addElement("edit", isOptional = true)
          it.addElement("close", isOptional = true)
          it.addElement("reopen", isOptional = true)
          it.addElement("archive", isOptional = true)
          it.addElement("upload", isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer())
  override fun deserialize(decoder: Decoder): AssetPermissions {
    val dec = decoder.beginStructure(descriptor)
    // Absent flags keep these false starting values. For input where only close is true, the
    // result has close true and the other four false.
    var e = false
    var c = false
    var r = false
    var a = false
    var u = false
    // In sequential mode the decoder supplies every element in index order, so all five are read
    // without asking for indices.
    if (dec.decodeSequentially()) {
      e = dec.decodeBooleanElement(descriptor, 0)
      c = dec.decodeBooleanElement(descriptor, 1)
      r = dec.decodeBooleanElement(descriptor, 2)
      a = dec.decodeBooleanElement(descriptor, 3)
      u = dec.decodeBooleanElement(descriptor, 4)
    } else {
      var going = true
      while (going) {
        // Otherwise indices arrive in any order until DECODE_DONE, and any index outside 0 to 4
        // throws UnknownFieldException.
        val i = dec.decodeElementIndex(descriptor)
        when (i) {
          CompositeDecoder.DECODE_DONE -> going = false
          0 -> e = dec.decodeBooleanElement(descriptor, 0)
          1 -> c = dec.decodeBooleanElement(descriptor, 1)
          2 -> r = dec.decodeBooleanElement(descriptor, 2)
          3 -> a = dec.decodeBooleanElement(descriptor, 3)
          4 -> u = dec.decodeBooleanElement(descriptor, 4)
          else -> throw UnknownFieldException(i)
        }
      }
    }
    dec.endStructure(descriptor)
        return AssetPermissions(edit = e, close = c, reopen = r, archive = a, upload = u)
  }

  override fun serialize(encoder: Encoder, value: AssetPermissions) {
    val enc = encoder.beginStructure(descriptor)
    // A flag is written when it is true or when the encoder is set to encode defaults, so a false
    // flag is normally omitted and decodes back to false.
    if (enc.shouldEncodeElementDefault(descriptor, 0) || value.edit) {
      enc.encodeBooleanElement(descriptor, 0, value.edit)
    }
    if (enc.shouldEncodeElementDefault(descriptor, 1) || value.close) {
      enc.encodeBooleanElement(descriptor, 1, value.close)
    }
    if (enc.shouldEncodeElementDefault(descriptor, 2) || value.reopen) {
      enc.encodeBooleanElement(descriptor, 2, value.reopen)
    }
    if (enc.shouldEncodeElementDefault(descriptor, 3) || value.archive) {
      enc.encodeBooleanElement(descriptor, 3, value.archive)
    }
    if (enc.shouldEncodeElementDefault(descriptor, 4) || value.upload) {
      enc.encodeBooleanElement(descriptor, 4, value.upload)
    }
    enc.endStructure(descriptor)
  }
}
