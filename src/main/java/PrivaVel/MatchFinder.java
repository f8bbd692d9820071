package PrivaVel;

/**
 * Sliding window the match finders search: keeps dictSize + extraSizeBefore bytes behind the read
 * position and at least extraSizeAfter + matchLenMax bytes ahead of it until the input is finishing.
 */
abstract class MatchFinder {
    private final int keepSizeBefore;
    private final int keepSizeAfter;
    final int maxMatchLength;
    final int niceLength;
    final byte[] buffer;
    int readPos = -1;
    private int readLimit = -1;
    private boolean finishing = false;
    private int writePos = 0;
    // Positions moved over without hashing because too few bytes were there yet.
    private int pendingSize = 0;

    MatchFinder(int dictSize, int extraSizeBefore, int extraSizeAfter, int niceLen, int matchLenMax) {
        keepSizeBefore = extraSizeBefore + dictSize;
        keepSizeAfter = extraSizeAfter + matchLenMax;
        // The reserve lets the window move less often.
        int reserveSize = Math.min(dictSize / 2 + (256 << 10), 512 << 20);
        buffer = new byte[keepSizeBefore + keepSizeAfter + reserveSize];
        maxMatchLength = matchLenMax;
        niceLength = niceLen;
    }

    public abstract IntPairBuffer getMatches();

    public abstract void skip(int n);

    // Subtracts offset from each position; positions that would drop to 0 or below become 0.
    static void normalize(int[] positions, int offset) {
        for (int i = 0; i < positions.length; i++) {
            positions[i] = positions[i] <= offset ? 0 : positions[i] - offset;
        }
    }

    // Copies as much of the input as fits and returns how much that was.
    int fillWindow(byte[] in, int off, int len) {
        if (readPos >= buffer.length - keepSizeAfter) {
            // Drops the history older than keepSizeBefore; 16-byte aligned.
            int moveOffset = (readPos + 1 - keepSizeBefore) & ~15;
            System.arraycopy(buffer, moveOffset, buffer, 0, writePos - moveOffset);
            readPos -= moveOffset;
            readLimit -= moveOffset;
            writePos -= moveOffset;
        }
        len = Math.min(len, buffer.length - writePos);
        System.arraycopy(in, off, buffer, writePos, len);
        writePos += len;
        if (writePos >= keepSizeAfter) {
            readLimit = writePos - keepSizeAfter;
        }
        processPendingBytes();
        return len;
    }

    // No more input comes: the rest of the window may be encoded.
    void setFinishing() {
        readLimit = writePos - 1;
        finishing = true;
        processPendingBytes();
    }

    private void processPendingBytes() {
        if (pendingSize > 0 && readPos < readLimit) {
            readPos -= pendingSize;
            int oldPendingSize = pendingSize;
            pendingSize = 0;
            skip(oldPendingSize);
        }
    }

    boolean isStarted() {
        return readPos != -1;
    }

    boolean hasEnoughData(int alreadyReadLen) {
        return readPos - alreadyReadLen < readLimit;
    }

    /**
     * Moves to the next byte and returns the bytes available from it, or 0 when fewer than the
     * finder needs are there (the move is then kept pending).
     */
    int advance(int requiredForFlushing, int requiredForFinishing) {
        readPos++;
        int avail = writePos - readPos;
        if (avail < requiredForFlushing && (avail < requiredForFinishing || !finishing)) {
            pendingSize++;
            avail = 0;
        }
        return avail;
    }

    int getAvailable() {
        return writePos - readPos;
    }

    int getPosition() {
        return readPos;
    }

    int getByte(int backward) {
        return buffer[readPos - backward] & 0xFF;
    }

    int getByteAhead(int forward, int backward) {
        return buffer[readPos + forward - backward] & 0xFF;
    }

    // Length of the match at distance dist + 1, up to lenLimit.
    int getMatchLength(int dist, int lenLimit) {
        return getMatchLengthAhead(0, dist, lenLimit);
    }

    int getMatchLengthAhead(int forward, int dist, int lenLimit) {
        int curPos = readPos + forward;
        int backPos = curPos - dist - 1;
        int len = 0;
        while (len < lenLimit && buffer[curPos + len] == buffer[backPos + len]) {
            len++;
        }
        return len;
    }
}
