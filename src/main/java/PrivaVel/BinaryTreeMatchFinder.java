package PrivaVel;

final class BinaryTreeMatchFinder extends MatchFinder {
  private final MultiHash hashChain;

  private final int[] distances;

  private final IntPairBuffer matches;

  private final int depth;

  private final int cyclicSize;

  private int cyclicPos = -1;

  private int position;

  /**
   * Returns 0 when no bytes are available; the position and cycle slot move only on a real
   * advance.
   */
  private int advanceAndCount() {
    int off;
    int subvalue;
    off = advance(4, 4);
    if (off == 0) {
      return off;
    }
    ++position;
    // Before the int position overflows, positions and stored distances are shifted down by
    // 0x7FFFFFFF - cyclicSize so all stay positive.
    if (position == 0x7FFFFFFF) {
      subvalue = 0x7FFFFFFF - cyclicSize;
      this.hashChain.normalize(subvalue);
      this.normalize(distances, subvalue);
      this.position -= subvalue;
    }
    ++cyclicPos;
    if (cyclicPos == cyclicSize) {
      cyclicPos = 0;
    }
    return off;
  }

  BinaryTreeMatchFinder(int dictSize, int nicelen, int beforesize,
      int count, int matchMaxLen, int depthl) {
    super(dictSize, nicelen, beforesize, count,
        matchMaxLen);
    this.hashChain = new MultiHash(dictSize);
    // One slot more than the dictionary size; a distance of cyclicSize or more is out of the
    // window.
    this.cyclicSize = dictSize + 1;
    this.distances = new int[cyclicSize];
    this.position = cyclicSize;

    this.matches = new IntPairBuffer(count - 1);

    // A zero or negative depth means 4 + count/4; for example count 32 gives 12 chain steps.
    this.depth = depthl > 0 ? depthl : 4 + count / 4;
  }

  @Override
  public IntPairBuffer getMatches() {
    IntPairBuffer queuedEvents;
    queuedEvents = this.matches;
    queuedEvents.count = 0;
    // The match length is capped by the bytes left, and the nice length never exceeds that cap.
    int currentCheck = this.maxMatchLength;
    int cntResult = niceLength;
    int oldres = advanceAndCount();

    int d24;
    if (oldres < currentCheck) {
      if (oldres == 0) {
        return queuedEvents;
      }

      currentCheck = oldres;
      if (cntResult > oldres) {
        cntResult = oldres;
      }
    }
    this.hashChain.calculate(super.buffer,
        super.readPos);
    d24 = position - hashChain.getPos2();
    int i = position - hashChain.getPos3();
    int count2 = hashChain.getPos4();
    hashChain.update(position);
    // Stores the previous chain head for this slot, linking the chain for later searches.
    distances[cyclicPos] = count2;
    int len = 0;
    if (d24 < cyclicSize
        && super.buffer[super.readPos - d24] == super.buffer[super.readPos]) {
      len = 2;
      queuedEvents.lengths[0] = len;
      queuedEvents.distances[0] = d24 - 1;
      queuedEvents.count = 1;
    }

    if (d24 != i && i < cyclicSize
        && super.buffer[super.readPos - i] == super.buffer[super.readPos]) {
      len = 3;
      // When a 3-byte match exists, the 2-byte entry's length is later overwritten with the
      // extended length.
      queuedEvents.distances[queuedEvents.count++] = i - 1;
      d24 = i;
    }

    if (queuedEvents.count > 0) {
      while (len < currentCheck
          && super.buffer[super.readPos + len - d24] == super.buffer[super.readPos
              + len]) {
        ++len;
      }
      queuedEvents.lengths[queuedEvents.count - 1] = len;
      if (len >= cntResult) {
        return queuedEvents;
      }
    }

    // Chain matches must beat at least 3 bytes to be recorded.
    if (len < 3) {
      len = 3;
    }
    int distance;
    int i1 = depth;
    for (;;) {

      distance = position - count2;
      // Stops when the depth budget is used up or the candidate falls outside the window.
      if (i1-- == 0 || distance >= cyclicSize) {
        break;
      }

      // Turns the distance into a ring index, wrapping past zero.
      int delta = cyclicPos - distance;
      if (distance > cyclicPos) {
        delta += cyclicSize;
      }

      count2 = distances[delta];

      // Checking the byte at the current best length first rejects most candidates cheaply.
      if (super.buffer[super.readPos + len - distance] != super.buffer[super.readPos
          + len]
              || super.buffer[super.readPos - distance] != super.buffer[super.readPos]) {
        continue;
      }

      int d28 = 0;
      do {
        if (++d28 >= currentCheck
            || super.buffer[super.readPos + d28 - distance] != super.buffer[super.readPos
                + d28]) {
          break;
        }
      } while (true);

      if (d28 <= len) {
        continue;
      }

      len = d28;
      queuedEvents.lengths[queuedEvents.count] = d28;
      queuedEvents.distances[queuedEvents.count] = distance
          - 1;
      ++queuedEvents.count;

      // A match of nice length or longer ends the search early.
      if (d28 >= cntResult) {
        break;
      }
    }
    return queuedEvents;
  }

  @Override
  public void skip(int n) {
    // Each step still updates the hash chain, so later searches see skipped positions.
    assert n >= 0;
    while (n-- > 0) {
      if (advanceAndCount() != 0) {
        hashChain.calculate(super.buffer,
            super.readPos);
        distances[cyclicPos] = hashChain.getPos4();
        hashChain.update(position);
      }
    }
  }

}
