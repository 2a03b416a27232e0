/*
 * Small stand-in for the RadarView chart view (rorbin.q.radarview), written from this app's calls.
 * It draws a spider web (coloured layers, layer lines, axes), one polygon per RadarData scaled to
 * maxValue, vertex labels A, B, C ... in the vertex text colour, and the empty hint when there is
 * no data. With rotation enabled a horizontal drag turns the chart.
 */
package rorbin.q.radarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters store drawing options and, except setRotationEnable, call invalidate, so onDraw
 * recomputes everything each frame: the axis count comes from the longest data set (with fewer
 * than three axes only the hint is drawn), the radius is the view size less 1.5 text sizes, and
 * each polygon is built into the one shared path just before it is drawn. A horizontal drag adds
 * half its pixel distance to rotation, in degrees.
 */
public class RadarView extends View {
    private static final int DEFAULT_LAYERS = 5;

    private final List<RadarData> dataList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<Integer> layerColors = new ArrayList<>();
    private int layerLineColor = Color.GRAY;
    private int vertexLineColor = Color.GRAY;
    private float vertexLineWidth = 1f;
    private int vertexTextColor = Color.BLACK;
    private float vertexTextSize = 30f;
    private float maxValue;
    private String emptyHint = "no data";
    private boolean rotationEnable = true;
    private float rotation;
    private float lastTouchX;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRotationEnable(boolean enable) {
        this.rotationEnable = enable;
    }

    public void clearRadarData() {
        dataList.clear();
        invalidate();
    }

    public void addData(RadarData data) {
        dataList.add(data);
        invalidate();
    }

    public void setEmptyHint(String hint) {
        this.emptyHint = hint;
        invalidate();
    }

    public void setLayerColor(List<Integer> colors) {
        this.layerColors = colors == null ? new ArrayList<Integer>() : colors;
        invalidate();
    }

    public void setMaxValue(float max) {
        this.maxValue = max;
        invalidate();
    }

    public void setVertexTextColor(int color) {
        this.vertexTextColor = color;
        invalidate();
    }

    public void setVertexLineColor(int color) {
        this.vertexLineColor = color;
        invalidate();
    }

    public void setVertexLineWidth(float width) {
        this.vertexLineWidth = width;
        invalidate();
    }

    public void setLayerLineColor(int color) {
        this.layerLineColor = color;
        invalidate();
    }

    /** Axis count: the longest data set. */
    private int axisCount() {
        int n = 0;
        for (RadarData d : dataList) {
            n = Math.max(n, d.values.size());
        }
        return n;
    }

    /** maxValue when set, else the largest value in the data. */
    private float scaleMax() {
        if (maxValue > 0) {
            return maxValue;
        }
        float max = 0f;
        for (RadarData d : dataList) {
            for (Float v : d.values) {
                max = Math.max(max, v);
            }
        }
        return max > 0 ? max : 1f;
    }

    private float pointX(float cx, float r, int i, int n) {
        return cx + (float) (r * Math.sin(angle(i, n)));
    }

    private float pointY(float cy, float r, int i, int n) {
        return cy - (float) (r * Math.cos(angle(i, n)));
    }

    /** The first axis points straight up; the others follow clockwise. */
    private double angle(int i, int n) {
        return Math.toRadians(rotation) + 2 * Math.PI * i / n;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int n = axisCount();
        if (n < 3) {
            if (emptyHint != null && !emptyHint.isEmpty()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.GRAY);
                paint.setTextSize(vertexTextSize);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(emptyHint, cx, cy, paint);
            }
            return;
        }
        float radius = Math.min(cx, cy) - vertexTextSize * 1.5f;
        if (radius <= 0) {
            return;
        }
        int layers = layerColors.isEmpty() ? DEFAULT_LAYERS : layerColors.size();
        // Web: layers from the outside in, each filled with its colour and outlined.
        for (int layer = layers; layer >= 1; layer--) {
            float r = radius * layer / layers;
            polygon(cx, cy, n, r, null);
            if (!layerColors.isEmpty()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(layerColors.get(layers - layer));
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            paint.setColor(layerLineColor);
            canvas.drawPath(path, paint);
        }
        // Axes from the centre to each vertex.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(vertexLineWidth);
        paint.setColor(vertexLineColor);
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, pointX(cx, radius, i, n), pointY(cy, radius, i, n), paint);
        }
        // Vertex labels A, B, C ... just outside the web.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(vertexTextColor);
        paint.setTextSize(vertexTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float labelR = radius + vertexTextSize;
        for (int i = 0; i < n; i++) {
            canvas.drawText(String.valueOf((char) ('A' + i % 26)), pointX(cx, labelR, i, n),
                    pointY(cy, labelR, i, n) + vertexTextSize / 3, paint);
        }
        // Data polygons, values scaled to the maximum (clamped to the web).
        float max = scaleMax();
        for (RadarData d : dataList) {
            float[] r = new float[n];
            for (int i = 0; i < n; i++) {
                float v = i < d.values.size() ? d.values.get(i) : 0f;
                r[i] = radius * Math.max(0f, Math.min(v / max, 1f));
            }
            polygon(cx, cy, n, 0f, r);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(d.color);
            paint.setAlpha(Color.alpha(d.color) / 2);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            paint.setColor(d.color);
            canvas.drawPath(path, paint);
            if (d.valueTextEnable) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(d.valueTextColor);
                paint.setTextSize(d.valueTextSize);
                for (int i = 0; i < n && i < d.values.size(); i++) {
                    canvas.drawText(String.valueOf(d.values.get(i)), pointX(cx, r[i], i, n), pointY(cy, r[i], i, n), paint);
                }
            }
        }
    }

    /** Builds the closed polygon into path: radius r for all vertices, or radii[i] when given. */
    private void polygon(float cx, float cy, int n, float r, float[] radii) {
        path.reset();
        for (int i = 0; i < n; i++) {
            float ri = radii == null ? r : radii[i];
            float x = pointX(cx, ri, i, n);
            float y = pointY(cy, ri, i, n);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rotationEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                rotation += (event.getX() - lastTouchX) / 2f;
                lastTouchX = event.getX();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
