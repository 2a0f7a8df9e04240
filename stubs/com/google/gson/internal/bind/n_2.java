// Stand-in for a Gson internal type-adapter binding (obfuscated n_2); the code only stores it.
package com.google.gson.internal.bind;

public class n_2 {
}
