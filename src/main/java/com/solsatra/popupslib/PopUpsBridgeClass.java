/*
 * Provides static entry points for the popups feature. Most calls forward to the PopUpsManager
 * singleton, while Log and the On methods pass their values straight to native methods. Calls that
 * touch views are posted to the stored activity's UI thread. InitBridgeLibrary has to run first,
 * since it gives the manager its activity and layout and stores the activity that DestroyPopUps,
 * HidePopUpsView and ShowPopUpsView post to.
 */
package com.solsatra.popupslib;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.concurrent.FutureTask;

public class PopUpsBridgeClass {
    /**
     * Set by InitBridgeLibrary and null until then; HidePopUpsView does nothing while it is null.
     */
    static Activity activity = null;

    /**
     * Native methods are implemented outside Java; each wrapper below forwards its arguments to
     * them unchanged.
     */
    public static native void nativeLog(int level, String tag, String file, int line);

    public static native void nativeOnAssetTracking(String data);

    public static native void nativeOnDownloadState(int state);

    public static native void nativeOnErrorMessage(int error);

    public static native void nativeOnJavaScriptEvaluation(String result, long callbackId);

    public static native void nativeOnScreenSizeChanged();

    public static native void nativeOnViewState(int state);

    public static void CallJavascript(String script) {
        PopUpsManager.GetInstance().callJavascript(script);
    }

    public static void DestroyPopUps() {
        activity.runOnUiThread(new ExitTask());
    }

    public static void EvaluateJavascript(String script, long callbackId) {
        PopUpsManager.GetInstance().evaluateJavascript(script, callbackId);
    }

    public static void HidePopUpsView() {
        Activity activity = PopUpsBridgeClass.activity;
        if (activity != null) {
            activity.runOnUiThread(new HideTask());
        }
    }

    public static void InitBridgeLibrary(Activity activity, RelativeLayout relativeLayout) {
        PopUpsManager.GetInstance().init(activity, relativeLayout);
        // The activity is stored even when the manager rejects a null argument, because init only
        // reports an error and returns.
        PopUpsBridgeClass.activity = activity;
    }

    public static boolean InitPopUps() {
        // Returns true unless the view component constructor throws; the new component replaces
        // the manager's earlier one.
        return PopUpsManager.GetInstance().createViewComponent();
    }

    /**
     * Arguments go to nativeLog in order, so the message fills its tag parameter.
     */
    public static void Log(int level, String message, String file, int line) {
        PopUpsBridgeClass.nativeLog(level, message, file, line);
    }

    public static void OnAssetTracking(String data) {
        PopUpsBridgeClass.nativeOnAssetTracking(data);
    }

    public static void OnControllerEvent(int key, double value) {
        PopUpsManager.GetInstance().onControllerEvent(key, value);
    }

    public static void OnDownloadState(int state) {
        PopUpsBridgeClass.nativeOnDownloadState(state);
    }

    public static void OnErrorMessage(int error) {
        PopUpsBridgeClass.nativeOnErrorMessage(error);
    }

    public static void OnJavaScriptEvaluation(String result, long callbackId) {
        PopUpsBridgeClass.nativeOnJavaScriptEvaluation(result, callbackId);
    }

    public static void OnViewState(int state) {
        PopUpsBridgeClass.nativeOnViewState(state);
    }

    public static void OpenBrowser(String url) {
        // Logs at level 1 with a fixed tag and source position, then hands the URL to the manager,
        // which ignores null or empty URLs.
        PopUpsBridgeClass.Log(1, "PopUpsAndroid", "E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsBridgeClass.java", 63);
        PopUpsManager.GetInstance().openBrowser(url);
    }

    public static int PopUpsViewState() {
        // Returns -1 when no view component exists, otherwise the component's state, matching the
        // ViewState values.
        return PopUpsManager.GetInstance().getViewState();
    }

    public static void SetBackgroundColor(int a, int r, int g, int b) {
        PopUpsManager.GetInstance().setBackgroundColor(a, r, g, b);
    }

    public static void SetPopUpsViewSize(int x, int y, int width, int height) {
        PopUpsManager.GetInstance().setViewSize(x, y, width, height);
    }

    public static int ShowPopUpsView(String url) {
        PopUpsManager.PopUpsError popUpsError = PopUpsManager.PopUpsError.E_UNDEFINED;
        try {
            // Runs on the UI thread and waits for its result.
            FutureTask<PopUpsManager.PopUpsError> task = new FutureTask<PopUpsManager.PopUpsError>(new ShowTask(url));
            activity.runOnUiThread(task);
            popUpsError = task.get();
        }
        catch (Exception exception) {
            // empty catch block
        }
        // Any exception, including an interrupted wait or a null activity, leaves E_UNDEFINED in
        // place, so the caller gets -1.
        return popUpsError.getValue();
    }

    public static void onScreenSizeChanged() {
        PopUpsManager.GetInstance().notifyScreenSizeChanged();
    }
}
