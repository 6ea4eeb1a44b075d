/*
 * Finds a Data Matrix symbol in a binarized image and decodes it in one pass through decode. The
 * white-rectangle detector gives four rough corners. Colour-transition counts along the sides then
 * pick out the two solid finder edges and the corner they share, and the fourth corner is
 * estimated again. The corners are moved onto module centres, and the module grid is sampled
 * through a perspective transform. The grid goes to the reader's single decoder, and the text,
 * corner points and metadata come back as a Result.
 */
package app.barcode.datamatrix;

import java.util.ArrayList;

import app.barcode.binary.BinaryBitmap;
import app.barcode.common.BitMatrix;
import app.barcode.common.DecoderResult;
import app.barcode.common.PerspectiveTransform;
import app.barcode.common.detector.WhiteRectangleDetector;
import app.barcode.core.BarcodeFormat;
import app.barcode.core.NotFoundException;
import app.barcode.core.Reader;
import app.barcode.core.Result;
import app.barcode.core.ResultMetadataType;
import app.barcode.core.ResultPoint;
import app.barcode.decoder.Decoder;
import app.barcode.detector.Detector;
import app.finance.ui4.FlowUtilsKt;

public final class DataMatrixReader
implements Reader {
    /**
     * A new Detector is built for each call, but every decode call on this reader shares this one
     * decoder.
     */
    public final Decoder decoder = new Decoder(1);

    @Override
    public final Result decode(BinaryBitmap binaryBitmap) throws NotFoundException {
        BitMatrix blackMatrix = binaryBitmap.getBlackMatrix();
        Detector detector = new Detector(blackMatrix);
        // Indexes 0 to 3 are read, so detect must return at least four points. Indexes 3 and 2 go
        // into C and D so that A, B, C, D are treated as consecutive corners for the side counts
        // below.
        ResultPoint[] corners = ((WhiteRectangleDetector) detector.rectangleDetector).detect();
        ResultPoint pointA = corners[0];
        ResultPoint pointB = corners[1];
        ResultPoint pointC = corners[3];
        ResultPoint pointD = corners[2];
        // A solid finder edge crosses few black/white changes, while an alternating timing edge
        // crosses many, so these four counts tell the sides apart.
        int transitionsAB = detector.transitionsBetween(pointA, pointB);
        int transitionsBC = detector.transitionsBetween(pointB, pointC);
        int transitionsCD = detector.transitionsBetween(pointC, pointD);
        int transitionsDA = detector.transitionsBetween(pointD, pointA);
        // Rotate the corners so the side with the fewest transitions lies between points[1] and points[2].
        ResultPoint[] points = {pointD, pointA, pointB, pointC};
        // The comparisons are strict, so on a tie the side found earlier is kept.
        int fewest = transitionsAB;
        if (fewest > transitionsBC) {
            points[0] = pointA;
            points[1] = pointB;
            points[2] = pointC;
            points[3] = pointD;
            fewest = transitionsBC;
        }
        if (fewest > transitionsCD) {
            points[0] = pointB;
            points[1] = pointC;
            points[2] = pointD;
            points[3] = pointA;
        } else {
            // From here transitionsCD holds the running minimum of the first three sides, so the
            // next test compares DA against the smallest of them.
            transitionsCD = fewest;
        }
        if (transitionsCD > transitionsDA) {
            points[0] = pointC;
            points[1] = pointD;
            points[2] = pointA;
            points[3] = pointB;
        }
        // Choose which side next to the first one is the second solid edge.
        pointA = points[0];
        pointB = points[1];
        pointC = points[2];
        pointD = points[3];
        // The shift is four times one more than the transitions across A–D; for example, 3
        // transitions give 16. Both probes use this value.
        int shift = (detector.transitionsBetween(pointA, pointD) + 1) * 4;
        ResultPoint probeB = Detector.shiftPoint(pointB, pointC, shift);
        ResultPoint probeC = Detector.shiftPoint(pointC, pointB, shift);
        // The probe that sees fewer transitions to its neighbouring corner marks the second solid
        // side. On a tie the else branch runs. Afterwards points[1] is the corner the two solid
        // sides share, points[0] and points[2] are their far ends, and points[3] is the opposite
        // corner.
        if (detector.transitionsBetween(probeB, pointA) < detector.transitionsBetween(probeC, pointD)) {
            points[0] = pointA;
            points[1] = pointB;
            points[2] = pointC;
            points[3] = pointD;
        } else {
            points[0] = pointB;
            points[1] = pointC;
            points[2] = pointD;
            points[3] = pointA;
        }
        // Estimate the fourth corner from both neighbouring sides and keep the better candidate.
        pointA = points[0];
        pointB = points[1];
        pointC = points[2];
        pointD = points[3];
        int transitionsAD = detector.transitionsBetween(pointA, pointD);
        ResultPoint pointBs = Detector.shiftPoint(pointA, pointB, (detector.transitionsBetween(pointB, pointD) + 1) * 4);
        ResultPoint pointCs = Detector.shiftPoint(pointC, pointB, (transitionsAD + 1) * 4);
        int transitionsBsD = detector.transitionsBetween(pointBs, pointD);
        int transitionsCsD = detector.transitionsBetween(pointCs, pointD);
        float stepsB = transitionsBsD + 1;
        // Each candidate steps from D by one division of a side. With C−B = (120, 0) and
        // transitionsBsD = 11, stepsB is 12 and candidate1 = D + (10, 0). candidate2 does the same
        // along B→A, using transitionsCsD.
        ResultPoint candidate1 = new ResultPoint((pointC.x - pointB.x) / stepsB + pointD.x, (pointC.y - pointB.y) / stepsB + pointD.y);
        float stepsC = transitionsCsD + 1;
        ResultPoint candidate2 = new ResultPoint((pointA.x - pointB.x) / stepsC + pointD.x, (pointA.y - pointB.y) / stepsC + pointD.y);
        // If only one candidate passes isValid, it is used. If neither passes, the result is null
        // and the method throws. If both pass, candidate1 is kept only when its transition sum is
        // strictly greater, so ties go to candidate2.
        if (!detector.isValid(candidate1)) {
            if (!detector.isValid(candidate2)) {
                candidate1 = null;
            } else {
                candidate1 = candidate2;
            }
        } else if (detector.isValid(candidate2)) {
            int sumCandidate1 = detector.transitionsBetween(pointBs, candidate1) + detector.transitionsBetween(pointCs, candidate1);
            int sumCandidate2 = detector.transitionsBetween(pointBs, candidate2) + detector.transitionsBetween(pointCs, candidate2);
            if (sumCandidate1 <= sumCandidate2) {
                candidate1 = candidate2;
            }
        }
        // points[3] is replaced before the null check, but on null the method throws and the array
        // is not used again.
        points[3] = candidate1;
        if (candidate1 == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Move the corners onto the centres of the edge modules.
        pointA = points[0];
        pointB = points[1];
        pointC = points[2];
        // Module counts are one more than the transitions. edgeA is shifted using the count on the
        // C side, and edgeC using the count on the A side.
        int stepsFromA = detector.transitionsBetween(pointA, candidate1) + 1;
        ResultPoint edgeA = Detector.shiftPoint(pointA, pointB, (detector.transitionsBetween(pointC, candidate1) + 1) * 4);
        ResultPoint edgeC = Detector.shiftPoint(pointC, pointB, stepsFromA * 4);
        int transitionsA = detector.transitionsBetween(edgeA, candidate1);
        int dimensionA = transitionsA + 1;
        int transitionsC = detector.transitionsBetween(edgeC, candidate1);
        int dimensionC = transitionsC + 1;
        // An odd count is rounded up to even, since Data Matrix sizes are even. For example, 12
        // transitions give 13, which becomes 14, while 11 transitions give 12, which is kept.
        int evenA = (dimensionA & 1) == 1 ? transitionsA + 2 : dimensionA;
        int evenC = (dimensionC & 1) == 1 ? transitionsC + 2 : dimensionC;
        ResultPoint[] centered = new ResultPoint[4];
        // The corners are averaged into a centroid and passed through moveAway with it. Each
        // corner is then shifted toward both of its neighbours.
        float centerX = (pointA.x + pointB.x + pointC.x + candidate1.x) / 4.0F;
        float centerY = (pointA.y + pointB.y + pointC.y + candidate1.y) / 4.0F;
        ResultPoint awayA = Detector.moveAway(pointA, centerX, centerY);
        ResultPoint awayB = Detector.moveAway(pointB, centerX, centerY);
        ResultPoint awayC = Detector.moveAway(pointC, centerX, centerY);
        ResultPoint awayD = Detector.moveAway(candidate1, centerX, centerY);
        // shiftC is used along the A–B and C–D sides, and shiftA along the other pair. For
        // example, evenC = 14 gives 56.
        int shiftC = evenC * 4;
        ResultPoint stepA = Detector.shiftPoint(awayA, awayB, shiftC);
        int shiftA = evenA * 4;
        centered[0] = Detector.shiftPoint(stepA, awayD, shiftA);
        centered[1] = Detector.shiftPoint(Detector.shiftPoint(awayB, awayA, shiftC), awayC, shiftA);
        centered[2] = Detector.shiftPoint(Detector.shiftPoint(awayC, awayD, shiftC), awayB, shiftA);
        centered[3] = Detector.shiftPoint(Detector.shiftPoint(awayD, awayC, shiftC), awayA, shiftA);
        // Sample the grid; nearly square symbols get a square dimension.
        ResultPoint topLeft = centered[0];
        ResultPoint bottomLeft = centered[1];
        ResultPoint bottomRight = centered[2];
        ResultPoint topRight = centered[3];
        int transitionsTop = detector.transitionsBetween(topLeft, topRight);
        int dimensionTop = transitionsTop + 1;
        int transitionsRight = detector.transitionsBetween(bottomRight, topRight);
        int dimensionRight = transitionsRight + 1;
        // As above, an odd module count is raised to the next even number.
        if ((dimensionTop & 1) == 1) {
            dimensionTop = transitionsTop + 2;
        }
        if ((dimensionRight & 1) == 1) {
            dimensionRight = transitionsRight + 2;
        }
        // Both sides take the larger value only when each is under 1.5 times the other. For 16 and
        // 14 (64 < 84 and 56 < 96), both become 16. For 36 and 16 (144 ≥ 96), the symbol stays
        // rectangular.
        if (dimensionTop * 4 < dimensionRight * 6 && dimensionRight * 4 < dimensionTop * 6) {
            dimensionTop = Math.max(dimensionTop, dimensionRight);
            dimensionRight = dimensionTop;
        }
        // The ideal corners sit on module centres: 16 modules span 0.5 to 15.5. They map in the
        // order top-left, top-right, bottom-right, bottom-left onto the measured corners.
        float maxX = dimensionTop - 0.5F;
        float maxY = dimensionRight - 0.5F;
        BitMatrix bits = FlowUtilsKt.sampleGrid(blackMatrix, dimensionTop, dimensionRight,
                PerspectiveTransform.quadrilateralToQuadrilateral(0.5F, 0.5F, maxX, 0.5F, maxX, maxY, 0.5F, maxY,
                topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRight.x, bottomRight.y, bottomLeft.x,
                bottomLeft.y));
        // This order differs from the order used for the transform.
        ResultPoint[] resultPoints = {topLeft, bottomLeft, bottomRight, topRight};
        DecoderResult decoderResult = decoder.decode(bits);
        BarcodeFormat format = BarcodeFormat.DATA_MATRIX;
        Result result = new Result(decoderResult.text, decoderResult.rawBytes, resultPoints, format);
        ArrayList byteSegments = decoderResult.byteSegments;
        // Byte segments and the EC level are added only when the decoder set them. The error count
        // and the symbology identifier are always added; a modifier of 1, for example, gives
        // "]d1".
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.errorsCorrected);
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]d" + decoderResult.symbologyModifier);
        return result;
    }
}
