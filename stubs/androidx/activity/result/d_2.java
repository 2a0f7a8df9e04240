// Stand-in for Tink's shaded Key (obfuscated d, parked in androidx.activity.result): parameters, key bytes, id requirement.
package androidx.activity.result;

public class d_2 {
    public Object parameters;
    public Object keyBytes;
    public Object idRequirement;
}
