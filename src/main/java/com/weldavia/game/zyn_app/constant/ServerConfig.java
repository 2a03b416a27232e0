/*
 * Gathers every endpoint, page and picture address as static strings that are fixed when the class
 * first initializes. SERVER is read once from the system property, and the fields built from it
 * are concatenated in declaration order, so they all share one base. Because SERVER comes from a
 * method call, none of these fields is a compile-time constant: AppUrls and Constants copy them
 * during their own initialization instead of having them inlined. Beside the finals sit three
 * mutable cache fields, which start as null. The aliases near the top and in the last block only
 * copy fields declared above them.
 */
package com.weldavia.game.zyn_app.constant;

/**
 * Every server address the app uses, built from one setting: {@link #SERVER}.
 * Set the system property "zyn.server" before this class loads to move them all;
 * by default they point at the stand-in game server on this machine.
 * API endpoints are SERVER + "/api/<name>", pictures and animations SERVER + "/art/<field name>".
 */
public final class ServerConfig {

    /**
     * The class only groups static members, and the private constructor stops anyone from creating
     * an instance.
     */
    private ServerConfig() {
    }

    /** Base address of the game server. */
    public static final String SERVER = System.getProperty("zyn.server", "http://127.0.0.1:8765");

    // ─── API endpoints ─────────────────────────────────────────────────────────

    // Game data, one request per game with param "id"; the other names are the same endpoint
    public static final String seriesGameApiUrl = SERVER + "/api/seriesGame";
    /**
     * These eight names, FXXZ5_6_DETAIL_URL through sxxtcSeriesApiPlaceholder, are assigned the
     * very same String object as seriesGameApiUrl. Each must stay below that field, because Java
     * rejects a simple-name reference to a static field that is declared later.
     */
    public static final String FXXZ5_6_DETAIL_URL = seriesGameApiUrl;
    /**
     * Like its neighbours, this is only a second name; changing seriesGameApiUrl changes it too.
     */
    public static final String GAME_DJM2_3_URL = seriesGameApiUrl;
    public static final String gameDataUrl = seriesGameApiUrl;
    public static final String gameDetailUrl = seriesGameApiUrl;
    public static final String gameInfoUrl = seriesGameApiUrl;
    public static final String hkdhysGameDataUrl = seriesGameApiUrl;
    /**
     * sK is one more alias of the same endpoint string.
     */
    public static final String sK = seriesGameApiUrl;
    public static final String sxxtcSeriesApiPlaceholder = seriesGameApiUrl;
    /**
     * HomeActivity sends a GET here with an age parameter shaped like "3-4" and fills its game
     * list from the reply's data.
     */
    public static final String seriesListApiUrl = SERVER + "/api/seriesList";
    /**
     * HomeActivity sends a GET here with no parameters and reads dataMap.gameUser from the reply
     * for the profile panel and the weekly-practice id.
     */
    public static final String gameCenterApiUrl = SERVER + "/api/gameCenter";
    /**
     * This is a separate endpoint from seriesGameApiUrl; GameWebViewActivity takes a game's href
     * from seriesGameApiUrl, not from this one.
     */
    public static final String gamePageUrlApiUrl = SERVER + "/api/gamePageUrl";
    /** Game results: POST userId, id (game id), score, totalAnswer, time (seconds). */
    public static final String gameRecordApiUrl = SERVER + "/api/gameRecord";

    // Account and user
    public static final String loginApiUrl = SERVER + "/api/login";
    /**
     * Each camel-case entry maps its name before "ApiUrl" onto the route, so touristLoginApiUrl
     * becomes "/api/touristLogin"; keep that match when adding endpoints.
     */
    public static final String touristLoginApiUrl = SERVER + "/api/touristLogin";
    public static final String logoutApiUrl = SERVER + "/api/logout";
    public static final String bindOpenIdApiUrl = SERVER + "/api/bindOpenId";
    public static final String updateUserApiUrl = SERVER + "/api/updateUser";
    /**
     * uploadApiUrl sits under /api/, while uploadBaseUrl further down sits under /art/. The names
     * are close, but the paths are not.
     */
    public static final String uploadApiUrl = SERVER + "/api/upload";
    public static final String nameListApiUrl = SERVER + "/api/nameList";
    public static final String userPortraitApiUrl = SERVER + "/api/userPortrait";
    /**
     * userTaskApiUrl and updateUserTaskStatusApiUrl are separate routes; one is not a sub-path of
     * the other.
     */
    public static final String userTaskApiUrl = SERVER + "/api/userTask";
    public static final String updateUserTaskStatusApiUrl = SERVER + "/api/updateUserTaskStatus";

    // Weekly practice and score report
    public static final String WEEKLY_EXERCISE_URL = SERVER + "/api/weeklyExercise";
    /**
     * Upper-case entries map to camel-case routes, so WEEKLY_INFO_URL becomes "/api/weeklyInfo".
     * The field spelling does not carry over into the path.
     */
    public static final String WEEKLY_INFO_URL = SERVER + "/api/weeklyInfo";
    /**
     * BaseGameActivity.submitGameResult posts to gameRecordApiUrl and passes the score on through
     * EventBus; it does not call this endpoint itself.
     */
    public static final String WEEKLY_SCORE_URL = SERVER + "/api/weeklyScore";
    /**
     * SCORE_REPORT_URL becomes "/api/scoreReport" under the same upper-to-camel mapping.
     */
    public static final String SCORE_REPORT_URL = SERVER + "/api/scoreReport";

    // Orders
    public static final String orderListApiUrl = SERVER + "/api/orderList";
    /**
     * createOrderParamMobileApiUrl and queryOrderApiUrl are two separate routes.
     */
    public static final String createOrderParamMobileApiUrl = SERVER + "/api/createOrderParamMobile";
    public static final String queryOrderApiUrl = SERVER + "/api/queryOrder";

    // ─── Other addresses ───────────────────────────────────────────────────────

    // Web pages opened in WebViewActivity
    public static final String privacyPolicyUrl = SERVER + "/page/privacyPolicy.html";
    /**
     * Pages live under /page/ rather than /api/ or /art/. They are whole HTML pages meant to be
     * passed as the "url" extra that WebViewActivity loads.
     */
    public static final String userAgreementUrl = SERVER + "/page/userAgreement.html";

    // Prefixes for image paths the server sends
    public static final String IMAGE_BASE_URL = SERVER + "/art/";
    /**
     * Has the same characters as IMAGE_BASE_URL, but each one is built by its own concatenation at
     * runtime, so compare them with equals. Both end in a slash, so an appended path should not
     * start with one. puzzleHost has no trailing slash, which matches its "/upload_puzzle/..."
     * paths.
     */
    public static final String uploadBaseUrl = SERVER + "/art/";

    // Puzzle pictures of SSBB and SSXTC (paths "/upload_puzzle/..." under it)
    public static final String puzzleHost = SERVER;

    // WeChat: web API hosts and app credentials (placeholders, not real keys)
    public static final String wechatApiHost = SERVER + "/wx";
    /**
     * Like wechatApiHost, this ends without a slash and moves with SERVER.
     */
    public static final String wechatPayHost = SERVER + "/wxpay";
    /**
     * This and the next field are fixed literals, not built from SERVER, so setting zyn.server
     * leaves them unchanged.
     */
    public static final String wechatAppId = "standin-app-id";
    public static final String wechatAppSecret = "standin-app-secret";

    // Sounds of the page config, set by WelcomeActivity, played by MyApplication
    /** Background music. */
    public static String cachedPath;
    /** Game voice. */
    public static String cachedUrl;
    /** Click sound, despite the name. */
    public static String cachedImageUrl;

    // ─── Pictures and animations ───────────────────────────────────────────────

    // class and profile screen (BJZLActivity)
    public static final String changeBlurImageUrl = SERVER + "/art/changeBlurImageUrl.png";
    /**
     * Blur and Focus pairs are two separate files, for example changeBlurImageUrl and
     * changeFocusImageUrl; a view that swaps images on focus needs both fields.
     */
    public static final String changeFocusImageUrl = SERVER + "/art/changeFocusImageUrl.png";
    public static final String diceFocusImageUrl = SERVER + "/art/diceFocusImageUrl.png";
    /**
     * The dice pair is named Image and FocusImage rather than Blur and Focus, and it is still two
     * separate files.
     */
    public static final String diceImageUrl = SERVER + "/art/diceImageUrl.png";
    public static final String editBgImageUrl = SERVER + "/art/editBgImageUrl.png";
    /**
     * The path ends in .png although the field name says Jpg; the extension in the string is what
     * gets requested.
     */
    public static final String headBgJpgUrl = SERVER + "/art/headBgJpgUrl.png";
    public static final String manBlurImageUrl = SERVER + "/art/manBlurImageUrl.png";
    /**
     * manBlurImageUrl and manFocusImageUrl are the unfocused and focused files, each with its own
     * path.
     */
    public static final String manFocusImageUrl = SERVER + "/art/manFocusImageUrl.png";
    public static final String numberFocusImageUrl = SERVER + "/art/numberFocusImageUrl.png";
    /**
     * numberKeyImageUrl and numberFocusImageUrl are two separate files, not one image shown in two
     * states.
     */
    public static final String numberKeyImageUrl = SERVER + "/art/numberKeyImageUrl.png";
    /**
     * This is the only .gif in this screen's entries; the rest end in .png.
     */
    public static final String pageFingerGifUrl = SERVER + "/art/pageFingerGifUrl.gif";
    /**
     * PortraitFocusListener passes this to ImageLoader.loadGif on focus, even though the path ends
     * in .png.
     */
    public static final String portraitFocusImageUrl = SERVER + "/art/portraitFocusImageUrl.png";
    public static final String saveBlurImageUrl = SERVER + "/art/saveBlurImageUrl.png";
    /**
     * saveBlurImageUrl and saveFocusImageUrl form another Blur/Focus pair of separate files.
     */
    public static final String saveFocusImageUrl = SERVER + "/art/saveFocusImageUrl.png";
    /**
     * The path repeats the field name exactly, so renaming the field to read better must leave the
     * string alone, or a different file is requested.
     */
    public static final String womanFocusImageUrl = SERVER + "/art/womanFocusImageUrl.png";

    // ability report screen (CPJSActivity)
    public static final String introduceBg1JpgUrl = SERVER + "/art/introduceBg1JpgUrl.png";
    /**
     * Like headBgJpgUrl, this is named Jpg but ends in .png.
     */
    public static final String introduceBg2JpgUrl = SERVER + "/art/introduceBg2JpgUrl.png";
    /**
     * orderLeftImageUrl and orderRightImageUrl are listed under the ability report, although their
     * names start with "order".
     */
    public static final String orderLeftImageUrl = SERVER + "/art/orderLeftImageUrl.png";
    public static final String orderRightImageUrl = SERVER + "/art/orderRightImageUrl.png";

    // order screen (DingGouActivity)
    public static final String orderBgImageUrl = SERVER + "/art/orderBgImageUrl.png";
    /**
     * The field name and the path segment match letter for letter, and that includes the spelling
     * "Lable".
     */
    public static final String orderLableImageUrl = SERVER + "/art/orderLableImageUrl.png";

    // login screen (LoginActivity)
    public static final String logingImageUrl = SERVER + "/art/logingImageUrl.png";

    // weekly practice screens (MZYLActivity, NewMZYLActivity)
    public static final String FOCUS_IMAGE = SERVER + "/art/FOCUS_IMAGE.png";
    /**
     * Upper-case names keep their case in the path, so this becomes "/art/LOCK_IMAGE.png".
     */
    public static final String LOCK_IMAGE = SERVER + "/art/LOCK_IMAGE.png";
    /**
     * The numbers in these MZYL names belong only to the names; each one is simply a different
     * file.
     */
    public static final String MZYL_DONE_PIC7_IMAGE = SERVER + "/art/MZYL_DONE_PIC7_IMAGE.png";
    public static final String MZYL_DONE_PIC8_IMAGE = SERVER + "/art/MZYL_DONE_PIC8_IMAGE.png";
    /**
     * MZYL_PIC2_IMAGE and MZYL_PIC8_IMAGE are separate from the MZYL_DONE_PIC pictures above them.
     */
    public static final String MZYL_PIC2_IMAGE = SERVER + "/art/MZYL_PIC2_IMAGE.png";
    public static final String MZYL_PIC8_IMAGE = SERVER + "/art/MZYL_PIC8_IMAGE.png";
    /**
     * Listed with the weekly-practice pictures, but, like the others, it is built from its own
     * field name.
     */
    public static final String SHADOW_IMAGE = SERVER + "/art/SHADOW_IMAGE.png";

    // child-lock quiz (MathQuizDialog)
    public static final String orderChangeTopicBlurImageUrl = SERVER + "/art/orderChangeTopicBlurImageUrl.png";
    /**
     * The quiz that uses these is opened by BaseActivity.onTimerEvent when IntHolder(0) arrives
     * and closed on IntHolder(1).
     */
    public static final String orderChildLockBgAppImageUrl = SERVER + "/art/orderChildLockBgAppImageUrl.png";
    /**
     * orderNumBlurImageUrl keeps the "order" prefix although it is listed under the child-lock
     * quiz.
     */
    public static final String orderNumBlurImageUrl = SERVER + "/art/orderNumBlurImageUrl.png";

    // welcome screen (WelcomeActivity)
    public static final String loginYsImageUrl = SERVER + "/art/loginYsImageUrl.png";
    /**
     * Each welcome-screen picture is fetched from SERVER like every other art file, so it moves
     * with zyn.server.
     */
    public static final String welcomeDangbeiImageUrl = SERVER + "/art/welcomeDangbeiImageUrl.png";
    /**
     * welcomeImageUrl is separate from welcomeDangbeiImageUrl just above it.
     */
    public static final String welcomeImageUrl = SERVER + "/art/welcomeImageUrl.png";

    // Shared by several games
    public static final String background1Url = SERVER + "/art/background1Url.png";
    /**
     * background1Url, background2Url and backgroundUrl are three distinct files; background3Url
     * and background4Url are further down, in the YSTY group.
     */
    public static final String background2Url = SERVER + "/art/background2Url.png";
    public static final String backgroundUrl = SERVER + "/art/backgroundUrl.png";
    /**
     * Constants.correctAnswerImage copies this value.
     */
    public static final String CORRECT_ANSWER_IMAGE = SERVER + "/art/CORRECT_ANSWER_IMAGE.png";
    /**
     * CORRECT_GIF, correctGifUrl and correctAnimation all end in .gif but are three different
     * files. Pick by field, not by meaning.
     */
    public static final String CORRECT_GIF = SERVER + "/art/CORRECT_GIF.gif";
    /**
     * correctImage is aliased as CORRECT_IMAGE in the last block; both names hold the same string.
     */
    public static final String correctImage = SERVER + "/art/correctImage.png";
    /**
     * ERROR_GIF, errorGifUrl, errorGif23Url and errorGif11Url are four different files.
     */
    public static final String ERROR_GIF = SERVER + "/art/ERROR_GIF.gif";
    /**
     * The digits in errorGif23Url are part of the file name only.
     */
    public static final String errorGif23Url = SERVER + "/art/errorGif23Url.gif";
    /**
     * errorGifUrl is aliased as ERROR_GIF_URL at the end.
     */
    public static final String errorGifUrl = SERVER + "/art/errorGifUrl.gif";
    /**
     * errorImageUrl is a different file from errorImage, which ERROR_IMAGE aliases.
     */
    public static final String errorImageUrl = SERVER + "/art/errorImageUrl.png";
    /**
     * These two fbsjxns focus images sit here, while the other fbsjxns entries are listed under
     * FBDX.
     */
    public static final String fbsjxnsErrorFocusImageUrl = SERVER + "/art/fbsjxnsErrorFocusImageUrl.png";
    public static final String fbsjxnsSuccessFocusImageUrl = SERVER + "/art/fbsjxnsSuccessFocusImageUrl.png";
    /**
     * OPTION_FOCUSED_IMAGE and optionFocusImage are two files. Constants copies the camel-case
     * one, optionFocusImage.
     */
    public static final String OPTION_FOCUSED_IMAGE = SERVER + "/art/OPTION_FOCUSED_IMAGE.png";
    /**
     * Constants.optionFocusImage copies this value; optionFocusImageUrl in the ZCK group is yet
     * another file.
     */
    public static final String optionFocusImage = SERVER + "/art/optionFocusImage.png";
    /**
     * rule1AltImageUrl, rule1AltTwoImageUrl and rule1AltThreeImageUrl (in the XJT group) each have
     * a ruleFocus1Alt twin of the same suffix.
     */
    public static final String rule1AltImageUrl = SERVER + "/art/rule1AltImageUrl.png";
    public static final String rule1AltTwoImageUrl = SERVER + "/art/rule1AltTwoImageUrl.png";
    /**
     * rule1ImageUrl pairs with ruleFocus1ImageUrl below.
     */
    public static final String rule1ImageUrl = SERVER + "/art/rule1ImageUrl.png";
    /**
     * RULE_BUTTON, RULE_BUTTON_FOCUS_IMAGE and RULE_BUTTON_FOCUSED are three files. The alias
     * RULE_BUTTON_IMAGE in the last block points at ruleButtonImage, not at RULE_BUTTON.
     */
    public static final String RULE_BUTTON = SERVER + "/art/RULE_BUTTON.png";
    public static final String RULE_BUTTON_FOCUS_IMAGE = SERVER + "/art/RULE_BUTTON_FOCUS_IMAGE.png";
    public static final String RULE_BUTTON_FOCUSED = SERVER + "/art/RULE_BUTTON_FOCUSED.png";
    /**
     * ruleFocus1AltImageUrl is the focused twin of rule1AltImageUrl.
     */
    public static final String ruleFocus1AltImageUrl = SERVER + "/art/ruleFocus1AltImageUrl.png";
    public static final String ruleFocus1AltTwoImageUrl = SERVER + "/art/ruleFocus1AltTwoImageUrl.png";
    public static final String ruleFocus1ImageUrl = SERVER + "/art/ruleFocus1ImageUrl.png";
    /**
     * RULE_FOCUS_IMAGE_URL aliases this field, while RULE_FOCUS_IMAGE aliases ruleFocusImage from
     * the ZZNGD group; the two aliases lead to different files.
     */
    public static final String ruleFocusImageUrl = SERVER + "/art/ruleFocusImageUrl.png";
    /**
     * ruleImageAltUrl pairs with ruleFocusImageAltUrl in the BDX group, and ruleImageAlt2Url in
     * the SQDMF group is a third file.
     */
    public static final String ruleImageAltUrl = SERVER + "/art/ruleImageAltUrl.png";
    public static final String ruleImageUrl = SERVER + "/art/ruleImageUrl.png";
    /**
     * Constants.rulesButtonImage copies this value.
     */
    public static final String RULES_BUTTON_IMAGE = SERVER + "/art/RULES_BUTTON_IMAGE.png";
    /**
     * SUCCESS_GIF and successGifUrl are separate files; successGifUrl is aliased as
     * SUCCESS_GIF_URL.
     */
    public static final String SUCCESS_GIF = SERVER + "/art/SUCCESS_GIF.gif";
    public static final String successGifUrl = SERVER + "/art/successGifUrl.gif";
    /**
     * TIMER_ICON, timerIconUrl, timerIconImage, TIMER_IMAGE and TIMER_IMAGE_URL are five different
     * timer pictures.
     */
    public static final String TIMER_ICON = SERVER + "/art/TIMER_ICON.png";
    /**
     * Constants.wrongAnswerImage copies this value; wrongAnswerImageUrl in the SJSG group is a
     * different file.
     */
    public static final String WRONG_ANSWER_IMAGE = SERVER + "/art/WRONG_ANSWER_IMAGE.png";
    public static final String WRONG_GIF = SERVER + "/art/WRONG_GIF.gif";
    /**
     * wrongImage is aliased as WRONG_IMAGE at the end.
     */
    public static final String wrongImage = SERVER + "/art/wrongImage.png";
    /**
     * The zsw rule images sit here, while the other zsw entries are listed under ZDX.
     */
    public static final String zswRuleFocusImageUrl = SERVER + "/art/zswRuleFocusImageUrl.png";
    public static final String zswRuleImageUrl = SERVER + "/art/zswRuleImageUrl.png";

    // BBDW games (BBDW2_3, BBDW3_4, BBDW4_5, BBDW5_6, BBDW6_7)
    public static final String bbdw34Bg1ImageUrl = SERVER + "/art/bbdw34Bg1ImageUrl.png";
    /**
     * Digits inside names such as bbdw34 and bbdw45 are part of the file name; each prefix points
     * at its own set of files.
     */
    public static final String bbdw34Bg2ImageUrl = SERVER + "/art/bbdw34Bg2ImageUrl.png";
    /**
     * bbdw34ErrorFocusImageUrl is aliased as BBDW34_ERROR_FOCUS_IMAGE_URL at the end.
     */
    public static final String bbdw34ErrorFocusImageUrl = SERVER + "/art/bbdw34ErrorFocusImageUrl.png";
    public static final String bbdw34FocusImageUrl = SERVER + "/art/bbdw34FocusImageUrl.png";
    public static final String bbdw34ShowImageUrl = SERVER + "/art/bbdw34ShowImageUrl.png";
    /**
     * bbdw34SuccessFocusImageUrl is aliased as BBDW34_SUCCESS_FOCUS_IMAGE_URL at the end.
     */
    public static final String bbdw34SuccessFocusImageUrl = SERVER + "/art/bbdw34SuccessFocusImageUrl.png";
    public static final String bbdw45Bg1ImageUrl = SERVER + "/art/bbdw45Bg1ImageUrl.png";
    public static final String bbdw45FocusImageUrl = SERVER + "/art/bbdw45FocusImageUrl.png";
    /**
     * bbdwBg1ImageUrl and bbdwBg2ImageUrl are separate from the bbdw34 and bbdw45 backgrounds.
     */
    public static final String bbdwBg1ImageUrl = SERVER + "/art/bbdwBg1ImageUrl.png";
    public static final String bbdwBg2ImageUrl = SERVER + "/art/bbdwBg2ImageUrl.png";
    /**
     * In this group only the error, finger and success entries end in .gif; the rest end in .png.
     */
    public static final String bbdwErrorGifUrl = SERVER + "/art/bbdwErrorGifUrl.gif";
    public static final String bbdwFingerGifUrl = SERVER + "/art/bbdwFingerGifUrl.gif";
    /**
     * bbdwRuleImageUrl and bbdwRuleFocusImageUrl are the normal and focused rule pictures.
     */
    public static final String bbdwRuleFocusImageUrl = SERVER + "/art/bbdwRuleFocusImageUrl.png";
    public static final String bbdwRuleImageUrl = SERVER + "/art/bbdwRuleImageUrl.png";
    public static final String bbdwSuccessGifUrl = SERVER + "/art/bbdwSuccessGifUrl.gif";
    public static final String bbdwTimeImageUrl = SERVER + "/art/bbdwTimeImageUrl.png";
    /**
     * This, GUIDE_BUTTON_FOCUS_IMG and guideButtonFocusedImage are three different files; the
     * GUIDE_BUTTON_FOCUSED_IMAGE alias points at the last of them.
     */
    public static final String GUIDE_BUTTON_FOCUS_IMAGE_URL = SERVER + "/art/GUIDE_BUTTON_FOCUS_IMAGE_URL.png";
    public static final String GUIDE_BUTTON_IMAGE_URL = SERVER + "/art/GUIDE_BUTTON_IMAGE_URL.png";
    /**
     * TIMER_IMAGE_URL is one of the five timer files and is not the same as TIMER_IMAGE.
     */
    public static final String TIMER_IMAGE_URL = SERVER + "/art/TIMER_IMAGE_URL.png";

    // BBPT games (BBPT2_3, BBPT3_4, BBPT4_5, BBPT5_6, BBPT6_7)
    public static final String arrowUrl = SERVER + "/art/arrowUrl.png";
    /**
     * bbptBg1ImageUrl through bbptBg5ImageUrl are five fields, one per background, each with its
     * own path.
     */
    public static final String bbptBg1ImageUrl = SERVER + "/art/bbptBg1ImageUrl.png";
    public static final String bbptBg2ImageUrl = SERVER + "/art/bbptBg2ImageUrl.png";
    public static final String bbptBg3ImageUrl = SERVER + "/art/bbptBg3ImageUrl.png";
    public static final String bbptBg4ImageUrl = SERVER + "/art/bbptBg4ImageUrl.png";
    public static final String bbptBg5ImageUrl = SERVER + "/art/bbptBg5ImageUrl.png";
    /**
     * errorUrl and successUrl are short names with their own files; they differ from errorImageUrl
     * and successImageUrl.
     */
    public static final String errorUrl = SERVER + "/art/errorUrl.png";
    /**
     * homeButtonUrl and homeButtonFocusedUrl are the normal and focused home button.
     */
    public static final String homeButtonFocusedUrl = SERVER + "/art/homeButtonFocusedUrl.png";
    public static final String homeButtonUrl = SERVER + "/art/homeButtonUrl.png";
    /**
     * optionFrameUrl is a different file from optionFrame in the XFGX group, which the
     * OPTION_FRAME alias copies.
     */
    public static final String optionFrameFocusedUrl = SERVER + "/art/optionFrameFocusedUrl.png";
    public static final String optionFrameUrl = SERVER + "/art/optionFrameUrl.png";
    /**
     * pictureSlotUrl is separate from the answer-slot pictures that Constants builds itself.
     */
    public static final String pictureSlotUrl = SERVER + "/art/pictureSlotUrl.png";
    /**
     * Fields with the pyp prefix belong to this group.
     */
    public static final String pyp23HideImageUrl = SERVER + "/art/pyp23HideImageUrl.png";
    public static final String pypErrorFocusImageUrl = SERVER + "/art/pypErrorFocusImageUrl.png";
    /**
     * pypFingerGifUrl is the only pyp entry that ends in .gif.
     */
    public static final String pypFingerGifUrl = SERVER + "/art/pypFingerGifUrl.gif";
    public static final String pypFocusBgImageUrl = SERVER + "/art/pypFocusBgImageUrl.png";
    /**
     * pypFocusImageUrl and pypFocusBgImageUrl are two layers with separate paths.
     */
    public static final String pypFocusImageUrl = SERVER + "/art/pypFocusImageUrl.png";
    public static final String pypHideImageUrl = SERVER + "/art/pypHideImageUrl.png";
    public static final String pypRuleFocusImageUrl = SERVER + "/art/pypRuleFocusImageUrl.png";
    /**
     * pypRuleImageUrl pairs with pypRuleFocusImageUrl above.
     */
    public static final String pypRuleImageUrl = SERVER + "/art/pypRuleImageUrl.png";
    public static final String pypSuccessFocusImageUrl = SERVER + "/art/pypSuccessFocusImageUrl.png";
    public static final String successUrl = SERVER + "/art/successUrl.png";
    /**
     * timerIconUrl is one of the five timer files.
     */
    public static final String timerIconUrl = SERVER + "/art/timerIconUrl.png";

    // BDX games (BDX2_3, BDX3_4, BDX4_5, BDX5_6, BDX6_7)
    public static final String BDX2_3_BG1_IMG = SERVER + "/art/BDX2_3_BG1_IMG.png";
    /**
     * There are fourteen BDX2_3 entries and seven BDX entries; BDX2_3_PIC1_IMG and BDX_PIC1 are
     * different files, and so on through PIC5.
     */
    public static final String BDX2_3_BG_IMG = SERVER + "/art/BDX2_3_BG_IMG.png";
    public static final String BDX2_3_CORRECT_IMG = SERVER + "/art/BDX2_3_CORRECT_IMG.png";
    public static final String BDX2_3_ERROR_IMG = SERVER + "/art/BDX2_3_ERROR_IMG.png";
    public static final String BDX2_3_OPTION1_IMG = SERVER + "/art/BDX2_3_OPTION1_IMG.png";
    /**
     * BDX2_3_OPTION_BG_IMG is not BDX_OPTION_BG further down.
     */
    public static final String BDX2_3_OPTION_BG_IMG = SERVER + "/art/BDX2_3_OPTION_BG_IMG.png";
    public static final String BDX2_3_PIC1_IMG = SERVER + "/art/BDX2_3_PIC1_IMG.png";
    public static final String BDX2_3_PIC2_IMG = SERVER + "/art/BDX2_3_PIC2_IMG.png";
    public static final String BDX2_3_PIC3_IMG = SERVER + "/art/BDX2_3_PIC3_IMG.png";
    public static final String BDX2_3_PIC4_IMG = SERVER + "/art/BDX2_3_PIC4_IMG.png";
    public static final String BDX2_3_PIC5_IMG = SERVER + "/art/BDX2_3_PIC5_IMG.png";
    /**
     * BDX2_3_RESULT_IMG is the result picture for the BDX2_3 entries.
     */
    public static final String BDX2_3_RESULT_IMG = SERVER + "/art/BDX2_3_RESULT_IMG.png";
    public static final String BDX2_3_RULE_BUTTON_IMG = SERVER + "/art/BDX2_3_RULE_BUTTON_IMG.png";
    public static final String BDX2_3_RULE_IMG = SERVER + "/art/BDX2_3_RULE_IMG.png";
    /**
     * BDX_OPTION_BG and BDX_OPTION_FOCUS are the normal and focused option pictures.
     */
    public static final String BDX_OPTION_BG = SERVER + "/art/BDX_OPTION_BG.png";
    public static final String BDX_OPTION_FOCUS = SERVER + "/art/BDX_OPTION_FOCUS.png";
    public static final String BDX_PIC1 = SERVER + "/art/BDX_PIC1.png";
    public static final String BDX_PIC2 = SERVER + "/art/BDX_PIC2.png";
    public static final String BDX_PIC3 = SERVER + "/art/BDX_PIC3.png";
    public static final String BDX_PIC4 = SERVER + "/art/BDX_PIC4.png";
    public static final String BDX_PIC5 = SERVER + "/art/BDX_PIC5.png";
    /**
     * bdxBigImageUrl and bdxSmallImageUrl are two separate files.
     */
    public static final String bdxBigImageUrl = SERVER + "/art/bdxBigImageUrl.png";
    public static final String bdxFocusBgImageUrl = SERVER + "/art/bdxFocusBgImageUrl.png";
    public static final String bdxFocusImageUrl = SERVER + "/art/bdxFocusImageUrl.png";
    /**
     * The three bdxScale entries (Top, Bottom and Tray) are separate pictures.
     */
    public static final String bdxScaleBottomImageUrl = SERVER + "/art/bdxScaleBottomImageUrl.png";
    public static final String bdxScaleTopImageUrl = SERVER + "/art/bdxScaleTopImageUrl.png";
    public static final String bdxScaleTrayImageUrl = SERVER + "/art/bdxScaleTrayImageUrl.png";
    public static final String bdxSmallImageUrl = SERVER + "/art/bdxSmallImageUrl.png";
    /**
     * ruleFocusImageAltUrl is the focused twin of ruleImageAltUrl in the shared group.
     */
    public static final String ruleFocusImageAltUrl = SERVER + "/art/ruleFocusImageAltUrl.png";
    /**
     * Constants does not use this field for its focused rule button; it builds
     * rulesButtonFocusedImage, a different path.
     */
    public static final String RULES_BUTTON_FOCUS_IMAGE = SERVER + "/art/RULES_BUTTON_FOCUS_IMAGE.png";

    // BSDCB games (BSDCB5_6)
    public static final String bsdcbErrorFocusGifUrl = SERVER + "/art/bsdcbErrorFocusGifUrl.gif";
    /**
     * The finger, error-focus and success-focus entries in this group are .gif files.
     */
    public static final String bsdcbFingerGifUrl = SERVER + "/art/bsdcbFingerGifUrl.gif";
    /**
     * Each of Num1 to Num3 has a .png image and a .gif focus version, so there are six fields for
     * three numbers.
     */
    public static final String bsdcbNum1FocusGifUrl = SERVER + "/art/bsdcbNum1FocusGifUrl.gif";
    public static final String bsdcbNum1ImageUrl = SERVER + "/art/bsdcbNum1ImageUrl.png";
    public static final String bsdcbNum2FocusGifUrl = SERVER + "/art/bsdcbNum2FocusGifUrl.gif";
    public static final String bsdcbNum2ImageUrl = SERVER + "/art/bsdcbNum2ImageUrl.png";
    public static final String bsdcbNum3FocusGifUrl = SERVER + "/art/bsdcbNum3FocusGifUrl.gif";
    public static final String bsdcbNum3ImageUrl = SERVER + "/art/bsdcbNum3ImageUrl.png";
    /**
     * bsdcbPodiumImageUrl is a single .png.
     */
    public static final String bsdcbPodiumImageUrl = SERVER + "/art/bsdcbPodiumImageUrl.png";
    public static final String bsdcbRuleFocusImageUrl = SERVER + "/art/bsdcbRuleFocusImageUrl.png";
    /**
     * bsdcbRuleImageUrl pairs with bsdcbRuleFocusImageUrl above.
     */
    public static final String bsdcbRuleImageUrl = SERVER + "/art/bsdcbRuleImageUrl.png";
    public static final String bsdcbSuccessFocusGifUrl = SERVER + "/art/bsdcbSuccessFocusGifUrl.gif";

    // BSZGL games (BSZGL5_6)
    public static final String GUIDE_BUTTON_FOCUS_IMG = SERVER + "/art/GUIDE_BUTTON_FOCUS_IMG.png";
    /**
     * GUIDE_BUTTON_IMG is not GUIDE_BUTTON_IMAGE; that alias copies guideButtonImage from the FXXZ
     * group.
     */
    public static final String GUIDE_BUTTON_IMG = SERVER + "/art/GUIDE_BUTTON_IMG.png";
    /**
     * SELECT_CORRECT_GIF and SELECT_FOCUS_GIF are .gif files.
     */
    public static final String SELECT_CORRECT_GIF = SERVER + "/art/SELECT_CORRECT_GIF.gif";
    public static final String SELECT_FOCUS_GIF = SERVER + "/art/SELECT_FOCUS_GIF.gif";

    // BTDCJ games (BTDCJ2_3, BTDCJ5_6)
    public static final String btdxgBg1ImageUrl = SERVER + "/art/btdxgBg1ImageUrl.png";
    /**
     * The fields in this group carry the btdxg prefix.
     */
    public static final String btdxgBg2ImageUrl = SERVER + "/art/btdxgBg2ImageUrl.png";
    public static final String btdxgBg3ImageUrl = SERVER + "/art/btdxgBg3ImageUrl.png";
    public static final String btdxgBg4ImageUrl = SERVER + "/art/btdxgBg4ImageUrl.png";
    public static final String btdxgBg5ImageUrl = SERVER + "/art/btdxgBg5ImageUrl.png";
    /**
     * btdxgErrorFocusGifUrl, btdxgFingerGifUrl and btdxgSuccessFocusGifUrl end in .gif; the
     * backgrounds and rule pictures end in .png.
     */
    public static final String btdxgErrorFocusGifUrl = SERVER + "/art/btdxgErrorFocusGifUrl.gif";
    public static final String btdxgFingerGifUrl = SERVER + "/art/btdxgFingerGifUrl.gif";
    public static final String btdxgRuleFocusImageUrl = SERVER + "/art/btdxgRuleFocusImageUrl.png";
    public static final String btdxgRuleImageUrl = SERVER + "/art/btdxgRuleImageUrl.png";
    public static final String btdxgSuccessFocusGifUrl = SERVER + "/art/btdxgSuccessFocusGifUrl.gif";

    // BTDSD games (BTDSD5_6)
    public static final String btdsdErrorFocusImageUrl = SERVER + "/art/btdsdErrorFocusImageUrl.png";
    /**
     * btdsdRuleFocusImageUrl and btdsdRuleImageUrl are the focused and normal rule pictures.
     */
    public static final String btdsdRuleFocusImageUrl = SERVER + "/art/btdsdRuleFocusImageUrl.png";
    public static final String btdsdRuleImageUrl = SERVER + "/art/btdsdRuleImageUrl.png";
    public static final String btdsdSuccessFocusImageUrl = SERVER + "/art/btdsdSuccessFocusImageUrl.png";

    // CDZBS games (CDZBS4_5, CDZBS5_6, CDZBS6_7)
    public static final String cdzbsFocusBgImageUrl = SERVER + "/art/cdzbsFocusBgImageUrl.png";
    /**
     * cdzbsFocusImageUrl and cdzbsFocusBgImageUrl are two separate focus layers.
     */
    public static final String cdzbsFocusImageUrl = SERVER + "/art/cdzbsFocusImageUrl.png";
    public static final String cdzbsRuleFocusImageUrl = SERVER + "/art/cdzbsRuleFocusImageUrl.png";
    public static final String cdzbsRuleImageUrl = SERVER + "/art/cdzbsRuleImageUrl.png";
    /**
     * optionNormalImage is aliased as OPTION_NORMAL_IMAGE; OPTION_NORMAL_URL in the ZYDWJ group is
     * a different file.
     */
    public static final String optionNormalImage = SERVER + "/art/optionNormalImage.png";
    /**
     * RULE_PIC_IMAGE has three state files (FOCUSED, plain and NORMAL), and rulesIcon has three as
     * well.
     */
    public static final String RULE_PIC_FOCUSED_IMAGE = SERVER + "/art/RULE_PIC_FOCUSED_IMAGE.png";
    public static final String RULE_PIC_IMAGE = SERVER + "/art/RULE_PIC_IMAGE.png";
    public static final String RULE_PIC_NORMAL_IMAGE = SERVER + "/art/RULE_PIC_NORMAL_IMAGE.png";
    /**
     * rulesIconImage, rulesIconFocusImage and rulesIconNormalImage are three separate files.
     */
    public static final String rulesIconFocusImage = SERVER + "/art/rulesIconFocusImage.png";
    public static final String rulesIconImage = SERVER + "/art/rulesIconImage.png";
    public static final String rulesIconNormalImage = SERVER + "/art/rulesIconNormalImage.png";

    // CFXBS games (CFXBS2_3, CFXBS5_6, CFXBS6_7)
    public static final String cfxbs23BgMinJpgUrl = SERVER + "/art/cfxbs23BgMinJpgUrl.png";
    /**
     * The claw and stick pictures are numbered from 0, while the cfxbs backgrounds are numbered
     * from 1.
     */
    public static final String cfxbs23Claw0ImageUrl = SERVER + "/art/cfxbs23Claw0ImageUrl.png";
    public static final String cfxbs23Claw1ImageUrl = SERVER + "/art/cfxbs23Claw1ImageUrl.png";
    public static final String cfxbs23Stick0ImageUrl = SERVER + "/art/cfxbs23Stick0ImageUrl.png";
    public static final String cfxbs23Stick1ImageUrl = SERVER + "/art/cfxbs23Stick1ImageUrl.png";
    /**
     * cfxbsBg1ImageUrl through cfxbsBg6ImageUrl are six background fields.
     */
    public static final String cfxbsBg1ImageUrl = SERVER + "/art/cfxbsBg1ImageUrl.png";
    public static final String cfxbsBg2ImageUrl = SERVER + "/art/cfxbsBg2ImageUrl.png";
    public static final String cfxbsBg3ImageUrl = SERVER + "/art/cfxbsBg3ImageUrl.png";
    public static final String cfxbsBg4ImageUrl = SERVER + "/art/cfxbsBg4ImageUrl.png";
    public static final String cfxbsBg5ImageUrl = SERVER + "/art/cfxbsBg5ImageUrl.png";
    public static final String cfxbsBg6ImageUrl = SERVER + "/art/cfxbsBg6ImageUrl.png";
    /**
     * cfxbsErrorFocusImageUrl and cfxbsSuccessFocusImageUrl are .png files, while
     * cfxbsFingerGifUrl is a .gif.
     */
    public static final String cfxbsErrorFocusImageUrl = SERVER + "/art/cfxbsErrorFocusImageUrl.png";
    public static final String cfxbsFingerGifUrl = SERVER + "/art/cfxbsFingerGifUrl.gif";
    public static final String cfxbsResultImageUrl = SERVER + "/art/cfxbsResultImageUrl.png";
    public static final String cfxbsRuleFocusImageUrl = SERVER + "/art/cfxbsRuleFocusImageUrl.png";
    public static final String cfxbsRuleImageUrl = SERVER + "/art/cfxbsRuleImageUrl.png";
    public static final String cfxbsSuccessFocusImageUrl = SERVER + "/art/cfxbsSuccessFocusImageUrl.png";
    public static final String cfxbsTimeImageUrl = SERVER + "/art/cfxbsTimeImageUrl.png";
    /**
     * Each of the two-letter names here maps to a file with the same two letters, such as
     * "/art/sc.png".
     */
    public static final String sc = SERVER + "/art/sc.png";
    public static final String sd = SERVER + "/art/sd.png";
    public static final String se = SERVER + "/art/se.png";
    public static final String sf = SERVER + "/art/sf.png";
    public static final String sm = SERVER + "/art/sm.png";
    public static final String sn = SERVER + "/art/sn.png";

    // CXDD games (CXDD3_4, CXDD4_5, CXDD5_6, CXDD6_7)
    public static final String correctGifUrl = SERVER + "/art/correctGifUrl.gif";
    /**
     * cxddRuleFocusImageUrl and cxddRuleImageUrl are the focused and normal rule pictures.
     */
    public static final String cxddRuleFocusImageUrl = SERVER + "/art/cxddRuleFocusImageUrl.png";
    public static final String cxddRuleImageUrl = SERVER + "/art/cxddRuleImageUrl.png";
    /**
     * ruleButtonFocusedImage and ruleButtonImage are aliased as RULE_BUTTON_FOCUSED_IMAGE and
     * RULE_BUTTON_IMAGE in the last block.
     */
    public static final String ruleButtonFocusedImage = SERVER + "/art/ruleButtonFocusedImage.png";
    public static final String ruleButtonImage = SERVER + "/art/ruleButtonImage.png";
    /**
     * timerIconImage is aliased as TIMER_ICON_IMAGE.
     */
    public static final String timerIconImage = SERVER + "/art/timerIconImage.png";
    /**
     * weeklyShip3ImageUrl is listed in this group, and its digit belongs to the name.
     */
    public static final String weeklyShip3ImageUrl = SERVER + "/art/weeklyShip3ImageUrl.png";

    // CYJL games (CYJL3_4, CYJL5_6, CYJL6_7)
    public static final String cyjlAnswerSlotImageUrl = SERVER + "/art/cyjlAnswerSlotImageUrl.png";
    /**
     * cyjlArrowsImageUrl is a single file.
     */
    public static final String cyjlArrowsImageUrl = SERVER + "/art/cyjlArrowsImageUrl.png";
    public static final String cyjlCellImageUrl = SERVER + "/art/cyjlCellImageUrl.png";
    public static final String cyjlErrorImageUrl = SERVER + "/art/cyjlErrorImageUrl.png";
    /**
     * cyjlFingerGifUrl and cyjlFingerImageUrl are a .gif and a .png version, each in its own
     * field.
     */
    public static final String cyjlFingerGifUrl = SERVER + "/art/cyjlFingerGifUrl.gif";
    public static final String cyjlFingerImageUrl = SERVER + "/art/cyjlFingerImageUrl.png";
    public static final String cyjlOptionFocusImageUrl = SERVER + "/art/cyjlOptionFocusImageUrl.png";
    public static final String cyjlOptionImageUrl = SERVER + "/art/cyjlOptionImageUrl.png";
    public static final String cyjlPic1ImageUrl = SERVER + "/art/cyjlPic1ImageUrl.png";
    /**
     * cyjlQuestionGifUrl is a .gif.
     */
    public static final String cyjlQuestionGifUrl = SERVER + "/art/cyjlQuestionGifUrl.gif";
    /**
     * cyjlRecom2BgImageUrl, cyjlRecom56BgImageUrl, cyjlRecomBg1ImageUrl and cyjlRecomBgImageUrl
     * are four distinct backgrounds.
     */
    public static final String cyjlRecom2BgImageUrl = SERVER + "/art/cyjlRecom2BgImageUrl.png";
    public static final String cyjlRecom2FocusImageUrl = SERVER + "/art/cyjlRecom2FocusImageUrl.png";
    public static final String cyjlRecom56BgImageUrl = SERVER + "/art/cyjlRecom56BgImageUrl.png";
    public static final String cyjlRecomBg1ImageUrl = SERVER + "/art/cyjlRecomBg1ImageUrl.png";
    public static final String cyjlRecomBgImageUrl = SERVER + "/art/cyjlRecomBgImageUrl.png";
    public static final String cyjlRowEndImageUrl = SERVER + "/art/cyjlRowEndImageUrl.png";
    /**
     * cyjlRuleImageUrl pairs with cyjlRuleFocusImageUrl.
     */
    public static final String cyjlRuleFocusImageUrl = SERVER + "/art/cyjlRuleFocusImageUrl.png";
    public static final String cyjlRuleImageUrl = SERVER + "/art/cyjlRuleImageUrl.png";
    public static final String cyjlSuccessImageUrl = SERVER + "/art/cyjlSuccessImageUrl.png";

    // CZNL games (CZNL5_6)
    public static final String cznlClockGifUrl = SERVER + "/art/cznlClockGifUrl.gif";
    /**
     * cznlFocusImageUrl is a .png, while cznlClockGifUrl above it is a .gif.
     */
    public static final String cznlFocusImageUrl = SERVER + "/art/cznlFocusImageUrl.png";

    // DJM games (DJM2_3)
    public static final String BACKGROUND_IMAGE = SERVER + "/art/BACKGROUND_IMAGE.png";
    /**
     * BACKGROUND_IMAGE, BACKGROUND_IMAGE_1 and BACKGROUND_IMAGE_2 are three files.
     */
    public static final String BACKGROUND_IMAGE_1 = SERVER + "/art/BACKGROUND_IMAGE_1.png";
    public static final String BACKGROUND_IMAGE_2 = SERVER + "/art/BACKGROUND_IMAGE_2.png";
    /**
     * GAME_FINISH_IMAGE is the finish picture.
     */
    public static final String GAME_FINISH_IMAGE = SERVER + "/art/GAME_FINISH_IMAGE.png";
    /**
     * GUIDE_RULE_IMAGE and GUIDE_START_IMAGE are two separate guide pictures.
     */
    public static final String GUIDE_RULE_IMAGE = SERVER + "/art/GUIDE_RULE_IMAGE.png";
    public static final String GUIDE_START_IMAGE = SERVER + "/art/GUIDE_START_IMAGE.png";
    public static final String OPTION_COVER_IMAGE = SERVER + "/art/OPTION_COVER_IMAGE.png";

    // DXR games (DXR2_3)
    public static final String dxrBg1ImageUrl = SERVER + "/art/dxrBg1ImageUrl.png";
    /**
     * dxrBg1ImageUrl through dxrBg6ImageUrl are six background fields.
     */
    public static final String dxrBg2ImageUrl = SERVER + "/art/dxrBg2ImageUrl.png";
    public static final String dxrBg3ImageUrl = SERVER + "/art/dxrBg3ImageUrl.png";
    public static final String dxrBg4ImageUrl = SERVER + "/art/dxrBg4ImageUrl.png";
    public static final String dxrBg5ImageUrl = SERVER + "/art/dxrBg5ImageUrl.png";
    public static final String dxrBg6ImageUrl = SERVER + "/art/dxrBg6ImageUrl.png";
    /**
     * The two focus entries in this group are .gif files.
     */
    public static final String dxrErrorFocusGifUrl = SERVER + "/art/dxrErrorFocusGifUrl.gif";
    public static final String dxrSuccessFocusGifUrl = SERVER + "/art/dxrSuccessFocusGifUrl.gif";

    // DYDGJ games (DYDGJ5_6)
    public static final String dydgjArrowsImageUrl = SERVER + "/art/dydgjArrowsImageUrl.png";
    /**
     * dydgjErrorFocusImageUrl and dydgjSuccessFocusImageUrl are .png files.
     */
    public static final String dydgjErrorFocusImageUrl = SERVER + "/art/dydgjErrorFocusImageUrl.png";
    public static final String dydgjFingerImageUrl = SERVER + "/art/dydgjFingerImageUrl.png";
    public static final String dydgjRuleFocusImageUrl = SERVER + "/art/dydgjRuleFocusImageUrl.png";
    public static final String dydgjSuccessFocusImageUrl = SERVER + "/art/dydgjSuccessFocusImageUrl.png";

    // FBDX games (FBDX2_3, FBDX5_6, FBDX6_7)
    public static final String FBDX2_3_ARROW_IMAGE = SERVER + "/art/FBDX2_3_ARROW_IMAGE.png";
    /**
     * There are ten FBDX2_3 entries, including four STEP backgrounds numbered 1 to 4.
     */
    public static final String FBDX2_3_BJ1_BG = SERVER + "/art/FBDX2_3_BJ1_BG.png";
    public static final String FBDX2_3_GUIDE_IMAGE = SERVER + "/art/FBDX2_3_GUIDE_IMAGE.png";
    public static final String FBDX2_3_OPTION_FRAME = SERVER + "/art/FBDX2_3_OPTION_FRAME.png";
    public static final String FBDX2_3_PAGE_BG = SERVER + "/art/FBDX2_3_PAGE_BG.png";
    public static final String FBDX2_3_RESULT_IMAGE = SERVER + "/art/FBDX2_3_RESULT_IMAGE.png";
    /**
     * FBDX2_3_STEP1_BG through FBDX2_3_STEP4_BG are four files.
     */
    public static final String FBDX2_3_STEP1_BG = SERVER + "/art/FBDX2_3_STEP1_BG.png";
    public static final String FBDX2_3_STEP2_BG = SERVER + "/art/FBDX2_3_STEP2_BG.png";
    public static final String FBDX2_3_STEP3_BG = SERVER + "/art/FBDX2_3_STEP3_BG.png";
    public static final String FBDX2_3_STEP4_BG = SERVER + "/art/FBDX2_3_STEP4_BG.png";
    /**
     * fbsjxnsFocusBgImageUrl and fbsjxnsFocusImageUrl belong with the two fbsjxns focus images in
     * the shared group.
     */
    public static final String fbsjxnsFocusBgImageUrl = SERVER + "/art/fbsjxnsFocusBgImageUrl.png";
    public static final String fbsjxnsFocusImageUrl = SERVER + "/art/fbsjxnsFocusImageUrl.png";

    // FLTJ games (FLTJ2_3, FLTJ4_5, FLTJ6_7)
    public static final String fltj2_3Bg = SERVER + "/art/fltj2_3Bg.png";
    /**
     * fltj2_3Bg, fltj2_3Bg1, fltj2_3Bg2 and fltj2_3Bg3 are four backgrounds.
     */
    public static final String fltj2_3Bg1 = SERVER + "/art/fltj2_3Bg1.png";
    public static final String fltj2_3Bg2 = SERVER + "/art/fltj2_3Bg2.png";
    public static final String fltj2_3Bg3 = SERVER + "/art/fltj2_3Bg3.png";
    /**
     * fltj2_3Correct1 through fltj2_3Correct3 are three files.
     */
    public static final String fltj2_3Correct1 = SERVER + "/art/fltj2_3Correct1.png";
    public static final String fltj2_3Correct2 = SERVER + "/art/fltj2_3Correct2.png";
    public static final String fltj2_3Correct3 = SERVER + "/art/fltj2_3Correct3.png";
    public static final String fltj2_3Current = SERVER + "/art/fltj2_3Current.png";
    public static final String fltj2_3Error = SERVER + "/art/fltj2_3Error.png";
    public static final String fltj2_3Fail = SERVER + "/art/fltj2_3Fail.png";
    public static final String fltj2_3Rule = SERVER + "/art/fltj2_3Rule.png";
    public static final String fltj2_3Success = SERVER + "/art/fltj2_3Success.png";
    /**
     * fltjErrorGifUrl and fltjFocusImageUrl are aliased in the last block as FLTJ_ERROR_GIF_URL
     * and FLTJ_FOCUS_IMAGE_URL.
     */
    public static final String fltjErrorGifUrl = SERVER + "/art/fltjErrorGifUrl.gif";
    public static final String fltjFocusImageUrl = SERVER + "/art/fltjFocusImageUrl.png";
    /**
     * The number pictures run from 2 to 10, nine fields in all, and each has an FLTJ_NUM alias in
     * the last block.
     */
    public static final String fltjNum10ImageUrl = SERVER + "/art/fltjNum10ImageUrl.png";
    public static final String fltjNum2ImageUrl = SERVER + "/art/fltjNum2ImageUrl.png";
    public static final String fltjNum3ImageUrl = SERVER + "/art/fltjNum3ImageUrl.png";
    public static final String fltjNum4ImageUrl = SERVER + "/art/fltjNum4ImageUrl.png";
    public static final String fltjNum5ImageUrl = SERVER + "/art/fltjNum5ImageUrl.png";
    public static final String fltjNum6ImageUrl = SERVER + "/art/fltjNum6ImageUrl.png";
    public static final String fltjNum7ImageUrl = SERVER + "/art/fltjNum7ImageUrl.png";
    public static final String fltjNum8ImageUrl = SERVER + "/art/fltjNum8ImageUrl.png";
    public static final String fltjNum9ImageUrl = SERVER + "/art/fltjNum9ImageUrl.png";
    /**
     * rulePic is a single file.
     */
    public static final String rulePic = SERVER + "/art/rulePic.png";
    /**
     * timeIcon is aliased as TIME_ICON; timeIconUrl in the ZMZ group is a different file.
     */
    public static final String timeIcon = SERVER + "/art/timeIcon.png";

    // FTG games (FTG2_3, FTG3_4, FTG4_5, FTG5_6, FTG6_7)
    public static final String ftg45StartBlurImageUrl = SERVER + "/art/ftg45StartBlurImageUrl.png";
    /**
     * ftg45StartBlurImageUrl and ftg45StartFocusImageUrl are the two start-button states.
     */
    public static final String ftg45StartFocusImageUrl = SERVER + "/art/ftg45StartFocusImageUrl.png";
    public static final String ftg67SugarImageUrl = SERVER + "/art/ftg67SugarImageUrl.png";
    /**
     * ftgBg1ImageUrl through ftgBg8ImageUrl are eight background fields.
     */
    public static final String ftgBg1ImageUrl = SERVER + "/art/ftgBg1ImageUrl.png";
    public static final String ftgBg2ImageUrl = SERVER + "/art/ftgBg2ImageUrl.png";
    public static final String ftgBg3ImageUrl = SERVER + "/art/ftgBg3ImageUrl.png";
    public static final String ftgBg4ImageUrl = SERVER + "/art/ftgBg4ImageUrl.png";
    public static final String ftgBg5ImageUrl = SERVER + "/art/ftgBg5ImageUrl.png";
    public static final String ftgBg6ImageUrl = SERVER + "/art/ftgBg6ImageUrl.png";
    public static final String ftgBg7ImageUrl = SERVER + "/art/ftgBg7ImageUrl.png";
    public static final String ftgBg8ImageUrl = SERVER + "/art/ftgBg8ImageUrl.png";
    /**
     * ftgRuleFocusImageUrl and ftgRuleImageUrl are the focused and normal rule pictures.
     */
    public static final String ftgRuleFocusImageUrl = SERVER + "/art/ftgRuleFocusImageUrl.png";
    public static final String ftgRuleImageUrl = SERVER + "/art/ftgRuleImageUrl.png";
    /**
     * GUIDE_BLUR_IMAGE and GUIDE_FOCUS_IMAGE are two separate guide states.
     */
    public static final String GUIDE_BLUR_IMAGE = SERVER + "/art/GUIDE_BLUR_IMAGE.png";
    public static final String GUIDE_FOCUS_IMAGE = SERVER + "/art/GUIDE_FOCUS_IMAGE.png";

    // FXXZ games (FXXZ3_4, FXXZ5_6)
    public static final String cardFrameImage = SERVER + "/art/cardFrameImage.png";
    /**
     * cardFrameImage and cardSelectedImage are separate card states.
     */
    public static final String cardSelectedImage = SERVER + "/art/cardSelectedImage.png";
    /**
     * CORRECT_MARK, correctMarkUrl and correctMarkImage are three different files.
     */
    public static final String CORRECT_MARK = SERVER + "/art/CORRECT_MARK.png";
    /**
     * correctAnimation and wrongAnimation are .gif files, aliased as CORRECT_ANIMATION and
     * WRONG_ANIMATION.
     */
    public static final String correctAnimation = SERVER + "/art/correctAnimation.gif";
    /**
     * guideButtonFocusedImage and guideButtonImage are aliased as GUIDE_BUTTON_FOCUSED_IMAGE and
     * GUIDE_BUTTON_IMAGE.
     */
    public static final String guideButtonFocusedImage = SERVER + "/art/guideButtonFocusedImage.png";
    public static final String guideButtonImage = SERVER + "/art/guideButtonImage.png";
    /**
     * MISSING_PICTURE and missingPictureImage are two files.
     */
    public static final String MISSING_PICTURE = SERVER + "/art/MISSING_PICTURE.png";
    public static final String missingPictureImage = SERVER + "/art/missingPictureImage.png";
    public static final String OPTION_FOCUS_FRAME = SERVER + "/art/OPTION_FOCUS_FRAME.png";
    public static final String PICTURE_FRAME = SERVER + "/art/PICTURE_FRAME.png";
    /**
     * PROGRESS_STAGE_1 to 3 and progressStep1Image to 3 are two parallel sets of three files.
     */
    public static final String PROGRESS_STAGE_1 = SERVER + "/art/PROGRESS_STAGE_1.png";
    public static final String PROGRESS_STAGE_2 = SERVER + "/art/PROGRESS_STAGE_2.png";
    public static final String PROGRESS_STAGE_3 = SERVER + "/art/PROGRESS_STAGE_3.png";
    public static final String progressStep1Image = SERVER + "/art/progressStep1Image.png";
    public static final String progressStep2Image = SERVER + "/art/progressStep2Image.png";
    public static final String progressStep3Image = SERVER + "/art/progressStep3Image.png";
    /**
     * WRONG_MARK is separate from wrongMarkUrl and wrongMarkImage.
     */
    public static final String WRONG_MARK = SERVER + "/art/WRONG_MARK.png";
    public static final String wrongAnimation = SERVER + "/art/wrongAnimation.gif";

    // HDDCB games (HDDCB2_3, HDDCB4_5, HDDCB5_6, HDDCB6_7)
    public static final String hddcb45FocusImageUrl = SERVER + "/art/hddcb45FocusImageUrl.png";
    public static final String hddcb45Recom1BgImageUrl = SERVER + "/art/hddcb45Recom1BgImageUrl.png";
    /**
     * hddcbApp_Bg1 through Bg7 are seven backgrounds. Bg6 is named JpgUrl, yet its path ends in
     * .png like the others.
     */
    public static final String hddcbApp_Bg1ImageUrl = SERVER + "/art/hddcbApp_Bg1ImageUrl.png";
    public static final String hddcbApp_Bg2ImageUrl = SERVER + "/art/hddcbApp_Bg2ImageUrl.png";
    public static final String hddcbApp_Bg3ImageUrl = SERVER + "/art/hddcbApp_Bg3ImageUrl.png";
    public static final String hddcbApp_Bg4ImageUrl = SERVER + "/art/hddcbApp_Bg4ImageUrl.png";
    public static final String hddcbApp_Bg5ImageUrl = SERVER + "/art/hddcbApp_Bg5ImageUrl.png";
    public static final String hddcbApp_Bg6JpgUrl = SERVER + "/art/hddcbApp_Bg6JpgUrl.png";
    public static final String hddcbApp_Bg7ImageUrl = SERVER + "/art/hddcbApp_Bg7ImageUrl.png";
    /**
     * hddcbErrorFocusImageUrl and hddcbSuccessFocusImageUrl are .png files.
     */
    public static final String hddcbErrorFocusImageUrl = SERVER + "/art/hddcbErrorFocusImageUrl.png";
    public static final String hddcbFingerImageUrl = SERVER + "/art/hddcbFingerImageUrl.png";
    public static final String hddcbNodeImageUrl = SERVER + "/art/hddcbNodeImageUrl.png";
    public static final String hddcbRecom1BgImageUrl = SERVER + "/art/hddcbRecom1BgImageUrl.png";
    public static final String hddcbRuleFocusImageUrl = SERVER + "/art/hddcbRuleFocusImageUrl.png";
    public static final String hddcbSuccessFocusImageUrl = SERVER + "/art/hddcbSuccessFocusImageUrl.png";

    // HDSJ games (HDSJ2_3, HDSJ3_4, HDSJ4_5, HDSJ5_6, HDSJ6_7)
    public static final String ARROW_IMAGE = SERVER + "/art/ARROW_IMAGE.png";
    /**
     * BG_IMAGE_1 to BG_IMAGE_3 are three backgrounds, separate from the hdsj45 and hdsj67 sets.
     */
    public static final String BG_IMAGE_1 = SERVER + "/art/BG_IMAGE_1.png";
    public static final String BG_IMAGE_2 = SERVER + "/art/BG_IMAGE_2.png";
    public static final String BG_IMAGE_3 = SERVER + "/art/BG_IMAGE_3.png";
    /**
     * ERROR_ANIM and SUCCESS_ANIM are .gif files despite the ANIM names.
     */
    public static final String ERROR_ANIM = SERVER + "/art/ERROR_ANIM.gif";
    /**
     * FRAME_BORDER_1 to FRAME_BORDER_5 are five files, and FRAME_IMAGE is another.
     */
    public static final String FRAME_BORDER_1 = SERVER + "/art/FRAME_BORDER_1.png";
    public static final String FRAME_BORDER_2 = SERVER + "/art/FRAME_BORDER_2.png";
    public static final String FRAME_BORDER_3 = SERVER + "/art/FRAME_BORDER_3.png";
    public static final String FRAME_BORDER_4 = SERVER + "/art/FRAME_BORDER_4.png";
    public static final String FRAME_BORDER_5 = SERVER + "/art/FRAME_BORDER_5.png";
    public static final String FRAME_IMAGE = SERVER + "/art/FRAME_IMAGE.png";
    /**
     * GZ_PIC_FOCUSED and GZ_PIC_NORMAL are the two states of one picture.
     */
    public static final String GZ_PIC_FOCUSED = SERVER + "/art/GZ_PIC_FOCUSED.png";
    public static final String GZ_PIC_NORMAL = SERVER + "/art/GZ_PIC_NORMAL.png";
    /**
     * hdsj45Bg1ImageUrl to hdsj45Bg3ImageUrl are three backgrounds.
     */
    public static final String hdsj45Bg1ImageUrl = SERVER + "/art/hdsj45Bg1ImageUrl.png";
    public static final String hdsj45Bg2ImageUrl = SERVER + "/art/hdsj45Bg2ImageUrl.png";
    public static final String hdsj45Bg3ImageUrl = SERVER + "/art/hdsj45Bg3ImageUrl.png";
    /**
     * hdsj67Bg1ImageUrl to hdsj67Bg4ImageUrl are four backgrounds.
     */
    public static final String hdsj67Bg1ImageUrl = SERVER + "/art/hdsj67Bg1ImageUrl.png";
    public static final String hdsj67Bg2ImageUrl = SERVER + "/art/hdsj67Bg2ImageUrl.png";
    public static final String hdsj67Bg3ImageUrl = SERVER + "/art/hdsj67Bg3ImageUrl.png";
    public static final String hdsj67Bg4ImageUrl = SERVER + "/art/hdsj67Bg4ImageUrl.png";
    /**
     * hdsjApp_Bg1ImageUrl to hdsjApp_Bg4ImageUrl are four backgrounds.
     */
    public static final String hdsjApp_Bg1ImageUrl = SERVER + "/art/hdsjApp_Bg1ImageUrl.png";
    public static final String hdsjApp_Bg2ImageUrl = SERVER + "/art/hdsjApp_Bg2ImageUrl.png";
    public static final String hdsjApp_Bg3ImageUrl = SERVER + "/art/hdsjApp_Bg3ImageUrl.png";
    public static final String hdsjApp_Bg4ImageUrl = SERVER + "/art/hdsjApp_Bg4ImageUrl.png";
    /**
     * hdsjFocusAltImageUrl and hdsjFocusImageUrl are two focus files.
     */
    public static final String hdsjFocusAltImageUrl = SERVER + "/art/hdsjFocusAltImageUrl.png";
    public static final String hdsjFocusImageUrl = SERVER + "/art/hdsjFocusImageUrl.png";
    public static final String hdsjMagnifyImageUrl = SERVER + "/art/hdsjMagnifyImageUrl.png";
    /**
     * K_IMAGE maps to "/art/K_IMAGE.png".
     */
    public static final String K_IMAGE = SERVER + "/art/K_IMAGE.png";
    /**
     * OPTION_ARROW is distinct from ARROW_IMAGE above.
     */
    public static final String OPTION_ARROW = SERVER + "/art/OPTION_ARROW.png";
    public static final String SUCCESS_ANIM = SERVER + "/art/SUCCESS_ANIM.gif";

    // HHDPGZ games (HHDPGZ2_3, HHDPGZ3_4, HHDPGZ4_5)
    public static final String hhdnmcErrorFocusImageUrl = SERVER + "/art/hhdnmcErrorFocusImageUrl.png";
    /**
     * The hhdnmc entries are listed in this group.
     */
    public static final String hhdnmcFingerImageUrl = SERVER + "/art/hhdnmcFingerImageUrl.png";
    public static final String hhdnmcRuleFocusImageUrl = SERVER + "/art/hhdnmcRuleFocusImageUrl.png";
    public static final String hhdnmcRuleImageUrl = SERVER + "/art/hhdnmcRuleImageUrl.png";
    public static final String hhdnmcSuccessFocusImageUrl = SERVER + "/art/hhdnmcSuccessFocusImageUrl.png";
    /**
     * HHDPGZ2_3_BG and HHDPGZ2_3_BG_1 to BG_3 are four backgrounds.
     */
    public static final String HHDPGZ2_3_BG = SERVER + "/art/HHDPGZ2_3_BG.png";
    public static final String HHDPGZ2_3_BG_1 = SERVER + "/art/HHDPGZ2_3_BG_1.png";
    public static final String HHDPGZ2_3_BG_2 = SERVER + "/art/HHDPGZ2_3_BG_2.png";
    public static final String HHDPGZ2_3_BG_3 = SERVER + "/art/HHDPGZ2_3_BG_3.png";
    /**
     * HHDPGZ2_3_CORRECT and HHDPGZ2_3_WRONG are the correct and wrong pictures.
     */
    public static final String HHDPGZ2_3_CORRECT = SERVER + "/art/HHDPGZ2_3_CORRECT.png";
    public static final String HHDPGZ2_3_RESULT_IMAGE = SERVER + "/art/HHDPGZ2_3_RESULT_IMAGE.png";
    /**
     * HHDPGZ2_3_RULE_BUTTON and HHDPGZ2_3_RULE_IMAGE are separate files.
     */
    public static final String HHDPGZ2_3_RULE_BUTTON = SERVER + "/art/HHDPGZ2_3_RULE_BUTTON.png";
    public static final String HHDPGZ2_3_RULE_IMAGE = SERVER + "/art/HHDPGZ2_3_RULE_IMAGE.png";
    public static final String HHDPGZ2_3_WRONG = SERVER + "/art/HHDPGZ2_3_WRONG.png";

    // HKC games (HKC2_3)
    public static final String hkcBg1ImageUrl = SERVER + "/art/hkcBg1ImageUrl.png";
    /**
     * hkcBg1ImageUrl to hkcBg4ImageUrl are four fields, and hkcBgImageUrl is a fifth, unnumbered
     * one.
     */
    public static final String hkcBg2ImageUrl = SERVER + "/art/hkcBg2ImageUrl.png";
    public static final String hkcBg3ImageUrl = SERVER + "/art/hkcBg3ImageUrl.png";
    public static final String hkcBg4ImageUrl = SERVER + "/art/hkcBg4ImageUrl.png";
    public static final String hkcBgImageUrl = SERVER + "/art/hkcBgImageUrl.png";
    /**
     * hkcErrorImageUrl and hkcSuccessImageUrl are .png files.
     */
    public static final String hkcErrorImageUrl = SERVER + "/art/hkcErrorImageUrl.png";
    public static final String hkcFocusBgImageUrl = SERVER + "/art/hkcFocusBgImageUrl.png";
    public static final String hkcRuleImageUrl = SERVER + "/art/hkcRuleImageUrl.png";
    public static final String hkcSuccessImageUrl = SERVER + "/art/hkcSuccessImageUrl.png";

    // HKDHYS games (HKDHYS2_3, HKDHYS3_4, HKDHYS4_5, HKDHYS6_7)
    public static final String hkdhysBg1ImageUrl = SERVER + "/art/hkdhysBg1ImageUrl.png";
    /**
     * hkdhysBg1ImageUrl to hkdhysBg4ImageUrl are four backgrounds.
     */
    public static final String hkdhysBg2ImageUrl = SERVER + "/art/hkdhysBg2ImageUrl.png";
    public static final String hkdhysBg3ImageUrl = SERVER + "/art/hkdhysBg3ImageUrl.png";
    public static final String hkdhysBg4ImageUrl = SERVER + "/art/hkdhysBg4ImageUrl.png";
    public static final String hkdhysErrorImageUrl = SERVER + "/art/hkdhysErrorImageUrl.png";
    public static final String hkdhysFingerImageUrl = SERVER + "/art/hkdhysFingerImageUrl.png";
    /**
     * hkdhysRuleFocusImageUrl and hkdhysRuleImageUrl are the focused and normal rule pictures.
     */
    public static final String hkdhysRuleFocusImageUrl = SERVER + "/art/hkdhysRuleFocusImageUrl.png";
    public static final String hkdhysRuleImageUrl = SERVER + "/art/hkdhysRuleImageUrl.png";
    public static final String hkdhysSuccessImageUrl = SERVER + "/art/hkdhysSuccessImageUrl.png";

    // HTG games (HTG4_5, HTG6_7)
    public static final String htgRuleFocusImageUrl = SERVER + "/art/htgRuleFocusImageUrl.png";
    /**
     * htgRuleImageUrl pairs with htgRuleFocusImageUrl.
     */
    public static final String htgRuleImageUrl = SERVER + "/art/htgRuleImageUrl.png";

    // HTX games (HTX2_3, HTX4_5, HTX5_6, HTX6_7)
    public static final String htx34FocusImageUrl = SERVER + "/art/htx34FocusImageUrl.png";
    /**
     * htxBlurBgImageUrl and htxFocusBgImageUrl are the unfocused and focused backgrounds.
     */
    public static final String htxBlurBgImageUrl = SERVER + "/art/htxBlurBgImageUrl.png";
    public static final String htxErrorFocusImageUrl = SERVER + "/art/htxErrorFocusImageUrl.png";
    /**
     * htxFingerGifUrl is the only .gif in this group.
     */
    public static final String htxFingerGifUrl = SERVER + "/art/htxFingerGifUrl.gif";
    public static final String htxFocusBgImageUrl = SERVER + "/art/htxFocusBgImageUrl.png";
    public static final String htxRuleFocusImageUrl = SERVER + "/art/htxRuleFocusImageUrl.png";
    public static final String htxRuleImageUrl = SERVER + "/art/htxRuleImageUrl.png";
    public static final String htxSuccessFocusImageUrl = SERVER + "/art/htxSuccessFocusImageUrl.png";

    // HYL games (HYL5_6)
    public static final String hylBeeGifUrl = SERVER + "/art/hylBeeGifUrl.gif";
    /**
     * hylFingerImageUrl is a .png, while hylBeeGifUrl is a .gif.
     */
    public static final String hylFingerImageUrl = SERVER + "/art/hylFingerImageUrl.png";
    public static final String hylRuleFocusImageUrl = SERVER + "/art/hylRuleFocusImageUrl.png";

    // JCHS games (JCHS2_3, JCHS3_4, JCHS4_5, JCHS5_6, JCHS6_7)
    public static final String choiceFrameUrl = SERVER + "/art/choiceFrameUrl.png";
    /**
     * ddxsErrorFocusGifUrl and ddxsSuccessFocusGifUrl are .gif files, even though the group is
     * JCHS.
     */
    public static final String ddxsErrorFocusGifUrl = SERVER + "/art/ddxsErrorFocusGifUrl.gif";
    public static final String ddxsSuccessFocusGifUrl = SERVER + "/art/ddxsSuccessFocusGifUrl.gif";
    /**
     * jch23, jch34 and jch45 are separate prefixes, each with its own files.
     */
    public static final String jch23RuleFocusImageUrl = SERVER + "/art/jch23RuleFocusImageUrl.png";
    public static final String jch23RuleImageUrl = SERVER + "/art/jch23RuleImageUrl.png";
    public static final String jch34FingerGifUrl = SERVER + "/art/jch34FingerGifUrl.gif";
    public static final String jch34RuleFocusImageUrl = SERVER + "/art/jch34RuleFocusImageUrl.png";
    public static final String jch34RuleImageUrl = SERVER + "/art/jch34RuleImageUrl.png";
    public static final String jch34TimeImageUrl = SERVER + "/art/jch34TimeImageUrl.png";
    /**
     * jch45GearBeltImageUrl and jch45GearBlurImageUrl are separate gear pictures.
     */
    public static final String jch45GearBeltImageUrl = SERVER + "/art/jch45GearBeltImageUrl.png";
    public static final String jch45GearBlurImageUrl = SERVER + "/art/jch45GearBlurImageUrl.png";
    public static final String jch45MaxImageUrl = SERVER + "/art/jch45MaxImageUrl.png";
    public static final String jch45MinImageUrl = SERVER + "/art/jch45MinImageUrl.png";
    /**
     * jchFocusBg1ImageUrl, jchFocusBgImageUrl and jchFocusImageUrl are three files.
     */
    public static final String jchFocusBg1ImageUrl = SERVER + "/art/jchFocusBg1ImageUrl.png";
    public static final String jchFocusBgImageUrl = SERVER + "/art/jchFocusBgImageUrl.png";
    public static final String jchFocusImageUrl = SERVER + "/art/jchFocusImageUrl.png";
    /**
     * jchShearGifUrl, resultGifUrl and rulesGifUrl are .gif files.
     */
    public static final String jchShearGifUrl = SERVER + "/art/jchShearGifUrl.gif";
    public static final String resultGifUrl = SERVER + "/art/resultGifUrl.gif";
    /**
     * rulesButtonUrl differs from RULES_BUTTON_IMAGE and from rulesButtonImageUrl.
     */
    public static final String rulesButtonUrl = SERVER + "/art/rulesButtonUrl.png";
    public static final String rulesGifUrl = SERVER + "/art/rulesGifUrl.gif";

    // JMT games (jmt5_6)
    public static final String jmtSelectBgImageUrl = SERVER + "/art/jmtSelectBgImageUrl.png";
    /**
     * jmtSelectFocusImageUrl pairs with jmtSelectBgImageUrl.
     */
    public static final String jmtSelectFocusImageUrl = SERVER + "/art/jmtSelectFocusImageUrl.png";

    // JYG games (JYG3_4, JYG5_6, JYG6_7)
    public static final String jygFocusBgImageUrl = SERVER + "/art/jygFocusBgImageUrl.png";
    /**
     * jygFocusImageUrl pairs with jygFocusBgImageUrl.
     */
    public static final String jygFocusImageUrl = SERVER + "/art/jygFocusImageUrl.png";

    // KADQW games (KADQW3_4)
    public static final String levelMarkerUrl = SERVER + "/art/levelMarkerUrl.png";
    /**
     * ruleButtonFocusUrl and ruleButtonUrl are two more rule-button files, distinct from
     * ruleButtonImage and RULE_BUTTON.
     */
    public static final String ruleButtonFocusUrl = SERVER + "/art/ruleButtonFocusUrl.png";
    public static final String ruleButtonUrl = SERVER + "/art/ruleButtonUrl.png";

    // KLDJY games (KLDJY5_6)
    public static final String kldjyRecommFocusImageUrl = SERVER + "/art/kldjyRecommFocusImageUrl.png";
    /**
     * kldjyTimeImageUrl is aliased as KLDJY_TIME_IMAGE_URL.
     */
    public static final String kldjyTimeImageUrl = SERVER + "/art/kldjyTimeImageUrl.png";

    // KTSPY games (KTSPY2_3)
    public static final String ktspyBg1ImageUrl = SERVER + "/art/ktspyBg1ImageUrl.png";
    /**
     * ktspyBg1ImageUrl to ktspyBg6ImageUrl are six backgrounds.
     */
    public static final String ktspyBg2ImageUrl = SERVER + "/art/ktspyBg2ImageUrl.png";
    public static final String ktspyBg3ImageUrl = SERVER + "/art/ktspyBg3ImageUrl.png";
    public static final String ktspyBg4ImageUrl = SERVER + "/art/ktspyBg4ImageUrl.png";
    public static final String ktspyBg5ImageUrl = SERVER + "/art/ktspyBg5ImageUrl.png";
    public static final String ktspyBg6ImageUrl = SERVER + "/art/ktspyBg6ImageUrl.png";

    // LH games (LH4_5, LH6_7)
    public static final String choiceFocusImage = SERVER + "/art/choiceFocusImage.png";
    /**
     * choiceFocusImage is aliased as CHOICE_FOCUS_IMAGE, and currentPictureImage is a separate
     * file.
     */
    public static final String currentPictureImage = SERVER + "/art/currentPictureImage.png";
    /**
     * guizeFocusImage and guizeNormalImage are not the same files as guizeFocusImageUrl and
     * guizeBlurImageUrl in the WPDDW group.
     */
    public static final String guizeFocusImage = SERVER + "/art/guizeFocusImage.png";
    public static final String guizeNormalImage = SERVER + "/art/guizeNormalImage.png";
    public static final String lhFingerImageUrl = SERVER + "/art/lhFingerImageUrl.png";
    /**
     * lhOptionFocusImageUrl pairs with lhFingerImageUrl in this group.
     */
    public static final String lhOptionFocusImageUrl = SERVER + "/art/lhOptionFocusImageUrl.png";

    // LHPT games (LHPT2_3, LHPT5_6)
    public static final String lhptBg1ImageUrl = SERVER + "/art/lhptBg1ImageUrl.png";
    /**
     * lhptBg1ImageUrl to lhptBg4ImageUrl are four backgrounds.
     */
    public static final String lhptBg2ImageUrl = SERVER + "/art/lhptBg2ImageUrl.png";
    public static final String lhptBg3ImageUrl = SERVER + "/art/lhptBg3ImageUrl.png";
    public static final String lhptBg4ImageUrl = SERVER + "/art/lhptBg4ImageUrl.png";
    /**
     * AppUrls copies this value and lhptSuccessFocusGifUrl.
     */
    public static final String lhptErrorFocusGifUrl = SERVER + "/art/lhptErrorFocusGifUrl.gif";
    /**
     * lhptFireworksGifUrl is a .gif.
     */
    public static final String lhptFireworksGifUrl = SERVER + "/art/lhptFireworksGifUrl.gif";
    public static final String lhptSuccessFocusGifUrl = SERVER + "/art/lhptSuccessFocusGifUrl.gif";

    // LJFL games (LJFL5_6)
    public static final String ljfl2FocusGifUrl = SERVER + "/art/ljfl2FocusGifUrl.gif";
    /**
     * ljflErrorGifUrl is a .gif, while ljflSuccessFocusImageUrl is a .png.
     */
    public static final String ljflErrorGifUrl = SERVER + "/art/ljflErrorGifUrl.gif";
    public static final String ljflRuleFocusImageUrl = SERVER + "/art/ljflRuleFocusImageUrl.png";
    public static final String ljflSuccessFocusImageUrl = SERVER + "/art/ljflSuccessFocusImageUrl.png";

    // LMHBB games (LMHBB3_4)
    public static final String lmhbbErrorImageUrl = SERVER + "/art/lmhbbErrorImageUrl.png";
    /**
     * lmhbbRuleFocusImageUrl and lmhbbRuleImageUrl are the focused and normal rule pictures.
     */
    public static final String lmhbbRuleFocusImageUrl = SERVER + "/art/lmhbbRuleFocusImageUrl.png";
    public static final String lmhbbRuleImageUrl = SERVER + "/art/lmhbbRuleImageUrl.png";
    public static final String lmhbbSuccessImageUrl = SERVER + "/art/lmhbbSuccessImageUrl.png";

    // MGXB games (MGXB2_3)
    public static final String mgxbBg1ImageUrl = SERVER + "/art/mgxbBg1ImageUrl.png";
    /**
     * mgxbBg1ImageUrl to mgxbBg4ImageUrl are four backgrounds.
     */
    public static final String mgxbBg2ImageUrl = SERVER + "/art/mgxbBg2ImageUrl.png";
    public static final String mgxbBg3ImageUrl = SERVER + "/art/mgxbBg3ImageUrl.png";
    public static final String mgxbBg4ImageUrl = SERVER + "/art/mgxbBg4ImageUrl.png";
    /**
     * mgxbEnglish1FocusImageUrl and mgxbEnglish2FocusImageUrl are two focus files.
     */
    public static final String mgxbEnglish1FocusImageUrl = SERVER + "/art/mgxbEnglish1FocusImageUrl.png";
    public static final String mgxbEnglish2FocusImageUrl = SERVER + "/art/mgxbEnglish2FocusImageUrl.png";
    public static final String mgxbPersonImageUrl = SERVER + "/art/mgxbPersonImageUrl.png";
    /**
     * mgxbTimeGifUrl is a .gif.
     */
    public static final String mgxbTimeGifUrl = SERVER + "/art/mgxbTimeGifUrl.gif";

    // MLDYM games (MLDYM5_6)
    public static final String mldymCorrectImageUrl = SERVER + "/art/mldymCorrectImageUrl.png";
    /**
     * mldymSelectGifUrl is a .gif, while mldymCorrectImageUrl is a .png.
     */
    public static final String mldymSelectGifUrl = SERVER + "/art/mldymSelectGifUrl.gif";

    // MWJ games (MWJ3_4)
    public static final String CHOICE_ARROW_IMAGE = SERVER + "/art/CHOICE_ARROW_IMAGE.png";

    // PJMM games (PJMM3_4, PJMM6_7)
    public static final String pjmm67TimeImageUrl = SERVER + "/art/pjmm67TimeImageUrl.png";
    /**
     * pjmm67TimeImageUrl carries the pjmm67 prefix.
     */
    public static final String pjmmErrorFocusImageUrl = SERVER + "/art/pjmmErrorFocusImageUrl.png";
    /**
     * pjmmFingerGifUrl is the only .gif in this group.
     */
    public static final String pjmmFingerGifUrl = SERVER + "/art/pjmmFingerGifUrl.gif";
    public static final String pjmmRuleFocusImageUrl = SERVER + "/art/pjmmRuleFocusImageUrl.png";
    public static final String pjmmRuleImageUrl = SERVER + "/art/pjmmRuleImageUrl.png";
    public static final String pjmmSuccessFocusImageUrl = SERVER + "/art/pjmmSuccessFocusImageUrl.png";

    // QSDYS games (QSDYS3_4)
    public static final String qsdysCorrectFocusGifUrl = SERVER + "/art/qsdysCorrectFocusGifUrl.gif";
    /**
     * qsdysCorrectFocusGifUrl and qsdysErrorFocusGifUrl are .gif files.
     */
    public static final String qsdysErrorFocusGifUrl = SERVER + "/art/qsdysErrorFocusGifUrl.gif";
    public static final String qsdysFocusBgImageUrl = SERVER + "/art/qsdysFocusBgImageUrl.png";
    public static final String qsdysFocusImageUrl = SERVER + "/art/qsdysFocusImageUrl.png";
    /**
     * qsdysRuleFocusImageUrl and qsdysRuleImageUrl are the focused and normal rule pictures.
     */
    public static final String qsdysRuleFocusImageUrl = SERVER + "/art/qsdysRuleFocusImageUrl.png";
    public static final String qsdysRuleImageUrl = SERVER + "/art/qsdysRuleImageUrl.png";

    // QSLSM games (QSLSM5_6)
    public static final String qslsmBackBlurImageUrl = SERVER + "/art/qslsmBackBlurImageUrl.png";
    /**
     * qslsmBackBlurImageUrl and qslsmBackFocusImageUrl are the two states of the back button.
     */
    public static final String qslsmBackFocusImageUrl = SERVER + "/art/qslsmBackFocusImageUrl.png";
    public static final String qslsmCorrectFocusImageUrl = SERVER + "/art/qslsmCorrectFocusImageUrl.png";
    public static final String qslsmFocusImageUrl = SERVER + "/art/qslsmFocusImageUrl.png";

    // SDBB games (SDBB2_3, SDBB3_4, SDBB4_5, SDBB6_7)
    public static final String sdbbBg1ImageUrl = SERVER + "/art/sdbbBg1ImageUrl.png";
    /**
     * sdbbBg1ImageUrl to sdbbBg3ImageUrl are three backgrounds.
     */
    public static final String sdbbBg2ImageUrl = SERVER + "/art/sdbbBg2ImageUrl.png";
    public static final String sdbbBg3ImageUrl = SERVER + "/art/sdbbBg3ImageUrl.png";
    public static final String sdbbErrorFocusImageUrl = SERVER + "/art/sdbbErrorFocusImageUrl.png";
    /**
     * sdbbFingerGifUrl is the only .gif in this group.
     */
    public static final String sdbbFingerGifUrl = SERVER + "/art/sdbbFingerGifUrl.gif";
    public static final String sdbbFinishImageUrl = SERVER + "/art/sdbbFinishImageUrl.png";
    public static final String sdbbRuleFocusImageUrl = SERVER + "/art/sdbbRuleFocusImageUrl.png";
    public static final String sdbbRuleImageUrl = SERVER + "/art/sdbbRuleImageUrl.png";
    public static final String sdbbSuccessFocusImageUrl = SERVER + "/art/sdbbSuccessFocusImageUrl.png";

    // SDBY games (SDBY5_6)
    public static final String sdbyErrorFocusImageUrl = SERVER + "/art/sdbyErrorFocusImageUrl.png";
    /**
     * sdbyFingerImageUrl is a .png.
     */
    public static final String sdbyFingerImageUrl = SERVER + "/art/sdbyFingerImageUrl.png";
    public static final String sdbyRuleImageUrl = SERVER + "/art/sdbyRuleImageUrl.png";
    public static final String sdbySuccessFocusImageUrl = SERVER + "/art/sdbySuccessFocusImageUrl.png";

    // SDGJ games (SDGJ3_4, SDGJ4_5, SDGJ6_7)
    public static final String OPTION_FOCUS_GIF = SERVER + "/art/OPTION_FOCUS_GIF.gif";
    /**
     * OPTION_FOCUS_GIF and PIC1_IMAGE are upper-case names for SDGJ files.
     */
    public static final String PIC1_IMAGE = SERVER + "/art/PIC1_IMAGE.png";
    public static final String sdgj45BgMinImageUrl = SERVER + "/art/sdgj45BgMinImageUrl.png";
    /**
     * sdgjErrorFocusGifUrl, sdgjFingerGifUrl and sdgjSuccessFocusGifUrl are .gif files.
     */
    public static final String sdgjErrorFocusGifUrl = SERVER + "/art/sdgjErrorFocusGifUrl.gif";
    public static final String sdgjFingerGifUrl = SERVER + "/art/sdgjFingerGifUrl.gif";
    public static final String sdgjSuccessFocusGifUrl = SERVER + "/art/sdgjSuccessFocusGifUrl.gif";

    // SDLW games (SDLW5_6)
    public static final String sdlwRuleAltImageUrl = SERVER + "/art/sdlwRuleAltImageUrl.png";
    /**
     * sdlwRuleAltImageUrl and sdlwRuleFocusAltImageUrl are a second set of rule pictures beside
     * sdlwRuleImageUrl and sdlwRuleFocusImageUrl.
     */
    public static final String sdlwRuleFocusAltImageUrl = SERVER + "/art/sdlwRuleFocusAltImageUrl.png";
    public static final String sdlwRuleFocusImageUrl = SERVER + "/art/sdlwRuleFocusImageUrl.png";
    public static final String sdlwRuleImageUrl = SERVER + "/art/sdlwRuleImageUrl.png";
    /**
     * sdlwTimeImageUrl is a .png.
     */
    public static final String sdlwTimeImageUrl = SERVER + "/art/sdlwTimeImageUrl.png";

    // SDSB games (SDSB2_3, SDSB3_4, SDSB4_5, SDSB5_6, SDSB6_7)
    public static final String sdsb23Recom1BgImageUrl = SERVER + "/art/sdsb23Recom1BgImageUrl.png";
    /**
     * sdsb23, sdsb45 and sdsb67 are separate prefixes, each with its own files.
     */
    public static final String sdsb23Recom2BgImageUrl = SERVER + "/art/sdsb23Recom2BgImageUrl.png";
    public static final String sdsb45Recom1BgImageUrl = SERVER + "/art/sdsb45Recom1BgImageUrl.png";
    public static final String sdsb45RuleFocusImageUrl = SERVER + "/art/sdsb45RuleFocusImageUrl.png";
    public static final String sdsb45RuleImageUrl = SERVER + "/art/sdsb45RuleImageUrl.png";
    public static final String sdsb67RecomFocusBgImageUrl = SERVER + "/art/sdsb67RecomFocusBgImageUrl.png";
    public static final String sdsb67RecomFocusImageUrl = SERVER + "/art/sdsb67RecomFocusImageUrl.png";
    /**
     * sdsbBg1ImageUrl to sdsbBg7ImageUrl are seven backgrounds.
     */
    public static final String sdsbBg1ImageUrl = SERVER + "/art/sdsbBg1ImageUrl.png";
    public static final String sdsbBg2ImageUrl = SERVER + "/art/sdsbBg2ImageUrl.png";
    public static final String sdsbBg3ImageUrl = SERVER + "/art/sdsbBg3ImageUrl.png";
    public static final String sdsbBg4ImageUrl = SERVER + "/art/sdsbBg4ImageUrl.png";
    public static final String sdsbBg5ImageUrl = SERVER + "/art/sdsbBg5ImageUrl.png";
    public static final String sdsbBg6ImageUrl = SERVER + "/art/sdsbBg6ImageUrl.png";
    public static final String sdsbBg7ImageUrl = SERVER + "/art/sdsbBg7ImageUrl.png";
    /**
     * sdsbErrorFocusGifUrl is aliased as SDSB_ERROR_FOCUS_GIF_URL.
     */
    public static final String sdsbErrorFocusGifUrl = SERVER + "/art/sdsbErrorFocusGifUrl.gif";
    /**
     * sdsbFingerGifUrl and sdsbSuccessFocusGifUrl are .gif files.
     */
    public static final String sdsbFingerGifUrl = SERVER + "/art/sdsbFingerGifUrl.gif";
    public static final String sdsbFocusBgImageUrl = SERVER + "/art/sdsbFocusBgImageUrl.png";
    public static final String sdsbRuleImageUrl = SERVER + "/art/sdsbRuleImageUrl.png";
    public static final String sdsbSuccessFocusGifUrl = SERVER + "/art/sdsbSuccessFocusGifUrl.gif";

    // SDTC games (SDTC5_6)
    public static final String RULE_FALL_GIF = SERVER + "/art/RULE_FALL_GIF.gif";
    /**
     * RULE_FALL_GIF is a .gif, and RULE_ICON is a .png.
     */
    public static final String RULE_ICON = SERVER + "/art/RULE_ICON.png";
    public static final String SDTC5_6_PICTURE = SERVER + "/art/SDTC5_6_PICTURE.png";
    /**
     * SDTC5_6_TILE_BG and SDTC5_6_PICTURE are separate files.
     */
    public static final String SDTC5_6_TILE_BG = SERVER + "/art/SDTC5_6_TILE_BG.png";
    public static final String SDTC_FINGER_ICON = SERVER + "/art/SDTC_FINGER_ICON.png";
    /**
     * SDTC_FOCUS_GIF is a .gif.
     */
    public static final String SDTC_FOCUS_GIF = SERVER + "/art/SDTC_FOCUS_GIF.gif";

    // SDWDJ games (SDWDJ4_5, SDWDJ5_6)
    public static final String frameImageUrl = SERVER + "/art/frameImageUrl.png";
    /**
     * successImageUrl differs from successImage in the ZCK group, which SUCCESS_IMAGE aliases.
     */
    public static final String successImageUrl = SERVER + "/art/successImageUrl.png";

    // SDYZ games (SDYZ2_3, SDYZ4_5, SDYZ5_6, SDYZ6_7)
    public static final String correctEffectImageUrl = SERVER + "/art/correctEffectImageUrl.png";
    /**
     * QUESTION_FRAME_IMAGE is one of the SDYZ files.
     */
    public static final String QUESTION_FRAME_IMAGE = SERVER + "/art/QUESTION_FRAME_IMAGE.png";
    public static final String rulesButtonImageUrl = SERVER + "/art/rulesButtonImageUrl.png";
    /**
     * sdyzBackgroundImageUrl, sdyzBackground1ImageUrl and sdyzBackground2ImageUrl are three files.
     */
    public static final String sdyzBackground1ImageUrl = SERVER + "/art/sdyzBackground1ImageUrl.png";
    public static final String sdyzBackground2ImageUrl = SERVER + "/art/sdyzBackground2ImageUrl.png";
    public static final String sdyzBackgroundImageUrl = SERVER + "/art/sdyzBackgroundImageUrl.png";
    public static final String sdyzClothImageUrl = SERVER + "/art/sdyzClothImageUrl.png";
    public static final String sdyzResultImageUrl = SERVER + "/art/sdyzResultImageUrl.png";
    public static final String sdyzRulesImageUrl = SERVER + "/art/sdyzRulesImageUrl.png";
    /**
     * TIMER_IMAGE is one of the five timer files.
     */
    public static final String TIMER_IMAGE = SERVER + "/art/TIMER_IMAGE.png";
    /**
     * wrongEffectImageUrl pairs with correctEffectImageUrl.
     */
    public static final String wrongEffectImageUrl = SERVER + "/art/wrongEffectImageUrl.png";

    // SDZP games (SDZP5_6)
    public static final String CURRENT_MARK_IMAGE = SERVER + "/art/CURRENT_MARK_IMAGE.png";
    /**
     * ERROR_MARK_IMAGE pairs with CURRENT_MARK_IMAGE.
     */
    public static final String ERROR_MARK_IMAGE = SERVER + "/art/ERROR_MARK_IMAGE.png";

    // SGFSL games (SGFSL2_3, SGFSL3_4, SGFSL4_5, SGFSL6_7)
    public static final String sgfslBg1ImageUrl = SERVER + "/art/sgfslBg1ImageUrl.png";
    /**
     * sgfslBg1ImageUrl to sgfslBg4ImageUrl are four backgrounds.
     */
    public static final String sgfslBg2ImageUrl = SERVER + "/art/sgfslBg2ImageUrl.png";
    public static final String sgfslBg3ImageUrl = SERVER + "/art/sgfslBg3ImageUrl.png";
    public static final String sgfslBg4ImageUrl = SERVER + "/art/sgfslBg4ImageUrl.png";
    public static final String sgfslErrorFocusImageUrl = SERVER + "/art/sgfslErrorFocusImageUrl.png";
    public static final String sgfslFingerImageUrl = SERVER + "/art/sgfslFingerImageUrl.png";
    public static final String sgfslResultImageUrl = SERVER + "/art/sgfslResultImageUrl.png";
    /**
     * sgfslRuleFocusImageUrl and sgfslRuleImageUrl are the focused and normal rule pictures.
     */
    public static final String sgfslRuleFocusImageUrl = SERVER + "/art/sgfslRuleFocusImageUrl.png";
    public static final String sgfslRuleImageUrl = SERVER + "/art/sgfslRuleImageUrl.png";
    public static final String sgfslSuccessFocusImageUrl = SERVER + "/art/sgfslSuccessFocusImageUrl.png";

    // SJSG games (SJSG4_5, SJSG5_6, SJSG6_7)
    public static final String fruitsExitImageUrl = SERVER + "/art/fruitsExitImageUrl.png";
    /**
     * sjsgBasketImageUrl is a .png.
     */
    public static final String sjsgBasketImageUrl = SERVER + "/art/sjsgBasketImageUrl.png";
    /**
     * sjsgConfirmBlurImageUrl and sjsgConfirmImageUrl are the two confirm states, and sjsgStart
     * has the same two.
     */
    public static final String sjsgConfirmBlurImageUrl = SERVER + "/art/sjsgConfirmBlurImageUrl.png";
    public static final String sjsgConfirmImageUrl = SERVER + "/art/sjsgConfirmImageUrl.png";
    public static final String sjsgStartBlurImageUrl = SERVER + "/art/sjsgStartBlurImageUrl.png";
    public static final String sjsgStartImageUrl = SERVER + "/art/sjsgStartImageUrl.png";
    public static final String sjsgTimeImageUrl = SERVER + "/art/sjsgTimeImageUrl.png";
    public static final String waterPipeImageUrl = SERVER + "/art/waterPipeImageUrl.png";
    /**
     * wrongAnswerImageUrl is a different file from WRONG_ANSWER_IMAGE.
     */
    public static final String wrongAnswerImageUrl = SERVER + "/art/wrongAnswerImageUrl.png";

    // SLSMQ games (SLSMQ5_6)
    public static final String slsmqErrorFocusImageUrl = SERVER + "/art/slsmqErrorFocusImageUrl.png";
    /**
     * slsmqRuleFocusImageUrl is a .png.
     */
    public static final String slsmqRuleFocusImageUrl = SERVER + "/art/slsmqRuleFocusImageUrl.png";

    // SQDMF games (SQDMF5_6)
    public static final String errorGif11Url = SERVER + "/art/errorGif11Url.gif";
    /**
     * ruleFocusAlt2Url and ruleImageAlt2Url differ from the Alt files in the shared group.
     */
    public static final String ruleFocusAlt2Url = SERVER + "/art/ruleFocusAlt2Url.png";
    public static final String ruleImageAlt2Url = SERVER + "/art/ruleImageAlt2Url.png";
    /**
     * sqdmfFocusBg1ImageUrl and sqdmfFocusBg2ImageUrl are two focus backgrounds.
     */
    public static final String sqdmfFocusBg1ImageUrl = SERVER + "/art/sqdmfFocusBg1ImageUrl.png";
    public static final String sqdmfFocusBg2ImageUrl = SERVER + "/art/sqdmfFocusBg2ImageUrl.png";
    public static final String sqdmfFocusImageUrl = SERVER + "/art/sqdmfFocusImageUrl.png";
    /**
     * successGifAltUrl is a .gif that is separate from successGifUrl.
     */
    public static final String successGifAltUrl = SERVER + "/art/successGifAltUrl.gif";

    // SSBB games (SSBB2_3)
    public static final String sxxtcBg10ImageUrl = SERVER + "/art/sxxtcBg10ImageUrl.png";
    /**
     * Within each group, fields are listed alphabetically by name, so sxxtcBg1ImageUrl comes after
     * Bg19. There are twenty-one fields, Bg1 to Bg21.
     */
    public static final String sxxtcBg11ImageUrl = SERVER + "/art/sxxtcBg11ImageUrl.png";
    public static final String sxxtcBg12ImageUrl = SERVER + "/art/sxxtcBg12ImageUrl.png";
    public static final String sxxtcBg13ImageUrl = SERVER + "/art/sxxtcBg13ImageUrl.png";
    public static final String sxxtcBg14ImageUrl = SERVER + "/art/sxxtcBg14ImageUrl.png";
    public static final String sxxtcBg15ImageUrl = SERVER + "/art/sxxtcBg15ImageUrl.png";
    public static final String sxxtcBg16ImageUrl = SERVER + "/art/sxxtcBg16ImageUrl.png";
    public static final String sxxtcBg17ImageUrl = SERVER + "/art/sxxtcBg17ImageUrl.png";
    public static final String sxxtcBg18ImageUrl = SERVER + "/art/sxxtcBg18ImageUrl.png";
    public static final String sxxtcBg19ImageUrl = SERVER + "/art/sxxtcBg19ImageUrl.png";
    /**
     * sxxtcBg1ImageUrl sits here because of the alphabetical order.
     */
    public static final String sxxtcBg1ImageUrl = SERVER + "/art/sxxtcBg1ImageUrl.png";
    public static final String sxxtcBg20ImageUrl = SERVER + "/art/sxxtcBg20ImageUrl.png";
    public static final String sxxtcBg21ImageUrl = SERVER + "/art/sxxtcBg21ImageUrl.png";
    public static final String sxxtcBg2ImageUrl = SERVER + "/art/sxxtcBg2ImageUrl.png";
    public static final String sxxtcBg3ImageUrl = SERVER + "/art/sxxtcBg3ImageUrl.png";
    public static final String sxxtcBg4ImageUrl = SERVER + "/art/sxxtcBg4ImageUrl.png";
    public static final String sxxtcBg5ImageUrl = SERVER + "/art/sxxtcBg5ImageUrl.png";
    public static final String sxxtcBg6ImageUrl = SERVER + "/art/sxxtcBg6ImageUrl.png";
    public static final String sxxtcBg7ImageUrl = SERVER + "/art/sxxtcBg7ImageUrl.png";
    public static final String sxxtcBg8ImageUrl = SERVER + "/art/sxxtcBg8ImageUrl.png";
    public static final String sxxtcBg9ImageUrl = SERVER + "/art/sxxtcBg9ImageUrl.png";

    // SYS games (SYS2_3, SYS3_4, SYS4_5, SYS5_6, SYS6_7)
    public static final String sysBg1ImageUrl = SERVER + "/art/sysBg1ImageUrl.png";
    /**
     * sysBg1ImageUrl to sysBg5ImageUrl are five backgrounds.
     */
    public static final String sysBg2ImageUrl = SERVER + "/art/sysBg2ImageUrl.png";
    public static final String sysBg3ImageUrl = SERVER + "/art/sysBg3ImageUrl.png";
    public static final String sysBg4ImageUrl = SERVER + "/art/sysBg4ImageUrl.png";
    public static final String sysBg5ImageUrl = SERVER + "/art/sysBg5ImageUrl.png";
    /**
     * sysErrorFocusGifUrl, sysGoodsFocusGifUrl and sysSuccessFocusGifUrl are .gif files.
     */
    public static final String sysErrorFocusGifUrl = SERVER + "/art/sysErrorFocusGifUrl.gif";
    public static final String sysGoodsFocusGifUrl = SERVER + "/art/sysGoodsFocusGifUrl.gif";
    /**
     * sysNum0FocusImageUrl is the only focus picture among the number images.
     */
    public static final String sysNum0FocusImageUrl = SERVER + "/art/sysNum0FocusImageUrl.png";
    /**
     * sysNum0ImageUrl to sysNum9ImageUrl are ten fields, one for each digit.
     */
    public static final String sysNum0ImageUrl = SERVER + "/art/sysNum0ImageUrl.png";
    public static final String sysNum1ImageUrl = SERVER + "/art/sysNum1ImageUrl.png";
    public static final String sysNum2ImageUrl = SERVER + "/art/sysNum2ImageUrl.png";
    public static final String sysNum3ImageUrl = SERVER + "/art/sysNum3ImageUrl.png";
    public static final String sysNum4ImageUrl = SERVER + "/art/sysNum4ImageUrl.png";
    public static final String sysNum5ImageUrl = SERVER + "/art/sysNum5ImageUrl.png";
    public static final String sysNum6ImageUrl = SERVER + "/art/sysNum6ImageUrl.png";
    public static final String sysNum7ImageUrl = SERVER + "/art/sysNum7ImageUrl.png";
    public static final String sysNum8ImageUrl = SERVER + "/art/sysNum8ImageUrl.png";
    public static final String sysNum9ImageUrl = SERVER + "/art/sysNum9ImageUrl.png";
    /**
     * sysRuleFocusImageUrl and sysRuleImageUrl are the focused and normal rule pictures.
     */
    public static final String sysRuleFocusImageUrl = SERVER + "/art/sysRuleFocusImageUrl.png";
    public static final String sysRuleImageUrl = SERVER + "/art/sysRuleImageUrl.png";
    public static final String sysSuccessFocusGifUrl = SERVER + "/art/sysSuccessFocusGifUrl.gif";

    // SZJJ games (SZJJ2_3, SZJJ3_4)
    public static final String szjjBg1ImageUrl = SERVER + "/art/szjjBg1ImageUrl.png";
    /**
     * szjjBg1ImageUrl to szjjBg4ImageUrl are four backgrounds.
     */
    public static final String szjjBg2ImageUrl = SERVER + "/art/szjjBg2ImageUrl.png";
    public static final String szjjBg3ImageUrl = SERVER + "/art/szjjBg3ImageUrl.png";
    public static final String szjjBg4ImageUrl = SERVER + "/art/szjjBg4ImageUrl.png";
    /**
     * szjjFocus23GifUrl is a .gif.
     */
    public static final String szjjFocus23GifUrl = SERVER + "/art/szjjFocus23GifUrl.gif";
    public static final String szjjPlusFocusImageUrl = SERVER + "/art/szjjPlusFocusImageUrl.png";
    /**
     * szjjRecom1BgImageUrl to szjjRecom4BgImageUrl are four files.
     */
    public static final String szjjRecom1BgImageUrl = SERVER + "/art/szjjRecom1BgImageUrl.png";
    public static final String szjjRecom2BgImageUrl = SERVER + "/art/szjjRecom2BgImageUrl.png";
    public static final String szjjRecom3BgImageUrl = SERVER + "/art/szjjRecom3BgImageUrl.png";
    public static final String szjjRecom4BgImageUrl = SERVER + "/art/szjjRecom4BgImageUrl.png";

    // SZTK games (SZTK2_3, SZTK3_4, SZTK4_5, SZTK5_6, SZTK6_7)
    public static final String sztk23Background1Url = SERVER + "/art/sztk23Background1Url.png";
    /**
     * The sztk23 entries are separate from the sztk34, SZTK5_6 and sztk67 sets.
     */
    public static final String sztk23Background2Url = SERVER + "/art/sztk23Background2Url.png";
    public static final String sztk23BackgroundUrl = SERVER + "/art/sztk23BackgroundUrl.png";
    public static final String sztk23Bg1ImageUrl = SERVER + "/art/sztk23Bg1ImageUrl.png";
    /**
     * sztk23ErrorFocusGifUrl, sztk23FingerGifUrl and sztk23SuccessFocusGifUrl are .gif files.
     */
    public static final String sztk23ErrorFocusGifUrl = SERVER + "/art/sztk23ErrorFocusGifUrl.gif";
    public static final String sztk23FingerGifUrl = SERVER + "/art/sztk23FingerGifUrl.gif";
    public static final String sztk23ResultImageUrl = SERVER + "/art/sztk23ResultImageUrl.png";
    public static final String sztk23RuleButtonUrl = SERVER + "/art/sztk23RuleButtonUrl.png";
    public static final String sztk23SuccessFocusGifUrl = SERVER + "/art/sztk23SuccessFocusGifUrl.gif";
    /**
     * sztk34Bg1ImageUrl to sztk34Bg6ImageUrl are six backgrounds.
     */
    public static final String sztk34Bg1ImageUrl = SERVER + "/art/sztk34Bg1ImageUrl.png";
    public static final String sztk34Bg2ImageUrl = SERVER + "/art/sztk34Bg2ImageUrl.png";
    public static final String sztk34Bg3ImageUrl = SERVER + "/art/sztk34Bg3ImageUrl.png";
    public static final String sztk34Bg4ImageUrl = SERVER + "/art/sztk34Bg4ImageUrl.png";
    public static final String sztk34Bg5ImageUrl = SERVER + "/art/sztk34Bg5ImageUrl.png";
    public static final String sztk34Bg6ImageUrl = SERVER + "/art/sztk34Bg6ImageUrl.png";
    /**
     * The SZTK5_6 entries use upper-case names, and those names appear as they are in the paths.
     */
    public static final String SZTK5_6_ERROR = SERVER + "/art/SZTK5_6_ERROR.png";
    public static final String SZTK5_6_OPTION = SERVER + "/art/SZTK5_6_OPTION.png";
    public static final String SZTK5_6_OPTION_FOCUS = SERVER + "/art/SZTK5_6_OPTION_FOCUS.png";
    /**
     * SZTK5_6_PIC1 to SZTK5_6_PIC4 are four files.
     */
    public static final String SZTK5_6_PIC1 = SERVER + "/art/SZTK5_6_PIC1.png";
    public static final String SZTK5_6_PIC2 = SERVER + "/art/SZTK5_6_PIC2.png";
    public static final String SZTK5_6_PIC3 = SERVER + "/art/SZTK5_6_PIC3.png";
    public static final String SZTK5_6_PIC4 = SERVER + "/art/SZTK5_6_PIC4.png";
    public static final String SZTK5_6_RULE_BUTTON = SERVER + "/art/SZTK5_6_RULE_BUTTON.png";
    public static final String SZTK5_6_RULE_BUTTON_FOCUS = SERVER + "/art/SZTK5_6_RULE_BUTTON_FOCUS.png";
    public static final String SZTK5_6_SUCCESS = SERVER + "/art/SZTK5_6_SUCCESS.png";
    /**
     * sztk67AnswerImageUrl, BlurImageUrl, FocusImageUrl and IpImageUrl are four files.
     */
    public static final String sztk67AnswerImageUrl = SERVER + "/art/sztk67AnswerImageUrl.png";
    public static final String sztk67BlurImageUrl = SERVER + "/art/sztk67BlurImageUrl.png";
    public static final String sztk67FocusImageUrl = SERVER + "/art/sztk67FocusImageUrl.png";
    public static final String sztk67IpImageUrl = SERVER + "/art/sztk67IpImageUrl.png";
    /**
     * sztkRuleFocusImageUrl and sztkRuleImageUrl are shared by the sztk sets in this group.
     */
    public static final String sztkRuleFocusImageUrl = SERVER + "/art/sztkRuleFocusImageUrl.png";
    public static final String sztkRuleImageUrl = SERVER + "/art/sztkRuleImageUrl.png";

    // SZY games (SZY5_6, SZY6_7)
    public static final String szyFocusImageUrl = SERVER + "/art/szyFocusImageUrl.png";
    /**
     * szyGray, szyGreen and szyRed each run from 1 to 9, which makes twenty-seven fields.
     */
    public static final String szyGray1ImageUrl = SERVER + "/art/szyGray1ImageUrl.png";
    public static final String szyGray2ImageUrl = SERVER + "/art/szyGray2ImageUrl.png";
    public static final String szyGray3ImageUrl = SERVER + "/art/szyGray3ImageUrl.png";
    public static final String szyGray4ImageUrl = SERVER + "/art/szyGray4ImageUrl.png";
    public static final String szyGray5ImageUrl = SERVER + "/art/szyGray5ImageUrl.png";
    public static final String szyGray6ImageUrl = SERVER + "/art/szyGray6ImageUrl.png";
    public static final String szyGray7ImageUrl = SERVER + "/art/szyGray7ImageUrl.png";
    public static final String szyGray8ImageUrl = SERVER + "/art/szyGray8ImageUrl.png";
    public static final String szyGray9ImageUrl = SERVER + "/art/szyGray9ImageUrl.png";
    /**
     * The green set starts here.
     */
    public static final String szyGreen1ImageUrl = SERVER + "/art/szyGreen1ImageUrl.png";
    public static final String szyGreen2ImageUrl = SERVER + "/art/szyGreen2ImageUrl.png";
    public static final String szyGreen3ImageUrl = SERVER + "/art/szyGreen3ImageUrl.png";
    public static final String szyGreen4ImageUrl = SERVER + "/art/szyGreen4ImageUrl.png";
    public static final String szyGreen5ImageUrl = SERVER + "/art/szyGreen5ImageUrl.png";
    public static final String szyGreen6ImageUrl = SERVER + "/art/szyGreen6ImageUrl.png";
    public static final String szyGreen7ImageUrl = SERVER + "/art/szyGreen7ImageUrl.png";
    public static final String szyGreen8ImageUrl = SERVER + "/art/szyGreen8ImageUrl.png";
    public static final String szyGreen9ImageUrl = SERVER + "/art/szyGreen9ImageUrl.png";
    /**
     * The red set starts here.
     */
    public static final String szyRed1ImageUrl = SERVER + "/art/szyRed1ImageUrl.png";
    public static final String szyRed2ImageUrl = SERVER + "/art/szyRed2ImageUrl.png";
    public static final String szyRed3ImageUrl = SERVER + "/art/szyRed3ImageUrl.png";
    public static final String szyRed4ImageUrl = SERVER + "/art/szyRed4ImageUrl.png";
    public static final String szyRed5ImageUrl = SERVER + "/art/szyRed5ImageUrl.png";
    public static final String szyRed6ImageUrl = SERVER + "/art/szyRed6ImageUrl.png";
    public static final String szyRed7ImageUrl = SERVER + "/art/szyRed7ImageUrl.png";
    public static final String szyRed8ImageUrl = SERVER + "/art/szyRed8ImageUrl.png";
    public static final String szyRed9ImageUrl = SERVER + "/art/szyRed9ImageUrl.png";
    /**
     * szyRuleFocusImageUrl and szyRuleImageUrl are the focused and normal rule pictures.
     */
    public static final String szyRuleFocusImageUrl = SERVER + "/art/szyRuleFocusImageUrl.png";
    public static final String szyRuleImageUrl = SERVER + "/art/szyRuleImageUrl.png";

    // TXX games (TXX5_6)
    public static final String txxErrorFocusGifUrl = SERVER + "/art/txxErrorFocusGifUrl.gif";
    /**
     * txxFocusBgImageUrl and txxFocusImageUrl are two focus layers.
     */
    public static final String txxFocusBgImageUrl = SERVER + "/art/txxFocusBgImageUrl.png";
    public static final String txxFocusImageUrl = SERVER + "/art/txxFocusImageUrl.png";
    /**
     * txxRuleFocusImageUrl and txxRuleImageUrl are the focused and normal rule pictures.
     */
    public static final String txxRuleFocusImageUrl = SERVER + "/art/txxRuleFocusImageUrl.png";
    public static final String txxRuleImageUrl = SERVER + "/art/txxRuleImageUrl.png";

    // TZPX games (TZPX2_3, TZPX3_4, TZPX4_5, TZPX5_6, TZPX6_7)
    public static final String tzpx34ShowBgImageUrl = SERVER + "/art/tzpx34ShowBgImageUrl.png";
    /**
     * tzpx34, tzpx56 and tzpx67 are separate prefixes, each with its own files.
     */
    public static final String tzpx34SortImageUrl = SERVER + "/art/tzpx34SortImageUrl.png";
    public static final String tzpx56CallImageUrl = SERVER + "/art/tzpx56CallImageUrl.png";
    public static final String tzpx67HideImageUrl = SERVER + "/art/tzpx67HideImageUrl.png";
    public static final String tzpx67SortImageUrl = SERVER + "/art/tzpx67SortImageUrl.png";
    /**
     * tzpxBg1ImageUrl to tzpxBg4ImageUrl are four backgrounds.
     */
    public static final String tzpxBg1ImageUrl = SERVER + "/art/tzpxBg1ImageUrl.png";
    public static final String tzpxBg2ImageUrl = SERVER + "/art/tzpxBg2ImageUrl.png";
    public static final String tzpxBg3ImageUrl = SERVER + "/art/tzpxBg3ImageUrl.png";
    public static final String tzpxBg4ImageUrl = SERVER + "/art/tzpxBg4ImageUrl.png";
    /**
     * tzpxErrorFocusGifUrl, tzpxErrorGifUrl, tzpxFingerGifUrl and tzpxQuestGifUrl are .gif files.
     */
    public static final String tzpxErrorFocusGifUrl = SERVER + "/art/tzpxErrorFocusGifUrl.gif";
    public static final String tzpxErrorGifUrl = SERVER + "/art/tzpxErrorGifUrl.gif";
    public static final String tzpxFingerGifUrl = SERVER + "/art/tzpxFingerGifUrl.gif";
    public static final String tzpxQuestGifUrl = SERVER + "/art/tzpxQuestGifUrl.gif";
    public static final String tzpxRuleFocusImageUrl = SERVER + "/art/tzpxRuleFocusImageUrl.png";
    public static final String tzpxRuleImageUrl = SERVER + "/art/tzpxRuleImageUrl.png";
    /**
     * tzpxSuccessFocusGifUrl is a .gif.
     */
    public static final String tzpxSuccessFocusGifUrl = SERVER + "/art/tzpxSuccessFocusGifUrl.gif";

    // WHCQ games (WHCQ5_6)
    public static final String whcqRuleFocusImageUrl = SERVER + "/art/whcqRuleFocusImageUrl.png";
    /**
     * whcqRuleImageUrl pairs with whcqRuleFocusImageUrl.
     */
    public static final String whcqRuleImageUrl = SERVER + "/art/whcqRuleImageUrl.png";

    // WJW games (WJW5_6)
    public static final String wjwErrorFocusImageUrl = SERVER + "/art/wjwErrorFocusImageUrl.png";
    /**
     * wjwFingerImageUrl is a .png.
     */
    public static final String wjwFingerImageUrl = SERVER + "/art/wjwFingerImageUrl.png";
    /**
     * wjwPointGifUrl is the only .gif in this group.
     */
    public static final String wjwPointGifUrl = SERVER + "/art/wjwPointGifUrl.gif";
    public static final String wjwRuleImageUrl = SERVER + "/art/wjwRuleImageUrl.png";
    /**
     * wjwSelectFocusImageUrl and wjwSelectImageUrl are the focused and normal select states.
     */
    public static final String wjwSelectFocusImageUrl = SERVER + "/art/wjwSelectFocusImageUrl.png";
    public static final String wjwSelectImageUrl = SERVER + "/art/wjwSelectImageUrl.png";
    public static final String wjwSuccessFocusImageUrl = SERVER + "/art/wjwSuccessFocusImageUrl.png";
    public static final String wjwTimeImageUrl = SERVER + "/art/wjwTimeImageUrl.png";

    // WPDDW games (WPDDW2_3, WPDDW3_4, WPDDW4_5, WPDDW5_6, WPDDW6_7)
    public static final String guizeBlurImageUrl = SERVER + "/art/guizeBlurImageUrl.png";
    /**
     * guizeFocusImageUrl and guizeBlurImageUrl are the focused and unfocused states.
     */
    public static final String guizeFocusImageUrl = SERVER + "/art/guizeFocusImageUrl.png";
    public static final String wpddw56FingerImageUrl = SERVER + "/art/wpddw56FingerImageUrl.png";
    /**
     * WPDDW_BG1_IMAGE_URL to WPDDW_BG5_IMAGE_URL are five backgrounds with upper-case paths.
     */
    public static final String WPDDW_BG1_IMAGE_URL = SERVER + "/art/WPDDW_BG1_IMAGE_URL.png";
    public static final String WPDDW_BG2_IMAGE_URL = SERVER + "/art/WPDDW_BG2_IMAGE_URL.png";
    public static final String WPDDW_BG3_IMAGE_URL = SERVER + "/art/WPDDW_BG3_IMAGE_URL.png";
    public static final String WPDDW_BG4_IMAGE_URL = SERVER + "/art/WPDDW_BG4_IMAGE_URL.png";
    public static final String WPDDW_BG5_IMAGE_URL = SERVER + "/art/WPDDW_BG5_IMAGE_URL.png";
    /**
     * wpddwErrorFocusImageUrl, wpddwRuleImageUrl and wpddwSuccessFocusImageUrl have upper-case
     * aliases in the last block.
     */
    public static final String wpddwErrorFocusImageUrl = SERVER + "/art/wpddwErrorFocusImageUrl.png";
    public static final String wpddwRuleFocusImageUrl = SERVER + "/art/wpddwRuleFocusImageUrl.png";
    public static final String wpddwRuleImageUrl = SERVER + "/art/wpddwRuleImageUrl.png";
    public static final String wpddwSuccessFocusImageUrl = SERVER + "/art/wpddwSuccessFocusImageUrl.png";

    // XFGX games (XFGX3_4, XFGX4_5, XFGX5_6, XFGX6_7)
    public static final String errorAnimation = SERVER + "/art/errorAnimation.gif";
    /**
     * errorAnimation, fireworksAnimation and successAnimation are .gif files with upper-case
     * aliases.
     */
    public static final String fireworksAnimation = SERVER + "/art/fireworksAnimation.gif";
    /**
     * optionFrame is aliased as OPTION_FRAME.
     */
    public static final String optionFrame = SERVER + "/art/optionFrame.png";
    /**
     * ruleButtonBlur and ruleButtonFocus have no Url or Image suffix, and their paths follow the
     * same bare names.
     */
    public static final String ruleButtonBlur = SERVER + "/art/ruleButtonBlur.png";
    public static final String ruleButtonFocus = SERVER + "/art/ruleButtonFocus.png";
    public static final String successAnimation = SERVER + "/art/successAnimation.gif";
    /**
     * xfgxRecom2BgImageUrl is a .png.
     */
    public static final String xfgxRecom2BgImageUrl = SERVER + "/art/xfgxRecom2BgImageUrl.png";
    public static final String xfgxRuleFocusImageUrl = SERVER + "/art/xfgxRuleFocusImageUrl.png";
    public static final String xfgxRuleImageUrl = SERVER + "/art/xfgxRuleImageUrl.png";

    // XHJ games (XHJ2_3, XHJ3_4, XHJ5_6, XHJ6_7)
    public static final String xhjBg1ImageUrl = SERVER + "/art/xhjBg1ImageUrl.png";
    /**
     * xhjBg1ImageUrl to xhjBg4ImageUrl are four backgrounds.
     */
    public static final String xhjBg2ImageUrl = SERVER + "/art/xhjBg2ImageUrl.png";
    public static final String xhjBg3ImageUrl = SERVER + "/art/xhjBg3ImageUrl.png";
    public static final String xhjBg4ImageUrl = SERVER + "/art/xhjBg4ImageUrl.png";
    /**
     * AppUrls copies this value, xhjRuleFocusImageUrl and xhjRuleImageUrl.
     */
    public static final String xhjFingerGifUrl = SERVER + "/art/xhjFingerGifUrl.gif";
    public static final String xhjRuleFocusImageUrl = SERVER + "/art/xhjRuleFocusImageUrl.png";
    public static final String xhjRuleImageUrl = SERVER + "/art/xhjRuleImageUrl.png";

    // XJT games (XJT5_6)
    public static final String rule1AltThreeImageUrl = SERVER + "/art/rule1AltThreeImageUrl.png";
    /**
     * ruleFocus1AltThreeImageUrl is the focused twin of rule1AltThreeImageUrl.
     */
    public static final String ruleFocus1AltThreeImageUrl = SERVER + "/art/ruleFocus1AltThreeImageUrl.png";
    public static final String xjtFocusImageUrl = SERVER + "/art/xjtFocusImageUrl.png";
    public static final String xjtPenImageUrl = SERVER + "/art/xjtPenImageUrl.png";
    /**
     * xjtRecom1FocusBgImageUrl and xjtRecom1FocusImageUrl are two focus layers.
     */
    public static final String xjtRecom1FocusBgImageUrl = SERVER + "/art/xjtRecom1FocusBgImageUrl.png";
    public static final String xjtRecom1FocusImageUrl = SERVER + "/art/xjtRecom1FocusImageUrl.png";

    // XXDYZ games (XXDYZ5_6)
    public static final String xxdyzBarImageUrl = SERVER + "/art/xxdyzBarImageUrl.png";
    /**
     * xxdyzErrorFocusImageUrl and xxdyzSuccessFocusImageUrl are .png files.
     */
    public static final String xxdyzErrorFocusImageUrl = SERVER + "/art/xxdyzErrorFocusImageUrl.png";
    public static final String xxdyzSuccessFocusImageUrl = SERVER + "/art/xxdyzSuccessFocusImageUrl.png";
    /**
     * xxdyzSunImageUrl is a single .png.
     */
    public static final String xxdyzSunImageUrl = SERVER + "/art/xxdyzSunImageUrl.png";

    // XXLW games (XXLW5_6)
    public static final String xxlwBgImageUrl = SERVER + "/art/xxlwBgImageUrl.png";
    /**
     * xxlwErrorFocusGifUrl, xxlwFingerGifUrl, xxlwLastFocusGifUrl and xxlwSuccessFocusGifUrl are
     * .gif files.
     */
    public static final String xxlwErrorFocusGifUrl = SERVER + "/art/xxlwErrorFocusGifUrl.gif";
    public static final String xxlwFingerGifUrl = SERVER + "/art/xxlwFingerGifUrl.gif";
    public static final String xxlwFocusImageUrl = SERVER + "/art/xxlwFocusImageUrl.png";
    public static final String xxlwLastFocusGifUrl = SERVER + "/art/xxlwLastFocusGifUrl.gif";
    /**
     * xxlwLastImageUrl is the .png counterpart of xxlwLastFocusGifUrl.
     */
    public static final String xxlwLastImageUrl = SERVER + "/art/xxlwLastImageUrl.png";
    public static final String xxlwRuleFocusImageUrl = SERVER + "/art/xxlwRuleFocusImageUrl.png";
    public static final String xxlwRuleImageUrl = SERVER + "/art/xxlwRuleImageUrl.png";
    public static final String xxlwSuccessFocusGifUrl = SERVER + "/art/xxlwSuccessFocusGifUrl.gif";

    // XXXLG games (XXXLG2_3, XXXLG3_4, XXXLG4_5, XXXLG5_6, XXXLG6_7)
    public static final String xxxlg23ErrorAltImageUrl = SERVER + "/art/xxxlg23ErrorAltImageUrl.png";
    /**
     * xxxlg23ErrorAltImageUrl and xxxlg23ErrorImageUrl are two error files.
     */
    public static final String xxxlg23ErrorImageUrl = SERVER + "/art/xxxlg23ErrorImageUrl.png";
    public static final String xxxlg23RuleFocusImageUrl = SERVER + "/art/xxxlg23RuleFocusImageUrl.png";
    public static final String xxxlg23RuleImageUrl = SERVER + "/art/xxxlg23RuleImageUrl.png";
    public static final String xxxlg23SuccessImageUrl = SERVER + "/art/xxxlg23SuccessImageUrl.png";
    /**
     * The xxxlg67 rule pictures are separate from the xxxlg23 rule pictures.
     */
    public static final String xxxlg67RuleFocusImageUrl = SERVER + "/art/xxxlg67RuleFocusImageUrl.png";
    public static final String xxxlg67RuleImageUrl = SERVER + "/art/xxxlg67RuleImageUrl.png";
    /**
     * xxxlgBg1ImageUrl to xxxlgBg7ImageUrl are seven backgrounds.
     */
    public static final String xxxlgBg1ImageUrl = SERVER + "/art/xxxlgBg1ImageUrl.png";
    public static final String xxxlgBg2ImageUrl = SERVER + "/art/xxxlgBg2ImageUrl.png";
    public static final String xxxlgBg3ImageUrl = SERVER + "/art/xxxlgBg3ImageUrl.png";
    public static final String xxxlgBg4ImageUrl = SERVER + "/art/xxxlgBg4ImageUrl.png";
    public static final String xxxlgBg5ImageUrl = SERVER + "/art/xxxlgBg5ImageUrl.png";
    public static final String xxxlgBg6ImageUrl = SERVER + "/art/xxxlgBg6ImageUrl.png";
    public static final String xxxlgBg7ImageUrl = SERVER + "/art/xxxlgBg7ImageUrl.png";
    public static final String xxxlgErrorFocusImageUrl = SERVER + "/art/xxxlgErrorFocusImageUrl.png";
    public static final String xxxlgFocusImageUrl = SERVER + "/art/xxxlgFocusImageUrl.png";
    /**
     * xxxlgQueryFocusGifUrl is a .gif, while xxxlgQueryImageUrl is a .png.
     */
    public static final String xxxlgQueryFocusGifUrl = SERVER + "/art/xxxlgQueryFocusGifUrl.gif";
    public static final String xxxlgQueryImageUrl = SERVER + "/art/xxxlgQueryImageUrl.png";
    public static final String xxxlgRuleFocusImageUrl = SERVER + "/art/xxxlgRuleFocusImageUrl.png";
    public static final String xxxlgSuccessFocusImageUrl = SERVER + "/art/xxxlgSuccessFocusImageUrl.png";

    // XYYAY games (XYYAY2_3, XYYAY3_4, XYYAY4_5, XYYAY5_6, XYYAY6_7)
    public static final String xyyayBarImageUrl = SERVER + "/art/xyyayBarImageUrl.png";
    /**
     * xyyayBg1ImageUrl to xyyayBg7ImageUrl are seven backgrounds.
     */
    public static final String xyyayBg1ImageUrl = SERVER + "/art/xyyayBg1ImageUrl.png";
    public static final String xyyayBg2ImageUrl = SERVER + "/art/xyyayBg2ImageUrl.png";
    public static final String xyyayBg3ImageUrl = SERVER + "/art/xyyayBg3ImageUrl.png";
    public static final String xyyayBg4ImageUrl = SERVER + "/art/xyyayBg4ImageUrl.png";
    public static final String xyyayBg5ImageUrl = SERVER + "/art/xyyayBg5ImageUrl.png";
    public static final String xyyayBg6ImageUrl = SERVER + "/art/xyyayBg6ImageUrl.png";
    public static final String xyyayBg7ImageUrl = SERVER + "/art/xyyayBg7ImageUrl.png";
    /**
     * xyyayCannonFocusGifUrl is a .gif, and xyyayCannonImageUrl is its .png counterpart.
     */
    public static final String xyyayCannonFocusGifUrl = SERVER + "/art/xyyayCannonFocusGifUrl.gif";
    public static final String xyyayCannonImageUrl = SERVER + "/art/xyyayCannonImageUrl.png";
    /**
     * xyyayUp, Down, Left and Right are four separate direction pictures.
     */
    public static final String xyyayDownImageUrl = SERVER + "/art/xyyayDownImageUrl.png";
    public static final String xyyayErrorFocusImageUrl = SERVER + "/art/xyyayErrorFocusImageUrl.png";
    public static final String xyyayLeftImageUrl = SERVER + "/art/xyyayLeftImageUrl.png";
    /**
     * xyyayRecomBgGifUrl is a .gif.
     */
    public static final String xyyayRecomBgGifUrl = SERVER + "/art/xyyayRecomBgGifUrl.gif";
    public static final String xyyayRightImageUrl = SERVER + "/art/xyyayRightImageUrl.png";
    public static final String xyyaySuccessFocusImageUrl = SERVER + "/art/xyyaySuccessFocusImageUrl.png";
    public static final String xyyayUpImageUrl = SERVER + "/art/xyyayUpImageUrl.png";

    // XZCPG games (XZCPG2_3, XZCPG3_4, XZCPG4_5, XZCPG5_6, XZCPG6_7)
    public static final String RULE_FOCUSED = SERVER + "/art/RULE_FOCUSED.png";
    /**
     * XZCPG_PIC and the XZCPG_PLAYING and XZCPG_START pairs use upper-case paths.
     */
    public static final String XZCPG_PIC = SERVER + "/art/XZCPG_PIC.png";
    /**
     * XZCPG_PLAYING_FOCUSED and XZCPG_PLAYING_NORMAL are the two states of the playing button.
     */
    public static final String XZCPG_PLAYING_FOCUSED = SERVER + "/art/XZCPG_PLAYING_FOCUSED.png";
    public static final String XZCPG_PLAYING_NORMAL = SERVER + "/art/XZCPG_PLAYING_NORMAL.png";
    /**
     * XZCPG_START_FOCUSED and XZCPG_START_NORMAL are separate from xzcpgStartFocusImageUrl and
     * xzcpgStartImageUrl.
     */
    public static final String XZCPG_START_FOCUSED = SERVER + "/art/XZCPG_START_FOCUSED.png";
    public static final String XZCPG_START_NORMAL = SERVER + "/art/XZCPG_START_NORMAL.png";
    public static final String xzcpgBasketImageUrl = SERVER + "/art/xzcpgBasketImageUrl.png";
    /**
     * xzcpgBg1, 2, 3, 4, 6 and 7 are the background fields here; each one maps to its own numbered
     * file.
     */
    public static final String xzcpgBg1ImageUrl = SERVER + "/art/xzcpgBg1ImageUrl.png";
    public static final String xzcpgBg2ImageUrl = SERVER + "/art/xzcpgBg2ImageUrl.png";
    public static final String xzcpgBg3ImageUrl = SERVER + "/art/xzcpgBg3ImageUrl.png";
    public static final String xzcpgBg4ImageUrl = SERVER + "/art/xzcpgBg4ImageUrl.png";
    public static final String xzcpgBg6ImageUrl = SERVER + "/art/xzcpgBg6ImageUrl.png";
    public static final String xzcpgBg7ImageUrl = SERVER + "/art/xzcpgBg7ImageUrl.png";
    /**
     * xzcpgOverFocusImageUrl and xzcpgOverImageUrl are the two over states.
     */
    public static final String xzcpgOverFocusImageUrl = SERVER + "/art/xzcpgOverFocusImageUrl.png";
    public static final String xzcpgOverImageUrl = SERVER + "/art/xzcpgOverImageUrl.png";
    public static final String xzcpgRuleFocusImageUrl = SERVER + "/art/xzcpgRuleFocusImageUrl.png";
    public static final String xzcpgStartFocusImageUrl = SERVER + "/art/xzcpgStartFocusImageUrl.png";
    public static final String xzcpgStartImageUrl = SERVER + "/art/xzcpgStartImageUrl.png";

    // YLC games (YLC6_7)
    public static final String ylcFocusImageUrl = SERVER + "/art/ylcFocusImageUrl.png";
    /**
     * ylcStepImageUrl pairs with ylcFocusImageUrl.
     */
    public static final String ylcStepImageUrl = SERVER + "/art/ylcStepImageUrl.png";

    // YLDTZ games (YLDTZ2_3)
    public static final String correctTipImageUrl = SERVER + "/art/correctTipImageUrl.png";
    /**
     * wrongTipImageUrl pairs with correctTipImageUrl.
     */
    public static final String wrongTipImageUrl = SERVER + "/art/wrongTipImageUrl.png";
    /**
     * yldtzBg1ImageUrl to yldtzBg9ImageUrl are nine backgrounds.
     */
    public static final String yldtzBg1ImageUrl = SERVER + "/art/yldtzBg1ImageUrl.png";
    public static final String yldtzBg2ImageUrl = SERVER + "/art/yldtzBg2ImageUrl.png";
    public static final String yldtzBg3ImageUrl = SERVER + "/art/yldtzBg3ImageUrl.png";
    public static final String yldtzBg4ImageUrl = SERVER + "/art/yldtzBg4ImageUrl.png";
    public static final String yldtzBg5ImageUrl = SERVER + "/art/yldtzBg5ImageUrl.png";
    public static final String yldtzBg6ImageUrl = SERVER + "/art/yldtzBg6ImageUrl.png";
    public static final String yldtzBg7ImageUrl = SERVER + "/art/yldtzBg7ImageUrl.png";
    public static final String yldtzBg8ImageUrl = SERVER + "/art/yldtzBg8ImageUrl.png";
    public static final String yldtzBg9ImageUrl = SERVER + "/art/yldtzBg9ImageUrl.png";

    // YQLJH games (YQLJH2_3, YQLJH4_5, YQLJH5_6, YQLJH6_7)
    public static final String yqljhBg1ImageUrl = SERVER + "/art/yqljhBg1ImageUrl.png";
    /**
     * yqljhBg1ImageUrl to yqljhBg9ImageUrl are nine backgrounds.
     */
    public static final String yqljhBg2ImageUrl = SERVER + "/art/yqljhBg2ImageUrl.png";
    public static final String yqljhBg3ImageUrl = SERVER + "/art/yqljhBg3ImageUrl.png";
    public static final String yqljhBg4ImageUrl = SERVER + "/art/yqljhBg4ImageUrl.png";
    public static final String yqljhBg5ImageUrl = SERVER + "/art/yqljhBg5ImageUrl.png";
    public static final String yqljhBg6ImageUrl = SERVER + "/art/yqljhBg6ImageUrl.png";
    public static final String yqljhBg7ImageUrl = SERVER + "/art/yqljhBg7ImageUrl.png";
    public static final String yqljhBg8ImageUrl = SERVER + "/art/yqljhBg8ImageUrl.png";
    public static final String yqljhBg9ImageUrl = SERVER + "/art/yqljhBg9ImageUrl.png";
    public static final String yqljhDogImageUrl = SERVER + "/art/yqljhDogImageUrl.png";
    public static final String yqljhErrorFocusImageUrl = SERVER + "/art/yqljhErrorFocusImageUrl.png";
    public static final String yqljhFingerImageUrl = SERVER + "/art/yqljhFingerImageUrl.png";
    /**
     * yqljhFlowerBloomImageUrl, yqljhFlowerFocusImageUrl and yqljhFlowerWitheredImageUrl are three
     * flower states.
     */
    public static final String yqljhFlowerBloomImageUrl = SERVER + "/art/yqljhFlowerBloomImageUrl.png";
    public static final String yqljhFlowerFocusImageUrl = SERVER + "/art/yqljhFlowerFocusImageUrl.png";
    public static final String yqljhFlowerWitheredImageUrl = SERVER + "/art/yqljhFlowerWitheredImageUrl.png";
    /**
     * yqljhRuleFocusImageUrl and yqljhRuleImageUrl are the focused and normal rule pictures.
     */
    public static final String yqljhRuleFocusImageUrl = SERVER + "/art/yqljhRuleFocusImageUrl.png";
    public static final String yqljhRuleImageUrl = SERVER + "/art/yqljhRuleImageUrl.png";
    public static final String yqljhSuccessFocusImageUrl = SERVER + "/art/yqljhSuccessFocusImageUrl.png";

    // YQLXQ games (YQLXQ5_6)
    public static final String yqlxqFingerImageUrl = SERVER + "/art/yqlxqFingerImageUrl.png";
    /**
     * yqlxqFocusImageUrl and yqlxqPersonImageUrl are .png files.
     */
    public static final String yqlxqFocusImageUrl = SERVER + "/art/yqlxqFocusImageUrl.png";
    public static final String yqlxqPersonImageUrl = SERVER + "/art/yqlxqPersonImageUrl.png";
    /**
     * yqlxqRuleFocusImageUrl and yqlxqRuleImageUrl are the focused and normal rule pictures.
     */
    public static final String yqlxqRuleFocusImageUrl = SERVER + "/art/yqlxqRuleFocusImageUrl.png";
    public static final String yqlxqRuleImageUrl = SERVER + "/art/yqlxqRuleImageUrl.png";

    // YSTY games (YSTY2_3)
    public static final String answerAreaUrl = SERVER + "/art/answerAreaUrl.png";
    /**
     * background3Url and background4Url continue the background1Url and background2Url series from
     * the shared group.
     */
    public static final String background3Url = SERVER + "/art/background3Url.png";
    public static final String background4Url = SERVER + "/art/background4Url.png";
    /**
     * finishGifUrl and startGifUrl are .gif files, while startPicUrl is a .png.
     */
    public static final String finishGifUrl = SERVER + "/art/finishGifUrl.gif";
    public static final String startGifUrl = SERVER + "/art/startGifUrl.gif";
    public static final String startPicUrl = SERVER + "/art/startPicUrl.png";

    // ZBLS games (ZBLS2_3, ZBLS3_4, ZBLS4_5, ZBLS5_6, ZBLS6_7)
    public static final String zblsBg1ImageUrl = SERVER + "/art/zblsBg1ImageUrl.png";
    /**
     * zblsBg1ImageUrl to zblsBg5ImageUrl are five backgrounds.
     */
    public static final String zblsBg2ImageUrl = SERVER + "/art/zblsBg2ImageUrl.png";
    public static final String zblsBg3ImageUrl = SERVER + "/art/zblsBg3ImageUrl.png";
    public static final String zblsBg4ImageUrl = SERVER + "/art/zblsBg4ImageUrl.png";
    public static final String zblsBg5ImageUrl = SERVER + "/art/zblsBg5ImageUrl.png";
    /**
     * zblsFingerImageUrl is a .png.
     */
    public static final String zblsFingerImageUrl = SERVER + "/art/zblsFingerImageUrl.png";

    // ZBT games (ZBT5_6)
    public static final String zbtSelectImageUrl = SERVER + "/art/zbtSelectImageUrl.png";

    // ZCK games (ZCK2_3, ZCK3_4, ZCK4_5, ZCK6_7)
    public static final String errorImage = SERVER + "/art/errorImage.png";
    /**
     * fingerImage and fingerImageUrl are two different files with nearly the same name.
     */
    public static final String fingerImage = SERVER + "/art/fingerImage.png";
    /**
     * fingerImageUrl is separate from zckFingerImageUrl below.
     */
    public static final String fingerImageUrl = SERVER + "/art/fingerImageUrl.png";
    /**
     * optionFocusImageUrl is aliased as OPTION_FOCUS_IMAGE_URL.
     */
    public static final String optionFocusImageUrl = SERVER + "/art/optionFocusImageUrl.png";
    public static final String rightImageUrl = SERVER + "/art/rightImageUrl.png";
    /**
     * ruleButtonFocusImageUrl and ruleButtonImageUrl are yet another rule-button pair.
     */
    public static final String ruleButtonFocusImageUrl = SERVER + "/art/ruleButtonFocusImageUrl.png";
    public static final String ruleButtonImageUrl = SERVER + "/art/ruleButtonImageUrl.png";
    /**
     * ruleIconFocusImage and ruleIconImage differ from the rulesIcon files in the CDZBS group.
     */
    public static final String ruleIconFocusImage = SERVER + "/art/ruleIconFocusImage.png";
    public static final String ruleIconImage = SERVER + "/art/ruleIconImage.png";
    /**
     * successImage is aliased as SUCCESS_IMAGE.
     */
    public static final String successImage = SERVER + "/art/successImage.png";
    /**
     * wrongImageUrl is separate from wrongImage, which WRONG_IMAGE aliases.
     */
    public static final String wrongImageUrl = SERVER + "/art/wrongImageUrl.png";
    public static final String zckArrowsImageUrl = SERVER + "/art/zckArrowsImageUrl.png";
    /**
     * zckBg1ImageUrl to zckBg7ImageUrl are seven backgrounds.
     */
    public static final String zckBg1ImageUrl = SERVER + "/art/zckBg1ImageUrl.png";
    public static final String zckBg2ImageUrl = SERVER + "/art/zckBg2ImageUrl.png";
    public static final String zckBg3ImageUrl = SERVER + "/art/zckBg3ImageUrl.png";
    public static final String zckBg4ImageUrl = SERVER + "/art/zckBg4ImageUrl.png";
    public static final String zckBg5ImageUrl = SERVER + "/art/zckBg5ImageUrl.png";
    public static final String zckBg6ImageUrl = SERVER + "/art/zckBg6ImageUrl.png";
    public static final String zckBg7ImageUrl = SERVER + "/art/zckBg7ImageUrl.png";
    /**
     * zckErrorFocusImageUrl and zckSuccessFocusImageUrl are .png files.
     */
    public static final String zckErrorFocusImageUrl = SERVER + "/art/zckErrorFocusImageUrl.png";
    public static final String zckFingerImageUrl = SERVER + "/art/zckFingerImageUrl.png";
    public static final String zckSuccessFocusImageUrl = SERVER + "/art/zckSuccessFocusImageUrl.png";

    // ZDX games (ZDX5_6)
    public static final String zswBackFocusImageUrl = SERVER + "/art/zswBackFocusImageUrl.png";
    /**
     * zswBackFocusImageUrl and zswBackImageUrl are the two states of the back button.
     */
    public static final String zswBackImageUrl = SERVER + "/art/zswBackImageUrl.png";
    /**
     * zswCorrectImageUrl and zswCurrectImageUrl are two fields with two paths that differ by one
     * letter, so check the spelling when choosing one.
     */
    public static final String zswCorrectImageUrl = SERVER + "/art/zswCorrectImageUrl.png";
    /**
     * zswCurrectFocusImageUrl is the focus file for the Currect spelling.
     */
    public static final String zswCurrectFocusImageUrl = SERVER + "/art/zswCurrectFocusImageUrl.png";
    public static final String zswCurrectImageUrl = SERVER + "/art/zswCurrectImageUrl.png";

    // ZMB games (ZMB2_3, ZMB3_4, ZMB4_5, ZMB5_6, ZMB6_7)
    public static final String zmbArrowsGifUrl = SERVER + "/art/zmbArrowsGifUrl.gif";
    /**
     * zmbBg1ImageUrl to zmbBg6ImageUrl are six backgrounds, and zmbArrowsGifUrl is a .gif.
     */
    public static final String zmbBg1ImageUrl = SERVER + "/art/zmbBg1ImageUrl.png";
    public static final String zmbBg2ImageUrl = SERVER + "/art/zmbBg2ImageUrl.png";
    public static final String zmbBg3ImageUrl = SERVER + "/art/zmbBg3ImageUrl.png";
    public static final String zmbBg4ImageUrl = SERVER + "/art/zmbBg4ImageUrl.png";
    public static final String zmbBg5ImageUrl = SERVER + "/art/zmbBg5ImageUrl.png";
    public static final String zmbBg6ImageUrl = SERVER + "/art/zmbBg6ImageUrl.png";
    public static final String zmbFocusImageUrl = SERVER + "/art/zmbFocusImageUrl.png";
    /**
     * zmbRuleFocusImageUrl and zmbRuleImageUrl are the focused and normal rule pictures.
     */
    public static final String zmbRuleFocusImageUrl = SERVER + "/art/zmbRuleFocusImageUrl.png";
    public static final String zmbRuleImageUrl = SERVER + "/art/zmbRuleImageUrl.png";

    // ZMZ games (ZMZ4_5, ZMZ6_7)
    public static final String correctMarkUrl = SERVER + "/art/correctMarkUrl.png";
    /**
     * correctMarkUrl and focusMarkerUrl are .png files.
     */
    public static final String focusMarkerUrl = SERVER + "/art/focusMarkerUrl.png";
    /**
     * guidePicFocusedUrl and guidePicUrl are the two guide states.
     */
    public static final String guidePicFocusedUrl = SERVER + "/art/guidePicFocusedUrl.png";
    public static final String guidePicUrl = SERVER + "/art/guidePicUrl.png";
    /**
     * timeIconUrl is aliased as TIME_ICON_URL.
     */
    public static final String timeIconUrl = SERVER + "/art/timeIconUrl.png";
    public static final String wrongMarkUrl = SERVER + "/art/wrongMarkUrl.png";
    /**
     * zmz45Pic1Url to zmz45Pic7Url are seven files.
     */
    public static final String zmz45Pic1Url = SERVER + "/art/zmz45Pic1Url.png";
    public static final String zmz45Pic2Url = SERVER + "/art/zmz45Pic2Url.png";
    public static final String zmz45Pic3Url = SERVER + "/art/zmz45Pic3Url.png";
    public static final String zmz45Pic4Url = SERVER + "/art/zmz45Pic4Url.png";
    public static final String zmz45Pic5Url = SERVER + "/art/zmz45Pic5Url.png";
    public static final String zmz45Pic6Url = SERVER + "/art/zmz45Pic6Url.png";
    public static final String zmz45Pic7Url = SERVER + "/art/zmz45Pic7Url.png";
    /**
     * zmz67AnimalImageUrl ends in .gif even though the name says ImageUrl.
     */
    public static final String zmz67AnimalImageUrl = SERVER + "/art/zmz67AnimalImageUrl.gif";
    public static final String zmz67TitleImageUrl = SERVER + "/art/zmz67TitleImageUrl.png";
    /**
     * zmzErrorFocusGifUrl, zmzPointGifUrl and zmzSuccessFocusGifUrl are .gif files.
     */
    public static final String zmzErrorFocusGifUrl = SERVER + "/art/zmzErrorFocusGifUrl.gif";
    public static final String zmzPic1ImageUrl = SERVER + "/art/zmzPic1ImageUrl.png";
    public static final String zmzPointGifUrl = SERVER + "/art/zmzPointGifUrl.gif";
    public static final String zmzRuleFocusImageUrl = SERVER + "/art/zmzRuleFocusImageUrl.png";
    public static final String zmzRuleImageUrl = SERVER + "/art/zmzRuleImageUrl.png";
    public static final String zmzSuccessFocusGifUrl = SERVER + "/art/zmzSuccessFocusGifUrl.gif";
    /**
     * zmzTree1ImageUrl to zmzTree4ImageUrl are four files.
     */
    public static final String zmzTree1ImageUrl = SERVER + "/art/zmzTree1ImageUrl.png";
    public static final String zmzTree2ImageUrl = SERVER + "/art/zmzTree2ImageUrl.png";
    public static final String zmzTree3ImageUrl = SERVER + "/art/zmzTree3ImageUrl.png";
    public static final String zmzTree4ImageUrl = SERVER + "/art/zmzTree4ImageUrl.png";

    // ZSG games (ZSG2_3, ZSG3_4)
    public static final String RESET_BUTTON_FOCUSED_IMAGE = SERVER + "/art/RESET_BUTTON_FOCUSED_IMAGE.png";
    /**
     * RESET_BUTTON_IMAGE and RESET_BUTTON_FOCUSED_IMAGE are the two states of the reset button.
     */
    public static final String RESET_BUTTON_IMAGE = SERVER + "/art/RESET_BUTTON_IMAGE.png";
    /**
     * The backgrounds in this group carry the zpg prefix, zpgBg1ImageUrl to zpgBg6ImageUrl.
     */
    public static final String zpgBg1ImageUrl = SERVER + "/art/zpgBg1ImageUrl.png";
    public static final String zpgBg2ImageUrl = SERVER + "/art/zpgBg2ImageUrl.png";
    public static final String zpgBg3ImageUrl = SERVER + "/art/zpgBg3ImageUrl.png";
    public static final String zpgBg4ImageUrl = SERVER + "/art/zpgBg4ImageUrl.png";
    public static final String zpgBg5ImageUrl = SERVER + "/art/zpgBg5ImageUrl.png";
    public static final String zpgBg6ImageUrl = SERVER + "/art/zpgBg6ImageUrl.png";

    // ZYDWJ games (ZYDWJ2_3, ZYDWJ3_4, ZYDWJ4_5, ZYDWJ5_6, ZYDWJ6_7)
    public static final String ERROR_OVERLAY_GIF_URL = SERVER + "/art/ERROR_OVERLAY_GIF_URL.gif";
    /**
     * ERROR_OVERLAY_GIF_URL is a .gif, and ERROR_SIDE_IMAGE is a .png.
     */
    public static final String ERROR_SIDE_IMAGE = SERVER + "/art/ERROR_SIDE_IMAGE.png";
    /**
     * OPTION_FOCUS_URL and OPTION_NORMAL_URL are the focused and normal option pictures.
     */
    public static final String OPTION_FOCUS_URL = SERVER + "/art/OPTION_FOCUS_URL.png";
    public static final String OPTION_NORMAL_URL = SERVER + "/art/OPTION_NORMAL_URL.png";
    /**
     * RULE_BG_URL is not zydwjRuleBgImageUrl.
     */
    public static final String RULE_BG_URL = SERVER + "/art/RULE_BG_URL.png";
    public static final String RULE_HINT_IMAGE = SERVER + "/art/RULE_HINT_IMAGE.png";
    /**
     * RULE_PIC_FOCUS_URL and RULE_PIC_URL differ from the RULE_PIC files in the CDZBS group.
     */
    public static final String RULE_PIC_FOCUS_URL = SERVER + "/art/RULE_PIC_FOCUS_URL.png";
    public static final String RULE_PIC_URL = SERVER + "/art/RULE_PIC_URL.png";
    public static final String STEP_MARKER_IMAGE = SERVER + "/art/STEP_MARKER_IMAGE.png";
    /**
     * zydwjBg1ImageUrl to zydwjBg8ImageUrl are eight backgrounds.
     */
    public static final String zydwjBg1ImageUrl = SERVER + "/art/zydwjBg1ImageUrl.png";
    public static final String zydwjBg2ImageUrl = SERVER + "/art/zydwjBg2ImageUrl.png";
    public static final String zydwjBg3ImageUrl = SERVER + "/art/zydwjBg3ImageUrl.png";
    public static final String zydwjBg4ImageUrl = SERVER + "/art/zydwjBg4ImageUrl.png";
    public static final String zydwjBg5ImageUrl = SERVER + "/art/zydwjBg5ImageUrl.png";
    public static final String zydwjBg6ImageUrl = SERVER + "/art/zydwjBg6ImageUrl.png";
    public static final String zydwjBg7ImageUrl = SERVER + "/art/zydwjBg7ImageUrl.png";
    public static final String zydwjBg8ImageUrl = SERVER + "/art/zydwjBg8ImageUrl.png";
    /**
     * zydwjErrorFocusGifUrl, zydwjInkGifUrl, zydwjRecomFocusGifUrl and zydwjSuccessFocusGifUrl are
     * .gif files.
     */
    public static final String zydwjErrorFocusGifUrl = SERVER + "/art/zydwjErrorFocusGifUrl.gif";
    public static final String zydwjFocusBgImageUrl = SERVER + "/art/zydwjFocusBgImageUrl.png";
    public static final String zydwjFocusImageUrl = SERVER + "/art/zydwjFocusImageUrl.png";
    public static final String zydwjInkGifUrl = SERVER + "/art/zydwjInkGifUrl.gif";
    public static final String zydwjRecomFocusGifUrl = SERVER + "/art/zydwjRecomFocusGifUrl.gif";
    /**
     * zydwjRuleBgImageUrl, zydwjRuleFocusImageUrl and zydwjRuleImageUrl are three rule files.
     */
    public static final String zydwjRuleBgImageUrl = SERVER + "/art/zydwjRuleBgImageUrl.png";
    public static final String zydwjRuleFocusImageUrl = SERVER + "/art/zydwjRuleFocusImageUrl.png";
    public static final String zydwjRuleImageUrl = SERVER + "/art/zydwjRuleImageUrl.png";
    public static final String zydwjSuccessFocusGifUrl = SERVER + "/art/zydwjSuccessFocusGifUrl.gif";

    // ZYZ games (ZYZ5_6)
    public static final String zyzErrorFocusGifUrl = SERVER + "/art/zyzErrorFocusGifUrl.gif";
    /**
     * zyzRuleFocusImageUrl is a .png, while the two focus entries around it are .gif files.
     */
    public static final String zyzRuleFocusImageUrl = SERVER + "/art/zyzRuleFocusImageUrl.png";
    public static final String zyzSuccessFocusGifUrl = SERVER + "/art/zyzSuccessFocusGifUrl.gif";

    // ZZNGD games (ZZNGD5_6)
    public static final String choiceFrameImage = SERVER + "/art/choiceFrameImage.png";
    /**
     * choiceFrameImage is aliased as CHOICE_FRAME_IMAGE, and choicePointerImage is a separate
     * file.
     */
    public static final String choicePointerImage = SERVER + "/art/choicePointerImage.png";
    public static final String correctMarkImage = SERVER + "/art/correctMarkImage.png";
    /**
     * ruleFocusImage is aliased as RULE_FOCUS_IMAGE.
     */
    public static final String ruleFocusImage = SERVER + "/art/ruleFocusImage.png";
    public static final String wrongMarkImage = SERVER + "/art/wrongMarkImage.png";
    /**
     * zzngdErrorFocusImageUrl and zzngdSuccessFocusImageUrl are .png files.
     */
    public static final String zzngdErrorFocusImageUrl = SERVER + "/art/zzngdErrorFocusImageUrl.png";
    public static final String zzngdSuccessFocusImageUrl = SERVER + "/art/zzngdSuccessFocusImageUrl.png";

    // ─── UPPER_SNAKE spellings some games use: same values as above ───────────

    public static final String BBDW34_ERROR_FOCUS_IMAGE_URL = bbdw34ErrorFocusImageUrl;
    /**
     * Each alias below copies a field declared above it, so it holds the same String object. An
     * alias moved above its target would be rejected by the compiler as an illegal forward
     * reference.
     */
    public static final String BBDW34_SUCCESS_FOCUS_IMAGE_URL = bbdw34SuccessFocusImageUrl;
    public static final String CHOICE_FOCUS_IMAGE = choiceFocusImage;
    public static final String CHOICE_FRAME_IMAGE = choiceFrameImage;
    public static final String CORRECT_ANIMATION = correctAnimation;
    public static final String CORRECT_IMAGE = correctImage;
    public static final String ERROR_ANIMATION = errorAnimation;
    /**
     * ERROR_GIF_URL copies errorGifUrl, not ERROR_GIF.
     */
    public static final String ERROR_GIF_URL = errorGifUrl;
    public static final String ERROR_IMAGE = errorImage;
    public static final String FIREWORKS_ANIMATION = fireworksAnimation;
    public static final String FLTJ_ERROR_GIF_URL = fltjErrorGifUrl;
    public static final String FLTJ_FOCUS_IMAGE_URL = fltjFocusImageUrl;
    public static final String FLTJ_NUM10_IMAGE_URL = fltjNum10ImageUrl;
    public static final String FLTJ_NUM2_IMAGE_URL = fltjNum2ImageUrl;
    public static final String FLTJ_NUM3_IMAGE_URL = fltjNum3ImageUrl;
    public static final String FLTJ_NUM4_IMAGE_URL = fltjNum4ImageUrl;
    public static final String FLTJ_NUM5_IMAGE_URL = fltjNum5ImageUrl;
    public static final String FLTJ_NUM6_IMAGE_URL = fltjNum6ImageUrl;
    public static final String FLTJ_NUM7_IMAGE_URL = fltjNum7ImageUrl;
    public static final String FLTJ_NUM8_IMAGE_URL = fltjNum8ImageUrl;
    public static final String FLTJ_NUM9_IMAGE_URL = fltjNum9ImageUrl;
    /**
     * GAME_DATA_URL, GAME_DETAIL_URL and GAME_INFO_URL copy aliases, so all three end up holding
     * seriesGameApiUrl.
     */
    public static final String GAME_DATA_URL = gameDataUrl;
    public static final String GAME_DETAIL_URL = gameDetailUrl;
    public static final String GAME_INFO_URL = gameInfoUrl;
    public static final String GUIDE_BUTTON_FOCUSED_IMAGE = guideButtonFocusedImage;
    public static final String GUIDE_BUTTON_IMAGE = guideButtonImage;
    public static final String KLDJY_TIME_IMAGE_URL = kldjyTimeImageUrl;
    /**
     * OPTION_FOCUS_IMAGE_URL copies the ZCK field optionFocusImageUrl, not the optionFocusImage
     * that Constants uses.
     */
    public static final String OPTION_FOCUS_IMAGE_URL = optionFocusImageUrl;
    public static final String OPTION_FRAME = optionFrame;
    public static final String OPTION_NORMAL_IMAGE = optionNormalImage;
    public static final String RULE_BUTTON_FOCUSED_IMAGE = ruleButtonFocusedImage;
    /**
     * RULE_BUTTON_IMAGE copies ruleButtonImage, not RULE_BUTTON.
     */
    public static final String RULE_BUTTON_IMAGE = ruleButtonImage;
    /**
     * RULE_FOCUS_IMAGE and RULE_FOCUS_IMAGE_URL lead to two different files.
     */
    public static final String RULE_FOCUS_IMAGE = ruleFocusImage;
    public static final String RULE_FOCUS_IMAGE_URL = ruleFocusImageUrl;
    public static final String SDSB_ERROR_FOCUS_GIF_URL = sdsbErrorFocusGifUrl;
    /**
     * SERIES_GAME_API_URL is one more name for the game-data endpoint.
     */
    public static final String SERIES_GAME_API_URL = seriesGameApiUrl;
    public static final String SUCCESS_ANIMATION = successAnimation;
    public static final String SUCCESS_GIF_URL = successGifUrl;
    public static final String SUCCESS_IMAGE = successImage;
    /**
     * TIME_ICON and TIME_ICON_URL copy two different files.
     */
    public static final String TIME_ICON = timeIcon;
    public static final String TIME_ICON_URL = timeIconUrl;
    public static final String TIMER_ICON_IMAGE = timerIconImage;
    public static final String WPDDW_ERROR_FOCUS_IMAGE_URL = wpddwErrorFocusImageUrl;
    public static final String WPDDW_RULE_IMAGE_URL = wpddwRuleImageUrl;
    public static final String WPDDW_SUCCESS_FOCUS_IMAGE_URL = wpddwSuccessFocusImageUrl;
    public static final String WRONG_ANIMATION = wrongAnimation;
    /**
     * WRONG_IMAGE copies wrongImage, which differs from WRONG_ANSWER_IMAGE and wrongImageUrl.
     */
    public static final String WRONG_IMAGE = wrongImage;
}
