/*
 * Computes a window function over the rows of a query. Rows arrive through `bufferRow`, which
 * records each one in a partition map keyed by the PARTITION BY value, in a sorted order buffer
 * keyed by the ORDER BY value, or both. `computeResults` then either finalizes one anchor row per
 * partition, or walks the sorted rows in `emitRows`. In that walk a `WindowFrame` keeps a ring of
 * slots, each accumulating the function's value for one frame start, and writes the finished value
 * into each row's result column. Partition maps and order buffers can be shared with other window
 * functions by name, through the `pmaps` and `smaps` tables. `initialize` must run first because
 * it creates those buffers, then `bufferRow` runs once per row, then `computeResults`;
 * `clearBuffers` empties them.
 */
package PrivaVel;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

class WindowOperator extends FunctionExpression implements PartitionedFunction {
	/**
	 * Marker entries for the shared tables: an entry equal to one of these means no filled buffer
	 * is registered under that name, so this function fills and uses its own.
	 */
	static final PartitionMap nullKey = new HashPartitionMap(null);
	static final BufferMap<OrderKey, Row> nullValue = new BasicValueMap<OrderKey, Row>(null);
	private PartitionMap partitions;
	private Expression partitionExpr;
	private BufferMap<OrderKey, Row> orderBuffer;
	private Expression orderExpr;
	/**
	 * When there is neither PARTITION BY nor ORDER BY, the first buffered row becomes the single
	 * accumulator, and its column value is copied onto every later row.
	 */
	private Row anchorRow;
	private String orderName = "";
	private String partitionName = "";
	private Row rowSource;
	/**
	 * Column of the first argument inside `rowSource`; any further arguments follow at the next
	 * columns.
	 */
	private int rowIndex;
	/**
	 * Returned by `getSpan`. It holds the offset passed to `evaluateInFrame`, is reset to 0 before
	 * the ordered scan, and is set to the result column index afterwards.
	 */
	private int currentSpan;
	/**
	 * These four counters are set by `configureWindow` for each evaluation and read by the
	 * evaluators through the public getters below.
	 */
	private int orderStep;
	private boolean partitionStart;
	private int groupOffset;
	private int partitionRowCount;
	private Results resultSink;
	private Hashtable<String, Object> options;
	private WindowFrame frame;
	private boolean hasSortSpec;
	/**
	 * Upper-cased names of the functions that need a window frame even without explicit bounds.
	 */
	private static HashSet<String> windowFunctionNames;

	public WindowOperator(QueryNode query, WindowSpec spec, Expression expr) throws Exception {
		super(query, expr);
		this.frame = new WindowFrame(spec, this);
		this.hasSortSpec = query.getSortSpec().getItems() != null && !query.getSortSpec().getItems().isEmpty();
		if (query.getArguments() == null || query.getArguments().size() == 0) {
			// A call with no arguments gets a NULL literal column, so that column indexes still
			// line up.
			addColumn(null, new OutputColumn(Literal.nullLiteral(), this, ""));
		}
		// The ignore-nulls request is passed on as an option map; the map stays null when nulls
		// are not ignored.
		if (query instanceof FunctionCallNode && ((FunctionCallNode) query).isIgnoreNulls()) {
			options = new Hashtable<>();
			options.put("ignore_nulls", true);
		}
	}

	private static void setValueAt(Row row, int columnIndex, Value value) {
		row.set(columnIndex, value);
	}

	/**
	 * Binds the given row as the accumulator, stores the counters that the evaluators read, then
	 * evaluates with a null row so that `getArgumentValues` takes the arguments from `source`.
	 */
	private void configureWindow(Row source, Row anchorRow, int orderStep, boolean partitionStart, int groupOffset, int partitionRowCount) throws Exception {
		bindAnchor(anchorRow, false);
		this.rowSource = source;
		this.orderStep = orderStep;
		this.partitionStart = partitionStart;
		this.groupOffset = groupOffset;
		this.partitionRowCount = partitionRowCount;
		computeValue(null);
	}

	/**
	 * Puts this expression at index 0, then inserts the children that are neither order keys nor
	 * partition keys at indexes 1, 2 and so on. Entries already in the list move after them, e.g.
	 * [A] becomes [this, c1, c2, A].
	 */
	@Override
	public List<Expression> collectExpressions(List<Expression> allExprs) {
		if (allExprs == null) {
			allExprs = new ArrayList<>();
		}
		allExprs.add(0, this);
		int index = 1;
		for (Expression e : getChildren()) {
			if (!e.isOrderKey() && !e.isPartitionKey()) {
				allExprs.add(index++, e);
			}
		}
		return allExprs;
	}

	@Override
	public Value evaluateInFrame(Row source, Row anchor, int offset) throws Exception {
		currentSpan = offset;
		prepareSpan(offset);
		bindAnchor(anchor, true);
		return computeValue(source);
	}

	@Override
	protected int getSpan() {
		return currentSpan;
	}

	@Override
	protected FunctionEvaluator createEvaluator(Node ast, EvalContext ctx) throws Exception {
		ColumnDefinition rowInfo = ast.getColumn(-1, 0);
		// The name is compared case-insensitively; the two offset names share one evaluator, and
		// the reversed one gets the flag set to true.
		if (StringUtil.equalsIgnoreCase(getName(), WindowFunctionNames.OFFSET)) {
			return new OffsetEvaluator(this, rowInfo, ctx, false);
		} else if (StringUtil.equalsIgnoreCase(getName(), WindowFunctionNames.OFFSET_REVERSED)) {
			return new OffsetEvaluator(this, rowInfo, ctx, true);
		} else if (StringUtil.equalsIgnoreCase(getName(), WindowFunctionNames.POSITIONAL)) {
			return new PositionalEvaluator(this, rowInfo, ctx);
		} else if (StringUtil.equalsIgnoreCase(getName(), WindowFunctionNames.ORDINAL)) {
			return new OrdinalEvaluator(this, rowInfo, ctx);
		} else if (StringUtil.equalsIgnoreCase(getName(), WindowFunctionNames.PEER_GROUP)) {
			return new PeerGroupEvaluator(this, rowInfo, ctx);
		} else if (StringUtil.equalsIgnoreCase(getName(), WindowFunctionNames.DISTRIBUTION)) {
			return new DistributionEvaluator(this, rowInfo, ctx);
		} else {
			return super.createEvaluator(ast, ctx);
		}
	}

	/**
	 * Returns true only when an order buffer was taken from `smaps` and either there is no
	 * PARTITION BY or a partition map was taken from `pmaps`. A shared partition map found for a
	 * function without ORDER BY gives false. Marker entries are ignored, so the function keeps its
	 * own buffers.
	 */
	@Override
	public boolean attachSharedBuffers(Hashtable<String, PartitionMap> pmaps, Hashtable<String, BufferMap<OrderKey, Row>> smaps) {
		boolean exists = partitionExpr == null;
		if (partitionExpr != null && pmaps.containsKey(partitionName)) {
			PartitionMap pmap = pmaps.get(partitionName);
			if (pmap != nullKey) {
				if (orderExpr == null) {
					return false;
				}
				partitions = pmap;
				exists = true;
			}
		}
		if (orderExpr != null && smaps.containsKey(orderName)) {
			BufferMap<OrderKey, Row> smap = smaps.get(orderName);
			if (smap != nullValue) {
				orderBuffer = smap;
				return exists;
			}
		}
		return false;
	}

	@Override
	public void bufferRow(Row source, int count, Hashtable<String, PartitionMap> pmaps, Hashtable<String, BufferMap<OrderKey, Row>> smaps) throws Exception {
		// With neither clause, each row is evaluated into the anchor row, and the anchor's current
		// value is copied into this row's column.
		if (partitionExpr == null && orderExpr == null) {
			prepare();
			if (anchorRow == null) {
				anchorRow = source;
			}
			configureWindow(source, anchorRow, 0, false, 0, count);
			setValueAt(source, getColumnIndex(), anchorRow.valueAt(getColumnIndex()));
		} else {
			if (partitionExpr != null) {
				// Without ORDER BY the value is computed here, per partition. With ORDER BY, this
				// block only counts rows when no shared partition map exists; otherwise the shared
				// map already holds the counts.
				boolean requestFirstRow = orderExpr == null;
				boolean requestLastRow = !pmaps.containsKey(partitionName) || pmaps.get(partitionName) == nullKey;
				if (requestFirstRow || requestLastRow) {
					prepare();
					// determine column value
					PartitionKey pkey = (PartitionKey) partitionExpr.evaluate(source);
					pkey.setPinned(true);
					// index initial value
					Row partitionRow = partitions.lookup(pkey);
					// The first row of a new key is stored as the partition's entry with its count
					// set to 0; the increment below then makes the count equal the number of rows,
					// e.g. three rows with one key give 3.
					if (partitionRow == null) {
						source.setCount(0);
						partitions.register(pkey, (Partition) source);
						if (requestFirstRow) {
							configureWindow(source, source, 0, true, 0, count);
						}
						partitionRow = source;
					} else if (requestFirstRow) {
						configureWindow(source, partitionRow, 0, false, 0, count);
						setValueAt(source, getColumnIndex(), partitionRow.valueAt(getColumnIndex()));
					}
					partitionRow.setCount(partitionRow.getCount() + 1);
				}
			}
			// at this point, this window can either have PARTITION BY or ORDER BY or both
			if (orderExpr != null) {
				// The order buffer is filled only when no shared buffer is registered under this
				// name, so shared rows are not inserted twice.
				if (!smaps.containsKey(orderName) || smaps.get(orderName) == nullValue) {
					// index order value
					OrderKey okey = (OrderKey) orderExpr.evaluate(source);
					okey.setLocked(false);
					orderBuffer.put(okey, source);
				}
			}
		}
	}

	@Override
	public Results computeResults(EvalContext ctx, int limit, Hashtable<String, PartitionMap> pmaps, Hashtable<String, BufferMap<OrderKey, Row>> smaps) throws Exception {
		prepare();
		// When the name is listed in the shared table, this function's buffer is published there
		// for later functions, and it is not cleared below.
		boolean inputIsShared = pmaps.containsKey(partitionName);
		if (inputIsShared) {
			pmaps.put(partitionName, partitions);
		}
		if (orderExpr == null) {
			if (partitionExpr == null) {
				// single row to return
				finalizeRow(anchorRow);
			} else {
				for (Partition anchor : partitions.values()) {
					finalizeRow(anchor);
				}
				if (!inputIsShared) {
					partitions.clear();
				}
			}
			return null;
		}
		// scan ordered values
		boolean orderIsShared = smaps.containsKey(orderName);
		if (orderIsShared) {
			smaps.put(orderName, orderBuffer);
		}
		// A step list is kept only in buffered mode: the first pass records one step per row, and
		// the replay reads them back.
		List<Integer> orderColumnRequest = requiresBuffering() ? new ArrayList<>() : null;
		currentSpan = 0; // reset the row and anchor state
		// prepare the result
		this.resultSink = new RowBuffer(ctx.getStorage());
		// iterate through all rows for this window
		emitRows(!requiresBuffering(), true, orderBuffer.keys(), orderBuffer.values(), resultSink, 0, orderBuffer.keys().size(), orderColumnRequest, partitionExpr, ctx, limit);
		currentSpan = getColumnIndex();
		// The result buffer receives the sorted rows and the row limit.
		resultSink.finish(orderBuffer.values(), limit);
		if (!orderIsShared) {
			orderBuffer.clear();
		}
		Results result = resultSink;
		resultSink = null;
		return result;
	}

	/**
	 * Walks the ordered rows. In direct mode every row is evaluated against the
	 * frame; otherwise rows are buffered per partition and replayed in direct mode.
	 */
	private void emitRows(boolean direct, boolean fillResultSink, Collection<OrderKey> orderColumnDomain, Collection<Row> orderColumnRange, Results outputBuffer, int parentCardinality, int rowCardinality, List<Integer> ordinalSequence, Expression partitionExpression, EvalContext ctx, int limit) throws Exception {
		Partition currentPartition = null;
		OrderKey orderLockKey = null;
		RowBuffer paddingRows = direct ? null : new RowBuffer(ctx.getStorage());
		try {
			Iterator<OrderKey> orderKeySource = orderColumnDomain != null ? orderColumnDomain.iterator() : null;
			int domainCount = 0;
			boolean frameRequested = true;
			boolean cutoffReached = false;
			Iterator<Row> rowIterator = orderColumnRange.iterator();
			while (rowIterator.hasNext() && !cutoffReached) {
				Row row = rowIterator.next();
				// The template slot is refreshed from each row, so any frame slot added for this
				// position starts from the row's own count and column value.
				frame.resetFrameRow(row, getColumnIndex());
				if (fillResultSink) {
					outputBuffer.append(row);
				}
				int step;
				if (orderKeySource != null) {
					OrderKey key = orderKeySource.next();
					// outside rows mode, only a change of the order key moves the frame
					if (orderLockKey != null && !frame.isRowsMode()) {
						key.setLocked(true);
						try {
							// Peer rows with equal keys get step 0 and share one frame position.
							// For example, keys 1, 1, 2 give steps 1, 0 and a non-zero step.
							step = key.compareWith(orderLockKey, ctx);
							if (step != 0) {
								orderLockKey = key; // this is the new value
							}
						} finally {
							key.setLocked(false);
						}
					} else {
						step = 1; // always move on the first key and in rows mode
						orderLockKey = key;
					}
					if (ordinalSequence != null) {
						ordinalSequence.add(step);
					}
				} else {
					// replay the steps recorded while buffering
					step = ordinalSequence.get(parentCardinality + domainCount);
				}
				rowStep: {
					if (step != 0) {
						if (partitionExpression != null) {
							PartitionKey partitionKey = (PartitionKey) partitionExpression.evaluate(row);
							partitionKey.setPinned(true);
							Row partitionRow = partitions.lookup(partitionKey);
							if (partitionRow != currentPartition) {
								// Buffered rows belong to the previous partition and are replayed
								// before the counters switch. The replay reads the recorded step list
								// from the partition's first row on.
								if (!direct && paddingRows.size() > 0) {
									// flush the remaining rows first
									emitRows(true, false, null, paddingRows.rows(), paddingRows, parentCardinality, paddingRows.size(), ordinalSequence, null, ctx, Integer.MAX_VALUE);
									paddingRows.reset();
									// Moves the read position in the step list to the first row of
									// the next partition.
									parentCardinality += rowCardinality;
								}
								// reset for the first value of the group
								frameRequested = true;
								// The result limit is checked only at partition boundaries, so a
								// partition that has started is always emitted whole; the size
								// counts this row, which starts the new partition.
								cutoffReached = outputBuffer.size() > limit;
								currentPartition = (Partition) partitionRow;
								rowCardinality = partitionRow.getCount();
							}
						}
						if (!direct) {
							paddingRows.buffer(row);
							break rowStep;
						}
						// On the first row of a partition the frame is reset to that partition's
						// row count before it moves forward.
						frame.advance(frameRequested, rowCardinality);
					}
					// A step of 0 skips the frame advance, so a peer row is added at the same
					// position and receives the same frame value.
					if (!direct) {
						paddingRows.buffer(row);
					} else {
						// Each live slot accumulates this row, with the slot bound as the
						// accumulator and the row as the argument source.
						for (Row window : frame.getRows()) {
							configureWindow(row, window, step, frameRequested, parentCardinality, rowCardinality);
						}
						// add the position from which this window is calculated
						frame.addRow(row);
						frameRequested = false;
					}
				}
				domainCount++;
			}
			// At the end, direct mode writes the rows still waiting for following rows, and
			// buffered mode replays the last partition.
			if (direct) {
				frame.flushFrame();
			} else {
				emitRows(true, false, null, paddingRows.rows(), paddingRows, parentCardinality, paddingRows.size(), ordinalSequence, null, ctx, Integer.MAX_VALUE);
			}
		} finally {
			if (paddingRows != null) {
				paddingRows.release();
			}
		}
	}

	/**
	 * Evaluation frame for ordered rows. `frameRows` is a ring of slots, one per frame start still
	 * open, indexed modulo `partitionCap`. When the frame reaches past the current row, rows wait
	 * in `buckets`, one bucket per position, until enough following rows have been seen.
	 */
	class WindowFrame {
		class BucketQueue extends ArrayDeque<RowBucket> {
			private RowBucket currentBucket;

			private BucketQueue() {
			}

			/**
			 * The new bucket goes to the tail and becomes the one `peekBucket` returns, while
			 * `pollBucket` takes the oldest bucket from the head.
			 */
			RowBucket pushBucket() {
				currentBucket = new RowBucket();
				this.add(currentBucket);
				return currentBucket;
			}

			RowBucket peekBucket() {
				return currentBucket;
			}

			RowBucket pollBucket() {
				return poll();
			}

			boolean hasNoBuckets() {
				return this.isEmpty();
			}

		}

		class RowBucket {
			private Queue<Row> rows;

			private RowBucket() {
				rows = new LinkedList<>();
			}

			void enqueue(Row row) {
				rows.add(row);
			}

			Row dequeue() {
				return rows.poll();
			}
		}

		private final FunctionExpression owner;
		private boolean rowsMode;
		private FrameBound startBound;
		private FrameBound endBound;
		private final Row rowTemplate;
		private final List<Row> frameRows = new ArrayList<>();
		private int valueColumn;
		private int precedingCount = 1073741823;
		private int followingCount = 0;
		private int followingSpan = 0;
		private int precedingSpan = 0;
		private int frameSpan;
		/**
		 * Ring size: the smaller of the largest frame and the partition length.
		 */
		private int partitionCap;
		/**
		 * Starts at -1, so the first `advance` moves to position 0.
		 */
		private int currentPos = -1;
		private int maxFrameSize = 1073741823;
		private int partitionLength;
		/**
		 * Set by each `advance` and cleared by the first `addRow` at that position, so peer rows
		 * join the bucket of the first row.
		 */
		private boolean firstRow = true;
		private final BucketQueue buckets = new BucketQueue();

		WindowFrame(WindowSpec spec, FunctionExpression owner) throws Exception {
			if (spec != null) {
				this.rowsMode = spec.getFrameUnit().equals(FrameUnit.ROWS);
				this.startBound = spec.getStartBound();
				this.endBound = spec.getEndBound();
			}
			this.owner = owner;
			this.valueColumn = 0;
			this.rowTemplate = new ArrayRow(0);
			computeFrameBounds();
		}

		private Exception boundaryError() {
			return ErrorFactory.create("Statement", "Boundary value should be a positive number of the integer type in the range 1-1073741822");
		}

		/**
		 * Only literals are accepted. A constant literal must have INTEGER type with an Integer
		 * value; any other literal is converted through `toNumeric`, where a failed conversion
		 * gives -1. The result must lie between 1 and 1073741822.
		 */
		private int parseBoundaryValue(ScalarExpression expr) throws Exception {
			int boundary;
			if (expr instanceof Literal) {
				Literal lit = (Literal) expr;
				if (lit.hasConstantValue()) {
					if (lit.getTypeCode() != java.sql.Types.INTEGER) {
						throw boundaryError();
					}
					Object value = lit.getValue();
					if (value instanceof Integer) {
						boundary = (int) value;
					} else {
						throw boundaryError();
					}
				} else {
					Numeric numeric = expr.toNumeric();
					if (numeric == null) {
						throw boundaryError();
					}
					boundary = numeric.toInt(-1);
				}
			} else {
				throw boundaryError();
			}
			if (boundary < 1 || boundary > 1073741822) {
				throw boundaryError();
			}
			return boundary;
		}

		private void computeFrameBounds() throws Exception {
			// For example, ROWS BETWEEN 2 PRECEDING AND 1 FOLLOWING gives 2 and 1, so
			// `maxFrameSize` is 4. With no spec, preceding is 1073741822 and following is 0.
			precedingCount = startBound == null || startBound.getType().equals(BoundType.UNBOUNDED_PRECEDING)
					? 1073741822
					: startBound.getType().equals(BoundType.CURRENT_ROW) ? 0 : parseBoundaryValue(startBound.getOffsetExpression());
			followingCount = endBound == null || endBound.getType().equals(BoundType.CURRENT_ROW)
					? 0
					: endBound.getType().equals(BoundType.UNBOUNDED_FOLLOWING) ? 1073741822 : parseBoundaryValue(endBound.getOffsetExpression());
			maxFrameSize = precedingCount + followingCount + 1;
			partitionLength = maxFrameSize;
			this.frameSpan = partitionLength;
		}

		/**
		 * For example, a partition of 5 rows with 2 preceding and 1 following gives spans 1 and 2,
		 * `frameSpan` 4 and `partitionCap` 4.
		 */
		private void setPartitionSize(int rowCount) {
			partitionLength = rowCount;
			followingSpan = Math.min(partitionLength, followingCount);
			precedingSpan = Math.min(partitionLength, precedingCount);
			frameSpan = followingSpan + precedingSpan + 1;
			partitionCap = Math.min(maxFrameSize, partitionLength);
		}

		private void resetFrom(int rowCount) throws Exception {
			// reset all counters
			flushFrame();
			currentPos = -1;
			setPartitionSize(rowCount);
			frameRows.clear();
		}

		/**
		 * True when the frame can cover more than the whole partition, e.g. an unbounded-preceding
		 * frame over 5 rows gives `frameSpan` 6 > 5 + 0. Then slot 0 holds one running value and
		 * no slot is reset.
		 */
		private boolean isPastPartition() {
			return frameSpan > partitionLength + followingSpan;
		}

		private int currentIndex() {
			// Slot of the oldest frame still covering `currentPos`. With `frameSpan` 4 and a ring
			// of 4, position 5 gives slot 2, and `lastIndex` gives slot 1, the slot that leaves
			// the frame.
			return isPastPartition() ? 0 : Math.max(0, currentPos - frameSpan + 1) % partitionCap;
		}

		private int lastIndex() {
			return isPastPartition() ? -1 : Math.max(-1, currentPos - frameSpan) % partitionCap;
		}

		private Cell currentFrameRow() throws Exception {
			int currentIndex = currentIndex();
			Cell frameRow = (Cell) frameRows.get(currentIndex).valueAt(valueColumn);
			// When not materialized, a copy is returned, so the value written into an output row
			// is not the live accumulator.
			if (!owner.isMaterialized()) {
				frameRow = frameRow.duplicate();
			}
			return frameRow;
		}

		public boolean isRowsMode() {
			return rowsMode;
		}

		public boolean hasBounds() {
			return startBound != null || endBound != null;
		}

		public void resetFrameRow(Row source, int sourceIndex) {
			this.rowTemplate.clear();
			this.rowTemplate.setCount(source.getCount());
			this.rowTemplate.add(source.valueAt(sourceIndex));
		}

		public void advance(boolean reset, int rowCount) throws Exception {
			if (reset) {
				resetFrom(rowCount);
			}
			// march forward
			currentPos += 1;
			// reset frame state
			firstRow = true;
			// initialize working vector
			int frameSize = currentPos > 0 && !isPastPartition() ? Math.min(currentPos, followingSpan + precedingSpan) : 0;
			int currentIndex = currentIndex();
			int lastIndex = lastIndex();
			// Slots are added from the template until both the current index and the frame size
			// fit in the ring.
			while (Math.max(currentIndex, frameSize) >= frameRows.size()) {
				frameRows.add(rowTemplate.copy());
			}
			for (int index = 0; index < frameRows.size(); index++) {
				Row frameRow = frameRows.get(index);
				Cell portion = (Cell) frameRow.valueAt(valueColumn);
				if (owner.isMaterialized()) {
					// The cell is duplicated before `finalizeRow`, and the copy is put back into
					// the slot afterwards.
					portion = portion.duplicate();
					owner.finalizeRow(frameRow);
				}
				// reset on the first position or for the slot that leaves the frame
				if (currentPos == 0 || index == lastIndex) {
					portion.reset();
				}
				setValueAt(frameRow, valueColumn, portion);
			}
		}

		public void addRow(Row row) throws Exception {
			// Read before the row is queued, so when a bucket is released it gets the value at the
			// current position.
			Cell value = currentFrameRow();
			if (followingCount <= 0) {
				setValueAt(row, owner.getColumnIndex(), value);
			} else {
				// rows wait in buckets until enough following rows have been seen
				RowBucket bucket;
				boolean peek;
				if (firstRow) {
					// With 1 following row, position 0 waits in its bucket; at position 1 one
					// bucket is already pending, so the oldest bucket is released and gets the
					// value read at position 1.
					peek = buckets.size() < followingCount;
					bucket = buckets.pushBucket();
					firstRow = false;
				} else {
					peek = true;
					bucket = buckets.peekBucket();
				}
				bucket.enqueue(row);
				if (peek) {
					return;
				}
				bucket = buckets.pollBucket();
				Row outputRow;
				while (bucket != null && (outputRow = bucket.dequeue()) != null) {
					setValueAt(outputRow, owner.getColumnIndex(), value);
				}
			}
		}

		/**
		 * Finalizes every slot when materialized, then drains the pending buckets, advancing one
		 * position per bucket. Outside rows mode, the partition size is first set to the rows
		 * seen, `currentPos` + 1.
		 */
		public void flushFrame() throws Exception {
			if (owner.isMaterialized()) {
				for (Row frameRow : frameRows) {
					owner.finalizeRow(frameRow);
				}
			}
			if (!buckets.hasNoBuckets()) {
				if (!isRowsMode()) {
					setPartitionSize(currentPos + 1);
				}
				while (!buckets.hasNoBuckets()) {
					currentPos += 1;
					Cell value = currentFrameRow();
					RowBucket bucket = buckets.pollBucket();
					Row outputRow;
					while (bucket != null && (outputRow = bucket.dequeue()) != null) {
						setValueAt(outputRow, owner.getColumnIndex(), value);
					}
				}
			}
		}

		public boolean isUnbounded() {
			// The frame needs no explicit bounds when there is no start bound, or when it is a
			// non-rows frame from UNBOUNDED PRECEDING to CURRENT ROW (also when no end is given).
			return startBound == null || !isRowsMode() && (startBound.getType().equals(BoundType.UNBOUNDED_PRECEDING) && (endBound == null || endBound.getType().equals(BoundType.CURRENT_ROW)));
		}

		public List<Row> getRows() {
			return frameRows;
		}
	}

	@Override
	public boolean requiresWindowFrame() {
		// True for the six listed functions, or when the frame has bounds other than the default.
		return windowFunctionNames.contains(getName().toUpperCase()) || !frame.isUnbounded();
	}

	@Override
	public String getPartitionName() {
		return partitionName;
	}

	@Override
	public String getOrderName() {
		return orderName;
	}

	@Override
	public void clearBuffers() {
		if (this.resultSink != null) {
			resultSink.release();
			resultSink = null;
		}
		if (partitions != null) {
			partitions.clear();
		}
		if (orderBuffer != null) {
			orderBuffer.clear();
		}
	}

	@Override
	public List<Node> getChildren() {
		return super.getChildren();
	}

	@Override
	public void initialize(EvalContext ctx) throws Exception {
		super.initialize(ctx);
		// extract partition and order by specifications
		List<Node> operands = getOperands();
		if (operands != null) {
			// clone so we can edit
			List<Node> exprs = new ArrayList<>();
			exprs.addAll(operands);
			for (Node expr : exprs) {
				if (expr.isPartitionKey()) {
					this.partitions = new HashPartitionMap(ctx);
					partitionExpr = expr;
					if (expr instanceof WindowClauseNode) {
						partitionName = ((WindowClauseNode) expr).getPartitionKeyName();
					}
				} else if (expr.isOrderKey()) {
					orderBuffer = new SortedValueMap<OrderKey, Row>(ctx);
					orderExpr = expr;
					if (expr instanceof WindowClauseNode) {
						orderName = ((WindowClauseNode) expr).getOrderKeyName();
					}
				} else {
					continue;
				}
				replaceChild(expr, null);
			}
		}
		// Explicit frame bounds without a query sort spec are passed to the evaluator's
		// frame-usage check.
		if (frame.hasBounds() && !hasSortSpec) {
			FunctionEvaluator.validateFrameUsage(getName());
		}
		configureClauses(partitionExpr, orderExpr, frame.hasBounds());
		completeSetup();
	}

	@Override
	protected List<Value> getArgumentValues(Row row) throws Exception {
		if (row != null) {
			return super.getArgumentValues(row);
		} else {
			// With no row, one value per operand is read from `rowSource`, starting after
			// `rowIndex`. For example, with `rowIndex` 2 and two operands, columns 3 and 4 are
			// read.
			List<Value> list = null;
			if (getOperands() != null) {
				list = new ArrayList<>();
				int index = rowIndex + 1;
				for (int i = 0; i < getOperands().size(); i++) {
					list.add(rowSource.valueAt(index++));
				}
			}
			return list;
		}
	}

	@Override
	protected Value getArgumentValue(Row row) throws Exception {
		return row == null ? rowSource.valueAt(rowIndex) : super.getArgumentValue(row);
	}

	public int getOrderStep() throws Exception {
		return orderStep;
	}

	public boolean isPartitionStart() throws Exception {
		return partitionStart;
	}

	public int getPartitionRowCount() throws Exception {
		return partitionRowCount;
	}

	@Override
	public void setRowIndex(int index) {
		this.rowIndex = index;
	}

	@Override
	public boolean isConstant() {
		return false;
	}

	@Override
	public boolean isAggregate() {
		return false;
	}

	@Override
	public boolean isWindowFunction() {
		return true;
	}

	public Hashtable<String, Object> getOptions() {
		return options;
	}

	static {
		// Names are stored upper-cased so that the upper-cased lookup in `requiresWindowFrame`
		// matches regardless of case.
		windowFunctionNames = new HashSet<>();
		windowFunctionNames.add(WindowFunctionNames.ORDINAL.toUpperCase());
		windowFunctionNames.add(WindowFunctionNames.POSITIONAL.toUpperCase());
		windowFunctionNames.add(WindowFunctionNames.OFFSET.toUpperCase());
		windowFunctionNames.add(WindowFunctionNames.OFFSET_REVERSED.toUpperCase());
		windowFunctionNames.add(WindowFunctionNames.PEER_GROUP.toUpperCase());
		windowFunctionNames.add(WindowFunctionNames.DISTRIBUTION.toUpperCase());
	}
}
