/*
 * Chooses the next match for a match-based encoder with a quick greedy rule; getNextSymbol returns
 * a length and leaves its pick in chosenDistance. It tries the four repeated distances first, then
 * the longest match from the match finder, and may peek one position ahead before committing. The
 * cache field carries matches found during that peek into the next call.
 */
package PrivaVel;

final class FastEncoder extends MatchEncoder
{

	/**
	 * Set in the static block below: minExtraSizeBefore 1 raises the window size to at least 1, and
	 * extraSizeAfter 272 is passed on as the finder limit.
	 */
	private static int minExtraSizeBefore;
	private static int extraSizeAfter;
	private IntPairBuffer cache;

	FastEncoder(EncoderOutput coder, int lc, int lp, int pb, int dictSize,
			int extraSize, int niceLen, int finderType, int depthLimit)
	{
		super(
				coder,
				MatchFinderFactory.create(dictSize, Math.max(extraSize, minExtraSizeBefore),
						extraSizeAfter, niceLen, 273, finderType, depthLimit),
				lc, lp, pb, dictSize, niceLen);
		cache = null;
	}

	// true when distance a is less than 1/128 of distance b
	private boolean isCheap(int a, int b)
	{
		// Example: isCheap(100, 20000) compares 100 with 20000 >>> 7 = 156 and is true.
		return a < b >>> 7;
	}

	@Override
	int getNextSymbol()
	{
		// Otherwise cache still holds matches from the previous call's look-ahead; as cache starts
		// null, the first call needs readAhead to be -1.
		if (readAhead == -1)
			cache = getMatches();
		// Stays -1 on every return of 1; a repeat pick stores its slot 0 to 3, a regular match its
		// distance plus 4.
		chosenDistance = -1;
		int maxLen = Math.min(matchFinder.getAvailable(), 273);
		if (maxLen < 2)
			return 1;
		int bestRepLen = 0;
		int bestRep = 0;
		// try the repeated distances first
		for (int i = 0; i < 4; i++)
		{
			int match = matchFinder.getMatchLength(repeatDistances[i], maxLen);
			if (match < 2)
				continue;
			if (match >= niceLength)
			{
				chosenDistance = i;
				skip(match - 1);
				return match;
			}
			if (match > bestRepLen)
			{
				bestRepLen = match;
				bestRep = i;
			}
		}

		int wide = 0;
		int far = 0;
		if (cache.count > 0)
		{
			wide = cache.lengths[cache.count - 1];
			far = cache.distances[cache.count - 1];
			if (wide >= niceLength)
			{
				chosenDistance = far + 4;
				skip(wide - 1);
				return wide;
			}
			// Drops the longest match while it is only one byte longer than the next one, whose
			// distance is cheap beside it; e.g. length 10 at 20000 gives way to length 9 at 100.
			while (cache.count > 1
					&& wide == cache.lengths[cache.count - 2]
							+ 1
					&& isCheap(cache.distances[cache.count - 2],
							far))
			{
				cache.count--;
				wide = cache.lengths[cache.count - 1];
				far = cache.distances[cache.count - 1];
			}
			if (wide == 2 && far >= 128)
				wide = 1;
		}
		// A repeat match wins at up to 1 shorter, 2 shorter at distance 512 or more, 3 shorter at
		// 32768 or more; e.g. repeat length 5 beats length 7 at distance 600.
		if (bestRepLen >= 2
				&& (bestRepLen + 1 >= wide
						|| bestRepLen + 2 >= wide
								&& far >= 512
						|| bestRepLen + 3 >= wide
								&& far >= 32768))
		{
			chosenDistance = bestRep;
			skip(bestRepLen - 1);
			return bestRepLen;
		}
		if (wide < 2 || maxLen <= 2)
			return 1;
		// look one position ahead for a better match
		cache = getMatches();
		if (cache.count > 0)
		{
			int newLen = cache.lengths[cache.count - 1];
			int newDist = cache.distances[cache.count - 1];
			if (newLen >= wide && newDist < far)
				return 1;
			if (newLen == wide + 1 && !isCheap(far, newDist))
				return 1;
			if (newLen > wide + 1)
				return 1;
			if (newLen + 1 >= wide && wide >= 3 && isCheap(newDist, far))
				return 1;
		}
		int limit = Math.max(wide - 1, 2);
		for (int i = 0; i < 4; i++)
			if (matchFinder.getMatchLength(repeatDistances[i], limit) == limit)
				return 1;

		chosenDistance = far + 4;
		// One fewer than the other match paths, matching the second getMatches call made for the
		// look-ahead.
		skip(wide - 2);
		return wide;
	}

	static
	{
		minExtraSizeBefore = 1;
		extraSizeAfter = 272;
	}
}
