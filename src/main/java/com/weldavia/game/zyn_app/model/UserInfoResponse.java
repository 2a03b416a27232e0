/*
 * Holds the child's coin total and a task group with its background and task list. Each task
 * carries an id, a status, a reward and three pictures. There are no setters, so values come only
 * from the parsed reply.
 */
package com.weldavia.game.zyn_app.model;

import java.util.List;

/**
 * Reply of ServerConfig.userTaskApiUrl for DaKaActivity: the child's gold coins and the
 * check-in tasks.
 */
public class UserInfoResponse {
    private int code;
    private String message;
    private UserProfile data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserProfile getData() {
        return data;
    }

    public static class UserProfile {
        /**
         * The running total, separate from each task's own goldCoin reward.
         */
        private int goldCoin;
        private TaskGroup info;

        public int getGoldCoin() {
            return goldCoin;
        }

        public TaskGroup getInfo() {
            return info;
        }

        public static class TaskGroup {
            private String bgImage;
            private List<TaskItem> taskList;

            public String getBgImage() {
                return bgImage;
            }

            public List<TaskItem> getTaskList() {
                return taskList;
            }

            /** One task; status 1 means done and its coins not yet taken. */
            public static class TaskItem {
                private int id;
                /**
                 * Only 1 has a stated meaning. Any other value, including 0 when the key is
                 * absent, is left for callers to interpret.
                 */
                private int status;
                private int goldCoin;
                private String image;
                private String imageFocus;
                private String statusImage;

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public int getGoldCoin() {
                    return goldCoin;
                }

                public String getImage() {
                    return image;
                }

                public String getImageFocus() {
                    return imageFocus;
                }

                public String getStatusImage() {
                    return statusImage;
                }
            }
        }
    }
}
