/*
 * Decodes a Data Matrix symbol from an image in one of two ways. With the PURE_BARCODE hint, the
 * image is taken to hold only the symbol: its extent comes from the outermost black pixels, the
 * module size from the first black run, and one pixel per module is copied into a grid. Otherwise
 * a white-rectangle detector finds four corners, the L edges are picked by transition counts, the
 * fourth corner is refined and the symbol is resampled. Both paths feed the decoder and wrap its
 * output in a Result.
 */
package app.datamatrix;

import com.google.zxing.common.detector.WhiteRectangleDetector;

import app.lifecycle.MultiCallback;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.Result;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import barcode.Reader;

import detect.ImageDetector;

import ranking.ScoreComparator;
import ranking.ScoredPair;

import com.google.zxing.common.detector.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DataMatrixReader implements Reader {

  /**
   * Shared empty array reported as the result points for pure barcodes, where no corners are
   * located.
   */
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  public final MultiCallback decoder = new MultiCallback(14);

  /**
   * Locates and decodes a Data Matrix code in an image.
   *
   * @return the decoded result
   */
  @Override
  public final Result decode(ImageDetector image) throws NotFoundException, ChecksumException, FormatException {
    // With no hints the PURE_BARCODE branch is skipped, so this overload always takes the corner
    // detector path.
    return this.decode(image, null);
  }

  @Override
  public final Result decode(ImageDetector image, Map hints)
      throws NotFoundException, ChecksumException, FormatException {

    DecoderResult detectorResult;
    ResultPoint[] points;
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      final BitMatrix bits = image.getBitMatrix();
      final int[] leftTopBlack = bits.getTopLeftOnBit();
      final int[] rightBottomBlack = bits.getBottomRightOnBit();
      if (leftTopBlack == null || rightBottomBlack == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      final int moduleSize = moduleSize(leftTopBlack, bits);

      int top = leftTopBlack[1];
      final int bottom = rightBottomBlack[1];
      int left = leftTopBlack[0];
      final int right = rightBottomBlack[0];
      // Example: black from x 10 to 109 with a module size of 5 gives (109 - 10 + 1) / 5 = 20
      // columns; integer division drops any partial module.
      final int matrixWidth = (right - left + 1) / moduleSize;
      final int matrixHeight = (bottom - top + 1) / moduleSize;
      if (matrixWidth <= 0 || matrixHeight <= 0) {
        throw NotFoundException.getNotFoundInstance();
      }

      // Push in the "border" by half the module width so that we start
      // sampling in the middle of the module. Just in case the image is a
      // little off, this will help recover.
      final int nudge = moduleSize >>> 1;
      top += nudge;
      left += nudge;

      // Now just read off the bits
      final BitMatrix bitMatrix = new BitMatrix(matrixWidth, matrixHeight);
      for (int y = 0; y < matrixHeight; y++) {
        // With top 10, module size 5 and nudge 2, rows are sampled at y 12, 17, 22 and so on, one
        // pixel near each module's center.
        final int iOffset = top + y * moduleSize;
        for (int x = 0; x < matrixWidth; x++) {
          if (bits.get(left + x * moduleSize, iOffset)) {
            bitMatrix.set(x, y);
          }
        }
      }
      detectorResult = this.decoder.decodeMatrix(bitMatrix);
      points = NO_POINTS;
    } else {
      final BitMatrix bits = image.getBitMatrix();
      // The detector field is cast to WhiteRectangleDetector, whose detect throws
      // NotFoundException when no bounding rectangle is found.
      final ImageDetector matrixDetector = new ImageDetector(bits);
      final ResultPoint[] cornerPoints = ((WhiteRectangleDetector) matrixDetector.detector).detect();
      // Starts as the first detected corner; replaced below by the real top right corner
      ResultPoint topRight = cornerPoints[0];
      final ResultPoint pointB = cornerPoints[1];
      final ResultPoint pointC = cornerPoints[2];
      final ResultPoint pointD = cornerPoints[3];

      // The two sides with the fewest transitions are the solid "L" edges
      final List<ScoredPair> sides = new ArrayList<>(4);
      // The four pairs are the sides of the detected quadrilateral, taking corners 0 and 3 as
      // opposite each other, and likewise 1 and 2.
      sides.add(matrixDetector.transitionsBetween(topRight, pointB));
      sides.add(matrixDetector.transitionsBetween(topRight, pointC));
      sides.add(matrixDetector.transitionsBetween(pointB, pointD));
      sides.add(matrixDetector.transitionsBetween(pointC, pointD));
      Collections.sort(sides, new ScoreComparator());
      final ScoredPair lSideOne = sides.get(0);
      final ScoredPair lSideTwo = sides.get(1);

      // The corner shared by both "L" edges is counted twice
      final Map<ResultPoint, Integer> pointCount = new HashMap<>();
      ImageDetector.increment(pointCount, lSideOne.from);
      ImageDetector.increment(pointCount, lSideOne.to);
      ImageDetector.increment(pointCount, lSideTwo.from);
      ImageDetector.increment(pointCount, lSideTwo.to);

      ResultPoint maybeTopLeft = null;
      ResultPoint bottomLeft = null;
      ResultPoint maybeBottomRight = null;
      // A count of 2 marks the L's vertex; the two count-1 ends land in maybeTopLeft and
      // maybeBottomRight in HashMap iteration order, which is arbitrary, so those roles are only
      // provisional.
      for (Map.Entry<ResultPoint, Integer> entry : pointCount.entrySet()) {
        final ResultPoint point = entry.getKey();
        if (entry.getValue().intValue() == 2) {
          bottomLeft = point;
        } else if (maybeTopLeft == null) {
          maybeTopLeft = point;
        } else {
          maybeBottomRight = point;
        }
      }
      // Fails when the two chosen sides share no corner, as with two opposite sides, which leaves
      // four count-1 points and no vertex.
      if (maybeTopLeft == null || bottomLeft == null || maybeBottomRight == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      final ResultPoint[] corners = {maybeTopLeft, bottomLeft, maybeBottomRight};
      // orderBestPatterns puts the point opposite the longest distance, here the L vertex, in the
      // middle and orders the two ends by turn direction, which fixes which end is top left.
      ResultPoint.orderBestPatterns(corners);
      final ResultPoint bottomRight = corners[0];
      bottomLeft = corners[1];
      final ResultPoint topLeft = corners[2];

      // The fourth corner is the one that is not on the "L"
      if (pointCount.containsKey(topRight)) {
        if (!pointCount.containsKey(pointB)) {
          topRight = pointB;
        } else if (!pointCount.containsKey(pointC)) {
          topRight = pointC;
        } else {
          topRight = pointD;
        }
      }

      final ScoredPair topSidePair = matrixDetector.transitionsBetween(topLeft, topRight);
      final ScoredPair rightSidePair = matrixDetector.transitionsBetween(bottomRight, topRight);
      final int transitionsTop = topSidePair.transitions;
      // Odd counts are rounded up to even, then 2 is added: 17 transitions give 18 + 2 = 20.
      int dimensionTop = ((transitionsTop & 1) == 1 ? transitionsTop + 1 : transitionsTop) + 2;
      final int transitionsRight = rightSidePair.transitions;
      int dimensionRight = ((transitionsRight & 1) == 1 ? transitionsRight + 1 : transitionsRight) + 2;

      final float topLeftY = topLeft.getY();
      final float topLeftX = topLeft.getX();
      final float topRightY = topRight.getY();
      final float topRightX = topRight.getX();
      final float bottomRightY = bottomRight.getY();
      final float bottomRightX = bottomRight.getX();

      BitMatrix sampled;
      // Sides count as square when neither dimension reaches 7/4 of the other: 20 and 30 pass (80
      // < 210, 120 < 140), while 20 and 40 fail because 160 is not below 140.
      if (dimensionTop * 4 < dimensionRight * 7 && dimensionRight * 4 < dimensionTop * 7) {
        // Square symbol: both sides use the smaller dimension
        final int dimension = Math.min(dimensionRight, dimensionTop);
        final float dimensionF = dimension;
        // corrTop is one module's length taken from the bottom side; candidateOne moves topRight
        // that far further along the top edge direction, and candidateTwo does the same along the
        // right edge.
        final float corrTop = MathUtils.round(ResultPoint.distance(bottomLeft, bottomRight)) / dimensionF;
        final float topSide = MathUtils.round(ResultPoint.distance(topLeft, topRight));
        final ResultPoint candidateOne = new ResultPoint(
            (topRightX - topLeftX) / topSide * corrTop + topRightX,
            corrTop * ((topRightY - topLeftY) / topSide) + topRightY);
        final float corrRight = MathUtils.round(ResultPoint.distance(bottomLeft, topLeft)) / dimensionF;
        final float rightSide = MathUtils.round(ResultPoint.distance(bottomRight, topRight));
        ResultPoint candidateTwo = new ResultPoint(
            (topRightX - bottomRightX) / rightSide * corrRight + topRightX,
            corrRight * ((topRightY - bottomRightY) / rightSide) + topRightY);

        // If only one candidate passes isValid it is kept; if both pass, the one whose transition
        // counts to top left and bottom right differ least wins, with ties going to candidateOne;
        // if neither passes, topRight stays as it was.
        if (!matrixDetector.isValid(candidateOne)) {
          if (!matrixDetector.isValid(candidateTwo)) {
            candidateTwo = null;
          }
        } else if (matrixDetector.isValid(candidateTwo)) {
          final int diffOne = Math.abs(matrixDetector.transitionsBetween(topLeft, candidateOne).transitions
              - matrixDetector.transitionsBetween(bottomRight, candidateOne).transitions);
          if (diffOne <= Math.abs(matrixDetector.transitionsBetween(topLeft, candidateTwo).transitions
              - matrixDetector.transitionsBetween(bottomRight, candidateTwo).transitions)) {
            candidateTwo = candidateOne;
          }
        } else {
          candidateTwo = candidateOne;
        }
        if (candidateTwo != null) {
          topRight = candidateTwo;
        }

        // The larger count plus one is rounded up to even, so 18 or 19 transitions both give 20.
        final int maxTransitions = Math.max(matrixDetector.transitionsBetween(topLeft, topRight).transitions,
            matrixDetector.transitionsBetween(bottomRight, topRight).transitions) + 1;
        final int dimensionCorrected = (maxTransitions & 1) == 1 ? maxTransitions + 1 : maxTransitions;
        sampled = ImageDetector.sampleGrid((BitMatrix) matrixDetector.image, topLeft, bottomLeft, bottomRight,
            topRight, dimensionCorrected, dimensionCorrected);
      } else {
        // Rectangular symbol: each side keeps its own dimension
        final float corrTop = (float) MathUtils.round(ResultPoint.distance(bottomLeft, bottomRight)) / dimensionTop;
        final float topSide = MathUtils.round(ResultPoint.distance(topLeft, topRight));
        ResultPoint candidateOne = new ResultPoint(
            (topRightX - topLeftX) / topSide * corrTop + topRightX,
            corrTop * ((topRightY - topLeftY) / topSide) + topRightY);
        final float corrRight = (float) MathUtils.round(ResultPoint.distance(bottomLeft, topLeft)) / dimensionRight;
        final float rightSide = MathUtils.round(ResultPoint.distance(bottomRight, topRight));
        final ResultPoint candidateTwo = new ResultPoint(
            (topRightX - bottomRightX) / rightSide * corrRight + topRightX,
            corrRight * ((topRightY - bottomRightY) / rightSide) + topRightY);

        if (!matrixDetector.isValid(candidateOne)) {
          if (!matrixDetector.isValid(candidateTwo)) {
            candidateOne = null;
          } else {
            candidateOne = candidateTwo;
          }
        } else if (matrixDetector.isValid(candidateTwo)) {
          // Here a candidate is scored by how far its transition counts stray from the expected
          // dimensions; candidateTwo replaces candidateOne only when strictly better, or when
          // candidateOne is invalid and candidateTwo valid.
          final int errorOne = Math.abs(dimensionTop - matrixDetector.transitionsBetween(topLeft, candidateOne).transitions)
              + Math.abs(dimensionRight - matrixDetector.transitionsBetween(bottomRight, candidateOne).transitions);
          if (errorOne > Math.abs(dimensionTop - matrixDetector.transitionsBetween(topLeft, candidateTwo).transitions)
              + Math.abs(dimensionRight - matrixDetector.transitionsBetween(bottomRight, candidateTwo).transitions)) {
            candidateOne = candidateTwo;
          }
        }
        if (candidateOne != null) {
          topRight = candidateOne;
        }

        final int newTransitionsTop = matrixDetector.transitionsBetween(topLeft, topRight).transitions;
        final int newTransitionsRight = matrixDetector.transitionsBetween(bottomRight, topRight).transitions;
        // Unlike the first estimate, no 2 is added here: 21 transitions give 22, while 20 stays
        // 20.
        dimensionTop = (newTransitionsTop & 1) == 1 ? newTransitionsTop + 1 : newTransitionsTop;
        dimensionRight = (newTransitionsRight & 1) == 1 ? newTransitionsRight + 1 : newTransitionsRight;
        sampled = ImageDetector.sampleGrid((BitMatrix) matrixDetector.image, topLeft, bottomLeft, bottomRight,
            topRight, dimensionTop, dimensionRight);
      }

      final ResultPoint[] found = {topLeft, bottomLeft, bottomRight, topRight};
      // Wraps the sampled grid with the four corners; the bits and points read back from it feed
      // the decoder and the Result.
      final ImageDetector located = new ImageDetector(sampled, 22, found);
      detectorResult = this.decoder.decodeMatrix(located.toBitMatrix());
      points = (ResultPoint[]) located.detector;
    }

    final Result result =
        new Result(detectorResult.getText(), detectorResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);

    // Byte segments and the error correction level are attached only when the decoder supplied
    // them.
    final List<byte[]> byteSegments = detectorResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    final String ecLevel = detectorResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return result;
  }

  private static int moduleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
    final int width = image.getWidth();
    int x = leftTopBlack[0];
    final int y = leftTopBlack[1];
    // Walks right along the top row from the first black pixel, and the run length is the module
    // size: black at x 10 through 14 and white at 15 gives 5.
    while (x < width && image.get(x, y)) {
      x++;
    }
    // A run that reaches the image edge has no white pixel to end it, so no size can be measured.
    if (x == width) {
      throw NotFoundException.getNotFoundInstance();
    }

    final int moduleSize = x - leftTopBlack[0];
    if (moduleSize == 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    return moduleSize;
  }

  @Override
  public final void reset() {
    // do nothing
  }
}
