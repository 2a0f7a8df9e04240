/*
 * Runs one small deferred job picked by an integer code, so a single Runnable class can be posted
 * to handlers, views or executors for many unrelated jobs. The constructor stores a code and a
 * target object. run() switches on the code, casts the target to the type that branch expects, and
 * does the work: menu rebuilding, list auto-scrolling, lifecycle events, list-panel rebuilding,
 * listener callbacks, stored-ID expiry, background handling, wake-lock timeouts and activity
 * finishing. The two final fields are the only state the instance holds. Several branches lock a
 * monitor owned by their target, and the auto-scroll branch posts the same instance again for the
 * next animation frame.
 */
package androidx.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.f2_2;
import androidx.lifecycle.y_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.ConfigurationItem;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.internal.ads.l1_2;
import com.google.android.gms.internal.ads.os;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.k9;
import com.google.android.gms.internal.measurement.l9;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelretro.qrcode.barcode.R;
import com.pelretro.qrcode.barcode.SplashActivity;
import com.pelretro.qrcode.barcode.ThankYouActivity;

import appcompat.MenuDelegate;

import adrequests.RequestHolder;

import measurement.AppHost;
import measurement.BackgroundEvent;
import measurement.DelayedTask;
import measurement.DiagnosticLog;
import measurement.EventLogger;
import app.lifecycle.Flags;
import measurement.MeasurementService;
import app.lifecycle.MultiCallback;
import measurement.PersistedState;

import app.tasks.Cancelable;
import app.tasks.RpcHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewCompat;

import viewmodels.ItemSelectable;
import viewmodels.BannerItem;

/**
 * Runs one of several tasks, chosen by the type given at construction, on the target object.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Picks the switch branch in run(). Any value that no case matches, negatives included, falls
     * to the default branch, which finishes a ThankYouActivity.
     */
    public final int type;
    /**
     * Each branch casts this to its own expected class, so a target that does not fit the type
     * code fails with ClassCastException only when run() executes, not at construction.
     */
    public final Object target;

    /**
     * Nothing here checks that i and obj agree; the pairing is only tested by the cast inside
     * run().
     */
    public DispatchRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        viewmodels.Section section = null;
        switch (i) {
            case 0:
                try {
                    return;
                } catch (IllegalStateException e) {
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                }
            case 1:
                MenuDelegate delegate = (MenuDelegate) this.target;
                Window.Callback callback = delegate.windowCallback;
                Menu menu = delegate.getMenu();
                // A Menu that is not a MenuBuilder is still cleared and refilled, but without
                // batching of change notifications.
                androidx.appcompat.view.menu.MenuBuilder menuBuilder = menu instanceof androidx.appcompat.view.menu.MenuBuilder ? (androidx.appcompat.view.menu.MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    // Holds back item-changed notifications while the menu is cleared and
                    // refilled, so listeners see one update. The finally block turns them back on
                    // even if the callback throws; without it the menu would stay silent.
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // Because of short-circuiting, onPreparePanel runs only when onCreatePanelMenu
                    // returned true. If either returns false the menu is cleared again, so it ends
                    // up empty instead of half built.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            case 2:
                drawable.AnimatedDrawable container = (drawable.AnimatedDrawable) this.target;
                container.animate(true);
                container.invalidateSelf();
                return;
            case 3:
                f2_2 listView = (f2_2) this.target;
                listView.z = null;
                listView.drawableStateChanged();
                return;
            case 4:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 5:
                scroll.AutoScroller autoScroller = (scroll.AutoScroller) this.target;
                // When animation is off the method returns without posting itself again, which is
                // what ends the per-frame chain.
                if (autoScroller.animating) {
                    // A reset restarts timing at the current moment: endTime -1 means no end has
                    // been set, and velocity starts again at 0.5.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        scroll.ScrollerState scrollerState = autoScroller.scroller;
                        scrollerState.getClass();
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollerState.startTime = currentAnimationTimeMillis;
                        scrollerState.endTime = -1;
                        scrollerState.lastTime = currentAnimationTimeMillis;
                        scrollerState.velocity = 0.5f;
                    }
                    scroll.ScrollerState scrollerState2 = autoScroller.scroller;
                    // Stops when an end time is set and the end time plus duration has passed, or
                    // when shouldAnimate() is false. Example: endTime 1000, duration 500, now 1600
                    // gives 1600 > 1500, so it stops. With endTime -1 the time test never stops
                    // it.
                    if ((scrollerState2.endTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollerState2.endTime + scrollerState2.duration ? 0 : 1) != 0 || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        return;
                    }
                    // Sends one ACTION_CANCEL (action 3) event to the target view so it drops any
                    // touch gesture it was tracking. The flag is cleared first, so this happens
                    // once per request.
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        autoScroller.target.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // A lastTime of 0 means timing was never started. The reset branch above sets
                    // it to the current time, so this only throws if the scroller was never
                    // started or reset.
                    if (scrollerState2.lastTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    // Scroll by the interpolated delta, then run again on the next animation frame.
                    long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                    float interpolate = scrollerState2.interpolate(currentAnimationTimeMillis2);
                    // The factor 4i - 4i² is 0 at i = 0 and i = 1 and peaks at 1 when i = 0.5.
                    // Example: 16 ms since the last frame, i = 0.5 and deltaScale 2 give 16 × 1 ×
                    // 2 = 32, cast to int.
                    int delta = (int) ((currentAnimationTimeMillis2 - scrollerState2.lastTime) * (interpolate * 4.0f + -4.0f * interpolate * interpolate) * scrollerState2.deltaScale);
                    // Moving lastTime forward makes the next frame measure only its own interval,
                    // not the time since the scroll began.
                    scrollerState2.lastTime = currentAnimationTimeMillis2;
                    ListViewCompat.scrollListBy(autoScroller.listTarget, delta);
                    View view = autoScroller.target;
                    ViewCompat.postOnAnimation(view, this);
                    return;
                }
                return;
            case 6:
                ((dragging.DragHelper) this.target).setState(0);
                return;
            case 7:
                Object obj;
                // Reading f and setting it back to k_3 happen under a's monitor, so a value
                // written concurrently is either taken here or kept for a later run.
                synchronized (((y_2) this.target).a) {
                    obj = ((y_2) this.target).f;
                    ((y_2) this.target).f = y_2.k_3;
                }
                ((y_2) this.target).h(obj);
                return;
            case 8:
                androidx.lifecycle.h0_2 owner = (androidx.lifecycle.h0_2) this.target;
                // Pause is sent only when p is zero, and q records that it was sent.
                if (owner.p == 0) {
                    owner.q = true;
                    owner.t.e(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                // Stop requires that pause was sent (q), so ON_STOP is never dispatched ahead of
                // ON_PAUSE. r then records that stop was sent.
                if (owner.o == 0 && owner.q) {
                    owner.t.e(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    owner.r = true;
                    return;
                }
                return;
            case 9:
                ViewPager viewPager = (ViewPager) this.target;
                return;
            case 10:
                k3_2 dialogTask = (k3_2) this.target;
                ((appcompat.DialogWrapper) dialogTask.p).dismiss();
                ConfigurationItemDetailActivity configurationItemDetailActivity = (ConfigurationItemDetailActivity) dialogTask.q;
                ConfigurationItemDetailActivity.s(configurationItemDetailActivity.O, configurationItemDetailActivity.P);
                // Each item is deselected before the list is cleared. After clear() the items
                // could no longer be reached to reset their flags.
                Iterator it = ((ConfigurationItemDetailActivity) dialogTask.q).Q.iterator();
                while (it.hasNext()) {
                    ((ItemSelectable) it.next()).selected = false;
                }
                ((ConfigurationItemDetailActivity) dialogTask.q).Q.clear();
                ((ConfigurationItemDetailActivity) dialogTask.q).R.o.b();
                return;
            case 11:
                ((ConfigurationItemDetailActivity) this.target).R.o.b();
                return;
            case 12:
                panels.SearchPanel panel = (panels.SearchPanel) this.target;
                int mode = panel.mode;
                categories.Category searchCategory = categories.Category.SEARCH;
                if (mode == 0) {
                    HashMap hashMap = registry.Registry.entries;
                    section = (viewmodels.Section) registry.Factory.get().sections(registry.Registry.entries.values()).sectionMap.get(panel.position);
                } else if (mode == 1) {
                    HashMap hashMap2 = registry.Registry.entries;
                    section = new viewmodels.Section(new ArrayList(registry.Registry.entries.values()), searchCategory, R.string.gmts_search_title);
                }
                // The section comes from one of the two mode branches above. Mode 0 looks up a
                // prebuilt section by the panel's position, and mode 1 builds a search section
                // over every registered entry.
                List list = section.sectionItems;
                if (list != null) {
                    panel.items.clear();
                    ArrayList panelItems = panel.items;
                    boolean empty = list.isEmpty();
                    categories.Category category = section.category;
                    ArrayList result;
                    // An empty section is shown as a single header whose message depends on the
                    // category, not as a blank list.
                    if (empty) {
                        viewmodels.Header emptyHeader = new viewmodels.Header(registry.Factory.get().emptyMessage(category));
                        result = new ArrayList();
                        result.add(emptyHeader);
                    } else {
                        result = new ArrayList();
                        if (registry.Factory.get().bannerEnabled()) {
                            Context context = registry.Registry.context();
                            // Show the banner only off test devices and outside search results.
                            if (!(registry.Factory.settings().testDevice
                                    || context.getSharedPreferences("com.google.android.gms.ads.SHARED_PREFS", 0)
                                    .getBoolean("com.google.android.gms.ads.TEST_DEVICE", false))
                                    && category != searchCategory) {
                                result.add(new BannerItem());
                            }
                        }
                        ArrayList missingComponents = new ArrayList();
                        ArrayList configurationErrors = new ArrayList();
                        ArrayList working = new ArrayList();
                        // Each item goes into exactly one group. j() wins over i(), and anything
                        // that is neither becomes a configuration error.
                        for (ConfigurationItem item : (List<ConfigurationItem>) list) {
                            viewmodels.ItemEntry entry = registry.Factory.get().itemFor(item);
                            if (item.j()) {
                                missingComponents.add(entry);
                                continue;
                            }
                            if (item.i()) {
                                working.add(entry);
                                continue;
                            }
                            configurationErrors.add(entry);
                        }
                        // Each group is sorted on its own, so sorting never moves an entry across
                        // a group boundary.
                        Collections.sort(missingComponents);
                        Collections.sort(configurationErrors);
                        Collections.sort(working);
                        viewmodels.Header missingHeader = new viewmodels.Header(R.string.gmts_section_missing_components);
                        viewmodels.Header errorsHeader = new viewmodels.Header(R.string.gmts_section_configuration_errors);
                        viewmodels.Header workingHeader = new viewmodels.Header(R.string.gmts_section_working);
                        // The order is missing components, then errors, then working. An empty
                        // group is left out along with its header. Example: two j() items and one
                        // i() item give [missing header, a, b, working header, c], after the
                        // banner if one was added.
                        if (!missingComponents.isEmpty()) {
                            result.add(missingHeader);
                            result.addAll(missingComponents);
                        }
                        if (!configurationErrors.isEmpty()) {
                            result.add(errorsHeader);
                            result.addAll(configurationErrors);
                        }
                        if (!working.isEmpty()) {
                            result.add(workingHeader);
                            result.addAll(working);
                        }
                    }
                    // panel.items was cleared above, so it now holds exactly this rebuilt list.
                    panelItems.addAll(result);
                    adapters.ItemFilter itemFilter = panel.itemFilter;
                    itemFilter.getClass();
                    // Reapplies the current filter term so the visible entries match the new
                    // contents.
                    new filtering.FilterTask(itemFilter).filter(itemFilter.filterTerm);
                    return;
                }
                return;
            case 13:
                zzbh requestListener = ((RequestHolder) this.target).holder.o;
                // With no listener registered there is no one to notify, and the branch simply
                // returns.
                if (requestListener != null) {
                    try {
                        requestListener.zze(1);
                        return;
                    } catch (RemoteException e2) {
                        os.zzk("Could not notify onAdFailedToLoad event.", e2);
                        return;
                    }
                } else {
                    return;
                }
            case 14:
                zzbh adListener = ((zzew) this.target).o;
                // Same as the previous branch, but the listener comes straight from the target
                // instead of through a holder.
                if (adListener != null) {
                    try {
                        adListener.zze(1);
                        return;
                    } catch (RemoteException e3) {
                        os.zzk("Could not notify onAdFailedToLoad event.", e3);
                        return;
                    }
                } else {
                    return;
                }
            case 15:
                zzb zzbTask = (zzb) this.target;
                Thread.currentThread();
                zzbTask.getClass();
                zzbTask.zza();
                return;
            case 16:
                // The warning is logged only when tryFail returns true.
                if (((RpcHandler) this.target).tryFail(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 17:
                // Clear the app set ID once it has gone unused for 390 days.
                appset.AppSetIdManager manager = (appset.AppSetIdManager) this.target;
                SharedPreferences storage = manager.context.getSharedPreferences("app_set_id_storage", 0);
                // A missing timestamp reads as -1, which leaves expiresAt at -1 and skips clearing
                // completely.
                long lastUsed = storage.getLong("app_set_id_last_used_time", -1);
                long expiresAt = lastUsed != -1 ? lastUsed + 33696000000L : -1;
                if (expiresAt != -1 && System.currentTimeMillis() > expiresAt) {
                    Context appContext = manager.context;
                    // commit() writes synchronously and returns false on failure. Each key is
                    // removed and checked separately, so the second removal is tried even if the
                    // first one failed.
                    if (!appContext.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                        String valueOf = String.valueOf(appContext.getPackageName());
                        Log.e("AppSet", valueOf.length() != 0 ? "Failed to clear app set ID generated for App ".concat(valueOf) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!appContext.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String valueOf2 = String.valueOf(appContext.getPackageName());
                        Log.e("AppSet", valueOf2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(valueOf2) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
            case 18:
                BackgroundEvent event = (BackgroundEvent) this.target;
                n3.k_2 holder = event.holder;
                long timestamp = event.timestamp;
                ((AppHost) holder.q).checkThread();
                DiagnosticLog logger = ((MeasurementService) ((AppHost) holder.q).service).logger;
                MeasurementService.requireLogger(logger);
                logger.info.log("Application going to the background");
                PersistedState store = ((MeasurementService) ((AppHost) holder.q).service).store;
                MeasurementService.requireStore(store);
                // The persisted backgrounded flag is set before the in-memory flag on the host.
                store.backgrounded.set(true);
                AppHost host = (AppHost) holder.q;
                host.checkThread();
                host.inBackground = true;
                // When enabled, the pending delayed task is cancelled and the timer restarted with
                // the elapsed value from the event.
                if (!((MeasurementService) ((AppHost) holder.q).service).config.isDisabled()) {
                    l1_2 timer = ((AppHost) holder.q).timer;
                    long elapsed = event.elapsed;
                    ((DelayedTask) timer.q).cancel();
                    ((AppHost) holder.q).timer.f(elapsed, false, false);
                }
                ((l9) k9.p.o.zza()).getClass();
                // Exactly one of two outcomes: with the flag on, the timestamp is only logged at
                // debug level and the branch returns; otherwise an "_ab" event with origin "auto"
                // is logged at the same timestamp.
                if (((MeasurementService) ((AppHost) holder.q).service).config.getBoolean(null, Flags.BACKGROUND_TIMESTAMP_FLAG)) {
                    DiagnosticLog logger2 = ((MeasurementService) ((AppHost) holder.q).service).logger;
                    MeasurementService.requireLogger(logger2);
                    Long backgroundedAt = timestamp;
                    logger2.debug.logValue("Application backgrounded at: timestamp_millis", backgroundedAt);
                    return;
                }
                EventLogger events = ((MeasurementService) ((AppHost) holder.q).service).events;
                MeasurementService.requireEventLogger(events);
                events.logEvent(timestamp, new Bundle(), "auto", "_ab");
                return;
            case 19:
                wakelock.WakeLockHolder wakeLock = (wakelock.WakeLockHolder) this.target;
                // The check, release and second check all happen under one lock, so no other
                // holder of that lock can change the state between them.
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.release();
                        // If the lock is still held after release(), the state is set to 1 and
                        // notifyReleased() is called.
                        if (wakeLock.isHeld()) {
                            wakeLock.state = 1;
                            wakeLock.notifyReleased();
                        }
                    }
                }
                return;
            case 20:
                // pending is read and cancelled under q's monitor, so it cannot be swapped out
                // between the null check and cancel(). A null value means there is nothing to
                // cancel.
                synchronized (((l4.k_2) this.target).q) {
                    Cancelable pending = ((l4.k_2) this.target).r;
                    if (pending != null) {
                        pending.cancel();
                    }
                }
                return;
            case 21:
                sheets.SheetState sheetState = (sheets.SheetState) this.target;
                // Clears the pending flag first, whichever path follows.
                sheetState.pending = false;
                dragging.DragHelper dragHelper = ((BottomSheetBehavior) sheetState.sheet).M;
                // If no drag is settling, the target state is applied directly, and only when L
                // equals 2. Otherwise the settle is handed to settleTo.
                if (dragHelper == null || !dragHelper.isSettling()) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetState.sheet;
                    if (bottomSheetBehavior.L == 2) {
                        bottomSheetBehavior.D(sheetState.state);
                        return;
                    }
                    return;
                }
                sheetState.settleTo(sheetState.state);
                return;
            case 22:
                View focusView = (View) this.target;
                ((InputMethodManager) focusView.getContext().getSystemService("input_method")).showSoftInput(focusView, 1);
                return;
            case 23:
                // The dispatcher is taken from the MultiCallback's own target field, not from this
                // runnable's target.
                adscreens.AdDispatcher.dispatchNow((adscreens.AdDispatcher) ((MultiCallback) this.target).target);
                return;
            case 24:
                int delay = app.scanner.AdHost.finishDelay;
                Log.d("i", "Finishing due to inactivity");
                ((app.scanner.AdHost) this.target).activity.finish();
                return;
            case 25:
                countdown.CountdownTimer countdownTimer = ((countdown.Holder) this.target).timer;
                // Disables the timer before refresh() so the refresh sees it turned off.
                countdownTimer.enabled = false;
                countdownTimer.refresh();
                return;
            case 26:
                SplashActivity splashActivity = (SplashActivity) this.target;
                SharedPreferences sharedPreferences = splashActivity.activityRef.getSharedPreferences(splash.SplashPrefs.PREF_NAME, 0);
                int adState = app.ads.AdsConfig.mode;
                // AppLive defaults to true when the preference was never written. It is only
                // logged here and does not change the next step.
                logging.Logger.info("AdsV3 Load getAppLive: " + sharedPreferences.getBoolean("AppLive", true));
                // The main screen is loaded whatever the logged preference says.
                splashActivity.loadMain();
                return;
            default:
                ((ThankYouActivity) this.target).finish();
                return;
        }
    }

    /**
     * Fixes the type at 17, so the stored-ID expiry branch is the only one this constructor can
     * select.
     */
    public DispatchRunnable(appset.AppSetIdManager manager) {
        this.type = 17;
        this.target = manager;
    }
}
