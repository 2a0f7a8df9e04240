// Stand-in for AdMob's internal ad listener binder zzbh.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzbh {
    void zze(int errorCode) throws RemoteException;
}
