/*
 * Models a weekly report in three layers: the envelope, the child's level and five ability scores,
 * and a weekly block with pictures, the games to play and the coin tasks. There are no setters, so
 * values come only from parsing. Missing numbers read as 0, and missing objects or lists read as
 * null.
 */
package com.weldavia.game.zyn_app.model;

import java.util.List;

/**
 * Reply of ServerConfig.WEEKLY_INFO_URL for MZYLActivity: the week's games, tasks, level
 * and the five ability scores (0 to 100) drawn on the radar chart.
 */
public class ScoreReportResponse {
    private int code;
    private String message;
    private ScoreData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ScoreData getData() {
        return data;
    }

    public static class ScoreData {
        /**
         * There is no setter here, unlike HomeResponse2's log, so the level read from the reply is
         * fixed for this object.
         */
        private int level;
        /**
         * An absent score reads as 0.0, the same as a real score of zero, so the two cannot be
         * told apart.
         */
        private float spatialGraphic;
        private float logicalReasoning;
        private float observerMemory;
        private float mathematicalStatistics;
        private float commonSense;
        /**
         * Null when the reply has no weekly object; the level and scores above are still usable
         * then.
         */
        private WeeklyInfo weekly;

        public int getLevel() {
            return level;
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

        public WeeklyInfo getWeekly() {
            return weekly;
        }

        public static class WeeklyInfo {
            private String hrefPrefix;
            private String bgImage;
            private String capacityBg;
            private String image;
            /**
             * Games and tasks are two independent lists, and neither refers to the other's
             * entries.
             */
            private List<WeeklyGame> gameList;
            private List<WeeklyTask> taskList;

            public String getHrefPrefix() {
                return hrefPrefix;
            }

            public String getBgImage() {
                return bgImage;
            }

            public String getCapacityBg() {
                return capacityBg;
            }

            public String getImage() {
                return image;
            }

            public List<WeeklyGame> getGameList() {
                return gameList;
            }

            public List<WeeklyTask> getTaskList() {
                return taskList;
            }

            /**
             * A game of the week; templateId names its screen, fieldName is sent with the score.
             */
            public static class WeeklyGame {
                /**
                 * Reads as 0 when the key is absent.
                 */
                private int gameId;
                private String templateId;
                private String fieldName;
                private String image;

                public int getGameId() {
                    return gameId;
                }

                public String getTemplateId() {
                    return templateId;
                }

                public String getFieldName() {
                    return fieldName;
                }

                public String getImage() {
                    return image;
                }
            }

            /**
             * A task holds only its coin reward here; other task keys are not mapped.
             */
            public static class WeeklyTask {
                private int goldCoin;

                public int getGoldCoin() {
                    return goldCoin;
                }
            }
        }
    }
}
