package com.zoho.backstage.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import unnamed.ApiConfig

/** Shows one image full size, the dialog as large as the screen. */
class ImageDialog(context: Context, private val url: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(context)
        setContentView(image)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        Glide.with(context).load(url).into(image)
    }

    companion object {
        // Speaker: a relative image path is resolved against the server's base URL
        @JvmStatic
        fun getImageUrl(path: String?): String {
            val value = path.orEmpty()
            return if (value.startsWith("http")) value else ApiConfig.INSTANCE.getBaseUrl() + value.removePrefix("/")
        }
    }
}
