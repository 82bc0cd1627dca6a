/*
 * Models a page as an immutable Wire protobuf message. It has three required fields (id, name,
 * title), a repeated list of sections, four optional flags and strings, and optional banner and
 * footer sections on tags 100 and 105. Pages come either from the Builder, whose build() rejects a
 * missing id, name or title, or from the nested ProtoAdapter_Page, which decodes bytes into a
 * Builder and then calls build(). The adapter also computes the encoded size, writes the bytes and
 * makes redacted copies. Unknown tags met while decoding are kept and written back, so a decode
 * and re-encode keeps them.
 */
package com.zoho.eventz.proto.community;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import unnamed.LogMessageBuilder;
import okio.ByteString;

public final class Page extends Message<Page, Page.Builder> {
  public static final ProtoAdapter<Page> ADAPTER = new ProtoAdapter_Page();

  public static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_NAME = "";

  public static final Boolean DEFAULT_HIDDEN = false;

  public static final Boolean DEFAULT_LOCKED = false;

  public static final String DEFAULT_ROUTENAME = "";

  public static final Boolean DEFAULT_CUSTOMPAGE = false;

  /**
   * On a Page from build(), the required fields id, name and title are non-null, which is why
   * equals and hashCode use them without null checks.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.LocalizedString#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final LocalizedString title;

  /**
   * A repeated field: the constructor stores it as an immutable copy. It is empty when no tag-4
   * entries were set or decoded.
   */
  @WireField(
      tag = 4,
      adapter = "com.zoho.eventz.proto.community.Section#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Section> sections;

  /**
   * Optional fields stay null when unset, and encodedSize, encode and toString skip them. A null
   * and an explicit false are therefore different values, and only the false is written.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hidden;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean locked;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String routeName;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean customPage;

  /**
   * Tags 100 and 105 need a two-byte key on the wire. For example, (100 << 3) | 2 = 802 is above
   * 127, so its varint takes two bytes.
   */
  @WireField(
      tag = 100,
      adapter = "com.zoho.eventz.proto.community.BannerSection#ADAPTER"
  )
  public final BannerSection bannerSection;

  @WireField(
      tag = 105,
      adapter = "com.zoho.eventz.proto.community.FooterSection#ADAPTER"
  )
  public final FooterSection footerSection;

  /**
   * Used for messages without unknown fields; it delegates with ByteString.EMPTY.
   */
  public Page(String id, String name, LocalizedString title, List<Section> sections, Boolean hidden,
      Boolean locked, String routeName, Boolean customPage, BannerSection bannerSection,
      FooterSection footerSection) {
    this(id, name, title, sections, hidden, locked, routeName, customPage, bannerSection, footerSection, ByteString.EMPTY);
  }

  public Page(String id, String name, LocalizedString title, List<Section> sections, Boolean hidden,
      Boolean locked, String routeName, Boolean customPage, BannerSection bannerSection,
      FooterSection footerSection, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.title = title;
    // The copy detaches the message from later changes to a Builder's or caller's list and makes
    // sections unmodifiable.
    this.sections = Internal.immutableCopyOf("sections", sections);
    this.hidden = hidden;
    this.locked = locked;
    this.routeName = routeName;
    this.customPage = customPage;
    this.bannerSection = bannerSection;
    this.footerSection = footerSection;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field into a fresh Builder so a caller can change a few fields and build a new
    // Page. Sections goes back into a mutable list because the message's list is immutable and
    // redact edits the builder's list in place.
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.title = title;
    builder.sections = Internal.copyOf("sections", sections);
    builder.hidden = hidden;
    builder.locked = locked;
    builder.routeName = routeName;
    builder.customPage = customPage;
    builder.bannerSection = bannerSection;
    builder.footerSection = footerSection;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Page)) return false;
    Page o = (Page) other;
    // Unknown fields count toward equality, so two pages with equal known fields but different
    // kept unknown tags are unequal. Optional fields go through Internal.equals, which accepts
    // nulls.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && name.equals(o.name)
        && title.equals(o.title)
        && sections.equals(o.sections)
        && Internal.equals(hidden, o.hidden)
        && Internal.equals(locked, o.locked)
        && Internal.equals(routeName, o.routeName)
        && Internal.equals(customPage, o.customPage)
        && Internal.equals(bannerSection, o.bannerSection)
        && Internal.equals(footerSection, o.footerSection);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field, where zero means not yet computed, so a hash
    // that really equals zero is recomputed on every call. Each step multiplies the running value
    // by 37 and adds the next field, and a null optional field adds 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + title.hashCode();
      result = result * 37 + sections.hashCode();
      result = result * 37 + (hidden != null ? hidden.hashCode() : 0);
      result = result * 37 + (locked != null ? locked.hashCode() : 0);
      result = result * 37 + (routeName != null ? routeName.hashCode() : 0);
      result = result * 37 + (customPage != null ? customPage.hashCode() : 0);
      result = result * 37 + (bannerSection != null ? bannerSection.hashCode() : 0);
      result = result * 37 + (footerSection != null ? footerSection.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each piece starts with ", ". The required fields are always appended and sections only when
    // non-empty, before the text goes to LogMessageBuilder.finishToString with the "Page{" prefix
    // and '}' suffix.
    builder.append(", id=").append(id);
    builder.append(", name=").append(name);
    builder.append(", title=").append(title);
    if (!sections.isEmpty()) builder.append(", sections=").append(sections);
    if (hidden != null) builder.append(", hidden=").append(hidden);
    if (locked != null) builder.append(", locked=").append(locked);
    if (routeName != null) builder.append(", routeName=").append(routeName);
    if (customPage != null) builder.append(", customPage=").append(customPage);
    if (bannerSection != null) builder.append(", bannerSection=").append(bannerSection);
    if (footerSection != null) builder.append(", footerSection=").append(footerSection);
    return LogMessageBuilder.finishToString(builder, 0, 2, "Page{", '}');
  }

  public static final class Builder extends Message.Builder<Page, Builder> {
    public String id;

    public String name;

    public LocalizedString title;

    public List<Section> sections;

    public Boolean hidden;

    public Boolean locked;

    public String routeName;

    public Boolean customPage;

    public BannerSection bannerSection;

    public FooterSection footerSection;

    public Builder() {
      // Starts with a mutable list so decode can append each tag-4 entry straight to sections.
      sections = Internal.newMutableList();
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder title(LocalizedString title) {
      this.title = title;
      return this;
    }

    public Builder sections(List<Section> sections) {
      // Rejects null elements up front, then keeps the caller's list itself rather than a copy.
      // The immutable copy is made when build() constructs the Page.
      Internal.checkElementsNotNull(sections);
      this.sections = sections;
      return this;
    }

    public Builder hidden(Boolean hidden) {
      this.hidden = hidden;
      return this;
    }

    public Builder locked(Boolean locked) {
      this.locked = locked;
      return this;
    }

    public Builder routeName(String routeName) {
      this.routeName = routeName;
      return this;
    }

    public Builder customPage(Boolean customPage) {
      this.customPage = customPage;
      return this;
    }

    public Builder bannerSection(BannerSection bannerSection) {
      this.bannerSection = bannerSection;
      return this;
    }

    public Builder footerSection(FooterSection footerSection) {
      this.footerSection = footerSection;
      return this;
    }

    @Override
    public Page build() {
      // Only the three required fields are checked; optional ones may stay null, and sections
      // starts non-null from the Builder constructor.
      if (id == null
          || name == null
          || title == null) {
        // missingRequiredFields reports the absent fields by throwing
        throw Internal.missingRequiredFields(id, "id",
            name, "name",
            title, "title");
      }
      // buildUnknownFields turns the unknown fields added through addUnknownFields or
      // addUnknownField into the bytes stored on the message.
      return new Page(id, name, title, sections, hidden, locked, routeName, customPage, bannerSection, footerSection, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Page extends ProtoAdapter<Page> {
    public ProtoAdapter_Page() {
      // LENGTH_DELIMITED because a Page nested in another message is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, Page.class);
    }

    @Override
    public int encodedSize(Page value) {
      // Sums the bytes of each field plus its tag key, with the required fields always counted.
      // For example, id "ab" costs 1 key byte + 1 length byte + 2 = 4, a set hidden costs 2 and a
      // null hidden costs 0. Unknown fields add their raw byte count.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + LocalizedString.ADAPTER.encodedSizeWithTag(3, value.title)
          + Section.ADAPTER.asRepeated().encodedSizeWithTag(4, value.sections)
          + (value.hidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.hidden) : 0)
          + (value.locked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.locked) : 0)
          + (value.routeName != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.routeName) : 0)
          + (value.customPage != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.customPage) : 0)
          + (value.bannerSection != null ? BannerSection.ADAPTER.encodedSizeWithTag(100, value.bannerSection) : 0)
          + (value.footerSection != null ? FooterSection.ADAPTER.encodedSizeWithTag(105, value.footerSection) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Page value) throws IOException {
      // Writes fields in tag order with the same null checks as encodedSize; the two must stay in
      // step or a parent's length prefix would not match the bytes. Unknown fields go last, so on
      // re-encoding they move after all known fields.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      LocalizedString.ADAPTER.encodeWithTag(writer, 3, value.title);
      Section.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.sections);
      if (value.hidden != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.hidden);
      }
      if (value.locked != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.locked);
      }
      if (value.routeName != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.routeName);
      }
      if (value.customPage != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.customPage);
      }
      if (value.bannerSection != null) {
        BannerSection.ADAPTER.encodeWithTag(writer, 100, value.bannerSection);
      }
      if (value.footerSection != null) {
        FooterSection.ADAPTER.encodeWithTag(writer, 105, value.footerSection);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Page decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 once that
      // range is used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated occurrence of a single-valued tag overwrites the earlier value, so the last
          // one wins, while tag 4 appends to sections instead.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.title(LocalizedString.ADAPTER.decode(reader)); break;
          case 4: builder.sections.add(Section.ADAPTER.decode(reader)); break;
          case 5: builder.hidden(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.locked(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.routeName(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.customPage(ProtoAdapter.BOOL.decode(reader)); break;
          case 100: builder.bannerSection(BannerSection.ADAPTER.decode(reader)); break;
          case 105: builder.footerSection(FooterSection.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are decoded raw by their wire encoding and kept on the builder so
            // encode can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs the required-field check, so input lacking tag 1, 2 or 3 makes decode throw
      // rather than return a partial Page.
      return builder.build();
    }

    @Override
    public Page redact(Page value) {
      // Works on a builder copy, leaving the original untouched. Nested messages are redacted
      // through their own adapters: title always, since it is required, and sections element by
      // element in the builder's mutable list. Plain strings and booleans are kept, and unknown
      // fields are dropped.
      Builder builder = value.newBuilder();
      builder.title = LocalizedString.ADAPTER.redact(builder.title);
      Internal.redactElements(builder.sections, Section.ADAPTER);
      if (builder.bannerSection != null) builder.bannerSection = BannerSection.ADAPTER.redact(builder.bannerSection);
      if (builder.footerSection != null) builder.footerSection = FooterSection.ADAPTER.redact(builder.footerSection);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
