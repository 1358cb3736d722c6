/*
 * Fallback NodeInfoImpl that never touches the node. Every getter returns 0, null or false,
 * setters and addAction drop their arguments, and the bounds methods leave outBounds as the caller
 * passed it. Callers must therefore cope with null class names, texts, descriptions and package
 * names.
 */
package unnamed;

import android.graphics.Rect;

class NodeInfoImplBase implements NodeInfoImpl {

	@Override
	public int getActions(Object info) {
		// No actions, so a caller testing any action flag against this mask gets false.
		return 0;
	}

	@Override
	public void addAction(Object info, int action) {
	}

	@Override
	public void getBoundsInParent(Object info, Rect outBounds) {
	}

	@Override
	public void setClassName(Object info, CharSequence className) {
	}

	@Override
	public void setScrollable(Object info, boolean scrollable) {
	}

	@Override
	public CharSequence getClassName(Object info) {
		return null;
	}

	@Override
	public void getBoundsInScreen(Object info, Rect outBounds) {
	}

	@Override
	public CharSequence getContentDescription(Object info) {
		return null;
	}

	@Override
	public CharSequence getPackageName(Object info) {
		return null;
	}

	@Override
	public CharSequence getText(Object info) {
		return null;
	}

	@Override
	public String getViewIdResourceName(Object info) {
		return null;
	}

	@Override
	public boolean isCheckable(Object info) {
		return false;
	}

	@Override
	public boolean isChecked(Object info) {
		return false;
	}

	@Override
	public boolean isClickable(Object info) {
		return false;
	}

	@Override
	public boolean isEnabled(Object info) {
		return false;
	}

	@Override
	public boolean isFocusable(Object info) {
		return false;
	}

	@Override
	public boolean isFocused(Object info) {
		return false;
	}

	@Override
	public boolean isLongClickable(Object info) {
		return false;
	}

	@Override
	public boolean isPassword(Object info) {
		return false;
	}

	@Override
	public boolean isScrollable(Object info) {
		return false;
	}

	@Override
	public boolean isSelected(Object info) {
		return false;
	}

}
