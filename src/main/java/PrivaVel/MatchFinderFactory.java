package PrivaVel;

/* Builds the match finder the encoders name by type. */
final class MatchFinderFactory {
    // The hash-chain finder over 2/3/4-byte hashes (HashChainMatchFinder).
    static final int HASH_CHAIN = 0x04;

    private MatchFinderFactory() {
    }

    static MatchFinder create(int dictSize, int extraSizeBefore, int extraSizeAfter, int niceLen, int matchLenMax, int finderType, int depthLimit) {
        if (finderType != HASH_CHAIN) {
            throw new IllegalArgumentException("Unsupported match finder: " + finderType);
        }
        return new HashChainMatchFinder(dictSize, extraSizeBefore, extraSizeAfter, niceLen, matchLenMax, depthLimit);
    }
}
