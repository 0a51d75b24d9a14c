package com.adobe.versioncue.controller.asset.api.caching;

/**
 * Class to indicate the value stored in a cache flag object.
 */
public class CacheValue implements Comparable<CacheValue> {
  /**
   * Generation of the current cache value.
   */
  private int generation;

  /**
   * Constructor. Initializes the internal generation count to zero.
   */
  public CacheValue() {
    generation = 0;
  }

  /**
   * Constructor. Initializes the internal generation count to the given value.
   * 
   * @param generation
   *          Initial generation count.
   */
  public CacheValue(int generation) {
    this.generation = generation;
  }

  /**
   * Increments the internal generation count.
   * 
   * @return Incremented CacheValue object for chaining.
   */
  public CacheValue increment() {
    // This changes this object in place. The returned reference is the same instance, not a copy.
    generation = generation + 1;
    return this;
  }

  /**
   * Returns the internal generation count.
   * 
   * @return Generation count.
   */
  public int getGeneration() {
    return generation;
  }

  /**
   * The generation of the other CacheValue object is used if it greater.
   * 
   * @param value
   *          CacheValue to be updated with if greater than current value.
   */
  public void update(CacheValue value) {
    // The generation only moves up. An equal or lower value leaves it unchanged, and a null
    // argument throws in compareTo.
    if (this.compareTo(value) < 0) {
      generation = value.generation;
    }
  }

  /**
   * Returns an integer based on the values of the generation.
   * 
   * @return Returns a negative integer, zero, or a positive integer as this
   *         object is less than, equal to, or greater than the specified
   *         object.
   */
  public int compareTo(CacheValue o) {
    return generation - o.generation;
  }
}
