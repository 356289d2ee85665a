package buffer;

/**
 * How long a source or sink may wait. A Buffer never waits, so NONE is the one instance it needs.
 */
public class Timeout {
    /**
     * Has no fields, so every caller can share it.
     */
    public static final Timeout NONE = new Timeout();
}
