package ly.kite.facebookphotopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook album picker library (not served; Facebook's albums are not reachable here). The screen
 * returns nothing picked (cancelled); a(data) reads the picked image URLs from a result intent.
 */
public class FacebookPhotoPickerActivity extends Activity {
    public static final String EXTRA_SELECTED_URLS = "selectedImageUrls";

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    public static List<String> a(Intent data) {
        ArrayList<String> urls = data == null ? null : data.getStringArrayListExtra(EXTRA_SELECTED_URLS);
        return urls != null ? urls : new ArrayList<>();
    }
}
