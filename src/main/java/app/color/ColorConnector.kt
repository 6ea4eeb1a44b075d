package app.color

import app.graphics.alpha
import app.graphics.blue
import app.graphics.colorOf
import app.graphics.green
import app.graphics.red

/**
 * Connector between two RGB color spaces. If the source color space has a
 * different white point than the destination color space, each side that is
 * not already D50 is adapted to D50 with the [Bradford][Adaptation.BRADFORD]
 * transform before the matrices are combined.
 */
class ColorConnector(source: RgbColorSpace, destination: RgbColorSpace) :
    Connector(destination, source, destination, null) {
    private val mSource: RgbColorSpace = source
    private val mDestination: RgbColorSpace = destination
    private val mTransform: FloatArray

    init {
        var xyz = source.fromXyz
        var rgb = destination.toXyz

        // Differing white points: adapt each side to D50 first
        if (!compareWhitePoints(source.whitePoint, destination.whitePoint)) {
            val se = source.whitePoint.xyz()
            val de = destination.whitePoint.xyz()
            val da = Adaptation.BRADFORD.transform

            // Adaptation is skipped for a side already at D50. A copy of ILLUMINANT_D50_XYZ is
            // passed each time so the constant itself is not handed over.
            if (!compareWhitePoints(source.whitePoint, ILLUMINANT_D50)) {
                xyz = multiplyMatrices(
                    chromaticAdaptation(da, se, ILLUMINANT_D50_XYZ.copyOf()),
                    xyz
                )
            }
            if (!compareWhitePoints(destination.whitePoint, ILLUMINANT_D50)) {
                // The destination side is adapted first and then inverted, so rgb maps from the
                // D50 result back to destination values.
                rgb = invertMatrix(
                    multiplyMatrices(
                        chromaticAdaptation(da, de, ILLUMINANT_D50_XYZ.copyOf()),
                        destination.fromXyz
                    )
                )
            }
        }
        // Both matrices are combined once here, so convert applies a single 3×3 multiply per
        // color.
        mTransform = multiplyMatrices(rgb, xyz)
    }

    override fun convert(v: Long): Long {
        val r = v.red.toFloat()
        val g = v.green.toFloat()
        val b = v.blue.toFloat()
        val alpha = v.alpha.toFloat()

        // Values are linearized before the matrix and re-encoded after it, because the matrix only
        // applies to linear components.
        val source = mSource.toLinear
        val rl = source(r.toDouble()).toFloat()
        val gl = source(g.toDouble()).toFloat()
        val bl = source(b.toDouble()).toFloat()
        var destR: Float
        var destG: Float
        var destB: Float
        // mTransform is read column by column: indices 0, 3 and 6 weight the red output.
        destR = rl * mTransform[0] + gl * mTransform[3] + bl * mTransform[6]
        destG = rl * mTransform[1] + gl * mTransform[4] + bl * mTransform[7]
        destB = rl * mTransform[2] + gl * mTransform[5] + bl * mTransform[8]
        val destination = mDestination.toEncoded
        destR = destination(destR.toDouble()).toFloat()
        destG = destination(destG.toDouble()).toFloat()
        destB = destination(destB.toDouble()).toFloat()

        // Alpha is passed through unchanged.
        return colorOf(destR, destG, destB, alpha, mDestination)
    }
}
