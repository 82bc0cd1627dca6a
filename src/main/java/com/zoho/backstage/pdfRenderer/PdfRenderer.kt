/*
 * Shows a PDF as a vertical stack of images inside a scroll view. The caller sets pdfFile, then
 * calls render. render opens the file read-only, draws each page onto a white bitmap the size of
 * the page and appends one ImageView per page to a vertical LinearLayout. That layout is the
 * scroll view's single child, and pageCount is the number of page views it currently holds.
 */
package com.zoho.backstage.pdfRenderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import java.io.File

/** Shows every page of a PDF file, top to bottom, drawn by Android's PdfRenderer. */
class PdfRenderer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    /**
     * Read only by render, so it has to be set before render is called; changing it later does
     * nothing until render runs again.
     */
    @JvmField
    var pdfFile: File? = null

    /**
     * ScrollView takes one direct child, so every page view goes into this layout instead of into
     * the scroll view itself.
     */
    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(pages)
    }

    /** The number of pages shown. */
    val pageCount: Int
        get() = pages.childCount

    /**
     * Removes earlier pages first, so a second call replaces them rather than adding to them. With
     * no file set, the view stays empty. A file that cannot be opened throws from
     * ParcelFileDescriptor.open, after the old pages are already gone.
     */
    fun render() {
        pages.removeAllViews()
        val file = pdfFile ?: return
        // use closes the descriptor and the renderer even when drawing throws.
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            android.graphics.pdf.PdfRenderer(descriptor).use { renderer ->
                for (index in 0 until renderer.pageCount) {
                    // A renderer allows only one open page at a time, so each page is closed by
                    // use before the next index is opened.
                    renderer.openPage(index).use { page ->
                        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                        // Page.render draws over the pixels already in the bitmap, so without this
                        // fill the parts the page leaves unpainted would stay transparent.
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pages.addView(ImageView(context).apply {
                            // Keeps each page's aspect ratio when the view is scaled to the
                            // layout's width.
                            adjustViewBounds = true
                            setImageBitmap(bitmap)
                        })
                    }
                }
            }
        }
    }
}
