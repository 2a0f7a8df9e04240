// Stand-in for the Mediation Test Suite's ConfigurationItem: j() missing components, i() working.
package com.google.android.ads.mediationtestsuite.dataobjects;

public class ConfigurationItem {
    public boolean missingComponents;
    public boolean working;

    public boolean j() {
        return missingComponents;
    }

    public boolean i() {
        return working;
    }
}
