package com.pelretro.qrcode.barcode;

import android.os.Build;

import app.ads.BaseApplication;

public class MyApplication extends BaseApplication {
    public static MyApplication instance;
    @Override
    public final void onCreate() {
        super.onCreate();

        instance = this;
        // getDataDir exists only from API 24, so older versions call getFilesDir. Neither result
        // is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lấy đường dẫn thư mục dữ liệu mặc định của ứng dụng (cho API >= 24)
            getDataDir();
        } else {
            getFilesDir();
        }
    }
}
