package com.zoho.backstage.activity

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import unnamed.BasePortalActivity

/** Base of the event screens: hands a web page's file-chooser result (request 1037) back to the page. */
open class BaseEventActivity : BasePortalActivity() {
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1037) {
            fileChooserCallback?.onReceiveValue(if (resultCode == RESULT_OK) data?.data?.let { arrayOf(it) } else null)
            fileChooserCallback = null
        }
    }
}
