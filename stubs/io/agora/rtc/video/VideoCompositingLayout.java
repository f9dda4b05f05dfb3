/*
 * Stand-in for the Agora real-time video SDK in its 2.x API (io.agora.rtc; a device and a call
 * server, which no registry serves in this API): a plain stand-in. How the users' videos are laid out in a published
 * stream: a canvas and a window (region) per user.
 */
package io.agora.rtc.video;

import java.util.ArrayList;
import java.util.List;

public class VideoCompositingLayout {
    public int canvasWidth;
    public int canvasHeight;
    public String backgroundColor;
    public Region[] regions = new Region[0];

    /** A user's window, in fractions of the canvas. */
    public static class Region {
        public int uid;
        public double x;
        public double y;
        public double width;
        public double height;

        public Region uid(int uid) {
            this.uid = uid;
            return this;
        }

        public Region position(double x, double y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Region size(double width, double height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }

    public static class Builder {
        private final VideoCompositingLayout layout = new VideoCompositingLayout();
        private final List<Region> regions = new ArrayList<Region>();

        public Builder setCanvas(int width, int height, String backgroundColor) {
            layout.canvasWidth = width;
            layout.canvasHeight = height;
            layout.backgroundColor = backgroundColor;
            return this;
        }

        public Builder addWindow(Region region) {
            regions.add(region);
            return this;
        }

        public VideoCompositingLayout create() {
            layout.regions = regions.toArray(new Region[regions.size()]);
            return layout;
        }
    }
}
