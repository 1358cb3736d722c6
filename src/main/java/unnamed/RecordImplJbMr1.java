package unnamed;

/**
 * Adds nothing, so every call uses the behaviour inherited from RecordImplIcs.
 */
class RecordImplJbMr1 extends RecordImplIcs {

}
