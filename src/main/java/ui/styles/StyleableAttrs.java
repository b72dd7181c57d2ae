/*
 * Holds one fixed array of attribute resource ids to read together from a styled attribute set.
 */
package ui.styles;

public final class StyleableAttrs {

  public static final int[] ATTRS = {16842948, 16842987, 16842993, 2130968924, 2130968925, 2130968926, 2130968927,
      2130968928, 2130969057, 2130969303, 2130969375, 2130969381};

}
