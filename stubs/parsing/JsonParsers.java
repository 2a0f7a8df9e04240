// Stand-in for Lottie's JsonUtils: a point (two numbers) and a float, scaled by the caller.
package parsing;

import android.graphics.PointF;

import json.JsonParseException;
import json.JsonReader;

public class JsonParsers {
    public static PointF jsonToPoint(JsonReader reader, float scale) throws JsonParseException {
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        return new PointF(x * scale, y * scale);
    }

    public static float readFloat(JsonReader reader) throws JsonParseException {
        return (float) reader.nextDouble();
    }
}
