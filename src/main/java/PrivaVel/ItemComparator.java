/*
 * Table list that starts empty and treats every pair of items as equal, since compareItems returns
 * 0; getTableName passes on labelOf's null.
 */
package PrivaVel;

public class ItemComparator extends AbstractTableList
{
	public ItemComparator()
	{
		super(new TableItem[] {});
	}

	public TableItem[] getItems()
	{
		return items.toArray(new TableItem[items.size()]);
	}

	public int compareItems(TableItem a, TableItem b)
	{
		return 0;
	}

	protected String labelOf(TableItem obj)
	{
		return null;
	}

	@Override
	protected String getTableName(Object obj)
	{
		return labelOf((TableItem) obj);
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareItems((TableItem) o1, (TableItem) o2);
	}
}
