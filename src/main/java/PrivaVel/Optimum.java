package PrivaVel;

/**
 * One entry of the normal encoder's path table: the cheapest price found to reach it, the step
 * that got there, and the coder state and repeat distances after that step.
 */
final class Optimum {
    // Large enough to lose against every real price, small enough that adding to it cannot overflow.
    private static final int INFINITY_PRICE = 1 << 30;

    final CoderState state = new CoderState();
    final int[] reps = new int[4];
    int price;
    int prevIndex;
    int backPrev;
    boolean prevIsLiteral;
    boolean hasPrev2;
    int prev2Index;
    int backPrev2;

    void reset() {
        price = INFINITY_PRICE;
    }

    void set(int newPrice, int index, int back) {
        price = newPrice;
        prevIndex = index;
        backPrev = back;
        prevIsLiteral = false;
    }

    // A literal at index, then the step back.
    void setAfterLiteral(int newPrice, int index, int back) {
        price = newPrice;
        prevIndex = index + 1;
        backPrev = back;
        prevIsLiteral = true;
        hasPrev2 = false;
    }

    // back1 of length len1 at index, then a literal, then back2.
    void setChain(int newPrice, int index, int back1, int len1, int back2) {
        price = newPrice;
        prevIndex = index + len1 + 1;
        backPrev = back2;
        prevIsLiteral = true;
        hasPrev2 = true;
        prev2Index = index;
        backPrev2 = back1;
    }
}
