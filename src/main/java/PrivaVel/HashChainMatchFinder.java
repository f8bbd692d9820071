/*
 * Finds earlier occurrences of the bytes at the current read position. MultiHash supplies the most
 * recent positions for 2-, 3- and 4-byte hashes, and a cyclic array chains each position to the
 * previous one with the same getPos4 head. getMatches advances one position, tests the 2- and
 * 3-byte candidates, then walks the chain for up to depth steps. It records each match longer than
 * the best so far as a length and distance-minus-one pair. skip advances positions while only
 * updating the hash and chain. Both rely on advanceAndCount to keep position and cyclicPos moving
 * together.
 */
package PrivaVel;

final class HashChainMatchFinder extends MatchFinder {
  private final MultiHash hashChain;

  private final int[] chain;

  private final IntPairBuffer matches;

  private final int depth;

  private final int cyclicSize;

  private int cyclicPos = -1;

  private int position;

  private int advanceAndCount() {
    int avail;
    int subvalue;
    // A zero result means no bytes are available. Callers then leave the hash and chain untouched.
    avail = advance(4, 4);
    if (avail == 0) {
      return avail;
    }
    ++position;
    // Before position can overflow, it and every stored position are reduced by the same amount,
    // so differences between them stay the same. Example: cyclicSize 1001 subtracts
    // 0x7FFFFFFF-1001, leaving position at 1001.
    if (position == 0x7FFFFFFF) {
      subvalue = 0x7FFFFFFF - cyclicSize;
      this.hashChain.normalize(subvalue);
      this.normalize(chain, subvalue);
      this.position -= subvalue;
    }
    ++cyclicPos;
    if (cyclicPos == cyclicSize) {
      cyclicPos = 0;
    }
    return avail;
  }

  HashChainMatchFinder(int dictSize, int extraSizeBefore, int extraSizeAfter,
      int niceLen, int matchMaxLen, int depthLimit) {
    super(dictSize, extraSizeBefore, extraSizeAfter, niceLen,
        matchMaxLen);
    this.hashChain = new MultiHash(dictSize);
    // Distances are accepted only while below cyclicSize, so one extra slot lets a distance equal
    // to dictSize be used.
    this.cyclicSize = dictSize + 1;
    this.chain = new int[cyclicSize];
    this.position = cyclicSize;

    this.matches = new IntPairBuffer(niceLen - 1);

    // A zero or negative depth means 4 + niceLen/4; for example niceLen 32 gives 12 chain steps.
    this.depth = depthLimit > 0 ? depthLimit : 4 + niceLen / 4;
  }

  @Override
  public IntPairBuffer getMatches() {
    IntPairBuffer matches;
    matches = this.matches;
    matches.count = 0;
    int matchLenLimit = this.maxMatchLength;
    int niceLenLimit = niceLength;
    int avail = advanceAndCount();

    int delta2;
    // Near the end of the input both limits are clipped to the bytes left. With zero bytes, an
    // empty result is returned before any hashing.
    if (avail < matchLenLimit) {
      if (avail == 0) {
        return matches;
      }

      matchLenLimit = avail;
      if (niceLenLimit > avail) {
        niceLenLimit = avail;
      }
    }
    this.hashChain.calculate(super.buffer,
        super.readPos);
    delta2 = position - hashChain.getPos2();
    int delta3 = position - hashChain.getPos3();
    int currentMatch = hashChain.getPos4();
    hashChain.update(position);
    // This position's chain slot keeps the previous head, so later walks can step from here to the
    // earlier position.
    chain[cyclicPos] = currentMatch;
    int len = 0;
    if (delta2 < cyclicSize
        && super.buffer[super.readPos - delta2] == super.buffer[super.readPos]) {
      len = 2;
      matches.lengths[0] = len;
      // Distances are stored minus one. A match at the immediately preceding byte (delta2 1) is
      // recorded as 0.
      matches.distances[0] = delta2 - 1;
      matches.count = 1;
    }

    // A 3-byte candidate at the same distance as the 2-byte one is skipped, so the same distance
    // is never listed twice.
    if (delta2 != delta3 && delta3 < cyclicSize
        && super.buffer[super.readPos - delta3] == super.buffer[super.readPos]) {
      len = 3;
      matches.distances[matches.count++] = delta3 - 1;
      // delta2 now holds the distance of the latest entry, which the extension loop below measures
      // against.
      delta2 = delta3;
    }

    if (matches.count > 0) {
      while (len < matchLenLimit
          && super.buffer[super.readPos + len - delta2] == super.buffer[super.readPos
              + len]) {
        ++len;
      }
      // The extended length overwrites the last entry's length. For a found 3-byte candidate this
      // also fills the length slot its distance line left unset.
      matches.lengths[matches.count - 1] = len;
      if (len >= niceLenLimit) {
        return matches;
      }
    }

    // Raising len to at least 3 means chain candidates must reach at least 4 bytes to be recorded.
    if (len < 3) {
      len = 3;
    }
    int distance;
    int depthLeft = depth;
    for (;;) {

      distance = position - currentMatch;
      // The walk stops when depth steps are used up or the next distance falls outside the window.
      if (depthLeft-- == 0 || distance >= cyclicSize) {
        break;
      }

      // Maps a distance back to its slot in the cyclic array, wrapping below zero. Example:
      // cyclicPos 2, distance 5, cyclicSize 10 gives slot 7.
      int delta = cyclicPos - distance;
      if (distance > cyclicPos) {
        delta += cyclicSize;
      }

      currentMatch = chain[delta];

      // Cheap rejection first: the byte at the current best length and the first byte must both
      // match before the full comparison runs.
      if (super.buffer[super.readPos + len - distance] != super.buffer[super.readPos
          + len]
              || super.buffer[super.readPos - distance] != super.buffer[super.readPos]) {
        continue;
      }

      // Counting starts after byte 0, which the check above already matched. It stops at the first
      // mismatch or at matchLenLimit.
      int candidateLen = 0;
      do {
        if (++candidateLen >= matchLenLimit
            || super.buffer[super.readPos + candidateLen - distance] != super.buffer[super.readPos
                + candidateLen]) {
          break;
        }
      } while (true);

      if (candidateLen <= len) {
        continue;
      }

      len = candidateLen;
      matches.lengths[matches.count] = candidateLen;
      matches.distances[matches.count] = distance
          - 1;
      ++matches.count;

      if (candidateLen >= niceLenLimit) {
        break;
      }
    }
    return matches;
  }

  /**
   * For each skipped position that has data, the chain and hash are updated without searching, so
   * later matches can still reach these positions.
   */
  @Override
  public void skip(int n) {
    assert n >= 0;
    while (n-- > 0) {
      if (advanceAndCount() != 0) {
        hashChain.calculate(super.buffer,
            super.readPos);
        chain[cyclicPos] = hashChain.getPos4();
        hashChain.update(position);
      }
    }
  }

}
