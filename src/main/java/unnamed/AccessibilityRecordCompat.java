package unnamed;

import android.os.Build;

/**
 * Helper for accessing functions in AccessibilityRecord across different API
 * versions.
 */
public class AccessibilityRecordCompat {

	/**
	 * Chosen once when the class loads and shared by every instance. The checks run from the
	 * highest SDK level down, so the first match wins.
	 */
	private static RecordImpl impl;

	static {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			impl = new RecordImplJb();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			impl = new RecordImplJbMr1();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			impl = new RecordImplIcs();
		} else {
			// Below SDK 14 every operation is a no-op and obtain() wraps null.
			impl = new RecordImplBase();
		}

	}

	private final Object record;

	/**
	 * Creates a compat wrapper for a new AccessibilityRecord instance. If the
	 * platform does not support AccessibilityRecords, all operations will be
	 * no-ops.
	 * 
	 * @see AccessibilityRecord#obtain()
	 */
	public static AccessibilityRecordCompat obtain() {
		Object obj = impl.newRecord();
		return new AccessibilityRecordCompat(obj);
	}

	/**
	 * Creates a compat wrapper around a framework AccessibilityRecord object.
	 * If the platform does not support AccessibilityRecords, all operations
	 * will be no-ops.
	 * 
	 * @param record
	 *            the AccessibilityRecord to wrap. Note: This is of type Object
	 *            in order to avoid crashing on platforms that do not contain
	 *            the AccessibilityRecord class.
	 */
	public AccessibilityRecordCompat(Object record) {
		this.record = record;
	}

	/** @see AccessibilityRecord#setItemCount(int) */
	public void setItemCount(int itemCount) {
		impl.setItemCount(record, itemCount);
	}

	/** @see AccessibilityRecord#setScrollable(boolean) */
	public void setScrollable(boolean scrollable) {
		impl.setScrollable(record, scrollable);
	}

	/** @see AccessibilityRecord#setFromIndex(int) */
	public void setFromIndex(int fromIndex) {
		impl.setFromIndex(record, fromIndex);
	}

	/** @see AccessibilityRecord#setToIndex(int) */
	public void setToIndex(int toIndex) {
		impl.setToIndex(record, toIndex);
	}

	/**
	 * Two wrappers are equal when their records are equal. This includes two wrappers around null,
	 * which is what obtain() yields on the base implementation.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AccessibilityRecordCompat other = (AccessibilityRecordCompat) obj;
		if (record == null) {
			if (other.record != null)
				return false;
		} else if (!record.equals(other.record))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Kept consistent with equals: a null record hashes to 0.
		return record == null ? 0 : record.hashCode();
	}

}
