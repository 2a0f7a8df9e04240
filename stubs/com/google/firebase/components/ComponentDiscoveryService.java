// Stand-in for Firebase's ComponentDiscoveryService; only its class is named.
package com.google.firebase.components;

public class ComponentDiscoveryService {
}
