/*
 * Builds one object on a worker thread, chosen by kind: kind 0 reads a string and a context from a
 * zzs, prepares a j7_2 client with them and wraps it in a k7_2, while any other kind wraps the
 * source field of a Holder in an s4_2.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.j7_2;
import com.google.android.gms.internal.ads.k7_2;
import com.google.android.gms.internal.measurement.s4_2;

import app.lifecycle.Holder;

import java.util.concurrent.Callable;

public final class AdLoadCallable
  implements Callable
{
  public final int kind;
  public final Object arg;
  
  public AdLoadCallable(int kind, Object arg)
  {
    this.kind = kind;
    this.arg = arg;
  }
  
  @Override
  public final Object call()
  {
    // Every kind other than 0, negative ones included, takes the default branch, so arg must then
    // be a Holder or the cast throws ClassCastException.
    switch (this.kind)
    {
      default:
        Holder holder = (Holder)this.arg;
        return new s4_2(holder.source);
    case 0: 
        zzs adService = (zzs)this.arg;
        String adUnitId = adService.o.o;
        Context context = adService.r;
        j7_2.k(context, false);
        j7_2 client = new j7_2(context, adUnitId, false);
        return new k7_2(client);
    }
  }
}
