/*
 * Checks that AccessibilityRecordCompat carries item count, index range and the scrollable flag
 * through to the AccessibilityRecord it wraps, by setting them on the wrapper and reading them
 * back from the platform record.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityRecordCompatTest {

    @Test
    public void accessibilityRecordCompatReachesThePlatformRecord() {
        // obtain() must give a wrapper that differs from one built around null.
        assertNotEquals(new AccessibilityRecordCompat(null), AccessibilityRecordCompat.obtain());
        AccessibilityRecord record = AccessibilityRecord.obtain();
        AccessibilityRecordCompat compat = new AccessibilityRecordCompat(record);
        compat.setItemCount(7);
        compat.setFromIndex(2);
        compat.setToIndex(5);
        compat.setScrollable(true);
        assertEquals(7, record.getItemCount());
        assertEquals(2, record.getFromIndex());
        assertEquals(5, record.getToIndex());
        assertTrue(record.isScrollable());
    }
}
