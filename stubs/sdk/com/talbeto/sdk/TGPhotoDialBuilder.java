// Stand-in for the TG watch SDK's TGPhotoDialBuilder: builds a photo dial from its parts.
package com.talbeto.sdk;

import android.graphics.Bitmap;

import java.util.List;

public class TGPhotoDialBuilder {
    private final PhotoDial dial = new PhotoDial();

    public static class PhotoDial extends TGDial {
        public Bitmap background;
        public List<Bitmap> slideImages;
        public int color;
        public int timeStyle;
        public String timePosition;
    }

    public TGPhotoDialBuilder setDialId(int id) { dial.setDialId(id); return this; }
    public TGPhotoDialBuilder setFilePath(String path) { dial.setFilePath(path); return this; }
    public TGPhotoDialBuilder setBackground(Bitmap bitmap) { dial.background = bitmap; return this; }
    public TGPhotoDialBuilder setSlideImages(List<Bitmap> images) { dial.slideImages = images; return this; }
    public TGPhotoDialBuilder setColor(int color) { dial.color = color; return this; }
    public TGPhotoDialBuilder setTimeStyle(int style) { dial.timeStyle = style; return this; }
    public TGPhotoDialBuilder setTimePosition(String position) { dial.timePosition = position; return this; }
    public TGPhotoDialBuilder setReplacedDialId(int id) { dial.setReplacedDialId(id); return this; }

    public TGDial build() { return dial; }
}
