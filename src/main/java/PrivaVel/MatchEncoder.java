package PrivaVel;

import java.io.IOException;
import java.util.Arrays;

/**
 * LZMA encoder base: the probability model, the symbol coding and the prices. A subclass picks
 * each symbol in getNextSymbol(): it returns the length and sets chosenDistance to -1 for a
 * literal, 0..3 for a repeat distance, or a new distance plus 4.
 */
abstract class MatchEncoder {
    private static final int MATCH_LEN_MIN = 2;
    private static final int POS_STATES_MAX = 16;
    private static final int DIST_STATES = 4;
    private static final int DIST_SLOTS = 64;
    private static final int DIST_MODEL_START = 4;
    private static final int DIST_MODEL_END = 14;
    private static final int FULL_DISTANCES = 1 << (DIST_MODEL_END / 2);
    private static final int ALIGN_BITS = 4;
    private static final int ALIGN_MASK = (1 << ALIGN_BITS) - 1;
    // Prices are recomputed after this many uses of the coded symbols.
    private static final int DIST_PRICE_UPDATE_INTERVAL = FULL_DISTANCES;
    private static final int ALIGN_PRICE_UPDATE_INTERVAL = 1 << ALIGN_BITS;
    private static final int LEN_PRICE_UPDATE_INTERVAL = 32;

    final int props;
    final int dictSize;
    final int posMask;
    final int niceLength;
    final int[] repeatDistances = new int[4];
    final CoderState state = new CoderState();
    final EncoderOutput rc;
    final MatchFinder matchFinder;
    final LiteralEncoder literalEncoder;
    final LengthEncoder matchLenEncoder;
    final LengthEncoder repLenEncoder;
    int chosenDistance = 0;
    // How far the match finder is ahead of the symbol being chosen, -1 when matches for it are not fetched.
    int readAhead = -1;

    private final short[][] isMatch = new short[CoderState.STATES][POS_STATES_MAX];
    private final short[] isRep = new short[CoderState.STATES];
    private final short[] isRep0 = new short[CoderState.STATES];
    private final short[] isRep1 = new short[CoderState.STATES];
    private final short[] isRep2 = new short[CoderState.STATES];
    private final short[][] isRep0Long = new short[CoderState.STATES][POS_STATES_MAX];
    private final short[][] distSlots = new short[DIST_STATES][DIST_SLOTS];
    // Slots 4..13 code their low bits with a reverse tree of 1 << ((slot >>> 1) - 1) symbols.
    private final short[][] distSpecial = {new short[2], new short[2], new short[4], new short[4], new short[8],
            new short[8], new short[16], new short[16], new short[32], new short[32]};
    private final short[] distAlign = new short[1 << ALIGN_BITS];
    private final int[][] distSlotPrices = new int[DIST_STATES][DIST_SLOTS];
    private final int[][] fullDistPrices = new int[DIST_STATES][FULL_DISTANCES];
    private final int[] alignPrices = new int[1 << ALIGN_BITS];
    private int distPriceCount = 0;
    private int alignPriceCount = 0;

    MatchEncoder(EncoderOutput rc, MatchFinder matchFinder, int lc, int lp, int pb, int dictSize, int niceLen) {
        this.rc = rc;
        this.matchFinder = matchFinder;
        this.props = (pb * 5 + lp) * 9 + lc;
        this.dictSize = dictSize;
        this.posMask = (1 << pb) - 1;
        this.niceLength = niceLen;
        this.literalEncoder = new LiteralEncoder(lc, lp);
        this.matchLenEncoder = new LengthEncoder(pb, niceLen);
        this.repLenEncoder = new LengthEncoder(pb, niceLen);
        reset();
    }

    abstract int getNextSymbol();

    public void reset() {
        Arrays.fill(repeatDistances, 0);
        state.reset();
        for (int i = 0; i < CoderState.STATES; i++) {
            EncoderOutput.initProbs(isMatch[i]);
            EncoderOutput.initProbs(isRep0Long[i]);
        }
        EncoderOutput.initProbs(isRep);
        EncoderOutput.initProbs(isRep0);
        EncoderOutput.initProbs(isRep1);
        EncoderOutput.initProbs(isRep2);
        for (short[] probs : distSlots) {
            EncoderOutput.initProbs(probs);
        }
        for (short[] probs : distSpecial) {
            EncoderOutput.initProbs(probs);
        }
        EncoderOutput.initProbs(distAlign);
        literalEncoder.reset();
        matchLenEncoder.reset();
        repLenEncoder.reset();
        distPriceCount = 0;
        alignPriceCount = 0;
    }

    IntPairBuffer getMatches() {
        readAhead++;
        return matchFinder.getMatches();
    }

    void skip(int len) {
        readAhead += len;
        matchFinder.skip(len);
    }

    // Encodes what the window holds beyond the bytes kept for look-ahead (all of it once finishing).
    void encodeForLZMA1() throws IOException {
        if (!matchFinder.isStarted() && !encodeInit()) {
            return;
        }
        while (encodeSymbol()) {
        }
    }

    // The end marker: a match at distance 0xFFFFFFFF, for streams whose size the header leaves unknown.
    void encodeLZMA1EndMarker() throws IOException {
        int posState = (matchFinder.getPosition() - readAhead) & posMask;
        rc.encodeBit(isMatch[state.get()], posState, 1);
        rc.encodeBit(isRep, state.get(), 0);
        encodeMatch(-1, MATCH_LEN_MIN, posState);
    }

    // The first byte has no previous byte, so it is always a plain literal.
    private boolean encodeInit() throws IOException {
        if (!matchFinder.hasEnoughData(0)) {
            return false;
        }
        skip(1);
        rc.encodeBit(isMatch[state.get()], 0, 0);
        literalEncoder.encode();
        readAhead--;
        return true;
    }

    private boolean encodeSymbol() throws IOException {
        if (!matchFinder.hasEnoughData(readAhead + 1)) {
            return false;
        }
        int len = getNextSymbol();
        int posState = (matchFinder.getPosition() - readAhead) & posMask;
        if (chosenDistance == -1) {
            rc.encodeBit(isMatch[state.get()], posState, 0);
            literalEncoder.encode();
        } else {
            rc.encodeBit(isMatch[state.get()], posState, 1);
            if (chosenDistance < 4) {
                rc.encodeBit(isRep, state.get(), 1);
                encodeRepMatch(chosenDistance, len, posState);
            } else {
                rc.encodeBit(isRep, state.get(), 0);
                encodeMatch(chosenDistance - 4, len, posState);
            }
        }
        readAhead -= len;
        return true;
    }

    private void encodeMatch(int dist, int len, int posState) throws IOException {
        state.updateMatch();
        matchLenEncoder.encode(len, posState);
        int distSlot = getDistSlot(dist);
        rc.encodeBitTree(distSlots[getDistState(len)], distSlot);
        if (distSlot >= DIST_MODEL_START) {
            int footerBits = (distSlot >>> 1) - 1;
            int distReduced = dist - ((2 | (distSlot & 1)) << footerBits);
            if (distSlot < DIST_MODEL_END) {
                rc.encodeReverseBitTree(distSpecial[distSlot - DIST_MODEL_START], distReduced);
            } else {
                rc.encodeDirectBits(distReduced >>> ALIGN_BITS, footerBits - ALIGN_BITS);
                rc.encodeReverseBitTree(distAlign, distReduced & ALIGN_MASK);
                alignPriceCount--;
            }
        }
        System.arraycopy(repeatDistances, 0, repeatDistances, 1, 3);
        repeatDistances[0] = dist;
        distPriceCount--;
    }

    private void encodeRepMatch(int rep, int len, int posState) throws IOException {
        if (rep == 0) {
            rc.encodeBit(isRep0, state.get(), 0);
            // A repeat of length 1 at rep0 is the short rep.
            rc.encodeBit(isRep0Long[state.get()], posState, len == 1 ? 0 : 1);
        } else {
            int dist = repeatDistances[rep];
            rc.encodeBit(isRep0, state.get(), 1);
            if (rep == 1) {
                rc.encodeBit(isRep1, state.get(), 0);
            } else {
                rc.encodeBit(isRep1, state.get(), 1);
                rc.encodeBit(isRep2, state.get(), rep - 2);
            }
            // The used distance moves to the front.
            System.arraycopy(repeatDistances, 0, repeatDistances, 1, rep);
            repeatDistances[0] = dist;
        }
        if (len == 1) {
            state.updateShortRep();
        } else {
            repLenEncoder.encode(len, posState);
            state.updateLongRep();
        }
    }

    private static int getDistState(int len) {
        return len < DIST_STATES + MATCH_LEN_MIN ? len - MATCH_LEN_MIN : DIST_STATES - 1;
    }

    // Slot = twice the index of the highest bit plus the bit below it; distances 0..3 are their own slot.
    private static int getDistSlot(int dist) {
        if (dist >= 0 && dist < DIST_MODEL_START) {
            return dist;
        }
        int i = 31 - Integer.numberOfLeadingZeros(dist);
        return (i << 1) + (dist >>> (i - 1) & 1);
    }

    void updatePrices() {
        if (distPriceCount <= 0) {
            updateDistPrices();
        }
        if (alignPriceCount <= 0) {
            alignPriceCount = ALIGN_PRICE_UPDATE_INTERVAL;
            for (int i = 0; i < alignPrices.length; i++) {
                alignPrices[i] = EncoderOutput.getReverseBitTreePrice(distAlign, i);
            }
        }
        matchLenEncoder.updatePrices();
        repLenEncoder.updatePrices();
    }

    private void updateDistPrices() {
        distPriceCount = DIST_PRICE_UPDATE_INTERVAL;
        for (int distState = 0; distState < DIST_STATES; distState++) {
            for (int distSlot = 0; distSlot < DIST_SLOTS; distSlot++) {
                distSlotPrices[distState][distSlot] = EncoderOutput.getBitTreePrice(distSlots[distState], distSlot);
                if (distSlot >= DIST_MODEL_END) {
                    // The direct bits; the align bits are priced apart.
                    distSlotPrices[distState][distSlot] += EncoderOutput.getDirectBitsPrice((distSlot >>> 1) - 1 - ALIGN_BITS);
                }
            }
            for (int dist = 0; dist < DIST_MODEL_START; dist++) {
                fullDistPrices[distState][dist] = distSlotPrices[distState][dist];
            }
        }
        for (int dist = DIST_MODEL_START; dist < FULL_DISTANCES; dist++) {
            int distSlot = getDistSlot(dist);
            int footerBits = (distSlot >>> 1) - 1;
            int price = EncoderOutput.getReverseBitTreePrice(distSpecial[distSlot - DIST_MODEL_START],
                    dist - ((2 | (distSlot & 1)) << footerBits));
            for (int distState = 0; distState < DIST_STATES; distState++) {
                fullDistPrices[distState][dist] = distSlotPrices[distState][distSlot] + price;
            }
        }
    }

    int getAnyMatchPrice(CoderState state, int posState) {
        return EncoderOutput.getBitPrice(isMatch[state.get()][posState], 1);
    }

    int getAnyRepPrice(int anyMatchPrice, CoderState state) {
        return anyMatchPrice + EncoderOutput.getBitPrice(isRep[state.get()], 1);
    }

    int getShortRepPrice(int anyRepPrice, CoderState state, int posState) {
        return anyRepPrice + EncoderOutput.getBitPrice(isRep0[state.get()], 0)
                + EncoderOutput.getBitPrice(isRep0Long[state.get()][posState], 0);
    }

    int getLongRepPrice(int anyRepPrice, int rep, CoderState state, int posState) {
        int s = state.get();
        if (rep == 0) {
            return anyRepPrice + EncoderOutput.getBitPrice(isRep0[s], 0)
                    + EncoderOutput.getBitPrice(isRep0Long[s][posState], 1);
        }
        int price = anyRepPrice + EncoderOutput.getBitPrice(isRep0[s], 1);
        if (rep == 1) {
            return price + EncoderOutput.getBitPrice(isRep1[s], 0);
        }
        return price + EncoderOutput.getBitPrice(isRep1[s], 1) + EncoderOutput.getBitPrice(isRep2[s], rep - 2);
    }

    int getLongRepAndLenPrice(int rep, int len, CoderState state, int posState) {
        int anyRepPrice = getAnyRepPrice(getAnyMatchPrice(state, posState), state);
        return getLongRepPrice(anyRepPrice, rep, state, posState) + repLenEncoder.getPrice(len, posState);
    }

    int getNormalMatchPrice(int anyMatchPrice, CoderState state) {
        return anyMatchPrice + EncoderOutput.getBitPrice(isRep[state.get()], 0);
    }

    int getMatchAndLenPrice(int normalMatchPrice, int dist, int len, int posState) {
        int price = normalMatchPrice + matchLenEncoder.getPrice(len, posState);
        int distState = getDistState(len);
        if (dist < FULL_DISTANCES) {
            return price + fullDistPrices[distState][dist];
        }
        return price + distSlotPrices[distState][getDistSlot(dist)] + alignPrices[dist & ALIGN_MASK];
    }

    /* Literal coder: 0x300 probabilities per context of lc high bits of the previous byte and lp low bits of the position. */
    final class LiteralEncoder {
        private final int lc;
        private final int literalPosMask;
        private final short[][] probs;

        LiteralEncoder(int lc, int lp) {
            this.lc = lc;
            this.literalPosMask = (1 << lp) - 1;
            this.probs = new short[1 << (lc + lp)][0x300];
        }

        void reset() {
            for (short[] p : probs) {
                EncoderOutput.initProbs(p);
            }
        }

        private short[] getProbs(int prevByte, int pos) {
            return probs[(prevByte >> (8 - lc)) + ((pos & literalPosMask) << lc)];
        }

        // Encodes the byte readAhead back from the finder's position.
        void encode() throws IOException {
            int pos = matchFinder.getPosition() - readAhead;
            short[] p = pos == 0 ? probs[0] : getProbs(matchFinder.getByte(readAhead + 1), pos);
            int symbol = matchFinder.getByte(readAhead) | 0x100;
            if (state.isLiteral()) {
                do {
                    rc.encodeBit(p, symbol >>> 8, symbol >>> 7 & 1);
                    symbol <<= 1;
                } while (symbol < 0x10000);
            } else {
                // After a match the byte at rep0 picks the probabilities until the first differing bit.
                int matchByte = matchFinder.getByte(repeatDistances[0] + 1 + readAhead);
                int offset = 0x100;
                do {
                    matchByte <<= 1;
                    rc.encodeBit(p, offset + (matchByte & offset) + (symbol >>> 8), symbol >>> 7 & 1);
                    symbol <<= 1;
                    offset &= ~(matchByte ^ symbol);
                } while (symbol < 0x10000);
            }
            state.updateLiteral();
        }

        // The price of the literal including its is-match bit.
        int getPrice(int curByte, int matchByte, int prevByte, int pos, CoderState state) {
            int price = EncoderOutput.getBitPrice(isMatch[state.get()][pos & posMask], 0);
            short[] p = getProbs(prevByte, pos);
            int symbol = curByte | 0x100;
            int offset = state.isLiteral() ? 0 : 0x100;
            do {
                matchByte <<= 1;
                price += EncoderOutput.getBitPrice(p[offset + (matchByte & offset) + (symbol >>> 8)], symbol >>> 7 & 1);
                symbol <<= 1;
                offset &= ~(matchByte ^ symbol);
            } while (symbol < 0x10000);
            return price;
        }
    }

    /* Length coder: 8 low and 8 mid lengths per position state, then 256 high ones. */
    final class LengthEncoder {
        private final short[] choice = new short[2];
        private final short[][] low = new short[POS_STATES_MAX][8];
        private final short[][] mid = new short[POS_STATES_MAX][8];
        private final short[] high = new short[256];
        private final int[] counters;
        private final int[][] prices;

        LengthEncoder(int pb, int niceLen) {
            counters = new int[1 << pb];
            // Prices are asked only for lengths below the nice length.
            prices = new int[1 << pb][Math.max(niceLen - MATCH_LEN_MIN + 1, 16)];
        }

        void reset() {
            EncoderOutput.initProbs(choice);
            for (int i = 0; i < POS_STATES_MAX; i++) {
                EncoderOutput.initProbs(low[i]);
                EncoderOutput.initProbs(mid[i]);
            }
            EncoderOutput.initProbs(high);
            Arrays.fill(counters, 0);
        }

        void encode(int len, int posState) throws IOException {
            len -= MATCH_LEN_MIN;
            if (len < 8) {
                rc.encodeBit(choice, 0, 0);
                rc.encodeBitTree(low[posState], len);
            } else if (len < 16) {
                rc.encodeBit(choice, 0, 1);
                rc.encodeBit(choice, 1, 0);
                rc.encodeBitTree(mid[posState], len - 8);
            } else {
                rc.encodeBit(choice, 0, 1);
                rc.encodeBit(choice, 1, 1);
                rc.encodeBitTree(high, len - 16);
            }
            counters[posState]--;
        }

        int getPrice(int len, int posState) {
            return prices[posState][len - MATCH_LEN_MIN];
        }

        void updatePrices() {
            for (int posState = 0; posState < counters.length; posState++) {
                if (counters[posState] > 0) {
                    continue;
                }
                counters[posState] = LEN_PRICE_UPDATE_INTERVAL;
                int[] p = prices[posState];
                int choice0 = EncoderOutput.getBitPrice(choice[0], 0);
                int choice1 = EncoderOutput.getBitPrice(choice[0], 1);
                for (int i = 0; i < p.length; i++) {
                    if (i < 8) {
                        p[i] = choice0 + EncoderOutput.getBitTreePrice(low[posState], i);
                    } else if (i < 16) {
                        p[i] = choice1 + EncoderOutput.getBitPrice(choice[1], 0) + EncoderOutput.getBitTreePrice(mid[posState], i - 8);
                    } else {
                        p[i] = choice1 + EncoderOutput.getBitPrice(choice[1], 1) + EncoderOutput.getBitTreePrice(high, i - 16);
                    }
                }
            }
        }
    }
}
