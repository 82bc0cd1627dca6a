/*
 * A Robolectric shadow of PdfRenderer and its Page, enabled through the Config annotation of
 * PrivacyPolicyActivityTest. The constructor shadow reads the whole file descriptor, finds the
 * page tree's /Count and keeps it as the page count. openPage builds a real Page object whose
 * constructor ShadowPage replaces, so no native code runs at any step. Each page reports a fixed
 * size, and rendering and closing do nothing.
 */
package com.zoho.backstage.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's part: Robolectric has no PDF engine (Android's PdfRenderer calls the native pdfium), so this shadow
 * reads the page count from the file's page tree and draws nothing.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * Robolectric injects the PdfRenderer whose methods this shadow replaces; it is passed on to
     * each Page that openPage creates.
     */
    @org.robolectric.annotation.RealObject
    private PdfRenderer realRenderer;
    private int pageCount;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        String text;
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            // ISO-8859-1 maps every byte to exactly one char, so binary parts of the PDF cannot
            // fail decoding.
            text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        // The lazy .*? stops at the first /Count after "/Type /Pages", and '.' does not match line
        // breaks, so both must be on one line. For "/Type /Pages /Kids [3 0 R 4 0 R] /Count 2" the
        // page count is 2.
        Matcher count = Pattern.compile("/Type /Pages .*?/Count (\\d+)").matcher(text);
        // A file without such a page tree makes construction fail with an IOException.
        if (!count.find()) throw new IOException("not a PDF");
        pageCount = Integer.parseInt(count.group(1));
    }

    @Implementation
    protected int getPageCount() {
        return pageCount;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // The Page constructor is not public, so it is called reflectively, with the renderer and
        // the index as its parameters.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    /**
     * Nothing native was opened, so there is nothing to release.
     */
    @Implementation
    protected void close() {
    }

    /** An A4 page (595 x 842 points) that draws nothing. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        /**
         * The empty body keeps the real constructor, and its native page opening, from running.
         */
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            // 595 by 842 is the size reported for every page.
            return 595;
        }

        @Implementation
        protected int getHeight() {
            return 842;
        }

        /**
         * Leaves the destination bitmap untouched.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
