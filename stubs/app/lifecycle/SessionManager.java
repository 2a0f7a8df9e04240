// Stand-in for Play measurement's session manager (obfuscated zzkc): host is the Router it works for; the thread checks pass.
package app.lifecycle;

public class SessionManager {
    public Object host;

    public void checkOnWorker() {
    }

    public void checkReady() {
    }
}
