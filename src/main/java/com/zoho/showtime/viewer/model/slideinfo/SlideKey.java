/*
 * Identifies a slide by its string key. Equality, hash code and ordering depend on key alone, so
 * two instances that differ only in id count as equal and sort together.
 */
package com.zoho.showtime.viewer.model.slideinfo;

import java.util.Comparator;

public class SlideKey implements Comparable<SlideKey> {

    public String id;
    public String key;

    public SlideKey() {
    }

    public SlideKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {

        // Any argument that is not a SlideKey falls back to Object identity equality.
        if (o != null && o instanceof SlideKey) {
            return key.equals(((SlideKey) o).key);
        }
        return super.equals(o);

    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, which keeps the hash in line with equals comparing key only.
        return key == null ? 0 : key.hashCode();
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }

    @Override
    public int compareTo(SlideKey slideKey) {
        // A null argument compares as equal (0); otherwise keys follow String natural order, so
        // "b" sorts before "c".
        if (slideKey != null) {
            return key.compareTo(slideKey.key);
        }
        return 0;
    }

    public static class SlideKeyComparator implements Comparator<SlideKey> {
        @Override
        public int compare(SlideKey slideKey, SlideKey slideKey2) {
            // If either side is null the pair is reported as equal, so null entries are never
            // ranked above or below others.
            if (slideKey != null && slideKey2 != null) {
                return slideKey.compareTo(slideKey2);
            }
            return 0;
        }

    }


}
