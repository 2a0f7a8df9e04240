// Stand-in for Retrofit's internal Utils: type equality, type names, reporting a callback failure.
package app.store;

import android.util.Log;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class Types {
    /**
     * Only arrays compare structurally here; Retrofit also compares parameterized, wildcard and
     * variable types.
     */
    public static boolean typesEqual(Type a, Type b) {
        if (a == b) {
            return true;
        }
        if (a instanceof GenericArrayType && b instanceof GenericArrayType) {
            return typesEqual(((GenericArrayType) a).getGenericComponentType(),
                    ((GenericArrayType) b).getGenericComponentType());
        }
        return a != null && a.equals(b);
    }

    public static String typeName(Type type) {
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }

    public static void report(Throwable t) {
        Log.w("Retrofit", "Callback failed", t);
    }
}
