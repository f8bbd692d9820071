package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows from the source and pushes each one to the registered listeners instead of returning
 * values, so getValue and getValueAt always return null.
 */
class RowBatchReader extends AbstractRowSource implements RowSource
{
   private List<RowListener> listeners;
   private List<RowListener> rowPool = new ArrayList<RowListener>();
   private Session session;

   RowBatchReader(int poolSize, Context source, ResultMetaData metaData, Session session)
   {
      super(source, metaData, false);
      this.session = session;

      // pre allocate rows
      while (poolSize-- > 0)
      {
         rowPool.add(new PooledRow(this));
      }
   }

   /**
    * Reads up to the row limit and passes each row to the listeners.
    * Returns true if at least one row was read.
    */
   private boolean readAll() throws Exception
   {
      ColumnDefinition[] columns = getColumns();
      int rowCount = 0;
      // The row limit is read once per call, so one advance delivers at most that many rows.
      int maxRows = countRows();

      while (rowCount < maxRows)
      {
         if (!(getSource().next()))
         {
            break;
         }


         // A fresh array per row, because listeners may keep the values they were given.
         Object[] values = new Object[columns.length];

         for (int i = 0; i < columns.length; i++)
         {
            values[i] = getSource().getObject(i);
         }

         rowCount++;


         if (listeners != null)
         {
            for (RowListener listener : listeners)
            {
               listener.onRow(values);
            }
         }
      }

      return (rowCount > 0);
   }

   @Override
   public int countRows() throws Exception
   {
      // A positive limit on the source wins; zero or less falls back to the session limit, and
      // zero or less there means no limit.
      int count = RowLimits.getMaxRows(getSource());

      if (count > 0)
      {
         return count;
      }

      count = session.getMaxRows();
      return count > 0 ? count : Integer.MAX_VALUE;
   }

   @Override
   public boolean advance() throws Exception
   {
      return readAll();
   }

   @Override
   public Object getValue(int index) throws Exception
   {
      return null;
   }

   @Override
   public Object getValueAt(int index1, int index2) throws Exception
   {
      return null;
   }

   @Override
   public ResultMetaData getMetaData()
   {
      return metaData;
   }

   @Override
   public RowListener acquireRow(String uri) throws Exception
   {
      RowListener row;

      if (rowPool.size() > 0)
      {
         // Rows are taken from the end of the list so removal does not shift the other elements.
         row = rowPool.get(rowPool.size() - 1);
         rowPool.remove(rowPool.size() - 1);
      }
      else
      {
         row = new PooledRow(this);
      }

      row.setUri(uri);

      return row;
   }

   @Override
   public void addListener(RowListener listener)
   {
      if (listeners == null)
      {
         listeners = new ArrayList<RowListener>();
      }

      listeners.add(listener);
   }
}
