/*
 * No-op RecordImpl that AccessibilityRecordCompat picks below ICE_CREAM_SANDWICH. newRecord gives
 * null, so obtain() wraps a null record and the setters do nothing.
 */
package unnamed;

class RecordImplBase implements RecordImpl {

	@Override
	public Object newRecord() {
		return null;
	}

	@Override
	public void setFromIndex(Object record, int fromIndex) {
	}

	@Override
	public void setScrollable(Object record, boolean scrollable) {
	}

	@Override
	public void setItemCount(Object record, int itemCount) {
	}

	@Override
	public void setToIndex(Object record, int toIndex) {
	}

}
