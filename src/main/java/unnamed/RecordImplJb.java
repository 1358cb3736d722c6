/*
 * Adds nothing to RecordImplJbMr1; AccessibilityRecordCompat chooses it from JELLY_BEAN on.
 */
package unnamed;

class RecordImplJb extends RecordImplJbMr1 {

}
