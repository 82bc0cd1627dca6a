/*
 * A Markwon SpannableFactory that creates only link spans; every other markdown element gets null.
 * Parameters declared non-null are first checked with Intrinsics, which throws, naming the
 * parameter, before anything is built.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ru.noties.markwon.SpannableFactory;
import ru.noties.markwon.renderer.ImageSize;
import ru.noties.markwon.renderer.ImageSizeResolver;
import ru.noties.markwon.spans.AsyncDrawable;
import ru.noties.markwon.spans.LinkSpan;
import ru.noties.markwon.spans.SpannableTheme;
import ru.noties.markwon.spans.TableRowSpan;

public final class ThemedDestinationFactory implements SpannableFactory {
    @Override
    public Object link(SpannableTheme theme, String destination, LinkSpan.Resolver resolver) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        return new LinkSpan(theme, destination, resolver);
    }

    @Override
    public Object orderedListItem(SpannableTheme theme, int index) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        return null;
    }

    @Override
    public Object taskListItem(SpannableTheme theme, int index, boolean enabled) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        return null;
    }

    @Override
    public Object strongEmphasis() {
        return null;
    }

    @Override
    public Object tableRow(SpannableTheme theme, List<TableRowSpan.Cell> cells, boolean first, boolean second) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(cells, "cells");
        return null;
    }

    @Override
    public Object emphasis() {
        return null;
    }

    @Override
    public Object blockQuote(SpannableTheme theme) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        return null;
    }

    @Override
    public Object thematicBreak(SpannableTheme theme) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        return null;
    }

    @Override
    public Object superScript(SpannableTheme theme) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        return null;
    }

    @Override
    public Object strikethrough() {
        return null;
    }

    @Override
    public Object subScript(SpannableTheme theme) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        return null;
    }

    @Override
    public Object bulletListItem(SpannableTheme theme, int index) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        return null;
    }

    @Override
    public Object heading(SpannableTheme theme, int index) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        return null;
    }

    @Override
    public Object code(SpannableTheme theme, boolean enabled) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        return null;
    }

    @Override
    public Object image(SpannableTheme theme, String destination, AsyncDrawable.Loader loader, ImageSizeResolver imageSizeResolver, ImageSize extra, boolean enabled) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(loader, "loader");
        Intrinsics.checkNotNullParameter(imageSizeResolver, "imageSizeResolver");
        return null;
    }

    @Override
    public Object paragraph(boolean enabled) {
        return null;
    }

    @Override
    public Object underline() {
        return null;
    }
}
