// Stand-in for Dagger's javax.inject Provider (not served).
package provider;

public interface ValueProvider {
    Object get();
}
