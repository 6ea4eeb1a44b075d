/*
 * Converts a ServerStatementResponse to and from any kotlinx.serialization format, one field at a
 * time. A 13-element descriptor gives each field a fixed index from 0 to 12, and that index links
 * the descriptor name, the childSerializers slot, the decode branch and the encode block. Every
 * field is optional and nullable: decoding starts all values at null and fills only the keys that
 * are present, while encoding writes a null field only when the encoder asks for defaults. Adding
 * or reordering a field means editing the same index in all four places and in the constructor
 * call.
 */
package app.finance.api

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

/**
 * The opt-in is required because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to
 * the library's internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
object ServerStatementResponseSerializer : GeneratedSerializer<ServerStatementResponse> {
  /**
   * Each element is added with isOptional set to true, so a payload that leaves out any key, or
   * even every key, is not rejected as missing a required field. The order of the addElement calls
   * defines the indices that deserialize and serialize use.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.finance.api.ServerStatementResponse", this, 13).apply {
    addElement("status", true)
    addElement("fileName", true)
    addElement("via", true)
    addElement("statement", true)
    addElement("summary", true)
    addElement("duplicates", true)
    addElement("table", true)
    addElement("metadata", true)
    addElement("suggested", true)
    addElement("saved", true)
    addElement("code", true)
    addElement("message", true)
    addElement("error", true)
  }

  /**
   * The slot order must match the descriptor indices. For example, slot 7 has to stay the metadata
   * serializer because index 7 is "metadata". Every entry is wrapped in nullable, so a key present
   * with an explicit null decodes to null instead of failing.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    /* 0 */ String.serializer().nullable,
    /* 1 */ String.serializer().nullable,
    /* 2 */ String.serializer().nullable,
    /* 3 */ ServerParsedStatementSerializer.nullable,
    /* 4 */ ServerStatementSummarySerializer.nullable,
    /* 5 */ ServerStatementDuplicatesSerializer.nullable,
    /* 6 */ ServerDetectedTableSerializer.nullable,
    /* 7 */ ServerStatementMetadata.serializer().nullable,
    /* 8 */ ServerMappingSuggestionSerializer.nullable,
    /* 9 */ Boolean.serializer().nullable,
    /* 10 */ String.serializer().nullable,
    /* 11 */ String.serializer().nullable,
    /* 12 */ String.serializer().nullable
  )

  /**
   * Builds the response only after the whole structure has been read. Each local stays null until
   * its key is seen, so absent fields come out as null in the constructed object.
   */
  override fun deserialize(decoder: Decoder): ServerStatementResponse {
    val compositeDecoder = decoder.beginStructure(descriptor)
    var status: String? = null
    var fileName: String? = null
    var via: String? = null
    var statement: ServerParsedStatement? = null
    var summary: ServerStatementSummary? = null
    var duplicates: ServerStatementDuplicates? = null
    var table: ServerDetectedTable? = null
    var metadata: ServerStatementMetadata? = null
    var suggested: ServerMappingSuggestion? = null
    var saved: Boolean? = null
    var code: String? = null
    var message: String? = null
    var error: String? = null
    // This fast path runs only when the format reports that all elements arrive in descriptor
    // order with none missing, so the thirteen reads go straight from 0 to 12 with no index
    // lookups. Passing null as the previous value is correct here because each element is read
    // exactly once.
    if (compositeDecoder.decodeSequentially()) {
      status = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
      fileName = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
      via = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
      statement = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, ServerParsedStatementSerializer, null)
      summary = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, ServerStatementSummarySerializer, null)
      duplicates = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, ServerStatementDuplicatesSerializer, null)
      table = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, ServerDetectedTableSerializer, null)
      metadata = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, ServerStatementMetadata.serializer(), null)
      suggested = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, ServerMappingSuggestionSerializer, null)
      saved = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), null)
      code = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), null)
      message = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), null)
      error = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, String.serializer(), null)
    } else {
      // This is the general path for keyed formats, where keys may come in any order or be absent.
      // The loop asks the decoder for the next element index and exits when it returns -1, the
      // end-of-structure marker.
      while (true) {
        val index = compositeDecoder.decodeElementIndex(descriptor)
        when (index) {
          -1 -> break
          // The value already held for a field is passed as the previous value. If a key repeats,
          // the decoder receives what was read before, and the result of that call replaces it.
          // Any index outside 0 to 12 falls through to UnknownFieldException.
          0 -> status = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), status)
          1 -> fileName = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), fileName)
          2 -> via = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), via)
          3 -> statement = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, ServerParsedStatementSerializer, statement)
          4 -> summary = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, ServerStatementSummarySerializer, summary)
          5 -> duplicates = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, ServerStatementDuplicatesSerializer, duplicates)
          6 -> table = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, ServerDetectedTableSerializer, table)
          7 -> metadata = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, ServerStatementMetadata.serializer(), metadata)
          8 -> suggested = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, ServerMappingSuggestionSerializer, suggested)
          9 -> saved = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), saved)
          10 -> code = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), code)
          11 -> message = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), message)
          12 -> error = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, String.serializer(), error)
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // This call must follow the last element read so the decoder can close the structure. Skipping
    // it would leave the underlying reader positioned inside the object.
    compositeDecoder.endStructure(descriptor)
    // Worked example: decoding {"status":"ok","saved":true} hits branches 0 and 9 only. The result
    // has status "ok" and saved true, and the other eleven fields are null.
    return ServerStatementResponse(
      status = status,
      fileName = fileName,
      via = via,
      statement = statement,
      summary = summary,
      duplicates = duplicates,
      table = table,
      metadata = metadata,
      suggested = suggested,
      saved = saved,
      code = code,
      message = message,
      error = error
    )
  }

  /**
   * Mirrors deserialize index for index, so a field encoded at a given position is read back into
   * the same property.
   */
  override fun serialize(encoder: Encoder, value: ServerStatementResponse) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    // A field is written when it is non-null, or when shouldEncodeElementDefault returns true,
    // which lets an encoder configured to encode defaults emit explicit nulls. With that option
    // off, the response from the example above encodes back to just its two keys, and decoding
    // that output again yields the same object.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.status != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.status)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.fileName != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.fileName)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.via != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.via)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.statement != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 3, ServerParsedStatementSerializer, value.statement)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.summary != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 4, ServerStatementSummarySerializer, value.summary)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.duplicates != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 5, ServerStatementDuplicatesSerializer, value.duplicates)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.table != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 6, ServerDetectedTableSerializer, value.table)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.metadata != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 7, ServerStatementMetadata.serializer(), value.metadata)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.suggested != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 8, ServerMappingSuggestionSerializer, value.suggested)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.saved != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), value.saved)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.code != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.code)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.message != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.message)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || value.error != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.error)
    }
    // Closes the structure opened by beginStructure. Omitting it would leave the encoder's object
    // unterminated.
    compositeEncoder.endStructure(descriptor)
  }
}
