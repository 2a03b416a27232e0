/*
 * Mirrors ApiResponse's code, data, message and status layout, with one PageConfig as the payload.
 * Unlike ApiResponse, code, status and PageConfig.id are primitives, so an unset value reads as 0
 * or false and can't be told apart from a real 0 or false.
 */
package com.weldavia.game.zyn_app.model;

public class ResponseBean {
    private int code;
    private PageConfig data;
    /**
     * Object so any value fits; its runtime type depends on how it was filled, so test it with
     * instanceof before casting.
     */
    private Object message;
    private boolean status;

    public int getCode() {
        return code;
    }

    public PageConfig getData() {
        return data;
    }

    public Object getMessage() {
        return message;
    }

    /**
     * Named isStatus, following the boolean getter convention, whereas ApiResponse exposes
     * getStatus for its Boolean.
     */
    public boolean isStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(PageConfig data) {
        this.data = data;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class PageConfig {
        private String bgVoice;
        private String clickVoice;
        /**
         * createTime and remark are Object, unlike the String fields beside them, so callers must
         * check their runtime type before use.
         */
        private Object createTime;
        private String gameVoice;
        private int id;
        private String linkName;
        private String pageType;
        private String pageUrl;
        private Object remark;

        public String getBgVoice() {
            return bgVoice;
        }

        public String getClickVoice() {
            return clickVoice;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public String getGameVoice() {
            return gameVoice;
        }

        public int getId() {
            return id;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getPageType() {
            return pageType;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public Object getRemark() {
            return remark;
        }

        public void setBgVoice(String bgVoice) {
            this.bgVoice = bgVoice;
        }

        public void setClickVoice(String clickVoice) {
            this.clickVoice = clickVoice;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setGameVoice(String gameVoice) {
            this.gameVoice = gameVoice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }
    }
}
