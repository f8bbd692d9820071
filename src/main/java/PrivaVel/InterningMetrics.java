package PrivaVel;

import java.util.HashSet;

public final class InterningMetrics implements Metrics
{
   private int totalInterned;

   private int tables;

   private int columns;

   private int other;

   /**
    * Repeated values are stored once, as a set.
    */
   private final HashSet<String> internedNames = new HashSet<String>();

   /**
    * Returns the interning metrics for tables for the specified session.
    */
   public static InterningMetrics getTableInfo(CoreConnection owner)
   {
      return (InterningMetrics)owner.getMetricsRegistry().lookup("cdata:metadata:extrainfo:interning-metrics:tableinfo");
   }

   /**
    * Returns the interning metrics for columns for the specified session.
    */
   public static InterningMetrics getColumnInfo(CoreConnection owner)
   {
      return (InterningMetrics)owner.getMetricsRegistry().lookup("cdata:metadata:extrainfo:interning-metrics:columninfo");
   }

   /**
    * The total grows by the sum of all three parts, e.g. 2, 5 and 1 add 8.
    */
   public void addCounts(int tables, int columns, int other)
   {
      this.tables += tables;
      this.columns += columns;
      this.other += other;
      this.totalInterned += tables + columns + other;
   }

   public void recordIntern(String value)
   {
      this.internedNames.add(value);
   }

   @Override
   public void reset()
   {

   }
}
