/*
 * Keeps views marked with a TopLayerTag in one container ViewGroup. Present tags a view, then
 * posts a refresh and a PresentViewTask; Dismiss clears the tag and posts a refresh. Each child
 * added to the container also triggers a refresh. SetContainer must run before Present.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.view.View;
import android.view.ViewGroup;

public class TopLayer {
	static ViewGroup container;
	
	public static void SetContainer(ViewGroup c) {
		container = c;
		container.setOnHierarchyChangeListener(new HierarchyWatcher());
	}
	
	public static void Present(final View v) {
		v.setTag(new TopLayerTag());
		Refresh();
		container.post(new PresentViewTask(v));
	}
	
	public static void Dismiss(View v) {
		v.setTag(null);
		Refresh();
	}
	
	/**
	 * Does nothing until a container is set; the work runs later through the posted RefreshTask.
	 */
	private static void Refresh() {
		if(container != null)
			container.post(new RefreshTask());
	}
	
	private static class HierarchyWatcher implements ViewGroup.OnHierarchyChangeListener {

		@Override
		public void onChildViewAdded(View parent, View child) {
			Refresh();
		}

		@Override
		public void onChildViewRemoved(View parent, View child) { /* doest care */}
	}
	
	// tag marking a view presented on the top layer
	static class TopLayerTag {
		private TopLayerTag() {}
	}

}
