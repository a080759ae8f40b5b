/*
 * Immutable holder of three Unit values fixed by the constructor; each getter returns the stored
 * reference as given, null included.
 */
package com.torvevia.rebean.wi.impl.model.props.parameter;

import com.torvevia.rebean.wi.model.props.parameter.IUnitParameter;
import com.torvevia.rebean.wi.model.reportspec.Unit;

/**
 * The range of a property measured in units: its minimum, maximum and step.
 */
public class UnitParameterImpl implements IUnitParameter
{
  private final Unit minimum;

  private final Unit maximum;

  private final Unit step;

  /**
   * Arguments are stored in the order minimum, maximum, step, with no check on their values or
   * their order.
   */
  public UnitParameterImpl(Unit minimum, Unit maximum, Unit step)
  {
    this.minimum = minimum;
    this.maximum = maximum;
    this.step = step;
  }

  public Unit getMinimum()
  {
    return this.minimum;
  }

  public Unit getMaximum()
  {
    return this.maximum;
  }

  public Unit getStep()
  {
    return this.step;
  }
}
