/*
 * Hosts one WebView pop-up inside a RelativeLayout container on the manager's layout and tracks
 * its load and visibility state. showComponent rebuilds the view and queues a VisibilityTask. The
 * page client's callbacks then set navigating, visibilityApplied and controlVisible, which
 * getViewState reads. View changes made after setup go to the UI thread through small Runnables:
 * LoadUrlTask, LayoutTask, EvalTask and VisibilityTask. Navigation attempted by the page is not
 * followed: the pop-up is hidden and the target is reported to the bridge.
 */
package com.solsatra.popupslib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftDA001.GLUtils.TopLayer;

import java.util.Locale;

public class PopUpsViewComponent {
	/**
	 * Each web view gets a new client from createWebView, so hasError and pageDone start false for
	 * every rebuilt view.
	 */
	private class PageClient extends WebViewClient
	{
		/**
		 * Set by onLoadError and cleared when the next page starts; while it is set,
		 * handlePageFinished ignores the finish.
		 */
		public boolean hasError = false;
		/**
		 * Makes handlePageFinished act once per load even if a finish is reported again;
		 * handlePageStarted resets it.
		 */
		public boolean pageDone = false;

		@Override
		public boolean shouldOverrideUrlLoading(WebView webview, String url)
		{
			// handleUrlOverride returns true, which stops the WebView from loading the new URL
			// itself.
			return handleUrlOverride(this, webview, url);
		}

		@Override
		public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
		{
			onLoadError(this, webview, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			handlePageFinished(this, view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap bitmap)
		{
			handlePageStarted(this, view, url, bitmap);
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			super.onRenderProcessGone(view, detail);

			// A crashed renderer is treated like a navigation to "Crash:": the pop-up is hidden
			// and that string goes to OnAssetTracking. Returning true tells the system the app
			// handled the crash, so the app process is not ended with it.
			handleUrlOverride(this, view, "Crash:");

			return true;
		}

		@Override
		public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error)
		{
			// The base implementation cancels the request, so a page with a certificate error does
			// not load.
			super.onReceivedSslError(view, handler, error);
		}
	}

	/**
	 * Pop-up offset and size in pixels; width and height may be MATCH_PARENT, as in the default
	 * bounds.
	 */
	class Bounds
	{
		public int x;
		public int y;
		public int width;
		public int height;

		public Bounds(int x, int y, int width, int height)
		{
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
	}

	public PopUpsViewComponent(PopUpsManager manager)
	{
		this.manager = manager;
	}

	PopUpsManager manager;

	/**
	 * The size comes from bounds and the view is pinned to the container's top-left, so the
	 * container's padding alone sets the offset.
	 */
	private RelativeLayout.LayoutParams createParams()
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.bounds.width, this.bounds.height);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		return params;
	}

	/**
	 * The container is created first so addView has a parent. The client is created before
	 * configureWebView, which installs it.
	 */
	private void createWebView()
	{
		createContainer();

		client = new PageClient();

		webView = new WebView(this.manager.getActivity());

		configureWebView(webView);

		params = createParams();

		container.addView(webView, params);

		TopLayer.Present(container);
		webView.bringToFront();

		PopUpsBridgeClass.Log(1, "Creating web view",
				"E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
				169);
	}

	/**
	 * Unlike destroy, this leaves the web view inside the container it drops. It skips the view
	 * when webView is null, so it can run before the first createWebView.
	 */
	private void destroyWebView()
	{
		if (webView != null)
		{
			webView.setVisibility(View.GONE);
			manager.getLayout().removeView(container);

			container = null;

			webView.destroy();
			webView = null;
		}

		if (client != null)
		{
			client = null;
		}
	}

	/**
	 * The container fills the parent layout, and its start and top padding carry the bounds
	 * offset.
	 */
	private void createContainer()
	{
		container = new RelativeLayout(manager.getActivity());

		container.setPaddingRelative(this.bounds.x, this.bounds.y, 0, 0);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				// reset container size to parent
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		manager.getLayout().addView(container, params);

	}
	public void loadUrl(String url)
	{
		// The "javascript:" prefix makes loadUrl run the text as script in the current page
		// instead of navigating; sendExit and sendControllerEvent pass script text here.
		final String finalUrl = "javascript:" + url;
		manager.getActivity().runOnUiThread(new LoadUrlTask(this, finalUrl));
	}

	/**
	 * bounds is replaced at once, but the relayout runs later on the UI thread. createParams and
	 * createContainer also read bounds; until the first call the pop-up fills the layout.
	 */
	public void setBounds(int x, int y, int width, int height)
	{
		this.bounds = new Bounds(x, y, width, height);
		manager.getActivity().runOnUiThread(new LayoutTask(this));
	}


	/**
	 * Checks run in order and the first match wins. A requested show with a live view is visible.
	 * A hidden view after visibility was applied, a navigation in progress, or no applied
	 * visibility all read as invisible. Everything else is undefined.
	 */
	public int getViewState()
	{
		if (webView != null && showRequested == true)
		{
			return PopUpsManager.ViewState.E_VS_VISIBLE.getValue();
		}

		if (webView != null && controlVisible == false && visibilityApplied == true)
		{
			return PopUpsManager.ViewState.E_VS_INVISIBLE.getValue();
		}

		if (navigating == true)
		{
			return PopUpsManager.ViewState.E_VS_INVISIBLE.getValue();
		}

		if (visibilityApplied == false)
		{
			return PopUpsManager.ViewState.E_VS_INVISIBLE.getValue();
		}

		return PopUpsManager.ViewState.E_VS_UNDEFINED.getValue();
	}

	public Boolean sendExit()
	{
		if (webView != null && showRequested == true)
		{
			// Only runs when a shown web view exists; the script reaches the page through loadUrl
			// on the UI thread. The result is false in both branches.
			loadUrl("redir('exit:');");
			return false;
		}

		return false;
	}

	public void evaluateScript(String script, long callbackId)
	{
		PopUpsBridgeClass.Log(1, "Calling Javascript: " + script,
				"E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
				104);

		if (webView == null)
		{
			// With no web view the script is dropped, and callbackId never receives a result.
			return;
		}

		String finalScript = "javascript:" + script;
		// post queues the task on the view's own thread, so evaluateJavascript runs on the UI
		// thread.
		webView.post(new EvalTask(this, finalScript, callbackId));
	}
	/**
	 * With show true the old view is destroyed, a new hidden one is created, url is loaded, and
	 * E_SUCCESSFUL is returned. With show false and an existing view, the view is rebuilt without
	 * loading anything and E_UNDEFINED is returned. With show false and no view, nothing is
	 * queued.
	 */
	public PopUpsManager.PopUpsError showComponent(boolean show, String url)
	{
		// This is set first so that handlePageFinished and getViewState see the new request.
		this.showRequested = show;
		PopUpsManager.PopUpsError error = PopUpsManager.PopUpsError.E_UNDEFINED;

		PopUpsBridgeClass.Log(1, "PopUpsViewComponent.ShowComponent() start",
				"E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
				182);

		if (false == show && null == webView)
		{
			PopUpsBridgeClass.Log(2, "PopUpsViewComponent.ShowComponent() error: (false == bShow && null == webView) is true",
					"E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
					186);
			return error;
		}

		if (show)
		{
			PopUpsBridgeClass.Log(1, "PopUpsViewComponent.ShowComponent() creating view",
					"E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
					193);

			destroyWebView();
			createWebView();

			if (webView != null)
			{
				PopUpsBridgeClass.Log(1, "PopUpsViewComponent.ShowComponent() loading file",
						"E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
						197);
				if (manager != null)
				{
					webView.loadUrl(url);
					error = PopUpsManager.PopUpsError.E_SUCCESSFUL;
				}
			}
			else
			{
				error = PopUpsManager.PopUpsError.E_FAILED_TO_CREATE_WEBVIEW;
			}
		}

		if (show == false)
		{
			destroyWebView();
			createWebView();
		}

		// Queued after the rebuild, so the task acts on the newly created web view.
		manager.getActivity().runOnUiThread(new VisibilityTask(this, show));

		return error;
	}

	/**
	 * The page's target URL is never loaded; it is only reported through OnAssetTracking after the
	 * pop-up is hidden.
	 */
	private boolean handleUrlOverride(PageClient client, WebView view, String url)
	{
		hideComponent();
		PopUpsBridgeClass.OnAssetTracking(url);

		return true;
	}

	private void configureWebView(WebView inWebView)
	{
		// JavaScript must be enabled for loadUrl's "javascript:" scripts and for evaluateScript to
		// run.
		inWebView.getSettings().setJavaScriptEnabled(true);
		inWebView.getSettings().setAppCacheEnabled(false);
		inWebView.getSettings().setSupportZoom(false);
		inWebView.getSettings().setDefaultTextEncodingName("utf-8");

		inWebView.getSettings().setLightTouchEnabled(true);
		
		inWebView.getSettings().setLoadsImagesAutomatically(true);

		// Installing the client routes page start, finish, error and navigation events to this
		// component's handle methods.
		inWebView.setWebViewClient(client);
		inWebView.setWebChromeClient(new ConsoleClient(this));

		inWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
				
		inWebView.setHorizontalScrollBarEnabled(false);
		inWebView.setVerticalScrollBarEnabled(false);
		// A transparent background lets whatever is behind the layout show through areas the page
		// does not paint.
		inWebView.setBackgroundColor(Color.TRANSPARENT);
		
		//Hidden by default
		inWebView.setVisibility(View.GONE);

		// Software layers are used only on SDK 11 to 20.
		boolean needsHardwareFix = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) & (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
		if (needsHardwareFix)
		{
			inWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	/**
	 * Hides through showComponent(false, ""), so the web view is rebuilt and a hiding
	 * VisibilityTask is queued. E_VS_INVISIBLE is reported to the bridge at once, before that task
	 * runs.
	 */
	public void hideComponent()
	{
		showComponent(false, "");
		try
		{
			if (this.container != null)
			{
				this.container.setClickable(false);
			}
		}
		catch (Exception e)
		{
			PopUpsBridgeClass.Log(3, "HideComponent error: " + e.getMessage(),
					"E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
					310);
		}

		PopUpsBridgeClass.OnViewState(PopUpsManager.ViewState.E_VS_INVISIBLE.getValue());
	}

	/**
	 * Detaches the web view from its container before destroying it, then clears the client; with
	 * no web view only the client is cleared.
	 */
	public void destroy()
	{
		if (webView != null)
		{
			webView.setVisibility(View.GONE);
			manager.getLayout().removeView(container);

			container.removeView(webView);

			webView.destroy();
			webView = null;
			container = null;
		}

		if (client != null)
		{
			client = null;
		}

	}
	public void setBackgroundArgb(int a, int r, int g, int b)
	{
		// Requires a created web view, since webView is used without a null check.
		this.webView.setBackgroundColor(Color.argb(a,r,g,b));
	}

	public void sendControllerEvent(int key, double value)
	{
		// Locale.US keeps a period as the decimal mark whatever the device locale; for example key
		// 3 and value 0.5 give "onControllerEvent(3, 0.500000)".
		String script = String.format(Locale.US, "onControllerEvent(%d, %f)", key, value);
		loadUrl(script);
	}

	private void onLoadError(PageClient client, WebView view, int errorCode, String description, String failingUrl)
	{
		// Flagging the client makes handlePageFinished ignore the finish of this failed load.
		client.hasError = true;

		// With visibilityApplied false, getViewState reports invisible and every VisibilityTask
		// keeps the view gone.
		visibilityApplied = false;
		pageFinished = false;
		loadDone = true;

		PopUpsBridgeClass.Log(3, "failed loading url" + failingUrl,
				"E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
				328);
		PopUpsBridgeClass.OnErrorMessage(PopUpsManager.PopUpsError.E_UNDEFINED.getValue());

		// Hides only when the view was shown, so a failed load of a pop-up that is already hidden
		// does not trigger another rebuild.
		if (controlVisible)
		{
			hideComponent();
		}
	}

	private void handlePageFinished(PageClient client, WebView view, String url)
	{
		if (true == client.pageDone || client.hasError)
		{
			return;
		}

		PopUpsBridgeClass.OnViewState(PopUpsManager.ViewState.E_VS_VISIBLE.getValue());
		PopUpsBridgeClass.Log(1, "Page finished loading " + url,
				"E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
				340);

		final int visibility;

		// The show flag is read when the page finishes, so the latest showComponent request
		// decides the result even if it came during the load.
		if (showRequested == false)
		{
			PopUpsBridgeClass.Log(2, "Control not visible",
					"E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
					345);
			visibility = View.GONE;
			controlVisible = false;
		}
		else
		{
			PopUpsBridgeClass.Log(1, "Control visible",
					"E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
					349);
			visibility = View.VISIBLE;
			controlVisible = true;
		}

		// From here on, VisibilityTask applies show requests directly instead of forcing the view
		// gone.
		visibilityApplied = true;
		PopUpsBridgeClass.Log(1,"Setting visibility " + visibility + " expected 0",
				"E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
				355);
		view.setVisibility(visibility);

		pageFinished = true;
		loadDone = true;
		client.pageDone = true;
	}

	private void handlePageStarted (PageClient client, WebView view, String url, Bitmap bitmap)
	{
		PopUpsBridgeClass.Log(1, "navigating to " + url,
				"E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
				362);

		// A new navigation clears the per-load flags, so its finish is handled even after an
		// earlier error or finish.
		client.hasError = false;
		client.pageDone = false;
		navigating = true;
	}

	/**
	 * Hosts the web view and fills the manager's layout; LayoutTask replaces it, and
	 * destroyWebView and destroy null it.
	 */
	RelativeLayout container;

	private PageClient client;

	WebView webView;
	/**
	 * The layout params the web view was added with; LayoutTask edits their width and height in
	 * place.
	 */
	RelativeLayout.LayoutParams params;
	Bounds bounds = new Bounds(0, 0, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	/**
	 * The show argument of the latest showComponent call.
	 */
	private boolean showRequested = false;
	/**
	 * The visibility last applied to the web view, set by handlePageFinished and VisibilityTask
	 * and read by onLoadError.
	 */
	boolean controlVisible = false;
	private boolean navigating = false;
	boolean visibilityApplied = false;
	private boolean loadDone = false;
	private boolean pageFinished = false;
	String pendingUrl = "";
	private final boolean ready = true;
}
