/*
 * Mutable record of one laid-out item's bounds, scale, visibility, row and column, plus a
 * listener; row and column start at -1.
 */
package unnamed;

public class LayoutItem {
    public float left, top;
    public float right, bottom;
    public float scale;
    public boolean visible;
    public int rowIndex, columnIndex;
    public LayoutItemListener listener;

    public LayoutItem(LayoutItemListener itemListener) {
        listener = itemListener;
        rowIndex = columnIndex = -1;
    }

    public interface LayoutItemListener {
    }

    public static class DefaultLayoutItemListener implements LayoutItemListener {
    }
}
