/*
 * Models a smaller game reply: the envelope, then game data with a path prefix, four voice paths,
 * a list of correct-answer voices, and pictures in normal, focused and shown states. There are no
 * setters, so absent keys stay null.
 */
package com.weldavia.game.zyn_app.model;

import java.util.List;

/**
 * Game reply read by JCHS2_3Activity (ServerConfig.gameDataUrl).
 */
public class JCHS2Bean {
    private int code;
    private String message;
    private GameData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public GameData getData() {
        return data;
    }

    /**
     * Has no background, logo, voiceFail or single voiceCorrect field, unlike GameBean.GameData.
     * Those keys in a reply have no field here.
     */
    public static class GameData {
        private String hrefPrefix;
        private String voice;
        private String voiceHome;
        private String voiceSuccess;
        private String voiceError;
        private List<String> voiceCorrectList;
        /**
         * Typed as List, not ArrayList as in GameBean, so callers that need an ArrayList must copy
         * it.
         */
        private List<GameImage> imagesList;

        public String getHrefPrefix() {
            return hrefPrefix;
        }

        public String getVoice() {
            return voice;
        }

        public String getVoiceHome() {
            return voiceHome;
        }

        public String getVoiceSuccess() {
            return voiceSuccess;
        }

        public String getVoiceError() {
            return voiceError;
        }

        public List<String> getVoiceCorrectList() {
            return voiceCorrectList;
        }

        public List<GameImage> getImagesList() {
            return imagesList;
        }

        public static class GameImage {
            private String image;
            private String imageFocus;
            private String imageShow;

            public String getImage() {
                return image;
            }

            public String getImageFocus() {
                return imageFocus;
            }

            public String getImageShow() {
                return imageShow;
            }
        }
    }
}
