package ly.kite.facebookphotopicker;

import android.app.Activity;
import android.content.Intent;

import com.facebook.GraphRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook album picker library (not served; Facebook's albums are not reachable here). The screen
 * picks the photos of the Graph stand-in account's album (GraphRequest), up to the asked "maxImageCount", and
 * returns them (cancelled when there are none); a(data) reads the picked image URLs from a result intent.
 */
public class FacebookPhotoPickerActivity extends Activity {
    public static final String EXTRA_SELECTED_URLS = "selectedImageUrls";

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> album = GraphRequest.profilePictures;
        ArrayList<String> picked = new ArrayList<>(album.subList(0, Math.min(album.size(),
                getIntent().getIntExtra("maxImageCount", album.size()))));
        if (picked.isEmpty()) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_URLS, picked));
        finish();
    }

    public static List<String> a(Intent data) {
        ArrayList<String> urls = data == null ? null : data.getStringArrayListExtra(EXTRA_SELECTED_URLS);
        return urls != null ? urls : new ArrayList<>();
    }
}
