package com.pelretro.qrcode.barcode;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.DispatchRunnable;

import androidx.appcompat.app.AppCompatActivity;

public class ThankYouActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().requestWindowFeature(1);
        // Flag 1024 is FLAG_FULLSCREEN, and feature 1 is FEATURE_NO_TITLE.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.act_goodbye);

        Animation goRightAnimation = AnimationUtils.loadAnimation(this,
                R.anim.enter_from_bottom);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
                R.anim.enter_from_bottom_delay);

        findViewById(R.id.tv_thankyou_container)
                .startAnimation(goRightAnimation);
        findViewById(R.id.tv_thankyou_2).startAnimation(fadeOutAnimation);

        // new Handler() binds to this thread's Looper, so DispatchRunnable(27, this) runs on the main thread
        // after 3000 ms.
        new Handler().postDelayed(new DispatchRunnable(27, this), 3000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // gc() is only a request, and the runtime may ignore it.
        Runtime.getRuntime().gc();
    }

}
