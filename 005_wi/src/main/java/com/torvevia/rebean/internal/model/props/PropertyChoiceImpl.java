/*
 * Holds one choice of a property: an id, a display name and a description, with identity by id
 * alone.
 */
package com.torvevia.rebean.internal.model.props;

import com.torvevia.rebean.common.model.props.IPropertyChoice;

/**
 * A value a property may take. Two choices with the same id are the same value.
 */
public class PropertyChoiceImpl implements IPropertyChoice
{
   private final Object id;

   private final String name;

   private final String description;

   public PropertyChoiceImpl(Object id, String name, String description)
   {
      this.id = id;
      this.name = name;
      this.description = description;
   }

   public Object getID()
   {
      return id;
   }

   public String getName()
   {
      return name;
   }

   public String getDescription()
   {
      return description;
   }

   /**
    * Only the id counts, so name and description are ignored; a null argument or any other class
    * gives false.
    */
   @Override
   public boolean equals(Object obj)
   {
      if (!(obj instanceof PropertyChoiceImpl))
      {
         return false;
      }
      Object other = ((PropertyChoiceImpl) obj).id;
      return id == null ? other == null : id.equals(other);
   }

   /**
    * Matches equals: built from the id alone, 0 for a null id.
    */
   @Override
   public int hashCode()
   {
      return id == null ? 0 : id.hashCode();
   }

   /**
    * A null id gives the text null.
    */
   @Override
   public String toString()
   {
      return String.valueOf(id);
   }
}
