package app.color

/**
 * Transfer function of [rgbColorSpace]: for [type] 0 the input is clamped to
 * the color space's range before [RgbColorSpace.oetf] is applied, otherwise
 * the result of [RgbColorSpace.eotf] is clamped to that range.
 */
class Lambda(private val rgbColorSpace: RgbColorSpace, private val type: Int) : (Double) -> Double {
    override fun invoke(value: Double): Double {
        when (type) {
            // Only oetf's input is clamped here, not its output.
            0 -> return rgbColorSpace.oetf(
                value.coerceIn(
                    rgbColorSpace.minValue.toDouble(),
                    rgbColorSpace.maxValue.toDouble()
                )
            )
            else -> return rgbColorSpace.eotf(value).coerceIn(
                rgbColorSpace.minValue.toDouble(),
                rgbColorSpace.maxValue.toDouble()
            )
        }
    }
}
