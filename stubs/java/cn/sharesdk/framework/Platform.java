// Stand-in for ShareSDK's Platform (not served): share() keeps the platform and its parameters (readable
// statically through getLastShared()) and shares nothing, so the listener is never called.
package cn.sharesdk.framework;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;

    /**
     * Static and never cleared, so it holds the platform of the latest share() on any Platform
     * until another share() replaces it.
     */
    private static Platform lastShared;

    private final String name;
    private PlatformActionListener listener;
    private ShareParams shareParams;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void share(ShareParams params) {
        shareParams = params;
        lastShared = this;
    }

    public ShareParams getShareParams() {
        return shareParams;
    }

    public static Platform getLastShared() {
        return lastShared;
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String titleUrl;
        private String imagePath;
        private String url;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
