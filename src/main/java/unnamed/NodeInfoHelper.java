package unnamed;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Casts each Object to AccessibilityNodeInfo and forwards the call, so callers can hold node infos
 * as Object. Any other type makes the cast throw ClassCastException, and null throws
 * NullPointerException.
 */
class NodeInfoHelper {

	/**
	 * Returns the node's action bit mask.
	 */
	public static int getActions2(Object info) {
		return ((AccessibilityNodeInfo) info).getActions();
	}

	public static void addAction2(Object info, int action) {
		((AccessibilityNodeInfo) info).addAction(action);
	}

	/**
	 * Fills outBounds in place with bounds relative to the parent, so outBounds must be non-null.
	 */
	public static void getBoundsInParent2(Object info, Rect outBounds) {
		((AccessibilityNodeInfo) info).getBoundsInParent(outBounds);
	}

	public static void setClassName2(Object info, CharSequence className) {
		((AccessibilityNodeInfo) info).setClassName(className);
	}

	public static void setScrollable2(Object info, boolean scrollable) {
		((AccessibilityNodeInfo) info).setScrollable(scrollable);
	}

	public static CharSequence getClassName2(Object info) {
		return ((AccessibilityNodeInfo) info).getClassName();
	}

	/**
	 * Same as getBoundsInParent2 but in screen coordinates.
	 */
	public static void getBoundsInScreen2(Object info, Rect outBounds) {
		((AccessibilityNodeInfo) info).getBoundsInScreen(outBounds);
	}

	public static CharSequence getContentDescription2(Object info) {
		return ((AccessibilityNodeInfo) info).getContentDescription();
	}

	public static CharSequence getPackageName2(Object info) {
		return ((AccessibilityNodeInfo) info).getPackageName();
	}

	public static CharSequence getText2(Object info) {
		return ((AccessibilityNodeInfo) info).getText();
	}

	public static boolean isCheckable2(Object info) {
		return ((AccessibilityNodeInfo) info).isCheckable();
	}

	public static boolean isChecked2(Object info) {
		return ((AccessibilityNodeInfo) info).isChecked();
	}

	public static boolean isClickable2(Object info) {
		return ((AccessibilityNodeInfo) info).isClickable();
	}

	public static boolean isEnabled2(Object info) {
		return ((AccessibilityNodeInfo) info).isEnabled();
	}

	public static boolean isFocusable2(Object info) {
		return ((AccessibilityNodeInfo) info).isFocusable();
	}

	public static boolean isFocused2(Object info) {
		return ((AccessibilityNodeInfo) info).isFocused();
	}

	public static boolean isLongClickable2(Object info) {
		return ((AccessibilityNodeInfo) info).isLongClickable();
	}

	public static boolean isPassword2(Object info) {
		return ((AccessibilityNodeInfo) info).isPassword();
	}

	public static boolean isScrollable2(Object info) {
		return ((AccessibilityNodeInfo) info).isScrollable();
	}

	public static boolean isSelected2(Object info) {
		return ((AccessibilityNodeInfo) info).isSelected();
	}
}
