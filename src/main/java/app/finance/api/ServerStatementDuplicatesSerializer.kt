/*
 * Hand-written kotlinx.serialization serializer for the three duplicate flags that a statement
 * upload can report. deserialize reads the flags in fixed order or by element index, and any flag
 * that is absent stays false. serialize writes a flag only when it is true or when the format asks
 * for defaults. False flags therefore usually drop out of the output and read back as false, so a
 * round trip keeps the same values.
 */
package app.finance.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object ServerStatementDuplicatesSerializer : KSerializer<ServerStatementDuplicates> {
  /**
   * The element indices 0, 1 and 2 (sameFile, sameStatement, sameMonth) are hard-coded in both
   * deserialize and serialize, so reordering these elements changes how the data maps to fields.
   */
  override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("com.melvaza.churchos.finance.data.ServerStatementDuplicates") {
        element("sameFile", Boolean.serializer().descriptor, isOptional = true)
        element("sameStatement", Boolean.serializer().descriptor, isOptional = true)
        element("sameMonth", Boolean.serializer().descriptor, isOptional = true)
      }

  fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer()
  )

  override fun deserialize(decoder: Decoder): ServerStatementDuplicates {
    val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var sameStatement = false
        var sameMonth = false
        var sameFile = false
        // A format that decodes sequentially supplies every element in descriptor order, so the
        // three reads by index need no lookup loop.
        if (compositeDecoder.decodeSequentially()) {
          var decodedSameFile = compositeDecoder.decodeBooleanElement(desc, 0)
          sameStatement = compositeDecoder.decodeBooleanElement(desc, 1)
          sameMonth = compositeDecoder.decodeBooleanElement(desc, 2)
          sameFile = decodedSameFile
} else {
          var flag = true
          while (flag) {
            // -1 is the decoder's end-of-structure marker. An index outside the three declared
            // elements throws instead of being skipped.
            when(val index = compositeDecoder.decodeElementIndex(desc)) {
              -1 -> flag = false
              0 -> sameFile = compositeDecoder.decodeBooleanElement(desc, 0)
              1 -> sameStatement = compositeDecoder.decodeBooleanElement(desc, 1)
              2 -> sameMonth = compositeDecoder.decodeBooleanElement(desc, 2)
              else -> throw SerializationException("An unknown field for index $index")
            }
          }
        }
        // endStructure must come after the last read in both decoding modes, because it closes the
        // object for the decoder.
        compositeDecoder.endStructure(desc)
        return ServerStatementDuplicates(7, sameFile, sameStatement, sameMonth)
  }

    override fun serialize(encoder: Encoder, value: ServerStatementDuplicates) {
        val desc = descriptor
        val compositeEncoder = encoder.beginStructure(desc)
        // For example, with defaults omitted, sameFile=false and sameStatement=true writes only
        // the sameStatement field.
        compositeEncoder.shouldEncodeElementDefault(desc, 0).let { encodeDefault ->
          if (encodeDefault || value.sameFile) {
            compositeEncoder.encodeBooleanElement(desc, 0, value.sameFile)
}        }
        compositeEncoder.shouldEncodeElementDefault(desc, 1).let { encodeDefault ->
          if (encodeDefault || value.sameStatement) {
            compositeEncoder.encodeBooleanElement(desc, 1, value.sameStatement)
}        }
        compositeEncoder.shouldEncodeElementDefault(desc, 2).let { encodeDefault ->
          if (encodeDefault || value.sameMonth) {
            compositeEncoder.encodeBooleanElement(desc, 2, value.sameMonth)
}        }
        compositeEncoder.endStructure(desc)
  }
}
