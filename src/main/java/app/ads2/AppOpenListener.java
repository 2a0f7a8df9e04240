package app.ads2;

public interface AppOpenListener {
    public void onAdShown();

    public void onAdHidden();
}
