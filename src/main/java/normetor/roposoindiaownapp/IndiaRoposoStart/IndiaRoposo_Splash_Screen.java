/*
 * Shows a full-screen splash layout and starts loading an Appnext interstitial. After five seconds
 * it opens the start activity, shows the interstitial and closes itself. onCreate sets all of this
 * up. The delayed task on the shared handler is the only step forward, and onDestroy cancels it.
 */
package normetor.roposoindiaownapp.IndiaRoposoStart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.AdSettings;

import normetor.roposoindiaownapp.R;

public class IndiaRoposo_Splash_Screen extends AppCompatActivity {

    /**
     * Created and loaded in onCreate and shown later by the delayed task, so it is set before that
     * task runs.
     */
    private Interstitial interstitial;
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;
    private OnAdClosed onAdClosed;
    private OnAdClicked onAdClicked;
    /**
     * Built with no looper argument while the activity is created, so it posts to the main thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void  onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.indiaroposo_splash);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Appnext.init(this);

        // All four callbacks are empty, so a load error or a close changes nothing, and the
        // delayed task navigates on its own timing.
        onAdLoaded = new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerId) {

            }
        };
        onAdError = new OnAdError() {
            @Override
            public void adError(String error) {

            }
        };
        onAdClosed = new OnAdClosed() {
            @Override
            public void onAdClosed() {

            }
        };
        onAdClicked = new OnAdClicked() {
            @Override
            public void adClicked() {

            }
        };

        // The placement id comes from a string resource and is created after Appnext.init.
        interstitial = new Interstitial(this, getResources().getString(R.string.appnext_interstitial));

        interstitial.setOnAdClickedCallback(onAdClicked);
        interstitial.setOnAdClosedCallback(onAdClosed);
        interstitial.setOnAdErrorCallback(onAdError);
        interstitial.setOnAdLoadedCallback(onAdLoaded);
        interstitial.setBackButtonCanClose(true);

        // Nothing checks that loading has finished before showAd runs at 5000 ms.
        interstitial.loadAd();

        // Registers the resource device id as a Facebook Audience Network test device.
        AdSettings.addTestDevice(getResources().getString(R.string.device_id));

        // After the splash delay, open the start screen and show the interstitial
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(IndiaRoposo_Splash_Screen.this,IndiaRoposo_Start_activity.class);
                startActivity(intent);

                // The new activity has already been started, and finish then removes the splash
                // from the back stack.
                interstitial.showAd();

                finish();
            }
        },5000);
    }

    @Override
    protected void onDestroy() {
        // A splash left before the delay opens nothing later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
