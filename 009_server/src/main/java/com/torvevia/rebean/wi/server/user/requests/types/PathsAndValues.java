/*
 * Turns flat path strings such as a.b[2].c, each paired with a string or a typed object, into a
 * tree of nested values, and reads that tree back through typed getters. Value has four kinds:
 * Scalar holds a string, Attachment a typed object, Struct a key-sorted map and Array an index
 * list. The asX methods return this or null, so callers branch without instanceof. Struct.parse
 * takes one key off the path and Array.parse one index, then recurses into a child struct or array
 * that findOrAddStruct or findOrAddArray creates on first use, so paths with a shared prefix fill
 * the same node.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract interface PathsAndValues
{
  public static abstract class Value
  {
    public abstract PathsAndValues.Scalar asScalar();

    public abstract PathsAndValues.Attachment<?> asAttachment();

    /**
     * Narrows asAttachment by type: returns the attachment only when Check.castOrNull gives a
     * non-null result for its held value, and otherwise null. A Scalar, Struct or Array always
     * yields null here.
     */
    public final <T> PathsAndValues.Attachment<T> asAttachment(Class<? extends T> C)
    {
      PathsAndValues.Attachment a = asAttachment();

      return (a != null) && (Check.castOrNull(C, a.value) != null) ? a : null;
    }

    public abstract PathsAndValues.Struct asStruct();

    public abstract PathsAndValues.Array asArray();

    public abstract void print(StringBuilder b, int indent);

    /**
     * Delegates to print at indent 0; Struct and Array output spans several lines, so the result
     * is a multi-line dump.
     */
    public final String toString()
    {
      StringBuilder s = new StringBuilder();
      print(s, 0);
      return s.toString();
    }

    /**
     * Returns the matcher only on a whole-string match, so callers can read its groups; a partial
     * match counts as no match. Example: "a.b[2]" gives group 1 "a" and group 2 ".b[2]", because
     * \w+ stops at the first dot.
     */
    protected static Matcher structPathMatcher(String s)
    {
      Matcher m = structPath.matcher(s);
      return m.matches() ? m : null;
    }

    /**
     * Same contract for an index step: "[2].c" gives group 1 "2" and group 2 ".c", while "[]" or
     * "[x]" does not match.
     */
    protected static Matcher arrayPathMatcher(String s)
    {
      Matcher m = arrayPath.matcher(s);
      return m.matches() ? m : null;
    }

    protected static boolean isStructPath(String s)
    {
      return structPathMatcher(s) != null;
    }

    protected static boolean isArrayPath(String s)
    {
      return arrayPathMatcher(s) != null;
    }

    /**
     * Every parse method returns at once on paths ending in "[].length", so such entries add
     * nothing to the tree.
     */
    protected static boolean isArrayLength(String path)
    {
      return path.endsWith("[].length");
    }

    // Optional '.', then a key in group 1 and the remaining path in group 2.
    private static Pattern structPath = Pattern.compile("\\.?(\\w+)(.+)?");
    // '[index]' with the index in group 1 and the remaining path in group 2.
    private static Pattern arrayPath = Pattern.compile("\\[(\\d+)\\](.+)?");

    /**
     * With the constructor private, only the nested classes here can extend Value, so every Value
     * is a Scalar, Attachment, Struct or Array.
     */
    private Value()
    {
    }
  }

  public static final class Scalar extends PathsAndValues.Value
  {
    public final String value;

    public static Scalar of(String value)
    {
      return new Scalar(value);
    }

    /**
     * Scalar.of is the only way in, and the value passes through Check.nonNullOrThrow, so
     * findScalar can use null to mean unbound or not a scalar.
     */
    private Scalar(String value)
    {
      super();
      this.value = Check.nonNullOrThrow(value, "Scalar.value");
    }

    public final PathsAndValues.Scalar asScalar()
    {
      return this;
    }

    public final PathsAndValues.Attachment<?> asAttachment()
    {
      return null;
    }

    public final PathsAndValues.Struct asStruct()
    {
      return null;
    }

    public final PathsAndValues.Array asArray()
    {
      return null;
    }

    /**
     * Prints the text in single quotes, with no escaping of quotes inside it.
     */
    public final void print(StringBuilder b, int indent)
    {
      b.append("'").append(this.value).append("'");
    }
  }

  public static final class Attachment<T> extends PathsAndValues.Value
  {
    public final Class<? extends T> type;
    public final T value;

    /**
     * Both arguments pass through Check.nonNullOrThrow before construction.
     */
    public static <T> Attachment<T> of(Class<? extends T> type, T value)
    {
      return new Attachment(
        (Class)Check.nonNullOrThrow(type, "Attachment.type"), 
        Check.nonNullOrThrow(value, "Attachment.value"));
    }

    private Attachment(Class<? extends T> type, T value)
    {
      this.type = type;
      this.value = value;
    }

    public final PathsAndValues.Scalar asScalar()
    {
      return null;
    }

    public final PathsAndValues.Attachment<T> asAttachment()
    {
      return this;
    }

    public final PathsAndValues.Struct asStruct()
    {
      return null;
    }

    public final PathsAndValues.Array asArray()
    {
      return null;
    }

    /**
     * Prints only the simple name of the type, never the held value.
     */
    public final void print(StringBuilder b, int indent)
    {
      b.append("Attachment<").append(this.type.getSimpleName()).append(">");
    }
  }

  public static final class Struct extends PathsAndValues.Value
  {
    /**
     * A TreeMap, so print and iteration list keys in sorted string order, for example "a10" before
     * "a2".
     */
    public final Map<String, PathsAndValues.Value> values;

    public static Struct empty()
    {
      return new Struct();
    }

    private Struct()
    {
      super();
      this.values = new TreeMap();
    }

    public final PathsAndValues.Scalar asScalar()
    {
      return null;
    }

    public final PathsAndValues.Attachment<?> asAttachment()
    {
      return null;
    }

    public final PathsAndValues.Struct asStruct()
    {
      return this;
    }

    public final PathsAndValues.Array asArray()
    {
      return null;
    }

    /**
     * Writes "{" and a line end, then one line per entry as key = value; at indent+1 (four spaces
     * per level), then "}" at the caller's indent with no line end. A nested value's brace
     * therefore opens on the same line as its key.
     */
    public final void print(StringBuilder b, int indent)
    {
      Print.println(b, new Object[] { "{" });
      for (Map.Entry e : this.values.entrySet()) {
        String key = (String)e.getKey();
        PathsAndValues.Value subValue = (PathsAndValues.Value)e.getValue();
        Print.print(indent + 1, b, new Object[] { key, " = " });
        subValue.print(b, indent + 1);
        Print.println(b, new Object[] { ";" });
      }
      Print.print(indent, b, new Object[] { "}" });
    }

    private PathsAndValues.Value findValue(String key)
    {
      return this.values.get(key);
    }

    /**
     * Returns its argument so the findOrAdd methods can create, store and return a node in one
     * step. The put replaces whatever the key held, of any kind.
     */
    private <VALUE extends PathsAndValues.Value> VALUE setValue(String key, VALUE value)
    {
      this.values.put(key, value);
      return value;
    }

    /**
     * Returns null both when the key is unbound and when it holds a non-scalar, so callers can't
     * tell the two apart.
     */
    public final String findScalar(String key)
    {
      PathsAndValues.Value c = findValue(key);
      if (c == null) return null;
      PathsAndValues.Scalar s = c.asScalar();
      return s != null ? s.value : null;
    }

    /**
     * Throws through Check.nonNullOrThrow, with the key in the message, where findScalar would
     * return null.
     */
    public final String getScalar(String key)
    {
      return Check.nonNullOrThrow(findScalar(key), "Struct.getScalar: key %s not bound or not scalar", new Object[] { key });
    }

    /**
     * The default covers the same two cases: an unbound key or a non-scalar.
     */
    public final String getScalar(String key, String def)
    {
      return Check.nonNullOrDefault(findScalar(key), def);
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or "1" read as
     * false. getInt, getLong, getFloat and getDouble throw NumberFormatException on text that
     * doesn't parse.
     */
    public final boolean getBoolean(String key) {
      return Boolean.parseBoolean(getScalar(key));
    }
    public final int getInt(String key) {
      return Integer.parseInt(getScalar(key));
    }
    public final long getLong(String key) {
      return Long.parseLong(getScalar(key));
    }
    public final float getFloat(String key) {
      return Float.parseFloat(getScalar(key));
    }
    public final double getDouble(String key) {
      return Double.parseDouble(getScalar(key));
    }
    public final String getString(String key) {
      return getScalar(key);
    }

    /**
     * Each typed setter stores String.valueOf of its argument, so setInt(k, 7) then getInt(k)
     * round-trips through "7". Setting a key that holds a struct or array replaces that node.
     */
    public final void setScalar(String key, String x) {
      setValue(key, PathsAndValues.Scalar.of(x));
    }
    public final void setBoolean(String key, boolean x) {
      setScalar(key, String.valueOf(x));
    }
    public final void setInt(String key, int x) {
      setScalar(key, String.valueOf(x));
    }
    public final void setLong(String key, long x) {
      setScalar(key, String.valueOf(x));
    }
    public final void setFloat(String key, float x) {
      setScalar(key, String.valueOf(x));
    }
    public final void setDouble(String key, double x) {
      setScalar(key, String.valueOf(x));
    }
    public final void setString(String key, String x) {
      setScalar(key, x);
    }

    /**
     * Null if the key is unbound, holds no attachment, or Check.castOrNull yields null for the
     * held value.
     */
    public final <T> T findAttachment(Class<? extends T> type, String key)
    {
      PathsAndValues.Value c = findValue(key);
      if (c == null) return null;
      PathsAndValues.Attachment a = c.asAttachment();
      return a != null ? Check.castOrNull(type, a.value) : null;
    }

    public final <T> T getAttachment(Class<? extends T> type, String key)
    {
      return Check.nonNullOrThrow(findAttachment(type, key), "Struct.getAttachment: key %s not bound or not Attachment<%s>", new Object[] { key, type.getSimpleName() });
    }

    public final <T> void setAttachment(String key, Class<? extends T> type, T x) {
      setValue(key, PathsAndValues.Attachment.of(type, x));
    }

    public final PathsAndValues.Struct findStruct(String key)
    {
      PathsAndValues.Value c = findValue(key);
      return c != null ? c.asStruct() : null;
    }

    public final PathsAndValues.Struct getStruct(String key)
    {
      return Check.nonNullOrThrow(findStruct(key), "Struct.getStruct: key %s not bound or not struct", new Object[] { key });
    }

    public final PathsAndValues.Struct getStruct(String key, PathsAndValues.Struct def)
    {
      return Check.nonNullOrDefault(findStruct(key), def);
    }

    /**
     * Creates and stores an empty Struct when the key is free, and returns the existing one when
     * the key holds a struct, so parse("a.x", …) and parse("a.y", …) fill the same child. A key
     * holding any other kind makes Check.nonNullOrThrow fail, with the key and the old value in
     * the message.
     */
    public final PathsAndValues.Struct findOrAddStruct(String key) {
      PathsAndValues.Value c = findValue(key);
      if (c == null)
      {
        PathsAndValues.Struct empty = PathsAndValues.Struct.empty();
        return setValue(key, empty);
      }

      PathsAndValues.Struct oldStruct = c.asStruct();
      return Check.nonNullOrThrow(oldStruct, "Struct.findOrAddStruct: key %s already bound to a non-struct value: %s", new Object[] { key, c });
    }

    public final PathsAndValues.Array findArray(String key)
    {
      PathsAndValues.Value c = findValue(key);
      return c != null ? c.asArray() : null;
    }

    public final PathsAndValues.Array getArray(String key)
    {
      return Check.nonNullOrThrow(findArray(key), "Struct.getArray: key %s not bound or not array", new Object[] { key });
    }

    public final PathsAndValues.Array getArray(String key, PathsAndValues.Array def)
    {
      return Check.nonNullOrDefault(findArray(key), def);
    }

    /**
     * Same contract as findOrAddStruct, for Array children.
     */
    public final PathsAndValues.Array findOrAddArray(String key) {
      PathsAndValues.Value c = findValue(key);
      if (c == null)
      {
        PathsAndValues.Array empty = PathsAndValues.Array.empty();
        return setValue(key, empty);
      }

      PathsAndValues.Array oldArray = c.asArray();
      return Check.nonNullOrThrow(oldArray, "Struct.findOrAddArray: key %s already bound to a non-array value: %s", new Object[] { key, c });
    }

    /**
     * Walks one key per call. For "a.b[2].c" = "v" it creates or reuses struct a, then array b,
     * then the struct at index 2 (padding indexes 0 and 1 with null), and binds c to Scalar "v". A
     * rest that is neither a struct step nor an index step, such as in "a[]" or "a..b", throws
     * IllegalArgumentException.
     */
    public final PathsAndValues.Struct parse(String path, String value)
    {
      if (isArrayLength(path)) return this;

      Matcher m = structPathMatcher(path);
      if (m != null)
      {
        String key = m.group(1);
        String rest = m.group(2);

        // No rest means this key is the leaf, so the value replaces whatever the key held.
        if (rest == null)
        {
          setScalar(key, value);
        }
        else if (isStructPath(rest))
        {
          PathsAndValues.Struct s = findOrAddStruct(key);
          s.parse(rest, value);
        } else if (isArrayPath(rest))
        {
          PathsAndValues.Array a = findOrAddArray(key);
          a.parse(rest, value);
        }
        else {
          throw new IllegalArgumentException(String.format("Struct.parse: illegal path '%s'", new Object[] { rest }));
        }

        return this;
      }

      // Reached when the path doesn't start with an optional dot and a word key, for example "[0]"
      // given to a Struct.
      throw new IllegalArgumentException(String.format("Struct.parse: illegal path '%s'", new Object[] { path }));
    }

    /**
     * Applies the paths in the map's iteration order, which matters when one path is a prefix of
     * another. "a" then "a.b" fails in findOrAddStruct because a already holds a scalar, while
     * "a.b" then "a" replaces the struct with the scalar.
     */
    public final PathsAndValues.Struct parse(Map<String, String> pathsAndValues)
    {
      for (Map.Entry pv : pathsAndValues.entrySet()) {
        String path = (String)pv.getKey();
        String value = (String)pv.getValue();
        parse(path, value);
      }
      return this;
    }

    /**
     * Same walk as the string parse, but the leaf becomes an Attachment. Attachment.of rejects a
     * null type or value through Check.nonNullOrThrow.
     */
    public final <T> PathsAndValues.Struct parse(String path, Class<T> type, T value)
    {
      if (isArrayLength(path)) return this;

      Matcher m = structPathMatcher(path);
      if (m != null)
      {
        String key = m.group(1);
        String rest = m.group(2);

        if (rest == null)
        {
          setAttachment(key, type, value);
        }
        else if (isStructPath(rest))
        {
          PathsAndValues.Struct s = findOrAddStruct(key);
          s.parse(rest, type, value);
        } else if (isArrayPath(rest))
        {
          PathsAndValues.Array a = findOrAddArray(key);
          a.parse(rest, type, value);
        }
        else {
          throw new IllegalArgumentException(String.format("PathsAndValues.Value.parse: illegal path '%s'", new Object[] { rest }));
        }

        return this;
      }

      throw new IllegalArgumentException(String.format("PathsAndValues.Value.parse: illegal path '%s'", new Object[] { path }));
    }

    /**
     * Map order matters here just as in the string-map parse.
     */
    public final <T> PathsAndValues.Struct parse(Class<T> type, Map<String, T> pathsAndValues)
    {
      for (Map.Entry<String, T> pv : pathsAndValues.entrySet()) {
        String path = pv.getKey();
        T value = pv.getValue();
        parse(path, type, value);
      }
      return this;
    }
  }

  public static final class Array extends PathsAndValues.Value
  {
    /**
     * Slots created by padding hold null, and every read treats a null slot as unbound.
     */
    public final List<PathsAndValues.Value> values;

    public static Array empty()
    {
      return new Array();
    }

    private Array()
    {
      super();
      this.values = new ArrayList();
    }

    public final PathsAndValues.Scalar asScalar()
    {
      return null;
    }

    public final PathsAndValues.Attachment<?> asAttachment()
    {
      return null;
    }

    public final PathsAndValues.Struct asStruct()
    {
      return null;
    }

    public final PathsAndValues.Array asArray()
    {
      return this;
    }

    /**
     * Same layout as Struct.print, but each line is [index] = value;, and padded null slots print
     * as null.
     */
    public final void print(StringBuilder b, int indent)
    {
      Print.println(b, new Object[] { "{" });
      int i = 0;
      for (PathsAndValues.Value subValue : this.values) {
        int index = i++;
        Print.print(indent + 1, b, new Object[] { "[", Integer.valueOf(index), "] = " });
        if (subValue == null) b.append("null"); else subValue.print(b, indent + 1);
        Print.println(b, new Object[] { ";" });
      }
      Print.print(indent, b, new Object[] { "}" });
    }

    /**
     * An index past the end reads as unbound; a negative index reaches List.get and throws
     * IndexOutOfBoundsException.
     */
    private PathsAndValues.Value findValue(int i)
    {
      return i < this.values.size() ? this.values.get(i) : null;
    }

    // Pads the list with nulls so that index i exists.
    private <VALUE extends PathsAndValues.Value> VALUE setValue(int i, VALUE value)
    {
      while (i >= this.values.size()) this.values.add(null);
      // Example: on a list of size 1, setValue(3, v) adds nulls at 1, 2 and 3, then overwrites
      // slot 3, leaving size 4. A large index pads that many nulls.
      this.values.set(i, value);
      return value;
    }

    /**
     * Null for an index out of range, a padded null slot or a non-scalar.
     */
    public final String findScalar(int i)
    {
      PathsAndValues.Value c = findValue(i);
      if (c == null) return null;
      PathsAndValues.Scalar s = c.asScalar();
      return s != null ? s.value : null;
    }

    public final String getScalar(int i)
    {
      return Check.nonNullOrThrow(findScalar(i), "Array.getScalar: index %d not bound or not scalar", new Object[] { Integer.valueOf(i) });
    }

    public final String getScalar(int i, String def)
    {
      return Check.nonNullOrDefault(findScalar(i), def);
    }

    public final boolean getBoolean(int i) {
      return Boolean.parseBoolean(getScalar(i));
    }
    public final int getInt(int i) {
      return Integer.parseInt(getScalar(i));
    }
    public final long getLong(int i) {
      return Long.parseLong(getScalar(i));
    }
    public final float getFloat(int i) {
      return Float.parseFloat(getScalar(i));
    }
    public final double getDouble(int i) {
      return Double.parseDouble(getScalar(i));
    }
    public final String getString(int i) {
      return getScalar(i);
    }

    public final void setScalar(int i, String x) {
      setValue(i, PathsAndValues.Scalar.of(x));
    }
    public final void setBoolean(int i, boolean x) {
      setScalar(i, String.valueOf(x));
    }
    public final void setInt(int i, int x) {
      setScalar(i, String.valueOf(x));
    }
    public final void setLong(int i, long x) {
      setScalar(i, String.valueOf(x));
    }
    public final void setFloat(int i, float x) {
      setScalar(i, String.valueOf(x));
    }
    public final void setDouble(int i, double x) {
      setScalar(i, String.valueOf(x));
    }
    public final void setString(int i, String x) {
      setScalar(i, x);
    }

    public final <T> T findAttachment(Class<? extends T> type, int i)
    {
      PathsAndValues.Value c = findValue(i);
      if (c == null) return null;
      PathsAndValues.Attachment a = c.asAttachment();
      return a != null ? Check.castOrNull(type, a.value) : null;
    }

    public final <T> T getAttachment(Class<? extends T> type, int i)
    {
      return Check.nonNullOrThrow(findAttachment(type, i), "Array.getAttachment: index %d not bound or not Attachment<%s>", new Object[] { Integer.valueOf(i), type.getSimpleName() });
    }

    public final <T> void setAttachment(int i, Class<? extends T> type, T x) {
      setValue(i, PathsAndValues.Attachment.of(type, x));
    }

    public final PathsAndValues.Struct findStruct(int i)
    {
      PathsAndValues.Value c = findValue(i);
      return c != null ? c.asStruct() : null;
    }

    public final PathsAndValues.Struct getStruct(int i)
    {
      return Check.nonNullOrThrow(findStruct(i), "Array.getStruct: index %d not bound or not struct", new Object[] { Integer.valueOf(i) });
    }

    public final PathsAndValues.Struct getStruct(int i, PathsAndValues.Struct def)
    {
      return Check.nonNullOrDefault(findStruct(i), def);
    }

    /**
     * A padded null slot counts as free, so a new struct is stored there; a slot holding another
     * kind makes Check.nonNullOrThrow fail.
     */
    public final PathsAndValues.Struct findOrAddStruct(int i)
    {
      PathsAndValues.Value c = findValue(i);
      if (c == null)
      {
        PathsAndValues.Struct empty = PathsAndValues.Struct.empty();
        return setValue(i, empty);
      }

      PathsAndValues.Struct oldStruct = c.asStruct();
      return Check.nonNullOrThrow(oldStruct, "Array.findOrAddStruct: index %d already bound to a non-struct value: %s", new Object[] { Integer.valueOf(i), c });
    }

    public final PathsAndValues.Array findArray(int i)
    {
      PathsAndValues.Value c = findValue(i);
      return c != null ? c.asArray() : null;
    }

    public final PathsAndValues.Array getArray(int i)
    {
      return Check.nonNullOrThrow(findArray(i), "Array.getArray: index %d not bound or not array", new Object[] { Integer.valueOf(i) });
    }

    public final PathsAndValues.Array getArray(int i, PathsAndValues.Array def)
    {
      return Check.nonNullOrDefault(findArray(i), def);
    }

    public final PathsAndValues.Array findOrAddArray(int i)
    {
      PathsAndValues.Value c = findValue(i);
      if (c == null)
      {
        PathsAndValues.Array empty = PathsAndValues.Array.empty();
        return setValue(i, empty);
      }

      PathsAndValues.Array oldArray = c.asArray();
      return Check.nonNullOrThrow(oldArray, "Array.findOrAddArray: index %d already bound to a non-array value: %s", new Object[] { Integer.valueOf(i), c });
    }

    /**
     * The path must start with an index step: "[1].x" = "v" creates or reuses the struct at index
     * 1 and binds x to "v". Integer.parseInt throws NumberFormatException for an index too large
     * for int.
     */
    public final PathsAndValues.Array parse(String path, String value)
    {
      if (isArrayLength(path)) return this;

      Matcher m = arrayPathMatcher(path);
      if (m != null)
      {
        int key = Integer.parseInt(m.group(1));
        String rest = m.group(2);

        if (rest == null)
        {
          setScalar(key, value);
        }
        else if (isStructPath(rest))
        {
          PathsAndValues.Struct s = findOrAddStruct(key);
          s.parse(rest, value);
        } else if (isArrayPath(rest))
        {
          PathsAndValues.Array a = findOrAddArray(key);
          a.parse(rest, value);
        }
        else {
          throw new IllegalArgumentException(String.format("Array.parse: illegal path '%s'", new Object[] { rest }));
        }

        return this;
      }

      throw new IllegalArgumentException(String.format("Array.parse: illegal path '%s'", new Object[] { path }));
    }

    public final PathsAndValues.Array parse(Map<String, String> pathsAndValues)
    {
      for (Map.Entry pv : pathsAndValues.entrySet()) {
        String path = (String)pv.getKey();
        String value = (String)pv.getValue();
        parse(path, value);
      }
      return this;
    }

    /**
     * Attachment counterpart of the string parse above, with the same path rules and errors.
     */
    public final <T> PathsAndValues.Array parse(String path, Class<T> type, T value)
    {
      if (isArrayLength(path)) return this;

      Matcher m = arrayPathMatcher(path);
      if (m != null)
      {
        int key = Integer.parseInt(m.group(1));
        String rest = m.group(2);

        if (rest == null)
        {
          setAttachment(key, type, value);
        }
        else if (isStructPath(rest))
        {
          PathsAndValues.Struct s = findOrAddStruct(key);
          s.parse(rest, type, value);
        } else if (isArrayPath(rest))
        {
          PathsAndValues.Array a = findOrAddArray(key);
          a.parse(rest, type, value);
        }
        else {
          throw new IllegalArgumentException(String.format("Array.parse: illegal path '%s'", new Object[] { rest }));
        }

        return this;
      }

      throw new IllegalArgumentException(String.format("Array.parse: illegal path '%s'", new Object[] { path }));
    }

    public final <T> PathsAndValues.Array parse(Class<T> type, Map<String, T> pathsAndValues)
    {
      for (Map.Entry<String, T> pv : pathsAndValues.entrySet()) {
        String path = pv.getKey();
        T value = pv.getValue();
        parse(path, type, value);
      }
      return this;
    }
  }
}
