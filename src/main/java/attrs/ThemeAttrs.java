/*
 * Holds two fixed int arrays, of two and seven values, shared as public static fields.
 */
package attrs;

public abstract class ThemeAttrs {
    public static final int[] primaryAttrs = {2130903689, 2130904162};
    public static final int[] secondaryAttrs = {16842931, 2130903702, 2130903703, 2130903704, 2130903753, 2130903763, 2130903764};
}
