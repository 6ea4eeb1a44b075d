/*
 * Decodes a QR code from a binarized image in a single pass. It scans rows of the black matrix for
 * five alternating runs that foundPatternCross accepts, keeps the candidate centers confirmed at
 * least twice, and picks the three whose spacing best fits a right isosceles triangle. It then
 * orders them as bottom-left, top-left and top-right, estimates the symbol's dimension and
 * version, and searches for an alignment pattern. Finally it samples the grid through a
 * perspective transform and decodes the bits into a Result with metadata. FinderPatternFinder's
 * candidate list is filled by the row scan and read afterwards by the selection step.
 */
package qr.decode;

import qrdecoder.BitMatrixDecoder;
import qrdecoder.QRCodeDecoderMetaData;
import qrdecoder.Version;

import qrdetector.FinderPattern;
import qrdetector.FinderPatternFinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import bitmap.BinaryBitmap;

import zxing.BarcodeFormat;
import zxing.FormatException;
import zxing.NotFoundException;
import zxing.Reader;
import app.finance.ui4.Result;
import zxing.ResultMetadataType;
import zxing.ResultPoint;

import common.BitMatrix;
import common.DecoderResult;
import common.PerspectiveTransform;

import app.cache2.PatternLocator;
import app.finance.ui4.FlowUtilsKt;
import app.finance.ui4.MathUtils;

public final class QrCodeReader implements Reader {
    /**
     * Created once and reused by every decode call on this reader.
     */
    public final BitMatrixDecoder decoder = new BitMatrixDecoder(0);

    @Override
    public final Result decode(BinaryBitmap image) throws FormatException, NotFoundException {
        BitMatrix matrix = image.getBlackMatrix();
        // Used after the selection step to measure module size and to search for the alignment
        // pattern.
        PatternLocator locator = new PatternLocator(2, matrix);
        FinderPatternFinder detector = new FinderPatternFinder(matrix);
        int h = matrix.height;
        int w = matrix.width;
        // Initial row step: a 1000-row image scans every 7th row (3000 / 388 = 7), and small
        // images are clamped to every 3rd row.
        int max = h * 3 / 388;
        if (max < 3) {
            max = 3;
        }
        int[] stateCount = new int[5];
        boolean done = false;
        // done ends the scan early, once the finder reports multiply confirmed centers after it
        // has skipped ahead.
        for (int row = max - 1; row < h && !done; row += max) {
            Arrays.fill(stateCount, 0);
            int st = 0;
            for (int x = 0; x < w; x++) {
                // st indexes the current run: 0, 2 and 4 are black runs and 1 and 3 are white; a
                // black pixel after a white run moves on to the next black slot.
                if (matrix.get(x, row)) {
                    if ((st & 1) == 1) {
                        st++;
                    }
                    stateCount[st] = stateCount[st] + 1;
                } else {
                    if ((st & 1) == 0) {
                        // The five-run window is tested only when a white pixel arrives while in
                        // run 4, that is, just after the third black run ends.
                        if (st == 4) {
                            if (FinderPatternFinder.foundPatternCross(stateCount)) {
                                if (detector.handlePossibleCenter(row, x, stateCount)) {
                                    if (detector.hasSkipped) {
                                        done = detector.haveMultiplyConfirmedCenters();
                                    } else {
                                        // Rows to skip: derived from the first two confirmed centers.
                                        int rowSkip = 0;
                                        ArrayList arrayList = detector.possibleCenters;
                                        if (arrayList.size() > 1) {
                                            Iterator it = arrayList.iterator();
                                            FinderPattern firstConfirmed = null;
                                            while (it.hasNext()) {
                                                FinderPattern center = (FinderPattern) it.next();
                                                if (center.count >= 2) {
                                                    if (firstConfirmed != null) {
                                                        detector.hasSkipped = true;
                                                        // Made at most once per decode, because hasSkipped
                                                        // is set here: half the difference between the x gap
                                                        // and the y gap of the first two centers seen at
                                                        // least twice, truncated to an int.
                                                        rowSkip = ((int) (Math.abs(firstConfirmed.x - center.x) - Math.abs(firstConfirmed.y - center.y))) / 2;
                                                        break;
                                                    }
                                                    firstConfirmed = center;
                                                }
                                            }
                                        }
                                        int i = stateCount[2];
                                        // If the skip exceeds the width of the center black run,
                                        // the row jumps ahead by rowSkip - stateCount[2] - 2 on
                                        // top of the normal step, and x is set to the last column
                                        // so the row loop ends.
                                        if (rowSkip > i) {
                                            row += (rowSkip - i) - 2;
                                            x = w - 1;
                                        }
                                    }
                                    Arrays.fill(stateCount, 0);
                                    st = 0;
                                    // After a hit the row step drops to 2, so the rows that follow
                                    // are scanned more densely.
                                    max = 2;
                                    continue;
                                } else {
                                    // The window slides on: the first two runs are dropped, the
                                    // last black run becomes the first, and the current white
                                    // pixel starts a new run 3, so overlapping patterns are still
                                    // tried.
                                    stateCount[0] = stateCount[2];
                                    stateCount[1] = stateCount[3];
                                    stateCount[2] = stateCount[4];
                                    stateCount[3] = 1;
                                    stateCount[4] = 0;
                                }
                            } else {
                                // The same slide, applied when the ratio check itself failed.
                                stateCount[0] = stateCount[2];
                                stateCount[1] = stateCount[3];
                                stateCount[2] = stateCount[4];
                                stateCount[3] = 1;
                                stateCount[4] = 0;
                            }
                            // The scan resumes inside white run 3 after the slide.
                            st = 3;
                        } else {
                            st++;
                            stateCount[st] = stateCount[st] + 1;
                        }
                    } else {
                        // Another white pixel extends the current white run.
                        stateCount[st] = stateCount[st] + 1;
                    }
                }
            }
            // A pattern touching the right edge gets no closing white pixel, so the window is
            // tested once more with the row width as its end column.
            if (FinderPatternFinder.foundPatternCross(stateCount) && detector.handlePossibleCenter(row, w, stateCount)) {
                // The row step becomes the width of the first black run.
                max = stateCount[0];
                if (detector.hasSkipped) {
                    done = detector.haveMultiplyConfirmedCenters();
                }
            }
        }
        ArrayList possibleCenters = detector.possibleCenters;
        // This check counts centers before unconfirmed ones are removed.
        if (possibleCenters.size() < 3) {
            throw NotFoundException.getNotFoundInstance();
        }
        Iterator iterator = possibleCenters.iterator();
        while (iterator.hasNext()) {
            // Centers seen only once are dropped; if fewer than three remain, the triple loops
            // below never run.
            if (((FinderPattern) iterator.next()).count < 2) {
                iterator.remove();
            }
        }
        // The triple loops take i < j < k in this sorted order and compare each third pattern's
        // size against the first one's.
        Collections.sort(possibleCenters, FinderPatternFinder.moduleSizeComparator);
        int size2 = possibleCenters.size();
        FinderPattern[] bestPatterns = new FinderPattern[3];
        double minError = Double.MAX_VALUE;
        for (int i = 0; i < size2 - 2; i++) {
            FinderPattern first = (FinderPattern) possibleCenters.get(i);
            float minModuleSize = first.estimatedModuleSize;
            for (int j = i + 1; j < size2 - 1; j++) {
                FinderPattern second = (FinderPattern) possibleCenters.get(j);
                double d12 = FinderPatternFinder.squaredDistance(first, second);
                for (int k = j + 1; k < size2; k++) {
                    FinderPattern third = (FinderPattern) possibleCenters.get(k);
                    // Triples whose third module size exceeds 1.4 times the first's are skipped;
                    // with a first size of 5.0, a third of 7.5 is rejected because 7.5 > 7.0.
                    if (!(third.estimatedModuleSize > 1.4F * minModuleSize)) {
                        double d23 = FinderPatternFinder.squaredDistance(second, third);
                        double d13 = FinderPatternFinder.squaredDistance(first, third);
                        // Order the three squared distances.
                        double largest;
                        double middle;
                        double smallest;
                        if (d12 < d23) {
                            if (d23 > d13) {
                                largest = d23;
                                if (d12 < d13) {
                                    middle = d13;
                                    smallest = d12;
                                } else {
                                    middle = d12;
                                    smallest = d13;
                                }
                            } else {
                                largest = d13;
                                middle = d23;
                                smallest = d12;
                            }
                        } else if (d23 < d13) {
                            smallest = d23;
                            if (d12 < d13) {
                                largest = d13;
                                middle = d12;
                            } else {
                                largest = d12;
                                middle = d13;
                            }
                        } else {
                            largest = d12;
                            middle = d23;
                            smallest = d13;
                        }
                        // In a right isosceles triangle the largest squared side is twice each of
                        // the others, which gives an error of zero; squared sides 100, 40 and 50
                        // give |100 - 80| + |100 - 100| = 20.
                        double error = Math.abs(largest - smallest * 2.0) + Math.abs(largest - middle * 2.0);
                        if (error < minError) {
                            bestPatterns[0] = first;
                            bestPatterns[1] = second;
                            bestPatterns[2] = third;
                            minError = error;
                        }
                    }
                }
            }
        }
        // Still at the initial value when no triple passed the size filter, which includes the
        // case where filtering left fewer than three centers.
        if (minError == Double.MAX_VALUE) {
            throw NotFoundException.getNotFoundInstance();
        }
        float zeroOneDistance = ResultPoint.distance(bestPatterns[0], bestPatterns[1]);
        float oneTwoDistance = ResultPoint.distance(bestPatterns[1], bestPatterns[2]);
        float zeroTwoDistance = ResultPoint.distance(bestPatterns[0], bestPatterns[2]);
        FinderPattern topLeft;
        FinderPattern bottomLeft;
        FinderPattern topRight;
        // The longest side is taken as the hypotenuse, so the pattern not on it becomes top-left;
        // when side 1-2 is longest, pattern 0 is top-left.
        if (oneTwoDistance >= zeroOneDistance && oneTwoDistance >= zeroTwoDistance) {
            topLeft = bestPatterns[0];
            bottomLeft = bestPatterns[1];
            topRight = bestPatterns[2];
        } else if (zeroTwoDistance >= oneTwoDistance && zeroTwoDistance >= zeroOneDistance) {
            topLeft = bestPatterns[1];
            bottomLeft = bestPatterns[0];
            topRight = bestPatterns[2];
        } else {
            topLeft = bestPatterns[2];
            bottomLeft = bestPatterns[0];
            topRight = bestPatterns[1];
        }
        float topLeftX = topLeft.x;
        float dx = topRight.x - topLeftX;
        float bottomLeftY = bottomLeft.y;
        float topLeftY = topLeft.y;
        float dy = topRight.y - topLeftY;
        // The sign of the cross product tells which outer pattern is the bottom-left one.
        if ((bottomLeftY - topLeftY) * dx - (bottomLeft.x - topLeftX) * dy < 0.0F) {
            FinderPattern temp = topRight;
            topRight = bottomLeft;
            bottomLeft = temp;
        }
        bestPatterns[0] = bottomLeft;
        bestPatterns[1] = topLeft;
        bestPatterns[2] = topRight;
        float topRightModuleSize = locator.calculateModuleSizeOneWay(topLeft, topRight);
        // Averages the module-size estimates along the top edge and the left edge; below one pixel
        // per module the symbol is reported as not found.
        float moduleSize = (locator.calculateModuleSizeOneWay(topLeft, bottomLeft) + topRightModuleSize) / 2.0F;
        if (moduleSize < 1.0F) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Module counts between centers along the top edge and the left edge, each rounded, then
        // averaged.
        int topRightModules = MathUtils.round(ResultPoint.distance(topLeft, topRight) / moduleSize);
        int averageModules = (MathUtils.round(ResultPoint.distance(topLeft, bottomLeft) / moduleSize) + topRightModules) / 2;
        // Adds 7 and then snaps to the form 4k + 1: 30 averaged modules give 37 as is, 31 give 38
        // (remainder 2) and become 37, 29 give 36 (remainder 0) and become 37, and 32 give 39
        // (remainder 3) and are rejected.
        int dimension = averageModules + 7;
        int remainder = dimension & 3;
        if (remainder != 0) {
            if (remainder != 2) {
                if (remainder == 3) {
                    throw NotFoundException.getNotFoundInstance();
                }
            } else {
                dimension = averageModules + 6;
            }
        } else {
            dimension = averageModules + 8;
        }
        int[] versionDecodeInfo = Version.VERSION_DECODE_INFO;
        // Besides this rule check, an IllegalArgumentException from the version lookup is also
        // reported as a format error.
        if (dimension % 4 != 1) {
            throw FormatException.getFormatInstance();
        }
        Version version;
        try {
            // For example, dimension 37 gives (37 - 17) / 4 = 5.
            version = Version.getVersionForNumber((dimension - 17) / 4);
        } catch (IllegalArgumentException e) {
            throw FormatException.getFormatInstance();
        }
        // Equals dimension - 7, the module distance between the outer finder centers: 30 for
        // version 5.
        int modulesBetweenCenters = version.versionNumber * 4 + 10;
        int length = version.alignmentPatternCenters.length;
        float trY = topRight.y;
        float trX = topRight.x;
        float blY = bottomLeft.y;
        float blX = bottomLeft.x;
        ResultPoint alignment = null;
        // With no alignment centers for this version, no search is made and the fourth corner is
        // extrapolated below.
        if (length > 0) {
            // The alignment center lies 3 modules inside the far corner, so the vector from
            // top-left is scaled by 1 - 3 / modulesBetweenCenters, which is 0.9 for 30 modules.
            float correction = 1.0F - 3.0F / modulesBetweenCenters;
            int estAlignmentX = (int) ((trX - topLeftX + blX - topLeftX) * correction + topLeftX);
            int estAlignmentY = (int) ((trY - topLeftY + blY - topLeftY) * correction + topLeftY);
            // Widen the search region until an alignment pattern is found.
            for (int allowance = 4; allowance <= 16; allowance <<= 1) {
                try {
                    // Allowances of 4, 8 and 16 are tried in turn; if all three throw, alignment
                    // stays null.
                    alignment = locator.findAlignmentInRegion(moduleSize, estAlignmentX, estAlignmentY, (float) allowance);
                    break;
                } catch (NotFoundException e) {
                }
            }
        }
        // Finder centers sit 3.5 modules from each edge in symbol coordinates, so for dimension 37
        // the far centers are at 33.5.
        float dimMinusThree = dimension - 3.5F;
        float bottomRightX;
        float bottomRightY;
        float sourceBottomRight;
        if (alignment != null) {
            bottomRightX = alignment.x;
            bottomRightY = alignment.y;
            // The alignment center lies 3 modules further in than a finder center: 30.5 for
            // dimension 37.
            sourceBottomRight = dimMinusThree - 3.0F;
        } else {
            // Without an alignment pattern, the fourth corner completes the parallelogram formed
            // by the three finder centers.
            bottomRightX = trX - topLeftX + blX;
            bottomRightY = trY - topLeftY + blY;
            sourceBottomRight = dimMinusThree;
        }
        // Maps the module-center coordinates onto the image points and samples a
        // dimension-by-dimension grid from the black matrix.
        BitMatrix bits = FlowUtilsKt.sampleGrid(matrix, dimension, dimension,
                PerspectiveTransform.quadrilateralToQuadrilateral(3.5F, 3.5F, dimMinusThree, 3.5F, sourceBottomRight, sourceBottomRight, 3.5F, dimMinusThree,
                        topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRightX, bottomRightY, bottomLeft.x, bottomLeft.y));
        // Points follow the bottom-left, top-left, top-right order, with the alignment point added
        // when one was found.
        ResultPoint[] points = alignment == null ? new ResultPoint[]{bottomLeft, topLeft, topRight} : new ResultPoint[]{bottomLeft, topLeft, topRight, alignment};
        DecoderResult decoderResult = this.decoder.decode(bits);
        // This condition depends only on the type of the decoder's extra result object.
        if (decoderResult.other instanceof QRCodeDecoderMetaData) {
            // Swap the bottom-left and top-right points.
            if (points.length >= 3) {
                ResultPoint temp = points[0];
                points[0] = points[2];
                points[2] = temp;
            }
        }
        Result result = new Result(decoderResult.text, decoderResult.rawBytes, points, BarcodeFormat.QR_CODE);
        ArrayList byteSegments = decoderResult.byteSegments;
        // Optional metadata is added only when the decoder supplied it; null lists and levels are
        // left out.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        int parity = decoderResult.structuredAppendParity;
        // Both structured-append values must be non-negative, and then both are stored together.
        if (parity >= 0) {
            int sequence = decoderResult.structuredAppendSequenceNumber;
            if (sequence >= 0) {
                result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, Integer.valueOf(sequence));
                result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, Integer.valueOf(parity));
            }
        }
        // Corrected-error count and symbology identifier are always attached; the identifier is
        // "]Q" followed by the decoder's modifier.
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.errorsCorrected);
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]Q" + decoderResult.symbologyModifier);
        return result;
    }
}
