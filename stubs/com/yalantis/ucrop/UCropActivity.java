// Stand-in for uCrop's crop screen (com.yalantis:ucrop, not served): it crops nothing, it copies the picked image
// (extra InputUri) to the output (extra OutputUri) and answers RESULT_OK with the output and the image's size.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The app's output is the picked file itself: the image is read whole before the output is opened.
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        try {
            try (InputStream in = getContentResolver().openInputStream(input)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) image.write(buffer, 0, n);
            }
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                image.writeTo(out);
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(output.getPath(), size);
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, size.outWidth).putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, size.outHeight));
        finish();
    }
}
