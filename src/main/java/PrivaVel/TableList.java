package PrivaVel;

public class TableList extends AbstractTableList
{
   public TableList(TableEntry[] tables)
   {
      super(tables);
   }

   public TableList()
   {
      super(new TableEntry[0]);
   }

   public TableEntry getTable(int index) throws MetadataException
   {
      return (TableEntry)getItemAt(index);
   }

   public TableEntry getTable(String name) throws MetadataException
   {
      return (TableEntry)getItemByName(name);
   }

   public TableEntry[] getTables()
   {
      return items.toArray(new TableEntry[items.size()]);
   }

   /**
    * Returns the table index for the specified catalog/schema/name,
    * or -1 if there is no matching table.
    */
   public int indexOfTable(String catalog, String schema, String table)
   {
      int count = getCount();
      // The probe carries only catalog, schema and name, since compareTables reads nothing else.
      TableEntry probe = new TableEntry(catalog, schema, table, null, null, null, false, null);

      for (int i = 0; i < count; i++)
      {
         try
         {
            if (compareTables(probe, getTable(i)) == 0)
            {
               return i;
            }
         }
         catch (Exception e)
         {
         }
      }

      return -1;
   }

   @Override
   public String getFieldValue(int index, String name) throws MetadataException
   {
      return ((TableEntry)getItemAt(index)).getValue(name);
   }

   @Override
   public String getFieldValueByName(String table, String name) throws MetadataException
   {
      return ((TableEntry)getItemByName(table)).getValue(name);
   }

   /**
    * Orders by catalog, then schema, then name; a null entry sorts before any non-null one and two
    * nulls are equal.
    */
   public int compareTables(TableEntry x, TableEntry y)
   {
      int res;

      if (x != null)
      {
         if (y != null)
         {
            res = compareNames(x.getCatalog(), y.getCatalog());

            if (res != 0)
            {
               return res;
            }

            res = compareNames(x.getSchema(), y.getSchema());

            if (res != 0)
            {
               return res;
            }

            return compareNames(x.getName(), y.getName());
         }

         return 1;
      }
      else if (y != null)
      {
         return -1;
      }

      return 0;
   }

   protected String getTableName(TableEntry record)
   {
      return record.getName();
   }

   /**
    * Unknown field names fall back to the table name rather than returning null.
    */
   protected String getFieldValue(TableEntry record, String name)
   {
      if (StringUtil.equalsIgnoreCase("CatalogName", name))
      {
         return record.getCatalog();
      }
      else if (StringUtil.equalsIgnoreCase("SchemaName", name))
      {
         return record.getSchema();
      }
      else if (StringUtil.equalsIgnoreCase("TableName", name))
      {
         return record.getName();
      }
      else if (StringUtil.equalsIgnoreCase("InternalTableName", name))
      {
         return record.getValue("InternalTableName");
      }
      else if (StringUtil.equalsIgnoreCase("TableType", name))
      {
         return record.getTableType();
      }

      return record.getName();
   }

   protected boolean matchesFilter(TableEntry record, int filter, String value, String field)
   {
      // Filter 1001 ignores value and field and keeps only entries that are not hidden.
      if (filter == 1001)
      {
         return !record.isHidden();
      }
      else
      {
         // Make the logic work with filters on either 'TableName' or 'InternalTableName' for the table name.
         if ((field != null) && (field.equals("TableName")))
         {
            String internalName = record.getValue("InternalTableName");

            // An empty internal name is treated as absent, so only the plain table name is
            // matched.
            if ((internalName != null) && (internalName.length() > 0))
            {
               // A match on the internal name is enough; otherwise the regular match on the given
               // field decides.
               if (super.matchesFilter(record, filter, value, "InternalTableName"))
               {
                  return true;
               }
            }
         }

         return super.matchesFilter(record, filter, value, field);
      }
   }

   @Override
   protected void failIndex(int index) throws MetadataException
   {
      throw ErrorFactory.create(ErrorCode.CORE, "Invalid table index [{0}].", Integer.valueOf(index));
   }

   @Override
   protected void failName(String name) throws MetadataException
   {
      throw ErrorFactory.create(ErrorCode.CORE, "Invalid table name '{0}'", new Object[] {name});
   }

   /**
    * The Object overloads only cast and delegate, so any record that is not a TableEntry throws
    * ClassCastException.
    */
   @Override
   protected boolean matchesFilter(Object record, int filter, String value, String field)
   {
      return matchesFilter((TableEntry)record, filter, value, field);
   }

   @Override
   protected String getFieldValue(Object record, String name)
   {
      return getFieldValue((TableEntry)record, name);
   }

   @Override
   protected String getTableName(Object record)
   {
      return getTableName((TableEntry)record);
   }

   @Override
   public int compare(Object x, Object y)
   {
      return compareTables((TableEntry)x, (TableEntry)y);
   }
}
