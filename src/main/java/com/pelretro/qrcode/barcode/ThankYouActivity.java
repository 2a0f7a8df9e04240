/*
 * Shows a full-screen goodbye screen. The container slides in from the bottom, the second text
 * follows with a delayed animation, and after 3000 ms DispatchRunnable(27, this) runs. onDestroy
 * asks the runtime for a garbage collection.
 */
package com.pelretro.qrcode.barcode;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.DispatchRunnable;

import androidx.appcompat.app.AppCompatActivity;

public class ThankYouActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_goodbye);

        Animation enterAnimation = AnimationUtils.loadAnimation(this,
                R.anim.enter_from_bottom);
        Animation delayedEnterAnimation = AnimationUtils.loadAnimation(this,
                R.anim.enter_from_bottom_delay);

        findViewById(R.id.tv_thankyou_container)
                .startAnimation(enterAnimation);
        // Uses the delayed variant of the same entry animation, so this text appears after the
        // container.
        findViewById(R.id.tv_thankyou_2).startAnimation(delayedEnterAnimation);

        // new Handler() binds to this thread's Looper, so DispatchRunnable(27, this) runs on the main
        // thread after 3000 ms.
        new Handler().postDelayed(new DispatchRunnable(27, this), 3000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a request; the runtime may ignore it.
        Runtime.getRuntime().gc();
    }

}
