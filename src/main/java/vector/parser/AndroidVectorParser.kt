/*
 * Wraps an XML resource parser and reads float attributes from a TypedArray only when the XML
 * actually declares them, while accumulating the changing-configuration bits of every array it
 * reads. Equality and hashing use the parser and the accumulated config, not the path buffer.
 */
package vector.parser

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.common.BufferHolder
import app.xml.XmlAttributes

class AndroidVectorParser(val xmlParser: XmlResourceParser) {

    val pathData: BufferHolder = BufferHolder(14, false)

    var config: Int = 0
        private set

    init {
        // The holder starts with room for 64 floats.
        pathData.buffer = FloatArray(64)
    }

    fun addChangingConfigurations(changingConfigurations: Int) {
        // Bitwise OR accumulates flags: 0x1 then 0x4 gives 0x5, and repeated flags change nothing.
        config = changingConfigurations or config
    }

    fun readFloatAttribute(array: TypedArray, name: String, index: Int, defaultValue: Float): Float {
        val hasAttr = XmlAttributes.hasAttribute(xmlParser, name)
        val result = if (hasAttr) {
            array.getFloat(index, defaultValue)
        } else {
            defaultValue
        }
        // Merged even when the default was returned, so config reflects every array consulted.
        addChangingConfigurations(array.changingConfigurations)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false

        if (xmlParser != other.xmlParser) return false
        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        return xmlParser.hashCode() * 31 + config.hashCode()
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }

}
