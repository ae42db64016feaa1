/*
 * Translates between emoticon codes typed in text, the icon entries used to draw them, and image
 * file names, using three static lookup tables filled when the class loads. EMOJICONS_ITEMS maps a
 * code to its Emojicon and is also the source of the regex from getPattern, which joins every code
 * as an escaped alternative and caches the compiled result in sPattern on first use. GIF_NAMES
 * maps a code to one file name, and FILE_TO_CODE maps file names back to codes, so
 * getEmojiItemByFileName chains FILE_TO_CODE and EMOJICONS_ITEMS to go from a file name to an
 * icon. containsEmojiFileName and isValidEmojiFileName only inspect strings and never touch the
 * icon table.
 */
package com.vv51.vvlive.vvbase.emojicon.mapping;

import com.vv51.vvlive.vvbase.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * All members are static and the shown code never writes to the tables after class initialization,
 * so callers use the lookups directly without creating an instance.
 */
public class EmojiMapper {
    /**
     * Compiled alternation of every EMOJICONS_ITEMS key; it stays null until the first getPattern
     * call builds it and is reused after that, so it reflects the table exactly as it was at that
     * first call.
     */
    private static Pattern sPattern;
    // emoticon code -> icon
    private static HashMap<String, Emojicon> EMOJICONS_ITEMS = new HashMap<String, Emojicon>() {
        {
            // Each key is the literal code as it appears in text, and only codes present here can
            // be found by getPattern or returned as icons by getEmojiItem and
            // getEmojiItemByFileName. A HashMap keeps one value per key, so putting a code that
            // already exists replaces its earlier icon instead of adding a second one. This first
            // block passes 56 as the last createWithAlt argument, while the blocks from [高兴]
            // onward pass 68, so entries within one group share that value.
            put("/:)", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_1, 56));
            put("/:S", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_2, 56));
            put("/sslks", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_3, 56));
            put("/fd", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_4, 56));
            put("[得意]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_5, 56));
            put("/fskt", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_6, 56));
            put("/:$", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_7, 56));
            put("/:X", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_8, 56));
            put("/:Z", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_9, 56));
            put("/llmm", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_10, 56));
            put("/SK", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_11, 56));
            put("/nhzs", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_12, 56));
            put("/;P", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_13, 56));
            put("/CY", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_14, 56));
            put("/jy", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_15, 56));
            put("/SX", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_16, 56));
            put("/COOL", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_17, 56));
            put("/han", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_18, 56));
            put("/ZK", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_19, 56));
            put("/OT", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_20, 56));
            put("/;I", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_21, 56));
            put("/$P", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_22, 56));
            // The Java literal "/:\\" is slash, colon and a single backslash; escapeRegex doubles
            // that backslash so the compiled pattern matches it as a plain character.
            put("/:\\", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_23, 56));
            put("/%S", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_24, 56));
            put("/ZC", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_25, 56));
            put("/-O", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_26, 56));
            put("/:0", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_27, 56));
            put("/LH", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_28, 56));
            put("/:D", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_29, 56));
            put("[大兵]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_30, 56));
            put("[奋斗]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_31, 56));
            put("/NM", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_32, 56));
            put("[疑问]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_33, 56));
            put("/:!", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_34, 56));
            put("/YD", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_35, 56));
            put("/FN", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_36, 56));
            put("/ZG", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_37, 56));
            put("/%@", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_38, 56));
            put("/DR", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_39, 56));
            put("/88", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_40, 56));
            put("[擦汗]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_41, 56));
            put("[抠鼻]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_42, 56));
            put("[鼓掌]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_43, 56));
            put("[糗大了]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_44, 56));
            put("[坏笑]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_45, 56));
            put("[左哼哼]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_46, 56));
            put("[右哼哼]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_47, 56));
            put("[哈欠]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_48, 56));
            put("[鄙视你]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_49, 56));
            put("/:(", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_50, 56));
            put("/-(", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_51, 56));
            put("[阴险]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_52, 56));
            put("/:*", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_53, 56));
            put("/ZD", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_54, 56));
            put("/LOVE", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_55, 56));
            put("[菜刀]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_56, 56));
            put("/XG", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_57, 56));
            put("[啤酒]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_58, 56));
            put("[篮球]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_59, 56));
            put("[乒乓]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_60, 56));
            put("/CF", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_61, 56));
            put("/FF", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_62, 56));
            put("/PIG", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_63, 56));
            put("/KF", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_64, 56));
            put("/DX", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_65, 56));
            put("/KISS", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_66, 56));
            put("/YH", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_67, 56));
            put("/XS", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_68, 56));
            put("/LW", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_69, 56));
            put("[闪电]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_70, 56));
            put("[炸弹]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_71, 56));
            put("[刀]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_72, 56));
            put("[足球]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_73, 56));
            put("[瓢虫]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_74, 56));
            put("/DB", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_75, 56));
            put("/MOON", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_76, 56));
            put("/SUN", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_77, 56));
            put("/KL", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_78, 56));
            put("/:8", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_79, 56));
            put("/ZB", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_80, 56));
            put("/BH", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_81, 56));
            put("[握手]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_82, 56));
            put("[胜利]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_83, 56));
            put("[抱拳]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_84, 56));
            put("[勾引]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_85, 56));
            put("[拳头]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_86, 56));
            put("[差劲]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_87, 56));
            put("[爱你]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_88, 56));
            put("[NO]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_89, 56));
            put("[拜托]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_90, 56));
            put("[双喜]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_91, 56));
            put("[鞭炮]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_92, 56));
            put("[灯笼]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_93, 56));
            put("[招财猫]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_94, 56));
            put("[发财]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_95, 56));
            put("[钞票]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_96, 56));
            put("[钱]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_97, 56));
            put("[满分]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_98, 56));
            put("[喝彩]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_99, 56));
            put("[奖杯]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_100, 56));
            put("[暴筋]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_101, 56));
            put("[棒棒糖]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_102, 56));
            put("[喝奶]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_103, 56));
            put("[下面]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_104, 56));
            put("[香蕉]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_105, 56));
            put("[薯条]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_106, 56));
            put("[王冠]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_107, 56));
            put("[高铁左车头]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_108, 56));
            put("[车厢]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_109, 56));
            put("[高铁右车头]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_110, 56));
            put("[飞机]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_111, 56));
            put("[开车]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_112, 56));
            put("[多云]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_113, 56));
            put("/XY", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_114, 56));
            put("/YS", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_115, 56));
            put("[祈祷]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_116, 56));
            put("/DP", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_117, 56));
            put("/SZ", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_118, 56));
            put("[彩球]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_119, 56));
            put("[钻戒]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_120, 56));
            put("[沙发]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_121, 56));
            put("[纸]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_122, 56));
            put("[药]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_123, 56));
            put("[香烟]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_124, 56));

            put("/YY", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_125, 56));
            put("[K歌]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_126, 56));
            put("[吉他]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_127, 56));
            put("[萨克斯]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_128, 56));
            put("[小号]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_129, 56));

            put("/GB", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_130, 56));
            put("[高跟鞋]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_131, 56));
            put("[口红]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_132, 56));
            put("[比基尼]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_133, 56));
            put("[小鬼]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_134, 56));
            put("[便便脸]", Emojicon.createWithAlt("", R.drawable.icon_emotion_2_135, 56));

            // From here the entries pass 68 instead of 56 and point at the icon_emotion_1,
            // icon_emotion_3 and icon_emotion_4 drawables rather than icon_emotion_2.
            put("[高兴]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_1, 68));
            put("[欧耶]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_2, 68));
            put("[大哭]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_3, 68));
            put("[挑逗]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_4, 68));
            put("[齿牙]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_5, 68));
            put("[听音乐]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_6, 68));
            put("[抠鼻子]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_7, 68));
            put("[冷汗]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_8, 68));
            put("[玩球]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_9, 68));
            put("[鄙视]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_10, 68));
            put("[玩便便]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_11, 68));
            put("[坏坏]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_12, 68));
            put("[可怜]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_13, 68));
            put("[亲亲]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_14, 68));
            put("[小心吃屎]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_15, 68));
            put("[88]", Emojicon.createWithAlt("", R.drawable.icon_emotion_1_16, 68));

            // The /B codes are listed out of numeric order, so drawable icon_emotion_3_N does not
            // line up with code /B00N: /B002 is icon_emotion_3_1 and /B001 is icon_emotion_3_3.
            // The file names in the other two tables follow this same listing order, so 1.3.1.gif
            // also belongs to /B002.
            put("/B002", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_1, 68));
            put("/B005", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_2, 68));
            put("/B001", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_3, 68));
            put("/B003", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_4, 68));
            put("/B011", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_5, 68));
            put("/B007", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_6, 68));
            put("/B021", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_7, 68));
            put("/B014", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_8, 68));
            put("/B004", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_9, 68));
            put("/B017", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_10, 68));
            put("/B020", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_11, 68));
            put("/B024", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_12, 68));
            put("/B010", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_13, 68));
            put("/B022", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_14, 68));
            put("/B029", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_15, 68));
            put("/B030", Emojicon.createWithAlt("", R.drawable.icon_emotion_3_16, 68));

            // The same applies here: /B060 takes icon_emotion_4_1 and the missing numbers such as
            // /B061 and /B064 have no entry, so those codes are never matched.
            put("/B060", Emojicon.createWithAlt("", R.drawable.icon_emotion_4_1, 68));
            put("/B062", Emojicon.createWithAlt("", R.drawable.icon_emotion_4_2, 68));
            put("/B063", Emojicon.createWithAlt("", R.drawable.icon_emotion_4_3, 68));
            put("/B065", Emojicon.createWithAlt("", R.drawable.icon_emotion_4_4, 68));
            put("/B066", Emojicon.createWithAlt("", R.drawable.icon_emotion_4_5, 68));
            put("/B067", Emojicon.createWithAlt("", R.drawable.icon_emotion_4_6, 68));
            put("/B068", Emojicon.createWithAlt("", R.drawable.icon_emotion_4_7, 68));
            put("/B069", Emojicon.createWithAlt("", R.drawable.icon_emotion_4_8, 68));
        }
    };
    // emoticon code -> image file name; later entries replace earlier ones for the same code
    private final static HashMap<String, String> GIF_NAMES = new HashMap<String, String>() {
        {
            // Filled top to bottom during class initialization, so for a code put more than once
            // getGifName returns the last value. For example /:) gets 1.0.1.gif here and 1.2.1.gif
            // further down, so getGifName("/:)") returns 1.2.1.gif. Codes that appear only in this
            // earlier run, such as [香烟] with 1.0.121.png or /GB with 1.0.115.png, keep these
            // names.
            put("/:)", "1.0.1.gif");
            put("/:S", "1.0.2.gif");
            put("/sslks", "1.0.3.gif");
            put("/fd", "1.0.4.gif");
            put("[得意]", "1.0.5.gif");
            put("/fskt", "1.0.6.gif");
            put("/:$", "1.0.7.gif");
            put("/:X", "1.0.8.gif");
            put("/:Z", "1.0.9.gif");
            put("/llmm", "1.0.10.gif");
            put("/SK", "1.0.11.gif");
            put("/nhzs", "1.0.12.gif");
            put("/;P", "1.0.13.gif");
            put("/CY", "1.0.14.gif");
            put("/jy", "1.0.15.gif");
            put("/SX", "1.0.16.gif");
            put("/COOL", "1.0.17.gif");
            put("/han", "1.0.18.gif");
            put("/ZK", "1.0.19.gif");
            put("/OT", "1.0.20.gif");
            put("/;I", "1.0.21.gif");
            put("/$P", "1.0.22.gif");
            put("/:\\", "1.0.23.gif");
            put("/%S", "1.0.24.gif");
            put("/ZC", "1.0.25.gif");
            put("/-O", "1.0.26.gif");
            put("/:0", "1.0.27.gif");
            put("/LH", "1.0.28.gif");
            put("/:D", "1.0.29.gif");
            put("[大兵]", "1.0.30.gif");
            put("[奋斗]", "1.0.31.gif");
            put("/NM", "1.0.32.gif");
            put("[疑问]", "1.0.33.gif");
            put("/:!", "1.0.34.gif");
            put("/YD", "1.0.35.gif");
            put("/FN", "1.0.36.gif");
            put("/ZG", "1.0.37.gif");
            put("/DR", "1.0.38.gif");
            put("/88", "1.0.39.gif");
            put("[擦汗]", "1.0.40.gif");
            put("[抠鼻]", "1.0.41.gif");
            put("[鼓掌]", "1.0.42.gif");
            put("[糗大了]", "1.0.43.gif");
            put("[坏笑]", "1.0.44.gif");
            put("[哈欠]", "1.0.45.gif");
            put("[鄙视你]", "1.0.46.gif");
            put("/:(", "1.0.47.gif");
            put("/-(", "1.0.48.gif");
            put("[阴险]", "1.0.49.gif");
            put("/:*", "1.0.50.gif");
            put("/ZD", "1.0.51.gif");
            put("/LOVE", "1.0.52.gif");
            put("[菜刀]", "1.0.53.gif");


            // /88 and [坏笑] were already put above, so these values replace them, and both are
            // replaced once more by the 1.2 run below: /88 ends as 1.2.40.gif after 1.0.39.gif and
            // 1.0.61.gif.
            put("/88", "1.0.61.gif");
            put("[坏笑]", "1.0.64.gif");
            put("/:8", "1.0.77.gif");
            put("/ZB", "1.0.78.gif");
            put("/BH", "1.0.79.gif");
            put("[握手]", "1.0.80.gif");
            put("[胜利]", "1.0.81.gif");
            put("[抱拳]", "1.0.82.gif");
            put("[勾引]", "1.0.83.gif");
            put("[拳头]", "1.0.84.gif");
            put("[差劲]", "1.0.85.gif");
            put("[爱你]", "1.0.86.gif");
            put("[NO]", "1.0.87.gif");


            put("[祈祷]", "1.0.89.png");


            // [拜托] appears only here, so its final name is 1.2.148.png even though it sits among
            // the 1.0 names.
            put("[拜托]", "1.2.148.png");

            put("[啤酒]", "1.0.91.png");
            put("[篮球]", "1.0.92.png");
            put("/CF", "1.0.93.png");
            put("/FF", "1.0.94.png");

            put("[下面", "1.0.95.png");
            put("/KF", "1.0.96.png");
            put("/KISS", "1.0.97.png");
            put("/YH", "1.0.98.png");
            put("/XS", "1.0.99.png");
            put("/LW", "1.0.100.png");
            put("[闪电]", "1.0.101.png");
            put("[炸弹]", "1.0.102.png");
            put("[足球]", "1.0.104.png");
            put("/SUN", "1.0.105.gif");
            put("/KL", "1.0.106.png");
            put("[吉他]", "1.0.108.png");
            put("/YY", "1.0.109.png");
            put("[喝彩]", "1.0.110.png");
            put("[暴筋]", "1.0.111.png");
            put("/XY", "1.0.112.gif");
            put("/YS", "1.0.113.png");
            put("/GB", "1.0.115.png");
            // /CF and /LW get a second name inside this same run (1.0.93.png then 1.0.116.png for
            // /CF, 1.0.100.png then 1.0.118.png for /LW), and both are overwritten again below by
            // 1.2.61.gif and 1.2.69.gif.
            put("/CF", "1.0.116.png");
            put("/LW", "1.0.118.png");
            put("[薯条]", "1.0.119.png");

            put("[香烟]", "1.0.121.png");


            put("/DP", "1.0.127.png");


            put("[开车]", "1.0.130.png");


            put("[比基尼]", "1.0.149.png");
            put("[高跟鞋]", "1.0.151.png");
            put("[口红]", "1.0.152.png");


            put("[钻戒]", "1.0.153.png");


            put("[王冠]", "1.0.155.png");

            put("/PIG", "1.0.163.png");

            put("[小鬼]", "1.0.166.png");


            // This run repeats most codes already listed and, being later, decides their final
            // names; for example /SUN goes from 1.0.105.gif to 1.2.77.gif and /XY from 1.0.112.gif
            // to 1.2.112.png, so even the extension returned for a code can change when an entry
            // is added or moved below another.
            put("/:)", "1.2.1.gif");
            put("/:S", "1.2.2.gif");
            put("/sslks", "1.2.3.gif");
            put("/fd", "1.2.4.gif");
            put("[得意]", "1.2.5.gif");
            put("/fskt", "1.2.6.gif");
            put("/:$", "1.2.7.gif");
            put("/:X", "1.2.8.gif");
            put("/:Z", "1.2.9.gif");
            put("/llmm", "1.2.10.gif");
            put("/SK", "1.2.11.gif");
            put("/nhzs", "1.2.12.gif");
            put("/;P", "1.2.13.gif");
            put("/CY", "1.2.14.gif");
            put("/jy", "1.2.15.gif");
            put("/SX", "1.2.16.gif");
            put("/COOL", "1.2.17.gif");
            put("/han", "1.2.18.gif");
            put("/ZK", "1.2.19.gif");
            put("/OT", "1.2.20.gif");
            put("/;I", "1.2.21.gif");
            put("/$P", "1.2.22.gif");
            put("/:\\", "1.2.23.gif");
            put("/%S", "1.2.24.gif");
            put("/ZC", "1.2.25.gif");
            put("/-O", "1.2.26.gif");
            put("/:0", "1.2.27.gif");
            put("/LH", "1.2.28.gif");
            put("/:D", "1.2.29.gif");
            put("[大兵]", "1.2.30.gif");
            put("[奋斗]", "1.2.31.gif");
            put("/NM", "1.2.32.gif");
            put("[疑问]", "1.2.33.gif");
            put("/:!", "1.2.34.gif");
            put("/YD", "1.2.35.gif");
            put("/FN", "1.2.36.gif");
            put("/ZG", "1.2.37.gif");
            put("/%@", "1.2.38.gif");
            put("/DR", "1.2.39.gif");
            put("/88", "1.2.40.gif");
            put("[擦汗]", "1.2.41.gif");
            put("[抠鼻]", "1.2.42.gif");
            put("[鼓掌]", "1.2.43.gif");
            put("[糗大了]", "1.2.44.gif");
            put("[坏笑]", "1.2.45.gif");
            put("[左哼哼]", "1.2.46.gif");
            put("[右哼哼]", "1.2.47.gif");
            put("[哈欠]", "1.2.48.gif");
            put("[鄙视你]", "1.2.49.gif");
            put("/:(", "1.2.50.gif");
            put("/-(", "1.2.51.gif");
            put("[阴险]", "1.2.52.gif");
            put("/:*", "1.2.53.gif");
            put("/ZD", "1.2.54.gif");
            put("/LOVE", "1.2.55.gif");
            put("[菜刀]", "1.2.56.gif");
            put("/XG", "1.2.57.gif");
            put("/BEER", "1.2.58.gif");
            put("/BBALL", "1.2.59.gif");
            put("[乒乓]", "1.2.60.gif");
            put("/CF", "1.2.61.gif");
            put("/FF", "1.2.62.gif");
            put("/PIG", "1.2.63.gif");
            put("/KF", "1.2.64.gif");
            put("/DX", "1.2.65.gif");
            put("/KISS", "1.2.66.gif");
            put("/YH", "1.2.67.gif");
            put("/XS", "1.2.68.gif");
            put("/LW", "1.2.69.gif");
            put("[闪电]", "1.2.70.gif");
            put("[炸弹]", "1.2.71.gif");
            put("[刀]", "1.2.72.gif");
            put("[足球]", "1.2.73.gif");
            put("[瓢虫]", "1.2.74.gif");
            put("/DB", "1.2.75.gif");
            put("/MOON", "1.2.76.gif");
            put("/SUN", "1.2.77.gif");
            put("/KL", "1.2.78.gif");
            put("/:8", "1.2.79.gif");
            put("/ZB", "1.2.80.gif");
            put("/BH", "1.2.81.gif");
            put("[握手]", "1.2.82.gif");
            put("[胜利]", "1.2.83.gif");
            put("[抱拳]", "1.2.84.gif");
            put("[勾引]", "1.2.85.gif");
            put("[拳头]", "1.2.86.gif");
            put("[差劲]", "1.2.87.gif");
            put("[爱你]", "1.2.88.gif");
            put("[NO]", "1.2.89.gif");

            // From here the names end in .png rather than .gif, so a caller must use the extension
            // exactly as returned rather than assume one.
            put("[双喜]", "1.2.91.png");
            put("[鞭炮]", "1.2.92.png");
            put("[灯笼]", "1.2.93.png");
            put("[发财]", "1.2.94.png");

            put("[喝彩]", "1.2.99.png");
            put("[祈祷]", "1.2.100.png");
            put("[暴筋]", "1.2.101.png");
            put("[棒棒糖]", "1.2.102.png");
            put("[喝奶]", "1.2.103.png");
            put("[下面]", "1.2.104.png");
            put("[香蕉]", "1.2.105.png");
            put("[飞机]", "1.2.106.png");
            put("[开车]", "1.2.107.png");
            put("[高铁左车头]", "1.2.108.png");
            put("[车厢]", "1.2.109.png");
            put("[高铁右车头]", "1.2.110.png");
            put("[多云]", "1.2.111.png");
            put("/XY", "1.2.112.png");
            put("[钞票]", "1.2.113.png");
            put("/DP", "1.2.115.png");
            put("/SZ", "1.2.117.png");
            put("/YS", "1.2.118.png");
            put("[彩球]", "1.2.119.png");
            put("[钻戒]", "1.2.120.png");
            put("[沙发]", "1.2.121.png");
            put("[纸]", "1.2.122.png");
            put("[药]", "1.2.123.png");

            put("[招财猫]", "1.2.144.png");
            put("[钱]", "1.2.145.png");
            put("[满分]", "1.2.146.png");
            put("[奖杯]", "1.2.147.png");

            // Numbers are meaningful only with their full prefix: 1.2.95.png belongs to [K歌] while
            // 1.0.95.png in the reverse table belongs to [下面].
            put("[K歌]", "1.2.95.png");
            put("[萨克斯]", "1.2.149.png");
            put("[小号]", "1.2.150.png");
            put("[便便脸]", "1.2.151.png");


            // Each 1.1, 1.3 and 1.4 name appears once for its code, so these are final values;
            // splitting them on dots gives four pieces whose second piece is 1, 3 or 4, which is
            // the shape isValidEmojiFileName accepts.
            put("[高兴]", "1.1.1.gif");
            put("[欧耶]", "1.1.2.gif");
            put("[大哭]", "1.1.3.gif");
            put("[挑逗]", "1.1.4.gif");
            put("[齿牙]", "1.1.5.gif");
            put("[听音乐]", "1.1.6.gif");
            put("[抠鼻子]", "1.1.7.gif");
            put("[冷汗]", "1.1.8.gif");
            put("[玩球]", "1.1.9.gif");
            put("[鄙视]", "1.1.10.gif");
            put("[玩便便]", "1.1.11.gif");
            put("[坏坏]", "1.1.12.gif");
            put("[可怜]", "1.1.13.gif");
            put("[亲亲]", "1.1.14.gif");
            put("[小心吃屎]", "1.1.15.gif");
            put("[88]", "1.1.16.gif");

            put("/B002", "1.3.1.gif");
            put("/B005", "1.3.2.gif");
            put("/B001", "1.3.3.gif");
            put("/B003", "1.3.4.gif");
            put("/B011", "1.3.5.gif");
            put("/B007", "1.3.6.gif");
            put("/B021", "1.3.7.gif");
            put("/B014", "1.3.8.gif");
            put("/B004", "1.3.9.gif");
            put("/B017", "1.3.10.gif");
            put("/B020", "1.3.11.gif");
            put("/B024", "1.3.12.gif");
            put("/B010", "1.3.13.gif");
            put("/B022", "1.3.14.gif");
            put("/B029", "1.3.15.gif");
            put("/B030", "1.3.16.gif");

            put("/B060", "1.4.1.gif");
            put("/B062", "1.4.2.gif");
            put("/B063", "1.4.3.gif");
            put("/B065", "1.4.4.gif");
            put("/B066", "1.4.5.gif");
            put("/B067", "1.4.6.gif");
            put("/B068", "1.4.7.gif");
            put("/B069", "1.4.8.gif");
        }
    };
    // image file name -> emoticon code
    private final static HashMap<String, String> FILE_TO_CODE = new HashMap<String, String>() {
        {
            // Reverse of the name lookup but many-to-one: both 1.0.1.gif and 1.2.1.gif map to /:),
            // so a name from either run resolves to the same code. Going name to code to name is
            // therefore not always the identity: 1.0.1.gif gives /:), and getGifName("/:)") gives
            // 1.2.1.gif. Keys are exact file names, so lookups are case- and extension-sensitive
            // and 1.0.1.GIF is not found.
            put("1.0.1.gif", "/:)");
            put("1.0.2.gif", "/:S");
            put("1.0.3.gif", "/sslks");
            put("1.0.4.gif", "/fd");
            put("1.0.5.gif", "[得意]");
            put("1.0.6.gif", "/fskt");
            put("1.0.7.gif", "/:$");
            put("1.0.8.gif", "/:X");
            put("1.0.9.gif", "/:Z");
            put("1.0.10.gif", "/llmm");
            put("1.0.11.gif", "/SK");
            put("1.0.12.gif", "/nhzs");
            put("1.0.13.gif", "/;P");
            put("1.0.14.gif", "/CY");
            put("1.0.15.gif", "/jy");
            put("1.0.16.gif", "/SX");
            put("1.0.17.gif", "/COOL");
            put("1.0.18.gif", "/han");
            put("1.0.19.gif", "/ZK");
            put("1.0.20.gif", "/OT");
            put("1.0.21.gif", "/;I");
            put("1.0.22.gif", "/$P");
            // This key's value is the same single-backslash code as in the other tables, so a
            // lookup by this file name returns a code that getEmojiItem finds.
            put("1.0.23.gif", "/:\\");
            put("1.0.24.gif", "/%S");
            put("1.0.25.gif", "/ZC");
            put("1.0.26.gif", "/-O");
            put("1.0.27.gif", "/:0");
            put("1.0.28.gif", "/LH");
            put("1.0.29.gif", "/:D");
            put("1.0.30.gif", "[大兵]");
            put("1.0.31.gif", "[奋斗]");
            put("1.0.32.gif", "/NM");
            put("1.0.33.gif", "[疑问]");
            put("1.0.34.gif", "/:!");
            put("1.0.35.gif", "/YD");
            put("1.0.36.gif", "/FN");
            put("1.0.37.gif", "/ZG");
            put("1.0.38.gif", "/DR");
            put("1.0.39.gif", "/88");
            put("1.0.40.gif", "[擦汗]");
            put("1.0.41.gif", "[抠鼻]");
            put("1.0.42.gif", "[鼓掌]");
            put("1.0.43.gif", "[糗大了]");
            put("1.0.44.gif", "[坏笑]");
            put("1.0.45.gif", "[哈欠]");
            put("1.0.46.gif", "[鄙视你]");
            put("1.0.47.gif", "/:(");
            put("1.0.48.gif", "/-(");
            put("1.0.49.gif", "[阴险]");
            put("1.0.50.gif", "/:*");
            put("1.0.51.gif", "/ZD");
            put("1.0.52.gif", "/LOVE");
            put("1.0.53.gif", "[菜刀]");

            // /88 has three names in this table (1.0.39.gif, 1.0.61.gif and 1.2.40.gif), all
            // mapping to it; [坏笑] likewise has 1.0.44.gif, 1.0.64.gif and 1.2.45.gif.
            put("1.0.61.gif", "/88");

            put("1.0.64.gif", "[坏笑]");
            put("1.0.77.gif", "/:8");
            put("1.0.78.gif", "/ZB");
            put("1.0.79.gif", "/BH");
            put("1.0.80.gif", "[握手]");
            put("1.0.81.gif", "[胜利]");
            put("1.0.82.gif", "[抱拳]");
            put("1.0.83.gif", "[勾引]");
            put("1.0.84.gif", "[拳头]");
            put("1.0.85.gif", "[差劲]");
            put("1.0.86.gif", "[爱你]");
            put("1.0.87.gif", "[NO]");


            put("1.0.89.png", "[祈祷]");

            // 1.0.90.png resolves to /XG although getGifName("/XG") returns 1.2.57.gif, so this
            // table accepts names that GIF_NAMES never produces.
            put("1.0.90.png", "/XG");

            put("1.2.148.png", "[拜托]");

            put("1.0.91.png", "[啤酒]");
            put("1.0.92.png", "[篮球]");
            put("1.0.93.png", "/CF");
            put("1.0.94.png", "/FF");

            put("1.0.95.png", "[下面]");
            put("1.0.96.png", "/KF");
            put("1.0.97.png", "/KISS");
            put("1.0.98.png", "/YH");
            put("1.0.99.png", "/XS");
            put("1.0.100.png", "/LW");
            put("1.0.101.png", "[闪电]");
            put("1.0.102.png", "[炸弹]");
            put("1.0.104.png", "[足球]");
            put("1.0.105.gif", "/SUN");
            put("1.0.106.png", "/KL");
            put("1.0.108.png", "[吉他]");
            put("1.0.109.png", "/YY");
            put("1.0.110.png", "[喝彩]");
            put("1.0.111.png", "[暴筋]");
            put("1.0.112.gif", "/XY");
            put("1.0.113.png", "/YS");
            put("1.0.115.png", "/GB");
            put("1.0.116.png", "/CF");
            put("1.0.118.png", "/LW");
            put("1.0.119.png", "[薯条]");

            put("1.0.121.png", "[香烟]");

            put("1.0.127.png", "/DP");


            put("1.0.130.png", "[开车]");


            put("1.0.149.png", "[比基尼]");
            put("1.0.151.png", "[高跟鞋]");
            put("1.0.152.png", "[口红]");


            put("1.0.153.png", "[钻戒]");

            put("1.0.155.png", "[王冠]");
            put("1.0.163.png", "/PIG");

            put("1.0.166.png", "[小鬼]");


            // Each 1.2 name here mirrors the matching code-to-name entry in GIF_NAMES, so for
            // these codes the round trip code to name to code returns the starting code.
            put("1.2.1.gif", "/:)");
            put("1.2.2.gif", "/:S");
            put("1.2.3.gif", "/sslks");
            put("1.2.4.gif", "/fd");
            put("1.2.5.gif", "[得意]");
            put("1.2.6.gif", "/fskt");
            put("1.2.7.gif", "/:$");
            put("1.2.8.gif", "/:X");
            put("1.2.9.gif", "/:Z");
            put("1.2.10.gif", "/llmm");
            put("1.2.11.gif", "/SK");
            put("1.2.12.gif", "/nhzs");
            put("1.2.13.gif", "/;P");
            put("1.2.14.gif", "/CY");
            put("1.2.15.gif", "/jy");
            put("1.2.16.gif", "/SX");
            put("1.2.17.gif", "/COOL");
            put("1.2.18.gif", "/han");
            put("1.2.19.gif", "/ZK");
            put("1.2.20.gif", "/OT");
            put("1.2.21.gif", "/;I");
            put("1.2.22.gif", "/$P");
            put("1.2.23.gif", "/:\\");
            put("1.2.24.gif", "/%S");
            put("1.2.25.gif", "/ZC");
            put("1.2.26.gif", "/-O");
            put("1.2.27.gif", "/:0");
            put("1.2.28.gif", "/LH");
            put("1.2.29.gif", "/:D");
            put("1.2.30.gif", "[大兵]");
            put("1.2.31.gif", "[奋斗]");
            put("1.2.32.gif", "/NM");
            put("1.2.33.gif", "[疑问]");
            put("1.2.34.gif", "/:!");
            put("1.2.35.gif", "/YD");
            put("1.2.36.gif", "/FN");
            put("1.2.37.gif", "/ZG");
            put("1.2.38.gif", "/%@");
            put("1.2.39.gif", "/DR");
            put("1.2.40.gif", "/88");
            put("1.2.41.gif", "[擦汗]");
            put("1.2.42.gif", "[抠鼻]");
            put("1.2.43.gif", "[鼓掌]");
            put("1.2.44.gif", "[糗大了]");
            put("1.2.45.gif", "[坏笑]");
            put("1.2.46.gif", "[左哼哼]");
            put("1.2.47.gif", "[右哼哼]");
            put("1.2.48.gif", "[哈欠]");
            put("1.2.49.gif", "[鄙视你]");
            put("1.2.50.gif", "/:(");
            put("1.2.51.gif", "/-(");
            put("1.2.52.gif", "[阴险]");
            put("1.2.53.gif", "/:*");
            put("1.2.54.gif", "/ZD");
            put("1.2.55.gif", "/LOVE");
            put("1.2.56.gif", "[菜刀]");
            put("1.2.57.gif", "/XG");
            put("1.2.58.gif", "/BEER");
            put("1.2.59.gif", "/BBALL");
            put("1.2.60.gif", "[乒乓]");
            put("1.2.61.gif", "/CF");
            put("1.2.62.gif", "/FF");
            put("1.2.63.gif", "/PIG");
            put("1.2.64.gif", "/KF");
            put("1.2.65.gif", "/DX");
            put("1.2.66.gif", "/KISS");
            put("1.2.67.gif", "/YH");
            put("1.2.68.gif", "/XS");
            put("1.2.69.gif", "/LW");
            put("1.2.70.gif", "[闪电]");
            put("1.2.71.gif", "[炸弹]");
            put("1.2.72.gif", "[刀]");
            put("1.2.73.gif", "[足球]");
            put("1.2.74.gif", "[瓢虫]");
            put("1.2.75.gif", "/DB");
            put("1.2.76.gif", "/MOON");
            put("1.2.77.gif", "/SUN");
            put("1.2.78.gif", "/KL");
            put("1.2.79.gif", "/:8");
            put("1.2.80.gif", "/ZB");
            put("1.2.81.gif", "/BH");
            put("1.2.82.gif", "[握手]");
            put("1.2.83.gif", "[胜利]");
            put("1.2.84.gif", "[抱拳]");
            put("1.2.85.gif", "[勾引]");
            put("1.2.86.gif", "[拳头]");
            put("1.2.87.gif", "[差劲]");
            put("1.2.88.gif", "[爱你]");
            put("1.2.89.gif", "[NO]");

            put("1.2.91.png", "[双喜]");
            put("1.2.92.png", "[鞭炮]");
            put("1.2.93.png", "[灯笼]");
            put("1.2.94.png", "[发财]");

            put("1.2.99.png", "[喝彩]");
            put("1.2.100.png", "[祈祷]");
            put("1.2.101.png", "[暴筋]");
            put("1.2.102.png", "[棒棒糖]");
            put("1.2.103.png", "[喝奶]");
            put("1.2.104.png", "[下面]");
            put("1.2.105.png", "[香蕉]");
            put("1.2.106.png", "[飞机]");
            put("1.2.107.png", "[开车]");
            put("1.2.108.png", "[高铁左车头]");
            put("1.2.109.png", "[车厢]");
            put("1.2.110.png", "[高铁右车头]");
            put("1.2.111.png", "[多云]");
            put("1.2.112.png", "/XY");
            put("1.2.113.png", "[钞票]");
            put("1.2.115.png", "/DP");
            put("1.2.117.png", "/SZ");
            put("1.2.118.png", "/YS");
            put("1.2.119.png", "[彩球]");
            put("1.2.120.png", "[钻戒]");
            put("1.2.121.png", "[沙发]");
            put("1.2.122.png", "[纸]");
            put("1.2.123.png", "[药]");

            put("1.2.144.png", "[招财猫]");
            put("1.2.145.png", "[钱]");
            put("1.2.146.png", "[满分]");
            put("1.2.147.png", "[奖杯]");

            // 1.2.95.png sits out of numeric sequence after 1.2.147.png; placement in this block
            // has no effect because keys are unique and order does not matter for lookups.
            put("1.2.95.png", "[K歌]");
            put("1.2.149.png", "[萨克斯]");
            put("1.2.150.png", "[小号]");
            put("1.2.151.png", "[便便脸]");

            put("1.1.1.gif", "[高兴]");
            put("1.1.2.gif", "[欧耶]");
            put("1.1.3.gif", "[大哭]");
            put("1.1.4.gif", "[挑逗]");
            put("1.1.5.gif", "[齿牙]");
            put("1.1.6.gif", "[听音乐]");
            put("1.1.7.gif", "[抠鼻子]");
            put("1.1.8.gif", "[冷汗]");
            put("1.1.9.gif", "[玩球]");
            put("1.1.10.gif", "[鄙视]");
            put("1.1.11.gif", "[玩便便]");
            put("1.1.12.gif", "[坏坏]");
            put("1.1.13.gif", "[可怜]");
            put("1.1.14.gif", "[亲亲]");
            put("1.1.15.gif", "[小心吃屎]");
            put("1.1.16.gif", "[88]");

            put("1.3.1.gif", "/B002");
            put("1.3.2.gif", "/B005");
            put("1.3.3.gif", "/B001");
            put("1.3.4.gif", "/B003");
            put("1.3.5.gif", "/B011");
            put("1.3.6.gif", "/B007");
            put("1.3.7.gif", "/B021");
            put("1.3.8.gif", "/B014");
            put("1.3.9.gif", "/B004");
            put("1.3.10.gif", "/B017");
            put("1.3.11.gif", "/B020");
            put("1.3.12.gif", "/B024");
            put("1.3.13.gif", "/B010");
            put("1.3.14.gif", "/B022");
            put("1.3.15.gif", "/B029");
            put("1.3.16.gif", "/B030");

            put("1.4.1.gif", "/B060");
            put("1.4.2.gif", "/B062");
            put("1.4.3.gif", "/B063");
            put("1.4.4.gif", "/B065");
            put("1.4.5.gif", "/B066");
            put("1.4.6.gif", "/B067");
            put("1.4.7.gif", "/B068");
            put("1.4.8.gif", "/B069");
        }
    };

    /**
     * Exact-match lookup on the code text, e.g. "/:D" returns the icon_emotion_2_29 entry. An
     * unknown code returns null, and so does a null argument, because HashMap permits a null key
     * and simply finds no mapping for it.
     */
    public static Emojicon getEmojiItem(String code) {
        return EMOJICONS_ITEMS.get(code);
    }

    // Alternation of all emoticon codes, each escaped for use in a regex
    private static String buildRegex() {
        // Starts empty so the first code is appended without a leading bar; each later code is
        // preceded by one, so two entries give a string such as /:\)|\[得意\].
        String regex = "";
        // HashMap iteration order is unspecified, so the order of alternatives is too; Java regex
        // tries alternatives left to right at each position, so if one code were ever a prefix of
        // another, which of them matched would depend on this order.
        for (Map.Entry<String, Emojicon> entry : EMOJICONS_ITEMS.entrySet()) {
            String temp = entry.getKey();

            // Checking the length rather than a flag is enough because every escaped code is
            // non-empty, so once anything is appended the string is never empty again.
            if(regex.length() != 0) {
                regex = regex + "|";
            }
            // Escaping keeps characters such as ( $ * [ from acting as regex operators; without it
            // the code /:( would open an unclosed group and Pattern.compile would throw
            // PatternSyntaxException.
            regex = regex + escapeRegex(temp);
        }
        return regex;
    }
    /**
     * Prefixes each listed metacharacter with a backslash using String.replace, which works on
     * plain text rather than regex, and returns the rewritten copy. Characters not in the list,
     * such as / : % - ; @ ! and letters, pass through unchanged because they carry no special
     * meaning outside a character class.
     */
    private static String escapeRegex(String key){
        // Backslash must stay first in this array: if it were processed after the others, it would
        // double the backslashes just inserted. With the current order /:$ becomes /:\$;
        // processing $ first would give /:\$ and then /:\\$, which the regex reads as a literal
        // backslash followed by end of input.
        String[] plexChars = new String[]{ "\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|" };
        for(String plexChar : plexChars){
            // The contains test only skips work for absent characters; replace would return the
            // same text in that case anyway.
            if(key.contains(plexChar)){
                key = key.replace(plexChar, "\\" + plexChar);
            }
        }
        return key;
    }
    /**
     * Lazily compiles and caches the alternation; later calls return the same Pattern object, and
     * since Pattern is immutable it can be shared while each caller creates its own Matcher for
     * its text.
     */
    public static Pattern getPattern() {

        // Compiled only once because building the string walks the whole table and concatenates
        // one piece per entry; any later change to EMOJICONS_ITEMS would not reach the cached
        // pattern.
        if (sPattern == null) {
            sPattern = Pattern.compile(buildRegex());
        }
        return sPattern;
    }

    /**
     * Returns the single name stored for a code, which is the last one put for it in GIF_NAMES,
     * e.g. /CF gives 1.2.61.gif and [拜托] gives 1.2.148.png; a code absent from that table gives
     * null.
     */
    public static String getGifName(String code) {
        return GIF_NAMES.get(code);
    }

    /**
     * Exact-name lookup returning the code or null; pass only the file name such as 1.3.5.gif,
     * because a path like dir/1.3.5.gif is a different key and is not found.
     */
    public static String getCodeByFileName(String fileName) {
        return FILE_TO_CODE.get(fileName);
    }

    /**
     * Reports whether any FILE_TO_CODE key occurs anywhere inside msg as a plain substring,
     * stopping at the first hit, so the cost grows with table size times message length. msg must
     * not be null, since calling contains on it would throw NullPointerException; an empty msg
     * gives false because no key is empty.
     */
    public static boolean containsEmojiFileName(String msg) {
        boolean contains = false;
        // The map's iteration order decides which key is tried first, but not the boolean result,
        // since every key is tried until one matches.
        for (Map.Entry<String, String> entry : FILE_TO_CODE.entrySet()) {
            String temp = entry.getKey();

            // Matching is by substring, not by whole word: a message containing 21.1.3.gif also
            // counts because it contains 1.1.3.gif.
            contains = msg.contains(temp);

            // Breaking keeps contains true; without the break a later non-matching key would reset
            // it to false and the method would report only on the last key visited.
            if (contains) {
                break;
            }
        }

        return contains;
    }

    /**
     * Chains the two lookups: 1.2.29.gif gives /:D, which gives the icon_emotion_2_29 entry. Null
     * comes back when the name is unknown or when the code it maps to has no entry in
     * EMOJICONS_ITEMS.
     */
    public static Emojicon getEmojiItemByFileName(String gifFileName) {
        String code = getCodeByFileName(gifFileName);

        Emojicon emojicon = null;

        if (code != null) {
            emojicon = EmojiMapper.getEmojiItem(code);
        }

        return emojicon;
    }

    /**
     * Checks only the dot-separated shape of a name, not whether it is in any table: four pieces
     * pass when the second is 1, 3 or 4, five pieces pass when the fourth is 1, and any other
     * count fails. So 1.1.3.gif passes, 1.2.5.gif fails on its second piece 2, 1.2.5.1.gif passes,
     * and x.3.y.z passes because the first, third and last pieces are never examined.
     */
    public static boolean isValidEmojiFileName(String fileName) {
        // Starts true so that only the branches below that detect a mismatch need to clear it.
        boolean isValid = true;

        // Null or empty returns false before split is reached, which would throw
        // NullPointerException for a null name.
        if(fileName == null || fileName.length() == 0) {
            return false;
        }

        // The argument is a regex, so the dot is escaped; an unescaped . would match every
        // character and leave no pieces. String.split also drops trailing empty pieces, so 1.1.3.
        // yields three pieces and fails.
        String[] strings = fileName.split("\\.");

        // Fewer than four pieces rejects names such as gif or 1.1.gif.
        if(strings == null || strings.length < 4) {
            isValid = false;
        } else {
            // With five pieces only the fourth is compared, and as a string, so 1.0.1.1.gif passes
            // while 1.0.1.2.gif and 1.0.1.01.gif fail.
            if(strings.length == 5) {
                if(!strings[3].equals("1")) {
                    isValid = false;
                }
            } else if(strings.length == 4) {
                //1.1.x, 1.3.x and 1.4.x files
                if(!strings[1].equals("1") && !strings[1].equals("3") && !strings[1].equals("4")) {
                    isValid = false;
                }

            } else {
                // Six or more pieces, such as 1.1.1.1.1.gif, are rejected whatever they contain.
                isValid = false;
            }

        }

        return isValid;
    }
}
