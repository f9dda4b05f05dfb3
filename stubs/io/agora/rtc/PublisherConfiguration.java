/*
 * Stand-in for the Agora real-time video SDK in its 2.x API (io.agora.rtc; a device and a call
 * server, which no registry serves in this API): a plain stand-in. How a channel is published to a CDN.
 */
package io.agora.rtc;

public class PublisherConfiguration {
    public boolean owner;
    public int lifeCycle;
    public int width;
    public int height;
    public int framerate;
    public int bitrate;
    public int defaultLayout;
    public String publishUrl;

    public static class Builder {
        private final PublisherConfiguration configuration = new PublisherConfiguration();

        public Builder owner(boolean owner) {
            configuration.owner = owner;
            return this;
        }

        public Builder streamLifeCycle(int lifeCycle) {
            configuration.lifeCycle = lifeCycle;
            return this;
        }

        public Builder size(int width, int height) {
            configuration.width = width;
            configuration.height = height;
            return this;
        }

        public Builder frameRate(int framerate) {
            configuration.framerate = framerate;
            return this;
        }

        public Builder bitRate(int bitrate) {
            configuration.bitrate = bitrate;
            return this;
        }

        public Builder defaultLayout(int layout) {
            configuration.defaultLayout = layout;
            return this;
        }

        public Builder publishUrl(String url) {
            configuration.publishUrl = url;
            return this;
        }

        public PublisherConfiguration build() {
            return configuration;
        }
    }
}
