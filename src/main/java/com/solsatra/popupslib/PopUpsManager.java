/*
 * Owns the popups view component and the activity and layout it lives in, and is the target of the
 * bridge calls. init stores the activity and layout, createViewComponent builds the component, and
 * showing, scripts, sizing, colours and controller input are then passed to that component.
 * destroy tears the component down and clears the activity and layout. Errors go back to native
 * code through PopUpsBridgeClass.OnErrorMessage.
 */
package com.solsatra.popupslib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.buongiorno.wrapper.StartActivity;

/**
 * Lazily created singleton. callJavascript, evaluateJavascript, setViewSize, setBackgroundColor,
 * controller events and the back key are ignored while no view component exists.
 */
public class PopUpsManager {
    private static PopUpsManager instance;
    private RelativeLayout layout;
    /**
     * loadUrl posts through this field, so init must have set it before loadUrl runs.
     */
    Activity activity;
    private PopUpsViewComponent viewComponent;
    ProgressDialog progressDialog;
    private int stateFlagA = 0;
    private int stateFlagB = 0;

    private PopUpsManager() {
        this.viewComponent = null;
    }

    public static PopUpsManager GetInstance() {
        if (instance == null) {
            instance = new PopUpsManager();
        }
        return instance;
    }

    public static boolean IsPopupShow() {
        boolean flag = true;
        // True only for an existing instance whose view state is 2, E_VS_VISIBLE; states -1, 0 and
        // 1 give false.
        if (instance == null || instance.getViewState() != ViewState.E_VS_VISIBLE.getValue()) {
            flag = false;
        }
        return flag;
    }

    public static boolean handleBackKey() {
        boolean handled = false;
        if (instance != null) {
            // With no instance or no view component, the key is reported as unhandled; otherwise
            // the component's sendExit result decides.
            handled = instance.handleBack();
        }
        return handled;
    }

    private boolean handleBack() {
        return this.viewComponent != null ? this.viewComponent.sendExit() : false;
    }

    public void callJavascript(String script) {
        if (this.viewComponent != null) {
            // The script is passed to loadUrl unchanged.
            this.viewComponent.loadUrl(script);
        }
    }

    public void setViewSize(int x, int y, int width, int height) {
        if (this.viewComponent != null) {
            this.getViewComponent().setBounds(x, y, width, height);
        }
    }

    public void hideView() {
        this.getViewComponent().hideComponent();
    }

    public void destroy() {
        if (this.viewComponent == null) {
            return;
        }
        // If a component exists but no activity is set, nothing is torn down and the component
        // stays in place.
        if (this.activity != null) {
            this.viewComponent.destroy();
            // Posted while activity is still set, because loadUrl sends its ProgressTask through
            // this.activity; clearing activity first would make that call throw.
            this.loadUrl("", false);
            this.viewComponent = null;
            this.layout = null;
            this.activity = null;
        }
    }

    public PopUpsViewComponent getViewComponent() {
        return this.viewComponent;
    }

    public int getViewState() {
        // Defaults to -1, E_VS_UNDEFINED, while no component exists.
        int return_val = ViewState.E_VS_UNDEFINED.getValue();
        if (this.getViewComponent() != null) {
            return_val = this.getViewComponent().getViewState();
        }
        return return_val;
    }

    public boolean createViewComponent() {
        this.viewComponent = new PopUpsViewComponent(this);
        // Always true, since a constructor that returns normally never yields null.
        return this.viewComponent != null;
    }

    public void notifyScreenSizeChanged() {
        // Only relays the notice to native code; nothing on the Java side is resized here.
        PopUpsBridgeClass.nativeOnScreenSizeChanged();
    }

    public void evaluateJavascript(String script, long callbackId) {
        if (this.viewComponent != null) {
            this.viewComponent.evaluateScript(script, callbackId);
        }
    }

    public void openBrowser(String url) {
        // Null or empty URLs are ignored; other URLs go out as an ACTION_VIEW intent started
        // through the StartActivity helper, and any exception is dropped without an error report.
        if (url != null && !url.isEmpty()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                StartActivity.startActivity(this.activity, intent);

            }
            catch (Exception exception) {
                // empty catch block
            }
        }
    }

    public void setBackgroundColor(int a, int r, int g, int b) {
        if (this.viewComponent != null) {
            this.viewComponent.setBackgroundArgb(a, r, g, b);
        }
    }

    public PopUpsError showPopUpsView(boolean show, String url) {
        PopUpsError return_val = PopUpsError.E_UNDEFINED;

        // With no component yet, error 6 is sent to native code and E_FAILED_TO_CREATE_WEBVIEW is
        // also returned to the caller.
        if (this.getViewComponent() == null) {
             return_val = PopUpsError.E_FAILED_TO_CREATE_WEBVIEW;
             this.reportError(return_val.getValue());
         } else {
             return_val = this.getViewComponent().showComponent(show, url);
         }

        return return_val;
     }

    public RelativeLayout getLayout() {
        return this.layout;
    }

    public void loadUrl(String message, boolean show) {
        // Posts a ProgressTask carrying the show flag and message to the UI thread.
        this.activity.runOnUiThread(new ProgressTask(this, show, message));
    }

    public void onControllerEvent(int key, double value) {
        if (this.viewComponent != null) {
            this.viewComponent.sendControllerEvent(key, value);
        }
    }

    public void reportError(int error) {
       PopUpsBridgeClass.OnErrorMessage(error);
    }

    public void init(Activity activity, RelativeLayout relativeLayout) {
        // On a null argument, error -1 is reported and the earlier activity and layout stay as
        // they were.
        if (activity == null || relativeLayout == null) {
            this.reportError(PopUpsError.E_UNDEFINED.getValue());
            return;
        }
        this.activity = activity;
        this.layout = relativeLayout;
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * The integer values line up with what getViewState and PopUpsViewState return, with -1
     * meaning no component.
     */
    public static enum ViewState {
        E_VS_UNDEFINED(-1),
        E_VS_NOT_DOWNLOAD(0),
        E_VS_INVISIBLE(1),
        E_VS_VISIBLE(2);

        private final int m_Value;

        private ViewState(int value) {
            this.m_Value = value;
        }

        public int getValue() {
            return this.m_Value;
        }
    }

    /**
     * Codes reach native code as their getValue numbers, through ShowPopUpsView's return value and
     * reportError.
     */
    public static enum PopUpsError {
        E_UNDEFINED(-1),
        E_SUCCESSFUL(0),
        E_FILE_NOT_VALID(1),
        E_FILE_DOWNLONDING(2),
        E_FILE_DOWNLOND_FAILED(3),
        E_BRIDGE_CLASS_NEVER_INIT(4),
        E_UNZIP_FAILED(5),
        E_FAILED_TO_CREATE_WEBVIEW(6);

        private final int m_Value;

        private PopUpsError(int value) {
            this.m_Value = value;
        }

        public int getValue() {
            return this.m_Value;
        }
    }
}
