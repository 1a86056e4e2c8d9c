package com.dralatra.milkshake;

  /**
   * Constants for Milkshake application.
   */
  public final class Constants {
  }
