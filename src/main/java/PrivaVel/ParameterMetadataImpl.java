package PrivaVel;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

/**
 * Parameter metadata where indexes start at 1; a parameter with no resolved column is reported as
 * VARCHAR, precision and scale 0, nullability unknown.
 */
public abstract class ParameterMetadataImpl
{
   private List<Parameter> parameters;
   private Resolver resolver;
   private boolean closed = false;

   /**
    * Creates parameter metadata for the given parameters, resolving their columns through the resolver.
    */
   public ParameterMetadataImpl(List<Parameter> parameters, Resolver resolver)
   {
      this.parameters = parameters;
      this.resolver = resolver;
   }

   public int getParameterCount() throws SQLException
   {
      if (parameters != null)
      {
         return parameters.size();
      }

      return 0;
   }

   public String getParameterClassName(int param) throws SQLException
   {
      ColumnDefinition column = getParameter(param);

      if (column != null)
      {
         return JdbcTypes.getClassName(column.getSqlType());
      }

      return JdbcTypes.getClassName(Types.VARCHAR);
   }

   public int getParameterMode(int index) throws SQLException
   {
      // Every parameter is reported as input-only.
      return ParameterMetaData.parameterModeIn;
   }

   public int getParameterType(int index) throws SQLException
   {
      ColumnDefinition column = getParameter(index);

      if (column != null)
      {
         return column.getSqlType();
      }
      else
      {
         return Types.VARCHAR;
      }
   }

   public String getParameterTypeName(int index) throws SQLException
   {
      int type = Types.VARCHAR;
      ColumnDefinition column = getParameter(index);

      if (column != null)
      {
         type = column.getSqlType();
      }

      try
      {
         return TypeNames.getTypeName(type);
      }
      catch (Exception e)
      {
         throw SqlExceptions.wrap(e);
      }
   }

   public int getPrecision(int index) throws SQLException
   {
      ColumnDefinition column = getParameter(index);

      if (column != null)
      {
         return column.getPrecision();
      }

      return 0;
   }

   public int getScale(int index) throws SQLException
   {
      ColumnDefinition column = getParameter(index);

      if (column != null)
      {
         return column.getScale();
      }

      return 0;
   }

   public int isNullable(int index) throws SQLException
   {
      ColumnDefinition column = getParameter(index);

      if (column != null)
      {
         if (column.isNullable())
         {
            return ParameterMetaData.parameterNullable;
         }

         return ParameterMetaData.parameterNoNulls;
      }

      return ParameterMetaData.parameterNullableUnknown;
   }

   public boolean isSigned(int index) throws SQLException
   {
      // Always unsigned, whatever the column type.
      return false;
   }

   public boolean isWrapperFor(Class<?> iface) throws SQLException
   {
      return iface.isInstance(this);
   }

   public <T> T unwrap(Class<T> iface) throws SQLException
   {
      if (iface.isAssignableFrom(getClass()))
      {
         return iface.cast(this);
      }

      throw new SQLException("Cannot unwrap to " + iface.getName());
   }

   /**
    * Verifies that the specified index is valid for the statement.
    */
   void checkIndex(int index) throws SQLException
   {
      int count = getParameterCount();

      // Valid indexes are 1 through the parameter count; with no parameters every index fails.
      if ((index < 1) || (index > count))
      {
         throw SqlExceptions.create(Messages.format("Index [{0}] in the parameter metadata is out of range.", index));
      }
   }

   private ColumnDefinition getParameter(int index) throws SQLException
   {
      checkIndex(index);

      if ((parameters != null) && (resolver != null))
      {
         // JDBC indexes start at 1, so index 1 reads list element 0.
         String alias = parameters.get(index - 1).getName();

         // A parameter without a resolver entry yields null, so callers use their defaults.
         if (resolver.contains(alias))
         {
            try
            {
               return (ColumnDefinition)resolver.get(alias);
            }
            catch (Exception e)
            {
               throw SqlExceptions.wrap(e);
            }
         }
      }

      return null;
   }
}
