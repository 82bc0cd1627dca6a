/*
 * A width-by-height grid of 8-bit luminance samples. Subclasses supply rows and the full matrix,
 * invert wraps the grid in an InvertedLuminanceGrid, and rotation throws unless a subclass
 * supports it.
 */
package unnamed;

public abstract class LuminanceGrid {

    public final int width;
    public final int height;

    public LuminanceGrid(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract byte[] getRow(int y, byte[] row);

    public abstract byte[] getMatrix();

    public boolean isRotateSupported() {
        return false;
    }

    public LuminanceGrid invert() {
        return new InvertedLuminanceGrid(this);
    }

    public LuminanceGrid rotate90() {
        throw new UnsupportedOperationException("This luminance source does not support rotation by 90"
            + " degrees.");
    }

    @Override
    public final String toString() {
        byte[] row = new byte[width];
        StringBuilder result = new StringBuilder(height * (width + 1));
        for (int y = 0; y < height; y++) {
            // The result is reassigned because getRow may return a different array from the one it
            // was given.
            row = getRow(y, row);
            for (int x = 0; x < width; x++) {
                // The byte is read as unsigned 0 to 255 and falls into one of four bands of 64;
                // for example byte -56 becomes 200 and prints as a space.
                int luminance = row[x] & 0xFF;
                char c;
                if (luminance < 0x40) {
                    c = '#';
                } else if (luminance < 0x80) {
                    c = '+';
                } else if (luminance < 0xC0) {
                    c = '.';
                } else {
                    c = ' ';
                }
                result.append(c);
            }
            result.append('\n');
        }
        return result.toString();
    }
}
