// Stand-in for a reflection type holder of Retrofit/Gson (obfuscated): getType returns the held Type.
package app.reflect;

import java.lang.reflect.Type;

public interface TypeHolder {
    Type getType();
}
