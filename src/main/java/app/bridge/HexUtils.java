/*
 * Holds the sixteen uppercase hexadecimal digits, indexed by value 0 to 15.
 */
package app.bridge;

/**
 * Hex编码工具类
 */
public abstract class HexUtils {
    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
}
