// Stand-in for ZXing's package-private Data Matrix BitMatrixParser: keeps the module grid and marks every module it reads.
package app.parsing;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;

public class GridParser {
    public Object version;
    public Object mappingGrid;
    public Object readGrid;

    public GridParser(BitMatrix bitMatrix) throws FormatException {
        int dimension = bitMatrix.getHeight();
        if (dimension < 8 || dimension > 144 || (dimension & 1) != 0) {
            throw FormatException.getFormatInstance();
        }
        this.mappingGrid = bitMatrix;
        this.readGrid = new BitMatrix(bitMatrix.getWidth(), bitMatrix.getHeight());
    }

    /** Reads one module, wrapping positions that fall outside the grid; the module is marked as read. */
    public boolean readModule(int row, int column, int numRows, int numColumns) {
        if (row < 0) {
            row += numRows;
            column += 4 - ((numRows + 4) & 7);
        }
        if (column < 0) {
            column += numColumns;
            row += 4 - ((numColumns + 4) & 7);
        }
        if (row >= numRows) {
            row -= numRows;
        }
        ((BitMatrix) readGrid).set(column, row);
        return ((BitMatrix) mappingGrid).get(column, row);
    }

    /** Reads the eight modules of the standard codeword shape whose lower right module is at row, column. */
    public int readCodeword(int row, int column, int numRows, int numColumns) {
        int[][] offsets = {{-2, -2}, {-2, -1}, {-1, -2}, {-1, -1}, {-1, 0}, {0, -2}, {0, -1}, {0, 0}};
        int codeword = 0;
        for (int[] offset : offsets) {
            codeword <<= 1;
            if (readModule(row + offset[0], column + offset[1], numRows, numColumns)) {
                codeword |= 1;
            }
        }
        return codeword;
    }
}
