package com.adobe.versioncue.controller.search.api.parameter;

/**
 * Requests the search result sorted by the named property in the given order.
 */
public final class SortPropertyRequest
{
   /**
    * The order of the sorted result.
    */
   public enum SortOrder
   {
      ASCENDING, DESCENDING
   }

   private final String name;
   private final SortOrder sortOrder;

   public SortPropertyRequest(String name, SortOrder sortOrder)
   {
      this.name = name;
      this.sortOrder = sortOrder;
   }

   public String getName()
   {
      return name;
   }

   public SortOrder getSortOrder()
   {
      return sortOrder;
   }
}
