// Stand-in for Play services ads internal zzs (search-ad WebView host): only the fields LaunchTask/AdLoadCallable read.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.webkit.WebView;

import androidx.appcompat.widget.w_2;

import com.google.android.gms.internal.ads.k7_2;

import java.util.concurrent.Future;

public class zzs {
    public zza o;
    public Future q;
    public Context r;
    public w_2 s;
    public WebView t;
    public k7_2 v;

    public String zzq() {
        return "";
    }

    public static class zza {
        public String o;
    }
}
