// Stands in for the backend's error replies: thrown by a handler or check, answered as {code, msgCN}.
package stubserver;

public final class Fail extends RuntimeException {
    final int code;

    /** Code 1002: a refusal whose msgCN the app shows. */
    public Fail(String msgCN) { this(1002, msgCN); }

    public Fail(int code, String msgCN) {
        super(msgCN, null, false, false);
        this.code = code;
    }
}
