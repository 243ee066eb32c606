package app.player;

/**
 * 拉流相关常量
 */
public class PlayConstants {
    /**
     * 非法索引
     */
    public static int invalidValue = -1;

    /**
     * 最大通道数
     */
    public static int maxCount = 5;

    /**
     * 当前展示窗口索引
     */
    public static int currentIndex = 0;

    /**
     * 主码流
     */
    public static int modeFirst = 1;

    /**
     * 辅助码流
     */
    public static int modeSecond = 2;

    /**
     * 渲染分割符
     */
    public static String separator = "&&";

    /**
     * 超时时间（毫秒）
     */
    public static long timeoutMillis = 3 * 1000;
}
