/*
 * Models one game reply as three nested levels: the envelope, the game with its shared pictures
 * and voices, and a list of GameImage steps that may each hold ExtraItem sub-pictures. Nothing in
 * these classes writes a field, so every value comes from the parsed reply. Absent keys leave null
 * for objects, lists and strings, and 0 for int. Each getter returns the held reference itself, so
 * a caller that changes a returned list changes the bean.
 */
package com.weldavia.game.zyn_app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of ServerConfig.seriesGameApiUrl (param "id"): one game's pictures and voices.
 * Every path in it is relative: callers put getData().getHrefPrefix() in front.
 */
public class GameBean {
    private int code;
    private String message;
    /**
     * Null when the reply carries no data object.
     */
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
     * One game: background, logo, rule pictures, the voices, and the picture list of its steps.
     */
    public static class GameData {
        /**
         * Goes in front of each relative path below; for example, prefix "res/" and image "bg.png"
         * give "res/bg.png".
         */
        private String hrefPrefix;
        private String bgImages;
        private String images;
        private String imagesCurrent;
        private String imagesFocus;
        private String logo;
        private String voice;
        private String voiceHome;
        private String voiceCorrect;
        private String voiceError;
        private String voiceFail;
        private String voiceSuccess;
        /**
         * voiceCorrect holds one voice while this list holds several. Both are kept, and either
         * may be null independently.
         */
        private List<String> voiceCorrectList;
        /**
         * Declared as ArrayList rather than List, so the getter returns the concrete type and
         * callers can pass it where an ArrayList is required.
         */
        private ArrayList<GameImage> imagesList;

        public String getHrefPrefix() {
            return hrefPrefix;
        }

        public String getBgImages() {
            return bgImages;
        }

        public String getImages() {
            return images;
        }

        public String getImagesCurrent() {
            return imagesCurrent;
        }

        public String getImagesFocus() {
            return imagesFocus;
        }

        public String getLogo() {
            return logo;
        }

        public String getVoice() {
            return voice;
        }

        public String getVoiceHome() {
            return voiceHome;
        }

        public String getVoiceCorrect() {
            return voiceCorrect;
        }

        public String getVoiceError() {
            return voiceError;
        }

        public String getVoiceFail() {
            return voiceFail;
        }

        public String getVoiceSuccess() {
            return voiceSuccess;
        }

        public List<String> getVoiceCorrectList() {
            return voiceCorrectList;
        }

        public ArrayList<GameImage> getImagesList() {
            return imagesList;
        }

        /**
         * One picture of a game (a step, an option or a card) with its normal, blurred,
         * focused and shown states.
         */
        public static class GameImage {
            private int id;
            /** A JSON number or numeric string; 3 reads as 3.0. */
            private Double seq;
            private String image;
            private String imageBlur;
            private String imageFocus;
            private String imageShow;
            private String bgImage;
            private String voice;
            /**
             * Null when the picture has no sub-picture key, so callers must tell a missing list
             * apart from an empty one.
             */
            private List<ExtraItem> extraList;

            public int getId() {
                return id;
            }

            /**
             * Boxed, so a reply without seq gives null. Unboxing that null, as in a comparison
             * with an int, throws NullPointerException.
             */
            public Double getSeq() {
                return seq;
            }

            public String getImage() {
                return image;
            }

            public String getImageBlur() {
                return imageBlur;
            }

            public String getImageFocus() {
                return imageFocus;
            }

            public String getImageShow() {
                return imageShow;
            }

            public String getBgImage() {
                return bgImage;
            }

            public String getVoice() {
                return voice;
            }

            public List<ExtraItem> getExtraList() {
                return extraList;
            }

            /**
             * A sub-picture of a GameImage (an answer choice, a piece), ordered by seq.
             */
            public static class ExtraItem {
                private int id;
                /**
                 * A plain int, unlike GameImage.seq. A missing value reads as 0, so items without
                 * seq come first when sorted by it.
                 */
                private int seq;
                private String name;
                private String image;
                private String imageBlur;
                private String imageFocus;

                public int getId() {
                    return id;
                }

                public int getSeq() {
                    return seq;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public String getImageBlur() {
                    return imageBlur;
                }

                public String getImageFocus() {
                    return imageFocus;
                }
            }
        }
    }
}
