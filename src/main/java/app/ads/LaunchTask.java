/*
 * Runs one of three flows on a worker thread and then on the UI thread, chosen by mode. Mode 0
 * waits briefly for a value from the zzs target, builds a query string from its search fields and
 * extras, and then loads zzq() plus that query into the target's WebView. Mode 1 reads all history
 * rows into MainHistory.historyList, then either shows them in a list or toasts and closes the
 * screen. Any other mode does no background work, and afterwards picks a splash start path from
 * SharedPreferences flags, scheduling runnables and an interstitial load.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.DispatchRunnable;
import androidx.appcompat.widget.w_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.ie;
import com.google.android.gms.internal.ads.k7_2;
import com.google.android.gms.internal.ads.l7_2;
import com.google.android.gms.internal.ads.os;
import com.pelretro.qrcode.barcode.MainHistory;
import com.pelretro.qrcode.barcode.R;
import com.pelretro.qrcode.barcode.SplashActivity;

import app.adapter.HistoryAdapter;
import app.callback.SplashAdsCallback;
import app.history.HistoryItemClickListener;
import app.history.HistoryStore;
import app.text.Strings;
import logging.Logger;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.ui.listener.SplashRunnable;

import splash.SplashPrefs;

public final class LaunchTask
  extends AsyncTask
{  
  /**
   * Mode 0 expects a zzs target, mode 1 a MainHistory and any other value a SplashActivity; the
   * casts in each branch throw ClassCastException when the target does not match.
   */
  public final int mode;
  public final Object target;
  
  public LaunchTask(Activity activity, int mode)
  {
    this.mode = mode;
    this.target = activity;
  }
  
  /**
   * Always sets mode 0, the URL-building flow.
   */
  public LaunchTask(zzs adService) {
    this.mode = 0;
    this.target = adService;
  }


  @Override
  public final Object doInBackground(Object... params){
    switch(mode) {
      case 0:
      {
        zzs adService = (zzs)target;
        try{
          // Waits at most 1000 ms for the result of q; on interruption, failure or timeout the
          // error is logged, v keeps its earlier value (possibly null) and the URL is still built.
          adService.v = (k7_2)adService.q.get(1000L, TimeUnit.MILLISECONDS);
        }catch(InterruptedException e){
          os.zzk("",e);
        }catch(ExecutionException e){
          os.zzk("",e);
        }catch(TimeoutException e){
          os.zzk("",e);
        }
        Uri.Builder builder = new Uri.Builder();
        // The path from ie.d.j() is appended as already encoded, while the query parameters below
        // are encoded by Uri.Builder.
        builder.scheme("https://").appendEncodedPath((String)ie.d.j());
        w_2 searchParams = adService.s;
        builder.appendQueryParameter("query",(String)searchParams.d);
        builder.appendQueryParameter("pubId",(String)searchParams.b);
        builder.appendQueryParameter("mappver",(String)searchParams.f);
        Map extras = (Map)searchParams.c;
        // Each extras entry becomes one more parameter after query, pubId and mappver, in the
        // map's own iteration order; a value that is not a String throws ClassCastException.
        for (String key : (Set<String>)extras.keySet())
        {
          builder.appendQueryParameter(key, (String)extras.get(key));
        }
        Uri uri = builder.build();
        k7_2 adSignals = adService.v;
        // Signals are merged only when v is set; if k7_2.c throws l7_2, the error is logged and
        // the URI without them is kept.
        if(adSignals!=null){
          try{
            Context context = adService.r;
            uri = k7_2.c(uri, adSignals.b.zzg(context));
          }catch(l7_2 e){
            os.zzk("Unable to process ad data",e);
          }
        }
        // Only the encoded query follows the '#', so with zzq() "x" and query "query=a&pubId=b"
        // the result is "x#query=a&pubId=b".
        return Strings.concat(adService.zzq(), "#", uri.getEncodedQuery());
      }
      // Both of these branches call loadHistory, which only acts in mode 1, so every other mode
      // does nothing here and returns null.
      case 1:
        loadHistory();
        return null;
      default:
        loadHistory();
        return null;
    }
  }

  @Override
  public final void onPostExecute(Object result){
    switch(mode){
      case 0:
      {
        String url = (String)result;
        WebView webView = ((zzs)target).t;
        // Nothing is loaded when the WebView t is null or the background step returned null.
        if (webView != null && url != null){
          webView.loadUrl(url);
        }
        break;
      }
      case 1:
        handlePostExecute((Void)result);
        break;
      default:
        handlePostExecute((Void)result);
        break;
    }
  }

  /**
   * Runs on the worker thread; any exception while opening or reading the store is printed and
   * historyList keeps its previous value.
   */
  public final void loadHistory(){
    switch(mode){
      case 1:
        try{
          HistoryStore historyStore = new HistoryStore(((MainHistory)target).activity);
          historyStore.open();
          ((MainHistory)target).historyList = historyStore.getAll();
        }catch(Exception e){
          e.printStackTrace();
        }
        break;
    }
  }

  public final void handlePostExecute(Void paramVoid){
    switch(mode){
      case 1:
        super.onPostExecute(paramVoid);
      
        // A null or empty list shows a toast and finishes the screen, so the history screen never
        // stays open with nothing to show.
        if (((MainHistory)target).historyList != null && 
          ((MainHistory)target).historyList.size() > 0)
        { 
          final ListView historyListView = ((MainHistory)target).findViewById(R.id.listviewHistory);
          final HistoryAdapter historyAdapter = new HistoryAdapter(((MainHistory)target).activity, ((MainHistory)target).historyList);
          historyListView.setAdapter(historyAdapter);
        
          //SET ON CLICK LISTVIEW
          historyListView.setOnItemClickListener(new HistoryItemClickListener(2,this));
        }
        else
        {
          Toast.makeText(((MainHistory)target).activity, "No data history scan!", Toast.LENGTH_SHORT).show();
          ((MainHistory)target).finish(); 
        }
        break;
      default:
        // Start path: AppLive false (default true) goes to the app-unavailable branch; otherwise
        // StartAppWithOnlyOpenAds (default true) wins, then Mediation (default false), and
        // otherwise the full-ads path runs.
        super.onPostExecute(paramVoid);
        SplashActivity splash = (SplashActivity)target;
        // The two values read here are only logged; every decision below reads the preferences
        // again.
        SharedPreferences sharedPreferences = splash.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE);
        Logger.log("AdsV3 Splash startMainHomeV2  => getStartAppWithOnlyOpenAds: "
            + sharedPreferences.getBoolean("StartAppWithOnlyOpenAds",true));
        Logger.log("AdsV3 Splash startMainHomeV2  => getMediation: "
            + splash.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE).getBoolean("Mediation",false));
        if (splash.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE).getBoolean("AppLive",true)) {
          if (splash.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE).getBoolean("StartAppWithOnlyOpenAds",true)) {
            Logger.log("AdsV3 Splash ->startMainHomeWithOnlyOpenAds");
            // The splash wait and show counters are reset before each start path.
            AdsHelper.elapsedSeconds = 0;
            AdsHelper.timeShowCount = 1000;
            final Handler handlerLoadAdsSplash = new Handler();
            // A SplashRunnable of kind 0 is posted on this handler with no delay.
            handlerLoadAdsSplash.postDelayed(new SplashRunnable(splash,splash,handlerLoadAdsSplash,0),0);
          }else if (splash.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE).getBoolean("Mediation",false)) {
            AdsHelper.elapsedSeconds = 0;
            AdsHelper.timeShowCount = 1000;
            final Handler handlerLoadAdsSplash = new Handler();
            // The ticker and its handler are also handed to the callback below.
            SplashRunnable ticker = new SplashRunnable(splash,splash,handlerLoadAdsSplash,1);
            handlerLoadAdsSplash.postDelayed(ticker,0);
            Logger.log("AdsV3 Splash ->startMainHomeWithMediationAds");
            AdsManager ads = AdsManager.getInstance();
            // The Inter_Splash preference gives the ad unit id, falling back to
            // AdsConfig.interSplashId.
            String interSplashId = splash.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE).getString("Inter_Splash",AdsConfig.interSplashId);
            // Seconds from the preferences become milliseconds, so 8 gives 8000; 0 or less
            // schedules no timeout task.
            long timeout = SplashPrefs.getTimeWaitLoadAdsSplash(splash) * 1000L;
            SplashAdsCallback callback = new SplashAdsCallback(splash,handlerLoadAdsSplash,ticker,splash);
            // Premium users skip loading and the callback's onFailed runs at once with "Premium".
            if (SplashPrefs.isPremium(splash)) {
              callback.onFailed("Premium");
            } else {
              // Both flags are reset before every load, so values left by an earlier load do not
              // carry over.
              ads.timeLimitReached = false;
              ads.showOnLoad = false;
              ConnectivityManager connectivityManager = (ConnectivityManager)splash.getSystemService(Context.CONNECTIVITY_SERVICE);
              // With no connected network, the callback is reached through app.tasks.DispatchRunnable
              // after 5000 ms.
              if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isConnected()) {
                new Handler().postDelayed(new app.tasks.DispatchRunnable(ads,8,callback),5000L);
              } else {
                // With a network, a kind 0 SplashInterstitialTask runs after 5000 ms whatever the
                // load does, and a kind 1 task runs after the timeout, held in ads.handler and
                // ads.timeoutTask.
                new Handler().postDelayed(new SplashInterstitialTask(ads,splash,callback,0),5000L);
                if (timeout > 0L) {
                  ads.handler = new Handler();
                  ads.timeoutTask = new SplashInterstitialTask(ads,splash,callback,1);
                  ads.handler.postDelayed(ads.timeoutTask,timeout);
                }
                AdLoadCallback listener = new AdLoadCallback(ads,splash,callback);
                // isPremium is checked again; if true the listener gets onInterstitialFailed
                // instead of a load.
                if (SplashPrefs.isPremium(splash)) {
                  listener.onInterstitialFailed();
                } else {
                  Logger.log("loadInteralAdmob  -> loadInterAdsSplash Ultils - ID: " + interSplashId);
                  ads.showOnLoad = false;
                  ads.splashInterstitial = null;
                  InterstitialAd.load(splash,interSplashId,new AdRequest.Builder().build(),new InterstitialLoadCallback(ads,listener,splash,2));
                }
              }
            }
          }else {
            Logger.log("AdsV3 Splash ->startMainHomeWithFullAds");
            AdsHelper.elapsedSeconds = 0;
            AdsHelper.timeShowCount = 1000;
            final Handler handlerLoadAdsSplash = new Handler();
            // The full-ads path posts an app.tasks.DispatchRunnable of kind 6 with this handler
            // and no delay.
            handlerLoadAdsSplash.postDelayed(new app.tasks.DispatchRunnable(splash,6,handlerLoadAdsSplash), 0);
          }
        } else {
          // Only timeShowCount is reset here; elapsedSeconds keeps its value.
          AdsHelper.timeShowCount = 1000;
          Logger.log("AdsV3 Splash startMainHomeWithAppDissible => App die or admob die");
          // This is the androidx.activity DispatchRunnable of kind 26, not the app.tasks one used
          // above.
          new Handler().postDelayed(new DispatchRunnable(26, splash), 5000);
        }
        break;
    }
  }
}
