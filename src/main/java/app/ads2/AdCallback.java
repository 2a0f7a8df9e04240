package app.ads2;

public interface AdCallback {
    void onFinished();

    void onFailed(String error);
}
