/*
 * Reflective array type built from a component type, used to compare and print generic array
 * types.
 */
package app.network.converter;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

import app.store.Types;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = componentType;
    }

    @Override public Type getGenericComponentType() {
        return componentType;
    }

    /**
     * Equal to any GenericArrayType that Types.typesEqual accepts, not only instances of this
     * class.
     */
    @Override public boolean equals(Object o) {
        return o instanceof GenericArrayType
                && Types.typesEqual(this, (GenericArrayType) o);
    }

    /**
     * Uses only the component's hash, so a null component throws here.
     */
    @Override public int hashCode() {
        return componentType.hashCode();
    }

    /**
     * Prints the component name from Types.typeName followed by [].
     */
    @Override public String toString() {
        return Types.typeName(componentType) + "[]";
    }
}
