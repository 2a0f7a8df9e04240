/*
 * Marker subtype of ValueProvider with no methods of its own, taken by DoubleCheck for caching.
 */
package app.inject;

import provider.ValueProvider;

public interface ScopedProvider extends ValueProvider {
}
