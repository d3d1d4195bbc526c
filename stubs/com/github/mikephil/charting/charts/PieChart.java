// Stand-in for MPAndroidChart, which is not served here: a pie chart view that keeps what it is
// given (data, colours through the data set, centre text, hole settings) and draws the slices as
// plain arcs, the hole with its translucent ring, the centre text and, when switched on, the slice
// labels and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    /** Hole and translucent ring radii, in percent of the pie's radius. */
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private boolean drawEntryLabels = true;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** The centre text size, in dp. */
    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    /**
     * No legend, description or highlighted slice is drawn and nothing animates, whereas the
     * library's pie chart draws all of these, so the data set's selection shift has no visible
     * effect here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + dp(mExtraLeftOffset);
        float top = getPaddingTop() + dp(mExtraTopOffset);
        float right = getWidth() - getPaddingRight() - dp(mExtraRightOffset);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottomOffset);
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0f) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        circleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);

        if (mData != null && mData.getDataSetCount() > 0) {
            drawSlices(canvas, mData.getDataSet(), cx, cy, radius);
        }

        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                holePaint.setColor(holeColor);
                holePaint.setAlpha(100);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, holePaint);
            }
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, holePaint);
        }

        drawCenterText(canvas, cx, cy);
    }

    private void drawSlices(Canvas canvas, IPieDataSet set, float cx, float cy, float radius) {
        float sum = mData.getYValueSum();
        if (sum <= 0f) {
            return;
        }
        // The gap between slices is taken off each slice as an angle at the outer edge.
        float gapAngle = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        // Drawing starts at the top (270 degrees) as in the library's default, but the angle stays
        // fixed here, while the library lets a drag rotate the pie.
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / sum * 360f;
            if (sweep > 0f) {
                float drawn = sweep > gapAngle ? sweep - gapAngle : sweep;
                slicePaint.setColor(set.getColor(i));
                canvas.drawArc(circleBox, angle + (sweep - drawn) / 2f, drawn, true, slicePaint);
                drawSliceText(canvas, entry, sweep, angle + sweep / 2f, sum, cx, cy, radius);
            }
            angle += sweep;
        }
    }

    private void drawSliceText(Canvas canvas, PieEntry entry, float sweep, float middleAngle, float sum,
                               float cx, float cy, float radius) {
        boolean drawValue = mData.isDrawValuesEnabled();
        boolean drawLabel = drawEntryLabels && entry.getLabel() != null;
        if (!drawValue && !drawLabel) {
            return;
        }
        // Text sits in the middle of the ring between the hole and the rim.
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        float textRadius = inner + (radius - inner) / 2f;
        double rad = Math.toRadians(middleAngle);
        float x = cx + (float) (textRadius * Math.cos(rad));
        float y = cy + (float) (textRadius * Math.sin(rad));
        // Value and label share white and the value text size here, whereas the library draws
        // values in the data set's value colour and labels with their own size and colour.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(mData.getValueTextSize()));
        float lineHeight = textPaint.getFontSpacing();
        if (drawValue) {
            float value = usePercentValues ? sweep / 360f * 100f : entry.getValue();
            ValueFormatter formatter = mData.getValueFormatter();
            String text = formatter != null ? formatter.getPieLabel(value, entry) : String.valueOf(value);
            canvas.drawText(text, x, drawLabel ? y : y + lineHeight / 3f, textPaint);
            y += lineHeight;
        }
        if (drawLabel) {
            canvas.drawText(entry.getLabel(), x, drawValue ? y : y + lineHeight / 3f, textPaint);
        }
    }

    private void drawCenterText(Canvas canvas, float cx, float cy) {
        if (centerText.length() == 0) {
            return;
        }
        textPaint.setColor(centerTextColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(centerTextSize));
        String[] lines = centerText.toString().split("\n");
        float lineHeight = textPaint.getFontSpacing();
        // Lines are stacked around the centre: the first baseline sits half the block above it.
        float y = cy - lineHeight * (lines.length - 1) / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        for (String line : lines) {
            canvas.drawText(line, cx, y, textPaint);
            y += lineHeight;
        }
    }
}
