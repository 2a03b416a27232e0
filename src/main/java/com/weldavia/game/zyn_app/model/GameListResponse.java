package com.weldavia.game.zyn_app.model;

import java.util.List;

/**
 * Reply of ServerConfig.seriesListApiUrl: the games of one age group.
 */
public class GameListResponse {
    private int code;
    private String message;
    private List<GameItem> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<GameItem> getData() {
        return data;
    }

    /**
     * One game of the list; the same fields as {@link Data} carries for them.
     */
    public static class GameItem {
        private int id;
        private String name;
        private String age;
        private GameTemplate template;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public GameTemplate getTemplate() {
            return template;
        }
    }
}
