package animation;

public class FractionScaleUtil {

    /**
     * 通过占比计算缩放值
     *
     * @param size     图片的宽或者高
     * @param position 图片的位置
     * @param total    总页面数
     */
    public static int scaleByFraction(int size, int position, int total) {
        // Example: size 300, position 1 (or -1) and total 3 give 66, because the cast truncates. A
        // total of 0 does not throw, but the result is meaningless.
        return (int) (size * (1 - Math.abs(position) * 1.0f / total) / 3.0f);
    }
}
