/*
 * Passes every RecordImpl call to AccessibilityRecordHelper, which does the AccessibilityRecord
 * casts. AccessibilityRecordCompat uses it when SDK_INT is at least ICE_CREAM_SANDWICH but below
 * ICE_CREAM_SANDWICH_MR1.
 */
package unnamed;

class RecordImplIcs extends RecordImplBase {

	@Override
	public Object newRecord() {
		return AccessibilityRecordHelper.obtain();
	}

	@Override
	public void setFromIndex(Object record, int fromIndex) {
		AccessibilityRecordHelper.setFromIndex(record, fromIndex);
	}

	@Override
	public void setScrollable(Object record, boolean scrollable) {
		AccessibilityRecordHelper.setScrollable(record, scrollable);
	}

	@Override
	public void setItemCount(Object record, int itemCount) {
		AccessibilityRecordHelper.setItemCount(record, itemCount);
	}

	@Override
	public void setToIndex(Object record, int toIndex) {
		AccessibilityRecordHelper.setToIndex(record, toIndex);
	}

}
