/*
 * Forwards each call to the matching AccessibilityNodeInfo method, taking the node as Object so
 * callers never name that class themselves. Each method only casts and delegates, so a null
 * argument throws NullPointerException and any other type throws ClassCastException. Getters
 * return the node's own values, and the two bounds methods write into the Rect the caller
 * supplies. NodeInfoImplBase offers the same operations, plus getViewIdResourceName, as no-ops.
 */
package unnamed;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

class NodeInfoHelper {

	/**
	 * The result is a bit mask of the node's AccessibilityNodeInfo.ACTION_* flags.
	 */
	public static int getActions(Object info) {
		return ((AccessibilityNodeInfo) info).getActions();
	}

	/**
	 * action is one such flag, added to the mask that getActions returns.
	 */
	public static void addAction(Object info, int action) {
		((AccessibilityNodeInfo) info).addAction(action);
	}

	/**
	 * outBounds is overwritten with the bounds relative to the parent; nothing is returned.
	 */
	public static void getBoundsInParent(Object info, Rect outBounds) {
		((AccessibilityNodeInfo) info).getBoundsInParent(outBounds);
	}

	public static void setClassName(Object info, CharSequence className) {
		((AccessibilityNodeInfo) info).setClassName(className);
	}

	public static void setScrollable(Object info, boolean scrollable) {
		((AccessibilityNodeInfo) info).setScrollable(scrollable);
	}

	public static CharSequence getClassName(Object info) {
		return ((AccessibilityNodeInfo) info).getClassName();
	}

	/**
	 * Same as getBoundsInParent but in screen coordinates.
	 */
	public static void getBoundsInScreen(Object info, Rect outBounds) {
		((AccessibilityNodeInfo) info).getBoundsInScreen(outBounds);
	}

	public static CharSequence getContentDescription(Object info) {
		return ((AccessibilityNodeInfo) info).getContentDescription();
	}

	public static CharSequence getPackageName(Object info) {
		return ((AccessibilityNodeInfo) info).getPackageName();
	}

	public static CharSequence getText(Object info) {
		return ((AccessibilityNodeInfo) info).getText();
	}

	public static boolean isCheckable(Object info) {
		return ((AccessibilityNodeInfo) info).isCheckable();
	}

	public static boolean isChecked(Object info) {
		return ((AccessibilityNodeInfo) info).isChecked();
	}

	public static boolean isClickable(Object info) {
		return ((AccessibilityNodeInfo) info).isClickable();
	}

	public static boolean isEnabled(Object info) {
		return ((AccessibilityNodeInfo) info).isEnabled();
	}

	public static boolean isFocusable(Object info) {
		return ((AccessibilityNodeInfo) info).isFocusable();
	}

	public static boolean isFocused(Object info) {
		return ((AccessibilityNodeInfo) info).isFocused();
	}

	public static boolean isLongClickable(Object info) {
		return ((AccessibilityNodeInfo) info).isLongClickable();
	}

	public static boolean isPassword(Object info) {
		return ((AccessibilityNodeInfo) info).isPassword();
	}

	public static boolean isScrollable(Object info) {
		return ((AccessibilityNodeInfo) info).isScrollable();
	}

	public static boolean isSelected(Object info) {
		return ((AccessibilityNodeInfo) info).isSelected();
	}
}
