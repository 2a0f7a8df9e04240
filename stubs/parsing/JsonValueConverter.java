// Stand-in for Lottie's ValueParser: reads one value from JSON, scaled.
package parsing;

import json.JsonParseException;
import json.JsonReader;

public interface JsonValueConverter {
    Object readPoint(JsonReader reader, float scale) throws JsonParseException;
}
