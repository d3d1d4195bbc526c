// Stand-in for PhotoDraweeView, which is not served here: a Fresco SimpleDraweeView that shows
// one photo from a URI, whole and centred with its aspect kept, and reports single taps. A tap
// inside the shown photo reaches the photo tap listener as fractions of the photo, and any tap
// reaches the view tap listener in view pixels. performClick() counts as a tap at the centre of
// the view. No pinch zoom.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private GestureDetector tapDetector;
    private final RectF photoRect = new RectF();

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        setClickable(true);
        tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // A tap is reported on tap up without waiting out a double tap, whereas the library
            // reports only confirmed single taps and zooms on a double tap.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                dispatchTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setPhotoUri(Uri uri) {
        setImageURI(uri);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public OnPhotoTapListener getOnPhotoTapListener() {
        return photoTapListener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public OnViewTapListener getOnViewTapListener() {
        return viewTapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go to the tap detector only, so one tap is reported once and not again through
        // performClick.
        return tapDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        dispatchTap(getWidth() / 2f, getHeight() / 2f);
        return super.performClick();
    }

    private void dispatchTap(float x, float y) {
        if (photoTapListener != null) {
            // Before a photo is shown (or laid out) the whole view counts as the photo.
            photoRect.setEmpty();
            if (hasHierarchy() && getHierarchy().hasImage()) {
                getHierarchy().getActualImageBounds(photoRect);
            }
            if (photoRect.isEmpty()) {
                photoRect.set(0f, 0f, getWidth(), getHeight());
            }
            // Edges count as inside, so a view not laid out yet (0 x 0) still takes a tap.
            if (x >= photoRect.left && x <= photoRect.right && y >= photoRect.top && y <= photoRect.bottom) {
                float px = photoRect.width() > 0f ? (x - photoRect.left) / photoRect.width() : 0.5f;
                float py = photoRect.height() > 0f ? (y - photoRect.top) / photoRect.height() : 0.5f;
                photoTapListener.onPhotoTap(this, px, py);
            }
        }
        if (viewTapListener != null) {
            viewTapListener.onViewTap(this, x, y);
        }
    }
}
