/*
 * Small stand-in for RadarView's RadarData (rorbin.q.radarview), written from this app's calls:
 * one data set (a value per axis) with its colour and value-label settings.
 */
package rorbin.q.radarview;

import java.util.ArrayList;
import java.util.List;

public class RadarData {
    final List<Float> values;
    final int color;
    boolean valueTextEnable;
    float valueTextSize = 30f;
    int valueTextColor = 0xFF000000;

    public RadarData(List<Float> value, int color) {
        this.values = value == null ? new ArrayList<Float>() : value;
        this.color = color;
    }

    public void setValueTextEnable(boolean enable) {
        this.valueTextEnable = enable;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    /** The name keeps the spelling the app calls. */
    public void setVauleTextColor(int color) {
        this.valueTextColor = color;
    }
}
