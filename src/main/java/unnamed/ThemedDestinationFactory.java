package unnamed;

import java.util.List;

/**
 * Only l returns an object here; every other method returns null, after passing any required
 * arguments through t10.g.
 */
public final class ThemedDestinationFactory implements pk2 {
    /**
     * theme, destination and resolver each pass through t10.g with their own names before the c91
     * is built from them.
     */
    @Override
    public Object l(sk2 theme, String destination, c91.a resolver) {
        t10.g(theme, "theme");
        t10.g(destination, "destination");
        t10.g(resolver, "resolver");
        return new c91(theme, destination, resolver);
    }

    @Override
    public Object a(sk2 theme, int index) {
        t10.g(theme, "theme");
        return null;
    }

    @Override
    public Object b(sk2 theme, int index, boolean enabled) {
        t10.g(theme, "theme");
        return null;
    }

    @Override
    public Object c() {
        return null;
    }

    @Override
    public Object d(sk2 theme, List<nq2.a> cells, boolean first, boolean second) {
        t10.g(theme, "theme");
        t10.g(cells, "cells");
        return null;
    }

    @Override
    public Object e() {
        return null;
    }

    @Override
    public Object f(sk2 theme) {
        t10.g(theme, "theme");
        return null;
    }

    @Override
    public Object g(sk2 theme) {
        t10.g(theme, "theme");
        return null;
    }

    @Override
    public Object h(sk2 theme) {
        t10.g(theme, "theme");
        return null;
    }

    @Override
    public Object i() {
        return null;
    }

    @Override
    public Object j(sk2 theme) {
        t10.g(theme, "theme");
        return null;
    }

    @Override
    public Object k(sk2 theme, int index) {
        t10.g(theme, "theme");
        return null;
    }

    @Override
    public Object m(sk2 theme, int index) {
        t10.g(theme, "theme");
        return null;
    }

    @Override
    public Object n(sk2 theme, boolean enabled) {
        t10.g(theme, "theme");
        return null;
    }

    /**
     * Only the first four arguments are passed to t10.g; extra and enabled are not, and the result
     * is always null.
     */
    @Override
    public Object o(sk2 theme, String destination, zb.a loader, j0 imageSizeResolver, zy0 extra, boolean enabled) {
        t10.g(theme, "theme");
        t10.g(destination, "destination");
        t10.g(loader, "loader");
        t10.g(imageSizeResolver, "imageSizeResolver");
        return null;
    }

    @Override
    public Object p(boolean enabled) {
        return null;
    }

    @Override
    public Object q() {
        return null;
    }
}
