package PrivaVel;

import java.util.HashSet;

class FilteredView extends SelectBlock
{
   enum Mode
   {
      None,
      Full,
      Immediate
   }
   private EntryList<Entry> entries = new EntryList<Entry>();
   private boolean includeAll;
   private Mode mode = Mode.None;
   private HashSet<String> names;

   /**
    * Copy constructor. Used to clone the FilteredView object.
    */
   public FilteredView(SelectBlock source)
   {
      // A plain SelectBlock source starts with includeAll true and mode None.
      this(source, ((source instanceof FilteredView) ? ((FilteredView)source).includeAll : true), (source instanceof FilteredView) ? ((FilteredView)source).mode : Mode.None);
   }

   /**
    * Creates a new FilteredView with the specified parameters.
    */
   public FilteredView(SelectBlock tb, boolean includeAll, Mode mode)
   {
      super(tb.getOwner());

      this.includeAll = includeAll;
      this.mode = mode;

      copyFrom(tb);
   }

   /**
    * Returns the entries in the view.
    */
   public EntryList<Entry> getEntries()
   {
      return entries;
   }

   @Override
   public Object clone()
   {
      return new FilteredView(this);
   }

   @Override
   protected void copyFrom(SelectStatement other)
   {
      // The base state is copied first; the entries and names of another view are then copied so
      // the clone does not share them.
      super.copyFrom(other);

      if (other instanceof FilteredView)
      {
         this.entries = (EntryList<Entry>)(((FilteredView)other).entries.clone());

         if (((FilteredView)other).names != null)
         {
            this.names = new HashSet<String>();

            for (String s : ((FilteredView)other).names)
            {
               names.add(s);
            }
         }
      }
      else
      {
         // A plain table source leaves the view empty.
         entries = new EntryList<Entry>();
      }
   }

   public boolean isIncludeAll()
   {
      return includeAll;
   }

   public boolean isNone()
   {
      return (mode == Mode.None);
   }

   public boolean isFull()
   {
      return (mode == Mode.Full);
   }

   public void addName(ColumnName name)
   {
      if (names == null)
      {
         names = new HashSet<String>();
      }

      String nm = name.getName();

      if (nm != null)
      {
         // Names are stored lower-cased, so containsName matches ignoring case; a null name is not
         // stored.
         names.add(nm.toLowerCase());
      }
   }

   public boolean containsName(ColumnName name)
   {
      return ((names != null) && (name.getName() != null) && names.contains(name.getName().toLowerCase()));
   }
}
