/*
 * An image view that clips its drawing to a rounded rectangle covering the whole view. The corner
 * radius comes from the _10sdp dimension resource.
 */
package com.misara.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.misara.R;

public class RoundRectCornerImageView extends AppCompatImageView {

    private float radius = 0.0f;
    /**
     * A single Path is allocated in init and reset on each draw rather than recreated.
     */
    private Path path;
    private RectF rect;
    Context context;

    public RoundRectCornerImageView(Context context) {
        super(context);
        this.context = context;
        radius = context.getResources().getDimension(R.dimen._10sdp);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        radius = context.getResources().getDimension(R.dimen._10sdp);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        radius = context.getResources().getDimension(R.dimen._10sdp);
        init();
    }

    private void init() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius and bounds are recomputed on every draw, so a change in view size is picked
        // up without extra hooks.
        radius = context.getResources().getDimension(R.dimen._10sdp);
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw so that the image itself is drawn inside the
        // rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
