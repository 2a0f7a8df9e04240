// Stand-in for Kotlin's Unit: the single empty result.
package results;

public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
