/*
 * Holds ten addresses for one game. Five are copied from ServerConfig, and five are built here
 * from ServerConfig.SERVER using the same "/art/name.png" pattern, so all of them move when
 * zyn.server changes.
 */
package com.weldavia.game.zyn_app.constant;

/**
 * Addresses used by YQLJH3_4Activity.
 * Same values as their ServerConfig twins; all built from ServerConfig.SERVER.
 */
public final class Constants {

    private Constants() {
    }

    /**
     * This path and the other four built here have no counterpart field in ServerConfig; edit them
     * in this file.
     */
    public static final String answerSlotDoneImage = ServerConfig.SERVER + "/art/answerSlotDoneImage.png";
    public static final String answerSlotImage = ServerConfig.SERVER + "/art/answerSlotImage.png";
    public static final String correctAnswerImage = ServerConfig.CORRECT_ANSWER_IMAGE;
    public static final String optionFocusImage = ServerConfig.optionFocusImage;
    /**
     * A separate file from ServerConfig.RULES_BUTTON_FOCUS_IMAGE, so the focused and normal
     * rule-button pictures here come from different places.
     */
    public static final String rulesButtonFocusedImage = ServerConfig.SERVER + "/art/rulesButtonFocusedImage.png";
    public static final String rulesButtonImage = ServerConfig.RULES_BUTTON_IMAGE;
    public static final String seriesGameApiUrl = ServerConfig.seriesGameApiUrl;
    public static final String stageMarkerImage = ServerConfig.SERVER + "/art/stageMarkerImage.png";
    public static final String stageTargetImage = ServerConfig.SERVER + "/art/stageTargetImage.png";
    public static final String wrongAnswerImage = ServerConfig.WRONG_ANSWER_IMAGE;
}
