// Stand-in for ZXing's Reader interface as the renamed copy sees it (decode over detect.ImageDetector instead of BinaryBitmap).
package barcode;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import detect.ImageDetector;

import java.util.Map;

public interface Reader {
    Result decode(ImageDetector image) throws NotFoundException, ChecksumException, FormatException;

    Result decode(ImageDetector image, Map hints) throws NotFoundException, ChecksumException, FormatException;

    void reset();
}
