package com.solsatra.popupslib;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.concurrent.FutureTask;

/**
 * Static bridge: methods forward to the PopUpsManager singleton or relay events to the native
 * methods.
 */
public class PopUpsBridgeClass {
    /**
     * Set by InitBridgeLibrary. DestroyPopUps and ShowPopUpsView need it set; HidePopUpsView does
     * nothing while it is null.
     */
    static Activity activity = null;

    public static native void nativeLog(int level, String tag, String file, int line);

    public static native void nativeOnAssetTracking(String data);

    public static native void nativeOnDownloadState(int state);

    public static native void nativeOnErrorMessage(int error);

    public static native void nativeOnJavaScriptEvaluation(String result, long callbackId);

    public static native void nativeOnScreenSizeChanged();

    public static native void nativeOnViewState(int state);

    public static void CallJavascript(String string) {
        PopUpsManager.GetInstance().callJavascript(string);
    }

    public static void DestroyPopUps() {
        // Requires InitBridgeLibrary first; the exit work runs on the UI thread.
        activity.runOnUiThread(new ExitTask());
    }

    public static void EvaluateJavascript(String string, long l) {
        PopUpsManager.GetInstance().evaluateJavascript(string, l);
    }

    public static void HidePopUpsView() {
        Activity activity = PopUpsBridgeClass.activity;
        if (activity != null) {
            activity.runOnUiThread(new HideTask());
        }
    }

    public static void InitBridgeLibrary(Activity activity, RelativeLayout relativeLayout) {
        PopUpsManager.GetInstance().init(activity, relativeLayout);
        // Stored even when the manager's init rejects a null argument.
        PopUpsBridgeClass.activity = activity;
    }

    public static boolean InitPopUps() {
        return PopUpsManager.GetInstance().createViewComponent();
    }

    public static void Log(int n, String string, String string2, int n2) {
        PopUpsBridgeClass.nativeLog(n, string, string2, n2);
    }

    public static void OnAssetTracking(String string) {
        PopUpsBridgeClass.nativeOnAssetTracking(string);
    }

    public static void OnControllerEvent(int n, double d) {
        PopUpsManager.GetInstance().onControllerEvent(n, d);
    }

    public static void OnDownloadState(int n) {
        PopUpsBridgeClass.nativeOnDownloadState(n);
    }

    public static void OnErrorMessage(int n) {
        PopUpsBridgeClass.nativeOnErrorMessage(n);
    }

    public static void OnJavaScriptEvaluation(String string, long l) {
        PopUpsBridgeClass.nativeOnJavaScriptEvaluation(string, l);
    }

    public static void OnViewState(int n) {
        PopUpsBridgeClass.nativeOnViewState(n);
    }

    public static void OpenBrowser(String string) {
        PopUpsBridgeClass.Log(1, "PopUpsAndroid", "E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsBridgeClass.java", 63);
        PopUpsManager.GetInstance().openBrowser(string);
    }

    public static int PopUpsViewState() {
        return PopUpsManager.GetInstance().getViewState();
    }

    public static void SetBackgroundColor(int n, int n2, int n3, int n4) {
        PopUpsManager.GetInstance().setBackgroundColor(n, n2, n3, n4);
    }

    public static void SetPopUpsViewSize(int n, int n2, int n3, int n4) {
        PopUpsManager.GetInstance().setViewSize(n, n2, n3, n4);
    }

    public static int ShowPopUpsView(String string) {
        // Returned as -1 if posting or waiting fails.
        PopUpsManager.PopUpsError popUpsError = PopUpsManager.PopUpsError.E_UNDEFINED;
        try {
            // Runs on the UI thread and waits for its result.
            Object object = new FutureTask<PopUpsManager.PopUpsError>(new ShowTask(string));
            activity.runOnUiThread((Runnable)object);
            popUpsError = (PopUpsManager.PopUpsError)((FutureTask)object).get();
        }
        catch (Exception exception) {
            // empty catch block
        }
        // Any exception, including interruption while waiting, leaves E_UNDEFINED, so the caller
        // gets -1.
        return popUpsError.getValue();
    }

    public static void onScreenSizeChanged() {
        PopUpsManager.GetInstance().notifyScreenSizeChanged();
    }
}
