/*
 * Picks, for the bytes ahead of the match finder, the cheapest mix of literals, short reps,
 * repeat-distance matches and normal matches by pricing each choice, then hands them out one step
 * per call. getNextSymbol fills optimums, where entry i holds the lowest price found to reach i
 * bytes ahead, the step that reached it, and the coder state and repeat distances after it.
 * Positions are visited in order: updateOptimumState derives each one's state from its
 * predecessor, then calcLiteralPrices, calcLongRepPrices and calcNormalMatchPrices lower the
 * prices of entries ahead of it. convertOptimums turns the backward links into forward ones, and
 * later calls replay that path until currentIndex reaches endIndex. The returned number is a
 * length, and chosenDistance gives the kind of step: -1 for a literal, 0 to 3 for a repeat slot,
 * and otherwise a match distance plus 4.
 */
package PrivaVel;

final class NormalEncoder extends MatchEncoder {
    /**
     * Lower bound for the extraSize handed to the match finder; a larger caller value wins through
     * Math.max.
     */
    private static int minExtraSizeBefore = 4096;
    private static int extraSizeAfter = 4096;
    /**
     * Entry 0 stands for the current position and entry i for i bytes past it, so one parse never
     * reaches more than 4095 bytes ahead.
     */
    private final Optimum[] optimums = new Optimum[4096];
    /**
     * While currentIndex is below endIndex, a parsed path is pending and getNextSymbol replays it
     * instead of parsing again.
     */
    private int currentIndex = 0;
    private int endIndex = 0;
    /**
     * Matches found at the position being examined. The code expects lengths in ascending order,
     * with the longest at count - 1.
     */
    private IntPairBuffer matchState;
    /**
     * Match length for each of the four repeat distances at the start position, or 0 when shorter
     * than 2.
     */
    private final int[] repLengths = new int[4];
    /**
     * Scratch state for pricing the later parts of chained steps, so the states held in optimums
     * stay unchanged.
     */
    private final CoderState rangeState = new CoderState();

    NormalEncoder(EncoderOutput coder, int lc, int lp, int pb, int dictSize, int extraSize, int niceLen, int finderType, int depthLimit) {
        super(coder, MatchFinderFactory.create(dictSize, Math.max(extraSize, minExtraSizeBefore), extraSizeAfter, niceLen, 273, finderType, depthLimit), lc, lp, pb, dictSize, niceLen);
        // All entries are made once and reused, so parsing allocates no Optimum objects.
        for (int index = 0; index < 4096; index++) {
            this.optimums[index] = new Optimum();
        }
    }

    @Override
    public void reset() {
        // Drops any half-replayed path so the next call parses from scratch.
        this.currentIndex = 0;
        this.endIndex = 0;
        super.reset();
    }

    // Walks the chosen path backwards and links it forwards, returning the first step
    private int convertOptimums() {
        // endIndex takes the end of the path, so getNextSymbol replays up to there.
        this.endIndex = this.currentIndex;
        int prev = this.optimums[this.currentIndex].prevIndex;
        do {
            Optimum optimum = this.optimums[this.currentIndex];
            // A chained step is split back into its parts. The entry at prev becomes a literal
            // ending there, starting one byte earlier. With hasPrev2, the byte before the literal
            // ends the first step, which uses backPrev2 and began at prev2Index.
            if (optimum.prevIsLiteral) {
                this.optimums[prev].prevIndex = this.currentIndex;
                this.optimums[prev].backPrev = -1;
                this.currentIndex = prev--;
                if (optimum.hasPrev2) {
                    this.optimums[prev].prevIndex = prev + 1;
                    this.optimums[prev].backPrev = optimum.backPrev2;
                    this.currentIndex = prev;
                    prev = optimum.prev2Index;
                }
            }
            // Reverses one link: the entry at prev now points forward to currentIndex, and its old
            // backward link is followed next.
            int next = this.optimums[prev].prevIndex;
            this.optimums[prev].prevIndex = this.currentIndex;
            this.currentIndex = prev;
            prev = next;
        } while (this.currentIndex > 0);
        // Entry 0 now points to the end of the first step, so that index is the step's length and
        // its backPrev is the step's kind. Example: a path 0→3→4 returns 3.
        this.currentIndex = this.optimums[0].prevIndex;
        this.chosenDistance = this.optimums[this.currentIndex].backPrev;
        return this.currentIndex;
    }

    @Override
    int getNextSymbol() {
        // Replay: each prevIndex now holds the end of the next step, so the difference is the step
        // length. Example: from 3 with prevIndex 7, a 4-byte step is returned and chosenDistance
        // is read from entry 7.
        if (this.currentIndex < this.endIndex) {
            int length = this.optimums[this.currentIndex].prevIndex - this.currentIndex;
            this.currentIndex = this.optimums[this.currentIndex].prevIndex;
            this.chosenDistance = this.optimums[this.currentIndex].backPrev;
            return length;
        }
        assert this.currentIndex == this.endIndex;
        this.currentIndex = 0;
        this.endIndex = 0;
        this.chosenDistance = -1;
        // When readAhead is -1, the matches at this position are fetched now; otherwise matchState
        // keeps what the last getMatches call found.
        if (this.readAhead == -1) {
            this.matchState = getMatches();
        }
        // Lengths are capped at 273, the same cap passed to the match finder. With fewer than 2
        // bytes left, only a literal fits.
        int available = Math.min(this.matchFinder.getAvailable(), 273);
        if (available < 2) {
            return 1;
        }
        int bestRep = 0;
        // Strict > keeps the lowest slot on ties; for example, lengths [0,5,5,0] pick slot 1.
        for (int rep = 0; rep < 4; rep++) {
            this.repLengths[rep] = this.matchFinder.getMatchLength(this.repeatDistances[rep], available);
            if (this.repLengths[rep] < 2) {
                this.repLengths[rep] = 0;
            } else if (this.repLengths[rep] > this.repLengths[bestRep]) {
                bestRep = rep;
            }
        }
        // A long enough repeat is taken at once, without pricing, and skip advances the finder
        // over the other length - 1 bytes.
        if (this.repLengths[bestRep] >= this.niceLength) {
            this.chosenDistance = bestRep;
            skip(this.repLengths[bestRep] - 1);
            return this.repLengths[bestRep];
        }
        int mainLength = 0;
        if (this.matchState.count > 0) {
            mainLength = this.matchState.lengths[this.matchState.count - 1];
            int mainDistance = this.matchState.distances[this.matchState.count - 1];
            if (mainLength >= this.niceLength) {
                // Match distances are offset by 4 so that values 0 to 3 stay free for repeat
                // slots.
                this.chosenDistance = mainDistance + 4;
                skip(mainLength - 1);
                return mainLength;
            }
        }
        int currentByte = this.matchFinder.getByte(0);
        int matchByte = this.matchFinder.getByte(this.repeatDistances[0] + 1);
        // With no match of 2 or more and a byte that differs from the one at the first repeat
        // distance, nothing but a literal is possible.
        if (mainLength < 2 && currentByte != matchByte && this.repLengths[bestRep] < 2) {
            return 1;
        }
        int position = this.matchFinder.getPosition();
        int posState = position & this.posMask;
        int previousByte = this.matchFinder.getByte(1);
        // Entry 1 starts as a literal (backPrev -1). It is replaced by a short rep (backPrev 0)
        // when this byte equals the one at the first repeat distance and the short rep costs less.
        int literalPrice = this.literalEncoder.getPrice(currentByte, matchByte, previousByte, position, this.state);
        this.optimums[1].set(literalPrice, 0, -1);
        int anyMatchPrice = getAnyMatchPrice(this.state, posState);
        int anyRepPrice = getAnyRepPrice(anyMatchPrice, this.state);
        if (matchByte == currentByte) {
            int shortRepPrice = getShortRepPrice(anyRepPrice, this.state, posState);
            if (shortRepPrice < this.optimums[1].price) {
                this.optimums[1].set(shortRepPrice, 0, 0);
            }
        }
        // The path runs to the longest match or repeat. If both are under 2, only entry 1's
        // single-byte choice is left.
        this.endIndex = Math.max(mainLength, this.repLengths[bestRep]);
        if (this.endIndex < 2) {
            assert this.endIndex == 0 : this.endIndex;
            this.chosenDistance = this.optimums[1].backPrev;
            return 1;
        }
        // Prices are refreshed before the search uses them. Entry 0 takes the encoder's current
        // state and repeat distances as the base for every later entry.
        updatePrices();
        this.optimums[0].state.set(this.state);
        System.arraycopy(this.repeatDistances, 0, this.optimums[0].reps, 0, 4);
        // Entries 2 to endIndex are cleared so that prices left from the last parse can't win.
        for (int index = this.endIndex; index >= 2; index--) {
            this.optimums[index].reset();
        }
        // Every length from a repeat's full length down to 2 is priced, since a shorter repeat may
        // lead to a cheaper path overall.
        for (int rep = 0; rep < 4; rep++) {
            int repLength = this.repLengths[rep];
            if (repLength >= 2) {
                int longRepPrice = getLongRepPrice(anyRepPrice, rep, this.state, posState);
                do {
                    int price = longRepPrice + this.repLenEncoder.getPrice(repLength, posState);
                    if (price < this.optimums[repLength].price) {
                        this.optimums[repLength].set(price, 0, rep);
                    }
                } while (--repLength >= 2);
            }
        }
        // Normal matches start one past the first repeat's length, since the shorter lengths are
        // covered by that repeat. Example: repLengths[0] of 5 and mainLength 8 price lengths 6 to
        // 8.
        int length = Math.max(this.repLengths[0] + 1, 2);
        if (length <= mainLength) {
            int normalMatchPrice = getNormalMatchPrice(anyMatchPrice, this.state);
            int matchIndex = 0;
            // Each length uses the first listed match long enough for it. Example: matches (3,
            // d10) and (7, d200) price lengths 2 and 3 at d10, and 4 to 7 at d200.
            while (length > this.matchState.lengths[matchIndex]) {
                matchIndex++;
            }
            while (true) {
                int distance = this.matchState.distances[matchIndex];
                int price = getMatchAndLenPrice(normalMatchPrice, distance, length, posState);
                if (price < this.optimums[length].price) {
                    this.optimums[length].set(price, 0, distance + 4);
                }
                if (length == this.matchState.lengths[matchIndex]) {
                    matchIndex++;
                    if (matchIndex == this.matchState.count) {
                        break;
                    }
                }
                length++;
            }
        }
        // remaining drops by one for each step ahead, so currentIndex + remaining stays at most
        // 4095, the last entry.
        int remaining = Math.min(this.matchFinder.getAvailable(), 4095);
        while (++this.currentIndex < this.endIndex) {
            this.matchState = getMatches();
            // A nice-length match ahead ends the search there, and its matches are left in
            // matchState.
            if (this.matchState.count > 0 && this.matchState.lengths[this.matchState.count - 1] >= this.niceLength) {
                break;
            }
            remaining--;
            position++;
            int nextPosState = position & this.posMask;
            // The state and repeat distances at this entry depend on the step that reached it, so
            // they must be set before any step from here is priced.
            updateOptimumState();
            int nextAnyMatchPrice = this.optimums[this.currentIndex].price + getAnyMatchPrice(this.optimums[this.currentIndex].state, nextPosState);
            int nextAnyRepPrice = getAnyRepPrice(nextAnyMatchPrice, this.optimums[this.currentIndex].state);
            calcLiteralPrices(position, nextPosState, remaining, nextAnyRepPrice);
            // Repeats and matches need at least 2 bytes. The rep0 length found here sets where
            // normal matches start.
            if (remaining >= 2) {
                int startLength = calcLongRepPrices(position, nextPosState, remaining, nextAnyRepPrice);
                if (this.matchState.count > 0) {
                    calcNormalMatchPrices(position, nextPosState, remaining, nextAnyMatchPrice, startLength);
                }
            }
        }
        return convertOptimums();
    }

    /**
     * Rebuilds the coder state and the four repeat distances at currentIndex from the entry its
     * best step came from.
     */
    private void updateOptimumState() {
        int previous = this.optimums[this.currentIndex].prevIndex;
        assert previous < this.currentIndex;
        // A chained step is replayed part by part. With hasPrev2, the first step comes first (a
        // repeat if backPrev2 is below 4, else a match), then the literal. previous then points to
        // the byte before the literal.
        if (this.optimums[this.currentIndex].prevIsLiteral) {
            int beforeLiteral = previous - 1;
            if (this.optimums[this.currentIndex].hasPrev2) {
                this.optimums[this.currentIndex].state.set(this.optimums[this.optimums[this.currentIndex].prev2Index].state);
                if (this.optimums[this.currentIndex].backPrev2 < 4) {
                    this.optimums[this.currentIndex].state.updateLongRep();
                } else {
                    this.optimums[this.currentIndex].state.updateMatch();
                }
            } else {
                this.optimums[this.currentIndex].state.set(this.optimums[beforeLiteral].state);
            }
            this.optimums[this.currentIndex].state.updateLiteral();
            previous = beforeLiteral;
        } else {
            this.optimums[this.currentIndex].state.set(this.optimums[previous].state);
        }
        // A one-byte step is a short rep (backPrev 0) or a literal (-1). Neither changes the
        // repeat distances.
        if (previous == this.currentIndex - 1) {
            assert this.optimums[this.currentIndex].backPrev == 0 || this.optimums[this.currentIndex].backPrev == -1;
            if (this.optimums[this.currentIndex].backPrev == 0) {
                this.optimums[this.currentIndex].state.updateShortRep();
            } else {
                this.optimums[this.currentIndex].state.updateLiteral();
            }
            System.arraycopy(this.optimums[previous].reps, 0, this.optimums[this.currentIndex].reps, 0, 4);
            return;
        }
        int backIndex = 0;
        // The last part of a chain is a rep0, which keeps the order. The distances therefore come
        // from prev2Index with backPrev2 applied.
        if (this.optimums[this.currentIndex].prevIsLiteral && this.optimums[this.currentIndex].hasPrev2) {
            previous = this.optimums[this.currentIndex].prev2Index;
            backIndex = this.optimums[this.currentIndex].backPrev2;
            this.optimums[this.currentIndex].state.updateLongRep();
        } else {
            backIndex = this.optimums[this.currentIndex].backPrev;
            if (backIndex < 4) {
                this.optimums[this.currentIndex].state.updateLongRep();
            } else {
                this.optimums[this.currentIndex].state.updateMatch();
            }
        }
        // The used repeat slot moves to the front, and the slots before it shift back by one.
        // Example: reps [a,b,c,d] with slot 2 give [c,a,b,d].
        if (backIndex < 4) {
            this.optimums[this.currentIndex].reps[0] = this.optimums[previous].reps[backIndex];
            int repIndex = 1;
            while (repIndex <= backIndex) {
                this.optimums[this.currentIndex].reps[repIndex] = this.optimums[previous].reps[repIndex - 1];
                repIndex++;
            }
            while (repIndex < 4) {
                this.optimums[this.currentIndex].reps[repIndex] = this.optimums[previous].reps[repIndex];
                repIndex++;
            }
            return;
        }
        // A new match distance goes in front and the oldest of the four drops out. Example:
        // [a,b,c,d] with distance x give [x,a,b,c].
        this.optimums[this.currentIndex].reps[0] = backIndex - 4;
        System.arraycopy(this.optimums[previous].reps, 0, this.optimums[this.currentIndex].reps, 1, 3);
    }

    /**
     * Prices one byte from currentIndex as a literal or short rep. When neither improves the next
     * entry, it also prices a literal followed by a rep0 match.
     */
    private void calcLiteralPrices(int position, int posState, int available, int anyRepPrice) {
        boolean nextIsByte = false;
        int currentByte = this.matchFinder.getByte(0);
        int matchByte = this.matchFinder.getByte(this.optimums[this.currentIndex].reps[0] + 1);
        int literalPrice = this.optimums[this.currentIndex].price + this.literalEncoder.getPrice(currentByte, matchByte, this.matchFinder.getByte(1), position, this.optimums[this.currentIndex].state);
        if (literalPrice < this.optimums[this.currentIndex + 1].price) {
            this.optimums[this.currentIndex + 1].set(literalPrice, this.currentIndex, -1);
            nextIsByte = true;
        }
        // The short rep is skipped only when entry +1 already holds a short rep from another
        // position. Using <= lets a short rep win a tie with the literal.
        if (matchByte == currentByte && (this.optimums[this.currentIndex + 1].prevIndex == this.currentIndex || this.optimums[this.currentIndex + 1].backPrev != 0)) {
            int shortRepPrice = getShortRepPrice(anyRepPrice, this.optimums[this.currentIndex].state, posState);
            if (shortRepPrice <= this.optimums[this.currentIndex + 1].price) {
                this.optimums[this.currentIndex + 1].set(shortRepPrice, this.currentIndex, 0);
                nextIsByte = true;
            }
        }
        // The literal + rep0 chain is tried only when the byte differs from rep0's byte, since an
        // equal byte would be a short rep. lengthLimit leaves one byte for the literal.
        if (!nextIsByte && matchByte != currentByte && available > 2) {
            int lengthLimit = Math.min(this.niceLength, available - 1);
            int repLength = this.matchFinder.getMatchLengthAhead(1, this.optimums[this.currentIndex].reps[0], lengthLimit);
            if (repLength >= 2) {
                this.rangeState.set(this.optimums[this.currentIndex].state);
                this.rangeState.updateLiteral();
                int nextPosState = position + 1 & this.posMask;
                int price = literalPrice + getLongRepAndLenPrice(0, repLength, this.rangeState, nextPosState);
                int target = this.currentIndex + 1 + repLength;
                // Entries between the old end and the new target are cleared before comparing,
                // because they may hold prices from an earlier parse.
                while (this.endIndex < target) {
                    this.optimums[this.endIndex + 1].reset();
                    this.endIndex++;
                }
                if (price < this.optimums[target].price) {
                    this.optimums[target].setAfterLiteral(price, this.currentIndex, 0);
                }
            }
        }
    }

    /**
     * Prices each repeat from currentIndex at lengths 2 up to its match length, plus a chain of
     * that repeat, one literal and a rep0 match. Returns the first length that normal matches
     * should price.
     */
    private int calcLongRepPrices(int position, int posState, int available, int anyRepPrice) {
        int startLength = 2;
        int lengthLimit = Math.min(available, this.niceLength);
        for (int rep = 0; rep < 4; rep++) {
            int repLength = this.matchFinder.getMatchLength(this.optimums[this.currentIndex].reps[rep], lengthLimit);
            if (repLength >= 2) {
                while (this.endIndex < this.currentIndex + repLength) {
                    this.optimums[this.endIndex + 1].reset();
                    this.endIndex++;
                }
                int longRepPrice = getLongRepPrice(anyRepPrice, rep, this.optimums[this.currentIndex].state, posState);
                for (int length = repLength; length >= 2; length--) {
                    int price = longRepPrice + this.repLenEncoder.getPrice(length, posState);
                    if (price < this.optimums[this.currentIndex + length].price) {
                        this.optimums[this.currentIndex + length].set(price, this.currentIndex, rep);
                    }
                }
                // Lengths that rep0 reaches are left out of normal-match pricing. Without a rep0
                // match of 2 or more, the start stays at 2.
                if (rep == 0) {
                    startLength = repLength + 1;
                }
                // The chain's second part begins after the repeat and the literal that follows it,
                // so the limit subtracts both. Example: available 20 and repLength 6 allow at most
                // 13.
                int secondLimit = Math.min(this.niceLength, (available - repLength) - 1);
                int secondLength = this.matchFinder.getMatchLengthAhead(repLength + 1, this.optimums[this.currentIndex].reps[rep], secondLimit);
                if (secondLength >= 2) {
                    int repPrice = longRepPrice + this.repLenEncoder.getPrice(repLength, posState);
                    this.rangeState.set(this.optimums[this.currentIndex].state);
                    // After the repeat, its distance becomes rep0, so the tail is priced as a rep0
                    // of secondLength.
                    this.rangeState.updateLongRep();
                    int literalByte = this.matchFinder.getByteAhead(repLength, 0);
                    int currentByte = this.matchFinder.getByte(0);
                    int previousByte = this.matchFinder.getByteAhead(repLength, 1);
                    int literalPrice = repPrice + this.literalEncoder.getPrice(literalByte, currentByte, previousByte, position + repLength, this.rangeState);
                    this.rangeState.updateLiteral();
                    int nextPosState = position + repLength + 1 & this.posMask;
                    int price = literalPrice + getLongRepAndLenPrice(0, secondLength, this.rangeState, nextPosState);
                    int target = this.currentIndex + repLength + 1 + secondLength;
                    while (this.endIndex < target) {
                        this.optimums[this.endIndex + 1].reset();
                        this.endIndex++;
                    }
                    if (price < this.optimums[target].price) {
                        this.optimums[target].setChain(price, this.currentIndex, rep, repLength, 0);
                    }
                }
            }
        }
        return startLength;
    }

    /**
     * Prices normal matches from currentIndex at lengths from startLength up to the longest one.
     * At each listed length it also prices a chain of match, literal and rep0 at the same
     * distance.
     */
    private void calcNormalMatchPrices(int position, int posState, int available, int anyMatchPrice, int startLength) {
        // Matches longer than the bytes left are cut: entries below available are kept and the
        // next one is set to available. Example: lengths [3,6,9] with available 7 become [3,6,7].
        if (this.matchState.lengths[this.matchState.count - 1] > available) {
            this.matchState.count = 0;
            while (this.matchState.lengths[this.matchState.count] < available) {
                this.matchState.count++;
            }
            this.matchState.lengths[this.matchState.count++] = available;
        }
        // If no match reaches startLength, nothing is priced here.
        if (this.matchState.lengths[this.matchState.count - 1] < startLength) {
            return;
        }
        while (this.endIndex < this.currentIndex + this.matchState.lengths[this.matchState.count - 1]) {
            this.optimums[this.endIndex + 1].reset();
            this.endIndex++;
        }
        int normalMatchPrice = getNormalMatchPrice(anyMatchPrice, this.optimums[this.currentIndex].state);
        int matchIndex = 0;
        while (startLength > this.matchState.lengths[matchIndex]) {
            matchIndex++;
        }
        int length = startLength;
        while (true) {
            int distance = this.matchState.distances[matchIndex];
            int matchPrice = getMatchAndLenPrice(normalMatchPrice, distance, length, posState);
            if (matchPrice < this.optimums[this.currentIndex + length].price) {
                this.optimums[this.currentIndex + length].set(matchPrice, this.currentIndex, distance + 4);
            }
            // Chains are tried only at each listed length, not at every shorter one.
            if (length == this.matchState.lengths[matchIndex]) {
                int secondLimit = Math.min(this.niceLength, (available - length) - 1);
                int secondLength = this.matchFinder.getMatchLengthAhead(length + 1, distance, secondLimit);
                if (secondLength >= 2) {
                    this.rangeState.set(this.optimums[this.currentIndex].state);
                    this.rangeState.updateMatch();
                    int literalByte = this.matchFinder.getByteAhead(length, 0);
                    int currentByte = this.matchFinder.getByte(0);
                    int previousByte = this.matchFinder.getByteAhead(length, 1);
                    int literalPrice = matchPrice + this.literalEncoder.getPrice(literalByte, currentByte, previousByte, position + length, this.rangeState);
                    this.rangeState.updateLiteral();
                    int nextPosState = position + length + 1 & this.posMask;
                    int price = literalPrice + getLongRepAndLenPrice(0, secondLength, this.rangeState, nextPosState);
                    int target = this.currentIndex + length + 1 + secondLength;
                    while (this.endIndex < target) {
                        this.optimums[this.endIndex + 1].reset();
                        this.endIndex++;
                    }
                    if (price < this.optimums[target].price) {
                        this.optimums[target].setChain(price, this.currentIndex, distance + 4, length, 0);
                    }
                }
                // Moving past the last listed length ends the loop.
                matchIndex++;
                if (matchIndex == this.matchState.count) {
                    return;
                }
            }
            length++;
        }
    }
}
