package com.belvitia.lelteacher.bean.student;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The strokes drawn on one page of the drawing screen (utils.student.MyDrawing), kept in a file so
 * the page shows them again next time. load reads the file (an empty PathInfo when there is none
 * or it can't be read); save writes it.
 */
public class PathInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final List<Stroke> strokes = new ArrayList<>();

    public static PathInfo load(String file) {
        File f = new File(file);
        if (f.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                Object o = in.readObject();
                if (o instanceof PathInfo) {
                    return (PathInfo) o;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new PathInfo();
    }

    public void save(String file) {
        File f = new File(file);
        File dir = f.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeObject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The strokes in drawing order. This is the stored list itself: MyDrawing adds, removes and
     * clears strokes through it.
     */
    public List<Stroke> transfer() {
        return strokes;
    }

    /** One stroke: pen or eraser, its colour and width, and its points as x0,y0,x1,y1,... */
    public static class Stroke implements Serializable {
        private static final long serialVersionUID = 1L;

        public final boolean eraser;
        public final int color;
        public final float width;
        public final float[] points;

        public Stroke(boolean eraser, int color, float width, float[] points) {
            this.eraser = eraser;
            this.color = color;
            this.width = width;
            this.points = points;
        }
    }
}
