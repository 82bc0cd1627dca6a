/*
 * Enum of four section kinds, each tied to a fixed wire number from 1 to 4 and read or written
 * through a Wire enum adapter.
 */
package com.zoho.eventz.proto.community;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SectionType implements WireEnum {
  THEME_REF(1),

  BANNER(2),

  HEADER(3),

  REGULAR(4);

  public static final ProtoAdapter<SectionType> ADAPTER = ProtoAdapter.newEnumAdapter(SectionType.class);

  public final int value;

  SectionType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to a constant. Any number outside 1 to 4, such as 0 or 5, returns
   * null.
   */
  public static SectionType fromValue(int value) {
    switch (value) {
        case 1: return THEME_REF;
        case 2: return BANNER;
        case 3: return HEADER;
        case 4: return REGULAR;
        default: return null;
    }
  }
}
