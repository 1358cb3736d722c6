/*
 * Declares node operations that each take the node as an untyped Object, so the interface itself
 * names no platform node type. Getters return one property of the node, setters change one, and
 * the two bounds methods write into a caller-supplied Rect.
 */
package unnamed;

import android.graphics.Rect;

/**
 * Interface for AccessibilityNodeInfo API-dependent methods.
 */
interface NodeInfoImpl {

	int getActions(Object info);

	void addAction(Object info, int action);

	/**
	 * Fills outBounds instead of returning a Rect, so the caller supplies and keeps the Rect;
	 * getBoundsInScreen works the same way.
	 */
	void getBoundsInParent(Object info, Rect outBounds);

	void setClassName(Object info, CharSequence className);

	void setScrollable(Object info, boolean scrollable);

	CharSequence getClassName(Object info);

	void getBoundsInScreen(Object info, Rect outBounds);

	CharSequence getContentDescription(Object info);

	CharSequence getPackageName(Object info);

	CharSequence getText(Object info);

	String getViewIdResourceName(Object info);

	boolean isCheckable(Object info);

	boolean isChecked(Object info);

	boolean isClickable(Object info);

	boolean isEnabled(Object info);

	boolean isFocusable(Object info);

	boolean isFocused(Object info);

	boolean isLongClickable(Object info);

	boolean isPassword(Object info);

	boolean isScrollable(Object info);

	boolean isSelected(Object info);

}
