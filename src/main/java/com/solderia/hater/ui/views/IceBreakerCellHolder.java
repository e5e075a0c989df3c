/*
 * Holds the views of one cell, found once by id from the given view, and exposes them through
 * getters so binding code need not search the view tree again. It also carries the
 * IceBreakerMetadata of the bound message, which is null until set; the setter is package-private,
 * so only code in this package can attach metadata, while any caller can read it.
 */
package com.solderia.hater.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.models.IceBreakerMetadata;
import com.solderia.videoview.VideoView;
import com.calroto.atlas.messagetypes.AtlasCellFactory;

public class IceBreakerCellHolder extends AtlasCellFactory.CellHolder {

    private final TextView textView;
    private final TextView actionTextView;
    private final ImageView imageView;
    private final ImageView fittedImageView;
    private final VideoView videoView;
    private final View overlay;
    private final RelativeLayout layout;

    private IceBreakerMetadata iceBreakerMetadata;

    public IceBreakerCellHolder(View view) {
        // Each lookup yields null when the layout lacks that id, and the matching getter then
        // returns null.
        textView = view.findViewById(R.id.text);
        actionTextView = view.findViewById(R.id.textAction);
        fittedImageView = view.findViewById(R.id.fittedImage);
        imageView = view.findViewById(R.id.image);
        videoView = view.findViewById(R.id.videoView);
        overlay = view.findViewById(R.id.overlay);
        layout = view.findViewById(R.id.rootLayout);
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getActionTextView() {
        return actionTextView;
    }

    public ImageView getFittedImageView() {
        return fittedImageView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public View getOverlay() {
        return overlay;
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public IceBreakerMetadata getIceBreakerMetadata() {
        return iceBreakerMetadata;
    }

    /**
     * Package-private, so only classes in this package can attach metadata.
     */
    void setIceBreakerMetadata(IceBreakerMetadata iceBreakerMetadata) {
        this.iceBreakerMetadata = iceBreakerMetadata;
    }
}
