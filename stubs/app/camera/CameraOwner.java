// Stand-in for zxing-android-embedded's CameraInstance (obfuscated): owns the camera holder.
package app.camera;

public class CameraOwner {
    public CameraHolder holder;
}
