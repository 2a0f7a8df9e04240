/*
 * Base for Binder client proxies. A subclass gets a request Parcel from newRequestParcel, which
 * already carries the interface token, writes its arguments, and then sends it through one of the
 * three transact methods. Each transact method recycles the request parcel, so the caller must not
 * touch it afterwards. transact declares RemoteException, while transactForResult and transactVoid
 * rethrow it unchecked through sneakyThrow. A reply returned by transact or transactForResult
 * belongs to the caller, who recycles it after reading.
 */
package remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base RPC proxy. */
public abstract class RemoteProxy implements IInterface {
  public final int type;
  public final String descriptor;
  public final IBinder binder;

  public RemoteProxy(IBinder binder, String descriptor, int type) {
    this.type = type;
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override public final IBinder asBinder() { return binder; }

  public final Parcel newRequestParcel() {
    // Both branches build the same parcel with the descriptor token, so the value of type does not
    // change what is written.
    switch (type) {
      case 1:
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
      default:
        data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
  }

  public final Parcel transact(final Parcel data, final int TRANSACTION) throws RemoteException {
    final Parcel reply = Parcel.obtain();
    try {
      binder.transact(TRANSACTION, data, reply, 0);
      // readException rethrows any exception the remote side wrote into the reply, so a returned
      // reply has passed that check; on failure the reply is recycled before rethrowing, and the
      // finally block still recycles the request.
      reply.readException();
    } catch (final RuntimeException | RemoteException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return reply;
  }

  public final Parcel transactForResult(Parcel data, int TRANSACTION) {
    try {
      Parcel reply = Parcel.obtain();
      try {
        binder.transact(TRANSACTION, data, reply, 0);
        reply.readException();
      } catch (RuntimeException | RemoteException e) {
        reply.recycle();
        throw e;
      } finally {
        data.recycle();
      }
      return reply;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public final void transactVoid(final Parcel data, final int TRANSACTION) {
    try {
      final Parcel reply = Parcel.obtain();
      try {
        binder.transact(TRANSACTION, data, reply, 0);
        reply.readException();
      } finally {
        data.recycle();
        reply.recycle();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable (such as RemoteException) without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
