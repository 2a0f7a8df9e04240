package com.pelretro.qrcode.barcode;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.AppHelper;

import app.ads.AdsHelper;
import camera.AutoFocusCallback;
import camera.CameraManager;
import camera.PreviewCallback;
import app.qrscan.AdManager;
import app.flash.FlashRunnable;
import app.qrscan.DecoderThread;
import app.qrscan.TimeoutScheduler;
import app.scan.ResultHandler;
import app.ui.listener.GalleryResultHandler;
import app.ui.listener.LoopCompletionListener;
import app.ui.listener.MenuClickListener;
import app.ui.listener.TabClickListener;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.zxing.Result;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Home screen with the camera preview, the flash modes and the menu buttons. The camera lives in
 * the shared CameraManager.instance, so this activity opens it on resume and releases it on pause.
 */
public class MainHomeActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    public ResultHandler backController = null;
    // Thể hiện của lớp AppHelper
    public final AppHelper appHelper = new AppHelper();
    public AdManager captureHandler;
    public app.ui.listener.ResultHandler resultHandler;

    // Khai báo các biến thành viên toàn cục
    public boolean hasSurface;
    public TimeoutScheduler idleTimer;
    public boolean hasCameraPermission;
    public boolean beepEnabled = true;
    public MediaPlayer beepPlayer;
    // Trạng thái âm thanh Beep (sẵn sàng hay đã phát)
    public boolean beepReady = true;
    public TextView flashText;
    /**
     * True while the light is off. A click on the flash button while this is true turns the light
     * on and sets it to false.
     */
    public boolean flashOff = true;
    public View flashLightContainer;
    public SurfaceView previewView;
    public ImageView flashIcon;
    // ExecutorService (Thread Pool) dùng cho tác vụ nền
    public ExecutorService executor;
    public Handler handler;
    public FlashRunnable flashRunnable;
    //quản lý hoàn thành phát âm thanh
    public final LoopCompletionListener completionListener = new LoopCompletionListener(0);
    //chế độ đèn flash
    public int flashPattern = 5;
    public TextView flashSosText, flash1Text, flash2Text, flash3Text, flash4Text, flashFlashText;
    public ImageView flashSosIcon, flash1Icon, flash2Icon, flash3Icon, flash4Icon, flashFlashIcon;
    public boolean isScanning = false;

    //Bộ khởi chạy chọn ảnh từ Gallery
    public final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GalleryResultHandler(this));
    public final GalleryResultHandler decodeCallback = new GalleryResultHandler(this);

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.qr_code_iv_flash_light) {
            // Logic bật/tắt đèn Flash tùy thuộc vào chế độ
            if (this.flashOff) {
                this.flashOff = false; // Chuyển sang trạng thái BẬT
                this.flashText.setText(this.getString(R.string.qr_code_close_flash_light)); // Đổi text
                this.flashIcon.setImageResource(R.drawable.icon_flash_on); // Đổi biểu tượng

                // Xử lý logic BẬT đèn Flash theo chế độ

                // Any pattern outside 0..5 changes only the button text and icon, and no light
                // turns on.
                switch (this.flashPattern) {
                    case 0:
                        scheduleFlash(300);
                        break;
                    case 1:
                        scheduleFlash(1000);
                        break;
                    case 2:
                        scheduleFlash(2000);
                        break;
                    case 3:
                        scheduleFlash(3000);
                        break;
                    case 4:
                        scheduleFlash(4000);
                        break;
                    case 5:
                        CameraManager.instance.setTorch(true);
                        break;
                    default:
                        break;
                }
            } else { // Đang ở trạng thái BẬT, chuyển sang trạng thái TẮT
                this.turnFlashOff(); // Tắt đèn và reset trạng thái
            }

        } else if (view.getId() == R.id.qr_code_header_black_pic) {
            // Mở Gallery để chọn ảnh QR Code
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
            // The picked image comes back through the launcher's GalleryResultHandler.
            pickImageLauncher.launch(pickIntent);

        } else if (view.getId() == R.id.btnSetting) {
            // Mở màn hình Cài đặt ứng dụng
            Intent settingsIntent = new Intent(this, SettingAppMain.class);
            this.startActivity(settingsIntent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // 1. Kích hoạt Window Feature
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 2. Thiết lập cờ để ẩn thanh trạng thái (Toàn màn hình)
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // The same bit is both value and mask, so only the fullscreen flag changes.
        this.getWindow().setFlags(flags, flags);
        // 3. Gọi lớp cha
        super.onCreate(bundle);
        //set layout
        setContentView(R.layout.activity_home);
        // Khởi tạo backcontroller
        backController = new ResultHandler(this);
        // 4. Gọi hàm khởi tạo (Step 2)
        initStep(2);
    }

    @Override
    public final void onDestroy() {
        // Both kinds are cancelled and their executor shut down, so the executor takes no new
        // tasks once the activity is gone.
        TimeoutScheduler task = idleTimer;
        // Nếu tác vụ nền tồn tại (không null)
        if (task != null) {

            switch (task.kind) {
                case 0:
                    task.cancel();
                    task.executor.shutdown(); // Tắt ExecutorService của tác vụ này
                    break;
                default:
                    task.cancel();
                    task.executor.shutdown();
                    break;
            }
        }

        if (executor != null) executor.shutdown();
        if (beepPlayer != null) beepPlayer.release();
        // Gọi lớp cha
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();

        AdManager capture = this.captureHandler;
        if (capture != null) {
            capture.state = 3;
            // dừng preview
            CameraManager cameraManager = CameraManager.instance;
            Camera camera = cameraManager.camera;
            if (camera != null && cameraManager.previewing) {
                // The preview stops before the camera is released below. Both callbacks lose their
                // handler and message id in the same step.
                camera.stopPreview();
                PreviewCallback previewCallback = cameraManager.previewCallback;
                previewCallback.handler = null;
                previewCallback.message = 0;

                AutoFocusCallback autoFocusCallback = cameraManager.autoFocusCallback;
                autoFocusCallback.handler = null;
                autoFocusCallback.message = 0;

                cameraManager.previewing = false;
            }

            DecoderThread decoderThread = capture.decodeThread;
            // Ask the decoder thread to quit and wait for it, so it is no longer decoding when the
            // camera is released below. An interrupt ends the wait early.
            Message.obtain(decoderThread.getHandler(), R.id.quit).sendToTarget();
            try {
                decoderThread.join();
            } catch (InterruptedException e) {
            }

            // Drop decode results already queued, because this handler is discarded next and
            // openCamera makes a new one on the next resume.
            this.captureHandler.removeMessages(R.id.decode_succeeded);
            this.captureHandler.removeMessages(R.id.decode_failed);
            this.captureHandler = null;
        }

        // Giải phóng camera
        CameraManager cameraManager = CameraManager.instance;
        Camera camera = cameraManager.camera;
        if (camera != null) {
            camera.release();
            cameraManager.initialized = false;
            cameraManager.previewing = false;
            cameraManager.camera = null;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Kiểm tra xem thiết bị có camera hay không
        if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // kiểm tra quyền camera đã được cấp hay chưa
            boolean result = true;
            if (this.getPackageManager().checkPermission(Manifest.permission.CAMERA, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }

            if (result) {
                // đã bật quyền
                this.hasCameraPermission = true;
            } else {
                // chưa được bật quyền - hiện màn nền
                this.findViewById(R.id.qr_code_view_background).setVisibility(View.VISIBLE);
                this.hasCameraPermission = false;
            }
        } else {
            this.hasCameraPermission = false;
            // thiết bị không có camera - đóng màn hình
            this.finish();
        }

        // Nếu không có quyền camera thì dừng tại đây
        if (!this.hasCameraPermission) {
            AppHelper.showCameraPermissionDialog(this);
            return;
        }

        // previewView is bound only in initStep(2), which runs only with the permission: a grant
        // after onCreate's request sets the screen up here.
        if (previewView == null) initStep(2);
        SurfaceHolder holder = previewView.getHolder();

        if (this.flashText != null) {
            this.flashText.setText(this.getString(R.string.qr_code_open_flash_light));
        }

        // Đặt biểu tượng ban đầu của nút Flash là icon_flash_off
        if (this.flashIcon != null) {
            this.flashIcon.setImageResource(R.drawable.icon_flash_off);
        }

        // Tắt đèn Flash
        CameraManager cameraManager = CameraManager.instance;
        // Every resume starts with the torch off and the button showing its open state.
        this.flashOff = true;
        cameraManager.setTorch(false);

        // If the surface survived the pause, open now. Otherwise surfaceCreated opens the camera
        // once the surface exists.
        if (this.hasSurface) {
            this.openCamera(holder);
        } else {
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Âm thanh khi Quét

        boolean beepOn = true;
        // Thiết lập âm thanh là TRUE
        // Truy cập dịch vụ âm thanh của hệ thống
        AudioManager audioService = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Nếu chế độ chuông không phải là RINGER_MODE_NORMAL
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            // Silent and vibrate modes turn the beep off.
            beepOn = false;
        }

        this.beepEnabled = beepOn; // Cập nhật trạng thái âm thanh

        // 3. Khởi tạo MediaPlayer nếu chưa tồn tại và tiếng beep được bật
        if (beepOn && this.beepPlayer == null) {
            // Điều khiển âm lượng cho Beep sound khi người dùng nhấn vào nút âm lượng của thiết bị
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

            // The player is made once and kept across resumes. Only a failed load clears it, so
            // the next resume tries again.
            MediaPlayer beepPlayer = new MediaPlayer();

            // Khởi tạo MediaPlayer
            this.beepPlayer = beepPlayer;

            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // Đặt Listener khi phát xong
            beepPlayer.setOnCompletionListener(completionListener);

            AssetFileDescriptor fileDescriptor = this.getResources().openRawResourceFd(R.raw.beep);

            // Nạp file âm thanh, nếu lỗi thì bỏ MediaPlayer
            try {
                beepPlayer.setDataSource(
                        fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(),
                        fileDescriptor.getLength()
                );
                fileDescriptor.close();
                // 0.1 on both channels plays the beep at a tenth of the music stream volume.
                beepPlayer.setVolume(0.1F, 0.1F);
                beepPlayer.prepare();
            } catch (IOException e) {
                this.beepPlayer = null;
            }
        }

        // 4. Đặt trạng thái âm thanh sẵn sàng
        this.beepReady = true;

    }

    /**
     * Runs one action by step: 0 opens QrCodeActivity, 1 starts the ZXing scanner, 2 sets up this
     * screen. Every step needs the camera permission first. Without it the permission is requested
     * with code 123 and nothing else runs.
     */
    public final void initStep(int step) {

        //kiểm tra quyền camera
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //yêu cầu cấp quyền
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 123);
            return;
        }
        switch (step) {
            case 0:
                startActivity(new Intent(this, QrCodeActivity.class));
                break;

            case 1:
                // Builds the scan intent by hand, with beep and barcode image off, camera 0 and
                // the prompt SCAN.
                IntentIntegrator integrator = new IntentIntegrator(this);
                Collection desiredFormats = null;
                integrator.setDesiredBarcodeFormats(desiredFormats);
                Boolean disabled = Boolean.FALSE;
                Map extras = integrator.getMoreExtras();
                extras.put("BEEP_ENABLED", disabled);
                extras.put("SCAN_CAMERA_ID", 0);
                extras.put("PROMPT_MESSAGE", "SCAN");
                extras.put("BARCODE_IMAGE_ENABLED", disabled);
                if (integrator.getCaptureActivity() == null) {
                    integrator.setCaptureActivity(CaptureActivity.class);
                }
                Class captureClass = integrator.getCaptureActivity();
                Intent scanIntent = new Intent(this, captureClass);
                scanIntent.setAction("com.google.zxing.client.android.SCAN");
                // Ghép các định dạng mã cần quét, cách nhau bằng dấu phẩy
                if (desiredFormats != null) {
                    StringBuilder formats = new StringBuilder();
                    for (String format : (Collection<String>) desiredFormats) {
                        if (formats.length() > 0) {
                            formats.append(',');
                        }
                        formats.append(format);
                    }
                    scanIntent.putExtra("SCAN_FORMATS", formats.toString());
                }
                scanIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                scanIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // Chuyển các tuỳ chọn thêm vào Intent theo kiểu dữ liệu
                for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        scanIntent.putExtra(key, (int) value);
                        continue;
                    }
                    if (value instanceof Long) {
                        scanIntent.putExtra(key, (long) value);
                        continue;
                    }
                    if (value instanceof Boolean) {
                        scanIntent.putExtra(key, (boolean) value);
                        continue;
                    }
                    if (value instanceof Double) {
                        scanIntent.putExtra(key, (double) value);
                        continue;
                    }
                    if (value instanceof Float) {
                        scanIntent.putExtra(key, (float) value);
                        continue;
                    }
                    if (value instanceof Bundle) {
                        scanIntent.putExtra(key, (Bundle) value);
                        continue;
                    }
                    scanIntent.putExtra(key, value.toString());
                }
                // The scan result comes back to onActivityResult with IntentIntegrator.REQUEST_CODE.
                startActivityForResult(scanIntent, IntentIntegrator.REQUEST_CODE);
                break;

            case 2:
                // ánh xạ view
                flashIcon = findViewById(R.id.qr_code_iv_flash_light);
                flashText = findViewById(R.id.qr_code_tv_flash_light);
                previewView = findViewById(R.id.qr_code_preview_view);
                flashLightContainer = findViewById(R.id.qr_code_ll_flash_light);
                // Cleared so that the first onResume waits for surfaceCreated instead of opening
                // the camera.
                this.hasSurface = false;

                flashIcon.setOnClickListener(this);
                findViewById(R.id.qr_code_header_black_pic).setOnClickListener(this);
                findViewById(R.id.btnSetting).setOnClickListener(this);

                findViewById(R.id.buttonBack).setOnClickListener(new MenuClickListener(this, 0));

                // Hiển thị quảng cáo
                FrameLayout topAdContainer = findViewById(R.id.fl_adplaceholder);
                AdsHelper.showNativeAd(this, topAdContainer, false, true);

                findViewById(R.id.button_start_scan_qrBar).setOnClickListener(new MenuClickListener(this, 1));

                findViewById(R.id.button_start_scan_lineBar).setOnClickListener(new MenuClickListener(this, 2));

                findViewById(R.id.button_start_history).setOnClickListener(new MenuClickListener(this, 3));

                // One shared camera manager, created by the first caller that finds none and
                // reused afterwards.
                if (CameraManager.instance == null) {
                    CameraManager.instance = new CameraManager(this);
                }

                // Kind 1 scheduler. onDestroy cancels it and shuts down its executor.
                this.idleTimer = new TimeoutScheduler(this, 1);
                this.executor = Executors.newSingleThreadExecutor();

                resultHandler = new app.ui.listener.ResultHandler(this);

                flashSosText = findViewById(R.id.tvTypeFlashSos);
                flash1Text = findViewById(R.id.tvTypeFlash1);
                flash2Text = findViewById(R.id.tvTypeFlash2);
                flash3Text = findViewById(R.id.tvTypeFlash3);
                flash4Text = findViewById(R.id.tvTypeFlash4);
                flashFlashText = findViewById(R.id.tvTypeFlashFlash);

                flashSosIcon = findViewById(R.id.btnTypeFlashSos);
                flash2Icon = findViewById(R.id.btnTypeFlash2);
                flash1Icon = findViewById(R.id.btnTypeFlash1);
                flash3Icon = findViewById(R.id.btnTypeFlash3);
                flash4Icon = findViewById(R.id.btnTypeFlash4);
                flashFlashIcon = findViewById(R.id.btnTypeFlashFlash);


                // The FLASH tab starts highlighted. The other tabs keep their layout colours.
                flashFlashText.setTextColor(ActivityCompat.getColor(this, R.color.multi_sdk_brand));
                flashFlashIcon.setImageResource(R.drawable.line_bar_acitive);

                flashSosIcon.setOnClickListener(new TabClickListener(this, 0));
                flashFlashIcon.setOnClickListener(new TabClickListener(this, 1));
                flash1Icon.setOnClickListener(new TabClickListener(this, 2));
                flash2Icon.setOnClickListener(new TabClickListener(this, 3));
                flash3Icon.setOnClickListener(new TabClickListener(this, 4));
                flash4Icon.setOnClickListener(new TabClickListener(this, 5));

                break;
            default:
                break;
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    //bắt đầu mở camera khi surface được tạo
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The flag stops the camera from being opened twice, once here and once from onResume.
        if (!this.hasSurface) {
            this.hasSurface = true;
            this.openCamera(holder);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // After this, the next onResume registers the callback again instead of opening the camera
        // directly.
        hasSurface = false;
    }

    /**
     * @param intervalDelay Độ trễ bật/tắt đèn (ms)
     */
    public final void scheduleFlash(int intervalDelay) {
        // Khởi tạo Handler
        handler = new Handler();
        // Khởi tạo Runnable
        flashRunnable = new FlashRunnable(this, intervalDelay, 5);
        // Lên lịch tác vụ ban đầu: Chạy Runnable sau 200ms
        handler.postDelayed(flashRunnable, 200L);
    }

    /**
     * Opens the driver on the given surface, and only on success shows the preview and creates the
     * capture handler. A missing camera finishes the activity. Other runtime errors leave the
     * preview hidden.
     */
    public final void openCamera(SurfaceHolder holder) {
        // 1. Mở driver camera phần cứng
        try {
            CameraManager.instance.openDriver(holder);
        } catch (IOException ioe) {
            // Bắt lỗi IOException (camera không tìm thấy hoặc không thể mở)
            Toast.makeText(this, getString(R.string.qr_code_camera_not_found), Toast.LENGTH_SHORT).show();
            this.finish(); // Kết thúc Activity (quay về màn hình trước)
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            AppHelper.showCameraPermissionDialog(this);
            return;
        }

        // 2. Hiển thị SurfaceView (Preview và Container)
        previewView.setVisibility(View.VISIBLE);
        flashLightContainer.setVisibility(View.VISIBLE);

        // 3. Ẩn lớp nền
        this.findViewById(R.id.qr_code_view_background).setVisibility(View.GONE);

        // 4. Khởi tạo AdManager (trình xử lý khung hình/giải mã)
        // Nếu chưa tồn tại thì tạo mới
        if (captureHandler == null) {
            // One capture handler per camera session. onPause sets it back to null, so each resume
            // creates a fresh one.
            captureHandler = new AdManager(this);
        }
    }

    /**
     * Restores the off state: flashOff true, the open-flash text and icon, and the torch off.
     */
    public final void turnFlashOff() {
        this.flashOff = true;
        // Đặt text nút Flash về "OPEN FLASH"
        this.flashText.setText(this.getString(R.string.qr_code_open_flash_light));
        // Đặt icon nút Flash về icon_flash_off
        this.flashIcon.setImageResource(R.drawable.icon_flash_off);
        // Gọi lệnh tắt Flash
        CameraManager.instance.setTorch(false);
    }

    // Xử lý sự kiện nhấn nút Back của hệ thống
    @Override
    public final void onBackPressed() {
        // Back asks for confirmation through the exit dialog instead of finishing directly.
        backController.handleExit();
    }

    /**
     * A decoded frame: restarts the idle timer, plays the beep and shows the result dialog through
     * resultHandler. The camera stays paused until the dialog's OK resumes captureHandler.
     */
    public final void handleDecode(Result result) {
        idleTimer.schedule();
        if (beepEnabled && beepPlayer != null) {
            beepPlayer.start();
        }
        resultHandler.obtainMessage(1, result).sendToTarget();
    }

    // The scan-barcode button's CaptureActivity answers here with request code 49374. Other
    // results go to super, which serves the gallery launcher.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getContents() != null) {
                Intent intent = new Intent(this, MainResultScan.class);
                intent.putExtra("got_qr_scan_relult", scanResult.getContents());
                intent.putExtra("savemode", "1");
                startActivity(intent);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
