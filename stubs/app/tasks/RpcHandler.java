// Stand-in for a Play services basement RPC callback (cloud messaging internals): fails the pending call.
package app.tasks;

public interface RpcHandler {
    boolean tryFail(Exception exception);
}
