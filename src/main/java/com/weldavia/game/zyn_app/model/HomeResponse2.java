/*
 * Carries weekly home data in three parts: a background picture, the list of the week's exercises,
 * and one progress log with the level and five ability scores. Parsing fills every field. setLevel
 * is the only setter, so the level is the one value callers can change in place.
 */
package com.weldavia.game.zyn_app.model;

import java.util.List;

/**
 * Reply of ServerConfig.WEEKLY_EXERCISE_URL for NewMZYLActivity: the five exercises of the
 * week and the child's progress (level 1 to 5, 6 when all are done).
 */
public class HomeResponse2 {
    private int code;
    private String message;
    private HomeData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public HomeData getData() {
        return data;
    }

    public static class HomeData {
        private String bgImage;
        private List<WeeklyExerciseItem> weeklyExerciseList;
        /**
         * One log object, not a list, for the whole week.
         */
        private WeeklyExerciseLog weeklyExerciseLog;

        public String getBgImage() {
            return bgImage;
        }

        public List<WeeklyExerciseItem> getWeeklyExerciseList() {
            return weeklyExerciseList;
        }

        public WeeklyExerciseLog getWeeklyExerciseLog() {
            return weeklyExerciseLog;
        }

        /**
         * One exercise. image and imageFocus are its normal and focused pictures, and bgImage is
         * its own background, separate from HomeData's.
         */
        public static class WeeklyExerciseItem {
            private int gameId;
            private String templateId;
            private String image;
            private String imageFocus;
            private String bgImage;

            public int getGameId() {
                return gameId;
            }

            public String getTemplateId() {
                return templateId;
            }

            public String getImage() {
                return image;
            }

            public String getImageFocus() {
                return imageFocus;
            }

            public String getBgImage() {
                return bgImage;
            }
        }

        /** Progress of the week and the five ability scores (0 to 100). */
        public static class WeeklyExerciseLog {
            /**
             * An absent level reads as 0, which lies outside the 1 to 6 range in the class
             * comment.
             */
            private int level;
            /**
             * Scores are floats, so a value such as 72.5 is kept without rounding. An absent score
             * reads as 0.0, the same as a real zero.
             */
            private float spatialGraphic;
            private float logicalReasoning;
            private float observerMemory;
            private float mathematicalStatistics;
            private float commonSense;

            public int getLevel() {
                return level;
            }

            /**
             * Lets a caller advance the level locally, for example from 3 to 4 after an exercise,
             * without a new reply. The change lives only in this object.
             */
            public void setLevel(int level) {
                this.level = level;
            }

            public float getSpatialGraphic() {
                return spatialGraphic;
            }

            public float getLogicalReasoning() {
                return logicalReasoning;
            }

            public float getObserverMemory() {
                return observerMemory;
            }

            public float getMathematicalStatistics() {
                return mathematicalStatistics;
            }

            public float getCommonSense() {
                return commonSense;
            }
        }
    }
}
