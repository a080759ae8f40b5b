/*
 * Holds a value that is built on first demand and then reused until reset. A separate ready flag
 * marks the value as built, so a build that returns null still counts and is not repeated. get and
 * get(U) build only when nothing is set yet; set always rebuilds; getOrDefault and getOrNull never
 * build. Action runs a side effect once, and Abstract2 packs two arguments into one Map.Entry for
 * the one-argument build.
 */
package com.torvevia.rebean.wi.app.changesource.helper;

import java.util.Map;

public abstract class Lazy<T, U>
{
  private boolean ready = false;
  private T value = null;

  public Lazy()
  {
  }

  @Override
  public String toString()
  {
    // Uses getOrNull, so printing never triggers a build.
    return String.valueOf(getOrNull());
  }

  protected abstract T build();
  protected abstract T build(U u);

  public final T getOrDefault(T def)
  {
    if (!isSet()) { return def; }
    return value;
  }

  public final T getOrNull()
  {
    return getOrDefault(null);
  }

  public final T get()
  {
    if (!isSet()) { set(); }
    return value;
  }

  public final T get(U u)
  {
    // Once set, the argument is ignored: a later call with a different u returns the value built
    // from the first one.
    if (!isSet()) { set(u); }
    return value;
  }

  public final T set()
  {
    value = build();
    ready = true;
    return value;
  }

  public final T set(U u)
  {
    value = build(u);
    ready = true;
    return value;
  }

  public final void reset()
  {
    ready = false;
    value = null;
  }

  public final boolean isSet()
  {
    return ready;
  }

  public static abstract class Action extends Lazy<Void, Void>
  {
    protected abstract void doIt();

    @Override
    protected final Void build()
    {
      return build(null);
    }

    @Override
    protected final Void build(Void useless)
    {
      doIt();
      return null;
    }
  }

  public static abstract class Abstract2<RES, ARG1, ARG2> extends Lazy<RES, Map.Entry<ARG1, ARG2>>
  {
    @Override
    protected final RES build()
    {
      // Abstract2 needs its arguments, so the no-argument get() or set() fails here.
      throw new NullPointerException("AbstractLazy2.build() called without args");
    }

    private static <ARG1, ARG2> Map.Entry<ARG1, ARG2> entry(final ARG1 arg1, final ARG2 arg2)
    {
      return new Map.Entry<ARG1, ARG2>() {

        @Override
        public ARG1 getKey()
        {
          return arg1;
        }

        @Override
        public ARG2 getValue()
        {
          return arg2;
        }

        @Override
        public ARG2 setValue(ARG2 value)
        {
          // The entry is read-only in effect, since setValue changes nothing.
          return null;
        }

      };
    }

    public final RES set(ARG1 arg1, ARG2 arg2)
    {
      return set(entry(arg1, arg2));
    }

    public final RES get(ARG1 arg1, ARG2 arg2)
    {
      return get(entry(arg1, arg2));
    }

    @Override
    protected final RES build(Map.Entry<ARG1, ARG2> args)
    {
      ARG1 arg1 = args.getKey();
      ARG2 arg2 = args.getValue();
      return build(arg1, arg2);
    }

    protected abstract RES build(ARG1 arg1, ARG2 arg2);
  }
}
