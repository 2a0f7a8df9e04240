// Stand-in for the completion callback added to a TaskSource (obfuscated): holds its owner, kind and handle.
package app.async;

import app.lifecycle.MultiCallback;

public class CompletionCallback {
    public final MultiCallback owner;
    public final int kind;
    public final TaskHandle handle;

    public CompletionCallback(MultiCallback owner, int kind, TaskHandle handle) {
        this.owner = owner;
        this.kind = kind;
        this.handle = handle;
    }
}
