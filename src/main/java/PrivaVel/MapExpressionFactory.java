/*
 * Builds updaters that gather key/value pairs into a map-valued column. Each pair's value is
 * appended to a list partition stored under the pair's key. createUpdater pairs this factory with
 * the node's column. MapPutUpdater.getCell makes sure the cell holds a MapValue before apply casts
 * it and adds to it.
 */
package PrivaVel;

class MapExpressionFactory extends UpdaterFactory {

  /*****************************************************************/
  /** creation *****************************************************/
  /*****************************************************************/

  public MapExpressionFactory(QueryNode exprCol, Expression mapExpression) {
    super(exprCol, mapExpression);
  }

  /*****************************************************************/
  /** virtual methods **********************************************/
  /*****************************************************************/

  @Override
  protected Updater createUpdater(Node colNode, EvalContext aCtx)
      throws Exception {
    return new MapPutUpdater(
        this, colNode.getColumn(-1, 1), aCtx);
  }

  class MapPutUpdater extends Updater {

    /*****************************************************************/
    /** creation *****************************************************/
    /*****************************************************************/

    public MapPutUpdater(MapExpressionFactory factory, ColumnDefinition col,
        EvalContext aContext) {
      super(factory, col, aContext);
    }

    /*****************************************************************/
    /** virtual function *********************************************/
    /*****************************************************************/

    @Override
    protected Cell getCell(Row row, int pos, boolean update) {
      Cell result = super.getCell(row, pos, update);
      // A fresh cell (at or past the row's end) or an empty one (a window's) is given an empty
      // MapValue before apply casts its value.
      if (row.size() <= pos || result.getValue() == null) {
        result.setValue(new MapValue(getColumn()));
      }

      return result;
    }

    @Override
    protected Value apply(Cell resultCell, Value value)
        throws Exception {

      // The incoming value must be a PairValue with the key at index 0 and the value at index 1;
      // any other type fails the cast.
      PairValue pair = (PairValue) value;
      Value kValue = pair.get(0);
      Value vValue = pair.get(1);

      PartitionKey pk = PartitionKey.of(kValue);
      MapValue mVal = (MapValue) resultCell.getValue();

      // The first occurrence of a key creates an empty ListPartition. Repeated keys append to it,
      // so key "a" seen twice gives one partition holding two values.
      Partition rVal = mVal.get(pk);
      if (rVal == null) {
        rVal = new ListPartition(0, true, pk);
        mVal.put(pk, rVal);
      }

      rVal.add(vValue);

      // The same cell is returned, with its map changed in place.
      return resultCell;
    }
  }

}
