package com.qiyukf.module.log.core.rolling.helper;

/**
 * A converter that handles a single kind of leaf object.
 */
public interface MonoTypedConverter {

  /**
   * Leaf types known to the converter must return true otherwise false.
   */
  public boolean isApplicable(Object o);
}
