/*
 * Declares an ordered collection of Alerter objects that are looked up by position or ID, removed
 * singly, by ID or all at once, moved between positions and copied.
 */
package com.torvevia.rebean.wi;

public abstract interface AlertersDictionary
{
  public abstract int getCount();
  
  public abstract Alerter getAlerter(int index);
  
  public abstract Alerter getAlerterByID(String id);
  
  public abstract void removeAlerter(Alerter alerter);
  
  public abstract void removeAlerterByID(String id);
  
  public abstract void removeAllAlerters();
  
  public abstract void moveAlerter(int fromIndex, int toIndex);
  
  public abstract Alerter copyAlerter(Alerter alerter);
}
