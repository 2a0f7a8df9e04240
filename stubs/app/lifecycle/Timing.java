// Stand-in for Play measurement's flag registry: the duration flags.
package app.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class Timing {
    public static final List durations = new ArrayList();
}
