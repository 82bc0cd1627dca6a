/*
 * Enumerates access levels, each constant carrying its integer wire value; fromValue maps an
 * integer back and ADAPTER lets Wire encode the enum.
 */
package com.zoho.eventz.proto.community;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AccessLevel implements WireEnum {
  PUBLIC(1),

  LOGGED_IN_USERS(2),

  ATTENDEES(3);

  public static final ProtoAdapter<AccessLevel> ADAPTER = ProtoAdapter.newEnumAdapter(AccessLevel.class);

  public final int value;

  private AccessLevel(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AccessLevel fromValue(int value) {
    switch (value) {
      case 1: return PUBLIC;
      case 2: return LOGGED_IN_USERS;
      case 3: return ATTENDEES;
      // For example, 0 or 4 lands here, so callers must handle the null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
