// Stand-in for ViewModel (obfuscated r0).
package androidx.lifecycle;

public class r0_2 {
}
