/*
 * Identifies an item in one of three ways: by sid, by cuid, or by parent sid plus name. Each form
 * is a predicate binding on item properties. getBy() reports which form an id uses. The matching
 * asX method returns the id itself, and the other two return null, so callers either switch on
 * getBy() or null-check. Equality holds only between ids of the same form with equal values.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

public interface ItemId extends ItemPred {

  public enum By {
    Sid, Cuid, ParentSidAndName
  }

  public By getBy();

  public BySid asBySid();

  public ByCuid asByCuid();

  public ByParentSidAndName asByParentSidAndName();

  /**
   * Binds the SI_ID property to an integer sid. of() creates a new object on every call, so
   * compare ids with equals.
   */
  public final static class BySid extends ItemPredicate.SiBinding<Integer> implements ItemId {

    public final static ItemPropMap.SiInt si = Bip.Props.SI_ID;

    private BySid(final Integer sid) {
      super(si, sid);
    }

    public static BySid of(final Integer sid) {
      return new BySid(sid);
    }

    @Override
    public final By getBy() {
      return By.Sid;
    }

    @Override
    public BySid asBySid() {
      return this;
    }

    @Override
    public ByCuid asByCuid() {
      return null;
    }

    @Override
    public ByParentSidAndName asByParentSidAndName() {
      return null;
    }

    public final Integer getSid() {
      return getValue();
    }

    public final boolean equals(final BySid that) {
      // Uses the compareTo inherited from SiBinding, so two BySid ids are equal when that
      // comparison gives 0.
      return this.compareTo(that) == 0;
    }

    @Override
    public final boolean equals(final Object that) {
      final BySid thatOrNull = Check.castOrNull(BySid.class, that);
      return thatOrNull != null && this.equals(thatOrNull);
    }

    @Override
    public final int hashCode() {
      return getValue().hashCode();
    }

  }

  /**
   * Binds the SI_CUID property to a string cuid. Equality and hashing work the same way as BySid,
   * but on the string value.
   */
  public final static class ByCuid extends ItemPredicate.SiBinding<String> implements ItemId {

    public final static ItemPropMap.SiString si = Bip.Props.SI_CUID;

    private ByCuid(final String cuid) {
      super(si, cuid);
    }

    public static ByCuid of(final String cuid) {
      return new ByCuid(cuid);
    }

    @Override
    public final By getBy() {
      return By.Cuid;
    }

    @Override
    public BySid asBySid() {
      return null;
    }

    @Override
    public ByCuid asByCuid() {
      return this;
    }

    @Override
    public ByParentSidAndName asByParentSidAndName() {
      return null;
    }

    public final String getCuid() {
      return getValue();
    }

    public final boolean equals(final ByCuid that) {
      return this.compareTo(that) == 0;
    }

    @Override
    public final boolean equals(final Object that) {
      final ByCuid thatOrNull = Check.castOrNull(ByCuid.class, that);
      return thatOrNull != null && this.equals(thatOrNull);
    }

    @Override
    public final int hashCode() {
      return getValue().hashCode();
    }

  }

  /**
   * A pair of bindings: the left one binds SI_PARENTID to the parent sid, and the right one binds
   * SI_NAME to the name.
   */
  public final static class ByParentSidAndName extends ItemPredicate.SiBindings implements ItemId {

    public final static ItemPropMap.SiInt siParentSid = Bip.Props.SI_PARENTID;
    public final static ItemPropMap.SiString siName = Bip.Props.SI_NAME;

    private ByParentSidAndName(final int parentSid, final String name) {
      // The parameter is a primitive int, so a null Integer passed to of() throws
      // NullPointerException during unboxing, before this check runs.
      super(siParentSid.binding(Check.nonNullOrThrow(parentSid, "ItemId.ByParentSidAndName.parentSid")),
          siName.binding(Check.nonNullOrThrow(name, "ItemId.ByParentSidAndName.name")));
    }

    public static ByParentSidAndName of(final Integer parentSid, final String name) {
      return new ByParentSidAndName(parentSid, name);
    }

    @Override
    public final By getBy() {
      return By.ParentSidAndName;
    }

    @Override
    public BySid asBySid() {
      return null;
    }

    @Override
    public ByCuid asByCuid() {
      return null;
    }

    @Override
    public ByParentSidAndName asByParentSidAndName() {
      return this;
    }

    public final Integer getParentSid() {
      return getParentSidBinding().getValue();
    }

    public final String getName() {
      return getNameBinding().getValue();
    }

    public final ItemPredicate.SiBinding<Integer> getParentSidBinding() {
      // These casts rely on the constructor order: the parent sid binding is on the left and the
      // name binding is on the right.
      return (ItemPredicate.SiBinding<Integer>) getLeft();
    }

    public final ItemPredicate.SiBinding<String> getNameBinding() {
      return (ItemPredicate.SiBinding<String>) getRight();
    }

    public final boolean equals(final ByParentSidAndName that) {
      // Compares the two values directly rather than through compareTo.
      return this.getParentSid().equals(that.getParentSid()) && this.getName().equals(that.getName());
    }

    @Override
    public final boolean equals(final Object that) {
      final ByParentSidAndName thatOrNull = Check.castOrNull(ByParentSidAndName.class, that);
      return thatOrNull != null && this.equals(thatOrNull);
    }

    @Override
    public final int hashCode() {
      // For example, parent sid 5 with a name whose hash is h gives 5 * 31 + h, which is 155 + h.
      return getParentSid().hashCode() * 31 + getName().hashCode();
    }

  }

}
