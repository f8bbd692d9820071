package PrivaVel;

/**
 * The LZMA state machine: which of the 12 states the last symbols left the coder in. States 0..6
 * follow a literal, 7..11 a match or a repeat.
 */
final class CoderState {
    static final int STATES = 12;
    private static final int LIT_STATES = 7;
    private int state = 0;

    void reset() {
        state = 0;
    }

    int get() {
        return state;
    }

    void set(CoderState other) {
        state = other.state;
    }

    void updateLiteral() {
        if (state <= 3) {
            state = 0;
        } else if (state <= 9) {
            state -= 3;
        } else {
            state -= 6;
        }
    }

    void updateMatch() {
        state = state < LIT_STATES ? 7 : 10;
    }

    void updateLongRep() {
        state = state < LIT_STATES ? 8 : 11;
    }

    void updateShortRep() {
        state = state < LIT_STATES ? 9 : 11;
    }

    boolean isLiteral() {
        return state < LIT_STATES;
    }
}
