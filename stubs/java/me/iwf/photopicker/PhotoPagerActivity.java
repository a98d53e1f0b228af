// Stand-in for PhotoPicker 0.9 (me.iwf.photopicker): the preview screen, one chosen photo at a
// time with "删除" to drop it; leaving the screen returns the photos that are left.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PhotoPagerActivity extends Activity {

    private final ArrayList<String> photos = new ArrayList<>();
    private int current;
    private ImageView image;
    private TextView counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> given = getIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (given != null) {
            photos.addAll(given);
        }
        current = getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);
        counter = new TextView(this);
        image = new ImageView(this);
        // A tap on the picture steps to the next photo and wraps from the last back to the first,
        // where the library's preview pages between photos with a swipe.
        image.setOnClickListener(v -> {
            if (!photos.isEmpty()) {
                current = (current + 1) % photos.size();
                showCurrent();
            }
        });
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(v -> {
            if (!photos.isEmpty()) {
                photos.remove(current);
                showCurrent();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(counter);
        root.addView(delete);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCurrent();
    }

    private void showCurrent() {
        current = Math.max(0, Math.min(current, photos.size() - 1));
        counter.setText(photos.isEmpty() ? "0/0" : (current + 1) + "/" + photos.size());
        image.setImageBitmap(photos.isEmpty() ? null : BitmapFactory.decodeFile(photos.get(current)));
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
    }
}
