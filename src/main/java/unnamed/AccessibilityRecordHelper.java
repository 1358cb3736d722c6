package unnamed;

import android.view.accessibility.AccessibilityRecord;

/**
 * Calls AccessibilityRecord methods on records passed as Object, so that
 * callers do not reference the AccessibilityRecord type directly.
 */
class AccessibilityRecordHelper {

	/** @see AccessibilityRecord#obtain() */
	public static Object obtain() {
		// Returns a pooled platform record typed as Object. The setters below cast it back, so
		// passing anything other than an AccessibilityRecord throws ClassCastException.
		return AccessibilityRecord.obtain();
	}

	/** @see AccessibilityRecord#setFromIndex(int) */
	public static void setFromIndex(Object record, int fromIndex) {
		((AccessibilityRecord) record).setFromIndex(fromIndex);
	}

	/** @see AccessibilityRecord#setScrollable(boolean) */
	public static void setScrollable(Object record, boolean scrollable) {
		((AccessibilityRecord) record).setScrollable(scrollable);
	}

	/** @see AccessibilityRecord#setItemCount(int) */
	public static void setItemCount(Object record, int itemCount) {
		((AccessibilityRecord) record).setItemCount(itemCount);
	}

	/** @see AccessibilityRecord#setToIndex(int) */
	public static void setToIndex(Object record, int toIndex) {
		((AccessibilityRecord) record).setToIndex(toIndex);
	}

}
