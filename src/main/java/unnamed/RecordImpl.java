package unnamed;

/**
 * Interface for AccessibilityRecord API-dependent methods.
 */
interface RecordImpl {

	/** @see AccessibilityRecord.obtain() */
	Object newRecord();

	/** @see AccessibilityRecord.setFromIndex(int) */
	void setFromIndex(Object record, int fromIndex);

	/** @see AccessibilityRecord.setScrollable(boolean) */
	void setScrollable(Object record, boolean scrollable);

	/** @see AccessibilityRecord.setItemCount(int) */
	void setItemCount(Object record, int itemCount);

	/** @see AccessibilityRecord.setToIndex(int) */
	void setToIndex(Object record, int toIndex);

}
