/*
 * Holds one parsed JSON reply as a tree of plain objects that Gson fills by reflection.
 * ApiResponse carries code, status and message around a HomeData, whose DataMap holds lists of
 * CapacityValue and GameItem entries plus one GameUser and one LoginInfo. Each @SerializedName
 * string, not the Java field name, is the JSON key, so a field can be renamed freely but its
 * string must match the incoming JSON. Gson writes the fields directly and does not call the
 * setters, so the accessors only serve code that reads or builds these objects by hand. Nothing
 * here validates anything, and any key absent from the JSON leaves its field null.
 */
package com.weldavia.game.zyn_app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field in this envelope is boxed, so a key absent from the JSON reads back as null rather
 * than 0 or false; auto-unboxing getCode() or getStatus() in that case throws
 * NullPointerException, so check for null first.
 */
public class ApiResponse {

    @SerializedName("code")
    private Integer code;

    /**
     * This is the only way into the nested payload; if a reply carries just code and message, this
     * stays null and a chain such as getData().getDataMap() throws NullPointerException, so each
     * level must be checked.
     */
    @SerializedName("data")
    private HomeData data;

    /**
     * Typed Object so any JSON shape fits: Gson stores a string as String, a number as Double, an
     * object as a map and an array as a list, so test the runtime type before casting.
     */
    @SerializedName("message")
    private Object message;

    /**
     * Gson also accepts a quoted value here and reads it with Boolean.parseBoolean, so "true"
     * gives true and any other text, such as "1", gives false.
     */
    @SerializedName("status")
    private Boolean status;

    // Getters & Setters
    public Integer getCode() { return code; }
    public void setCode(Integer code) { this.code = code; }

    public HomeData getData() { return data; }
    public void setData(HomeData data) { this.data = data; }

    public Object getMessage() { return message; }
    public void setMessage(Object message) { this.message = message; }

    public Boolean getStatus() { return status; }
    public void setStatus(Boolean status) { this.status = status; }

    // ─── HomeData ────────────────────────────────────────────────────────────────

    public static class HomeData {

        /**
         * HomeData is static so Gson can create it without an enclosing ApiResponse. Its String
         * fields accept a JSON string or number, a number such as 42 becoming "42", but a JSON
         * object or array in any of them makes Gson fail the whole parse.
         */
        @SerializedName("bgImage")
        private String bgImage;

        /**
         * Kept as the raw text from the JSON; no date parsing happens here, so callers that need a
         * date must parse it themselves in whatever format arrives.
         */
        @SerializedName("createTime")
        private String createTime;

        @SerializedName("desc")
        private String desc;

        /**
         * The same key also appears in GameUser, typed Object there; each class binds its own
         * fields, so the two values are independent after parsing.
         */
        @SerializedName("hrefPrefix")
        private String hrefPrefix;

        /**
         * Read as an int: a JSON 7 or 7.0 gives 7, while 7.5 cannot be converted exactly and Gson
         * rejects the whole reply with JsonSyntaxException.
         */
        @SerializedName("id")
        private Integer id;

        @SerializedName("title")
        private String title;

        /**
         * A typed object rather than a map: Gson fills only the declared fields of DataMap and
         * silently drops any other keys inside it, so a new key needs a new annotated field before
         * code can read it.
         */
        @SerializedName("dataMap")
        private DataMap dataMap;

        // Getters & Setters
        public String getBgImage() { return bgImage; }
        public void setBgImage(String bgImage) { this.bgImage = bgImage; }

        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }

        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }

        public String getHrefPrefix() { return hrefPrefix; }
        public void setHrefPrefix(String hrefPrefix) { this.hrefPrefix = hrefPrefix; }

        public Integer getId() { return id; }
        public void setId(Integer id) { this.id = id; }

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public DataMap getDataMap() { return dataMap; }
        public void setDataMap(DataMap dataMap) { this.dataMap = dataMap; }

        // ─── DataMap ─────────────────────────────────────────────────────────────

        public static class DataMap {

            /**
             * Gson reads the element type from this field's generic declaration, so each array
             * element becomes a CapacityValue; an absent key leaves null while [] gives an empty
             * list, and callers must handle both.
             */
            @SerializedName("capacityValue")
            private List<CapacityValue> capacityValue;

            /**
             * Elements are built as GameItem in the order the JSON array lists them; nothing here
             * sorts them, so any ordering by seq is up to the caller.
             */
            @SerializedName("cpjs")
            private List<GameItem> cpjs;

            @SerializedName("gameUser")
            private GameUser gameUser;

            /**
             * No meaning for this value is fixed by this code; compare it with equals after a null
             * check, since == on two Integer objects compares identity and fails outside the
             * cached range -128 to 127.
             */
            @SerializedName("isOrder")
            private Integer isOrder;

            @SerializedName("loginInfo")
            private LoginInfo loginInfo;

            /**
             * Entries stay untyped: a JSON object element becomes a map with String keys and a
             * number becomes a Double, so reading an entry needs instanceof checks and casts.
             */
            @SerializedName("pageMenuList")
            private List<Object> pageMenuList;

            // Getters & Setters
            public List<CapacityValue> getCapacityValue() { return capacityValue; }
            public void setCapacityValue(List<CapacityValue> capacityValue) { this.capacityValue = capacityValue; }

            public List<GameItem> getCpjs() { return cpjs; }
            public void setCpjs(List<GameItem> cpjs) { this.cpjs = cpjs; }

            public GameUser getGameUser() { return gameUser; }
            public void setGameUser(GameUser gameUser) { this.gameUser = gameUser; }

            public Integer getIsOrder() { return isOrder; }
            public void setIsOrder(Integer isOrder) { this.isOrder = isOrder; }

            public LoginInfo getLoginInfo() { return loginInfo; }
            public void setLoginInfo(LoginInfo loginInfo) { this.loginInfo = loginInfo; }

            public List<Object> getPageMenuList() { return pageMenuList; }
            public void setPageMenuList(List<Object> pageMenuList) { this.pageMenuList = pageMenuList; }

            // ─── CapacityValue ───────────────────────────────────────────────────

            public static class CapacityValue {

                /**
                 * gameCount and totalScore are Integer, so a fractional JSON value such as 2.5
                 * fails the parse, while value below is a Double and accepts both 2 and 2.5.
                 */
                @SerializedName("gameCount")
                private Integer gameCount;

                @SerializedName("totalScore")
                private Integer totalScore;

                /**
                 * Free text; nothing here limits it to a fixed set, so code that switches on it
                 * must handle unknown values and null.
                 */
                @SerializedName("type")
                private String type;

                /**
                 * A JSON 3 arrives here as 3.0; the full fraction is kept and any rounding for
                 * display is left to the caller.
                 */
                @SerializedName("value")
                private Double value;

                // Getters & Setters
                public Integer getGameCount() { return gameCount; }
                public void setGameCount(Integer gameCount) { this.gameCount = gameCount; }

                public Integer getTotalScore() { return totalScore; }
                public void setTotalScore(Integer totalScore) { this.totalScore = totalScore; }

                public String getType() { return type; }
                public void setType(String type) { this.type = type; }

                public Double getValue() { return value; }
                public void setValue(Double value) { this.value = value; }
            }

            // ─── GameItem (cpjs list) ────────────────────────────────────────────

            public static class GameItem {

                /**
                 * Most GameItem fields are typed Object, so whatever JSON shape arrives is stored
                 * as is; only id, image, name and seq are strongly typed, and only they can make
                 * parsing fail when given the wrong kind of value.
                 */
                @SerializedName("bgImage")
                private Object bgImage;

                @SerializedName("createTime")
                private Object createTime;

                @SerializedName("description")
                private Object description;

                @SerializedName("extraList")
                private Object extraList;

                @SerializedName("id")
                private Integer id;

                /**
                 * This is the one image field typed String; imageBlur, imageFocus and imageShow
                 * are Object, so a string in them is still a String at runtime but needs an
                 * instanceof check and cast before use.
                 */
                @SerializedName("image")
                private String image;

                @SerializedName("imageBlur")
                private Object imageBlur;

                @SerializedName("imageFocus")
                private Object imageFocus;

                @SerializedName("imageShow")
                private Object imageShow;

                @SerializedName("name")
                private String name;

                /**
                 * Boxed, so an absent seq is null; sorting with
                 * Comparator.comparing(GameItem::getSeq) would then throw NullPointerException
                 * unless nulls are handled, for example with Comparator.nullsLast.
                 */
                @SerializedName("seq")
                private Integer seq;

                @SerializedName("voice")
                private Object voice;

                // Getters & Setters
                public Object getBgImage() { return bgImage; }
                public void setBgImage(Object bgImage) { this.bgImage = bgImage; }

                public Object getCreateTime() { return createTime; }
                public void setCreateTime(Object createTime) { this.createTime = createTime; }

                public Object getDescription() { return description; }
                public void setDescription(Object description) { this.description = description; }

                public Object getExtraList() { return extraList; }
                public void setExtraList(Object extraList) { this.extraList = extraList; }

                public Integer getId() { return id; }
                public void setId(Integer id) { this.id = id; }

                public String getImage() { return image; }
                public void setImage(String image) { this.image = image; }

                public Object getImageBlur() { return imageBlur; }
                public void setImageBlur(Object imageBlur) { this.imageBlur = imageBlur; }

                public Object getImageFocus() { return imageFocus; }
                public void setImageFocus(Object imageFocus) { this.imageFocus = imageFocus; }

                public Object getImageShow() { return imageShow; }
                public void setImageShow(Object imageShow) { this.imageShow = imageShow; }

                public String getName() { return name; }
                public void setName(String name) { this.name = name; }

                public Integer getSeq() { return seq; }
                public void setSeq(Integer seq) { this.seq = seq; }

                public Object getVoice() { return voice; }
                public void setVoice(Object voice) { this.voice = voice; }
            }

            // ─── GameUser ────────────────────────────────────────────────────────

            public static class GameUser {

                /**
                 * accuracy is stored exactly as sent; nothing here recomputes it from correctTotal
                 * and answerTotal, so the three values can disagree if the JSON says so.
                 */
                @SerializedName("accuracy")
                private Double accuracy;

                /**
                 * Held as text, so numeric use needs Integer.parseInt, which throws
                 * NumberFormatException on an empty or non-numeric string; a JSON number here is
                 * accepted and turned into its text, such as 8 into "8".
                 */
                @SerializedName("age")
                private String age;

                @SerializedName("answerTotal")
                private Integer answerTotal;

                @SerializedName("averageTime")
                private Integer averageTime;

                @SerializedName("capability")
                private Integer capability;

                @SerializedName("correctTotal")
                private Integer correctTotal;

                /**
                 * A JSON number such as 5 lands here as Double 5.0, so casting getDays() to
                 * Integer throws ClassCastException; ((Number) getDays()).intValue() works for any
                 * numeric value.
                 */
                @SerializedName("days")
                private Object days;

                @SerializedName("duration")
                private Integer duration;

                @SerializedName("epg")
                private String epg;

                @SerializedName("gender")
                private String gender;

                /**
                 * Read as an int, so a JSON value above 2147483647 cannot be converted exactly and
                 * fails the parse instead of wrapping around.
                 */
                @SerializedName("goldCoin")
                private Integer goldCoin;

                @SerializedName("headPortrait")
                private String headPortrait;

                @SerializedName("hrefPrefix")
                private Object hrefPrefix;

                @SerializedName("id")
                private Integer id;

                @SerializedName("info")
                private Object info;

                @SerializedName("ipAddr")
                private Object ipAddr;

                @SerializedName("like")
                private Object like;

                @SerializedName("likeCount")
                private Integer likeCount;

                @SerializedName("mentalValue")
                private String mentalValue;

                /**
                 * Double, unlike duration and averageTime which are Integer; a fractional value
                 * such as 1.5 is accepted here but would fail in those two fields.
                 */
                @SerializedName("onlineTime")
                private Double onlineTime;

                @SerializedName("phone")
                private Object phone;

                /**
                 * Object, while LoginInfo.accessToken is a String; the two are separate fields
                 * bound from separate keys, and code reading this one must check its runtime type
                 * first.
                 */
                @SerializedName("token")
                private Object token;

                /**
                 * A String here and in LoginInfo, so compare ids with equals, not ==; a numeric
                 * JSON id such as 1001 is stored as "1001".
                 */
                @SerializedName("userId")
                private String userId;

                @SerializedName("userName")
                private String userName;

                @SerializedName("wechatId")
                private Object wechatId;

                @SerializedName("weeklyList")
                private Object weeklyList;

                // Getters & Setters
                public Double getAccuracy() { return accuracy; }
                public void setAccuracy(Double accuracy) { this.accuracy = accuracy; }

                public String getAge() { return age; }
                public void setAge(String age) { this.age = age; }

                public Integer getAnswerTotal() { return answerTotal; }
                public void setAnswerTotal(Integer answerTotal) { this.answerTotal = answerTotal; }

                public Integer getAverageTime() { return averageTime; }
                public void setAverageTime(Integer averageTime) { this.averageTime = averageTime; }

                public Integer getCapability() { return capability; }
                public void setCapability(Integer capability) { this.capability = capability; }

                public Integer getCorrectTotal() { return correctTotal; }
                public void setCorrectTotal(Integer correctTotal) { this.correctTotal = correctTotal; }

                public Object getDays() { return days; }
                public void setDays(Object days) { this.days = days; }

                public Integer getDuration() { return duration; }
                public void setDuration(Integer duration) { this.duration = duration; }

                public String getEpg() { return epg; }
                public void setEpg(String epg) { this.epg = epg; }

                public String getGender() { return gender; }
                public void setGender(String gender) { this.gender = gender; }

                public Integer getGoldCoin() { return goldCoin; }
                public void setGoldCoin(Integer goldCoin) { this.goldCoin = goldCoin; }

                public String getHeadPortrait() { return headPortrait; }
                public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }

                public Object getHrefPrefix() { return hrefPrefix; }
                public void setHrefPrefix(Object hrefPrefix) { this.hrefPrefix = hrefPrefix; }

                public Integer getId() { return id; }
                public void setId(Integer id) { this.id = id; }

                public Object getInfo() { return info; }
                public void setInfo(Object info) { this.info = info; }

                public Object getIpAddr() { return ipAddr; }
                public void setIpAddr(Object ipAddr) { this.ipAddr = ipAddr; }

                public Object getLike() { return like; }
                public void setLike(Object like) { this.like = like; }

                public Integer getLikeCount() { return likeCount; }
                public void setLikeCount(Integer likeCount) { this.likeCount = likeCount; }

                public String getMentalValue() { return mentalValue; }
                public void setMentalValue(String mentalValue) { this.mentalValue = mentalValue; }

                public Double getOnlineTime() { return onlineTime; }
                public void setOnlineTime(Double onlineTime) { this.onlineTime = onlineTime; }

                public Object getPhone() { return phone; }
                public void setPhone(Object phone) { this.phone = phone; }

                public Object getToken() { return token; }
                public void setToken(Object token) { this.token = token; }

                public String getUserId() { return userId; }
                public void setUserId(String userId) { this.userId = userId; }

                public String getUserName() { return userName; }
                public void setUserName(String userName) { this.userName = userName; }

                public Object getWechatId() { return wechatId; }
                public void setWechatId(Object wechatId) { this.wechatId = wechatId; }

                public Object getWeeklyList() { return weeklyList; }
                public void setWeeklyList(Object weeklyList) { this.weeklyList = weeklyList; }
            }

            // ─── LoginInfo ───────────────────────────────────────────────────────

            public static class LoginInfo {

                @SerializedName("accessToken")
                private String accessToken;

                @SerializedName("account")
                private Object account;

                @SerializedName("areaCode")
                private Object areaCode;

                /**
                 * createTime and updateTime keep the raw JSON text; comparing them as strings
                 * orders them correctly only when both use the same fixed-width format.
                 */
                @SerializedName("createTime")
                private String createTime;

                @SerializedName("epg")
                private Object epg;

                @SerializedName("id")
                private Integer id;

                @SerializedName("ipAddr")
                private Object ipAddr;

                /**
                 * maintainLogin and taskId are boxed, so an absent key gives null; an expression
                 * such as getMaintainLogin() == 1 unboxes it and throws NullPointerException in
                 * that case.
                 */
                @SerializedName("maintainLogin")
                private Integer maintainLogin;

                @SerializedName("openId")
                private String openId;

                @SerializedName("taskId")
                private Integer taskId;

                @SerializedName("unionId")
                private Object unionId;

                @SerializedName("updateTime")
                private String updateTime;

                /**
                 * Bound from the same key name as GameUser.userId, but each object is parsed from
                 * its own part of the JSON, so nothing here checks that the two ids agree.
                 */
                @SerializedName("userId")
                private String userId;

                // Getters & Setters
                public String getAccessToken() { return accessToken; }
                public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

                public Object getAccount() { return account; }
                public void setAccount(Object account) { this.account = account; }

                public Object getAreaCode() { return areaCode; }
                public void setAreaCode(Object areaCode) { this.areaCode = areaCode; }

                public String getCreateTime() { return createTime; }
                public void setCreateTime(String createTime) { this.createTime = createTime; }

                public Object getEpg() { return epg; }
                public void setEpg(Object epg) { this.epg = epg; }

                public Integer getId() { return id; }
                public void setId(Integer id) { this.id = id; }

                public Object getIpAddr() { return ipAddr; }
                public void setIpAddr(Object ipAddr) { this.ipAddr = ipAddr; }

                public Integer getMaintainLogin() { return maintainLogin; }
                public void setMaintainLogin(Integer maintainLogin) { this.maintainLogin = maintainLogin; }

                public String getOpenId() { return openId; }
                public void setOpenId(String openId) { this.openId = openId; }

                public Integer getTaskId() { return taskId; }
                public void setTaskId(Integer taskId) { this.taskId = taskId; }

                public Object getUnionId() { return unionId; }
                public void setUnionId(Object unionId) { this.unionId = unionId; }

                public String getUpdateTime() { return updateTime; }
                public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }

                public String getUserId() { return userId; }
                public void setUserId(String userId) { this.userId = userId; }
            }
        }
    }
}
