/*
 * Defines a protobuf message for a community site, built on the Wire library, with a nested Logo
 * message and a codec for each. A CommunitySite has final fields: five required values (id,
 * languageId, theme, favIcon, appVersion), four optional ones, and four repeated lists. Instances
 * are normally made through Builder, whose build() rejects missing required fields, and
 * newBuilder() turns an instance back into an editable Builder. ProtoAdapter_CommunitySite decodes
 * by filling a Builder tag by tag and then calling build(). It encodes fields in tag order,
 * skipping optional ones that are null, and encodedSize must total the same bytes. hashCode is
 * computed once and kept in the inherited hashCode field.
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

public final class CommunitySite extends Message<CommunitySite, CommunitySite.Builder> {
  /**
   * Passed to the superclass in every constructor, so the message's own serialization goes through
   * ProtoAdapter_CommunitySite; Logo has its own ADAPTER.
   */
  public static final ProtoAdapter<CommunitySite> ADAPTER = new ProtoAdapter_CommunitySite();

  public static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_UNIQUEKEY = "";

  public static final String DEFAULT_LANGUAGEID = "";

  public static final String DEFAULT_SELECTEDTHEMEVARIATION = "";

  public static final String DEFAULT_APPVERSION = "";

  /**
   * Required, tag 1: Builder.build() throws while it is null, and equals calls id.equals without a
   * null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String id;

  /**
   * Optional, tag 2: may be null, so equals uses Internal.equals, and encode, encodedSize and
   * toString skip it when null.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uniqueKey;

  /**
   * Repeated, tag 3: decode appends one Page for each tag-3 entry it reads, so the list keeps the
   * order of the input.
   */
  @WireField(
      tag = 3,
      adapter = "com.zoho.eventz.proto.community.Page#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Page> pages;

  /**
   * Required, tag 4; it gets the same build-time null check as id.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String languageId;

  /**
   * Repeated, tag 5; each tag-5 entry read adds one Language.
   */
  @WireField(
      tag = 5,
      adapter = "com.zoho.eventz.proto.community.Language#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Language> languages;

  /**
   * Repeated, tag 6; each tag-6 entry read adds one Channel.
   */
  @WireField(
      tag = 6,
      adapter = "com.zoho.eventz.proto.community.Channel#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Channel> channels;

  /**
   * Repeated, tag 7; each tag-7 entry read adds one MessagePair.
   */
  @WireField(
      tag = 7,
      adapter = "com.zoho.eventz.proto.community.MessagePair#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MessagePair> messages;

  /**
   * Required, tag 8: redact passes it to Theme.ADAPTER.redact with no null check, which relies on
   * build() having ensured it is set.
   */
  @WireField(
      tag = 8,
      adapter = "com.zoho.eventz.proto.community.Theme#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final Theme theme;

  /**
   * Required, tag 9: encode, encodedSize and redact use it without a null check.
   */
  @WireField(
      tag = 9,
      adapter = "com.zoho.eventz.proto.community.Image#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final Image favIcon;

  /**
   * Optional, tag 10; its type is the nested Logo message defined below.
   */
  @WireField(
      tag = 10,
      adapter = "com.zoho.eventz.proto.community.CommunitySite$Logo#ADAPTER"
  )
  public final Logo logo;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String selectedThemeVariation;

  @WireField(
      tag = 12,
      adapter = "com.zoho.eventz.proto.community.NavBar#ADAPTER"
  )
  public final NavBar navbar;

  /**
   * Required, and the only field whose tag is outside 1 to 12; encode writes it last among the
   * known fields. Any tag other than 1 to 12 and 100 goes to the unknown-field path in decode.
   */
  @WireField(
      tag = 100,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String appVersion;

  /**
   * For code that builds a message directly: it passes ByteString.EMPTY, so the message carries no
   * unknown fields.
   */
  public CommunitySite(String id, String uniqueKey, List<Page> pages, String languageId,
      List<Language> languages, List<Channel> channels, List<MessagePair> messages, Theme theme,
      Image favIcon, Logo logo, String selectedThemeVariation, NavBar navbar, String appVersion) {
    this(id, uniqueKey, pages, languageId, languages, channels, messages, theme, favIcon, logo, selectedThemeVariation, navbar, appVersion, ByteString.EMPTY);
  }

  /**
   * Does not check required fields; only Builder.build() does. Direct callers must pass non-null
   * id, languageId, theme, favIcon and appVersion, because equals and hashCode call methods on
   * them.
   */
  public CommunitySite(String id, String uniqueKey, List<Page> pages, String languageId,
      List<Language> languages, List<Channel> channels, List<MessagePair> messages, Theme theme,
      Image favIcon, Logo logo, String selectedThemeVariation, NavBar navbar, String appVersion,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.uniqueKey = uniqueKey;
    this.pages = Internal.immutableCopyOf("pages", pages);
    this.languageId = languageId;
    this.languages = Internal.immutableCopyOf("languages", languages);
    this.channels = Internal.immutableCopyOf("channels", channels);
    this.messages = Internal.immutableCopyOf("messages", messages);
    this.theme = theme;
    this.favIcon = favIcon;
    this.logo = logo;
    this.selectedThemeVariation = selectedThemeVariation;
    this.navbar = navbar;
    this.appVersion = appVersion;
  }

  /**
   * Reverses construction: each field goes back into a fresh Builder. Lists pass through
   * Internal.copyOf because the builder's lists are changed in place later (decode adds to them,
   * redact rewrites their elements).
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.uniqueKey = uniqueKey;
    builder.pages = Internal.copyOf("pages", pages);
    builder.languageId = languageId;
    builder.languages = Internal.copyOf("languages", languages);
    builder.channels = Internal.copyOf("channels", channels);
    builder.messages = Internal.copyOf("messages", messages);
    builder.theme = theme;
    builder.favIcon = favIcon;
    builder.logo = logo;
    builder.selectedThemeVariation = selectedThemeVariation;
    builder.navbar = navbar;
    builder.appVersion = appVersion;
    // Carries the unknown fields over, so newBuilder().build() keeps tags this class did not
    // recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown-field bytes count toward equality: two sites with equal known fields but different
   * unknown bytes are not equal. Optional fields use the null-tolerant Internal.equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommunitySite)) return false;
    CommunitySite o = (CommunitySite) other;
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && Internal.equals(uniqueKey, o.uniqueKey)
        && pages.equals(o.pages)
        && languageId.equals(o.languageId)
        && languages.equals(o.languages)
        && channels.equals(o.channels)
        && messages.equals(o.messages)
        && theme.equals(o.theme)
        && favIcon.equals(o.favIcon)
        && Internal.equals(logo, o.logo)
        && Internal.equals(selectedThemeVariation, o.selectedThemeVariation)
        && Internal.equals(navbar, o.navbar)
        && appVersion.equals(o.appVersion);
  }

  /**
   * A result of 0 in the cached field means "not yet computed", so a hash that really comes out as
   * 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each later step adds one field's hash and multiplies by 37; a null optional field adds 0.
      // For example, with logo null, the logo step only multiplies the running result by 37.
      result = LogMessageBuilder.hashSeed(this, 37);
      result = LogMessageBuilder.combineHash(id, result, 37);
      result = (result + (uniqueKey != null ? uniqueKey.hashCode() : 0)) * 37;
      result = (pages.hashCode() + result) * 37;
      result = LogMessageBuilder.combineHash(languageId, result, 37);
      result = (languages.hashCode() + result) * 37;
      result = (channels.hashCode() + result) * 37;
      result = (messages.hashCode() + result) * 37;
      result = (theme.hashCode() + result) * 37;
      result = (favIcon.hashCode() + result) * 37;
      result = (result + (logo != null ? logo.hashCode() : 0)) * 37;
      result = (result + (selectedThemeVariation != null ? selectedThemeVariation.hashCode() : 0)) * 37;
      result = (result + (navbar != null ? navbar.hashCode() : 0)) * 37;
      // The last field is added without the multiply, so appVersion's hash is the final term.
      result = appVersion.hashCode() + result;
      hashCode = result;
    }
    return result;
  }

  /**
   * Required fields are always printed; optional fields that are null and lists that are empty are
   * left out, so the text only shows what is set.
   */
  @Override
  public String toString() {
    StringBuilder builder = LogMessageBuilder.newStringBuilder(", id=");
    builder.append(id);
    if (uniqueKey != null) builder.append(", uniqueKey=").append(uniqueKey);
    if (!pages.isEmpty()) builder.append(", pages=").append(pages);
    builder.append(", languageId=").append(languageId);
    if (!languages.isEmpty()) builder.append(", languages=").append(languages);
    if (!channels.isEmpty()) builder.append(", channels=").append(channels);
    if (!messages.isEmpty()) builder.append(", messages=").append(messages);
    builder.append(", theme=").append(theme);
    builder.append(", favIcon=").append(favIcon);
    if (logo != null) builder.append(", logo=").append(logo);
    if (selectedThemeVariation != null) builder.append(", selectedThemeVariation=").append(selectedThemeVariation);
    if (navbar != null) builder.append(", navbar=").append(navbar);
    builder.append(", appVersion=").append(appVersion);
    return LogMessageBuilder.finishToString(builder, 0, 2, "CommunitySite{", '}');
  }

  /**
   * A mutable, unvalidated holder for each field. Setters return this so calls can be chained, and
   * nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<CommunitySite, Builder> {
    public String id;

    public String uniqueKey;

    public List<Page> pages;

    public String languageId;

    public List<Language> languages;

    public List<Channel> channels;

    public List<MessagePair> messages;

    public Theme theme;

    public Image favIcon;

    public Logo logo;

    public String selectedThemeVariation;

    public NavBar navbar;

    public String appVersion;

    /**
     * The lists start empty rather than null, so decode can call add on them directly and an unset
     * list is encoded as empty.
     */
    public Builder() {
      pages = Internal.newMutableList();
      languages = Internal.newMutableList();
      channels = Internal.newMutableList();
      messages = Internal.newMutableList();
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder uniqueKey(String uniqueKey) {
      this.uniqueKey = uniqueKey;
      return this;
    }

    /**
     * Rejects a list containing null elements before storing it. The caller's list object is kept
     * by reference, so later changes to it show up in this builder until build().
     */
    public Builder pages(List<Page> pages) {
      Internal.checkElementsNotNull(pages);
      this.pages = pages;
      return this;
    }

    public Builder languageId(String languageId) {
      this.languageId = languageId;
      return this;
    }

    /**
     * Same element check as pages, applied to the languages list.
     */
    public Builder languages(List<Language> languages) {
      Internal.checkElementsNotNull(languages);
      this.languages = languages;
      return this;
    }

    /**
     * Same element check as pages, applied to the channels list.
     */
    public Builder channels(List<Channel> channels) {
      Internal.checkElementsNotNull(channels);
      this.channels = channels;
      return this;
    }

    /**
     * Same element check as pages, applied to the messages list.
     */
    public Builder messages(List<MessagePair> messages) {
      Internal.checkElementsNotNull(messages);
      this.messages = messages;
      return this;
    }

    public Builder theme(Theme theme) {
      this.theme = theme;
      return this;
    }

    public Builder favIcon(Image favIcon) {
      this.favIcon = favIcon;
      return this;
    }

    public Builder logo(Logo logo) {
      this.logo = logo;
      return this;
    }

    public Builder selectedThemeVariation(String selectedThemeVariation) {
      this.selectedThemeVariation = selectedThemeVariation;
      return this;
    }

    public Builder navbar(NavBar navbar) {
      this.navbar = navbar;
      return this;
    }

    public Builder appVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    /**
     * The only place required fields are enforced. Decode ends here too, so input missing any
     * required tag fails at this point.
     */
    @Override
    public CommunitySite build() {
      if (id == null
          || languageId == null
          || theme == null
          || favIcon == null
          || appVersion == null) {
        // Throws what Internal.missingRequiredFields returns, given each required value paired
        // with its field name.
        throw Internal.missingRequiredFields(id, "id",
            languageId, "languageId",
            theme, "theme",
            favIcon, "favIcon",
            appVersion, "appVersion");
      }
      // super.buildUnknownFields() supplies whatever unknown fields were added to this builder,
      // for example by decode's default branch or by newBuilder.
      return new CommunitySite(id, uniqueKey, pages, languageId, languages, channels, messages, theme, favIcon, logo, selectedThemeVariation, navbar, appVersion, super.buildUnknownFields());
    }
  }

  /**
   * Wraps one optional Image. It has no required fields, so Logo.Builder.build() never rejects
   * input and an empty Logo is valid.
   */
  public static final class Logo extends Message<Logo, Logo.Builder> {
    public static final ProtoAdapter<Logo> ADAPTER = new ProtoAdapter_Logo();

    public static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.zoho.eventz.proto.community.Image#ADAPTER"
    )
    public final Image image;

    public Logo(Image image) {
      this(image, ByteString.EMPTY);
    }

    public Logo(Image image, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.image = image;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.image = image;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Logo)) return false;
      Logo o = (Logo) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(image, o.image);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = LogMessageBuilder.hashSeed(this, 37);
        // With only one field there is no multiply step after it: the result is the seed plus the
        // image hash, or plus 0 when image is null.
        result = result + (image != null ? image.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // Starts with an empty StringBuilder, unlike CommunitySite.toString, because no field is
      // always printed.
      StringBuilder builder = new StringBuilder();
      if (image != null) builder.append(", image=").append(image);
      return LogMessageBuilder.finishToString(builder, 0, 2, "Logo{", '}');
    }

    public static final class Builder extends Message.Builder<Logo, Builder> {
      public Image image;

      public Builder image(Image image) {
        this.image = image;
        return this;
      }

      @Override
      public Logo build() {
        return new Logo(image, super.buildUnknownFields());
      }
    }

    /**
     * Uses LENGTH_DELIMITED because a Logo is always written as an embedded message inside a
     * parent.
     */
    private static final class ProtoAdapter_Logo extends ProtoAdapter<Logo> {
      public ProtoAdapter_Logo() {
        super(FieldEncoding.LENGTH_DELIMITED, Logo.class);
      }

      @Override
      public Logo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // The token from beginMessage marks where this message's bytes end; nextTag returns -1 at
        // that point and endMessage closes the same scope.
        long token = reader.beginMessage();
        int tag;
        while ((tag = reader.nextTag()) != -1) {
          if (tag == 1) {
            // Goes through the setter, so if tag 1 appears more than once, the last Image read
            // replaces earlier ones.
            builder.image(Image.ADAPTER.decode(reader));
          } else {
            // Any other tag is not treated as an error. Its wire encoding is peeked and handed,
            // with the builder and the tag, to LogMessageBuilder.readUnknownField.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public void encode(ProtoWriter writer, Logo value) throws IOException {
        // A null image writes no tag-1 field at all. Unknown bytes are written after the known
        // fields in every case.
        if (value.image != null) {
          Image.ADAPTER.encodeWithTag(writer, 1, value.image);
        }
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public int encodedSize(Logo value) {
        // Must count exactly the bytes encode writes: the tagged image when present, plus the raw
        // unknown-field bytes.
        return (value.image != null ? Image.ADAPTER.encodedSizeWithTag(1, value.image) : 0)
            + value.unknownFields().size();
      }

      /**
       * Redacts the nested image if present and drops unknown fields. Working on a builder from
       * newBuilder leaves the original Logo unchanged.
       */
      @Override
      public Logo redact(Logo value) {
        Builder builder = value.newBuilder();
        if (builder.image != null) builder.image = Image.ADAPTER.redact(builder.image);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ProtoAdapter_CommunitySite extends ProtoAdapter<CommunitySite> {
    public ProtoAdapter_CommunitySite() {
      super(FieldEncoding.LENGTH_DELIMITED, CommunitySite.class);
    }

    @Override
    public CommunitySite decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Reads fields in whatever order they arrive. Singular fields go through setters, so the
      // last occurrence wins, while repeated ones append.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1:
            builder.id(ProtoAdapter.STRING.decode(reader));
            break;
          case 2:
            builder.uniqueKey(ProtoAdapter.STRING.decode(reader));
            break;
          case 3:
            // Repeated fields are added straight to the builder's list, which the Builder
            // constructor created, instead of going through the list setter.
            builder.pages.add(Page.ADAPTER.decode(reader));
            break;
          case 4:
            builder.languageId(ProtoAdapter.STRING.decode(reader));
            break;
          case 5:
            builder.languages.add(Language.ADAPTER.decode(reader));
            break;
          case 6:
            builder.channels.add(Channel.ADAPTER.decode(reader));
            break;
          case 7:
            builder.messages.add(MessagePair.ADAPTER.decode(reader));
            break;
          case 8:
            builder.theme(Theme.ADAPTER.decode(reader));
            break;
          case 9:
            builder.favIcon(Image.ADAPTER.decode(reader));
            break;
          case 10:
            builder.logo(Logo.ADAPTER.decode(reader));
            break;
          case 11:
            builder.selectedThemeVariation(ProtoAdapter.STRING.decode(reader));
            break;
          case 12:
            builder.navbar(NavBar.ADAPTER.decode(reader));
            break;
          case 100:
            builder.appVersion(ProtoAdapter.STRING.decode(reader));
            break;
          // Tags this class does not declare go to the same unknown-field handling as in Logo's
          // decoder.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            LogMessageBuilder.readUnknownField(fieldEncoding, reader, builder, tag, fieldEncoding);
          }
        }
      }
      reader.endMessage(token);
      // Throws from build() if any required tag (1, 4, 8, 9 or 100) was absent from the input.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, CommunitySite value) throws IOException {
      // Required fields are written every time, with no null check, so this relies on the message
      // having been through build().
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.uniqueKey != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uniqueKey);
      }
      // Writes one tag-3 entry per list element; an empty list writes nothing.
      Page.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pages);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.languageId);
      Language.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.languages);
      Channel.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.channels);
      MessagePair.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.messages);
      Theme.ADAPTER.encodeWithTag(writer, 8, value.theme);
      Image.ADAPTER.encodeWithTag(writer, 9, value.favIcon);
      if (value.logo != null) {
        Logo.ADAPTER.encodeWithTag(writer, 10, value.logo);
      }
      if (value.selectedThemeVariation != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.selectedThemeVariation);
      }
      if (value.navbar != null) {
        NavBar.ADAPTER.encodeWithTag(writer, 12, value.navbar);
      }
      ProtoAdapter.STRING.encodeWithTag(writer, 100, value.appVersion);
      // Unknown-field bytes are appended after all known fields, whatever their position was in
      // the input that was decoded.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Adds up the same terms encode writes, in the same order, with the same null checks. A change
     * to one method needs the matching change in the other, or the size will not match the bytes
     * written.
     */
    @Override
    public int encodedSize(CommunitySite value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + (value.uniqueKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.uniqueKey) : 0)
          + Page.ADAPTER.asRepeated().encodedSizeWithTag(3, value.pages)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.languageId)
          + Language.ADAPTER.asRepeated().encodedSizeWithTag(5, value.languages)
          + Channel.ADAPTER.asRepeated().encodedSizeWithTag(6, value.channels)
          + MessagePair.ADAPTER.asRepeated().encodedSizeWithTag(7, value.messages)
          + Theme.ADAPTER.encodedSizeWithTag(8, value.theme)
          + Image.ADAPTER.encodedSizeWithTag(9, value.favIcon)
          + (value.logo != null ? Logo.ADAPTER.encodedSizeWithTag(10, value.logo) : 0)
          + (value.selectedThemeVariation != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.selectedThemeVariation) : 0)
          + (value.navbar != null ? NavBar.ADAPTER.encodedSizeWithTag(12, value.navbar) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(100, value.appVersion)
          + value.unknownFields().size();
    }

    /**
     * Redacts on a builder copy, so the original message is left unchanged. List elements are
     * replaced through Internal.redactElements, and theme and favIcon are redacted with no null
     * check because they are required. String fields are kept as they are, and unknown fields are
     * cleared.
     */
    @Override
    public CommunitySite redact(CommunitySite value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.pages, Page.ADAPTER);
      Internal.redactElements(builder.languages, Language.ADAPTER);
      Internal.redactElements(builder.channels, Channel.ADAPTER);
      Internal.redactElements(builder.messages, MessagePair.ADAPTER);
      builder.theme = Theme.ADAPTER.redact(builder.theme);
      builder.favIcon = Image.ADAPTER.redact(builder.favIcon);
      if (builder.logo != null) builder.logo = Logo.ADAPTER.redact(builder.logo);
      if (builder.navbar != null) builder.navbar = NavBar.ADAPTER.redact(builder.navbar);
      builder.clearUnknownFields();
      // build() checks the required fields again, so a redacted message must still have all five
      // set.
      return builder.build();
    }
  }
}
