/*
 * Builds paths of elements as chains of nodes hanging from one root that the factory creates
 * lazily. Each child stores its parent, its element, and a name and path string that the
 * overridable hooks compute once, when the child is made. Equality, ordering and hashing use only
 * the chain of names, never the elements or path strings.
 */
package com.torvevia.rebean.wi.app.changesource.helper;

import com.sap.sl.core.emf.util.Objects;

interface ElementPath<T> extends Comparable<ElementPath<T>> {

  boolean              isRoot();
  ElementPath<T>    getParentOrNull();
  T                  getElementOrNull();
  String               getNameOrNull();
  String               getPath();
  ElementPath<T> makeChild( T element );


  static abstract class AbstractFactory<T> {

    /**
     * With the empty default, a first-level child of an element named "a" gets the path "/a".
     */
    protected String rootPath() { return ""; }

    /**
     * Called once per child, so names are fixed even if the element's toString later changes.
     */
    protected String childName ( T element ) { return element.toString(); }

    protected String childPath ( ElementPath<T> parent, T element ) {
      return parent.getPath() + '/' + childName( element );
    }


    /**
     * Later calls return the same root, so all paths from one factory share it.
     */
    public ElementPath<T> root () { if ( m_root == null ) { m_root = new Root(); } return m_root; }

    private Root m_root = null;


    private abstract class Node implements ElementPath<T> {

      /**
       * Each call makes a new node; two calls with equal names give equal but distinct objects.
       */
      public final AbstractFactory<T>.Node makeChild( T element ) { return new Child( this, element ); }

      public final String toString() { return getPath(); }

      /**
       * Matches the name-based equality, for example the root gives 0 and "/a" gives
       * "a".hashCode().
       */
      public int hashCode    (        ) {
        if ( isRoot() ) {
          return 0;
        }

        ElementPath<T> parent = Objects.nonNullOrThrow( getParentOrNull() );
        String name = Objects.nonNullOrThrow( getNameOrNull() );

        return parent.hashCode() * 31 + name.hashCode();
      }

      public boolean equals  ( Object  obj       ) {
        // Any ElementPath can be equal, since the test goes through compareTo.
        ElementPath<T> thatOrNull = Objects.castOrNull( ElementPath.class, obj );
        if ( thatOrNull == null ) { return false; }
        else {
          final ElementPath<T> that = thatOrNull;
          return compareTo( that ) == 0;
        }
      }

      /**
       * A shallower path always sorts first, because the recursion on parents reaches the root of
       * the shorter chain first; paths of equal depth compare names from the top down.
       */
      public int compareTo ( ElementPath<T> that ) {
        if ( isRoot() ) {
          return that.isRoot() ? 0 : -1;
        }
        else if ( that.isRoot() ) {
          return 1;
        }
        else {
          int parents = getParentOrNull().compareTo( that.getParentOrNull() );
          if ( parents != 0 ) { return parents; }
          return getNameOrNull().compareTo( that.getNameOrNull() );
        }
      }

    }


    private final class Root extends Node {

      private final String m_path;

      private Root() { m_path = rootPath(); }

      public boolean           isRoot          () { return true ; }
      public AbstractFactory<T>.Node getParentOrNull () { return null; }
      public T                 getElementOrNull() { return null; }
      public String            getNameOrNull   () { return null; }
      public String            getPath         () { return m_path; }

    }


    private final class Child extends Node {

      private final AbstractFactory<T>.Node m_parent;
      private final T                       m_element;
      private final String                  m_name;
      private final String                  m_path;

      private Child( AbstractFactory<T>.Node parent, T element ) {
        m_parent  = parent;
        m_element = element;
        m_name    = childName( element );
        // Reads the parent's stored path, so each path is built from its parent's in one step.
        m_path    = childPath( parent, element );
      }

      public boolean           isRoot          () { return false    ; }
      public AbstractFactory<T>.Node getParentOrNull () { return m_parent ; }
      public T                 getElementOrNull() { return m_element; }
      public String            getNameOrNull   () { return m_name   ; }
      public String            getPath         () { return m_path   ; }

    }


  }


}
