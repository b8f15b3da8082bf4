/*
 * Four status codes kept as strings, each named for the number it holds.
 */
package app.config;

/**
 * 推荐状态
 */
public class MessageType {

    public static final String typeZero = "0";
    public static final String typeFour = "4";
    public static final String typeTen = "10";
    public static final String typeSeventeen = "17";
}
