/*
 * Loads a native library named "Game", hosts it in a full-screen SurfaceView and forwards
 * lifecycle, surface, focus, memory and input events to it through JNIBridge. onCreate sets the
 * static instance, locks the orientation and loads the library; only if that succeeds does
 * initView build rootLayout, create the input and lifecycle handlers, run native init, set the
 * static nativeReady flag and show a timed logo. Callbacks check libraryLoaded or nativeReady
 * before touching the handlers, which are null until initGame runs. The same activity also hosts
 * test screens for the billing wrapper and for orientation requests, whose listeners call back
 * into the package-private billing methods.
 */
package com.solsatra.android.GAND.GloftDA001;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.buongiorno.wrapper.MainApplication;
import com.buongiorno.wrapper.SuperStartActivity;
import com.buongiorno.wrapper.billing.BillingHelper;
import com.buongiorno.wrapper.billing.SkuDetail;
import com.buongiorno.wrapper.util.Utils;
import com.solsatra.android.GAND.GloftDA001.GLUtils.CrashlyticsUtils;
import com.solsatra.android.GAND.GloftDA001.GLUtils.CutoutHelper;
import com.solsatra.android.GAND.GloftDA001.GLUtils.Device;
import com.solsatra.android.GAND.GloftDA001.GLUtils.LowProfileListener;
import com.solsatra.android.GAND.GloftDA001.GLUtils.TopLayer;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.AndroidUtils;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.JNIBridge;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.LogoViewPlugin;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.UtilsBatteryStateReceiver;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.UtilsNetworkStateReceiver;
import com.solsatra.popupslib.PopUpsBridgeClass;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Main activity for the Data Downloader.
 * <p>
 * Host application for native code.
 */
public class MainActivity extends SuperStartActivity implements SurfaceHolder.Callback {
	/**
	 * Singleton instance
	 *
	 */
	public static MainActivity instance = null;

	/**
	 * Last key code sent to native by the mouse path in onGenericMotionEvent, -1 until the first
	 * one; a button release repeats it only when it is 1.
	 */
	public static int lastDpadDirection = -1;

	/**
	 * Keys that, on models whose name contains "hromebook", skip the input handler once native is
	 * ready; isUsedKeyCode checks against this list.
	 */
	public static int[] usedKeyCodes = { KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_R, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2,
			KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_D };

	/**
	 * Screen size in dp from the last accepted configuration; onConfigurationChanged flags a
	 * resolution change only when the new size differs from it.
	 */
	private Point lastScreenSize;

	/**
	 * Static, so it outlives activity recreation: on devices with the ARC feature, the first
	 * surfaceChanged skips OnDeviceResolutionChanged(false) and every later one sends it.
	 */
	static boolean firstResolutionReport = true;

	/**
	 * Flag to store if orientation needs to be restored
	 */
	public boolean orientationRestorePending = false;
	/**
	 * Flag to store if the activity should be restarted on exit
	 */
	private boolean restartOnExit = false;

	/**
	 * Created once the library loads in onCreate, registered at the end of onResume and
	 * unregistered at the end of onPause, so these calls must stay paired.
	 */
	private static UtilsNetworkStateReceiver networkReceiver;
	private static UtilsBatteryStateReceiver batteryReceiver;

	/**
	 * The main surface view
	 */
	private SurfaceView surfaceView = null;

	/**
	 * Handler for inputs
	 */
	private com.solsatra.android.GAND.GloftDA001.PackageUtils.activity.InputHandler inputHandler = null;
	/**
	 * Handler for activity events
	 */
	private com.solsatra.android.GAND.GloftDA001.PackageUtils.activity.ActivityDelegate lifecycleHandler = null;

	/**
	 * When set, the orientation lock uses the landscape orientations, otherwise the portrait ones
	 */
	boolean portraitMode = false;

	/**
	 * Helper for display cutout devices (notch/punch hole)
	 */
	public CutoutHelper cutoutHelper = null;

	/**
	 * Holds the intent with which the activity has been launched, replaced when a new intent is received
	 */
	public Intent launchIntent = null;
	/**
	 * Cleared whenever a launch intent is stored
	 */
	public boolean intentPending = false;

	/**
	 * Created and attached to rootLayout by showLogo.
	 */
	LogoViewPlugin logoView = null;

	/**
	 * Flag to store if the native library loaded successfully
	 */
	private boolean libraryLoaded = false;

	/**
	 * Flag to store if activity is paused
	 */
	private boolean paused = false;

	/**
	 * Flag to store if surface is lost
	 */
	private boolean surfaceLost = false;

	/**
	 * Main rootLayout for the entire activity
	 */
	private RelativeLayout rootLayout = null;

	/**
	 * Layout for loading View
	 */
	private RelativeLayout loadingLayout = null;
	/**
	 * Set by onConfigurationChanged and cleared by the next surfaceChanged that runs while native
	 * is ready.
	 */
	static boolean resolutionChanged;
	/**
	 * Static: set after initGame in initView and cleared in onPause when the activity is
	 * finishing. Handler calls are gated on it because inputHandler and lifecycleHandler are null
	 * before initGame.
	 */
	private static boolean nativeReady;

	/**
	 * This function initializes the handlers (input, resume, etc).
	 */
	private void initHandlers() {
		inputHandler = new com.solsatra.android.GAND.GloftDA001.PackageUtils.activity.InputHandler();
		lifecycleHandler = new com.solsatra.android.GAND.GloftDA001.PackageUtils.activity.ActivityDelegate();
		// start receives rootLayout, so initView must create the layout before initGame runs.
		lifecycleHandler.start(this, rootLayout);
	}

	
	/**
	 * Uses surfaceView, which initView creates; called earlier it would throw a
	 * NullPointerException.
	 */
	final void setScreenKeepOn(boolean shouldKeepOn) {
		surfaceView.setKeepScreenOn(shouldKeepOn);
	}

	/**
	 * Handlers are created before JNIBridge.NativeInit, and immersive mode is switched on last.
	 */
	private void initGame() {
		initHandlers();
		initNative();

		LowProfileListener.ActivateImmersiveMode(this);
	}

	private void showLogo(){

		// use the real display size when there is no permanent menu key
		Display display= instance.getWindowManager().getDefaultDisplay();
		// Starts from the reported size; on API 19 and later without a permanent menu key, the
		// real metrics, which include system bar areas, replace it.
		int realW = display.getWidth();
        int realH = display.getHeight();
        if((Build.VERSION.SDK_INT) >= 19)
        {
            if(!ViewConfiguration.get(instance.getApplicationContext()).hasPermanentMenuKey())
            {
                try
                {
                    DisplayMetrics displayMetrics = new DisplayMetrics();

                    display.getRealMetrics(displayMetrics);
                    realW = displayMetrics.widthPixels;
                    realH = displayMetrics.heightPixels;
                    // Each axis keeps the larger of real and reported size; e.g. real 1080x2340
                    // against reported 1080x2200 yields 1080x2340.
                    realW = realW > display.getWidth() ? realW : display.getWidth();
                    realH = realH > display.getHeight() ?  displayMetrics.heightPixels : display.getHeight();
                }
                catch(Exception e)
                {
                    // If getRealMetrics throws, the reported size is used.
                    realW = display.getWidth();
                    realH = display.getHeight();
                }
            }
        }
		

        logoView = new LogoViewPlugin();
		logoView.onPluginStart(this, rootLayout);
        logoView.ShowLogo(R.drawable.data_downloader_spash_logo, realW, realH);

        // LogoCloseTask runs once, on the timer's own thread, 1500 ms after scheduling.
        Timer logoTimer = new Timer("LogoTimer");
        TimerTask logoTask = new LogoCloseTask(this);
        int logoShowDelay = 1500;
        logoTimer.schedule(logoTask, logoShowDelay);
	}
	
	/**
	 * Returns the static instance: null before the first onCreate, and the newest activity after
	 * recreation.
	 */
	public static Activity getActivityContext()
	{
		return MainActivity.instance;
	}
	
	/**
	 * Initializes the native game code.
	 */
	private void initNative() {
		JNIBridge.NativeInit();
	}

	
	/**
	 * Called from onPause when the activity is finishing. With restartOnExit set, an alarm
	 * relaunches a copy of getIntent() 900 ms later; then Utils.kill is called with this process
	 * id on SDK above 7, Utils.exit(0) otherwise.
	 */
	final void exitApp() {
        if ( restartOnExit )
        {
            // schedule the activity to start again shortly, so that
            // system gets time to clean previous activity
            AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent(getIntent());
            // FLAG_IMMUTABLE is included because API 31 and later reject PendingIntents that
            // declare no mutability.
            PendingIntent intent = PendingIntent.getActivity(this, 0, i, 32768 | PendingIntent.FLAG_IMMUTABLE);
            long delay = 900;
            // RTC uses wall-clock time, so the trigger is now plus 900 ms and does not wake a
            // sleeping device.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, intent);
        }

        // close the activity
        if(Build.VERSION.SDK_INT > 7)
        {
            Utils.kill(android.os.Process.myPid());
        }
        else
        {
            Utils.exit(0);
        }

	}
	
	/**
	 * Linear scan over the ten listed codes; any other code returns false.
	 */
	public static boolean isUsedKeyCode(int a_keyCode)
	{
		for (int i = 0; i < usedKeyCodes.length; i++) {
			if (a_keyCode == usedKeyCodes[i]) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Registers this activity as the surface's SurfaceHolder callback before setContentView, then
	 * starts the game, initialises the popups bridge with rootLayout and shows the logo last.
	 */
	private void initView()
	{
		rootLayout = new RelativeLayout(this);
		surfaceView = new SurfaceView(this);
		surfaceView.setEnabled(true);
		surfaceView.setFocusable(true);
		surfaceView.setFocusableInTouchMode(true);
		surfaceView.getHolder().addCallback(this);
		rootLayout.addView(surfaceView);
		setContentView(rootLayout);
		if (Build.VERSION.SDK_INT >= 28) {
			// Display cutout insets exist from API 28, so the listener is only set there.
			rootLayout.setOnApplyWindowInsetsListener(new CutoutInsetsListener(this));
		}
		
		TopLayer.SetContainer(rootLayout);
		
		// initGame runs before nativeReady is set, so callbacks arriving during it skip the
		// handlers.
		if(isSupported()){
			initGame();
			nativeReady = true;
		}
		else if(nativeReady){
			initGame();
		}
		PopUpsBridgeClass.InitBridgeLibrary(this, rootLayout);
		
		if(isSupported()){
			showLogo();
		}
	}
	
	/**
	 * Can be called from any thread: the MoveTaskToBackRunnable is queued with runOnUiThread.
	 */
	public void postOnUiThread()
	{
		Runnable runnable = new MoveTaskToBackRunnable(this);
		runOnUiThread(runnable);
	}
	
	/**
	 * Can be called from any thread: an ApplyFlagRunnable carrying isLoading is queued on the UI
	 * thread.
	 */
	public void postSetLoading(boolean isLoading)
	{
		Runnable runnable = new ApplyFlagRunnable(this, isLoading);
		runOnUiThread(runnable);
	}
	
	/**
	 * Set Orientation Manually
	 *
	 */
	public void setOrientationLock(boolean isLocked) {
		// Unlocked: requests the orientation matching the current rotation, only when it lies
		// outside the current mode's pair; e.g. portraitMode with computeOrientation giving
		// LANDSCAPE requests LANDSCAPE, while PORTRAIT leaves the request unchanged.
		if (!isLocked) {
			int screen_orientation = computeOrientation();
			if ((portraitMode && screen_orientation!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
						&& screen_orientation!=ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
					|| (!portraitMode && screen_orientation!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
						&& screen_orientation!=ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE))
			setRequestedOrientation(screen_orientation);
		} else {
			// The USER_ variants exist from API 18, so older versions fall back to the SENSOR_
			// ones; both allow either rotation of the chosen pair.
			if (portraitMode) {
				if (Build.VERSION.SDK_INT >= 18)
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
				else
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			} else {
				if (Build.VERSION.SDK_INT >= 18)
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
				else
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			}
		}
	}

	

	@Override
	protected void onActivityResult(int a_requestCode, int a_resultCode, Intent a_data) {
		// Results arriving while nativeReady is false are dropped, since lifecycleHandler may
		// still be null.
		if(nativeReady){
			lifecycleHandler.handleActivityResult(a_requestCode, a_resultCode, a_data);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		Point screenSize = new Point(config.screenWidthDp, config.screenHeightDp);
		// Changes arriving while the surface is lost or the activity is paused are ignored without
		// updating lastScreenSize, so the next accepted configuration still compares against the
		// old size.
		if (screenSize.equals(lastScreenSize) || surfaceLost || paused) return;
		lastScreenSize = screenSize;
		resolutionChanged = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configuration config = getResources().getConfiguration();
		// Seeds lastScreenSize so a later configuration with the same size does not flag a
		// resolution change.
		lastScreenSize = new Point(config.screenWidthDp, config.screenHeightDp);

		launchIntent = getIntent();
		intentPending = false;

		// instance is set before the library loads, so getActivityContext returns this activity
		// even when loading fails.
		MainActivity.instance = this;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int gameWidth = dm.widthPixels;
		int gameHeight = dm.heightPixels;
		// portraitMode is set before the lock, so setOrientationLock(true) requests the landscape
		// pair.
		portraitMode = true;
		
		setOrientationLock(true);
		
		if (Build.VERSION.SDK_INT >= 28) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// SHORT_EDGES lets the window extend into the cutout area along the short edges.
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		}

		FrameworkApplication.getContext(this);
		CrashlyticsUtils.Init(this);
		try {
			// Any Throwable, such as UnsatisfiedLinkError, leaves libraryLoaded false and returns
			// before initView, so no content view is set and callbacks that check libraryLoaded
			// return early.
			System.loadLibrary("Game");
			// Receivers exist only after a successful load, which is why onResume and onPause
			// register and unregister them only when libraryLoaded is true.
			networkReceiver = new UtilsNetworkStateReceiver();
			batteryReceiver = new UtilsBatteryStateReceiver();
			libraryLoaded = true;
		} catch (Throwable error) {
			libraryLoaded = false;
			return;
		}

		initView();
	}

	@Override
	public boolean onGenericMotionEvent(android.view.MotionEvent a_event)
	{
		// Mouse mapping on models whose name contains "hromebook": scroll sends key 2 with 1 when
		// VSCROLL is positive, else 0; a secondary-button press sends key 1 with 0; a release
		// sends key 1 with 1 only when the last key sent was 1.
		if(Device.getPhoneModel().contains("hromebook"))
        {
            int source = a_event.getSource();
            int action = a_event.getActionMasked();
            int bState=a_event.getButtonState();

            if(source==InputDevice.SOURCE_MOUSE || source==InputDevice.SOURCE_TOUCHSCREEN)
            {
                int keyCode=-1;
                int isPressed=-1;
                if (action==MotionEvent.ACTION_SCROLL)
                {
                    keyCode=2;
                    if(a_event.getAxisValue(MotionEvent.AXIS_VSCROLL)>0)
                        isPressed=1;
                    else
                        isPressed=0;
                }
                if(action==MotionEvent.ACTION_BUTTON_PRESS)
                {
                    if(bState==MotionEvent.BUTTON_SECONDARY)
                    {
                        keyCode=1;
                    }
                    isPressed=0;
                }
                if (action==MotionEvent.ACTION_BUTTON_RELEASE)
                {
                    if(lastDpadDirection==1)
                        keyCode=lastDpadDirection;
                    isPressed=1;
                }
                // Only a matched event reaches native, always with ACTION_DOWN as the action;
                // everything else falls through to inputHandler and then the default handling.
                if((keyCode!=-1)&&(isPressed!=-1))
                {
                    // Remembering the key lets a following button release repeat key 1.
                    lastDpadDirection=keyCode;
                    JNIBridge.NativeInputProc(MotionEvent.ACTION_DOWN, keyCode, isPressed);
                    return true;
                }
            }
        }
        if(nativeReady){
            if(inputHandler.handleGenericMotion(a_event))
            {
                return true;
            }
        }


		return super.onGenericMotionEvent(a_event);
	}


	@Override
	public boolean onKeyDown(int a_keyCode, KeyEvent a_event)
	{
		// Runs for every key, including those consumed below.
		LowProfileListener.onKeyDown(this,a_keyCode);
        // While the logo is showing, Back sends the task to the background instead of reaching the
        // handlers or the default Back handling.
        if(AndroidUtils.IsShowLogo()&&a_keyCode==KeyEvent.KEYCODE_BACK)
        {
            moveTaskToBack(true);
            return true;
        }
        
        String model = Device.getPhoneModel();

        // Once native is ready, listed keys on "hromebook" models go straight to native code with
        // pressed value 0. onKeyUp sends the same action with 1.
        if(nativeReady && MainActivity.isUsedKeyCode(a_keyCode)&& model.contains("hromebook"))
        {
            JNIBridge.NativeInputProc(KeyEvent.ACTION_UP, a_keyCode, 0);
            return true;
        }
        
		// Keys the input handler does not consume fall back to the default Activity handling.
		if (nativeReady) {
			if (inputHandler.handleKeyDown(a_keyCode, a_event)) {
				return true;
			}
		}

		return super.onKeyDown(a_keyCode, a_event);
	}
	@Override
	public boolean onKeyUp(int a_keyCode, KeyEvent a_event)
	{
        String model = Device.getPhoneModel();
        if(nativeReady && MainActivity.isUsedKeyCode(a_keyCode)&& model.contains("hromebook"))
        {
            JNIBridge.NativeInputProc(KeyEvent.ACTION_UP, a_keyCode, 1);
            return true;
        }
        
		if (nativeReady) {
			if (inputHandler.handleKeyUp(a_keyCode, a_event)) {
				return true;
			}
		}

		return super.onKeyUp(a_keyCode, a_event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only launchIntent changes; setIntent is not called, so getIntent, which exitApp copies
		// for a restart, still returns the first intent.
		intentPending = false;
		launchIntent = intent;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Set before the libraryLoaded check, so onConfigurationChanged ignores changes while
		// paused even when the library failed to load.
		paused = true;

		if (!libraryLoaded) {
			return;
		}

		if(nativeReady){
			lifecycleHandler.pause();
		}
		
		// nativeReady is cleared before exitApp so no later callback reaches the handlers.
		if (isFinishing()) {
			nativeReady = false;
			exitApp();
		}

		// Matches the two registrations at the end of onResume; both are skipped when the library
		// did not load.
		unregisterReceiver(networkReceiver);
		unregisterReceiver(batteryReceiver);
	}

	@Override
	protected void onResume() {
		// Music status is refreshed on each resume unless a skip was requested; the skip flag is
		// reset here so it covers a single resume.
		if( !AndroidUtils.IsSkipCheckUserMusic())
            AndroidUtils.UpdateUserMusicStatus(this);
        else
		    AndroidUtils.SkipCheckUserMusic(false);

		super.onResume();

		paused = false;

		if (!libraryLoaded) {
			return;
		}

		if(nativeReady){
			lifecycleHandler.resume();

			// Requests portrait and then landscape, ending on landscape, and clears the flag so
			// this happens once per request.
			if (orientationRestorePending) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				orientationRestorePending = false;
			}
		}

		IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, networkFilter);
		registerReceiver(batteryReceiver, UtilsBatteryStateReceiver.getIntentFilter());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if(nativeReady)
		{
			if (inputHandler.handleTouch(evt)) {
				return true;
			}
		}

		return super.onTouchEvent(evt);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		if (libraryLoaded) {
			// Forwarded whenever the library loaded, without waiting for nativeReady.
			JNIBridge.NotifyTrimMemory(level);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (!libraryLoaded) {
			return;
		}

		// The system can reset immersive flags while the window lacks focus, so they are applied
		// again on each focus gain.
		if( hasFocus )
		{
			LowProfileListener.ActivateImmersiveMode(this);
		}

		if(nativeReady){
			JNIBridge.NativeAppFocusChanged(hasFocus);
		}
	}

	@Override
	public void startActivityForResult(Intent a_intent, int a_requestCode) {
		// Any exception from starting the activity, such as ActivityNotFoundException, is
		// discarded, so the caller gets neither the exception nor a result.
		try {
			super.startActivityForResult(a_intent, a_requestCode);
		} catch (Exception e) {
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if(nativeReady){
			// Native gets the new surface and size before any resolution notice; with the ARC
			// feature and a flagged configuration change, both the false and the true notice can
			// fire in one call.
			JNIBridge.NativeSurfaceChanged(holder.getSurface(), w, h);
			if (getActivityContext().getPackageManager().hasSystemFeature("org.chromium.arc.device_management")) {
				if (!firstResolutionReport) {
					JNIBridge.OnDeviceResolutionChanged(false);
				}
				firstResolutionReport = false;
			}
			if (resolutionChanged) {
				JNIBridge.OnDeviceResolutionChanged(true);
				resolutionChanged =false;
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceLost = false;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// surfaceLost stops onConfigurationChanged from flagging changes until surfaceCreated
		// clears it; native is sent a null surface of size 0x0.
		surfaceLost = true;
		if(nativeReady){
			JNIBridge.NativeSurfaceChanged(null, 0, 0);
		}
	}
	
	/**
	 * Maps the clicked button's id to a requested orientation; an id outside the switch keeps the
	 * LANDSCAPE default.
	 */
	private static class OrientationClickListener implements View.OnClickListener {

        private Activity activity;

        public OrientationClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
                @SuppressWarnings("deprecation")
                int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

                switch (v.getId()) {
                case R.id.orientation_locked:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED;
                        break;
                case R.id.orientation_reverse_landscape:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                case R.id.orientation_sensor_landscape:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                        break;
                case R.id.orientation_portrait:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                case R.id.orientation_reverse_portrait:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                case R.id.orientation_sensor_portrait:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                        break;
                case R.id.orientation_full_sensor:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
                        break;
                }
                activity.setRequestedOrientation(orientation);
        }
	}
	
    /**
     * A screen taller than wide at rotation 0 or 180, or wider than tall at 90 or 270, counts as
     * naturally portrait, and equal sizes count as naturally landscape. E.g. a phone at
     * ROTATION_90 with 2340x1080 gives LANDSCAPE, a tablet at ROTATION_90 with 1600x2560 gives
     * PORTRAIT.
     */
    private int computeOrientation() {
        int orientation = 0;
        int rotation = getWindowManager().getDefaultDisplay()
                .getRotation();
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // The natural orientation of the device is portrait
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && screenHeight > screenWidth) ||
            ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && screenWidth > screenHeight)) {

            switch (rotation) {
            case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
            case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
            default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        } else {
            switch (rotation) {
            case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
            case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
            default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }

        return orientation;
	}
	
	public void showLoadingView(){
		
		// The overlay is built once; calls while it exists do nothing. It adds views to
		// rootLayout, so it must run on the UI thread.
		if(null == loadingLayout){
			
			loadingLayout = new RelativeLayout(this);
			RelativeLayout.LayoutParams params_loading=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			loadingLayout.setLayoutParams(params_loading);
			loadingLayout.setBackgroundColor(Color.BLACK);
			
			//add logo
			ImageView logoImage = new ImageView(this);
			TextView textView = new TextView(this);
			WebView ad = new WebView(this);
			
			logoImage.setImageResource(R.drawable.data_downloader_spash_logo);
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT); 
			logoImage.setLayoutParams(params);
			
			textView.setText(getString(R.string.request_unpacking_data));
			
			RelativeLayout.LayoutParams textLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			textLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			textLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			float scale = getResources().getDisplayMetrics().density;
			// 24 dp bottom margin; e.g. density 2.0 gives 48 px, with any fraction truncated by
			// the cast.
			int dpAsPixels = (int) (24*scale);
			textLP.bottomMargin = dpAsPixels;
			textView.setLayoutParams(textLP);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			textView.setGravity(Gravity.CENTER);
			
			// A 64x64 dp WebView anchored to the bottom-right corner, 5 dp from the right edge and
			// 10 dp from the bottom.
			RelativeLayout.LayoutParams paramsAd=new RelativeLayout.LayoutParams((int) dpToPx(64), (int) dpToPx(64)); 
			paramsAd.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			paramsAd.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			scale = getResources().getDisplayMetrics().density;
			dpAsPixels = (int) (5*scale);
			paramsAd.rightMargin = dpAsPixels;
			dpAsPixels = (int) (10*scale);
			paramsAd.bottomMargin = dpAsPixels;
			
			loadingLayout.addView(logoImage);
			loadingLayout.addView(textView);
			loadingLayout.addView(ad, paramsAd);
			
			
			//add loading to activity
			rootLayout.addView(loadingLayout);
		}
	}
	

	 /**
	  * Set the variable restartOnExit
	  * 
	  * @param restartPending	the value to pass to restartOnExit
	  */
	 public void setRestartPending(boolean restartPending)
	 {
		 // Stores the flag that exitApp reads, then queues a FinishActivityRunnable on the UI
		 // thread so this can be called from any thread.
		 this.restartOnExit = restartPending;

		 // mark the activity for finishing
		 Runnable runnable = new FinishActivityRunnable(this);
		 runOnUiThread( runnable );
	 }

	 /**
	  * Convert DP to device pixels
	  * 
	  * @param px	value in DPs to convert
	  * @returns pixel equivalent for the DP value
	  */
	 public float dpToPx(float px)
	 {
		 // densityDpi / 160 scales dp to px; e.g. 64 dp at 480 dpi gives 192 px.
		 return px * ( getResources().getDisplayMetrics().densityDpi / 160.f);
	 }
	 
	 /**
	  * Hide the Loading View. The View will be removed from the rootLayout and the layout's
	  * reference set to null, making it eligible for GC
	  */
	 public void hideLoadingView()
	 {
		 if( null != loadingLayout )
		 {
			 // The overlay is set to GONE and removed with removeViewInLayout, which does not
			 // request a layout pass itself.
			 loadingLayout.setVisibility(View.GONE);
			 rootLayout.removeViewInLayout(loadingLayout);

			 loadingLayout = null;
		 }
	 }
	 /**
	  * Checks whether the Application is supported or not
	  * @return always true
	  */
	 private boolean isSupported()
	 {
		 return true;
	 }

	/**
	 * Billing test screen: the SKU picked in its list, and the context the wrapper signs in with.
	 */
	SkuDetail selectedSku = null;
	Context authContext = null;

	/**
	 * Shows the billing wrapper's test screen over the game; call on the UI thread.
	 */
	public void showBillingTest() {
		View screen = getLayoutInflater().inflate(R.layout.billing_test, null);
		ListView list = (ListView) screen.findViewById(R.id.billing_list);
		// Both contexts point at this activity before any button can be clicked, since
		// BuyClickListener and AuthClickListener read them.
		MainApplication.context = this;
		authContext = this;
		screen.findViewById(R.id.billing_auth).setOnClickListener(new AuthClickListener(this));
		// Three listeners share one ListView, so whichever request finishes last decides what it
		// shows.
		screen.findViewById(R.id.billing_sku_details).setOnClickListener(new SkuDetailsClickListener(this, list));
		screen.findViewById(R.id.billing_purchases).setOnClickListener(new PurchasesClickListener(this, list));
		screen.findViewById(R.id.billing_buy).setOnClickListener(new BuyClickListener(this));
		screen.findViewById(R.id.billing_consume).setOnClickListener(new ConsumeClickListener(this, list));
		screen.findViewById(R.id.billing_manage_subs).setOnClickListener(new ManageSubsClickListener(this));
		list.setOnItemClickListener(new SkuSelectListener(this));
		// addContentView layers the screen over rootLayout instead of replacing it.
		addContentView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Shows the orientation test buttons over the game; call on the UI thread.
	 */
	public void showOrientationTest() {
		View screen = getLayoutInflater().inflate(R.layout.orientation_test, null);
		OrientationClickListener listener = new OrientationClickListener(this);
		// The seven ids are pinned consecutively in res/values/public.xml.
		for (int id = R.id.orientation_locked; id <= R.id.orientation_full_sensor; id++) {
			// One shared listener tells the buttons apart by id.
			screen.findViewById(id).setOnClickListener(listener);
		}
		addContentView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Called on a background thread by ConsumeClickListener; both wrapper calls run on that
	 * thread, and only the adapter swap is posted to the UI thread.
	 */
	void consumePurchase(String packageName, String title, String productId, ListView list) {
		BillingHelper.consume(packageName, productId);
		runOnUiThread(new RefreshListRunnable(this, list, BillingHelper.getPurchases(packageName)));
	}

	void retrievePurchases(String packageName, ListView list) {
		// Called on a background thread; the fetch runs there and the list update on the UI
		// thread.
		runOnUiThread(new RefreshPurchaseListRunnable(this, list, BillingHelper.getPurchases(packageName)));
	}

	void retrieveSkuDetails(String packageName, ListView list) {
		// Same split as retrievePurchases, with SKU details as the rows.
		runOnUiThread(new RefreshSkuListRunnable(this, list, BillingHelper.getSkuDetails(packageName)));
	}

	void manageSubs() {
		BillingHelper.manageSubscriptions(this);
	}

	/**
	 * Swaps in a single-choice adapter whose rows show each item's toString(); must run on the UI
	 * thread.
	 */
	void refreshList(ListView list, ArrayList items) {
		list.setAdapter(new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_single_choice, items));
	}
}
